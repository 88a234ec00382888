/*
 * Loads and pages the works of one topic for an ICircleView, enriching each work with locally
 * stored data. loadServerData requests a page from ICircleApi, merges local work objects, comments
 * and likes into every returned work and hands the list to the view. A separate callback stores
 * the raw server list through CircleDBUtils; loadWorkDetail follows the same pattern for a single
 * work. The fields page and lastLoadPage together stop load-more from requesting the same page
 * twice, and are rolled back when a load fails or returns nothing. Several interface methods are
 * empty or return null.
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
import com.galvafen.mini.api.business.circle.CircleList;
import com.galvafen.mini.api.business.circle.CircleWorkDetail;
import com.galvafen.mini.api.business.circle.CircleWorkHide;
import com.galvafen.mini.api.business.circle.CircleWorkPermission;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.CommentDBUtils;
import com.galvafen.mini.util.LikeDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;

public class TopicCircleListPresenter implements ICircleContact.ICirclePresenter {

    private final static String TAG = TopicCircleListPresenter.class.getName();

    private ICircleContact.ICircleView circleView;
    private Long topicId;
    /**
     * Next page to request; it only advances after a request that returns at least one item.
     */
    private int page = 1;
    /**
     * Last page a request was sent for; while it equals page a load-more is refused. Both start at
     * 1, so a load-more before the first pull refresh is ignored.
     */
    private int lastLoadPage = 1;

    public TopicCircleListPresenter(@NonNull ICircleContact.ICircleView iView, Long topicId) {
        this.circleView = iView;
        this.topicId = topicId;
    }

    @Override
    public void setFriendUserInfo(FriendUserInfo friendUserInfo) {

    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A new item-action handler is created on every call, bound to the same view.
        return new CircleListItemOperate(circleView);
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
        // The loading-state callback is empty, so a detail load never touches the refresh
        // indicator.
        Api.load(circleView.getActivity(),
                Api.api(ICircleApi.class).workDetail(workId), (activity, isShow) -> {
                }, (CircleWorkDetail.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo circleWorkInfo = response.getContent();
                        Long id = circleWorkInfo.getId();
                        // Local work objects, comments and likes for this id are merged into the
                        // server copy before the view receives it.
                        List<WorkObj> workObjList = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                        CircleHelper.transferWorkInfoMemory(circleWorkInfo, workObjList);
                        List<CommentInfo> commentList = CommentDBUtils.loadCommentWithWorkId(id);
                        CircleHelper.mergeComments(circleWorkInfo, commentList);
                        List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(id);
                        CircleHelper.mergeLikes(circleWorkInfo, likedInfoList);
                        circleView.updateWorkInfo(circleWorkInfo);
                    }
                }, (CircleWorkDetail.Response response) -> {
                    // Persists the server content independently of the merge done in the callback
                    // above.
                    if (BaseResponse.checkContent(response)) {
                        CircleDBUtils.saveCircleWorkInfo(response.getContent());
                    }
                }, ((error, message) -> {
                    LogWrapper.e(TAG, message);
                })
        );
    }

    @Override
    public int getSource() {
        return MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST;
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
    public void loadServerData(boolean isPullRefresh, boolean showRefresh) {
        // A pull refresh always restarts at page 1. A load-more is dropped while its page is
        // already marked as requested. For example, after a refresh of page 1 with 20 items, page
        // is 2 and lastLoadPage is 1, so the next load-more runs and sets lastLoadPage to 2; a
        // second load-more before that request finishes is dropped.
        if (isPullRefresh) {
            page = 1;
        } else {
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }
        lastLoadPage = page;
        // Captured so the callbacks release the page this request actually used, even if page has
        // moved since.
        final int loadPage = page;

        CircleList.Request request = new CircleList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        request.topicId = topicId;
        request.channel = 1;
        Api.load(circleView.getActivity(),
                Api.api(ICircleApi.class).listWorksByTopic(request.toMap()), (activity, isShow) -> {
                    // Shows the indicator only when the loader reports showing, this is a pull
                    // refresh, and the caller asked for it; every other case hides it.
                    if (isShow && isPullRefresh && showRefresh) {
                        circleView.setRefreshing(true);
                    } else {
                        circleView.setRefreshing(false);
                    }
                }, (CircleList.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleWorkInfo> circleWorkInfoList = response.getContent().getList();
                        if (circleWorkInfoList == null) {
                            circleWorkInfoList = new ArrayList<>();
                        }
                        // Counted before pending works are added and deleted ones filtered, so
                        // paging and the end-of-data flag depend only on what the server returned.
                        int responseSize = circleWorkInfoList.size();
                        if (isPullRefresh) {
                            //分页数据下拉刷新情况下添加待发布的工作
                            List<CircleWorkInfo> waitPublishWorks = waitPublishWorks();
                            if (!waitPublishWorks.isEmpty()) {
                                // Pending works go to the head of the list, ahead of the server
                                // page.
                                circleWorkInfoList.addAll(0, waitPublishWorks);
                            }
                        }
                        //过滤已删除的工作
                        circleWorkInfoList = CircleDBUtils.checkDeleteWorks(circleWorkInfoList);
                        int size = circleWorkInfoList.size();
                        // Each remaining work is enriched from the local database in the same way
                        // as in loadWorkDetail.
                        for (int index = 0; index < size; index++) {
                            CircleWorkInfo circleWorkInfo = circleWorkInfoList.get(index);
                            Long workId = circleWorkInfo.getId();
                            List<WorkObj> workObjList = WorkObjDBUtils.loadWorkObjsWithWorkId(workId);
                            CircleHelper.transferWorkInfoMemory(circleWorkInfo, workObjList);
                            List<CommentInfo> commentList = CommentDBUtils.loadCommentWithWorkId(workId);
                            CircleHelper.mergeComments(circleWorkInfo, commentList);
                            List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(workId);
                            CircleHelper.mergeLikes(circleWorkInfo, likedInfoList);
                        }

                        // An empty page leaves page unchanged and rolls back lastLoadPage, so the
                        // same page can be asked for again. For example, a load-more of page 3
                        // that returns nothing leaves page at 3 and lastLoadPage at 2.
                        if (responseSize > 0) {
                            page++;
                        } else {
                            releaseLoadPage(isPullRefresh, loadPage);
                        }

                        // The third argument tells the view that the server returned no items.
                        circleView.loadSuccess(isPullRefresh, circleWorkInfoList, responseSize == 0);
                    } else {
                        // A response without content is handled like an error: the page is
                        // released and the view gets the empty-data message.
                        releaseLoadPage(isPullRefresh, loadPage);
                        circleView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                }, (CircleList.Response response) -> {
                    // Stores the server list under the topic-story type, passing the refresh flag
                    // on to the save call.
                    if (BaseResponse.checkContent(response, false)) {
                        CircleDBUtils.saveCircleWorkInfoList(response.getContent().getList(),
                                CircleWorkInfo.CIRCLE_TOPIC_STORY, isPullRefresh);
                    }
                }, (error, message) -> {
                    // On failure the indicator is hidden and the page released, so the same page
                    // can be retried.
                    circleView.setRefreshing(false);
                    releaseLoadPage(isPullRefresh, loadPage);
                    circleView.loadFail(message);
                }
        );
    }

    /**
     * Only load-more requests roll back, and only while lastLoadPage still holds this request's
     * page. For example, a load-more of page 4 that fails turns lastLoadPage from 4 to 3; page is
     * still 4, so the next load-more is allowed.
     */
    private void releaseLoadPage(boolean isPullRefresh, int loadPage) {
        if (!isPullRefresh && lastLoadPage == loadPage) {
            lastLoadPage = loadPage - 1;
        }
    }

    /**
     * Picks the works in the view's current list whose id is null or negative, which the refresh
     * treats as waiting to be published; returns an empty list when the view shows nothing.
     */
    private List<CircleWorkInfo> waitPublishWorks() {
        List<CircleWorkInfo> waitPublishWorks = new ArrayList<>();
        List<CircleWorkInfo> showCircleList = circleView.getShowData();
        if (showCircleList == null || showCircleList.isEmpty()) {
            return waitPublishWorks;
        }

        for (CircleWorkInfo circleWorkInfo : showCircleList) {
            if (circleWorkInfo != null && (circleWorkInfo.getId() == null || circleWorkInfo.getId() < 0)) {
                waitPublishWorks.add(circleWorkInfo);
            }
        }
        return waitPublishWorks;
    }

    @Override
    public void loadLocalData() {
    }

    @Override
    public Integer getBlackListStatus() {
        return null;
    }

    @Override
    public void setHeaderView(UserInfoHeadView uiHead) {

    }

    @Override
    public void clickItem(CircleWorkInfo circleWorkInfo) {

    }

    @Override
    public Integer getWorksLimitTime() {
        return null;
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo circleWorkInfo) {
        CircleWorkHide.Request request = new CircleWorkHide.Request();
        request.workId = circleWorkInfo.getId();
        // The response status is checked, but neither outcome changes the view or any local data.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).hideWork(request),
                (CircleWorkHide.Response response) -> {
                    if (BaseResponse.checkStatus(response)) {
                    }
                });
    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo circleWorkInfo, @NonNull Integer friendSwitch) {
        CircleWorkPermission.Request request = new CircleWorkPermission.Request();
        request.workId = circleWorkInfo.getId();
        // friendSwitch is forwarded unchanged; as with hiding, the response does not update local
        // state.
        request.friendSwitch = friendSwitch;
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).setWorkPermission(request),
                (BaseResponse response) -> {
                    if (BaseResponse.checkStatus(response)) {
                    }
                });
    }

    @Override
    public void start() {

    }
}
