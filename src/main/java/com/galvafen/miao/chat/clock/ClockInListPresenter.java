/*
 * Pages through the clock-in works of one card in one group and passes each page to an
 * IClockInView; it also deletes a work, renames the card and fetches the card's details.
 * loadServerData keeps two counters, page (the next page to ask for) and lastLoadPage (the page
 * last requested). Comparing them drops a load-more call for a page already requested, and a
 * failed request rolls lastLoadPage back so the page can be retried. Every network call goes
 * through Api.load with the view's activity, and results return to the view or appear as toasts.
 */
package com.galvafen.miao.chat.clock;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInDelete;
import com.galvafen.mini.api.business.message.ClockInList;
import com.galvafen.mini.api.business.message.ClockInUpdate;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the paged works list; groupId and cardId choose which works are listed and are
 * also the target of the rename and detail calls.
 */
@Deprecated
public class ClockInListPresenter implements IClockInContact.IClockInPresenter<ClockInListInfo> {
    private static final String TAG = ClockInListPresenter.class.getName();
    private Long groupId;
    private Long masterId;
    private Long cardId;; //卡片
    /**
     * Page number of the last request sent; when it equals page, that page is already requested or
     * the previous response ended paging.
     */
    private int lastLoadPage = 1;
    /**
     * Next page to request, starting at 1; it advances only after a successful page that leaves
     * rows still on the server.
     */
    private int page = 1;
    private IClockInContact.IClockInView dataView;

    public ClockInListPresenter(IClockInContact.IClockInView dataView,
                                @NonNull Long groupId, @NonNull Long masterId, @NonNull Long cardId) {
        this.dataView = dataView;
        this.groupId = groupId;
        this.masterId = masterId;
        this.cardId = cardId;
    }

    @Override
    public void start() {

    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        // A refresh always restarts at page 1 and skips the duplicate check; a load-more is
        // dropped when page was already requested, for example after a final page where page was
        // not advanced.
        if (isRefresh) {
            page = 1;
        }else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        }
        ClockInList.Request request = new ClockInList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        request.cardId = cardId;
        request.groupId = groupId;
        // Set before the call, so a second load-more made while this one runs hits the guard
        // above.
        lastLoadPage = page;
        Api.load(dataView.getActivity(),
                Api.api(IMessageApi.class).groupCardWorksList(request.toMap()),
                (activity, isShow) -> {
                    // The progress indicator shows only for a refresh that asked for it, never for
                    // load-more.
                    dataView.setRefreshing(isShow && isRefresh && showRefreshProgress);
                },
                response ->{
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInListInfo> picInfoList = response.getContent().getList();
                        long total = response.getContent().getTotal();
                        if (picInfoList == null) {
                            picInfoList = new ArrayList<>();
                        }
                        List<ClockInListInfo> localRemoteData = dataView.getShowData();
                        // noMore compares the rows now held with the server total: with total 50
                        // and 20 rows per page, a refresh returning 20 gives 20 < 50, so page
                        // becomes 2; later, a load-more returning 10 while 40 are shown gives 50
                        // >= 50, which ends paging.
                        boolean noMore = true;
                        if (isRefresh) {
                            noMore = picInfoList.size() >= total;
                        } else {
                            if (picInfoList.size()+localRemoteData.size() >= total) noMore = true;
                            else noMore = false;
                        }
                        if (!noMore) page++;
                        dataView.loadSuccess(isRefresh, picInfoList, noMore);
                    } else {
                        // Rolling lastLoadPage back reopens the guard so the same page can be
                        // requested again; page itself was not advanced.
                        if (!isRefresh) lastLoadPage = page - 1;
                        dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                (BasePage.Response response) -> {
                    if (BaseResponse.checkContent(response, false)){

                    }
                },
                (status, message) -> {
                    // Same rollback as for an unusable response, and the refreshing indicator is
                    // hidden explicitly.
                    if (!isRefresh) lastLoadPage = page - 1;
                    dataView.setRefreshing(false);
                    dataView.loadFail(message);
                });

    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void clickItem(ClockInListInfo clockInListInfo) {

    }

    @Override
    public View getHeaderView() {
        return null;
    }


    /**
     * 删除打卡
     * @param workId
     */
    @Override
    public void delete(Long workId) {
        // A null id sends nothing; on success only a toast is shown, and this method does not
        // touch the shown list.
        if (workId != null) {
            ClockInDelete.Request request = new ClockInDelete.Request();
            request.workId = workId;
            Api.load(dataView.getActivity(), Api.api(IMessageApi.class,request).delGroupCardWorks(request),
                    null,
                    response -> {
                        if ( BaseResponse.checkStatus(response)){
                            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_clock_in_del_message));
                        }

                    },
                    response -> {

                    },
                    (status, message) -> {
                        if (!TextUtils.isEmpty(message)) ToastWrapper.showToast(message);
                    } );

        }
    }

    /**
     * 修改打卡活动
     * @param title
     */
    @Override
    public void updateGroupCard(String title) {
            // A null or empty title sends nothing; the request addresses the card by cardId within
            // groupId.
            if ( !TextUtils.isEmpty(title)){
                ClockInUpdate.Request request = new ClockInUpdate.Request();
                request.groupId = groupId;
                request.id = cardId;
                request.title = title;
                Api.load(dataView.getActivity(), Api.api(IMessageApi.class,request).updateGroupCard(request),
                        null,
                        response -> {
                            if ( BaseResponse.checkStatus(response)){
                                ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_clock_in_update_message));
                                // On success an EventUpdateClockIn is posted on the default
                                // EventBus, carrying only the card id and the new title, so
                                // subscribers get the new title without fetching the card again.
                                ClockInInfo clockInInfo = new ClockInInfo();
                                clockInInfo.setId(cardId);
                                clockInInfo.setTitle(title);
                                EventBus.getDefault().post(new EventUpdateClockIn(clockInInfo,1));
                            }
                        },
                        response -> {

                        },
                        (status, message) -> {
                            if (!TextUtils.isEmpty(message)) ToastWrapper.showToast(message);
                        } );
            }
    }

    /**
     * 获取打卡活动详情
     */
    @Override
    public void getGroupCardDetail() {
        // Fetches the card by cardId and groupId and passes its content to showClockInfo; an
        // unusable response or a failure leaves the view unchanged.
        Api.load(dataView.getActivity(), Api.api(IMessageApi.class).groupCardDetail(cardId,groupId),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)){
                        dataView.showClockInfo(response.getContent());
                    }
                },
                response -> {

                },
                (status, message) -> {

                } );
    }
}
