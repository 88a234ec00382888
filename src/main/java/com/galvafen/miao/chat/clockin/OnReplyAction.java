/*
 * Callback that receives a clock-in list entry, one of its comments and the tapped view.
 */
package com.galvafen.miao.chat.clockin;

import android.view.View;

import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

public interface OnReplyAction {
    void onNext(ClockInListInfo clockInListInfo, ClockInCommentInfo commentInfo, View view);
}
