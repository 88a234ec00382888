/*
 * Static helpers for the worry list: they format second counts as remaining-time, elapsed-time and
 * clock strings, and convert between BottleInfo lists and WorryListItem wrappers. Both converters
 * build a new list and return an empty one for null input.
 */
package com.galvafen.miao.happy.worry;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.bottle.BottleInfo;

import java.util.ArrayList;
import java.util.List;

public class WorryUtils {

    /**
     * 分享时间-剩余时间
     * @param time 单位 s
     * @return 分享时间
     */
    public static String shareTimeText(long time){
        // Seconds are truncated to whole minutes. For example, 5,400 s gives 90 minutes and 1
        // hour, shown as 1 hour and 30 minutes, while 59 s shows as 0 minutes.
        long minute = time / 60;
        long hour = minute / 60;

        if (hour > 0){
            return RWrapper.getString(R.string.bottle_rest_time_hm, hour, minute - hour * 60);
        }

        return RWrapper.getString(R.string.bottle_rest_time_m, minute);
    }

    /**
     * Only whole hours are shown once an hour is reached, so 7,300 s reads as 2 hours. From 1 to
     * 59 minutes the minutes are shown, and anything under 60 s, including negative input, gives
     * the "now" text.
     */
    public static String solveWorryTimeText(long time){
        long minute = time / 60;
        long hour = minute / 60;

        if (hour > 0){
            return RWrapper.getString(R.string.solve_worry_time_h, hour);
        }else if (minute >= 1 && minute < 60){
            return RWrapper.getString(R.string.solve_worry_time_n, minute);
        }

        return RWrapper.getString(R.string.solve_worry_time_now);
    }

    public static List<WorryListItem> convert2Items(List<BottleInfo> list){
        List<WorryListItem> data = new ArrayList<>();
        if (null != list){
            // Null BottleInfo entries are wrapped as well, so the result has one item per input
            // entry.
            for (BottleInfo bottleInfo : list) {
                data.add(new WorryListItem(bottleInfo));
            }
        }
        return data;
    }

    public static List<BottleInfo> convert2Infos(List<WorryListItem> list){
        List<BottleInfo> infos = new ArrayList<>();
        if (null != list){
            for (WorryListItem worryListItem : list) {
                BottleInfo bottleInfo = worryListItem.getBottleInfo();
                // Items without a BottleInfo are skipped, so the result can be shorter than the
                // input.
                if (null != bottleInfo){
                    infos.add(bottleInfo);
                }
            }
        }
        return infos;
    }

    public static String secToTime(long time) {
        String timeStr;
        long hour;
        long minute;
        long second;
        // Zero or negative input gives all zeros. For example, 3,725 s becomes 62 minutes, 1 hour,
        // 2 minutes and 5 seconds, which reads "01:02:05".
        if (time <= 0)
            return "00:00:00";
        else {
            minute = time / 60;
            hour = minute / 60;
            // 360,000 s or more, which is 100 hours, is capped at the largest two-digit display.
            if (hour > 99)
                return "99:59:59";
            minute = minute % 60;
            second = time - hour * 3600 - minute * 60;
            timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negative values and values of 10 or more are returned as they
     * are.
     */
    public static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
