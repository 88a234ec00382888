package com.galvafen.miao.homepage.message;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.miao.R;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.jalvovio.im.mqtt.NavMsgStatusManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * 首页会话列表：头像、名字（备注优先，群聊为群名）、最后一条消息（对方正在输入时显示"正在输入"）、时间和未读数
 */
public class NavMessageAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    public NavMessageAdapter() {
        super(R.layout.item_nav_message, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationInfo info) {
        boolean group = Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_GROUP);
        String name = group ? info.getGroupName()
                : !TextUtils.isEmpty(info.getRemark()) ? info.getRemark() : info.getFromUserNickName();
        helper.setText(R.id.tv_name, name);
        String content;
        if (info.getSessionId() != null && NavMsgStatusManager.getInstance().isWriting(String.valueOf(info.getSessionId()))) {
            content = RWrapper.getString(R.string.writing);
        } else if (Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
            content = RWrapper.getString(R.string.message_image);
        } else if (Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
            content = RWrapper.getString(R.string.chat_voice);
        } else {
            content = info.getContent();
        }
        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_time, info.getSendTime() == null ? ""
                : TimeUtils.getTime(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()), info.getSendTime()));
        int unread = info.getUnReadCount() == null ? 0 : info.getUnReadCount();
        helper.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setGone(R.id.tv_unread, unread <= 0);
        String photo = group ? info.getGroupAvatar() : info.getFromUserPhoto();
        if (group && TextUtils.isEmpty(photo) && info.getUserPhotos() != null && !info.getUserPhotos().isEmpty()) {
            photo = info.getUserPhotos().get(0);
        }
        ImageView avatar = helper.getView(R.id.imv_avatar);
        if (TextUtils.isEmpty(photo)) {
            avatar.setImageResource(R.drawable.icon_default_avatar);
        } else {
            Glide.with(avatar).load(AliOssTokenInfo.transferUrl(photo)).into(avatar);
        }
    }
}
