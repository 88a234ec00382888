/*
 * Binds each TalkMessageInfo into an item_work_message row of a BaseQuickAdapter list. Content,
 * unread count and time text come from a TalkMessageInfoItem built per row, while the avatar and
 * shown name depend on whether the message counts as anonymous.
 */
package com.galvafen.miao.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.TalkMessageInfo;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 消息列表界面
 */
public class WorkMessageAdapter extends BaseQuickAdapter<TalkMessageInfo, BaseViewHolder> implements LoadMoreModule {

    public WorkMessageAdapter() {
        this(new ArrayList<>());
    }

    public WorkMessageAdapter(@Nullable List<TalkMessageInfo> data) {
        super(R.layout.item_work_message, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TalkMessageInfo item) {
        TalkMessageInfoItem infoItem = new TalkMessageInfoItem(item);
        EmojiconTextView emojiconTextView = helper.getView(R.id.tv_content);
        // The emoji size is set to 22sp converted to pixels before the content text is applied.
        emojiconTextView.setEmojiconSize(DensityUtil.sp2px(22));
        emojiconTextView.setText(infoItem.content(getContext()));

        String messageNum = infoItem.messageNum();
        helper.setText(R.id.tv_num, messageNum);
        // The count view is visible only when messageNum is non-empty.
        helper.setGone(R.id.tv_num, TextUtils.isEmpty(messageNum));
        helper.setText(R.id.tv_time, infoItem.timeText());

        HeadView imvHead = helper.getView(R.id.iv_header);

        boolean anonymousMessage;
        // A null push type counts as anonymous, as does push type 1; any other value shows the
        // sender.
        if (item.getPushType() == null) {
            anonymousMessage = true;
        } else {
            anonymousMessage = Objects.equals(item.getPushType(), 1);
        }

        String nickName;
        if (anonymousMessage) {
            nickName = RWrapper.getString(R.string.anonymous_from_user_name);
            // Anonymous rows load the anonymous avatar drawable with circle crop and call
            // showStatus with nulls.
            GlideApp.with(BaseApp.getInstance())
                    .load(R.drawable.icon_anonymous_avatar)
                    .circleCrop().error(R.drawable.icon_anonymous_avatar).into(imvHead.getImvHead());
            imvHead.showStatus(null, null);
        } else {
            // A non-empty remark is shown instead of the sender's nickname.
            nickName = TextUtils.isEmpty(item.getRemark()) ? item.getFromUserNickName() : item.getRemark();
            String headUrl = item.getFromUserPhoto();
            headUrl = AliOssTokenInfo.transferUrl(headUrl);
            // The photo URL goes through transferUrl and then generateSizeUrl with a 30dp square
            // in pixels, while the condition URL only goes through transferUrl.
            int size = DensityUtil.dp2px(30);
            headUrl = AliOssTokenInfo.generateSizeUrl(headUrl, size, size);
            imvHead.showUi(headUrl, AliOssTokenInfo.transferUrl(item.getFromUserConditionUrl()), null);
        }
        helper.setText(R.id.tv_user_name, nickName);
    }
}
