/*
 * Pages a topic's newest works from the circle API, fills each returned work with locally stored
 * work objects, comments and likes, and hands the list to the view. The page and lastLoadPage
 * counters keep load-more from asking for the same page twice. Works published during the session
 * are held in publishSucWorkList. On refresh they are placed ahead of the server items, and the
 * list is then sorted by its top value. loadWorkDetail swaps in fresh copies of held works, and a
 * successful hide drops them.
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
import com.galvafen.mini.api.business.circle.CircleWorkHide;
import com.galvafen.mini.api.business.circle.CircleWorkPermission;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.CommentDBUtils;
import com.galvafen.mini.util.LikeDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class TopicNewCircleListPresenter implements ICircleContact.ICirclePresenter {
    private ICircleContact.ICircleView circleView;
    /**
     * Next page to request, starting at 1; it advances only when the server returns at least one
     * item.
     */
    private int page = 1;
    /**
     * Page most recently requested by load-more. When it equals page, that page is already in
     * flight or came back empty, so further load-more calls return early.
     */
    private int lastLoadPage = 1;
    private Long topicId;
    private static final String TAG = TopicNewCircleListPresenter.class.getName();
    /**
     * 发布成功的作品列表
     */
    private List<CircleWorkInfo> publishSucWorkList;

    public TopicNewCircleListPresenter(@NonNull ICircleContact.ICircleView circleView, Long topicId) {
        this.circleView = circleView;
        this.topicId = topicId;
    }

    /**
     * Null is ignored. Duplicates are not checked here; replacePublishWork and
     * removeDuplicateWithOrder collapse them later.
     */
    public void setPublishSucWork(CircleWorkInfo publishSucWork) {
        if (publishSucWork != null) {
            if (publishSucWorkList == null) {
                publishSucWorkList = new ArrayList<>();
            }
            publishSucWorkList.add(0, publishSucWork);
        }
    }

    /**
     * Removes every entry whose id matches, not just the first. Objects.equals means two null ids
     * also match.
     */
    public void removePublishWork(CircleWorkInfo publishSucWork) {
        if (publishSucWork == null || publishSucWorkList == null || publishSucWorkList.size() <= 0) {
            return;
        }
        Iterator<CircleWorkInfo> iterator = publishSucWorkList.iterator();
        while (iterator.hasNext()) {
            CircleWorkInfo workInfo = iterator.next();
            if (Objects.equals(publishSucWork.getId(), workInfo.getId())) {
                iterator.remove();
            }
        }
    }

    public Long getTopicId() {
        return topicId;
    }

    @Override
    public void start() {

    }

    @Override
    public void setFriendUserInfo(FriendUserInfo friendUserInfo) {

    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A new actions object is built on each call, bound to the current view.
        return new CircleListItemOperate(circleView);
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
        // The progress callback is ignored. The success callback enriches the work and shows it,
        // and the next callback writes the response content to the database.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).workDetail(workId),
                (activity, isShow) -> {
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo workInfo = response.getContent();
                        Long id = workInfo.getId();
                        // Local data is merged in the same order as in loadServerData (work
                        // objects, then comments, then likes), so both paths give the view the
                        // same shape of item.
                        List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                        CircleHelper.transferWorkInfoMemory(workInfo, workObjs);

                        List<CommentInfo> commentInfos = CommentDBUtils.loadCommentWithWorkId(id);
                        CircleHelper.mergeComments(workInfo, commentInfos);

                        List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(id);
                        CircleHelper.mergeLikes(workInfo, likedInfoList);
                        // Done before the view update so that the next refresh's
                        // replacePublishWork prepends this fresh copy rather than a stale one.
                        updatePublishWork(workInfo);
                        circleView.updateWorkInfo(workInfo);
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleDBUtils.saveCircleWorkInfo(response.getContent());
                    }
                },
                (status, message) -> {
                    LogWrapper.e(TAG, message);
                });
    }

    @Override
    public int getSource() {
        return MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST;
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
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        // Example: start page=1, lastLoadPage=1. A refresh returning items makes page 2. Load-more
        // sets lastLoadPage=2 and requests page 2. If page 2 is empty, page stays 2, so the next
        // load-more sees 2==2 and returns. A failure resets lastLoadPage to 1, allowing a retry.
        if (isRefresh) {
            page = 1;
            lastLoadPage = 1;
        } else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        } else {
            lastLoadPage = page;
        }
        CircleList.Request circleListRequest = new CircleList.Request();
        circleListRequest.page = page;
        circleListRequest.rows = ViewConstants.PAGE_SIZE;
        circleListRequest.topicId = topicId;
        circleListRequest.channel = 2;
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).listWorksByTopic(circleListRequest.toMap()),
                (activity, isShow) -> {
                    // The spinner shows only for a refresh that asked for it; load-more never
                    // drives it.
                    circleView.setRefreshing(isShow && isRefresh && showRefreshProgress);
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleWorkInfo> list = response.getContent().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Captured before local works are prepended, so the page advance and the
                        // no-more-data flag reflect server items only.
                        int responseSize = list.size();
                        if (isRefresh) {
                            // Shown items with a null or negative id are carried into the new list
                            // so a refresh does not drop them from the screen.
                            List<CircleWorkInfo> waitWorks = waitPublishWorks();
                            if (!waitWorks.isEmpty()) {
                                list.addAll(0, waitWorks);
                            }
                        }
                        // The list is replaced by whatever CircleDBUtils.checkDeleteWorks returns,
                        // and later steps use that result.
                        list = CircleDBUtils.checkDeleteWorks(list);
                        if (responseSize > 0) {
                            page++;
                        }
                        if (isRefresh) {
                            // Published works go to the front first. Collections.sort is stable,
                            // so after the sort by top they still come before server items with
                            // the same top value.
                            list = replacePublishWork(list);
                        }
                        if (isRefresh) {
                            workCollections(list);
                        }
                        int size = list.size();
                        // Each item gets its local work objects, comments and likes merged in
                        // before the view receives it.
                        for (int i = 0; i < size; i++) {
                            CircleWorkInfo workInfo = list.get(i);
                            Long id = workInfo.getId();
                            List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                            CircleHelper.transferWorkInfoMemory(workInfo, workObjs);
                            List<CommentInfo> commentInfos = CommentDBUtils.loadCommentWithWorkId(id);
                            CircleHelper.mergeComments(workInfo, commentInfos);

                            List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(id);
                            CircleHelper.mergeLikes(workInfo, likedInfoList);
                        }
                        // The last argument is true when the server sent zero items.
                        circleView.loadSuccess(isRefresh, list, responseSize == 0);
                    } else {
                        if (!isRefresh) {
                            // Rolls lastLoadPage back so the same page can be requested again.
                            lastLoadPage = page - 1;
                        }
                        circleView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                response -> {
                    // Saves the raw server list under CIRCLE_TOPIC_NEW_STORY, without the
                    // prepended local or published works. isRefresh is passed through to the save.
                    if (BaseResponse.checkContent(response, false)) {
                        CircleDBUtils.saveCircleWorkInfoList(response.getContent().getList(), CircleWorkInfo.CIRCLE_TOPIC_NEW_STORY, isRefresh);
                    }
                },
                (status, message) -> {
                    if (!isRefresh) {
                        lastLoadPage = page - 1;
                    }
                    // The progress callback is not relied on here, so the spinner is cleared
                    // explicitly on error.
                    circleView.setRefreshing(false);
                    circleView.loadFail(message);
                });
    }


    /**
     * Sorts in place by top, descending, with null counted as 0. Example: tops 0, 5, null, 3
     * become 5, 3, 0, null; 0 and null compare equal and keep their order.
     */
    private void workCollections(List<CircleWorkInfo> list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, (o1, o2) -> {
                long leftTop = o1.getTop() == null ? 0L : o1.getTop();
                long rightTop = o2.getTop() == null ? 0L : o2.getTop();
                //越大的越靠前
                return leftTop == rightTop ? 0 : (leftTop < rightTop ? 1 : -1);
            });
        }
    }

    /**
     * A published work that the server also returned is swapped for the server copy and moved to
     * the end of publishSucWorkList. The whole held list is then prepended and id duplicates are
     * dropped, keeping the first. Example: held [A', B'], server [X, A] gives held [B', A],
     * combined [B', A, X, A], result [B', A, X]. publishSucWorkList itself is changed.
     */
    private List<CircleWorkInfo> replacePublishWork(List<CircleWorkInfo> list) {
        if (publishSucWorkList != null && publishSucWorkList.size() > 0) {
            if (list != null && list.size() > 0) {
                List<CircleWorkInfo> temp = new ArrayList<>();
                Iterator<CircleWorkInfo> iterator = publishSucWorkList.iterator();
                while (iterator.hasNext()) {
                    CircleWorkInfo workInfo = iterator.next();
                    for (int j = 0; j < list.size(); j++) {
                        CircleWorkInfo circleWorkInfo = list.get(j);
                        if (Objects.equals(workInfo.getId(), circleWorkInfo.getId())) {
                            temp.add(circleWorkInfo);
                            iterator.remove();
                        }
                    }
                }
                publishSucWorkList.addAll(temp);
                list.addAll(0, publishSucWorkList);
                removeDuplicateWithOrder(list);
            } else {
                // With an empty server list the held list object itself is returned, so later
                // sorting and the view work on publishSucWorkList directly.
                list = publishSucWorkList;
            }

        }
        return list;
    }

    /**
     * Every held entry with the same id is replaced; if none matches, nothing changes.
     */
    private void updatePublishWork(CircleWorkInfo circleWorkInfo) {
        if (circleWorkInfo == null || publishSucWorkList == null || publishSucWorkList.size() <= 0) {
            return;
        }
        for (int i = 0; i < publishSucWorkList.size(); i++) {
            if (Objects.equals(circleWorkInfo.getId(), publishSucWorkList.get(i).getId())) {
                publishSucWorkList.set(i, circleWorkInfo);
            }
        }
    }


    /**
     * Works in place and keeps the first occurrence of each id in its original order. HashSet
     * accepts null once, so only the first item with a null id survives.
     */
    public static void removeDuplicateWithOrder(List<CircleWorkInfo> list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            CircleWorkInfo circleWorkInfo = (CircleWorkInfo) iter.next();
            if (set.add(circleWorkInfo.getId())) {
                newList.add(circleWorkInfo);
            }
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }

    private void filterFriendTheirVisible(List<CircleWorkInfo> list) {
        Long userId = UserInfoManager.getInstance().userId();
        if (list != null && !list.isEmpty()) {
            Iterator<CircleWorkInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                CircleWorkInfo circleWorkInfo = iterator.next();
                if (!Objects.equals(userId, circleWorkInfo.getUserId())
                        && Objects.equals(circleWorkInfo.getFriendSwitch(), 2)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Keeps the view's order. Null entries are skipped, and items with a null or negative id are
     * collected. If the view has no data, the result is empty.
     */
    private List<CircleWorkInfo> waitPublishWorks() {
        List<CircleWorkInfo> workInfos = new ArrayList<>();
        List<CircleWorkInfo> allItems = circleView.getShowData();
        if (allItems == null || allItems.isEmpty()) {
            return workInfos;
        }
        for (CircleWorkInfo workInfo : allItems) {
            if (workInfo == null) {
                continue;
            }
            if (workInfo.getId() == null || workInfo.getId() < 0) {
                workInfos.add(workInfo);
            }
        }
        return workInfos;
    }

    @Override
    public void loadLocalData() {
    }

    @Override
    public Integer getBlackListStatus() {
        return null;
    }

    @Override
    public void setHeaderView(UserInfoHeadView userInfoHeadView) {

    }

    @Override
    public void clickItem(CircleWorkInfo circleWorkInfo) {

    }

    @Override
    public Integer getWorksLimitTime() {
        return null;
    }

    /**
     * On a success status the work is dropped only from publishSucWorkList; this method does not
     * update the view itself.
     */
    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {
        CircleWorkHide.Request request = new CircleWorkHide.Request();
        request.workId = workInfo.getId();
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).hideWork(request)
                , response -> {
                    if (BaseResponse.checkStatus(response)) {
                        removePublishWork(workInfo);
                    }
                });
    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, @NonNull Integer friendSwitch) {
        CircleWorkPermission.Request request = new CircleWorkPermission.Request();
        request.workId = workInfo.getId();
        request.friendSwitch = friendSwitch;
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).setWorkPermission(request)
                , response -> {
                    if (BaseResponse.checkStatus(response)) {
                        // nothing
                    }
                });
    }
}
