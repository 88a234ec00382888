/*
 * A two-page quick-action panel for one conversation, built from view_quick_key. setData must run
 * first. It stores the conversation, cancel callback and list position, loads local friend info,
 * and binds both pages. Binding also works out the black, friend and topping labels, and then the
 * avatar and name are filled in. Most handlers finish with cancelDialog, which runs the caller's
 * callback; the "more" button instead swaps the first page for the second. The camera action
 * registers a photo observer that detaches on its first callback and sends the first returned item
 * as a chat image.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.chat.SelectFriendActivity;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.share.QuickPublishBean;
import com.galvafen.miao.circle.share.SendMsgManager;
import com.galvafen.miao.circle.share.TalkListSelectActivity;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.homepage.message.DeleteTalkEb;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NavQuickKeyView extends LinearLayout {
    /**
     * Null until setData. The handlers read it without checks, so they rely on setData having run.
     */
    private ConversationInfo conversationInfo = null;
    /**
     * Loaded from the local database in setData. When it is null, the black status falls back to
     * the conversation's own field.
     */
    private FriendUserInfo friendUserInfo = null;
    private HeadView headView;
    private TextView nameTv;
    /**
     * Supplied by setData and run through ActionUtils.next in cancelDialog.
     */
    private OnNextAction<Boolean> cancelAction;
    private Activity activity;
    private LinearLayout secondPageLin, onePageLin;
    /**
     * Set in secondPage and read by the click lambdas at click time.
     */
    private boolean isBlack, isFriend;
    private int navListPosition;

    public NavQuickKeyView(Context context) {
        this(context, null);
    }

    public NavQuickKeyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        // Inflating into this LinearLayout is what lets the later findViewById calls find the
        // layout's children.
        inflate(context, R.layout.view_quick_key, this);
    }

    /**
     * Passed to OpenCameraUtil.openCamera and checked against chooseUUID in the observer, so
     * results carrying another string are ignored.
     */
    private String UUID_NAV_VIEW = "sjchsygdcuysgdcgsy7678";

    public void unregisterObserver(){
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        // Unregisters before any check, so the first callback of any kind detaches the observer
        // and at most one result is handled per registration.
        unregisterObserver();
        // Only types 1, 2 and 3 count as a finished result; any other type returns below.
        boolean complete = type == 1 || type == 2 || type == 3;
        if (!complete
                || localMedias == null || localMedias.isEmpty()
                || !TextUtils.equals(chooseUUID, UUID_NAV_VIEW)) {
            // For example, type 2 with one item but a different chooseUUID still returns here
            // without sending.
            return;
        }
        //有效的拍照结果
        QuickPublishBean quickPublishBean = new QuickPublishBean();
        // Only the first item is used; any further items are dropped.
        quickPublishBean.setLocalMedia(localMedias.get(0));
        // The image goes to the conversation's fromUserId, captured when the observer fires rather
        // than when it was registered.
        SendMsgManager.getInstance().sendChatImgMsg(quickPublishBean, activity, conversationInfo.getFromUserId());
    };

    private OnClickListener onClickListener;
    private void secondPage(Activity context){
        //qickkey view report
        findViewById(R.id.nav_quick_view_report).setOnClickListener((view)->{
            // report click
            ComplainActivity.enterFriend(context, conversationInfo.getFromUserId(),
                    0L, 23);
            cancelDialog();
        });
        
        // black and unblack
        isBlack = false;
        // A local black record takes precedence over both friendUserInfo and the conversation's
        // field.
        if(BlackFriendUtil.getBlackStatusLocalRecord(conversationInfo.getFromUserId())){ // 防止刚刚刚退群或解除好友
            isBlack = true;
        }else if (friendUserInfo != null){ // 最新的信息
            // Objects.equals treats a null black value as not blacked.
            isBlack = Objects.equals(friendUserInfo.getBlack(), 1);
        }else { //老的信息
            isBlack = Objects.equals(conversationInfo.getBlack(), 1);
        }
        TextView viewBlack = findViewById(R.id.nav_quick_view_black);
        viewBlack.setText(isBlack ? RWrapper.getString(R.string.friend_remove_blacklist) : RWrapper.getString(R.string.friend_black));
        viewBlack.setOnClickListener((view)->{
                // Unblocking happens at once, while blocking waits for the user to confirm in a
                // second dialog.
                if (isBlack){
                    BlackFriendUtil.removeBlackList(context, conversationInfo.getFromUserId());
                }else{
                    DialogWrapper.Builder.with(activity)
                            .title(RWrapper.getString(R.string.dialog_title))
                            .content(RWrapper.getString(R.string.add_black_hint))
                            .sureText(RWrapper.getString(R.string.center))
                            .sureAction(v -> BlackFriendUtil.addBlack(context, conversationInfo.getFromUserId()))
                            .cancelAction(v -> {})
                            .show();
                }
                // Runs right after the confirmation dialog is shown, so the panel closes while
                // that dialog stays open.
                cancelDialog();
        });

        // delete friend and add friend
        isFriend = Objects.equals(conversationInfo.getFriend(), 1);
        TextView deleteFriendTv = findViewById(R.id.nav_quick_view_delete_friend);
        deleteFriendTv.setText(isFriend ? RWrapper.getString(R.string.friend_delete) : RWrapper.getString(R.string.friend_add));
        deleteFriendTv.setOnClickListener((view)->{
            if(isFriend){
                DialogWrapper.Builder.with(activity)
                        .title(RWrapper.getString(R.string.dialog_title))
                        .content(RWrapper.getString(R.string.center_delete_friend))
                        .sureText(RWrapper.getString(R.string.center))
                        .sureAction(v -> BlackFriendUtil.deleteFriend(context,
                                conversationInfo.getFromUserId()))
                        .cancelAction(v -> {})
                        .show();
            }else{ // 添加好友
                BlackFriendUtil.addFriend(context, conversationInfo.getFromUserId());
            }
            cancelDialog();
        });

        // 修改备注
        findViewById(R.id.nav_quick_view_update_remark).setOnClickListener((view)->{
            BlackFriendUtil.modifyRemark(context,
                    conversationInfo.getFromUserNickName(), BlackFriendUtil.REQUEST_CODE_REMARK, conversationInfo.getFromUserId());
            cancelDialog();
        });

        // 置顶
        boolean isTopping = (conversationInfo.getZindex() != null && Objects.equals(conversationInfo.getZindex(), 1))
                || (conversationInfo.getToppingPriority() != null && conversationInfo.getToppingPriority() > 0L);
        TextView toppingTv = findViewById(R.id.nav_quick_view_topping);
        toppingTv.setText(isTopping ? RWrapper.getString(R.string.cancel_topping) : RWrapper.getString(R.string.chat_group_topping));
        toppingTv.setOnClickListener((view)->{
            BlackFriendUtil.topping(conversationInfo.getSessionId(),
                    -1L,
                    isTopping ? 0 : 1,
                    conversationInfo.getFromUserId());
            cancelDialog();
        });

        findViewById(R.id.nav_quick_view_delete_talk).setOnClickListener((view)->{
            // Deletion is not done here. The list position and conversation are posted so an
            // EventBus subscriber can remove the entry.
            EventBus.getDefault().post(new DeleteTalkEb(navListPosition, conversationInfo));
            cancelDialog();
        });
        findViewById(R.id.nav_quick_view_create_group).setOnClickListener((view)->{
            //发起聚聊
            Intent intent = new Intent(context, SelectFriendActivity.class);
            // The user id travels to SelectFriendActivity under the extra key "value".
            intent.putExtra("value", conversationInfo.getFromUserId());
            ActWrapper.startActivity(context, intent);
            cancelDialog();
        });
    }

    private void onePage(Activity context){
        // These lookups fill headView and nameTv, which setData uses after both pages are bound.
        onePageLin = findViewById(R.id.nav_quick_view_one_lin);
        secondPageLin = findViewById(R.id.nav_quick_view_second_lin);
        headView = findViewById(R.id.nav_quick_view_header);
        nameTv = findViewById(R.id.nav_quick_view_name);
        findViewById(R.id.nav_quick_view_lin).setOnClickListener((view)->{
            CircleUserWorkListActivity.enter(context, conversationInfo.getFromUserId(),
                    conversationInfo.getFromUserNickName(), conversationInfo.getFromUserPhoto(),
                    2, -1);
            cancelDialog();
        });
        findViewById(R.id.nav_quick_view_camera_lin).setOnClickListener((view)->{
            // The observer is registered before the camera opens so its result is received;
            // closing the panel afterwards does not unregister it.
            PhotoWrapper.getInstance().registerObserver(observer);
            OpenCameraUtil.openCamera(activity, UUID_NAV_VIEW);
            cancelDialog();
        });
        findViewById(R.id.nav_quick_view_card).setOnClickListener((view)->{
            TalkListSelectActivity.jumpTalkListSelectActivity(context, conversationInfo);
            cancelDialog();
        });
        findViewById(R.id.nav_quick_view_chat).setOnClickListener((view)->{
            ChatActivity.jump(context, conversationInfo.getFromUserId(), conversationInfo.getSessionId(), -1);
            cancelDialog();
        });
        findViewById(R.id.nav_quick_view_voice).setOnClickListener((view)->{
            // The black flag comes from the conversation only, not from the isBlack value worked
            // out in secondPage.
            JumpToVoiceActivity.jumpToVoiceCallActivity(context, conversationInfo.getFromUserId(), Objects.equals(conversationInfo.getBlack(), 1)
            , conversationInfo.getFromUserNickName());
            cancelDialog();
        });
        findViewById(R.id.iv_cancel).setOnClickListener((view)->{
            cancelDialog();
        });
        // This is the only handler that keeps the panel open; it switches pages inside the same
        // dialog.
        findViewById(R.id.nav_quick_view_more).setOnClickListener((view)->{
            onePageLin.setVisibility(GONE);
            secondPageLin.setVisibility(VISIBLE);
        });}

    /**
     * Runs the callback passed to setData, which NavQuickKeyHelper uses to dismiss the dialog.
     */
    private void cancelDialog(){ActionUtils.next(cancelAction);}

    public void setData(ConversationInfo conversationInfo, OnNextAction<Boolean> cancelAction, int navListPosition){
        this.conversationInfo = conversationInfo;
        this.cancelAction = cancelAction;
        this.navListPosition = navListPosition; // 列表的子项目位置

        // Loaded before secondPage because the black status reads friendUserInfo.
        friendUserInfo = FriendUserInfoDBUtils.loadFriendUserInfo(conversationInfo.getFromUserId()); // 获取本地的最新信息
        // onePage must run before the avatar and name are set, since it assigns headView and
        // nameTv.
        onePage(activity); // 一级页面
        secondPage(activity); // 二级界面

        // 控件赋值
        headView.showUi(AliOssTokenInfo.transferUrl(conversationInfo.getFromUserPhoto()));
        nameTv.setText(conversationInfo.getFromUserNickName());
    }
}
