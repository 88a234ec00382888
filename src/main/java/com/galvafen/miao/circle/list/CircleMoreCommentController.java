/*
 * Drives a screen that lists all comments on one circle work: it pages top-level comments from the
 * server into the activity's adapter, posts new comments and replies, loads further child replies
 * and deletes comments. The adapter list owned by the activity and the held CircleWorkInfo are the
 * shared state; methods edit entries in place, then post an EventRefreshCircleComment on the
 * default EventBus with a MiaoConfig action code so listeners can redraw. Total and per-comment
 * reply counts are raised on each add and lowered on each delete, never below zero. Replies posted
 * here are marked with operate -2 and their ids kept in publishComment, so a later child-page load
 * can replace the local copy with the server's.
 */
package com.galvafen.miao.circle.list;

import android.text.TextUtils;
import android.util.LruCache;

import com.galvafen.miao.R;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleComment;
import com.galvafen.mini.api.business.circle.CircleCommentList;
import com.galvafen.mini.api.business.circle.CircleDeleteComment;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventRefreshCircleComment;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CircleMoreCommentController {

    private static final String TAG = CircleMoreCommentController.class.getSimpleName();

    /**
     * Id of the work whose comments are shown; every request built here except delete carries it.
     */
    private Long workId;
    /**
     * Cursor of the last load-more request; -1 means no page has been requested since a refresh or
     * a failure, which lets loadServerData drop a repeated request for the same page.
     */
    private Long lastRowId = -1L;
    private CircleMoreCommentActivity moreCommentActivity;
    private CircleWorkInfo circleWorkInfo;

    /**
     * Ids of replies this controller posted, stored with the id as both key and value; holds at
     * most 100, evicting the least recently used.
     */
    private LruCache<Long, Long> publishComment = new LruCache<>(100);


    /**
     * The activity is kept for the controller's lifetime because every method reads its adapter
     * list through getAdapterData.
     */
    public CircleMoreCommentController(CircleMoreCommentActivity moreCommentActivity, Long workId, CircleWorkInfo circleWorkInfo) {
        this.moreCommentActivity = moreCommentActivity;
        this.workId = workId;
        this.circleWorkInfo = circleWorkInfo;
    }

    public CircleWorkInfo getCircleWorkInfo() {
        return circleWorkInfo;
    }

    /**
     * A refresh sends no cursor and resets it to -1; a load-more uses the id of the last adapter
     * item as cursor. Example: the list ends with id 42, so the first load-more sends 42 and
     * stores it, and a second call before the list grows computes 42 again and returns without a
     * request.
     */
    public void loadServerData(boolean isRefresh) {
        CircleCommentList.Request request = new CircleCommentList.Request();
        if (!isRefresh) {
            request.lastRowId = getLastRowId();
            // Same cursor as the last request means that page is already requested or loaded, so
            // the call is logged and skipped.
            if (Objects.equals(lastRowId, request.lastRowId)) {
                LogWrapper.e(TAG, "load more page is loaded>> " + lastRowId);
                return;
            }
            lastRowId = request.lastRowId;
        } else {
            lastRowId = -1L;
        }
        // Asks for twice the shared page size, sorted with orderType 1.
        request.rows = ViewConstants.PAGE_SIZE * 2;
        request.workId = workId;
        request.orderType = 1;
        // Only responses that pass checkContent reach the activity; a null list is passed on as
        // empty, with the third argument true when no items came back.
        Api.load(null, Api.api(ICircleApi.class).getCircleAllComment(request.toMap()), null, response -> {
            if (BaseResponse.checkContent(response)) {
                List<CommentInfo> likedList = response.getContent().getList();
                if (likedList == null) {
                    likedList = new ArrayList<>();
                }
                moreCommentActivity.loadSuccess(isRefresh, likedList, likedList.size() == 0);
            }
        }, response -> {

        }, (status, message) -> {
            // Clearing the cursor after a failure lets the same page be requested again.
            lastRowId = -1L;
            moreCommentActivity.loadFail(message);
        });

    }

    /**
     * Returns 0 rather than -1 for a null or empty list, so the first load-more on an empty list
     * still differs from the reset value and goes through once.
     */
    private Long getLastRowId() {
        List<CommentInfo> commentInfoList = moreCommentActivity.getAdapterData();
        Long lastRowId = 0L;
        if (commentInfoList != null && commentInfoList.size() > 0) {
            lastRowId = commentInfoList.get(commentInfoList.size() - 1).getId();
        }
        return lastRowId;
    }

    /**
     * Invalid text only shows a toast and sends nothing. On success the new comment is put first
     * in both the adapter list and the work's comment list, the work's count rises by one and a
     * SEND event carries both lists. onNextAction gets 1 when the status is good but content is
     * missing, and 0 on a bad status or a failed call; it is not called on full success.
     */
    public void sendComment(String text, OnNextAction<Integer> onNextAction) {
        if (!CircleOperateHelper.verifyInputContent(text)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
        } else {
            CircleComment.Request mRequest = new CircleComment.Request();
            mRequest.workId = workId;
            mRequest.comment = text;
            Api.load(Api.api(ICircleApi.class, mRequest).saveComment(mRequest), response -> {
                if (BaseResponse.checkStatus(response)) {
                    if (BaseResponse.checkContent(response)) {
                        CommentInfo newCommentInfo = response.getContent();
                        List<CommentInfo> commentInfoList = moreCommentActivity.getAdapterData();
                        // With no adapter list a new one is built; it goes out only in the event
                        // and is not attached to the activity.
                        if (commentInfoList == null) {
                            commentInfoList = new ArrayList<>();
                        }
                        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                        // The new comment is given the current user's star flag before it is
                        // shown.
                        newCommentInfo.setStarFlag(userInfo.getStarFlag());
                        commentInfoList.add(0, newCommentInfo);
                        // A null count counts as 0, so the first comment gives 1.
                        int commentedCount = circleWorkInfo.getCommentedCount() == null ? 0 : circleWorkInfo.getCommentedCount();
                        commentedCount++;
                        circleWorkInfo.setCommentedCount(commentedCount);
                        List<CommentInfo> comments = circleWorkInfo.getComments();
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        comments.add(0, newCommentInfo);
                        circleWorkInfo.setComments(comments);
                        EventBus.getDefault().post(new EventRefreshCircleComment(commentInfoList, circleWorkInfo, workId, MiaoConfig.CIRCLE_MORE_COMMENT_SEND));
                        BindPhoneManager.saveCommentStoryNumber(moreCommentActivity);
                    } else {
                        ActionUtils.next(onNextAction, 1);
                    }
                } else {
                    ActionUtils.next(onNextAction, 0);
                }
            }, (status, message) -> {
                ActionUtils.next(onNextAction, 0);
                if (!TextUtils.isEmpty(message)) {
                    ToastWrapper.showToast(message);
                }
            });
        }
    }


    /**
     * The request carries the parent's path and id. firstPosition is the index of the top-level
     * comment in the adapter list and must be in range; isFirst is true when the parent is that
     * top-level comment, false when it is one of its replies. Both paths append the reply to the
     * top-level comment's children, raise its child count and the work's total, and post a REPLY
     * event; onNextAction gets the same codes as in sendComment.
     */
    public void replyComment(String text, CommentInfo mParentCommentInfo, int firstPosition, boolean isFirst, OnNextAction<Integer> onNextAction) {
        if (!CircleOperateHelper.verifyInputContent(text)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
        } else {
            CircleComment.Request mRequest = new CircleComment.Request();
            mRequest.comment = text;
            mRequest.workId = workId;
            mRequest.path = mParentCommentInfo.getPath();
            mRequest.parentId = mParentCommentInfo.getId();
            Api.load(Api.api(ICircleApi.class, mRequest).saveComment(mRequest), response -> {
                if (BaseResponse.checkStatus(response)) {
                    if (BaseResponse.checkContent(response)) {
                        CommentInfo newCommentInfo = response.getContent();
                        // Remembered so handleMoreChildCommentData can drop this local copy when
                        // the server later returns it in a child page.
                        addPublishComment(newCommentInfo.getId());
                        List<CommentInfo> commentInfoList = moreCommentActivity.getAdapterData();
                        //总共评论个数+1
                        int commentedCount = circleWorkInfo.getCommentedCount() == null ? 0 : circleWorkInfo.getCommentedCount();
                        commentedCount++;
                        circleWorkInfo.setCommentedCount(commentedCount);
                        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                        newCommentInfo.setStarFlag(userInfo.getStarFlag());
                        // Marked -2 so getChildLastRowId does not use this local reply as the
                        // paging cursor.
                        newCommentInfo.setOperate(-2);
                        if (isFirst) {
                            CommentInfo firstComment = moreCommentActivity.getAdapterData().get(firstPosition);
                            List<CommentInfo> list = firstComment.getChildComments();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(newCommentInfo);
                            int childCommentCount = firstComment.getChildCommentCount() == null ? 0 : firstComment.getChildCommentCount();
                            childCommentCount++;
                            firstComment.setChildCommentCount(childCommentCount);
                            firstComment.setChildComments(list);

                            EventBus.getDefault().post(new EventRefreshCircleComment(firstComment, circleWorkInfo, firstPosition, workId, MiaoConfig.CIRCLE_MORE_COMMENT_REPLY));
                        } else {
                            CommentInfo secondComment = commentInfoList.get(firstPosition);
                            List<CommentInfo> secondComments = secondComment.getChildComments();
                            if (secondComments == null) {
                                secondComments = new ArrayList<>();
                            }
                            // Replying to a reply copies the parent's star flag, nickname and user
                            // id onto the new comment so it can show whom it answers.
                            newCommentInfo.setParentStarFlag(mParentCommentInfo.getStarFlag());
                            newCommentInfo.setParentNickName(mParentCommentInfo.getNickName());
                            newCommentInfo.setParentUserId(mParentCommentInfo.getUserId());
                            secondComments.add(newCommentInfo);
                            // This is the same entry as secondComment, read again from the adapter
                            // list; its count and child list are updated here.
                            CommentInfo firstComment = moreCommentActivity.getAdapterData().get(firstPosition);
                            int childCommentCount = firstComment.getChildCommentCount() == null ? 0 : firstComment.getChildCommentCount();
                            childCommentCount++;
                            firstComment.setChildCommentCount(childCommentCount);
                            firstComment.setChildComments(secondComments);
                            EventBus.getDefault().post(new EventRefreshCircleComment(firstComment, circleWorkInfo, firstPosition, workId, MiaoConfig.CIRCLE_MORE_COMMENT_REPLY));
                        }
                        BindPhoneManager.saveCommentStoryNumber(moreCommentActivity);
                    } else {
                        ActionUtils.next(onNextAction, 1);
                    }
                } else {
                    ActionUtils.next(onNextAction, 0);
                }
            }, (status, message) -> {
                ActionUtils.next(onNextAction, 0);
                if (!TextUtils.isEmpty(message)) {
                    ToastWrapper.showToast(message);
                }
            });
        }
    }


    /**
     * Linear search of the adapter list for the first comment with this id; returns -1 for a null
     * id, a null or empty list, or no match.
     */
    private int findCommentIndexById(Long commentId) {
        int findIndex = -1;
        if (commentId == null) {
            return findIndex;
        }
        List<CommentInfo> commentInfoList = moreCommentActivity.getAdapterData();
        if (commentInfoList != null && commentInfoList.size() > 0) {
            for (int i = 0, len = commentInfoList.size(); i < len; i++) {
                if (Objects.equals(commentId, commentInfoList.get(i).getId())) {
                    findIndex = i;
                    break;
                } else {
                    continue;
                }
            }
        }
        return findIndex;
    }


    /**
     * The cursor comes from the top-level comment's children, not from the lastRowId argument;
     * when it is 0, because no server-loaded reply exists yet, no request is made. Up to 50
     * replies are asked for and merged into the children, then a REPLY event is posted for that
     * position. Only the success path changes any state.
     */
    public void getMoreChildComments(Long lastRowId, int firstItemPosition) {
        CircleCommentList.Request request = new CircleCommentList.Request();
        Long childLastRowId = getChildLastRowId(firstItemPosition);
        if (childLastRowId > 0) {
            request.lastRowId = childLastRowId;
            request.orderType = 1;
            request.rows = 50;
            request.workId = workId;
            Api.load(null, Api.api(ICircleApi.class).getCircleComment(request.toMap()), null, response -> {
                if (BaseResponse.checkContent(response)) {
                    List<CommentInfo> list = response.getContent().getList();
                    CommentInfo firstComment = moreCommentActivity.getAdapterData().get(firstItemPosition);
                    firstComment.setChildComments(handleMoreChildCommentData(list, firstComment));

                    EventBus.getDefault().post(new EventRefreshCircleComment(firstComment,
                            circleWorkInfo, firstItemPosition, workId, MiaoConfig.CIRCLE_MORE_COMMENT_REPLY));
                }
            }, response -> {

            }, (status, message) -> {

            });
        }

    }


    /**
     * Walks the children from the end and returns the id of the last non-null reply not marked -2,
     * or 0 if there is none. Example: children with ids 10, 11 and a local reply 15 marked -2 give
     * 11. firstItemPosition must be a valid adapter index.
     */
    private Long getChildLastRowId(int firstItemPosition) {
        CommentInfo firstComment = moreCommentActivity.getAdapterData().get(firstItemPosition);
        Long lastRowId = 0L;
        if (firstComment != null) {
            List<CommentInfo> childComments = firstComment.getChildComments();
            if (childComments != null && childComments.size() > 0) {
                int size = childComments.size();
                CommentInfo commentInfo;
                // skip replies published locally, which are marked with operate -2
                for (int i = size - 1; i >= 0; i--) {
                    commentInfo = childComments.get(i);
                    if (commentInfo != null && !Objects.equals(commentInfo.getOperate(), -2)) {
                        lastRowId = commentInfo.getId();
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }

        return lastRowId;
    }

    /**
     * A secondPosition of 0 or more means a reply is being deleted and only its top-level comment
     * is updated; a negative value deletes a top-level comment. Local state changes only when the
     * response status is good; a failure shows the message as a toast if there is one.
     */
    public void deleteComment(CommentInfo commentInfo, int firstItemPosition, int secondPosition) {
        CircleDeleteComment.Request mRequest = new CircleDeleteComment.Request();
        mRequest.commentId = commentInfo.getId();
        Api.load(Api.api(ICircleApi.class, mRequest).deleteComment(mRequest), response -> {
            if (BaseResponse.checkStatus(response)) {
                if (secondPosition >= 0) {
                    updateSecondComment(commentInfo, firstItemPosition);
                } else {
                    updateFirstComment(commentInfo, firstItemPosition);
                }
            }
        }, (status, message) -> {
            if (!TextUtils.isEmpty(message)) {
                ToastWrapper.showToast(message);
            }
        });
    }


    /**
     * Removes the comment with the same id from the work's comment list and lowers the work's
     * total by the comment itself plus its replies. Example: total 10 and a comment with 3 replies
     * gives 10 - 3 - 1 = 6. If no matching id is in the list, only 1 is taken off, giving 9.
     * updateItemPosition is only passed on in the DELETE event.
     */
    public void updateFirstComment(CommentInfo commentInfo, int updateItemPosition) {
        if (commentInfo != null && commentInfo.getId() != null) {
            int commentedCount = circleWorkInfo.getCommentedCount() == null ?
                    0 : circleWorkInfo.getCommentedCount();
            //删除数组中当前的一级评论
            List<CommentInfo> infoList = circleWorkInfo.getComments();
            if (infoList != null) {
                Iterator<CommentInfo> iterator = infoList.iterator();
                CommentInfo info;
                while (iterator.hasNext()) {
                    info = iterator.next();
                    if (Objects.equals(info.getId(), commentInfo.getId())) {
                        // The reply count is read from the argument, not from the matched list
                        // entry.
                        commentedCount -= commentInfo.getChildCommentCount() == null ? 0 : commentInfo.getChildCommentCount();
                        iterator.remove();
                        break;
                    } else {
                        continue;
                    }
                }
            }
            //总共评论-1
            commentedCount--;
            // A result below zero is stored as 0.
            if (commentedCount >= 0) {
                circleWorkInfo.setCommentedCount(commentedCount);
            } else {
                circleWorkInfo.setCommentedCount(0);
            }
            EventBus.getDefault().post(new EventRefreshCircleComment(commentInfo, circleWorkInfo, updateItemPosition, workId, MiaoConfig.CIRCLE_MORE_COMMENT_DELETE));
        }

    }


    /**
     * Removes the reply with the same id from the children of the top-level comment at
     * firstItemPosition and lowers that comment's reply count, clamped at 0, only when a match is
     * found. The work's total drops by one whether or not a match was found, and a DELETE_SECOND
     * event carries the top-level comment.
     */
    public void updateSecondComment(CommentInfo commentInfo, int firstItemPosition) {

        if (commentInfo != null && commentInfo.getId() != null) {
            CommentInfo firstComment = null;
            firstComment = moreCommentActivity.getAdapterData().get(firstItemPosition);
            if (firstComment != null) {
                List<CommentInfo> commentInfoList = firstComment.getChildComments();
                if (commentInfoList == null) {
                    commentInfoList = new ArrayList<>();
                }
                Iterator<CommentInfo> iterator = commentInfoList.iterator();
                CommentInfo comment;
                int childCommentCount;
                while (iterator.hasNext()) {
                    comment = iterator.next();
                    if (Objects.equals(comment.getId(), commentInfo.getId())) {
                        childCommentCount = firstComment.getChildCommentCount() == null ? 0 : firstComment.getChildCommentCount();
                        childCommentCount--;
                        if (childCommentCount >= 0) {
                            firstComment.setChildCommentCount(childCommentCount);
                        } else {
                            firstComment.setChildCommentCount(0);
                        }
                        //删除当前的 二级评论
                        iterator.remove();
                        break;
                    } else {
                        continue;
                    }
                }
                // Writes the list back, so a comment with no replies ends up with an empty list
                // rather than null.
                firstComment.setChildComments(commentInfoList);
            }

            int commentedCount = circleWorkInfo.getCommentedCount() == null ? 0 : circleWorkInfo.getCommentedCount();

            commentedCount--;
            if (commentedCount >= 0) {
                circleWorkInfo.setCommentedCount(commentedCount);
            } else {
                circleWorkInfo.setCommentedCount(0);
            }

            EventBus.getDefault().post(new EventRefreshCircleComment(firstComment, circleWorkInfo, firstItemPosition, workId, MiaoConfig.CIRCLE_MORE_COMMENT_DELETE_SECOND));
        }
    }


    /**
     * For each server reply whose id is in publishComment, the id is taken out of the cache and
     * the local copy with that id is removed; then all server replies are appended. Example: local
     * replies 11 and 15 (posted here), cache holding 15, server page 12 and 15, gives 11 then 12
     * and 15. A null or empty page returns the local list unchanged; when the comment already had
     * a list, that same instance is edited and returned.
     */
    private List<CommentInfo> handleMoreChildCommentData(List<CommentInfo> commentInfoList, CommentInfo firstComment) {
        List<CommentInfo> localCommentInfoList = firstComment.getChildComments();
        if (localCommentInfoList == null) {
            localCommentInfoList = new ArrayList<>();
        }
        if (commentInfoList != null && commentInfoList.size() > 0) {
            CommentInfo commentInfo;
            Long id;
            for (int i = 0; i < commentInfoList.size(); i++) {
                commentInfo = commentInfoList.get(i);
                // The cached value equals the key, so a non-null result is the id of a reply
                // posted here.
                id = publishComment.get(commentInfo.getId());
                if (id != null) {
                    publishComment.remove(id);
                    Iterator<CommentInfo> iterator = localCommentInfoList.iterator();
                    CommentInfo commentInfoListItem;
                    while (iterator.hasNext()) {
                        commentInfoListItem = iterator.next();
                        if (Objects.equals(commentInfoListItem.getId(), id)) {
                            iterator.remove();
                            break;
                        } else {
                            continue;
                        }
                    }
                }
            }
            localCommentInfoList.addAll(commentInfoList);
        }
        return localCommentInfoList;
    }

    /**
     * Null and non-positive ids are not stored.
     */
    private void addPublishComment(Long id) {
        if (id != null && id > 0) {
            publishComment.put(id, id);
        }
    }

}
