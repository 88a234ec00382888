/*
 * Binds the single-layout list of replies to the current user's activity works. Each row shows the
 * replier's avatar with a condition icon, a "replied" name line, and the user's own original
 * comment, both built from string resources and rendered as HTML. It also shows the reply text or
 * a deleted placeholder, and a short time. Tapping the row container passes the item to the
 * listener set by the host.
 */
package com.galvafen.miao.homepage.message;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.SystemWorkMessageInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

public class SystemWorkMessageAdapter extends BaseQuickAdapter<SystemWorkMessageInfo, BaseViewHolder> implements LoadMoreModule {
    private OnNextAction<SystemWorkMessageInfo> itemOnClickListener;

    public void setItemOnClickListener(OnNextAction<SystemWorkMessageInfo> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public SystemWorkMessageAdapter() {
        super(R.layout.item_system_work_message);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemWorkMessageInfo messageInfo) {
        HeadView ivAvatar = helper.getView(R.id.iv_header);
        // Both the avatar photo and the condition icon URL go through transferUrl before being
        // handed to HeadView.
        final String header = AliOssTokenInfo.transferUrl(messageInfo.getPhoto());
        final String icon = AliOssTokenInfo.transferUrl(messageInfo.getConditionUrl());
        ivAvatar.showUi(header, icon, null);

        final String conditionName = RWrapper.getString(R.string.system_work_message_reply, messageInfo.getNickName());
        final long time = messageInfo.getMessageTime();
        String comment;
        // A status of 0 replaces the reply with the deleted-comment placeholder. A null status or
        // any other value shows the comment as is.
        if (messageInfo.getStatus() != null && Objects.equals(0, messageInfo.getStatus()))
            comment = RWrapper.getString(R.string.circle_message_comment_delete);
        else
            comment = messageInfo.getComment();
        String timeText;
        boolean isToday = TimeUtils.isSameDay(time, System.currentTimeMillis());
        if (isToday) {
            timeText = TimeUtils.getTime(TimeUtils.getSafeDateFormat("HH:mm"), time);
        } else {
            // Earlier days show month, day and time without the year, unlike the notification
            // list.
            timeText = TimeUtils.getTime(TimeUtils.getSafeDateFormat("MM月dd日 HH:mm"), time);
        }

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // With no logged-in user the "mine" line is built with an empty name.
        String myName = userInfo == null ? "" : userInfo.getNickName();
        final String source = RWrapper.getString(R.string.system_work_message_mine, myName, messageInfo.getSourceComment());
        helper.setText(R.id.tv_time, timeText);
        // Html.fromHtml renders markup contained in the formatted resource strings instead of
        // showing it as literal tags.
        helper.setText(R.id.tv_user_name, Html.fromHtml(conditionName));
        helper.setText(R.id.tv_content, comment);
        helper.setText(R.id.tv_source_comment, Html.fromHtml(source));

        helper.getView(R.id.cl_item).setOnClickListener(v ->
                ActionUtils.next(itemOnClickListener, messageInfo));
    }
}
