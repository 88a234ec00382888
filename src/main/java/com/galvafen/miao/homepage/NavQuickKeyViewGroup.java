/*
 * Shows a two-page popup of quick actions for one group conversation. The host calls setData with
 * a ConversationInfo, a cancel callback and the row's list position. setData wires the click
 * listeners on both pages and fills in the group avatar and name. Nearly every action then runs
 * the cancel callback through cancelDialog so the host can close the popup. The first page opens
 * the chat, takes a camera photo or switches to the second page, which holds the group management
 * actions. A camera photo comes back through the observer registered with PhotoWrapper and is sent
 * to the group as an image message.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.GroupChatActivity;
import com.galvafen.miao.chat.group.GroupChatInviteActivity2;
import com.galvafen.miao.chat.group.UpdateGroupInfoActivity;
import com.galvafen.miao.circle.share.QuickPublishBean;
import com.galvafen.miao.circle.share.SendMsgManager;
import com.galvafen.miao.homepage.message.DeleteTalkEb;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NavQuickKeyViewGroup extends LinearLayout {
    private ConversationInfo conversationInfo = null;
    private FriendUserInfo friendUserInfo = null;
    private HeadView headView;
    private TextView nameTv;
    /**
     * Host-supplied callback that closes the popup; it is called from every action except the
     * switch to the second page.
     */
    private OnNextAction<Boolean> cancelAction;
    private Activity activity;
    private boolean isBlack;

    private LinearLayout onePageLin;
    private LinearLayout secondPageLin;
    private boolean isFriend;
    /**
     * Row index of this conversation in the host's list, sent with DeleteTalkEb so the subscriber
     * knows which row to remove.
     */
    private int navListPosition;

    public NavQuickKeyViewGroup(Context context) {
        this(context, null);
    }

    public NavQuickKeyViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException unless the view is created with an Activity context.
        activity = (Activity) context;
        inflate(context, R.layout.view_quick_key_group, this);

    }

    /**
     * Reads conversationInfo right away, so it may only run after setData has stored it.
     */
    private void secondPage(Activity context) {
        findViewById(R.id.nav_quick_view_delete).setOnClickListener(v -> {

            DialogWrapper.Builder.with(activity)
                    .title(RWrapper.getString(R.string.dialog_title))
                    .content(RWrapper.getString(R.string.chat_group_delete_and_exit))
                    .sureText(RWrapper.getString(R.string.center))
                    .sureAction(view -> {
                        // The group is left only when the user confirms; cancelling the dialog
                        // does nothing.
                        GroupController.quitGroup(activity, conversationInfo.getGroupId());
                    })
                    .cancelAction(view -> {
                    })
                    .show();

            // The popup is closed as soon as the confirm dialog appears, without waiting for the
            // user's choice.
            cancelDialog();

        });


        TextView remarkTv = findViewById(R.id.nav_quick_view_update_remark);
        // Objects.equals also handles a null master id, which simply hides the remark action.
        boolean isMyself = Objects.equals(conversationInfo.getMasterId(), UserInfoManager.getInstance().userId());
        remarkTv.setVisibility(isMyself ? VISIBLE : GONE);
        remarkTv.setOnClickListener(v -> {
            UpdateGroupInfoActivity.jump(activity, -1, conversationInfo.getGroupId(), conversationInfo.getGroupName(),
                    conversationInfo.getGroupPhoto(), conversationInfo.getAvatar());
            cancelDialog();
        });

        // The conversation counts as pinned when zindex is 1 or toppingPriority is positive; for
        // example, zindex null and priority 3 gives pinned, so the label reads cancel and a click
        // sends 0.
        boolean isTopping = (conversationInfo.getZindex() != null && Objects.equals(conversationInfo.getZindex(), 1))
                || (conversationInfo.getToppingPriority() != null && conversationInfo.getToppingPriority() > 0);
        TextView toppingTv = findViewById(R.id.nav_quick_view_topping);
        toppingTv.setText(isTopping ? RWrapper.getString(R.string.cancel_topping) : RWrapper.getString(R.string.chat_group_topping));
        toppingTv.setOnClickListener(v -> {
            // isTopping is captured when setData runs, so the label and the value sent stay fixed
            // until setData is called again.
            BlackFriendUtil.topping(conversationInfo.getSessionId(), 2, isTopping ? 0 : 1, conversationInfo.getGroupId());
            cancelDialog();
        });

        findViewById(R.id.nav_quick_view_delete_talk).setOnClickListener(v -> {
            EventBus.getDefault().post(new DeleteTalkEb(navListPosition, conversationInfo));
            cancelDialog();
        });

        findViewById(R.id.nav_quick_view_create_group).setOnClickListener(v -> {
            GroupChatInviteActivity2.jump(activity, conversationInfo.getGroupId(), conversationInfo.getMasterId());
            cancelDialog();
        });

        TextView noDisturbTv = findViewById(R.id.nav_quick_view_no_disturb);
        // Only the value 1 counts as muted; null or 0 show the mute action and a click sends 1.
        final boolean isNoDisturb = Objects.equals(conversationInfo.getGroupNotNotice(), 1);
        noDisturbTv.setText(isNoDisturb ? RWrapper.getString(R.string.chat_group_cancel_no_disturbing) : RWrapper.getString(R.string.chat_group_no_disturbing));
        noDisturbTv.setOnClickListener(v -> {
            GroupController.noticeSwitchUpdate(activity, isNoDisturb ? 0 : 1, conversationInfo.getGroupId());
            cancelDialog();
        });

        findViewById(R.id.nav_quick_view_caht_record).setOnClickListener(v -> {
            GroupController.deleteGroupWindow(activity, conversationInfo.getGroupId());
            cancelDialog();
        });
    }

    private void cancelDialog() {
        ActionUtils.next(cancelAction);
    }

    // Tags camera requests started from this view so only their results are handled here
    private String UUID_NAV_VIEW = "sjchsygdcuysgdcgsjhbdj678";

    /**
     * Public so the host can drop the observer if the popup goes away before a camera result
     * arrives.
     */
    public void unregisterObserver() {
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        // Unregisters on the first callback of any kind, so each camera click handles at most one
        // result, even when the checks below reject it.
        unregisterObserver();
        if (type == 1 || type == 2 || type == 3) {
            if (localMedias == null || localMedias.isEmpty()) return;
            // Results tagged for other requests are ignored, because PhotoWrapper may deliver
            // results from other screens to this observer.
            if (!TextUtils.equals(chooseUUID, UUID_NAV_VIEW)) return;

            QuickPublishBean quickPublishBean = new QuickPublishBean();
            // Only the first item is sent; OpenCameraUtil already limits the camera to one photo.
            quickPublishBean.setLocalMedia(localMedias.get(0));
            SendMsgManager.getInstance().sendGroupImgMsg(quickPublishBean, activity, conversationInfo.getGroupId());
        }
    };

    /**
     * Binds headView and nameTv, so it must run before setData uses them to show the avatar and
     * name.
     */
    private void onePage(Activity context) {
        onePageLin=findViewById(R.id.nav_quick_view_one_lin);
        secondPageLin=findViewById(R.id.nav_quick_view_second_lin);
        headView = findViewById(R.id.nav_quick_view_header);
        nameTv = findViewById(R.id.nav_quick_view_name);

        findViewById(R.id.nav_quick_view_lin).setOnClickListener(v -> {

            // Null notice and unread counts are passed as 0; the last argument is true unless
            // msgStatus is 7.
            GroupChatActivity.jump(activity, conversationInfo.getSessionId(), conversationInfo.getWorkId(),
                    conversationInfo.getEndTime(), conversationInfo.getSendTime(),
                    conversationInfo.getGroupName(), conversationInfo.getMasterId(), conversationInfo.getWorkNoticCount() == null ? 0 : conversationInfo.getWorkNoticCount(), conversationInfo.getUnReadCount() == null ? 0 : conversationInfo.getUnReadCount(),
                    !Objects.equals(conversationInfo.getMsgStatus(), 7));
            cancelDialog();
        });

        findViewById(R.id.nav_quick_view_camera_lin).setOnClickListener(v -> {
            // The observer is registered before the camera opens so that the result cannot arrive
            // before anything is listening.
            PhotoWrapper.getInstance().registerObserver(observer);
            OpenCameraUtil.openCamera(activity, UUID_NAV_VIEW);
            cancelDialog();
        });

        findViewById(R.id.nav_quick_view_chat).setOnClickListener(v -> {
            GroupChatActivity.jump(activity, conversationInfo.getSessionId(), conversationInfo.getWorkId(),
                    conversationInfo.getEndTime(), conversationInfo.getSendTime(),
                    conversationInfo.getGroupName(), conversationInfo.getMasterId(), conversationInfo.getWorkNoticCount() == null ? 0 : conversationInfo.getWorkNoticCount(), conversationInfo.getUnReadCount() == null ? 0 : conversationInfo.getUnReadCount(),
                    !Objects.equals(conversationInfo.getMsgStatus(), 7));
            cancelDialog();
        });

        findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            cancelDialog();
        });

        // Only switches pages and leaves the popup open, unlike the other actions.
        findViewById(R.id.nav_quick_view_more).setOnClickListener(v -> {
            onePageLin.setVisibility(GONE);
            secondPageLin.setVisibility(VISIBLE);

        });
    }

    /**
     * Stores the state first, then wires both pages, then fills in the header, because the
     * listeners and header read conversationInfo, headView and nameTv.
     */
    public void setData(ConversationInfo conversationInfo, OnNextAction<Boolean> cancelAction, int navListPosition) {
        this.conversationInfo = conversationInfo;
        this.cancelAction = cancelAction;
        this.navListPosition = navListPosition;

        friendUserInfo = FriendUserInfoDBUtils.loadFriendUserInfo(conversationInfo.getFromUserId());

        onePage(activity);
        secondPage(activity);

        // A group avatar URL is shown after conversion by AliOssTokenInfo; without one, the member
        // photos are drawn as a combined group header.
        if (!TextUtils.isEmpty(conversationInfo.getGroupAvatar())) {
            headView.showUi(AliOssTokenInfo.transferUrl(conversationInfo.getGroupAvatar()));
        } else {
            List<String> photos = conversationInfo.getGroupPhoto();
            String[] photoArr = photos.toArray(new String[photos.size()]);
            headView.showGroupHeader(photoArr);
        }
        nameTv.setText(conversationInfo.getGroupName());
    }
}
