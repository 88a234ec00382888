/*
 * Callbacks that a clock-in list row invokes for its menu, tags, transfer, report, delete, hide,
 * likes, comments and user taps. Each method returns the handler to run, and most handlers receive
 * the row's ClockInListInfo, so one implementation can serve every row.
 */
package com.galvafen.miao.chat.clockin;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

/*
※ 打卡  列表 item 中的action
*/
public interface IClockInItemActions {

    OnNextAction<ClockInListInfo> clickMoreAction();

    OnNextAction<ClockInListInfo> tagActionAction();

    OnNextAction<ClockInListInfo> transferWorkAction();

    OnNextAction<ClockInListInfo> reportWorkAction();

    OnNextAction<ClockInListInfo> deleteWorkAction();

    OnNextAction<ClockInListInfo> hideWorkAction();

    OnNextAction<ClockInListInfo> titleClickUserAction();

    OnNextAction<ClockInListInfo> operateLikeAction();

    OnViewNextAction<ClockInListInfo> operateCommentAction();

    /**
     * Its handler receives a Long instead of the row item.
     */
    OnNextAction<Long> operateClickUserAction();

    OnReplyAction operateReplayAction();

    /**
     * Its handler gets the row, the pressed comment and the view that was long-pressed.
     */
    OnNextAction3<ClockInListInfo, ClockInCommentInfo, View> operateLongCommentClickAction();

    OnNextAction<ClockInListInfo> lookMoreLikeAction();

    OnNextAction<ClockInListInfo> lookMoreCommentAction();
}
