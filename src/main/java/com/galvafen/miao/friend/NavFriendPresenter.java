/*
 * Loads the user's friend list, either from the server through GetFriendListService or from the
 * local database, sorts it and hands it to the fragment as NavFriendItem rows. The server result
 * is also kept in allFriends, which searchFriends filters by name. getUserInfo resolves the
 * current user and preloads their photo as shareBitmap. openShare needs that user to be loaded
 * first and stores the dialog id that share later dismisses. onDestroy releases the bitmap.
 */
package com.galvafen.miao.friend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.wechat.WeChatWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.GetFriendListService;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.view.ShareContentView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.FriendDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class NavFriendPresenter implements INavFriendContact.INavFriendPresenter<NavFriendItem> {
    private static final String TAG = NavFriendPresenter.class.getName();

    private int page = 1;

    private String dialogUuid;

    private NavFriendFragment dataView;
    private Bitmap shareBitmap;
    private UserInfo userInfo;

    /**
     * Source list for searchFriends; only the server load replaces it, so before that a search has
     * nothing to filter.
     */
    private List<FriendInfo> allFriends = new ArrayList<>();
    /**
     * Reused buffer for filtered results; it is cleared on each non-empty search and the same
     * instance is passed to the view.
     */
    private List<FriendInfo> searchFriends = new ArrayList<>();

    public NavFriendPresenter(NavFriendFragment dataView) {
        this.dataView = dataView;

    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadServerData(final boolean clearData, boolean showRefreshProgress) {
        GetFriendListService.getInstance().loadServerData(friendInfos -> {
            if (friendInfos != null) {
                // allFriends points at the same list that is sorted on the next line, so it also
                // ends up sorted.
                allFriends = friendInfos;
                Collections.sort(friendInfos);
                dataView.loadSuccess(clearData, FriendUtils.convert2Items(friendInfos), true);
            } else {
                // A null result still reaches the view with a null item list, so the fragment
                // finishes its loading state.
                dataView.loadSuccess(clearData, null, true);
            }
        });
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<FriendInfo>>() {
            @Override
            public List<FriendInfo> execute() {
                return FriendDBUtils.loadMyFriend(Integer.MAX_VALUE);
            }

            @Override
            public void executeSuccess(List<FriendInfo> dbFriends) {
                // A local load restarts paging at the first page before the rows replace the
                // view's data.
                page = 1;
                Collections.sort(dbFriends);
                dataView.loadLocalData(FriendUtils.convert2Items(dbFriends));
                dataView.setRefreshing(false);
                dataView.scrollTop();
            }
        });
    }

    @Override
    public void clickItem(NavFriendItem item) {
        FriendInfo friendInfo = item.getFriendInfo();
        if (friendInfo != null) {
            CircleUserWorkListActivity.enter(dataView.getActivity(), friendInfo.getFriendId(), friendInfo.getName(), friendInfo.getIcon(), 0, -1);
        }
    }

    @Override
    public void getUserInfo() {
        Long userId = UserInfoManager.getInstance().userId();
        userInfo = UserInfoManager.getInstance().getUserInfoSync(userId);
        if (userInfo == null) {
            // The lambda parameter shadows the field, so the field is set through this.userInfo
            // once the asynchronous lookup returns a user.
            UserInfoManager.getInstance().getUserInfo(userId, userInfo -> {
                if (userInfo != null) {
                    this.userInfo = userInfo;
                    getUserPhoto(this.userInfo);
                }
            });
        } else {
            getUserPhoto(userInfo);
        }
    }


    @Override
    public void openShare() {
        // Nothing opens until getUserInfo has produced a user, because share reads the nickname
        // and photo from it.
        if (userInfo != null) {
            ShareContentView shareContentView = new ShareContentView(dataView.getActivity());
            // The returned id is kept so both the cancel action and share can dismiss this
            // particular dialog.
            dialogUuid = DialogWrapper.Builder.with(dataView.getActivity()).type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM).customView(shareContentView).show();
            shareContentView.setCancelAction(o -> DialogWrapper.getInstance().dismiss(dialogUuid));
            shareContentView.setShareAction(this::share);
        }
    }

    /**
     * Starts an asynchronous Glide load; until it completes, shareBitmap stays unset and share
     * falls back to the bundled logo.
     */
    private void getUserPhoto(UserInfo userInfo) {
        if (userInfo != null) {
            String logoUrl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
            Glide.with(BaseApp.getInstance()).asBitmap()
                    .load(logoUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Stores a separate copy owned by this presenter rather than the
                            // bitmap Glide manages, which is what onDestroy recycles.
                            shareBitmap = resource.copy(resource.getConfig(), false);
                        }
                    });
        }
    }

    /**
     * Builds one set of share content (nickname as title, fixed description, invite page URL,
     * photo) and sends it to the WeChat or QQ wrapper depending on type.
     */
    private void share(Integer type) {

        String desc = RWrapper.getString(R.string.add_friend_share_content);
        OnNextAction<JSONObject> qqOK = o -> ToastWrapper.showToast(R.string.share_success);
        OnNextAction<String> qqFail = error -> {
            LogWrapper.e(TAG, " qq share fail >>" + error);
            ToastWrapper.showToast(R.string.share_fail);
        };
        OnNextAction<Boolean> wechatOK = success -> {
            if (Objects.equals(success, true)) {
                ToastWrapper.showToast(R.string.share_success);
            } else {
                ToastWrapper.showToast(R.string.share_fail);
            }
        };
        OnNextAction qqCancel = o -> {

        };

        String logoUrl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(logoUrl);

        // The current user id is formatted with %d as the last path segment of the invite page
        // URL.
        String webUrl = String.format(Locale.getDefault(), "%s/platform/friend/invite/1/%d", "https://api.sample.example", UserInfoManager.getInstance().userId());
        String title = userInfo.getNickName();
        if (shareBitmap == null) {
            // If the photo has not finished loading, the bundled share logo is decoded instead.
            shareBitmap = BitmapFactory.decodeResource(dataView.getActivity().getResources(), R.mipmap.icon_share_logo);
        }
        // Types 0 and 1 go to the WeChat wrapper with the bitmap, and 3 and 4 go to the QQ wrapper
        // with the image URL list. Each value is passed through unchanged. Any other value shares
        // nothing, but the dialog is still dismissed below.
        switch (type) {
            case 0:
                WeChatWrapper.getInstance().shareWeb(0, webUrl, title, desc, shareBitmap, wechatOK);
                break;
            case 1:
                WeChatWrapper.getInstance().shareWeb(1, webUrl, title, desc, shareBitmap, wechatOK);
                break;
            case 3:
                QQWrapper.getInstance().share(3, dataView.getActivity(), title, desc, webUrl, imgUrlList, qqOK, qqFail, qqCancel);
                break;
            case 4:
                QQWrapper.getInstance().share(4, dataView.getActivity(), title, desc, webUrl, imgUrlList, qqOK, qqFail, qqCancel);
                break;
            default:
                break;
        }
        DialogWrapper.getInstance().dismiss(dialogUuid);
    }

    @Override
    public void onDestroy() {
        // Recycles only a bitmap that is still live, then clears the field so it is not reused
        // after release.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void searchFriends(String text) {
        // Empty text restores the full list with the flag false. Otherwise names are matched with
        // a case-sensitive substring test. For example, "li" matches "Julia" but not "Lily". Null
        // entries and empty names are skipped.
        if (TextUtils.isEmpty(text)) {
            dataView.searchFriends(allFriends, false);
        } else {
            // With no server list loaded, a non-empty query leaves the view unchanged.
            if (!allFriends.isEmpty()) {
                searchFriends.clear();
                for (int i = 0; i < allFriends.size(); i++) {
                    if (allFriends.get(i) != null && (!TextUtils.isEmpty(allFriends.get(i).getName())) && allFriends.get(i).getName().contains(text)) {
                        searchFriends.add(allFriends.get(i));
                    }
                }
                dataView.searchFriends(searchFriends, true);
            }
        }
    }
}
