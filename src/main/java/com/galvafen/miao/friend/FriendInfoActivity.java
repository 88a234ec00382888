/*
 * Shows another user's profile card and lets the viewer chat, add, accept, delete, block, report
 * or rename them. The card is fetched from the friend API, with the locally cached card as a
 * fallback when the request fails. Every fetch ends in updateByUserInfo, which fills the views and
 * shows or hides actions based on friendship, self and a pending application. The activity
 * subscribes to EventBus from onCreate to onDestroy so that friend add or delete events for the
 * shown user trigger a reload. Remark edits go through EditTextActivity and come back via
 * onActivityResult.
 */
package com.galvafen.miao.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.AddFriendService;
import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.homepage.BlackFriendUtil;
import com.galvafen.miao.homepage.message.UpdateFriendRemark;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.view.KeyValueView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendBlack;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.business.friend.FriendModify;
import com.galvafen.mini.api.business.friend.FriendOperate;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.event.friend.EventAddFriend;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.FriendUserInfoDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendInfoActivity extends BaseFloatActivity {

    /**
     * Open-source codes passed to enter(); they only pick the statistics label in reportEvent and
     * the back-instead-of-jump behaviour in chat().
     */
    public static final int SOURCE_FRIEND_LIST = 0;
    public static final int SOURCE_FRIEND_ADD = 1;
    public static final int SOURCE_CHAT = 2;

    public static final int SOURCE_CIRCLE_LIST = 3;

    /**
     * Request code that ties the EditTextActivity result back to modifyFriend in onActivityResult.
     */
    private static final int REQUEST_CODE_REMARK = 21;

    private static final String KEY_FRIEND_INFO_ID = "KeyFriendInfoId";
    private static final String KEY_OPEN_SOURCE = "KeyOpenSource";


    private CircleImagesAdapter imagesAdapter;
    /**
     * Set by either loadFriendInfo callback. It stays null until a load completes, so most click
     * handlers depend on a load having finished first.
     */
    private FriendUserInfo userInfo;
    /**
     * Pending friend application for the shown user. It is only loaded when viewing someone else,
     * and it is cleared by the friend events so a stale application cannot bring back the
     * pass-verify button.
     */
    private FriendApplyInfo applyInfo;
    /**
     * Seeded from the intent, then overwritten with the id carried by the loaded card.
     */
    private Long userId;
    /**
     * Defaults to SOURCE_FRIEND_LIST, matching the default in the intent read.
     */
    private int source = 0;

    private ImageView imvAvatar;
    private TextView tvUserName;
    private TextView tvNickName;
    private TextView tvLocation;
    private TextView tvDesc;
    private View viewChat;
    private View viewComplain;
    private View viewRemark;
    private View viewCircle;
    private View viewBlack;
    private KeyValueView kvvCircle;
    private TextView tvDelete;
    private TextView tvAddFriend;
    private RecyclerView rvCircles;

    /**
     * Used as the GridLayoutManager span count, so a vertical grid puts 5 images side by side in
     * each row.
     */
    private static final int DEFAULT_CIRCLE_IMAGE_ROWS = 5;


    /**
     * Both extras are required by onCreate. A missing id reads back as -1 and closes the screen.
     */
    public static void enter(Activity activity, Long userId, int source) {
        Intent intent = new Intent(activity, FriendInfoActivity.class);
        intent.putExtra(KEY_FRIEND_INFO_ID, userId);
        intent.putExtra(KEY_OPEN_SOURCE, source);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);

        // The -1 default marks a missing extra. The Long is unboxed for the comparison below.
        Long userId = getIntent().getLongExtra(KEY_FRIEND_INFO_ID, -1);
        if (userId == -1) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }
        this.userId = userId;
        source = getIntent().getIntExtra(KEY_OPEN_SOURCE, 0);
        // Registered only after the id check, and before the load, so friend events posted while
        // the request is in flight still reach this screen.
        EventBus.getDefault().register(this);
        initViews();
        // A local application lookup is only requested when the shown user is not the signed-in
        // user.
        loadFriendInfo(userId, !Objects.equals(this.userId, UserInfoManager.getInstance().userId()));
        reportEvent();
    }

    /**
     * Maps source to a statistics label. Unknown values fall through the leading default into the
     * friend-list case, so a source of 7 reports "friend_list".
     */
    private void reportEvent() {
        Map<String, String> params = new HashMap<>();
        String openSource;
        switch (source) {
            default:
            case SOURCE_FRIEND_LIST:
                openSource = "friend_list";
                break;
            case SOURCE_CHAT:
                openSource = "chat";
                break;
            case SOURCE_FRIEND_ADD:
                openSource = "friend_add";
                break;
            case SOURCE_CIRCLE_LIST:
                openSource = "circle_list";
                break;
        }
        params.put("opened_source", openSource);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_opened",
                params);
    }

    /**
     * Builds a card request for userId and hands three callbacks to Api.load: one to display the
     * result, one to cache it, and one for failure.
     */
    private void loadFriendInfo(Long userId, boolean queryLocal) {
        FriendCard.Request request = new FriendCard.Request();
        request.userId = userId;
        Api.load(this, Api.api(IFriendApi.class).getFriendUserInfo(request.toMap()),
                friendInfoResponse -> {
                    // Both a failed content check and a null body end in the same empty-response
                    // toast. In those cases the views are left as they are.
                    if (BaseResponse.checkContent(friendInfoResponse)) {
                        FriendUserInfo info = friendInfoResponse.getContent();
                        if (info != null) {
                            userInfo = info;
                            this.userId = info.getUserId();
                            if (queryLocal) {
                                applyInfo = FriendDBUtils.queryApplyInfo(this.userId);
                            }
                            updateByUserInfo();
                        } else {
                            ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                        }
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.server_return_empty));
                    }
                },
                fromNetFriendInfoResponse -> {
                    if (BaseResponse.checkContent(fromNetFriendInfoResponse)) {
                        FriendUserInfo info = fromNetFriendInfoResponse.getContent();
                        // An EventUpdateFriendInfo is posted only when the DB helper reports the
                        // card differs from what is stored. The card is saved either way.
                        if (FriendUserInfoDBUtils.isFriendUserInfoUpdate(info)) {
                            EventBus.getDefault().post(new EventUpdateFriendInfo(info));
                        }
                        FriendUserInfoDBUtils.saveFriendUserInfo(info);
                    }
                }, (status, message) -> {
                    // Fall back to the cached info when the request fails
                    FriendUserInfo localInfo = FriendUserInfoDBUtils.loadFriendUserInfo(userId);
                    // With neither the network nor the cache able to supply a card, there is
                    // nothing to show, so the screen closes.
                    if (localInfo == null) {
                        finish();
                        return;
                    }
                    userInfo = localInfo;
                    this.userId = localInfo.getUserId();
                    if (queryLocal) {
                        applyInfo = FriendDBUtils.queryApplyInfo(this.userId);
                    }
                    updateByUserInfo();
                });
    }

    private void initViews() {
        imvAvatar = findViewById(R.id.imv_avatar);
        tvUserName = findViewById(R.id.tv_user_name);
        tvNickName = findViewById(R.id.tv_user_nickname);
        tvLocation = findViewById(R.id.tv_city);
        tvDesc = findViewById(R.id.tv_desc);
        tvDelete = findViewById(R.id.tv_delete);
        tvAddFriend = findViewById(R.id.tv_add_friend);
        viewChat = findViewById(R.id.view_chat);
        viewComplain = findViewById(R.id.kvv_complain);
        viewRemark = findViewById(R.id.kvv_remark);
        viewCircle = findViewById(R.id.view_circle);
        kvvCircle = findViewById(R.id.kvv_circle);
        rvCircles = findViewById(R.id.rv_circles);
        // Images are arranged in DEFAULT_CIRCLE_IMAGE_ROWS columns with 8dp spacing, and no
        // spacing at the outer edge.
        rvCircles.setLayoutManager(new GridLayoutManager(this, DEFAULT_CIRCLE_IMAGE_ROWS));
        rvCircles.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(8), false));
        imagesAdapter = new CircleImagesAdapter();
        // Stable ids let the adapter keep item views across setNewData calls when a reload
        // delivers the same works.
        imagesAdapter.setHasStableIds(true);
        rvCircles.setAdapter(imagesAdapter);
        // The circle row title differs depending on whether the viewer is looking at their own
        // profile. It is compared against the intent id because no card has loaded yet.
        String title = RWrapper.getString(Objects.equals(UserInfoManager.getInstance().userId(),
                userId) ? R.string.circle_name_mine : R.string.circle_name);
        kvvCircle.setKeyText(title);
        addListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addListener() {
        findViewById(R.id.kvv_complain).setOnClickListener(view -> complain());
        findViewById(R.id.kvv_black).setOnClickListener(view -> black());
        findViewById(R.id.view_chat).setOnClickListener(view -> chat());
        findViewById(R.id.tv_delete).setOnClickListener(view -> showDeleteFriendDialog());
        findViewById(R.id.tv_add_friend).setOnClickListener(view -> addFriend());
        findViewById(R.id.kvv_remark).setOnClickListener(view -> modifyRemark());
        viewCircle.setOnClickListener(view -> openFriendCircle());
        // Taps on the image grid open the circle as well
        rvCircles.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                viewCircle.performClick();
            }
            return false;
        });

        imvAvatar.setOnClickListener(view -> previewHeader());
    }

    private void openFriendCircle() {
        CircleUserWorkListActivity.enter(this, userId, 0, -1);
    }

    /**
     * Without a loaded card or a photo there is nothing to preview, so taps are ignored.
     */
    private void previewHeader() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPhoto())) {
            return;
        }

        PhotoOperateParam param = new PhotoOperateParam();
        ArrayList<String> paths = new ArrayList<>();
        Map<String, String> previewThumbMap = new HashMap<>();
        // The full-size URL is the preview source, and a 70dp-square variant of the same URL is
        // registered as its thumbnail. This matches the size used to load the avatar.
        String path = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
        paths.add(path);
        int size = DensityUtil.dp2px(70);
        previewThumbMap.put(path, AliOssTokenInfo.generateSizeUrl(path, size, size));
        param.previewPaths = paths;
        param.previewIndex = 0;
        param.previewThumbMap = previewThumbMap;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW, this,
                param, null);
    }

    /**
     * Two paths. A pending, unexpired application (isPass 0) is accepted through passApply.
     * Otherwise a new request is sent through AddFriendService.
     */
    private void addFriend() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add");
        if (applyInfo != null && Objects.equals(applyInfo.getIsPass(), 0) &&
                !FriendUtils.isApplyOverdue(applyInfo)) {
            FriendOperate.Request request = new FriendOperate.Request();
            request.id = applyInfo.getId();
            Api.load(this, Api.api(IFriendApi.class, request).passApply(request), friendOperateResponse -> {
                if (BaseResponse.checkContent(friendOperateResponse)) {
                    // On acceptance the local application row is removed and the buttons swap
                    // immediately. The EventNewFriend posted next is also received by this
                    // activity, which reloads the card without the application.
                    FriendDBUtils.deleteFriendApply(applyInfo.getId());
                    findViewById(R.id.tv_add_friend).setVisibility(View.GONE);
                    findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventNewFriend(friendOperateResponse.getFriendId()));
                }
            }, fromNetFuncResponse -> {
                if (BaseResponse.checkContent(fromNetFuncResponse)) {
                    // This callback marks the application as passed in the local DB, while the
                    // display callback above deletes it by the same id.
                    FriendDBUtils.passFriendApply(applyInfo.getId());
                }
            }, (status, message) -> ToastWrapper.showToast(message));

        } else {
            AddFriendService.getInstance().addFriend(this, userInfo, response -> {
                EventBus.getDefault().post(new EventAddFriend(userId));
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_success));
            });
        }
    }

    private void showDeleteFriendDialog() {
        // Deletion only runs from the dialog's confirm action; dismissing the dialog does nothing.
        DialogWrapper.Builder.with(this)
                .content(RWrapper.getString(R.string.friend_delete_hint))
                .title(RWrapper.getString(R.string.plusone_tip))
                .sureText(RWrapper.getString(R.string.friend_delete))
                .sureAction(view -> deleteFriend())
                .show();
    }

    private void deleteFriend() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_delete");
        FriendOperate.Request request = new FriendOperate.Request();
        // The friend's user id is sent as the request id here, whereas passApply sends the
        // application id.
        request.id = userId;

        Api.load(this, Api.api(IFriendApi.class, request).deleteFriend(request),
                friendResponse -> {
                    if (BaseResponse.checkStatus(friendResponse)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.friend_delete_success));
                        EventBus.getDefault()
                                .post(new EventDeleteFriend(userId));
                        // Besides the delete event, an UpdateFriendRemark with a null remark is
                        // posted for this user. The screen then closes, so its own delete-event
                        // handler has no lasting effect.
                        EventBus.getDefault().post(new UpdateFriendRemark(null, userId, 0));
                        finish();
                    }
                }, fromNetFuncResponse -> {
                    if (BaseResponse.checkStatus(fromNetFuncResponse)) {
                        // The cached friend row and any applications from this user are removed
                        // together.
                        FriendDBUtils.deleteFriend(userId);
                        FriendDBUtils.deleteFriendApplyByUserId(userId);
                    }
                }, (status, message) -> ToastWrapper.showToast(message));
    }

    private void chat() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_chat");
        // When opened from a chat, going back returns to that chat instead of stacking a second
        // chat screen.
        if (source == SOURCE_CHAT) {
            onBackPressed();
        } else if (userInfo != null) {
            ChatActivity.jump(this, userId, userInfo.getSessionId(), -1);
        }
    }

    private void black() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add_black");
        FriendBlack.Request request = new FriendBlack.Request();
        request.targetUserId = userId;

        Api.load(this, Api.api(IFriendApi.class, request).addBlack(request), friendResponse -> {
            if (BaseResponse.checkStatus(friendResponse)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_black_success));
                // Looked up here, since viewBlack is assigned only once the card has loaded.
                findViewById(R.id.kvv_black).setVisibility(View.GONE);
                // The block is recorded locally only after the server confirms it.
                BlackFriendUtil.blackStatusLocalRecord(true, userId);
            }
        });
    }

    private void modifyRemark() {
        if (userInfo == null) {
            return;
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_remark");
        String title = RWrapper.getString(R.string.friend_remark);
        // The editor is prefilled with whatever name is currently shown: the remark if set,
        // otherwise the nickname.
        String oldName = userInfo.getNickName();
        if (!TextUtils.isEmpty(userInfo.getRemark())) {
            oldName = userInfo.getRemark();
        }
        EditTextActivity.enter(this, title, oldName, title, 15,
                false, REQUEST_CODE_REMARK);
    }

    private void complain() {
        ComplainActivity.enterFriend(this, userId, 0L, -1);
    }

    private void updateByUserInfo() {
        updateNickname();
        // The "nickname" line is only shown when a remark replaces the nickname in the title.
        // Otherwise it would repeat the title.
        tvNickName.setText(RWrapper.getString(R.string.friend_nickname, userInfo.getNickName()));
        tvNickName.setVisibility(TextUtils.isEmpty(userInfo.getRemark()) ? View.GONE : View.VISIBLE);

        String location = userInfo.getCity();
        if (!TextUtils.isEmpty(location)) {
            tvLocation.setText(location);
            tvLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setVisibility(View.GONE);
        }

        String desc = userInfo.getDescription();
        tvDesc.setText(desc);
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        // For a pending, unexpired application the add button is relabelled to pass-verify. Its
        // visibility is decided again further down by the friend and self checks, while the label
        // stays.
        if (applyInfo != null && Objects.equals(applyInfo.getIsPass(), 0) &&
                !FriendUtils.isApplyOverdue(applyInfo)) {
            tvAddFriend.setVisibility(View.VISIBLE);
            tvAddFriend.setText(getString(R.string.friend_pass_verify));
        }

        String path = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
        int size = DensityUtil.dp2px(70);
        path = AliOssTokenInfo.generateSizeUrl(path, size, size);
        // The current drawable is used as placeholder so a reload does not flash an empty avatar.
        // Load failures show the default avatar.
        GlideApp.with(BaseApp.getInstance())
                .load(path)
                .dontAnimate()
                .placeholder(imvAvatar.getDrawable())
                .circleCrop()
                .error(R.drawable.icon_default_avatar_title)
                .into(imvAvatar);

        boolean isFriend = Objects.equals(userInfo.getFriend(), 1);
        tvDelete.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        viewRemark.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        // The add button is hidden both for existing friends and on one's own profile.
        tvAddFriend.setVisibility(isFriend || isSelf() ? View.GONE : View.VISIBLE);
        // Looked up here rather than in initViews. It is hidden on every refresh regardless of
        // friendship.
        viewBlack = findViewById(R.id.kvv_black);
        viewBlack.setVisibility(View.GONE);
        viewChat.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        viewComplain.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        updateCircleImages();
    }

    private void updateCircleImages() {
        List<WorkObj> imageUrls = userInfo.getWorkObject();
        // A null or empty work list hides the grid, and the adapter keeps whatever data it held
        // before.
        if (imageUrls == null || imageUrls.isEmpty()) {
            rvCircles.setVisibility(View.GONE);
            return;
        }

        rvCircles.setVisibility(View.VISIBLE);
        WorkObjDBUtils.transferWorkObjMemory(imageUrls, null);
        imagesAdapter.setNewData(imageUrls);
    }

    private boolean isSelf() {
        // Uses the current userId, which may have been replaced by the id from the loaded card.
        return Objects.equals(userId, UserInfoManager.getInstance().userId());
    }

    /**
     * The title prefers the remark over the nickname. For nickname "Tom" with remark "Tommy",
     * "Tommy" is shown.
     */
    private void updateNickname() {
        String showName = userInfo.getNickName();
        String remark = userInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            showName = remark;
        }
        tvUserName.setText(showName);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteFriend event) {
        // Only events for the user on screen matter. Clearing applyInfo and passing false keeps a
        // used-up application from resurfacing after the reload.
        if (Objects.equals(event.userId, userId)) {
            applyInfo = null;
            loadFriendInfo(userId, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriend event) {
        if (Objects.equals(event.userId, userId)) {
            applyInfo = null;
            loadFriendInfo(userId, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or one that returns no data leaves the remark unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_REMARK)  {
            String remark = EditTextActivity.getValueFromData(data);
            modifyFriend(remark);
        }
    }

    private void modifyFriend(String newName) {
        // Empty input and an unloaded card are ignored. Clearing a remark is therefore not
        // possible through this path.
        if (TextUtils.isEmpty(newName) || userInfo == null) {
            return;
        }

        String oldNickName = userInfo.getNickName();
        String oldRemark = userInfo.getRemark();
        if (!TextUtils.isEmpty(oldRemark)) {
            oldNickName = oldRemark;
        }
        // Skips the request when nothing changed. With nickname "Tom", no remark, and input "Tom",
        // this returns without a call.
        if (Objects.equals(newName, oldNickName)) {
            return;
        }

        // The remark is applied to the view and the local cache before the request is sent, so the
        // title updates right away.
        userInfo.setRemark(newName);
        updateNickname();
        FriendUserInfoDBUtils.saveFriendUserInfo(userInfo);
        FriendModify.Request request = new FriendModify.Request();
        request.id = userInfo.getUserId();
        request.friendRemark = newName;
        Api.load(this, Api.api(IFriendApi.class, request).modify(request),
                response -> {
                    // Other screens are told of the new remark only after the server accepts it.
                    if (BaseResponse.checkStatus(response)) {
                        EventBus.getDefault()
                                .post(new EventUpdateFriendInfo(userInfo));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so a destroyed activity no longer receives friend
        // events.
        EventBus.getDefault().unregister(this);
    }
}
