/*
 * Drives a paged circle feed for an ICircleView. loadServerData requests a page of works from the
 * circle API, and each returned work is completed with its work objects, comments and likes from
 * the local database before the list goes to the view. The page number, the lastReadId cursor and
 * lastLoadPage together hold the paging state: a refresh resets the first two, and a load-more is
 * refused while lastLoadPage equals page. A new-message header inside the UserInfoHeadView passed
 * to setHeaderView shows incoming messages, and clicking it opens the message screen and posts an
 * event to clear them. loadWorkDetail refreshes a single work the same way and stores the server
 * copy through CircleDBUtils.
 */
package com.galvafen.miao.circle.recommend;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.circle.list.CircleListItemOperate;
import com.galvafen.miao.circle.message.CircleMessageActivity;
import com.galvafen.miao.circle.message.MessageWrapper;
import com.galvafen.miao.circle.views.ViewNewMessage;
import com.galvafen.miao.entrance.EntranceFragment;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleList;
import com.galvafen.mini.api.business.circle.CircleWorkDetail;
import com.galvafen.mini.api.business.circle.CircleWorkHide;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventCleanCircleMessages;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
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

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class RecommendListPresenter implements ICircleContact.ICirclePresenter {


    private static final String TAG = RecommendListPresenter.class.getName();
    /**
     * Rows asked for per request, and the divisor in the end-of-data test. It is public and
     * mutable, so a change applies to every instance.
     */
    public static int PAGE_SIZE = 5;
    private ICircleContact.ICircleView circleView;
    private List<CircleMessageInfo> newMessages;
    private UserInfoHeadView userInfoHeadView;
    public static boolean queryFriendNewWorkFinish = false;
    /**
     * Next page to request. It starts at 1 and only grows after a response shows more data
     * remains.
     */
    private int page = 1;
    /**
     * Starts equal to page, so a load-more issued before the first refresh advances page is
     * ignored by the guard in getFriendNewWorkList.
     */
    private int lastLoadPage = 1;
    /**
     * Cursor sent with each page request, taken from the last item of the previous page. A value
     * of -1 is what a refresh sends.
     */
    private Long lastReadId = -1L;
    private boolean noMoreData = false;


    public RecommendListPresenter(@NonNull ICircleContact.ICircleView circleView) {
        this.circleView = circleView;

    }


    @Override
    public void setFriendUserInfo(FriendUserInfo friendUserInfo) {

    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A new operations object is built on every call, each bound to the same view.
        return new CircleListItemOperate(circleView);
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
        // The first response callback merges local data into the fetched work and updates the
        // view. The typed callback below saves the server content to the circle table. Failures
        // are only logged, so the view is left unchanged.
        Api.load(circleView.getActivity(),
                Api.api(ICircleApi.class).workDetail(workId),
                (activity, isShow) -> {
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo workInfo = response.getContent();
                        Long id = workInfo.getId();
                        // Local work objects, comments and likes are merged by work id, so the
                        // view sees server fields plus what is stored on the device.
                        List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                        CircleHelper.transferWorkInfoMemory(workInfo, workObjs);

                        List<CommentInfo> commentInfos = CommentDBUtils.loadCommentWithWorkId(id);
                        CircleHelper.mergeComments(workInfo, commentInfos);

                        List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(id);
                        CircleHelper.mergeLikes(workInfo, likedInfoList);

                        circleView.updateWorkInfo(workInfo);
                    }
                },
                (CircleWorkDetail.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleDBUtils.saveCircleWorkInfo(response.getContent());
                    }
                },
                (int status, String message) -> {
                    LogWrapper.e(TAG, message);
                });
    }

    @Override
    public int getSource() {
        return MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public View getHeaderView() {
        return userInfoHeadView;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        getFriendNewWorkList(isRefresh, showRefreshProgress);

    }

    private void getFriendNewWorkList(boolean isRefresh, boolean showRefreshProgress) {
        // Runs before every request, refresh or load-more, and reads a static field of
        // EntranceFragment, so that field must already be set.
        EntranceFragment.navMessageHeadView.updateHeaderView(null);
        // A refresh restarts paging from page 1 with the initial cursor; it bypasses the
        // duplicate-load guard entirely.
        if (isRefresh) {
            circleView.hideFriendNewWorkTag();
            page = 1;
            lastReadId = -1L;
        } else {

            // Once the last page is reached, page no longer increments, so every later load-more
            // stops here until a refresh.
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }


        CircleList.Request request = new CircleList.Request();
        request.page = page;
        request.rows = PAGE_SIZE;
        request.lastReadId = lastReadId;
        // Marked as loaded before the response arrives, so a second load-more fired meanwhile is
        // ignored by the guard above; a failed load-more releases it again.
        lastLoadPage = page;


        Api.load(circleView.getActivity(),
                Api.api(ICircleApi.class).getMine(request.toMap()),
                (activity, isShow) -> circleView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleWorkInfo> list = response.getContent().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        // An empty page ends paging without moving page or lastReadId.
                        if (list.size() == 0) {
                            noMoreData = true;
                        } else {
                            // Example: page 2, rows 5, total 12 gives 10 >= 12, false, so page
                            // becomes 3 and the cursor advances. On page 3, 15 >= 12 is true, so
                            // page stays at 3 and the guard blocks further load-more.
                            noMoreData = request.page * request.rows >= response.getContent().getTotal();
                            if (!noMoreData) {
                                // The cursor comes from the last item of this page, and is read
                                // before page is incremented, so the next request pairs the new
                                // page with it.
                                lastReadId = list.get(list.size() - 1).getLastReadId();
                                page++;
                            }

                            int size = list.size();
                            // The same local merge as in loadWorkDetail, applied to every work on
                            // the page.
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
                        }


                        // The view receives the list, the refresh flag and whether the end was
                        // reached. An empty list is still delivered, so a refresh with no results
                        // clears to an empty state.
                        circleView.loadSuccess(isRefresh, list, noMoreData);
                    } else {
                        // A response without content counts as a failure. For load-more,
                        // lastLoadPage is set back one so the same page can be requested again.
                        if (!isRefresh) lastLoadPage = page - 1;
                        circleView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                (CircleList.Response response) -> {

                },
                (int status, String message) -> {
                    // Network or status errors release the load-more guard the same way and also
                    // stop the spinner, which the content-failure branch does not do.
                    if (!isRefresh) lastLoadPage = page - 1;
                    circleView.setRefreshing(false);
                    circleView.loadFail(message);
                });
    }


    /**
     * Requests a single batch of selected works with only rows set; it sends no page or cursor and
     * leaves the paging fields untouched. End of data is reported only when the batch is empty.
     */
    private void getSelected(final boolean isRefresh, boolean showRefreshProgress) {
        CircleList.Request request = new CircleList.Request();

        request.rows = PAGE_SIZE;

        Api.load(circleView.getActivity(),
                Api.api(ICircleApi.class).getCircleSelectedList(request.toMap()),
                (activity, isShow) -> circleView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleWorkInfo> list = response.getContent().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        int size = list.size();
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

                        circleView.loadSuccess(isRefresh, list, list.size() == 0);
                    } else {
                        circleView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                (int status, String message) -> {
                    circleView.setRefreshing(false);
                    circleView.loadFail(message);
                });
    }

    @Override
    public void loadLocalData() {

    }


    public void loadNewMessage() {
        // Only a non-empty list updates the header; null, empty results and errors leave it as it
        // was.
        MessageWrapper.getInstance().updateMessageList(null, list -> {
            if (list != null && !list.isEmpty()) {
                updateNewMessageHeader(list);
            }
        }, (int status, String message) -> {
            LogWrapper.i(TAG, message);
        });
    }

    public void updateNewMessageHeader(@NonNull List<CircleMessageInfo> list) {
        newMessages = list;
        // The first message supplies the photo, so the list must not be empty. The count shown is
        // the full list size.
        CircleMessageInfo info = list.get(0);
        String photo = info.getPhoto();

        photo = AliOssTokenInfo.transferUrl(photo);
        Activity activity = circleView.getActivity();
        // Views are not touched once the activity is finishing or destroyed. The list is still
        // kept in newMessages, so openMessage can use it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The header is shown with its photo and count updated.
        viewHeader.setVisibility(View.VISIBLE);
        viewHeader.updateUi(photo, list.size());
        // The list scrolls to the top only when the view reports the top is showing, so a reader
        // further down is not moved.
        if (circleView.isShowTop()) {
            circleView.scrollTop();
        }
    }

    @Override
    public Integer getBlackListStatus() {
        return null;
    }

    public void openMessage() {
        // Clicking the header does nothing until a non-empty message list has been received.
        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }
        // The message screen is started first, then the header is hidden, a statistics event is
        // logged, and a clear-messages event is posted for other subscribers.
        ActWrapper.startActivity(circleView.getActivity(), CircleMessageActivity.class);
        hiddenMessagesHeader();
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open_message");
        EventBus.getDefault().post(new EventCleanCircleMessages());
    }

    public void hiddenMessagesHeader() {
        // viewHeader is null until setHeaderView has run, so this may be called earlier without
        // effect.
        if (viewHeader != null) {
            viewHeader.setVisibility(View.GONE);
        }
    }

    private ViewNewMessage viewHeader;

    @Override
    public void setHeaderView(UserInfoHeadView userInfoHeadView) {
        this.userInfoHeadView = userInfoHeadView;
        // The header starts hidden and stays so until updateNewMessageHeader receives messages.
        viewHeader = userInfoHeadView.getNewMessageView();
        viewHeader.setOnClickListener(v -> {
            openMessage();
        });
        viewHeader.setVisibility(View.GONE);
    }

    @Override
    public void clickItem(CircleWorkInfo circleWorkInfo) {

    }

    @Override
    public Integer getWorksLimitTime() {
        return null;
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // Only the work id is sent. The successful-status branch takes no action, so the work
        // stays in the view's list.
        CircleWorkHide.Request request = new CircleWorkHide.Request();
        request.workId = workInfo.getId();
        Api.load(circleView.getActivity(),
                Api.api(ICircleApi.class, request).hideWork(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {

                    }
                });
    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, @NonNull Integer friendSwitch) {

    }
}
