/*
 * Runs a keyword search for users and shows the results in a list where each row can open that
 * user's work list or send a friend request. A keyword from the title bar clears the list, and if
 * it is not blank, asks the server for one page of matches. The results are sorted so that friends
 * come first and then replace the adapter data. A friend request sent from this screen, or an
 * add-friend event posted on the event bus, sets apply to 1 on the matching rows so their add
 * button is replaced by a status label.
 */
package com.galvafen.miao.friend;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.AddFriendService;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.StringUtils;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.SearchUser;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.event.friend.EventAddFriend;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.friend.SearchUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserActivity extends BaseFloatActivity {
    /**
     * Every flow here changes or replaces this adapter's data list and then redraws it, so the
     * list is the only record of row state.
     */
    private SearchUserAdapter searchUserAdapter;
    /**
     * The adapter shows this view when its list is empty. searchUserFromServer hides it for a
     * blank keyword, so the screen stays blank instead of showing the not-found message.
     */
    private EmptyView emptyView;
    private SearchFriendView titleView;
    /**
     * Counts searches, so only the response to the latest keyword updates the list.
     */
    private int searchSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        // Paired with unregister in onDestroy, so onMessageEvent only receives events while the
        // activity exists.
        EventBus.getDefault().register(this);
        initViews();
        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected View titleView() {
        titleView = new SearchFriendView(this);
        titleView.setInputAction(text -> searchFriend(text));
        titleView.setCancelAction(o -> {
            // Hides the soft keyboard before finishing so it does not stay open over the previous
            // screen.
            ViewUtils.showSoftInputImplicitly(SearchUserActivity.this,titleView.getContentEditText(),false);
            finish();
        });
        return titleView;
    }

    private void initViews() {

        RecyclerView rvSearchUser = findViewById(R.id.rv_search_user);
        rvSearchUser.setLayoutManager(new NoBugLinearLayoutManager(this));
        searchUserAdapter = new SearchUserAdapter();
        searchUserAdapter.setHasStableIds(true);
        emptyView = new EmptyView(this);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setVisibility(View.INVISIBLE);
        emptyView.setEmptyText(RWrapper.getString(R.string.friend_not_find));
        searchUserAdapter.setEmptyView(emptyView);
        rvSearchUser.setAdapter(searchUserAdapter);
        searchUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is used directly as an index into the adapter's data list.
            SearchUserInfo searchUserInfo = searchUserAdapter.getData().get(position);
            if (searchUserInfo != null) {
                CircleUserWorkListActivity.enter(this,searchUserInfo.getUserId(),1,-1);
            }
        });
        searchUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchUserInfo searchUserInfo = searchUserAdapter.getData().get(position);
            // Only a row whose friend value equals 0 can send a request. A null value fails the
            // check, because Objects.equals(null, 0) is false.
            if (searchUserInfo != null && Objects.equals(searchUserInfo.getFriend(),0)) {
                //符合添加好友条件
                addFriendApply(searchUserInfo);
            }
        });
    }

    /**
     * 打开软键盘
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The 500 ms delay runs every time the window gains focus, so the keyboard reopens
            // after returning from another screen.
            titleView.getContentEditText().postDelayed(() -> {
                titleView.getContentEditText().requestFocus();
                ViewUtils.showSoftInputImplicitly(SearchUserActivity.this, titleView.getContentEditText(),true);
            }, 500L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAddFriend event) {
        List<SearchUserInfo> userInfoList = searchUserAdapter.getData();
        // Every row whose userId matches is marked, not just the first one, and the list is
        // redrawn once after the loop.
        if (userInfoList != null && userInfoList.size() > 0) {
            for (int i=0;i<userInfoList.size();i++) {
                if (Objects.equals(event.userId,userInfoList.get(i).getUserId())) {
                    searchUserAdapter.getData().get(i).setApply(1);
                }
            }
            searchUserAdapter.notifyDataSetChanged();
        }
    }

    private void searchFriend(String keyWords) {
        // Empties the list before the request, so old results do not stay visible while loading or
        // after a blank keyword.
        cleanData();
        searchUserFromServer(keyWords);
    }

    private void cleanData() {
        searchUserAdapter.setNewData(new ArrayList<>());
    }

    public void addFriendApply(SearchUserInfo searchUserInfo) {
        FriendUserInfo friendUserInfo = new FriendUserInfo();
        friendUserInfo.setUserId(searchUserInfo.getUserId());
        AddFriendService.getInstance().addFriend(this, friendUserInfo, response ->{
            ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_success));
            // Setting apply to 1 makes setApply text show the status label instead of the button
            // on the next bind.
            searchUserInfo.setApply(1);
            searchUserAdapter.notifyDataSetChanged();
        });
    }

    private void searchUserFromServer(String keyWords) {
        final int seq = ++searchSeq;
        if (StringUtils.isTextNull(keyWords)) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            SearchUser.Request request = new SearchUser.Request();
            // Only the first page of up to 100 results is requested, and no later pages are
            // loaded.
            request.page = 1;
            request.rows = 100;
            request.keyWords = keyWords;
            // On success with content the list is replaced. The second callback does nothing, and
            // an error is only logged, so the cleared list stays empty.
            Api.load(this, Api.api(IFriendApi.class).searchUser(request.toMap()), null ,response -> {
                if (seq == searchSeq && BaseResponse.checkContent(response, false)) {
                    List<SearchUserInfo> userInfos = response.getContent().getList();
                    // Sorts by the friend flag in descending order, which puts friends (1) before
                    // non-friends (0). This order is what the adapter's divider logic depends on.
                    Collections.sort(userInfos, (o1, o2) -> compareDesc(o1.getFriend(), o2.getFriend()));
                    searchUserAdapter.setNewData(userInfos);
                }
            }, response -> {
            }, (status, message) -> LogWrapper.e(TAG, message));
        }

    }

    public static int compareDesc(@Nullable Integer integer1, @Nullable Integer integer2) {
        // A null value counts as 0. For example, compareDesc(1, 0) returns -1 and compareDesc(0,
        // 1) returns 1, so larger values sort first.
        long value1 = integer1 == null ? 0L : integer1;
        long value2 = integer2 == null ? 0L : integer2;
        return value1 == value2 ? 0 : value1 < value2 ? 1 : -1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard after the default back handling has run.
        ViewUtils.showSoftInputImplicitly(this,titleView.getContentEditText(),false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
