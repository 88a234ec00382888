/*
 * Controls the story home fragment. It loads a user's profile through Api.load. The success
 * callback shows the profile, and a second callback saves it locally and posts an update event
 * when it changed. If the request fails, the profile is read from the local database, and the
 * activity is closed when none is found there. The other methods open the message, work list,
 * publish and camera pages. The constructor registers a photo observer, which onDestroy must
 * unregister. The observer sends camera or album results tagged with STORY_UUID to
 * QuickPublishActivity.
 */
package com.galvafen.miao.story;

import android.text.TextUtils;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.message.CircleMessageActivity;
import com.galvafen.miao.publish.PublishDialogHelper;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.event.circle.EventCleanCircleMessages;
import com.galvafen.mini.event.circle.EventReadStoryMessages;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.PhotoOperateDefine;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 朋友圈主页的一些逻辑控制
 */
public class StoryController {


    private static final String TAG = StoryController.class.getName();
    public static final String KEY_IS_REFRESH = "key_is_refresh";


    public static final int REFRESH_TYPE_FOCUS_ON = 0;
    public static final int REFRESH_TYPE_RECOMMEND = 1;
    public static final int REFRESH_TYPE_FAIL = 2;


    private StoryHomeFragment fragment;

    /**
     * The latest profile, from either the server or the local database.
     */
    private FriendUserInfo friendUserInfo;

    /**
     * Replaced by the user id in the server response. Later local lookups use the replaced value.
     */
    private long userId;
    /**
     * Passed to startOperate and compared again in observer, so only results from this
     * controller's own requests open the publish page.
     */
    private String STORY_UUID = "26387682375725";



    public StoryController(StoryHomeFragment fragment, long userId) {
        this.userId = userId;
        this.fragment = fragment;
        // Registered here and removed only in onDestroy, so every controller must have onDestroy
        // called on it.
        PhotoWrapper.getInstance().registerObserver(observer);
    }

    /**
     * 加载好友信息
     */
    public void loadUserInfo(boolean onlyRefrushPrint) {
        FriendCard.Request request = new FriendCard.Request();
        request.userId = userId;
        Api.load(fragment.getActivity(), Api.api(IFriendApi.class).getFriendUserInfo(request.toMap()), null, response -> {
            if (BaseResponse.checkContent(response)) {
                FriendUserInfo friendUserInfo = response.getContent();
                if (friendUserInfo != null) {
                    this.friendUserInfo = friendUserInfo;
                    userId = this.friendUserInfo.getUserId();
                    // onlyRefrushPrint is passed to the fragment unchanged on both the success
                    // path and the local fallback path.
                    fragment.showUserInfo(this.friendUserInfo, onlyRefrushPrint);
                } else {
                    ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                }
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
            }
        }, response -> {
            if (BaseResponse.checkContent(response)) {
                FriendUserInfo friendUserInfoNew = response.getContent();
                // The update event is posted only when the saved copy differs. The new copy is
                // saved either way.
                if (FriendUserInfoDBUtils.isFriendUserInfoUpdate(friendUserInfoNew)) {
                    EventBus.getDefault().post(new EventUpdateFriendInfo(friendUserInfoNew));
                }
                FriendUserInfoDBUtils.saveFriendUserInfo(friendUserInfoNew);
            }
        }, (status, message) -> {

            // 请求本地数据库尝试展示
            @SuppressWarnings("ConstantConditions")
            FriendUserInfo localFriendInfo = FriendUserInfoDBUtils.loadFriendUserInfo(userId);
            // With no local copy, the error message is shown as a toast and the hosting activity
            // is closed.
            if (localFriendInfo == null) {
                // 本地也没有,直接给报错提示
                ToastWrapper.showToast(message);
                fragment.getActivity().finish();
            } else {
                this.friendUserInfo = localFriendInfo;
                fragment.showUserInfo(this.friendUserInfo, onlyRefrushPrint);
            }

        });
    }

    /**
     * 界面点击消息列表按钮
     */
    public void openMessage() {
        ActWrapper.startActivity(fragment.getActivity(), CircleMessageActivity.class);
        // The read event is posted right after the message page starts. Then a statistics event is
        // sent, and last an event that clears the message count.
        EventBus.getDefault().post(new EventReadStoryMessages());
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open_message");
        // 消息数置0
        EventBus.getDefault().post(new EventCleanCircleMessages());
    }

    /**
     * 点击动态数
     */
    public void startCircleUserWorkListActivity(Long userId) {
        // The userId parameter hides the field of the same name, so the caller's value is the one
        // used.
        CircleUserWorkListActivity.enter(fragment.getActivity(), userId, CircleUserWorkListActivity.SOURCE_CIRCLE_LIST, -1);
    }

    /**
     * 开启底部栏
     */
    public void openPublish() {
        PublishDialogHelper.getInstance().openPublish(fragment.getActivity());
    }


    public void openCamera(){
        PermissionWrapper.checkAndRequestPermission(fragment.getActivity(), PhotoWrapper.CAMERA_PERMISSIONS, isSuccess -> {
            // Objects.equals treats a null result the same as a denial, so the camera only opens
            // on an explicit true.
            if (Objects.equals(isSuccess, true)) {
                showCamera();
            }
        });
    }

    public void showCamera() {
        // Asks for a single compressed item. The STORY_UUID tag on the request lets the observer
        // recognise the result.
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;
        PhotoWrapper.getInstance().startOperate(1, fragment.getActivity(), param, STORY_UUID);

    }


    /**
     * 相机操作的结果，成功时进入快速发布页
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        // Accepts camera, album or combined results with at least one media item and a matching
        // tag. Only the first item is sent on.
        if ((type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) && localMedias != null
                && !localMedias.isEmpty() && TextUtils.equals(chooseUUID, STORY_UUID)) {
            QuickPublishActivity.jump(fragment.getActivity(), localMedias.get(0));
        }
    };


    public void onDestroy() {
        // Unregisters the observer added in the constructor, so later photo results no longer
        // reach this controller.
        PhotoWrapper.getInstance().unregisterObserver(observer);

    }
}
