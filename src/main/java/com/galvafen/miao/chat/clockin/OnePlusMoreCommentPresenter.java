/*
 * Backs a screen listing the comments on one clock-in work item. It loads top-level comments from
 * the server page by page into OnePlusMoreCommentActivity, fetches a comment's full reply list,
 * and posts new comments or replies. After a comment is deleted it adjusts the counters on the
 * shared ClockInListInfo and on the activity's adapter items. Each change is announced by posting
 * an EventRefreshClockInWorkInfo on the default EventBus. setClockInListInfo must be called before
 * sendComment or any deletion update, since those read and write that object directly.
 */
package com.galvafen.miao.chat.clockin;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInComment;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.group.EventRefreshClockInWorkInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.message.GroupTalkChildCommentListInfo;
import com.galvafen.mini.info.message.GroupTalkCommentListInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class OnePlusMoreCommentPresenter {

    private static final String TAG = OnePlusMoreCommentPresenter.class.getName();

    private OnePlusMoreCommentActivity clockInView;
    private ClockInListInfo clockInListInfo;

    /**
     * Next page number to request; it only advances after a response reports more pages remaining.
     */
    private int page = 1;
    /**
     * Page that was current just before the last advance; a load-more call is skipped while this
     * equals page, so with both at 1 a load-more does nothing until a refresh has moved page
     * forward.
     */
    private int lastLoadPage = 1;
    private Long groupId = 0L;
    private Long workId = 0L;
    /**
     * Compared with the current user's id to mark locally created comments with role 1.
     */
    private Long masterId;


    public OnePlusMoreCommentPresenter(OnePlusMoreCommentActivity clockInView,
                                       Long groupId, Long workId, Long masterId) {
        this.clockInView = clockInView;
        this.groupId = groupId;
        this.workId = workId;
        this.masterId = masterId;
    }

    public void setClockInListInfo(ClockInListInfo clockInListInfo) {
        this.clockInListInfo = clockInListInfo;
    }

    public ClockInListInfo getClockInListInfo() {
        return clockInListInfo;
    }

    public int getPage() {
        return page;
    }

    /**
     * Fetches one page of top-level comments for workId in groupId and hands the list to the
     * activity, or reports a failure message when the content check fails, the list is null or the
     * request errors.
     */
    public void loadServerData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1 but leaves lastLoadPage as it is.
            page = 1;
        } else {
            //检查这一页是否加载过了
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }
        GroupTalkCommentListInfo.Request request = new GroupTalkCommentListInfo.Request();
        request.worksId = workId;
        request.rows = ViewConstants.PAGE_SIZE;
        request.groupId = groupId;
        request.page = page;
        // Passes the activity as the first argument, then a null, then a success handler, an empty
        // handler and an error handler that forwards the server message.
        Api.load(clockInView, Api.api(IMessageApi.class).groupTalkCommentList(request.toMap()),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInCommentInfo> list = response.getContent().getCommentList();
                        if (list == null) {
                            clockInView.loadFail(RWrapper.getString(R.string.load_data_empty));
                        } else {
                            // More pages exist while the reported current page is below the page
                            // count; for example currentPage 2 of 3 gives true, so lastLoadPage
                            // becomes 2 and page becomes 3 for the next call.
                            boolean loadMore = response.getContent().getCurrentPage() < response.getContent().getPages();
                            if (loadMore) {
                                lastLoadPage = page;
                                page++;
                            }
                            // isRefresh is forwarded so the activity can tell a reload from an
                            // append.
                            clockInView.loadSuccess(isRefresh, list, loadMore);
                        }
                    } else {
                        clockInView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                response -> {

                },
                (status, message) -> {
                    clockInView.loadFail(message);
                });
    }

    /**
     * 发送评论
     */
    public void sendComment(String content, long topCommentId, ClockInCommentInfo clockInCommentInfo, int updateItemPosition,int secondUpdateItemPosition, boolean isReply) {
        // With clockInCommentInfo null the request is a top-level comment; otherwise it is a reply
        // under topCommentId aimed at that comment and its author. secondUpdateItemPosition is not
        // read here.
        ClockInComment.Request request = new ClockInComment.Request();
        request.comment = content;
        request.worksId = clockInListInfo.getId();
        if (clockInCommentInfo != null) {
            request.topCommentId = topCommentId;
            request.upCommentId = clockInCommentInfo.getId();
            request.upUserId = clockInCommentInfo.getUserId();
        }
        // Without a logged-in user nothing is sent, because the local copy below needs the
        // nickname and photo.
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo == null) {
            return;
        }
        Api.load(Api.api(IMessageApi.class, request).addComment(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        // The response content is used as the new comment's id, so a null content
                        // skips all local updates.
                        if (response.getContent() != null) {
                            List<ClockInCommentInfo> data = clockInView.getAdapterData();
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            // Builds the local copy of the new comment from the user's own data
                            // instead of reloading it from the server.
                            ClockInCommentInfo add = new ClockInCommentInfo();
                            add.setComment(content);
                            add.setUserId(UserInfoManager.getInstance().userId());
                            add.setId(response.getContent());
                            add.setCreateTime(System.currentTimeMillis());
                            add.setName(userInfo.getNickName());
                            add.setPhoto(userInfo.getPhoto());
                            // Role 1 marks the work's owner (masterId); everyone else gets 0.
                            if (Objects.equals(userInfo.getUserId(), masterId)) {
                                add.setUserRole(1);
                            } else {
                                add.setUserRole(0);
                            }

                            // Top-level comment: it goes to the head of both the adapter list and
                            // the work's preview comment list.
                            if (clockInCommentInfo == null) {
                                data.add(0, add);
                                List<ClockInCommentInfo> comments = clockInListInfo.getComments();
                                // A missing preview list is replaced by a new list, which is
                                // stored back by the setComments call below.
                                if (clockInListInfo.getComments() == null) {
                                    comments = new ArrayList<>();
                                }
                                comments.add(0, add);
                                // The preview keeps at most five entries; with five already
                                // present the sixth, the oldest, is dropped by copying the first
                                // five into a new list.
                                if (comments.size() > 5) {
                                    comments = new ArrayList<>(comments.subList(0, 5));
                                }
                                clockInListInfo.setComments(comments);
                                //新增一级评论之后 列表过长时其他评论数据增加一条
                                if (data.size() > 5) {
                                //子评论别表过长 其他评论也要变
                                clockInListInfo.setOtherCommentCount(clockInListInfo.getOtherCommentCount() + 1);
                                }
                                // The refresh-all flag sends the whole adapter list along with the
                                // updated work info.
                                EventRefreshClockInWorkInfo event = new EventRefreshClockInWorkInfo(clockInListInfo, data, MiaoConfig.DYNAMIC_FLAG_REFRESH_CLOCK_ALL);
                                EventBus.getDefault().post(event);
                            } else {
                                // Only a direct reply records whose name and id it answers;
                                // otherwise the entry shows no target.
                                if (isReply) {
                                    add.setToName(clockInCommentInfo.getName());
                                    add.setToUserId(clockInCommentInfo.getUserId());
                                }
                                //在列表中更新一级评论的内容
                                ClockInCommentInfo parentComment = data.get(updateItemPosition);
                                // The reply is appended under the top-level comment at
                                // updateItemPosition in the adapter list.
                                List<ClockInCommentInfo> childComments = parentComment.getChildComments();
                                if (childComments == null) {
                                    childComments = new ArrayList<>();
                                }
                                // Every reply also raises the work's other-comment count by one.
                                childComments.add(add);
                                //子评论别表过长要隐藏 所以其他评论加一条
                                //回复一级评论之后 其他评论数据增加一条
                                clockInListInfo.setOtherCommentCount(clockInListInfo.getOtherCommentCount() + 1);
                                // Beyond five shown replies the parent's hidden count rises; for
                                // example five existing replies plus this one make six, so a null
                                // count becomes 1.
                                if (childComments.size() > 5) {
                                    parentComment.setOtherCommentCount(
                                            (parentComment.getOtherCommentCount() == null ? 0 : parentComment.getOtherCommentCount()) + 1);

                                }
                                parentComment.setChildComments(childComments);
                                // The event carries only the changed parent and its position.
                                EventRefreshClockInWorkInfo event = new EventRefreshClockInWorkInfo(clockInListInfo, parentComment, MiaoConfig.CLOCK_IN_MORE_COMMENT_REPLY, updateItemPosition);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }
                },
                (status, message) -> {

                });
    }

    /**
     * 获取二级评论列表
     */
    public void getChildComment(Long commentId, int updateItemPosition) {
        // Requests up to 5000 replies in a single page so that the whole thread arrives at once
        // for the given parent comment.
        GroupTalkChildCommentListInfo.Request request = new GroupTalkChildCommentListInfo.Request();
        request.rows = 5000;
        request.groupId = groupId;
        request.page = 1;
        request.parentCommentId = commentId;
        Api.load(clockInView,
                Api.api(IMessageApi.class).groupTalkChildCommentList(request.toMap()),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInCommentInfo> list = response.getContent().getCommentList();
                        if (list == null) {
                            clockInView.loadFail(RWrapper.getString(R.string.load_data_empty));
                        } else {
                            //更新一级评论的二级评论列表数据
                            ClockInCommentInfo clockInCommentInfo = clockInView.getAdapterData().get(updateItemPosition);
                            // Replaces the child list of the adapter item at updateItemPosition
                            // and marks it as fully expanded, which updateFirstComment later reads
                            // when a deletion is counted.
                            clockInCommentInfo.setChildComments(list);
                            clockInCommentInfo.setShowAllCommect(true);
                            // The event is tagged with code 2002 and the item position.
                            EventRefreshClockInWorkInfo event = new EventRefreshClockInWorkInfo(clockInListInfo, clockInCommentInfo, 2002, updateItemPosition);
                            EventBus.getDefault().post(event);
                        }
                    } else {
                        clockInView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                response -> {

                },
                (status, message) -> {
                    clockInView.loadFail(message);
                });
    }

    /**
     * secondUpdateItemPosition of 0 or more marks the deleted comment as a reply; a negative value
     * marks a top-level comment.
     */
    public void deleteComment(ClockInListInfo clockInListInfo, ClockInCommentInfo clockInCommentInfo, int updateItemPosition, int secondUpdateItemPosition) {
        // ClockInHelper performs the deletion and calls back with its outcome; local data changes
        // only when that outcome is true.
        ClockInHelper.deleteComment(clockInListInfo, clockInCommentInfo, aBoolean -> {
            // Objects.equals treats a null outcome as failure.
            if (Objects.equals(aBoolean, true)) {
                if (secondUpdateItemPosition >= 0) {
                    // 二级评论的更新
                    updateSecondComment(clockInCommentInfo, updateItemPosition);
                } else {
                    // 一级评论的更新
                    updateFirstComment(clockInCommentInfo, updateItemPosition);
                }
            }
        });
    }

    /**
     * 删除二级评论 或者 (删除一级评论的)回复之后 对adapterInfo(一级评论)数据更新
     *
     * @param secondComment 二级评论实体
     * @param updateItemPosition     二级评论所在的一级评论在列表中的位置
     */
    private void updateSecondComment(ClockInCommentInfo secondComment, int updateItemPosition) {
        // Needs a comment with an id and a non-empty adapter list; updateItemPosition must still
        // be a valid index into that list.
        if (secondComment == null || secondComment.getId() == null || (clockInView.getAdapterData() == null || clockInView.getAdapterData().size() == 0)) {
            return;
        }
        ClockInCommentInfo adapterInfo = clockInView.getAdapterData().get(updateItemPosition);
        if (adapterInfo != null) {
            List<ClockInCommentInfo> childComments = adapterInfo.getChildComments();
            if (childComments == null) {
                childComments = new ArrayList<>();
            }
            // Removes the first child whose id matches, using the iterator so the list is not
            // changed outside the loop.
            for (Iterator<ClockInCommentInfo> iterator = childComments.iterator(); iterator.hasNext(); ) {
                ClockInCommentInfo clockInCommentInfo = iterator.next();
                if (Objects.equals(clockInCommentInfo.getId(), secondComment.getId())) {
                    //如果回复列表中有这条消息，就删除
                    int count = adapterInfo.getOtherCommentCount() == null ? 0 : adapterInfo.getOtherCommentCount();
                    count--;
                    if (count >= 0) {
                        adapterInfo.setOtherCommentCount(count);
                    } else {
                        adapterInfo.setOtherCommentCount(0);
                    }
                    iterator.remove();
                    break;
                }
            }
            // Storing the list back matters when a new empty list was created above.
            adapterInfo.setChildComments(childComments);
        }
        // The work-level count is lowered by one even when no matching child was found, again
        // clamped at zero.
        int allcount = clockInListInfo.getOtherCommentCount() == null ? 0 : clockInListInfo.getOtherCommentCount();
        allcount--;
        if (allcount >= 0) {
            clockInListInfo.setOtherCommentCount(allcount);
        } else {
            clockInListInfo.setOtherCommentCount(0);
        }
        EventRefreshClockInWorkInfo event = new EventRefreshClockInWorkInfo(clockInListInfo, adapterInfo, MiaoConfig.CLOCK_IN_MORE_COMMENT_DELETE_SECOND, updateItemPosition);
        EventBus.getDefault().post(event);
    }

    /**
     * 删除评论之后 更新adapterInfo(工作实体)的消息
     *
     * @param firstComment 删除的一级评论实体
     * @param updateItemPosition     评论在工作实体中的位置
     */
    private void updateFirstComment(ClockInCommentInfo firstComment, int updateItemPosition) {
        // Without an id nothing can be matched, so no counts change and no event is posted.
        if (firstComment == null || firstComment.getId() == null) {
            return;
        }
        //所有评论的数量
        int allcount = clockInListInfo.getOtherCommentCount() == null ? 0 : clockInListInfo.getOtherCommentCount();
        // Records whether the comment sat in the work's preview list, since that decides the extra
        // decrement below.
        boolean removed = false;
        if (clockInListInfo.getComments() != null) {
            LogWrapper.e("==size 1=>", clockInListInfo.getComments().size() + "");
            //先遍历出friendcomment中是否有这条消息
            for (Iterator<ClockInCommentInfo> iterator = clockInListInfo.getComments().iterator(); iterator.hasNext(); ) {
                ClockInCommentInfo next = iterator.next();
                if (Objects.equals(next.getId(), firstComment.getId())) {
                    //如果存在，则移除；这条消息下的回复数在下面统一减去
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
        }
        // A comment absent from the preview list was counted in the other-comment total, so it is
        // subtracted here.
        if (!removed) {
            //如果friend_comment中没有这条消息，则减掉一条
            allcount = allcount - 1;
        }
        // Its replies leave the total too. When fully expanded, the shown list holds all of them.
        // Otherwise the shown ones plus its hidden count are subtracted: total 20, not previewed,
        // 3 shown, 4 hidden gives 20 - 1 - 3 - 4 = 12.
        if (Objects.equals(firstComment.getShowAllCommect(), true)) {
            if (firstComment.getChildComments() != null) {
                allcount = allcount - firstComment.getChildComments().size();
            }
        } else {
            if (firstComment.getChildComments() != null) {
                // The hidden count is subtracted only when a child list exists.
                allcount = allcount - firstComment.getChildComments().size() - (firstComment.getOtherCommentCount() == null ? 0 : firstComment.getOtherCommentCount());
            }
        }
        // Negative results are stored as zero.
        if (allcount >= 0) {
            clockInListInfo.setOtherCommentCount(allcount);
        } else {
            clockInListInfo.setOtherCommentCount(0);
        }
        LogWrapper.e("==size 2=>", (clockInListInfo.getComments() == null ? 0 : clockInListInfo.getComments().size()) + "");
        // The event sends the deleted comment and its position so the listener can remove that
        // row.
        EventRefreshClockInWorkInfo event = new EventRefreshClockInWorkInfo(clockInListInfo, firstComment, MiaoConfig.CLOCK_IN_MORE_COMMENT_DELETE, updateItemPosition);
        EventBus.getDefault().post(event);
    }

}
