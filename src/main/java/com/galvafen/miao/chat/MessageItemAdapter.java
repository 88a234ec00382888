package com.galvafen.miao.chat;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.miao.R;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.GroupQuoteMessageInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * 聊天消息列表（单聊、群聊、临时聊天共用），条目类型见 MessageItem.getItemType：对方的消息、自己的消息、
 * 提示（时间、撤回、入群退群、系统信息、语音通话）和好友申请
 */
public class MessageItemAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {
    private static final int[] OTHER = {1, 5, 7, 10, 20, 23, 103, 106};
    private static final int[] MINE = {2, 6, 8, 9, 19, 24, 102, 105};
    private static final int[] TIPS = {3, 11, 12, 14, 15, 16, 17, 18, 25, 26, 101, 104};

    private ChatMsgQuoteCallback quoteMsgCallback;
    private OnNextAction<MessageItem> reSendAction;
    private OnNextAction2<MessageItem, AnimationDrawable> playVoiceSound;
    private OnNextAction<MessageItem> addFriendAction;
    private OnNextAction<MessageItem> passAction;
    private OnNextAction<MessageItem> reeditAction;
    private OnNextAction<Long> clickTipNameAction;
    private OnNextAction3<MessageItem, Integer, View> itemLongClickListener;
    private OnNextAction3<MessageItem, Integer, View> itemClickListener;
    private OnNextAction3<MessageItem, Integer, View> onDoubleClickAction;
    private boolean anonymous;
    private boolean group;
    private boolean master;
    private boolean listBottom;
    private Long masterId;
    private String systemWorkTitle;
    private int emptyHeight;
    private FriendUserInfo userInfo;
    private FriendApplyInfo applyInfo;

    public MessageItemAdapter() {
        super(new ArrayList<>());
        for (int type : OTHER) addItemType(type, R.layout.item_message_other);
        for (int type : MINE) addItemType(type, R.layout.item_message_mine);
        for (int type : TIPS) addItemType(type, R.layout.item_message_tips);
        addItemType(13, R.layout.item_message_apply);
        addChildClickViewIds(R.id.imv_peer_icon, R.id.imv_mine_icon, R.id.view_peer_bottle_content, R.id.view_mine_bottle_content);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageItem item) {
        ChatMessageInfo info = item.getMessageInfo();
        int type = item.getItemType();
        if (contains(TIPS, type)) {
            helper.setText(R.id.tv_tips, tips(info, type));
            View tips = helper.getView(R.id.tv_tips);
            tips.setOnClickListener(v -> {
                if (type == 12) {
                    ActionUtils.next(addFriendAction, item);
                } else if (info.getInvitedUserId() != null) {
                    ActionUtils.next(clickTipNameAction, info.getInvitedUserId());
                }
            });
            boolean reedit = (type == 17) && Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_TEXT) && !TextUtils.isEmpty(info.getContent());
            helper.setGone(R.id.tv_reedit, !reedit);
            helper.getView(R.id.tv_reedit).setOnClickListener(v -> ActionUtils.next(reeditAction, item));
            return;
        }
        if (type == 13) {
            helper.setText(R.id.tv_tips, TextUtils.isEmpty(info.getContent()) ? RWrapper.getString(R.string.chat_add_friend_apply) : info.getContent());
            boolean handled = !Objects.equals(info.getOperate(), 0) || applyInfo == null;
            helper.setGone(R.id.btn_pass, handled);
            helper.getView(R.id.btn_pass).setOnClickListener(v -> ActionUtils.next(passAction, item));
            return;
        }
        boolean mine = contains(MINE, type);
        ImageView avatar = helper.getView(mine ? R.id.imv_mine_icon : R.id.imv_peer_icon);
        String photo = mine ? UserInfoManager.getInstance().userInfo().getPhoto()
                : anonymous ? null
                : !group && userInfo != null ? userInfo.getPhoto() : info.getFromUserPhoto();
        load(avatar, photo);
        if (!mine) {
            String name = anonymous ? RWrapper.getString(R.string.anonymous_from_user_name)
                    : !group && userInfo != null ? (TextUtils.isEmpty(userInfo.getRemark()) ? userInfo.getNickName() : userInfo.getRemark())
                    : info.getFromUserNickName();
            helper.setText(R.id.tv_name, name);
            helper.setGone(R.id.tv_name, !group);
        } else {
            helper.setGone(R.id.imv_fail, !Objects.equals(info.getOperate(), -2));
            helper.getView(R.id.imv_fail).setOnClickListener(v -> ActionUtils.next(reSendAction, item));
        }
        boolean image = Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)
                || Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS);
        boolean voice = Objects.equals(info.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE);
        boolean work = type == 7 || type == 8;
        helper.setGone(R.id.imv_content, !image);
        helper.setGone(R.id.tv_voice, !voice);
        helper.setGone(R.id.tv_content, image || voice);
        helper.setGone(mine ? R.id.view_mine_bottle_content : R.id.view_peer_bottle_content, !work);
        if (image) {
            load(helper.getView(R.id.imv_content), TextUtils.isEmpty(info.getObjectPath()) ? info.getObjectId() : info.getObjectPath());
        } else if (voice) {
            helper.setText(R.id.tv_voice, (info.getDuration() == null ? 0 : info.getDuration()) + "\"");
        } else {
            helper.setText(R.id.tv_content, info.getContent());
        }
        GroupQuoteMessageInfo quote = quote(info);
        helper.setGone(R.id.tv_quote, quote == null);
        if (quote != null) {
            ChatMessageInfo body = quote.getBody();
            String text = Objects.equals(quote.getType(), ChatMessageInfo.MESSAGE_TYPE_TEXT) && body != null ? body.getContent()
                    : RWrapper.getString(Objects.equals(quote.getType(), ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS) ? R.string.quote_custom_emotions : R.string.quote_img);
            helper.setText(R.id.tv_quote, (quote.getFromName() == null ? "" : quote.getFromName() + ": ") + text);
            helper.getView(R.id.tv_quote).setOnClickListener(v -> {
                if (quoteMsgCallback != null) {
                    quoteMsgCallback.enterPrePage(quote);
                }
            });
        }
        View content = helper.getView(R.id.ll_content);
        GestureDetector detector = new GestureDetector(content.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                click(helper, item, content);
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                next3(onDoubleClickAction, item, helper.getAdapterPosition(), content);
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                next3(itemLongClickListener, item, helper.getAdapterPosition(), content);
            }
        });
        content.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        content.setOnClickListener(v -> click(helper, item, content));
        content.setOnLongClickListener(v -> {
            next3(itemLongClickListener, item, helper.getAdapterPosition(), content);
            return true;
        });
    }

    private void click(BaseViewHolder helper, MessageItem item, View content) {
        if (Objects.equals(item.getMessageInfo().getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
            ActionUtils.next(playVoiceSound, item, null);
        } else {
            next3(itemClickListener, item, helper.getAdapterPosition(), content);
        }
    }

    private static void next3(OnNextAction3<MessageItem, Integer, View> action, MessageItem item, int position, View view) {
        if (action != null) {
            action.onNext(item, position, view);
        }
    }

    private static GroupQuoteMessageInfo quote(ChatMessageInfo info) {
        if (info.getQuote() == null && !TextUtils.isEmpty(info.getQuoteJson())) {
            try {
                info.setQuote(new Gson().fromJson(info.getQuoteJson(), GroupQuoteMessageInfo.class));
            } catch (RuntimeException ignored) {
                // not a quote the app can read: shown without it
            }
        }
        return info.getQuote();
    }

    /** The text of a tip row. */
    private String tips(ChatMessageInfo info, int type) {
        String from = Objects.equals(info.getFromUserId(), UserInfoManager.getInstance().userId())
                ? RWrapper.getString(R.string.chat_group_user_title) : info.getFromUserNickName();
        switch (type) {
            case 3:
                return TimeUtils.getTime(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()), info.getSendTime() == null ? 0 : info.getSendTime());
            case 14:
                String invited = info.getInvitedUserNickName() == null ? "" : info.getInvitedUserNickName();
                if (Objects.equals(info.getSource(), ChatMessageInfo.SOURCE_MESSAGE_TYPE_ADD)) {
                    return RWrapper.getString(R.string.chat_group_invite_add_group_tip, info.getFromUserNickName(), invited);
                }
                return RWrapper.getString(R.string.chat_group_conversation_exit_group_tip, invited,
                        RWrapper.getString(Objects.equals(info.getSource(), ChatMessageInfo.SOURCE_MESSAGE_KICK_OUT_MESSAGE) ? R.string.group_delete_member : R.string.chat_group_exit_text));
            case 15:
            case 16:
                return TextUtils.isEmpty(info.getContent()) ? systemWorkTitle : info.getContent();
            case 17:
            case 18:
                return RWrapper.getString(R.string.chat_recall_message, "", from);
            default:
                return info.getContent();
        }
    }

    private static void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.icon_default_avatar);
            return;
        }
        Glide.with(view).load(url.startsWith("/") && !url.startsWith("//") && new java.io.File(url).exists() ? url : AliOssTokenInfo.transferUrl(url)).into(view);
    }

    private static boolean contains(int[] types, int type) {
        for (int t : types) {
            if (t == type) return true;
        }
        return false;
    }

    public void setQuoteMsgCallback(ChatMsgQuoteCallback quoteMsgCallback) {
        this.quoteMsgCallback = quoteMsgCallback;
    }

    public void setReSendAction(OnNextAction<MessageItem> reSendAction) {
        this.reSendAction = reSendAction;
    }

    public void setPlayVoiceSound(OnNextAction2<MessageItem, AnimationDrawable> playVoiceSound) {
        this.playVoiceSound = playVoiceSound;
    }

    public void setAddFriendAction(OnNextAction<MessageItem> addFriendAction) {
        this.addFriendAction = addFriendAction;
    }

    public void setPassAction(OnNextAction<MessageItem> passAction) {
        this.passAction = passAction;
    }

    public void setReeditAction(OnNextAction<MessageItem> reeditAction) {
        this.reeditAction = reeditAction;
    }

    public void setClickTipNameAction(OnNextAction<Long> clickTipNameAction) {
        this.clickTipNameAction = clickTipNameAction;
    }

    public void setItemLongClickListener(OnNextAction3<MessageItem, Integer, View> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setItemClickListener(OnNextAction3<MessageItem, Integer, View> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDoubleClickAction(OnNextAction3<MessageItem, Integer, View> onDoubleClickAction) {
        this.onDoubleClickAction = onDoubleClickAction;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public void setSystemWorkTitle(String systemWorkTitle) {
        this.systemWorkTitle = systemWorkTitle;
    }

    public void setListBottom(boolean listBottom) {
        this.listBottom = listBottom;
    }

    public void setEmptyHeight(int emptyHeight) {
        this.emptyHeight = emptyHeight;
    }

    public void setUserInfo(FriendUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setApplyInfo(FriendApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }
}
