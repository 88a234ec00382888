/*
 * Pages the all-members clock-in list from the server while always handing the view rows read back
 * from the local database. Each server page is saved through ClockInListDBUtils in the save
 * callback. The success callback then queries the database with a creation-time bound and passes
 * that result to the view. The page and lastLoadPage fields stop a load-more from requesting a
 * page twice and roll back on failure so the page can be retried. The groupStatus field, set from
 * the fragment, can block loading entirely.
 */
package com.galvafen.miao.chat.clockin;

import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.CheckGroupStatusUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.group.EventRefreshAllClockIn;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ClockInListDBUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockInAllListPresenter implements IClockInContact.IClockInPresenter {

    private static final String TAG = ClockInAllListPresenter.class.getName();
    private ClockInListItemOperate clockInListItemOperate;
    private IClockInContact.IClockInView clockInView;
    /**
     * Next 1-based page to request; it advances only after a response that has not yet covered the
     * server total.
     */
    private int page = 1;
    /**
     * Page most recently requested. A load-more while this equals page is dropped, because that
     * page is in flight or was the last one.
     */
    private int lastLoadPage = 1;
    private Long groupId, masterId;
    /**
     * Defaults to 1 until the fragment forwards a status; checked with showGroupStatus before
     * every server load.
     */
    private Integer groupStatus = 1;

    public ClockInAllListPresenter(IClockInContact.IClockInView clockInView, Long groupId, Long masterId) {
        this.clockInView = clockInView;
        this.groupId = groupId;
        this.masterId = masterId;
    }

    @Override
    public IClockInItemActions circleItemActions() {
        // A new ClockInListItemOperate is built on each call, and later setGroupStatus calls reach
        // only the most recent one.
        clockInListItemOperate = new ClockInListItemOperate(clockInView, groupId, masterId);
        return clockInListItemOperate;
    }

    @Override
    public Long getMasterId() {
        return masterId;
    }

    @Override
    public void getGroupCardDetail() {

    }

    @Override
    public int getSource() {
        return MiaoConfig.CLOCK_IN_LIST_SOURCE_ALL;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void clickItem(Object o) {

    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        // When the status check blocks, no request is made: the spinner stops and the view gets a
        // failure with a null message.
        if (CheckGroupStatusUtil.showGroupStatus(groupStatus, true)) {
            clockInView.setRefreshing(false);
            clockInView.loadFail(null);
        } else {
            // Trace: after a refresh that does not load everything, page is 2 and lastLoadPage is
            // 1, so the next load-more goes ahead. It sets lastLoadPage to 2, and if that page
            // loads everything, page stays 2 and later load-mores return here.
            if (isRefresh) {
                page = 1;
            } else if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
            ClockInList.Request request = new ClockInList.Request();
            request.page = page;
            request.rows = ViewConstants.PAGE_SIZE;
            request.groupId = groupId;
            lastLoadPage = page;
            // The progress callback shows the spinner only for a refresh that asked for it;
            // load-more never shows it.
            Api.load(clockInView.getActivity(), Api.api(IMessageApi.class).allCardWorksList(request.toMap()), (activity, isShow) -> clockInView.setRefreshing(isShow && isRefresh && showRefreshProgress), response -> {
                if (BaseResponse.checkContent(response)) {
                    List<ClockInListInfo> list = response.getContent().getList();
                    long total = response.getContent().getTotal();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    List<ClockInListInfo> localRemoteData = showRemoteData();
                    // true once everything up to the server's total has been loaded
                    boolean loadedAll;
                    // For example, with rows of 20 and a total of 45, a refresh gives 20 < 45,
                    // then a load-more with 20 shown gives 40 < 45. The next gives 40 + 5 = 45,
                    // which sets loadedAll.
                    if (isRefresh) {
                        loadedAll = list.size() >= total;
                    } else {
                        loadedAll = list.size() + localRemoteData.size() >= total;
                    }
                    if (!loadedAll) {
                        lastLoadPage = page;
                        page++;
                    }
                    ClockInListDBUtils.checkDeleteWorks(list);

                    // The time bound for the local query is now for a refresh or an empty list,
                    // and otherwise the creation time of the last row already shown.
                    Long createTime = System.currentTimeMillis();
                    if (isRefresh || localRemoteData.size() < 1) {

                    } else {
                        createTime = localRemoteData.get(localRemoteData.size() - 1).getCreateTime();
                    }
                    // The server list is discarded here; the view receives up to request.rows rows
                    // for this group from the local store.
                    list = ClockInListDBUtils.localClockInWorkInfo(request.rows, groupId, null, null, createTime);

                    clockInView.loadSuccess(isRefresh, list, loadedAll);
                } else {
                    // On a failed load-more, lastLoadPage goes back to page - 1 so it no longer
                    // equals page and the same page can be requested again.
                    if (!isRefresh) {
                        lastLoadPage = page - 1;
                    }
                    clockInView.loadFail(RWrapper.getString(R.string.load_data_empty));
                }
                // Every refresh that returns a response posts this, and the fragment answers by
                // reloading the notice list. The error callback below does not post it.
                if (isRefresh) {
                    EventBus.getDefault().post(new EventRefreshAllClockIn());
                }
            }, saveResponse -> {
                if (BaseResponse.checkContent(saveResponse, false)) {
                    ClockInListDBUtils.saveClockInWorkInfoList(saveResponse.getContent().getList(), groupId, isRefresh);
                }
            }, (status, message) -> {
                // A network error gets the same load-more rollback as a failed response, and the
                // spinner is stopped explicitly.
                if (!isRefresh) {
                    lastLoadPage = page - 1;
                }
                clockInView.setRefreshing(false);
                clockInView.loadFail(message);
            });
        }
    }

    /**
     * Returns the rows the view currently shows. The caller reads its size and last element, so it
     * is expected to be non-null.
     */
    private List<ClockInListInfo> showRemoteData() {
        return clockInView.getShowData();
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ClockInListInfo>>() {
            @Override
            public List<ClockInListInfo> execute() {
                int pageSize = ViewConstants.PAGE_SIZE;
                // When offline, the whole cached list is read at once, since further pages cannot
                // come from the server.
                if (!NetWorkUtils.isNetworkConnected(clockInView.getActivity())) {
                    pageSize = Integer.MAX_VALUE;
                }
                return ClockInListDBUtils.localClockInWorkInfo(pageSize, groupId, null, null, System.currentTimeMillis());
            }

            @Override
            public void executeSuccess(List<ClockInListInfo> circleInfoList) {
                // Resets page to 1 but leaves lastLoadPage as it was.
                page = 1;
                clockInView.loadLocalData(circleInfoList);
                clockInView.setRefreshing(false);
                clockInView.scrollTop();
            }
        });
    }

    @Override
    public void setGroupStatus(Integer groupStatus) {
        this.groupStatus = groupStatus;
        // The status is stored even if null, but a null is not forwarded to the item operate.
        if (clockInListItemOperate != null && groupStatus != null) {
            clockInListItemOperate.setGroupStatus(groupStatus);
        }
    }
}
