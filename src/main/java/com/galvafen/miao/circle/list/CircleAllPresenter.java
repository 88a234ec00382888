/*
 * Loads the "all circles" feed page by page from the circle API and hands each page to the view.
 * It also refreshes a single work's details. Paging uses a cursor: the id of the last work the
 * server returned, kept in lastServerId, with the last item the view shows as a fallback. Before
 * any work reaches the view, work objects stored locally under its id are merged into it. Several
 * interface callbacks are left empty or return null here.
 */
package com.galvafen.miao.circle.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleAllList;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;

public class CircleAllPresenter implements ICircleContact.ICirclePresenter {


    private static final String TAG = CircleAllPresenter.class.getName();
    private ICircleContact.ICircleView circleView;
    private int page = 1;
    private int lastLoadPage = 1;
    /**
     * Paging cursor holding the id of the last work in the most recent non-empty server page; it
     * is cleared only when a refresh comes back empty.
     */
    private Long lastServerId;

    public CircleAllPresenter(@NonNull ICircleContact.ICircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void setFriendUserInfo(FriendUserInfo friendUserInfo) {

    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A new item-actions object is built on every call, bound to this presenter and its view.
        return new CircleAllListItemOperate(circleView, this);
    }

    @Override
    public void loadWorkDetail(@NonNull final Long workId) {
        // On success the work is merged with its locally stored work objects before
        // updateWorkInfo; the next callback saves the same content through CircleDBUtils, and
        // errors are only logged.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).workDetail(workId),
                (activity, isShow) -> {
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo workInfo = response.getContent();
                        Long id = workInfo.getId();
                        List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                        CircleHelper.transferWorkInfoMemory(workInfo, workObjs);
                        circleView.updateWorkInfo(workInfo);
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleDBUtils.saveCircleWorkInfo(response.getContent());
                    }
                },
                (status, message) -> LogWrapper.e(TAG, message));
    }


    @Override
    public int getSource() {
        return MiaoConfig.DYNAMIC_SOURCE_CIRCLE_ALL_LIST;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(boolean isRefreshData, boolean isShowProgress) {
        CircleAllList.Request request = new CircleAllList.Request();
        // A refresh sends no lastId, so the first page is requested; a load-more sends the cursor
        // from getLastId.
        if (!isRefreshData) {
            request.lastId = getLastId();
        }
        request.rows = ViewConstants.PAGE_SIZE;
        // The refresh spinner is shown only when loading is active, this is a refresh and progress
        // was requested, so load-more never triggers it.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).getAll(request.toMap()),
                (activity, isShow) -> circleView.setRefreshing(isShow && isRefreshData && isShowProgress),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleWorkInfo> list = response.getContent().getList();
                        response.getContent().getTotal();
                        if (null == list) {
                            list = new ArrayList<>();
                        }
                        // The size is taken before locally deleted works are filtered out.
                        // Example: the server returns 20 works and all 20 were deleted locally.
                        // The view then gets an empty list, but the end-of-data flag stays false,
                        // and the cursor still moves to the 20th id.
                        int serverSize = list.size();
                        if (serverSize > 0) {
                            lastServerId = list.get(serverSize - 1).getId();
                        } else if (isRefreshData) {
                            lastServerId = null;
                        }
                        // Works already removed locally are filtered out before the page is handed
                        // to the view; the emptiness flag reflects the page the server returned.
                        list = CircleDBUtils.checkDeleteWorks(list);

                        for (int i = 0, size = list.size(); i < size; i++) {
                            CircleWorkInfo workInfo = list.get(i);
                            Long id = workInfo.getId();
                            List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                            CircleHelper.transferWorkInfoMemory(workInfo, workObjs);
                        }
                        // The third argument is true only when the server itself returned no
                        // works, whatever the filtering removed.
                        circleView.loadSuccess(isRefreshData, list, serverSize == 0);
                    } else {
                        circleView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                response -> {
                },
                (status, message) -> {
                    // Any failure hides the spinner before reporting the message, so a failed
                    // refresh does not leave the indicator running.
                    circleView.setRefreshing(false);
                    circleView.loadFail(message);
                });
    }

    /**
     * Prefers the server cursor. If there is none (first load, or after an empty refresh), it
     * falls back to the id of the last work the view currently shows.
     */
    private Long getLastId() {
        if (null != lastServerId) {
            return lastServerId;
        }
        List<CircleWorkInfo> data = showRemoteData();
        // 0 is sent when the view shows nothing.
        Long lastId = 0l;
        if (null != data && data.size() > 0) {
            LogWrapper.e("=====>", data.get(data.size() - 1).getTitle() + "=TITLE=");
            lastId = data.get(data.size() - 1).getId();
        }
        return lastId;
    }

    private List<CircleWorkInfo> showRemoteData() {
        return circleView.getShowData();
    }



    @Override
    public Integer getBlackListStatus() {
        return null;
    }

    @Override
    public void setHeaderView(UserInfoHeadView headView) {

    }

    @Override
    public void clickItem(CircleWorkInfo circleWorkInfo) {

    }

    @Override
    public Integer getWorksLimitTime() {
        return null;
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo info) {

    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo info, @NonNull Integer visible) {

    }

    @Override
    public void loadLocalData() {

    }


    /**
     * No work runs on start; loading begins only when loadServerData is called.
     */
    @Override
    public void start() {

    }
}
