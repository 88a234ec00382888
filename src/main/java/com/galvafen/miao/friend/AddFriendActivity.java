/*
 * Shows the current user's incoming friend applications and lets the user accept an application,
 * swipe it away, or open the applicant's posts. It can also share an invite link through WeChat or
 * QQ. The list is always drawn from the local database: server fetches are saved there, and
 * loadLocalApplyList then turns the rows into NavFriendItem objects for the adapter. Accept and
 * ignore requests go to the server first, and the local database is written only after a
 * successful response. EventBus events for new friends, deleted friends and cleared circles keep
 * the list in step, so the registration in onCreate must stay paired with the unregister in
 * onDestroy.
 */
package com.galvafen.miao.friend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.wechat.WeChatWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.view.ShareContentView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.provider.Supplier;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleCleanCircleEvent;
import com.galvafen.mini.api.business.friend.FriendOperate;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.FriendDBUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddFriendActivity extends BaseFloatActivity {

    /**
     * Created in initViews; every later callback assumes initViews has already run.
     */
    private NavFriendAdapter adapter;

    /**
     * Current user's profile; it stays null until the cache or the async lookup returns, and
     * openShare does nothing while it is null.
     */
    private UserInfo userInfo;
    /**
     * Avatar used as the share thumbnail; getUserPhoto fills it asynchronously, share swaps in the
     * bundled logo if it is still null, and onDestroy recycles it only when it is that decoded logo.
     */
    private Bitmap shareBitmap;
    /**
     * True while shareBitmap holds the logo decoded here rather than a bitmap owned by Glide.
     */
    private boolean shareBitmapOwned;
    /**
     * Id returned by the dialog builder, so the cancel and share paths dismiss the same dialog.
     */
    private String dialogUuid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        // Pairs with the unregister in onDestroy; until then the three onMessageEvent handlers
        // receive events on the main thread.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches with a loading indicator every time the screen comes back to the foreground,
        // so applications that arrived meanwhile appear.
        loadApplyFromServer(true);
    }

    private void initViews() {
        //状态栏字样变黑色
        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg)
                .keyboardEnable(true)
                .init();

        RecyclerView recyclerView = findViewById(R.id.rv_friend_apply);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(this));
        // With no item animator, changes such as the pass button state are redrawn without
        // animation.
        recyclerView.setItemAnimator(null);
        adapter = new NavFriendAdapter(R.layout.item_add_friend);
        adapter.setHasStableIds(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.happy_null_success));
        adapter.setEmptyView(emptyView);
        // Enables the swipe menu that exposes the delete action handled below.
        adapter.setCanLeftSwipe(true);
        recyclerView.setAdapter(adapter);
        // Tapping a row opens the applicant's post list; rows without application info ignore the
        // tap.
        adapter.setOnItemClickAction((integer, navFriendItem) -> {
            FriendApplyInfo applyInfo = navFriendItem.getApplyInfo();
            if (applyInfo != null)
                CircleUserWorkListActivity.enter(this,
                        applyInfo.getUserId(), applyInfo.getName(), applyInfo.getIcon(), 1, -1);
        });
        // Only the pass button is handled, and the item is looked up by position in the adapter's
        // current data.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.btn_pass) {
                NavFriendItem navFriendItem = adapter.getData().get(position);
                // An overdue application cannot be accepted, so the tap does nothing.
                if (FriendUtils.isApplyOverdue(navFriendItem.getApplyInfo()))
                    return;
                FriendApplyInfo apply = navFriendItem.getApplyInfo();
                // Only applications whose isPass is 0 are sent; passApply sets it to 1 on success,
                // so a second tap on an accepted row is ignored.
                if (apply == null || !Objects.equals(apply.getIsPass(), 0))
                    return;
                passApply(apply);
            }
        });
        adapter.setOnDeleteAction((integer, navFriendItem) -> {
            List<NavFriendItem> data = adapter.getData();
            // Guards against a stale position; with 3 rows, position 3 returns without touching
            // anything.
            if (data.isEmpty() || integer >= data.size()) return;
            // The row's swipe menu is reset before the row is removed, which clears its open
            // state.
            EasySwipeMenuLayout swipeMenuLayout = adapter.swipeMenuLayout(integer);
            if (swipeMenuLayout != null) {
                swipeMenuLayout.resetStatus();
            }
            // The row is removed at once, before the server replies; on failure the error is only
            // toasted and the row is not restored.
            adapter.remove(integer);
            ignoreApply(navFriendItem.getApplyInfo());
        });

        // Starts loading the avatar early so the bitmap is ready by the time a share happens.
        getUserInfo();
    }

    // 从服务器拉取申请列表并保存到本地，成功或失败后都刷新本地列表
    private void loadApplyFromServer(boolean showLoading) {
        BasePage.Request body = new BasePage.Request();
        // Requests only the first page, with up to 100 applications; later pages are never
        // requested.
        body.page = 1;
        body.rows = 100;
        // A null action means no loading UI, which the event-driven refresh uses.
        Api.LoadingAction loadAction = showLoading ? Supplier.getInstance().getByClazz(Api.LoadingAction.class) : null;
        Api.load(this, Api.api(IFriendApi.class)
                        .applyList(body.toMap()),
                loadAction,
                response -> {
                    // This callback refreshes the list from the database, while the next one saves
                    // the fetched page into it.
                    if (BaseResponse.checkContent(response)) {
                        loadLocalApplyList();
                    }
                },
                response -> {
                    // Only a response with content is saved, and the page list is written as
                    // returned.
                    if (BaseResponse.checkContent(response, false)) {
                        BasePage.Response pageResponse = response.getContent();
                        List<FriendApplyInfo> applies = pageResponse.getList();
                        FriendDBUtils.saveFriendApplies(applies);
                    }
                }, (status, msg) -> {
                    // On failure the local list is still loaded, so cached applications stay
                    // visible.
                    LogWrapper.e(TAG, msg);
                    loadLocalApplyList();
                });

    }

    private void passApply(FriendApplyInfo applyInfo) {
        FriendOperate.Request id = new FriendOperate.Request();
        // The request carries only the application id and is passed both to Api.api and as the
        // call body.
        id.id = applyInfo.getId();

        Api.load(this, Api.api(IFriendApi.class, id).passApply(id),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        // This changes the same object the adapter item holds, so
                        // notifyDataSetChanged redraws the row without a reload.
                        applyInfo.setIsPass(1);
                        adapter.notifyDataSetChanged();
                        // This activity also subscribes to EventNewFriend, so the post causes a
                        // silent server refresh here as well as notifying other subscribers.
                        EventBus.getDefault().post(new EventNewFriend(response.getFriendId()));
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        // The local record is marked passed only when the response has content.
                        FriendDBUtils.passFriendApply(applyInfo.getId());
                    }
                }, (code, msg) -> {
                    // On failure the row keeps its pending state and the server message is shown.
                    ToastWrapper.showToast(msg);
                });
    }


    private void loadLocalApplyList() {
        // The database read runs through AsyncDBUtils, and executeSuccess receives its result to
        // update the adapter.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<FriendApplyInfo>>() {

            @Override
            public List<FriendApplyInfo> execute() {
                return FriendDBUtils.loadLocalApply();
            }

            @Override
            public void executeSuccess(List<FriendApplyInfo> applyInfos) {
                List<NavFriendItem> items = FriendUtils.applies2Items(applyInfos);
                ViewUtils.updateLocalDataAdapter(items, AddFriendActivity.this.adapter);
                // This runs only after the loaded items have been handed to the adapter.
                FriendDBUtils.readAllApply();
            }
        });
    }

    private void ignoreApply(FriendApplyInfo applyInfo) {
        FriendOperate.Request id = new FriendOperate.Request();
        id.id = applyInfo.getId();

        // The UI callback is empty because the row was already removed by the delete action.
        Api.load(this, Api.api(IFriendApi.class, id).ignoreApply(id),
                response -> {
                },
                response -> {
                    // Only the response status is checked here, not its content, before the local
                    // record is updated.
                    if (BaseResponse.checkStatus(response)) {
                        FriendDBUtils.ignoreApply(applyInfo);
                    }
                }, (code, msg) -> {
                    ToastWrapper.showToast(msg);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriend event) {
        // 异步从服务器获取最新申请列表
        loadApplyFromServer(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteFriend deleteFriend) {
        Long userId = deleteFriend.userId;
        if (userId == null)
            return;

        List<NavFriendItem> data = adapter.getData();
        Iterator<NavFriendItem> iterator = data.iterator();
        // Iterator.remove lets rows be dropped during the walk; every row from that applicant is
        // removed, not only the first, and each one is also deleted from the database.
        while (iterator.hasNext()) {
            NavFriendItem navFriendItem = iterator.next();
            FriendApplyInfo applyInfo = navFriendItem.getApplyInfo();
            if (applyInfo != null
                    && Objects.equals(applyInfo.getUserId(), userId)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                FriendDBUtils.deleteFriendApply(applyInfo.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleCleanCircleEvent cleanCircleEvent) {
        // The event, its user list and an empty list all return early with no database work.
        if (cleanCircleEvent == null
                || cleanCircleEvent.userIds == null
                || cleanCircleEvent.userIds.isEmpty())
            return;
        for (int i = 0; i < cleanCircleEvent.userIds.size(); i++) {
            // Sets the circle value to 0 for each listed user, then reloads the list once after
            // the loop rather than once per user.
            FriendDBUtils.updateCircle(cleanCircleEvent.userIds.get(i).getUserId(), 0);
        }
        loadLocalApplyList();
    }

    @Override
    protected View titleView() {
        return super.titleView();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_bg));
        titleView.setCenterTitle(RWrapper.getString(R.string.friend_new));
    }

    private void getUserInfo() {
        Long userId = UserInfoManager.getInstance().userId();
        // Tries the synchronous cache first; a null result falls back to the async lookup, and
        // both paths then load the photo.
        userInfo = UserInfoManager.getInstance().getUserInfoSync(userId);
        if (userInfo == null) {
            UserInfoManager.getInstance().getUserInfo(userId, info -> {
                if (info != null) {
                    userInfo = info;
                    getUserPhoto(userInfo);
                }
            });
        } else {
            getUserPhoto(userInfo);
        }
    }

    private void getUserPhoto(UserInfo userInfo) {
        if (userInfo != null) {
            String iconUrl = userInfo.getPhoto();
            // The photo URL goes through transferUrl before loading, the same transform share
            // applies to the QQ image list.
            String logoUrl = AliOssTokenInfo.transferUrl(iconUrl);
            // Glide is bound to the application context, so the load is not tied to this
            // activity's lifecycle; the result is only stored in shareBitmap.
            Glide.with(BaseApp.getInstance())
                    .asBitmap()
                    .load(logoUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareBitmap = resource;
                            shareBitmapOwned = false;
                        }
                    });
        }

    }

    private void openShare() {
        // Without the user's profile there is nothing to share, so no dialog opens.
        if (userInfo == null) return;
        ShareContentView shareContentView = new ShareContentView(this);
        dialogUuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                .customView(shareContentView)
                .show();
        shareContentView.setCancelAction(o -> {
            DialogWrapper.getInstance().dismiss(dialogUuid);
        });
        // The chosen share value is passed to share unchanged.
        shareContentView.setShareAction(shareType -> {
            share(shareType);
        });
    }

    private void share(Integer shareType) {
        String title = RWrapper.getString(R.string.add_friend_share_content);
        OnNextAction<JSONObject> qqSuccess = ok -> {
            ToastWrapper.showToast(R.string.share_success);
        };
        OnNextAction<String> qqFail = fail -> {
            LogWrapper.e(TAG, " qq share fail >>" + fail);
            ToastWrapper.showToast(R.string.share_fail);
        };
        OnNextAction<Boolean> wxResult = success -> {
            if (Objects.equals(success, true)) {
                ToastWrapper.showToast(R.string.share_success);
            } else {
                ToastWrapper.showToast(R.string.share_fail);
            }
        };
        OnNextAction<Object> qqCancel = item -> {
        };
        // The profile is read without a null check because openShare returns before the dialog
        // appears when userInfo is null.
        String iconUrl = userInfo.getPhoto();
        String logoUrl = AliOssTokenInfo.transferUrl(iconUrl);

        ArrayList<String> urls = new ArrayList<>();
        urls.add(logoUrl);

        String friendUrl = "https://api.app.example";
        // The current user id is the last path segment, so user id 42 ends the link with
        // invite/1/42.
        String url = String.format(Locale.getDefault(),
                "%s/platform/friend/invite/1/%d",
                friendUrl,
                UserInfoManager.getInstance().userId());

        String name = userInfo.getNickName();
        // If the avatar has not finished loading, the bundled share logo is decoded instead, so
        // WeChat always gets a thumbnail.
        if (shareBitmap == null) {
            Resources resources = getResources();
            shareBitmap = BitmapFactory.decodeResource(
                    resources, R.mipmap.icon_share_logo);
            shareBitmapOwned = true;
        }
        // Values 0 and 1 go to WeChat with the value passed through; 3 and 4 go to QQ with the
        // avatar URL list; any other value shares nothing.
        switch (shareType) {
            case 0:
            case 1:
                WeChatWrapper.getInstance().shareWeb(shareType, url, name, title, shareBitmap, wxResult);
                break;
            case 3:
            case 4:
                QQWrapper.getInstance().share(shareType, AddFriendActivity.this,
                        name, title, url, urls,
                        qqSuccess, qqFail, qqCancel);
                break;
            default:
                break;
        }
        // The dialog closes after any choice, including values that shared nothing.
        DialogWrapper.getInstance().dismiss(dialogUuid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so the handlers never touch the adapter after destruction.
        EventBus.getDefault().unregister(this);
        // The isRecycled check avoids a second recycle, and the field is cleared afterwards.
        if (shareBitmap != null && shareBitmapOwned
                && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }
}
