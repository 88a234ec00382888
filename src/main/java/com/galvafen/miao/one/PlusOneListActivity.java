/*
 * Shows the user's plus-one entries in a pull-to-refresh list, filling it first from the local
 * database and then from the server. A server fetch saves the response content to the database in
 * its onNext callback, and the success callback reloads the list from the database, so the adapter
 * is always filled from local storage rather than straight from the response. The list always ends
 * with the shared FOOTER_ADD sentinel, which opens the create screen. Events, received between
 * registration in onCreate and unregistration in onDestroy, patch single rows in place (update,
 * insert at top, delete) or close the screen once a publish result arrives.
 */
package com.galvafen.miao.one;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.IPublishSource;
import com.galvafen.miao.publish.PublishActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.event.one.EventAddPlusOneInfo;
import com.galvafen.mini.event.one.EventDeletePlusOneInfo;
import com.galvafen.mini.event.one.EventPublishResultBack;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.event.tribe.EventAddLocalWorkInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.PlusOneDBUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlusOneListActivity extends BaseFloatActivity {

  /**
   * Passed to startActivityForResult in add(); onActivityResult matches it to scroll back to the
   * top, where new entries are inserted.
   */
  public static final int REQUEST_CODE_CREATE = 1001;
  private RefreshRecyclerViewLayout refreshLayout;
  private RecyclerView recyclerView;
  private PlusOneListAdapter adapter;
  private WeakHandler handler;
  /**
   * True only until the first onStart, so that call skips a server refresh that onCreate has
   * already started.
   */
  private boolean isFirstStart = true;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plusone_list);
    handler = new WeakHandler();
    initViews();
    loadLocalData();
    loadServerDate(false);

    //注册自己到事件中心
    EventBus.getDefault().register(this);
  }

  @Override protected void onStart() {
    super.onStart();
    if (isFirstStart) {
      isFirstStart = false;
    } else {
      // On every later return to the screen, refresh silently after 500 ms; isUpdate true keeps
      // the pull-to-refresh spinner untouched.
      handler.postDelayed(() -> loadServerDate(true), 500L);
    }
  }

  private void initViews() {
    immersionBar
        .navigationBarWithKitkatEnable(true)
        .navigationBarColor(R.color.gray_bg)
        .statusBarDarkFont(true)
        .statusBarColor(R.color.white)
        .keyboardEnable(true)
        .init();

    refreshLayout = (RefreshRecyclerViewLayout) findViewById(R.id.recycler_refresh_layout);
    recyclerView = findViewById(R.id.rv);
    NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(this);
    layoutManager.setItemPrefetchEnabled(false);
    recyclerView.setLayoutManager(layoutManager);
    // With no item animator, the notifyItemChanged calls in updatePlusOne swap rows without a
    // change animation.
    recyclerView.setItemAnimator(null);
    adapter = new PlusOneListAdapter();
    adapter.setHasStableIds(true);
    adapter.setAnimationEnable(true);
    adapter.getLoadMoreModule().setEnableLoadMore(false);


    adapter.setHeaderWithEmptyEnable(false); adapter.setFooterWithEmptyEnable(true);

    recyclerView.setAdapter(adapter);

    refreshLayout.setOnRefreshListener(() -> loadServerDate(false));

    // The sentinel row always opens the create screen. A real entry opens its detail only from the
    // title or count, and only when its id is non-null and non-negative; any other entry, e.g. one
    // with id null or -1, just shows a hint toast.
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      PlusOneInfo item = (PlusOneInfo) adapter.getData().get(position);
      if (item == PlusOneListAdapter.FOOTER_ADD) {
        add();
      } else {
        if (item.getId() != null && item.getId() >= 0) {
          switch (view.getId()) {
            case R.id.tv_count:
            case R.id.tv_one_title:
              enterDetail(item);
              break;
            case R.id.view_footer:
              add();
              break;
            default:
              break;
          }
        } else {
          ToastWrapper.showToast(RWrapper.getString(R.string.plusone_local_one_hint));
        }
      }
    });
  }

  /**
   * Loads every stored entry (limit Integer.MAX_VALUE) off the UI path, then replaces the adapter
   * contents, stops the spinner and scrolls to the top. It runs at startup, after each successful
   * fetch, and after a failed silent fetch.
   */
  private void loadLocalData() {
    //获取数据库数据
    AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<PlusOneInfo>>() {
      @Override public List<PlusOneInfo> execute() {
        return PlusOneDBUtils.loadOneList(Integer.MAX_VALUE);
      }

      @Override public void executeSuccess(List<PlusOneInfo> oneInfos) {
        // Appended after the database rows so the add sentinel is always the last item; other code
        // recognises it by identity, not by field values.
        oneInfos.add(PlusOneListAdapter.FOOTER_ADD);
        ViewUtils.updateLocalDataAdapter(oneInfos, adapter);
        refreshLayout.setRefreshing(false);
        recyclerView.scrollToPosition(0);
      }
    });
  }

  /**
   * isUpdate false is the initial or pull-to-refresh load: the spinner follows the request and a
   * failure leaves the list as it is. isUpdate true is the silent onStart refresh: the spinner is
   * never touched and a failure still reloads the local data.
   */
  private void loadServerDate(boolean isUpdate) {
    Api.load(this, Api.api(IPlusOneApi.class).list(), (act, show) -> {
      if (!isUpdate) {
        refreshLayout.setRefreshing(show);
      }
    }, response -> {
      if (BaseResponse.checkContent(response, true)) {
        loadLocalData();
      }
    }, new OnNextAction() {
      @Override public void onNext(Object o) {
        BaseResponse<List<PlusOneInfo>> response = (BaseResponse<List<PlusOneInfo>>) o;
        if (BaseResponse.checkContent(response, false)) {
          PlusOneDBUtils.saveOneList(response.getContent());
        }
      }

    }, new Api.FailAction() {
      @Override public void onFail(int code, String msg) {
        if (isUpdate) {
          loadLocalData();
        }
      }
    });
  }

  private void add() {
    Intent intent = new Intent(this, PlusOneTitleActivity.class);
    intent.putExtra(PlusOneTitleActivity.PARAM_TYPE, PlusOneTitleActivity.TYPE_CREATE);
    ActWrapper.startActivityForResult(this, intent, REQUEST_CODE_CREATE);
    StatisticsWrapper.onEvent(BaseApp.getInstance(), "plus_add");
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CREATE) {
      recyclerView.scrollToPosition(0);
    }
  }

  /**
   * 修改状态
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventUpdatePlusOneInfo event) {
    if (event.plusOneInfo != null) {
      updatePlusOne(event.plusOneInfo, event.locaPlusOneInfo);
    }
  }

  /**
   * Replaces every row whose id matches, then rebinds it at its adapter position, which is the
   * data index plus the header count. When localInfo is given, the match uses its id, so a row
   * stored under that id is swapped for plusOneInfo; otherwise the match uses plusOneInfo's own
   * id. Example: no header and a match at i = 2 gives notifyItemChanged(2).
   */
  private void updatePlusOne(@NonNull PlusOneInfo plusOneInfo, @Nullable PlusOneInfo localInfo) {
    List<PlusOneInfo> data = adapter.getData();
    int size = data.size();
    for (int i = 0; i < size; i++) {
      PlusOneInfo item = data.get(i);
      if (item != PlusOneListAdapter.FOOTER_ADD) {
        Long targetId = localInfo == null ? plusOneInfo.getId() : localInfo.getId();
        // Objects.equals avoids a NullPointerException on null ids; note that two null ids count
        // as a match.
        if (Objects.equals(item.getId(), targetId)) {
          data.set(i, plusOneInfo);
          adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
        }
      }
    }
  }

  /**
   * 新增
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventAddPlusOneInfo event) {
    if (event.plusOneInfo != null) {
      List<PlusOneInfo> data = adapter.getData();
      // Inserted at data index 0, so the footer sentinel stays last.
      data.add(0, event.plusOneInfo);
      // A size of 1 means the list was empty before the insert, so the whole set is redrawn.
      // Otherwise the new row is announced at the header offset and every row after it is rebound.
      // Example: no header and 4 items after the insert gives insert at 0 and a range change at 1
      // with count 3.
      if (data.size() == 1) {
        adapter.notifyDataSetChanged();
      } else {
        adapter.notifyItemInserted(adapter.getHeaderLayoutCount());
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount() + 1, data.size() - 1);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventAddLocalWorkInfo event) {
    if (event.workInfo != null && event.workInfo.getCardId() != null) {
      // The entry is re-read from the database by card id and passed without localInfo, so
      // updatePlusOne matches on that entry's own id.
      PlusOneInfo info = PlusOneDBUtils.loadPlusOneByCardId(event.workInfo.getCardId());
      if (info != null) {
        updatePlusOne(info, null);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventDeletePlusOneInfo event) {
    if (event.plusOneInfo != null) {
      List<PlusOneInfo> list = adapter.getData();
      // indexOf relies on PlusOneInfo.equals. The result is a data index, which is the position
      // adapter.remove takes.
      int index = list.indexOf(event.plusOneInfo);
      if (index != -1) {
        adapter.removeAt(index);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventPublishResultBack event) {
    this.finish();
  }

  @Override public void finish() {
    super.finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    //解绑事件
    EventBus.getDefault().unregister(this);
  }

  public void publishPlusOne(PlusOneInfo plusOneInfo) {
    Intent intent = new Intent(this, PublishActivity.class);
    intent.putExtra("KEY_PLUS_ONE_INFO", plusOneInfo);
    intent.putExtra(IPublishSource.PARAM_SOURCE, IPublishSource.SOURCE_PLUS_ONE_LIST);
    ActWrapper.startActivity(this, intent);
  }

  /**
   * The detail screen receives the tapped entry under the extra key KEY_PLUS_ONE.
   */
  private void enterDetail(PlusOneInfo item) {
    Intent intent = new Intent(this, PlusOneDetailActivity.class);
    intent.putExtra(PlusOneDetailActivity.KEY_PLUS_ONE, item);
    ActWrapper.startActivity(this, intent);
  }

  @Override protected void initTitleView(@NonNull ITitleView titleView) {
    super.initTitleView(titleView);
    titleView.setCenterTitle(RWrapper.getString(R.string.plusone_list));
  }
}
