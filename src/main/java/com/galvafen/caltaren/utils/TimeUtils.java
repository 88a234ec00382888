/*
 * Static helpers that format and parse times with SimpleDateFormat in the default locale and time
 * zone, read calendar fields from millisecond timestamps, and compute intervals, day counts and
 * relative labels. Text is parsed through str2Long, which expects the SDF_ALL pattern and returns
 * 0 for empty or unparseable input. The string-taking helpers build on str2Long, so bad text
 * becomes the epoch rather than an error. Formatting goes through the getTime and getDate
 * overloads, which either take a caller's formatter or build one from a pattern. No mutable state
 * is kept between calls; only constants are shared.
 */
package com.galvafen.caltaren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public final static String SDF_ALL = "yyyy-MM-dd HH:mm:ss";
    public final static String SDF_YMD = "yyyy-MM-dd";
    public final static String SDF_YM = "yyyy-MM";
    public final static String SDF_HM = "HH:mm";
    public final static String SDF_HMS = "HH:mm:ss";
    public final static String SDF_YMD_OOO = "yyyy-MM-dd 00:00:00";
    public final static String SDF_MDHM = "MM-dd HH:mm";
    public final static String SDF_YMDHM = "yyyy-MM-dd HH:mm";
    public final static String SDF_YYMMDD = "yyyyMMdd";
    public final static String SDF_YMD_CN = "yyyy年MM月dd日";
    public final static String SDF_MD_CN = "MM月dd日";
    public final static String SDF_MDHM_CN = "MM月dd日 HH:mm";
    public final static String SDF_YMDHM_CN = "yyyy年MM月dd日 HH:mm";
    public final static String SDF_YMD_POINT = "yyyy.MM.dd";
    public final static String SDF_YMDHM_POINT = "yyyy.MM.dd HH:mm";
    public static final String TIME_STAMP_PARSE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final static long MILLION_SEC = 1000;
    /**
     * Evaluated in int arithmetic as 86,400,000 ms, which fits in an int, and then widened to
     * long.
     */
    public final static long DAY_TIME = 24 * 60 * 60 * 1000;
    private static final String TAG = TimeUtils.class.getName();

    /*通过ThreadLocal获取SimpleDateFormat，获取失败时直接新建*/
    @NonNull
    public static SimpleDateFormat getSafeDateFormat(String formatter) {
        // Each call builds a new ThreadLocal, so get() runs initialValue on this thread and
        // returns a freshly built formatter; the null check falls back to constructing one
        // directly.
        SimpleDateFormat format = new SafeDateFormat(formatter).get();
        if (format == null) {
            format = new SimpleDateFormat(formatter, Locale.getDefault());
        }
        return format;
    }

    /**
     * A null date makes the getTime chain format the current instant.
     */
    public static String getTime() {
        return getTime(SDF_ALL, null);
    }

    /**
     * @param end
     * @return 距离end的剩余时间：天，小时，分钟；已过去则返回null
     */
    public static int[] getTimeInterval(long end) {
        // The remaining time is truncated to whole minutes and then split into days, hours within
        // the day and minutes within the hour. For example, 1 day 2 h 5 min 30 s is 93,930,000 ms,
        // which gives 1565 min, then 26 h, then 1 day, so the result is {1, 2, 5}. A time less
        // than a minute ahead gives {0, 0, 0}.
        long time = end - System.currentTimeMillis();
        if (time < 0) {
            return null;
        }
        int minute = (int) (time / (60 * 1000));
        int hour = minute / 60;
        int day = hour / 24;
        if (day > 0) {
            return new int[]{day, hour % 24, minute % 60};
        } else if (hour == 0) {
            return new int[]{0, 0, minute % 60};
        } else {
            return new int[]{0, hour, minute % 60};
        }
    }

    public static int[] getTimeInterval(Calendar calendar, int hour, int minute) {
        // This mutates the caller's calendar: only the hour and minute are overwritten, so the
        // target keeps the calendar's date, seconds and milliseconds. The result is split the same
        // way as in getTimeInterval(long).
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        long time = calendar.getTimeInMillis() - System.currentTimeMillis();
        if (time < 0) {
            return null;
        }
        int min = (int) (time / (60 * 1000));
        int hr = min / 60;
        int day = hr / 24;
        if (day > 0) {
            return new int[]{day, hr % 24, min % 60};
        } else if (hr == 0) {
            return new int[]{0, 0, min % 60};
        } else {
            return new int[]{0, hr, min % 60};
        }
    }

    /**
     * The current time as year through second with no separators.
     */
    public static String getTimeNo() {
        return getTime("yyyyMMddHHmmss", null);
    }

    public static String getTime(Date date) {
        return getTime(SDF_ALL, date);
    }

    public static String getTime(String pattern, Date data) {
        // A new formatter is built on every call, using the default locale and zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return getTime(sdf, data);
    }

    public static String getTime(SimpleDateFormat format, Date data) {
        // With a null date the calendar stays at the current instant; otherwise the Calendar round
        // trip yields the same instant as data.
        Calendar calender = Calendar.getInstance();
        if (null != data) {
            calender.setTime(data);
        }
        return format.format(calender.getTime());
    }

    /**
     * Description:
     * <p>
     * reason: 根据时间获取毫秒值
     */
    public static long str2Long(String time) {
        // The result stays 0 for null or empty text and for text that does not match yyyy-MM-dd
        // HH:mm:ss from its start. The parser is lenient by default, so out-of-range fields roll
        // over, and any text after a match is ignored.
        long date = 0;
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat(SDF_ALL, Locale.getDefault());
            try {
                Date time2 = sdf.parse(time);
                date = time2.getTime();
            } catch (ParseException e) {
                Log.e(TAG, e.toString());
            }
        }
        return date;
    }

    public static Date str2Date(String time) {
        // Empty or unparseable input gives the epoch Date (0 ms), not null.
        return new Date(str2Long(time));
    }

    /**
     * Description:
     * <p>
     * reason: 获取小时
     */
    public static int getHour(boolean ishour24) {
        Calendar calendar = Calendar.getInstance();
        if (ishour24) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            // HOUR runs 0 to 11, so both noon and midnight give 0.
            return calendar.get(Calendar.HOUR);
        }
    }

    public static int getHour(long date, boolean ishour24) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        if (ishour24) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            return calendar.get(Calendar.HOUR);
        }
    }

    /**
     * Description:
     * <p>
     * reason: 获取分钟
     */
    public static int getMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Description:
     * <p>
     * reason: 获取月份
     */
    public static int getMonth(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(str2Long(time));
        // MONTH is zero-based, so January is 0. Unparseable text maps to the epoch, read in the
        // local zone.
        return calendar.get(Calendar.MONTH);

    }

    /**
     * Description:
     * <p>
     * reason: 获取年份
     */
    public static int getYear(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(str2Long(time));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Description:
     * <p>
     * reason: 获取月份
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH);

    }

    /**
     * Description:
     * <p>
     * reason: 获取日
     */
    public static int getDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DATE is the day of the month, starting at 1.
        return calendar.get(Calendar.DATE);
    }


    /**
     * Description:
     * <p>
     * reason: 获取分钟
     */
    public static int getMinutes(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Description:
     * <p>
     * reason: 获取年份
     */
    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Description:
     * <p>
     * reason: 时间转日期
     */
    public static String getDate(SimpleDateFormat format, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The formatter's own time zone decides the printed fields.
        return format.format(calendar.getTime());
    }

    /**
     * Description:
     * <p>
     * reason: 时间转日期
     */
    public static String getDate(SimpleDateFormat data, String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(str2Long(time));
        // Unparseable text formats the epoch instead of failing.
        return data.format(calendar.getTime());
    }

    /**
     * Description:
     * <p>
     * reason: 无法解析为大于0的毫秒值时返回true
     */
    public static boolean isValidDate(String time) {
        return str2Long(time) <= 0;

    }

    /**
     * Description:
     * <p>
     * reason: Calendar转字符串
     */
    public static String getTime(Calendar calendar) {
        SimpleDateFormat format = TimeUtils.getSafeDateFormat(SDF_ALL);
        return format.format(calendar.getTime());
    }

    /**
     * Description:
     * <p>
     * reason: 时间转字符串
     */
    public static String getTime(SimpleDateFormat format, String time) {
        // Timestamps of 1 ms or less, which include the 0 that str2Long returns for unparseable
        // text, give an empty string.
        if (str2Long(time) > 1) {
            return format.format(str2Long(time));
        } else {
            return "";
        }

    }

    /**
     * Description:
     * <p>
     * reason: 字符串转时间
     */
    public static long getTimeToSeconds(SimpleDateFormat format, long time) {
        // The value round-trips through text, so only patterns whose output str2Long can parse
        // give a useful result; other patterns give 0. With SDF_YMD_OOO the text reads "yyyy-MM-dd
        // 00:00:00", so the result is local midnight of that day.
        String date = getDate(format, time);
        return str2Long(date);
    }

    /**
     * Description:
     * <p>
     * reason: 时间转字符串
     */
    public static String getTime(SimpleDateFormat format, long time) {
        // format(Object) treats the long as a Number holding milliseconds since the epoch.
        return format.format(time);
    }

    /**
     * Description:
     * <p>
     * reason: 获取共有了多少小时
     */
    private static int getTotalHours(long timeLenth) {
        int minutes = getTotalMinutes(timeLenth);
        // Integer division truncates, so 119 minutes gives 1 hour.
        return minutes / 60;
    }

    /**
     * Description:
     * <p>
     * reason: 获取共有了多少分钟
     */
    private static int getTotalMinutes(long timeLenth) {
        // Partial minutes are dropped: 119,999 ms gives 1.
        return (int) (timeLenth / 1000 / 60);
    }

    /**
     * Description:
     * <p>
     * reason: 取得当前年份
     */
    public static int getCurrentYear() {
        return getYear(System.currentTimeMillis());
    }

    public static int getCurrentMonth() {
        // The month is zero-based, as returned by Calendar.MONTH.
        return getMonth(System.currentTimeMillis());
    }

    public static int getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }

    /**
     * Description:
     * <p>
     * reason: 取得当前月份日期最大值
     */
    public static int getMaxDate(int year, int month) {
        // month is zero-based. DATE is set to 1 before the maximum is read so that a current day
        // such as 31 cannot roll a shorter target month into the next one. For example, February
        // (month 1) of a leap year gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, 1);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * 本周一日期
     */
    public static String getFirstWeek() {
        Calendar calendar = Calendar.getInstance();
        // The week is taken to start on Monday whatever the locale.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With a Monday-first week, on a Sunday this moves back six days rather than forward one.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Only the date fields are formatted; the pattern prints the time as the literal text
        // 00:00:00, whatever the calendar's time of day.
        return getDate(getSafeDateFormat(SDF_YMD_OOO), calendar.getTimeInMillis());
    }

    /**
     * 过去第N个月的日期
     *
     * @param offset 1为当前月，2为向前退1个月，0为下个月
     * @return 第N个月日期
     */
    public static String getPastMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        // getCurrentMonth is zero-based, so offset 1 keeps the current month, 2 goes back one and
        // 0 goes forward one; the day of month is kept, clamped to the target month's length.
        calendar.add(Calendar.MONTH, 1 - offset);
        // The output is eight digits: year, month and day.
        return getDate(getSafeDateFormat(SDF_YYMMDD), calendar.getTimeInMillis());
    }

    /**
     * 两个日期相隔的天数（含首尾），结束早于开始时返回0
     */
    public static int getDistanceDay(int year1, int month1, int date1, int year2, int month2, int date2) {
        // Both calendars keep the current time of day, so the millisecond gap is close to a whole
        // number of days. Rounding absorbs the few milliseconds between the two getInstance calls
        // and any daylight-saving hour. Months are zero-based. For example, day 1 to day 3 of one
        // month gives a gap of 2 days, and the result is 3.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(year1, month1, date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(year2, month2, date2);
        long offset = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();
        if (offset < 0) {
            return 0;
        } else {
            // Rounds to whole days and adds one to count both ends; the same day gives 1.
            long day = Math.round((double) offset / DAY_TIME);
            return (int) (day + 1);
        }
    }

    /**
     * 获取指定日期的毫秒值（时分秒为当前时间）
     */
    public static long getTime(int year, int month, int date) {
        // month is zero-based; the hour, minute, second and millisecond come from the moment of
        // the call.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, date);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取今天是周几
     */
    public static int getWeek() {
        return getWeek(Calendar.getInstance());
    }

    public static int getWeek(Calendar calendar) {
        // Converts Calendar's Sunday = 1 through Saturday = 7 into Monday = 1 through Sunday = 7.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        if (week == Calendar.SUNDAY) {
            week = 7;
        } else {
            week = week - 1;
        }
        return week;
    }

    /**
     * 判断两个时间是同一天的
     */
    public static boolean isSameDay(long time1, long time2) {
        // Both instants are read in the default zone, so two timestamps are the same day only by
        // local calendar date.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 时长解析
     */
    public static String timeParse(long duration) {
        String time = "";
        // Durations over a second are shown as total minutes and truncated seconds.
        if (duration > 1000) {
            // For example, 3,725,000 ms gives 62 total minutes and 3725 % 60 = 5 seconds, so
            // "62:05".
            time = String.format(Locale.getDefault(), "%02d:%02d", duration / 60000, duration / 1000 % 60);
        } else {
            // Durations of one second or less round to the nearest second: 600 ms gives "00:01",
            // 400 ms gives "00:00" and exactly 1000 ms gives "00:01".
            long minute = duration / 60000;
            long seconds = duration % 60000;
            long second = Math.round((float) seconds / 1000);

            if (minute < 10) {
                time += "0";
            }
            time += minute + ":";
            if (second < 10) {
                time += "0";
            }
            time += second;
        }
        return time;
    }

    /**
     * The first matching bucket by age is used: under a minute, under an hour (whole minutes),
     * under six hours (whole hours), then today or yesterday with HH:mm, and otherwise MM-dd
     * HH:mm. A null time means now. A future time gives a negative delta and lands in the first
     * bucket. For example, 2.5 hours ago gives a delta of 9000 s, and 9000 / 3600 = 2 hours.
     */
    public static String intervalTimeString(Context context, Long publishTime) {
        if (publishTime == null) {
            publishTime = System.currentTimeMillis();
        }
        Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTimeInMillis(publishTime);

        Calendar calendarToday = Calendar.getInstance();
        boolean isToday = calendarTarget.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) &&
                calendarTarget.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH) &&
                calendarTarget.get(Calendar.DATE) == calendarToday.get(Calendar.DATE);

        Calendar calendarYesterday = Calendar.getInstance();
        // Moving back one DATE crosses month and year boundaries, so yesterday is still found on
        // the first day of a month.
        calendarYesterday.add(Calendar.DATE, -1);
        boolean isYesterday = calendarTarget.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR) &&
                calendarTarget.get(Calendar.MONTH) == calendarYesterday.get(Calendar.MONTH) &&
                calendarTarget.get(Calendar.DATE) == calendarYesterday.get(Calendar.DATE);

        String hhmm = getTime(getSafeDateFormat("HH:mm"), publishTime);

        String result;
        // The age is truncated to whole seconds before it is bucketed.
        long delta = (System.currentTimeMillis() - publishTime) / 1000;
        if (delta < 60) {
            result = context.getString(R.string.time_at_once);
        } else if (delta < 3600) {
            result = context.getString(R.string.time_one_minute_in, (int) (delta / 60));
        } else if (delta < 6 * 3600) {
            result = context.getString(R.string.time_one_hour_n, (int) (delta / 3600));
        } else if (isToday) {
            result = context.getString(R.string.time_today_hh_mm, hhmm);
        } else if (isYesterday) {
            result = context.getString(R.string.time_yesterday_hh_mm, hhmm);
        } else {
            result = getTime(getSafeDateFormat("MM-dd HH:mm"), publishTime);
        }

        return result;
    }

    public static String genTimeName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
    }

    /**
     * 根据时间戳排序，默认降序
     */
    public static int compareDesc(@Nullable Long time1, @Nullable Long time2) {
        // A null counts as 0, so in this descending order nulls sort after every positive
        // timestamp. The values are compared directly rather than subtracted, so far-apart values
        // cannot overflow.
        long t1 = time1 == null ? 0 : time1;
        long t2 = time2 == null ? 0 : time2;
        if (t1 == t2) {
            return 0;
        } else {
            return t1 < t2 ? 1 : -1;
        }
    }

    /**
     * 根据时间戳排序，默认升序
     */
    public static int compareAsc(@Nullable Long time1, @Nullable Long time2) {
        // A null counts as 0, so in ascending order nulls come before every positive timestamp.
        long t1 = time1 == null ? 0 : time1;
        long t2 = time2 == null ? 0 : time2;
        if (t1 == t2) {
            return 0;
        } else {
            return t1 > t2 ? 1 : -1;
        }
    }

    /**
     * A ThreadLocal whose initial value is a formatter for the stored pattern, so each thread
     * reading one instance gets its own SimpleDateFormat.
     */
    private static class SafeDateFormat extends ThreadLocal<SimpleDateFormat> {
        private String formatter;

        public SafeDateFormat(String pattern) {
            this.formatter = pattern;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(formatter, Locale.getDefault());
        }
    }
}
