/*
 * Shows the settings for a one-to-one chat with the user passed in the intent bundle, and wires
 * each row to an action. onCreate runs initView before setView and initData, because both use the
 * views found there. setView reads the FriendUserInfo and sets up the click handlers; initData
 * loads the avatar, the name and the black-list state. Remark edits and complaints come back
 * through onActivityResult. Server calls go through Api.load, and successful replies update the
 * shared friendUserInfo, the local friend stores and other screens through EventBus events.
 */
package com.galvafen.miao.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.event.ChatUpdateFriendInfoEb;
import com.galvafen.miao.event.NavMsgToppingEb;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.homepage.BlackFriendUtil;
import com.galvafen.miao.homepage.message.UpdateFriendRemark;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendBlack;
import com.galvafen.mini.api.business.friend.FriendModify;
import com.galvafen.mini.api.business.friend.FriendOperate;
import com.galvafen.mini.api.business.message.TalkZIndex;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.mini.util.GroupChatUserDBUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天设置页面
 */
public class ChatSettingActivity extends BaseFloatActivity {

    /**
     * Request code for the user-works screen; a RESULT_OK reply to it hides the create-group row.
     */
    public static final int ENTER_FRIEND_WORK_REQUEST_RESULT = 100;

    private static final String FRIEND_INFO = "FRIEND_INFO";

    private RelativeLayout relaUserInfo;
    private ImageView ivHeadIcon;
    private MiaoNameTextView tvName;
    private RelativeLayout relaCreateGroupchat;
    private RelativeLayout relaUpdateRemarks;
    private RelativeLayout relaReport;
    private CheckBox cbDisablTalk;
    private TextView tvBlack;
    private TextView tvDelete;
    private CheckBox cbTopping;

    private FriendUserInfo friendUserInfo;


    public static int REQUEST_CODE_REMARK = 34;//修改备注
    /**
     * Static, so it is shared by all instances of this screen; setView stores in it the user id of
     * the friend being shown.
     */
    public static Long currentChatFriendId = -1L;//当前正在聊天的人
    /**
     * Static black-list state, set only after a successful add or remove call. Once set, initData
     * prefers it over friendUserInfo's own black value, also on later openings of this screen for
     * the same friend.
     */
    public static int isBlak = -1;//0不是黑名单  1是黑名单  默认-1
    private static Long isBlakUserId = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_chat_setting);
        EventBus.getDefault().post(new AddActivityEventbus(this));
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        initView();
        setView();
        initData();
    }

    private void setView() {
        //get
        friendUserInfo = (FriendUserInfo) getIntent().getBundleExtra(FRIEND_INFO).getSerializable("value");
        currentChatFriendId = friendUserInfo.getUserId();
        boolean isfriend = false;
        // Only a friend value of exactly 1 counts as a friend. Null or any other value hides the
        // group-chat row and turns the delete button into an add-friend button.
        if (friendUserInfo != null && Objects.equals(friendUserInfo.getFriend(), 1)) {
            isfriend = true;
        }

        relaCreateGroupchat.setVisibility(isfriend ? View.VISIBLE : View.GONE);
        //set
        relaUserInfo.setOnClickListener(v ->
                CircleUserWorkListActivity.enter(this, friendUserInfo.getUserId(), friendUserInfo.getNickName(), friendUserInfo.getPhoto(), 2, ENTER_FRIEND_WORK_REQUEST_RESULT));

        relaCreateGroupchat.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectFriendActivity.class);
            intent.putExtra("value", friendUserInfo.getUserId());
            ActWrapper.startActivity(this, intent);
        });

        relaUpdateRemarks.setOnClickListener(v -> {
            modifyRemark();
        });

        relaReport.setOnClickListener(v -> {
            // The request code 23 passed here is the one onActivityResult checks before showing
            // the complaint view.
            ComplainActivity.enterFriend(this, friendUserInfo.getUserId(), 0L, MiaoConfig.REQUEST_CODE_COMPLAIN_FRIEND);
        });

        if (friendUserInfo != null && Objects.equals(friendUserInfo.getFriend(), 1)) {
            //是朋友
            tvDelete.setOnClickListener(v -> {
                deleteFriend();
            });
        } else {
            tvDelete.setText(RWrapper.getString(R.string.friend_add));
            tvDelete.setOnClickListener(v -> {
                addFriend();
            });
        }

        // The top checkbox starts checked only when zindex is exactly 1.
        cbTopping.setChecked(Objects.equals(1, friendUserInfo.getZindex()));
        cbTopping.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out the programmatic setChecked above, so only a user tap sends
            // the top request; a successful reply posts the events and updates zindex.
            if (buttonView.isPressed()) {
                topping(friendUserInfo.getSessionId(), 0L, isChecked ? 1 : 0);
            }
        });
    }

    /**
     * Asks the server to set the session's top flag. workId is sent only when it is positive, so
     * the 0L passed from the checkbox leaves it unset. A successful reply updates zindex and posts
     * the events; otherwise the checkbox is restored from zindex.
     */
    public void topping(Long sessionId, Long workId, Integer top) {
        TalkZIndex.Request request = new TalkZIndex.Request();
        request.sessionId = sessionId;
        if (workId > 0L) {
            request.workId = workId;
        }
        request.top = top;
        Api.load(null
                , Api.api(IMessageApi.class, request).talkGateWayZIndexBurn(request)
                , (activity, isShow) -> {
                }
                , response -> {
                    if (BaseResponse.checkStatus(response)) {
                        EventBus.getDefault().post(new NavMsgToppingEb(friendUserInfo.getUserId()));
                        friendUserInfo.setZindex(top);
                        EventBus.getDefault().post(new ChatUpdateFriendInfoEb(friendUserInfo));
                    } else {
                        cbTopping.setChecked(Objects.equals(1, friendUserInfo.getZindex()));
                    }
                }, (status, message) -> {
                    cbTopping.setChecked(Objects.equals(1, friendUserInfo.getZindex()));
                });
    }

    private void initData() {
        GlideApp.with(this)
                .load(AliOssTokenInfo.transferUrl(friendUserInfo.getPhoto()))
                .circleCrop()
                .error(R.drawable.icon_default_avatar_title)
                .into(ivHeadIcon);

        showTitleName(friendUserInfo);

        // The static isBlak wins when it is set: 1 checks the box and 0 clears it. Otherwise the
        // friend's black value of 0 or 1 decides, and any other value leaves the box as it is.
        if (isBlak != -1 && Objects.equals(isBlakUserId, friendUserInfo.getUserId())) {//已记录过黑名单状态时优先使用
            cbDisablTalk.setChecked(isBlak != 0);
        } else if (Objects.equals(MiaoConfig.NOT_ON_BLACKLIST, friendUserInfo.getBlack())) {
            cbDisablTalk.setChecked(false);
        } else if (Objects.equals(MiaoConfig.ADD_BLACKLIST, friendUserInfo.getBlack())) {
            cbDisablTalk.setChecked(true);
        }
        // The listener is attached after the initial setChecked calls, so restoring the state
        // sends no black-list request. Every later change, by a tap or by code, sends one.
        cbDisablTalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    blackList();
                } else {
                    removeBlackList();
                }
            }
        });
    }

    private void initView() {
        relaUserInfo = findViewById(R.id.chat_setting_rela_user_info);
        ivHeadIcon = findViewById(R.id.chat_setting_iv_head_icon);
        tvName = findViewById(R.id.chat_setting_tv_name);
        relaCreateGroupchat = findViewById(R.id.chat_setting_rela_create_groupchat);
        relaUpdateRemarks = findViewById(R.id.chat_setting_rela_update_remarks);
        relaReport = findViewById(R.id.chat_setting_rela_report);
        cbDisablTalk = findViewById(R.id.chat_setting_cb_disable_talk);
        tvBlack = findViewById(R.id.chat_setting_tv_black);
        tvDelete = findViewById(R.id.chat_setting_tv_delete);
        cbTopping = findViewById(R.id.chat_setting_cb_topping);
    }

    public static void jump(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ChatSettingActivity.class);
        intent.putExtra(FRIEND_INFO, bundle);
        ActWrapper.startActivityForResult(activity, intent, -1);
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle("聊天设置");
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
    }

    /**
     * 备注修改
     */
    public void modifyRemark() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_remark");
        String title = RWrapper.getString(R.string.friend_remark_hit);
        // Pre-fills the editor with the remark, or with the nickname when the remark is empty.
        // modifyFriend compares the edited value against this same choice.
        String remark = friendUserInfo.getNickName();
        if (!TextUtils.isEmpty(friendUserInfo.getRemark())) remark = friendUserInfo.getRemark();
        EditTextActivity.enter(this, title, remark, title, 12, true, REQUEST_CODE_REMARK);
    }

    /**
     * 备注修改、举报及查看作品返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A remark result needs non-null data to read the new value. This block and the next one
        // act only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == REQUEST_CODE_REMARK) {
                String value = EditTextActivity.getValueFromData(data);
                modifyFriend(value);
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_FRIEND) {
                // The complaint view is shown after a 500 ms delay posted on a view of this
                // screen.
                relaUserInfo.postDelayed(() -> ComplainView.attach(this).show(null), 500);
            } else if (requestCode == ENTER_FRIEND_WORK_REQUEST_RESULT) {
                relaCreateGroupchat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns early when the new value equals the name currently shown; for example, nickname
     * "Tom" with no remark and value "Tom" changes nothing. Otherwise the remark is changed on
     * screen and in the local store before the server replies. Only a successful reply updates the
     * group-chat member names and posts EventUpdateFriendInfo.
     */
    public void modifyFriend(String value) {
        String currentRemark = friendUserInfo.getNickName();
        if (!TextUtils.isEmpty(friendUserInfo.getRemark()))
            currentRemark = friendUserInfo.getRemark();
        if (value.equals(currentRemark)) {
            return;
        }
        friendUserInfo.setRemark(value);
        showTitleName(friendUserInfo);
        FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfo);
        FriendModify.Request request = new FriendModify.Request();
        request.id = friendUserInfo.getUserId();
        request.friendRemark = value;
        Api.load(this, Api.api(IFriendApi.class, request).modify(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                // The name pushed to group chats is the new remark, or the nickname if the value
                // was empty.
                String userName = friendUserInfo.getNickName();
                if (!TextUtils.isEmpty(friendUserInfo.getRemark()))
                    userName = friendUserInfo.getRemark();
                GroupChatUserDBUtils.updateGroupUserRemarkByUserId(friendUserInfo.getUserId(), userName);
                //发送更新好友昵称
                EventBus.getDefault().post(new EventUpdateFriendInfo(friendUserInfo));
            }
        });
    }

    /**
     * A non-empty remark is shown in place of the nickname.
     */
    private void showTitleName(FriendUserInfo friendUserInfo) {
        String userName = friendUserInfo.getNickName();
        String remark = friendUserInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) userName = remark;
        tvName.setNameText(userName, friendUserInfo.getUserId());
    }

    /**
     * Does nothing without friendUserInfo. On success it marks the friend as black in the object,
     * the local store, BlackFriendUtil's record and the static isBlak.
     */
    public void blackList() {
        if (friendUserInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add_black");
            FriendBlack.Request request = new FriendBlack.Request();
            request.targetUserId = friendUserInfo.getUserId();
            Api.load(this, Api.api(IFriendApi.class, request).addBlack(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    //成功
                    friendUserInfo.setBlack(MiaoConfig.ADD_BLACKLIST);
                    FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfo);//存储黑名单状态
                    ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_black_success));
                    BlackFriendUtil.blackStatusLocalRecord(true, friendUserInfo.getUserId());
                    isBlak = 1;//设置是否黑名单的对象
                    isBlakUserId = friendUserInfo.getUserId();
                }
            });
        }
    }

    /**
     * Mirrors blackList: on success it sets black to 0 everywhere blackList sets it to 1, and
     * records false locally.
     */
    public void removeBlackList() {
        if (friendUserInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add_black");
            FriendBlack.Request request = new FriendBlack.Request();
            request.targetUserId = friendUserInfo.getUserId();
            Api.load(this, Api.api(IFriendApi.class, request).removeBlack(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    //成功
                    friendUserInfo.setBlack(MiaoConfig.NOT_ON_BLACKLIST);
                    FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfo);//存储黑名单状态
                    ToastWrapper.showToast(RWrapper.getString(R.string.friend_remove_black_success));
                    BlackFriendUtil.blackStatusLocalRecord(false, friendUserInfo.getUserId());
                    isBlak = 0;//设置是否黑名单的对象
                    isBlakUserId = friendUserInfo.getUserId();
                }
            });
        }
    }

    /**
     * 删除好友
     */
    public void deleteFriend() {
        // Api.load gets three callbacks here. The first shows a toast, posts the delete event and
        // the remark-clearing event, and closes the screen. The second removes the friend and any
        // friend application from the local database. The third shows the server's error message.
        // Both success callbacks check the status first.
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_delete");
        FriendOperate.Request request = new FriendOperate.Request();
        request.id = friendUserInfo.getUserId();
        Api.load(this, Api.api(IFriendApi.class, request).deleteFriend(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                //成功
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_delete_success));
                //删除好友之后 需要给通知更新
                EventBus.getDefault().post(new EventDeleteFriend(friendUserInfo.getUserId()));
                EventBus.getDefault().post(new UpdateFriendRemark(null, friendUserInfo.getUserId(), 0));
                finish();
            }
        }, result -> {
            if (BaseResponse.checkStatus(result)) {
                FriendDBUtils.deleteFriend(friendUserInfo.getUserId());
                FriendDBUtils.deleteFriendApplyByUserId(friendUserInfo.getUserId());
            }
        }, (status, message) -> {
            ToastWrapper.showToast(message);
        });
    }

    /**
     * 添加好友
     */
    public void addFriend() {
        // Hands the request to AddFriendService; only its success callback is handled here, with a
        // toast.
        AddFriendService.getInstance().addFriend(this, friendUserInfo, response -> {
            Toast.makeText(this, RWrapper.getString(R.string.chat_friend_add_success), Toast.LENGTH_SHORT).show();
        });
    }
}
