/*
 * Backs the friend-selection screen: it loads the friend list from the local database and from the
 * server, hands the converted items to the fragment, filters them by name, and shares an invite
 * link to WeChat or QQ. Both loaders replace allFriends, which searchFriends then filters.
 * getUserInfo must run before openShare, because openShare shows nothing until userInfo is set and
 * share reads it without a check. The avatar that Glide loads is cached in shareBitmap, and
 * onDestroy releases it.
 */
package com.galvafen.miao.chat;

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
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.friend.FriendUtils;
import com.galvafen.miao.friend.INavFriendContact;
import com.galvafen.miao.friend.NavFriendItem;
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
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class SelectFriendPresenter implements INavFriendContact.INavFriendPresenter<NavFriendItem> {

    private static final String TAG = SelectFriendPresenter.class.getName();
    private SelectFriendFragment dataView;
    private int page = 1;
    private int lastLoadPage = 1;
    private int loadedCount = 0;
    /**
     * Latest full friend list. It is replaced, never appended, by whichever load finishes last,
     * and searchFriends reads it as the source to filter.
     */
    public List<NavFriendItem> allFriends = new ArrayList<>();
    /**
     * Reused result buffer, cleared at the start of every search.
     */
    private List<NavFriendItem> searchFriends = new ArrayList<>();
    /**
     * Either a copy of the user's avatar or the bundled share logo. It is recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    private UserInfo userInfo;
    /**
     * Handle of the open share dialog, used both by the cancel action and after sharing to dismiss
     * the same dialog.
     */
    private String dialogUuid;

    public SelectFriendPresenter(SelectFriendFragment dataView) {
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
    public void loadServerData(final boolean isRefresh, boolean showRefreshProgress) {
        // A null or empty server result is ignored, so the view keeps its current list. Deleted
        // friends are checked against the database before conversion.
        GetFriendListService.getInstance().loadServerData(friendInfos -> {
            if (friendInfos != null && !friendInfos.isEmpty()) {
                List<NavFriendItem> navFriendItems = FriendUtils.convert2Items(FriendDBUtils.checkDeleteFriends(friendInfos));
                allFriends = navFriendItems;
                dataView.loadSuccess(isRefresh, navFriendItems, true);
            }
        });

    }

    /**
     * 将当前显示的列表转换为好友信息
     *
     * @return List<FriendInfo>
     */
    private List<FriendInfo> showRemoteData() {
        List<NavFriendItem> showData = dataView.getShowData();
        return FriendUtils.convert2Infos(showData);
    }

    @Override
    public void loadLocalData() {
        // The database query runs through AsyncDBUtils, and executeSuccess then updates the
        // presenter and the view with the result.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<FriendInfo>>() {

            @Override
            public List<FriendInfo> execute() {
                return FriendDBUtils.loadMyFriend(Integer.MAX_VALUE);
            }

            @Override
            public void executeSuccess(List<FriendInfo> data) {
                // Resets paging, replaces the full list, shows it, stops the refresh indicator and
                // scrolls back to the top, in that order.
                page = 1;
                allFriends = FriendUtils.convert2Items(data);
                dataView.loadLocalData(allFriends);
                dataView.setRefreshing(false);
                dataView.scrollTop();
            }
        });
    }

    @Override
    public void clickItem(NavFriendItem navFriendItem) {
        FriendInfo friend = navFriendItem.getFriendInfo();
        // Items that carry no FriendInfo are ignored on click.
        if (friend != null) {
            CircleUserWorkListActivity.enter(dataView.getActivity(), friend.getFriendId(), friend.getName(), friend.getIcon(), 0, -1);
        }
    }

    @Override
    public void getUserInfo() {
        // Tries the synchronous cached lookup first. On a miss it fetches asynchronously and
        // starts the avatar load only once a user arrives. A null user leaves userInfo null, so
        // openShare stays a no-op.
        Long userId = UserInfoManager.getInstance().userId();
        userInfo = UserInfoManager.getInstance().getUserInfoSync(userId);

        if (userInfo == null) {
            UserInfoManager.getInstance().getUserInfo(userId, user -> {

                if (user != null) {
                    userInfo = user;
                    getUserPhoto(userInfo);
                }

            });
        } else {
            getUserPhoto(userInfo);
        }

    }

    @Override
    public void openShare() {
        if (userInfo != null) {
            ShareContentView shareContentView = new ShareContentView(dataView.getActivity());
            // The returned uuid is kept so that both the cancel action and share can dismiss this
            // exact dialog.
            dialogUuid = DialogWrapper.Builder.with(dataView.getActivity())
                    .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                    .customView(shareContentView)
                    .show();
            shareContentView.setCancelAction((aBoolean) -> DialogWrapper.getInstance().dismiss(dialogUuid));
            shareContentView.setShareAction((shareType -> share(shareType)));
        }
    }

    private void getUserPhoto(UserInfo userInfo) {

        if (userInfo != null) {
            String logoUrl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
            Glide.with(BaseApp.getInstance())
                    .asBitmap()
                    .load(logoUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Copies the loaded bitmap into a separate immutable one, so that
                            // recycling shareBitmap in onDestroy does not touch the bitmap Glide
                            // handed over.
                            shareBitmap = resource.copy(resource.getConfig(), false);
                        }
                    });
        }
    }

    /**
     * Precondition: userInfo is non-null. It is reached only through the dialog that openShare
     * shows after checking userInfo.
     */
    private void share(Integer shareType) {
        String content = RWrapper.getString(R.string.add_friend_share_content);

        OnNextAction<JSONObject> okAction = ok -> {
            ToastWrapper.showToast(R.string.share_success);
        };
        OnNextAction<String> failAction = fail -> {
            LogWrapper.e(TAG, " qq share fail >>" + fail);
            ToastWrapper.showToast(R.string.share_fail);
        };

        OnNextAction<Boolean> wxResult = isSuccess -> {
            // Objects.equals treats a null result the same as false, so it shows the failure
            // toast.
            if (Objects.equals(isSuccess, true)) {
                ToastWrapper.showToast(R.string.share_success);
            } else {
                ToastWrapper.showToast(R.string.share_fail);
            }
        };

        OnNextAction qqCancel = cancel -> {
        };
        String logoUrl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
        ArrayList<String> image = new ArrayList<>();
        image.add(logoUrl);
        // Builds the invite link from the current user id; for user id 42 the path ends in
        // /platform/friend/invite/1/42.
        String shareUrl = String.format(Locale.getDefault(), "%s/platform/friend/invite/1/%d", "https://api.sample.example", UserInfoManager.getInstance().userId());
        String userName = userInfo.getNickName();
        // If the avatar has not finished loading, or was recycled, the bundled share logo is used
        // for WeChat.
        if (shareBitmap == null) {
            shareBitmap = BitmapFactory.decodeResource(dataView.getActivity().getResources(), R.mipmap.icon_share_logo);
        }
        // Types 0 and 1 go to WeChat with the bitmap. Types 3 and 4 go to QQ with the avatar URL
        // list instead. Any other value shares nothing.
        switch (shareType) {
            case 0:
                WeChatWrapper.getInstance().shareWeb(0, shareUrl, userName, content, shareBitmap, wxResult);
                break;
            case 1:
                WeChatWrapper.getInstance().shareWeb(1, shareUrl, userName, content, shareBitmap, wxResult);
                break;
            case 3:
                QQWrapper.getInstance().share(3, dataView.getActivity(), userName, content, shareUrl, image, okAction, failAction, qqCancel);
                break;
            case 4:
                QQWrapper.getInstance().share(4, dataView.getActivity(), userName, content, shareUrl, image, okAction, failAction, qqCancel);
                break;
        }
        // The dialog is dismissed whatever the share type, even when nothing was shared.
        DialogWrapper.getInstance().dismiss(dialogUuid);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Nulling the field after recycling makes a later share decode the fallback logo rather
        // than use a recycled bitmap.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void searchFriends(String key) {
        searchFriends.clear();
        // An empty key restores the full list with the flag false.
        if (TextUtils.isEmpty(key)) {
            dataView.searchFriends(allFriends, false);
        } else if (!allFriends.isEmpty()) {
            for (int j = 0; j < allFriends.size(); j++) {
                if (allFriends.get(j)!=null&&!TextUtils.isEmpty(allFriends.get(j).getName())) {
                    if (allFriends.get(j).getName().contains(key)) {
                        searchFriends.add(allFriends.get(j));
                    }
                }

            }
            dataView.searchFriends(searchFriends, true);
        }

    }
}
