/*
 * Shows the user's block list, fetched from the server on every resume and taken from the local
 * database when the request fails. Every loaded list goes through filterAnonymous, which fills two
 * parallel lists: one with all entries, and one without the entries whose create time is negative,
 * which are treated here as anonymous. A stored preference picks which list the adapter shows. The
 * title's more menu toggles that preference or unblocks every anonymous entry, and the list is
 * then reloaded. initTitleView must set titleView before any load result arrives, because
 * filterAnonymous changes the title's right view.
 */
package com.galvafen.miao.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.MoreOperateItem;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.BlackList;
import com.galvafen.mini.api.business.friend.FriendBlackList;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.friend.BlackListInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.BlackListDBUtils;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseFloatActivity {

    /**
     * Holds every loaded entry in the order the server or database returned it. filterAnonymous
     * clears and refills this list in place rather than replacing it.
     */
    private List<BlackListInfo> blackListInfoListShowAnonymous = new ArrayList<>();
    /**
     * Holds the same entry objects minus those with a create time below zero.
     */
    private List<BlackListInfo> blackListInfoListNoShowAnonymous = new ArrayList<>();

    /**
     * Preference key for whether anonymous entries are shown. It is passed as both string
     * arguments to PreWrapper, and reads default to true when nothing is stored.
     */
    private final String SP_KEY_IS_SHOW_ANONYMOUS = "SP_KEY_IS_SHOW_ANONYMOUS";

    private ITitleView titleView;
    private RefreshRecyclerViewLayout refreshLayout;
    private BlackListAdapter blackListAdapter;

    public BlackListActivity() {
        this.titleView = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        initViews();
    }

    private void initViews() {
        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg)
                .keyboardEnable(true)
                .init();

        refreshLayout = findViewById(R.id.recycler_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.rv_black_list);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        blackListAdapter = new BlackListAdapter();
        blackListAdapter.setHasStableIds(true);
        blackListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        blackListAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        blackListAdapter.setHeaderWithEmptyEnable(true);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.friend_blacklist_null));
        blackListAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(blackListAdapter);

        blackListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BlackListInfo blackListInfo = blackListAdapter.getData().get(position);
            // Only entries with a positive create time open the user's work list. Anonymous
            // entries, which have a negative value, and entries with zero are ignored.
            if (blackListInfo != null && blackListInfo.getCreateTime() > 0) {
                CircleUserWorkListActivity.enter(BlackListActivity.this,blackListInfo.getUserId(),blackListInfo.getNickName(),blackListInfo.getPhoto(),
                        0, -1);
            }
        });

        // Pull-to-refresh reloads with isRefresh true, the same as onResume.
        refreshLayout.setOnRefreshListener(() -> loadBlackListFromServer(true));
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_bg));
        titleView.setCenterTitle(RWrapper.getString(R.string.setting_black_list));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_more));
        // The button starts hidden and is shown only once filterAnonymous finds at least one
        // anonymous entry. This means the more menu is reachable only while there is something to
        // hide, show or unblock.
        titleView.getRightView().setVisibility(View.GONE);
        titleView.setOnRightClickListener(v -> showMoreDialog());
    }

    private void showMoreDialog() {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        // The first menu entry follows the stored flag. While anonymous entries are shown it
        // offers operate 7, which calls hideAnonymous. Otherwise it offers operate 9, which calls
        // showAnonymous. Operate 8, which calls removeBlackList, is always added.
        if (PreWrapper.getBoolean(SP_KEY_IS_SHOW_ANONYMOUS, SP_KEY_IS_SHOW_ANONYMOUS, true)) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_NO_SHOW_ANONYMOUS));
        } else {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_SHOW_ANONYMOUS));
        }
        list.add(new MoreOperateItem(MoreOperateItem.OPERATE_ANONYMOUS_FRIENDS_REVMOVE_BLACK));
        BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        // The returned dialog id is captured by the click action, so any tapped item closes this
        // dialog, including one that matches no case.
        String uuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        adapter.setViewClickAction((item, view) -> {
            if (item instanceof MoreOperateItem) {
                int operate = ((MoreOperateItem) item).getOperate();
                switch (operate) {
                    case MoreOperateItem.OPERATE_SHOW_ANONYMOUS: {
                        showAnonymous();
                        break;
                    }
                    case MoreOperateItem.OPERATE_NO_SHOW_ANONYMOUS: {
                        hideAnonymous();
                        break;
                    }
                    case MoreOperateItem.OPERATE_ANONYMOUS_FRIENDS_REVMOVE_BLACK: {
                        removeBlackList();
                        break;
                    }
                    default:
                        break;
                }
            }
            DialogWrapper.getInstance().dismiss(uuid);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. This covers the first resume after onCreate and every return
        // from a screen opened from a row.
        loadBlackListFromServer(true);
    }

    private void loadBlackListFromServer(boolean isRefresh) {
        // Api.load gets four callbacks. The first drives the refresh spinner. The second passes a
        // response with content to filterAnonymous. The third saves the list with BlackListDBUtils
        // using isRefresh. The fourth, on failure, shows the message and displays the cached
        // database list instead.
        Api.load(this, Api.api(IUserApi.class).getBlackList(),
                (activity, isShow) -> {
                    refreshLayout.setRefreshing(isShow);
                }, response -> {
                    if (BaseResponse.checkContent(response)) {
                        filterAnonymous(response.getContent());
                    }
                }, (BlackList.Response response) -> {
                    if (BaseResponse.checkContent(response, false)) {
                        List<BlackListInfo> blackListInfoList = response.getContent();
                        BlackListDBUtils.saveBlackList(blackListInfoList, isRefresh);
                    }
                }, (code, msg) -> {
                    ToastWrapper.showToast(msg);
                    loadLocalData();
                }
        );
    }

    /**
     * Reads the cached list through AsyncDBUtils and passes the result to filterAnonymous, so the
     * display follows the same anonymous preference as a server load.
     */
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<BlackListInfo>>() {
            @Override
            public List<BlackListInfo> execute() {
                return BlackListDBUtils.loadBlackListFromDB();
            }

            @Override
            public void executeSuccess(List<BlackListInfo> blackListInfos) {
                filterAnonymous(blackListInfos);
            }
        });
    }

    private void removeBlackList() {
        // Returns without sending anything when no list has loaded yet or the loaded list is
        // empty.
        if (blackListInfoListShowAnonymous == null || blackListInfoListShowAnonymous.size() == 0) {
            return;
        }
        FriendBlackList.Request request = new FriendBlackList.Request();
        ArrayList<Long> userIds = new ArrayList<>();
        // Collects only anonymous ids, meaning entries with a negative create time. For entries
        // with create times 10, -1 and -3, the request carries only the second and third user ids.
        for (int i = 0; i < blackListInfoListShowAnonymous.size(); i++) {
            if (blackListInfoListShowAnonymous.get(i).getCreateTime() < 0) {
                userIds.add(blackListInfoListShowAnonymous.get(i).getUserId());
            }
        }
        request.userIdList = userIds;
        Api.load(this, Api.api(IFriendApi.class, request).removeBlackList(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        // Only a successful status triggers a server reload. The reload rebuilds
                        // both lists and hides the more button again if no anonymous entry
                        // remains.
                        loadBlackListFromServer(true);
                    }
                }
        );
    }


    /**
     * 注意：数据库中匿名过滤后应该还存在，所以不可删除
     * 这里的过滤是提供了两个数据集分别是匿名和非匿名；根据SP里面的标志按需set
     * 开关时非常快速省略了加载数据的数据库操作
     */
    private void filterAnonymous(List<BlackListInfo> blackListInfoList) {
        // Clearing and refilling keeps the same two list objects, so hideAnonymous and
        // showAnonymous can hand either one to the adapter without a new load.
        blackListInfoListShowAnonymous.clear();
        blackListInfoListNoShowAnonymous.clear();
        blackListInfoListShowAnonymous.addAll(blackListInfoList);
        blackListInfoListNoShowAnonymous.addAll(blackListInfoList);
        // Walks backwards so that removing by index never skips an entry. For [A 5, B -1, C -2],
        // it removes C at index 2 and then B at index 1, leaving [A]. A forward loop would shift C
        // into index 1 after removing B and miss it.
        for (int i = blackListInfoListNoShowAnonymous.size() - 1; i >= 0; i--) {
            if (blackListInfoListNoShowAnonymous.get(i).getCreateTime() < 0) {
                blackListInfoListNoShowAnonymous.remove(i);
            }
        }
        // Because the default is true, anonymous entries are shown until the user hides them.
        boolean isShowAnonymous = PreWrapper.getBoolean(SP_KEY_IS_SHOW_ANONYMOUS, SP_KEY_IS_SHOW_ANONYMOUS, true);
        blackListAdapter.setNewData(isShowAnonymous ? blackListInfoListShowAnonymous : blackListInfoListNoShowAnonymous);

        // Equal sizes mean there is no anonymous entry, so the more button is hidden. In the
        // example above the sizes are 3 and 1, so the button is shown.
        if (blackListInfoListShowAnonymous.size() == blackListInfoListNoShowAnonymous.size()) {
            titleView.getRightView().setVisibility(View.GONE);
        } else {
            titleView.getRightView().setVisibility(View.VISIBLE);
        }
    }


    private void hideAnonymous() {
        // Swaps the adapter to the filtered list without reloading and stores false, so later
        // loads and the menu label follow the choice.
        if (blackListInfoListNoShowAnonymous != null) {
            blackListAdapter.setNewData(blackListInfoListNoShowAnonymous);
            blackListAdapter.notifyDataSetChanged();
            PreWrapper.putBoolean(SP_KEY_IS_SHOW_ANONYMOUS, SP_KEY_IS_SHOW_ANONYMOUS, false);
        }
    }

    private void showAnonymous() {
        // Mirrors hideAnonymous: shows the full list and stores true.
        if (blackListInfoListShowAnonymous != null) {
            blackListAdapter.setNewData(blackListInfoListShowAnonymous);
            blackListAdapter.notifyDataSetChanged();
            PreWrapper.putBoolean(SP_KEY_IS_SHOW_ANONYMOUS, SP_KEY_IS_SHOW_ANONYMOUS, true);
        }
    }
}
