/*
 * Shows a group's clock-in notices in a pull-to-refresh list and keeps that list in step with the
 * server and with event-bus events. initViews builds the adapter from the registered message
 * styles, gives every style one shared operate-actions object, and then asks the presenter for
 * server data. The presenter answers through loadSuccess, loadLocalData, setRefreshing and
 * loadFail. Server results are merged into the adapter's item list by message equality and
 * re-sorted newest first, while local results replace the list. Bus events either trigger a reload
 * or mark one message's status in place.
 */
package com.galvafen.miao.chat.clockin;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.clockin.operate.ClockInMessageOperate;
import com.galvafen.miao.chat.clockin.operate.IMessageOperateActions;
import com.galvafen.miao.chat.clockin.operate.ItemUtils;
import com.galvafen.miao.chat.clockin.styles.BaseMessageStyle;
import com.galvafen.miao.chat.clockin.styles.MessageStylesManager;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.NoMoreDataLoadMoreView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.circle.EventMessageDeleteComment;
import com.galvafen.mini.event.circle.EventNewCircleMessages;
import com.galvafen.mini.info.message.ClockInMessageInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnePlusMessageFragment extends BaseFragment implements IListDataContact.IListDataView<ClockInMessageInfo> {

    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private ClockInMessageAdapter adapter;
    /**
     * Created once in initViews from the "KeyGroupId" argument; setPresenter leaves it untouched.
     */
    private IListDataContact.IListDataPresenter<ClockInMessageInfo> presenter;
    /**
     * One instance shared by every message style and by the item-click listener.
     */
    private IMessageOperateActions operateActions;
    private LinearLayoutManager layoutManager;

    public static OnePlusMessageFragment newInstance() {
        return newInstance(null);
    }

    public static OnePlusMessageFragment newInstance(Bundle bundle) {
        OnePlusMessageFragment fragment = new OnePlusMessageFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so both subscriber methods get events only
        // between view creation and view destruction.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_circle_message;
    }

    @Override
    protected void initViews(View view) {
        Bundle arguments = getArguments();
        // A missing bundle or a missing key gives group 0.
        Long groupId = arguments != null ? arguments.getLong("KeyGroupId", 0L) : 0L;
        // The presenter outlives view recreation, so it is built only on the first initViews.
        if (presenter == null) {
            presenter = new OnePlusMessagePresenter(this, groupId);
        }
        // 1. init views
        refreshLayout = view.findViewById(R.id.recycler_refresh_layout);
        recyclerView = view.findViewById(R.id.rv_message);

        layoutManager = new NoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        // 2. init adapter
        operateActions = new ClockInMessageOperate(this);
        Map<String, BaseMessageStyle> supportMessageStyle = MessageStylesManager.getSupportMessageStyle();
        for (Map.Entry<String, BaseMessageStyle> entry : supportMessageStyle.entrySet()) {
            BaseMessageStyle style = entry.getValue();
            // Every style gets the same operateActions instance, so actions inside items and
            // whole-item clicks share one handler.
            style.setOperateActions(operateActions);
        }
        adapter = new ClockInMessageAdapter(supportMessageStyle);
        adapter.setHasStableIds(true);
        adapter.setAnimationEnable(true);
        EmptyView emptyView = new EmptyView(activity);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.message_empty_hint));
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new NoMoreDataLoadMoreView());
        recyclerView.setAdapter(adapter);

        // 3. init listeners
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(presenter.getPage() == 1, false));
        // Pull-to-refresh reloads from the start and shows progress.
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            // The position is used directly as an index into the adapter's data list.
            ClockInMessageInfoItem oneItem = adapter.getData().get(position);
            ActionUtils.next(operateActions.clickItemAction(),oneItem.getMessageInfo());
        });

        // 4. load messages data
        presenter.loadServerData(true, true);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Runs on every return to visibility without clearing the list, so updateList merges the
        // new result into the items already shown.
        presenter.loadServerData(true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }

    @Override
    public List<ClockInMessageInfo> getShowData() {
        // Returns the messages behind the adapter items in display order.
        List<ClockInMessageInfoItem> infoItems = adapter.getData();
        List<ClockInMessageInfo> oldList = ItemUtils.convert2InfoList(infoItems);
        return oldList;
    }

    /**
     * refresh view when load data finish of start load
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void scrollTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String message) {
        // Shows the server's message and puts load-more into its failed state.
        ToastWrapper.showToast(message);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean refresh, List<ClockInMessageInfo> list, boolean noMoreData) {
        // The server sends only unread notices, so every success, a refresh too, is merged into the
        // current list by updateList; noMoreData ends load-more.
        updateList(MessageStylesManager.filterUnhandMessageType(list));
        // OnePlusMessagePresenter always passes true, so each successful load ends load-more.
        if (noMoreData) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadLocalData(List<ClockInMessageInfo> result) {
        List<ClockInMessageInfo> list = MessageStylesManager.filterUnhandMessageType(result);
        // Local data replaces the current items instead of merging with them, and the load-more
        // footer is then hidden.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(ItemUtils.convert2Items(list), adapter);
        LinearLayout footer = adapter.getFooterLayout();
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    public void updateList(List<ClockInMessageInfo> tmpData) {
        // Null or empty input leaves the list unchanged.
        if (tmpData != null && !tmpData.isEmpty()) {
            List<ClockInMessageInfoItem> infoItems = adapter.getData();
            // oldList mirrors infoItems index for index, and every change below is applied to both
            // lists, so an index found in oldList is also the right position in infoItems.
            List<ClockInMessageInfo> oldList = ItemUtils.convert2InfoList(infoItems);
            List<ClockInMessageInfoItem> newList = ItemUtils.convert2Items(tmpData);
            // On the first load the items are added directly, and no merge or sort takes place.
            if (infoItems.isEmpty()) {
                infoItems.addAll(newList);
                ViewUtils.updateLocalDataAdapter(newList, adapter);
            } else {
                for (ClockInMessageInfo newMessage : tmpData) {
                    // Matching relies on ClockInMessageInfo equality. For example, with old [A, B]
                    // and new [B2, C], where B2 equals B, B2 replaces B at index 1 and C is
                    // inserted at 0, giving [C, A, B2] before the sort.
                    int index = oldList.indexOf(newMessage);
                    ClockInMessageInfoItem newItem = new ClockInMessageInfoItem(newMessage);
                    if (index == -1) {
                        oldList.add(0, newMessage);
                        infoItems.add(0, newItem);
                    } else {
                        oldList.set(index, newMessage);
                        infoItems.set(index, newItem);
                    }
                }
                // The adapter items are sorted by time, newest first.
                Collections.sort(infoItems, (o1, o2) -> TimeUtils.compareDesc(o1.getMessageInfo().getTime(), o2.getMessageInfo().getTime()));
                // The sort can move any item, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleMessages event) {
        // Only adapter position 0 is checked. If its view is not laid out, it is null, topLoc
        // stays {0, 0}, and no reload happens.
        View topView = layoutManager.findViewByPosition(0);
        int[] topLoc = new int[2];
        Rect rect = new Rect();
        if (topView != null) {
            topView.getLocationOnScreen(topLoc);
            topView.getGlobalVisibleRect(rect);
        }
        // The list counts as at the top when the first item's screen y is positive and equals the
        // top of its visible rect, meaning its top edge is not clipped; only then is the new data
        // fetched, from the start and without a spinner.
        boolean isAtTop = topLoc[1] > 0 && topLoc[1] == rect.top;
        if (isAtTop) {
            presenter.loadServerData(true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageDeleteComment event) {
        Long messageId = event.getMessageId();
        // Events without a message id are ignored.
        if (messageId == null) {
            return;
        }
        List<ClockInMessageInfoItem> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ClockInMessageInfoItem item = list.get(i);
            ClockInMessageInfo messageInfo = item.getMessageInfo();
            if (messageInfo != null && Objects.equals(messageInfo.getId(), messageId)) {
                // Only the first message with a matching id is changed; the method returns right
                // after it.
                messageInfo.setStatus(0);
                // Adapter positions include header views, so the data index is shifted by the
                // header count; for example, with one header, data index 3 is adapter position 4.
                int position = adapter.getHeaderLayoutCount() + i;
                adapter.notifyItemChanged(position);
                return;
            }
        }
    }
}
