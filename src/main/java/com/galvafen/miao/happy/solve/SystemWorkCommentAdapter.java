/*
 * Binds comment records into rows of a load-more list, each showing the commenter's avatar with
 * its condition overlay, emoji-capable text, a timestamp and the author's name, plus a reply
 * target when the comment answers another one. The id set through setUserId decides the tags drawn
 * beside both names, and row taps are handed to the action set through setItemOnClickListener.
 */
package com.galvafen.miao.happy.solve;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.view.CommentUserNameView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.CommentInfo;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.Objects;

public class SystemWorkCommentAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Invoked with the whole comment when its row is tapped.
     */
    private OnNextAction<CommentInfo> itemOnClickListener;
    /**
     * Compared with the author and parent ids to decide the name tags; while it is null, no tag is
     * shown.
     */
    private Long userId;

    public void setItemOnClickListener(OnNextAction<CommentInfo> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public SystemWorkCommentAdapter() {
        super(R.layout.item_system_work_comment);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CommentInfo item) {
        HeadView ivAvatar = helper.getView(R.id.iv_header);
        helper.getView(R.id.ll_item).setOnClickListener(v -> ActionUtils.next(itemOnClickListener, item));
        EmojiconTextView contentView = helper.getView(R.id.tv_content);
        // Emoji glyphs are drawn at 22sp, converted to pixels for the current screen density.
        contentView.setEmojiconSize(DensityUtil.sp2px(22));
        contentView.setText(item.getComment());
        // Both the photo and the condition URL pass through transferUrl before the avatar view
        // receives them.
        String path = AliOssTokenInfo.transferUrl(item.getPhoto());
        ivAvatar.showUi(path, AliOssTokenInfo.transferUrl(item.getConditionUrl()), null);
        long startTime;
        // A missing time falls back to the current time, so such rows always show the today-only
        // HH:mm form.
        if (item.getTime() == null) {
            startTime = System.currentTimeMillis();
        } else {
            startTime = item.getTime();
        }
        // Comments from today show only hour and minute; a comment from any earlier day renders
        // with the month-and-day pattern followed by HH:mm.
        boolean isToday = TimeUtils.isSameDay(startTime, System.currentTimeMillis());
        helper.setText(R.id.tv_time, isToday ? TimeUtils.getTime(TimeUtils.getSafeDateFormat("HH:mm"), startTime)
                : TimeUtils.getTime(TimeUtils.getSafeDateFormat("MM月dd日 HH:mm"), startTime));

        setNickNameText(helper, item);
        setRelyUserName(helper, item);

    }

    private void setNickNameText(BaseViewHolder helper, CommentInfo item) {
        CommentUserNameView tvUser = helper.getView(R.id.v_user_name);
        String nickName = item.getNickName();
        // The tag appears only when a user id was set and equals the comment author's id; the
        // author id is passed to the view either way.
        tvUser.showUi(nickName, userId != null && Objects.equals(userId, item.getUserId()), item.getUserId());
    }

    private void setRelyUserName(BaseViewHolder helper, CommentInfo item) {
        CommentUserNameView tvReplyUserName = helper.getView(R.id.v_reply_user_name);
        // An empty or null parent nickname marks a top-level comment, which hides both the reply
        // name and the tv_reply label.
        boolean isParent = !TextUtils.isEmpty(item.getParentNickName());
        if (isParent) {
            boolean isShowTag = false;
            // The tag here marks the parent as the owner, and the view receives the parent's id.
            if (userId != null && item.getParentUserId() != null && Objects.equals(userId, item.getParentUserId())) {
                isShowTag = true;
            }
            tvReplyUserName.setVisibility(View.VISIBLE);
            tvReplyUserName.showUi(item.getParentNickName(), isShowTag, item.getParentUserId());
        } else {
            tvReplyUserName.setVisibility(View.GONE);
        }
        // Driven by the same flag, so the label and the reply name are always shown or hidden
        // together.
        helper.setGone(R.id.tv_reply, !isParent);
    }

}
