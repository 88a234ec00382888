/*
 * Wraps one BottleInfo as a list row and turns its fields into display strings: a start or
 * creation date, a visitor count, a sharing state with remaining time, and a group status. It also
 * stores the expand or collapse status set through ExpandableStatusFix. Of the text getters, only
 * groupStatus checks bottleInfo for null; the others read it directly.
 */
package com.galvafen.miao.happy.worry;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.expandable.ExpandableStatusFix;
import com.galvafen.caltaren.views.expandable.StatusType;
import com.galvafen.mini.info.bottle.BottleInfo;

import java.util.Objects;

public class WorryListItem implements ExpandableStatusFix {

    private BottleInfo bottleInfo;
    private StatusType status;

    public WorryListItem(BottleInfo bottleInfo) {
        this.bottleInfo = bottleInfo;
    }

    /**
     * Prefers the start time and falls back to the creation time; when both are null, or the
     * chosen value is zero or negative, an empty string is returned instead of a date.
     */
    public String getDate(){
        Long time = bottleInfo.getStartTime();
        if (null == time){
            time = bottleInfo.getCreateTime();
        }

        if (null == time || time <= 0L){
            return "";
        }

        return TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), time);
    }

    public String getNum(){
        // A null visitor count is formatted as 0.
        return RWrapper.getString(R.string.bottle_num
                , bottleInfo.getVisitorCount() == null ? 0 : bottleInfo.getVisitorCount());
    }

    /**
     * The label depends on share status 1 versus anything else. A null end time counts as now, so
     * nothing is appended. An end time 90 minutes ahead gives 5,400,000 ms, which is passed on as
     * 5,400 s and yields a 1 hour 30 minute text.
     */
    public String getState(){
        String resultTxt = RWrapper.getString(Objects.equals(bottleInfo.getShareStatus(), 1) ?
                R.string.bottle_sharing : R.string.bottle_share_finish);
        long curTime = System.currentTimeMillis();
        long endTime = bottleInfo.getEndTime() == null ? curTime : bottleInfo.getEndTime();
        long shareTime = endTime - curTime;
        if (shareTime > 0L) {
            String time = WorryUtils.shareTimeText(shareTime / 1000L);
            resultTxt = RWrapper.getString(R.string.bottle_state, resultTxt, time);
        }
        return resultTxt;
    }

    /**
     * Unlike getState, this always includes the visitor count. Once the end time has passed, or is
     * null, the count is paired with the status label. Otherwise the count is paired with the
     * remaining time, and the status label is dropped.
     */
    public String timeRemaining(){
        String resultTxt = RWrapper.getString(Objects.equals(bottleInfo.getShareStatus(), 1) ?
                R.string.bottle_sharing : R.string.bottle_share_finish);
        long curTime = System.currentTimeMillis();
        long endTime = bottleInfo.getEndTime() == null ? curTime : bottleInfo.getEndTime();
        //剩余时间
        final long shareTime = endTime - curTime;
        if (shareTime <= 0L) {
            resultTxt = RWrapper.getString(R.string.bottle_num_state, getNum(), resultTxt);
        }else {
            String time = WorryUtils.shareTimeText(shareTime / 1000L);
            resultTxt = RWrapper.getString(R.string.bottle_time_remaining, getNum(), time);
        }
        return resultTxt;
    }

    /**
     * A group status of 0 adds the finished label to the visitor count; any other value, including
     * null, shows the count alone.
     */
    public String groupStatus(){
        if (bottleInfo == null){
            return "";
        }
        if (Objects.equals(bottleInfo.getGroupStatus(), 0)) {
            String resultTxt = RWrapper.getString(R.string.group_bottle_share_finish);
            return RWrapper.getString(R.string.bottle_num_state, getNum(), resultTxt);
        } else {
            return getNum();
        }
    }

    public String getContent(){
        return bottleInfo.getTitle();
    }

    public BottleInfo getBottleInfo() {
        return bottleInfo;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }
}
