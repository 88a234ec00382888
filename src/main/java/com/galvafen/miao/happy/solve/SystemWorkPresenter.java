/*
 * Drives the comment sheet of one system work. Opening it builds a SystemWorkCommentView inside a
 * bottom dialog and fetches the first page, after which the view's callbacks trigger paging,
 * posting and deletion, and each server result is pushed back into that view. page holds the next
 * page to request and advances only when more rows remain. workCommentView is set by showComment
 * and cleared when the sheet is cancelled, so every network callback checks it for null first.
 * Successful posts and deletes also adjust the comment count on the shared SystemBottleInfo and
 * ask the outer view to show it.
 */
package com.galvafen.miao.happy.solve;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.me.SystemCommentHelper;
import com.galvafen.miao.view.SystemWorkCommentView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.SystemWorkComment;
import com.galvafen.mini.api.business.bottle.SystemWorkCommentDelete;
import com.galvafen.mini.api.business.bottle.SystemWorkCommentList;
import com.galvafen.mini.api.business.message.MessageSend;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SystemWorkPresenter implements ISystemWorksContact.ISystemWorksPresenter {

    /**
     * Records the page of the latest list request; getComment writes it before each load.
     */
    private int lastLoadPage = 1;
    /**
     * Next page to fetch; reset to 1 on every open and bumped after any page that is not the last.
     */
    private int page = 1;

    private Long workId;
    private ISystemWorksContact.ISystemWorksView systemWorksView;
    private SystemWorkCommentView workCommentView;
    private SystemBottleInfo systemBottleInfo;
    private String dialogUuid;

    /**
     * workId is read from the bottle once here and used for every list and post request.
     */
    public SystemWorkPresenter(ISystemWorksContact.ISystemWorksView systemWorksView, @NonNull SystemBottleInfo systemBottleInfo) {
        this.systemWorksView = systemWorksView;
        this.systemBottleInfo = systemBottleInfo;
        this.workId = systemBottleInfo.getId();
    }

    @Override
    public void start() {
    }

    @Override
    public void openComment() {
        // Reset before the new view exists, since the first fetch for a fresh sheet must start at
        // page 1 and replace rather than append.
        page = 1;
        showComment();
        getComment(true);
    }

    @Override
    public void share() {
    }

    @Override
    public void collection() {

    }


    /**
     * isRefresh tells the view to replace its rows rather than append them. Failed responses or
     * responses without content leave page unchanged, so the next load-more asks for the same page
     * again.
     */
    private void getComment(boolean isRefresh) {
        SystemWorkCommentList.Request request = new SystemWorkCommentList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        request.workId = workId;
        lastLoadPage = request.page;
        Api.load(systemWorksView.getNavActivity(), Api.api(ISystemWorkApi.class).sysCommentList(request.toMap()),
                (activity, isShow) -> {

                }, response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CommentInfo> commentInfoList = response.getContent().getList();
                        if (commentInfoList == null) {
                            commentInfoList = new ArrayList<>();
                        }
                        long total = response.getContent().getTotal();

                        // Counts the rows already shown before this page is added, because setDate
                        // runs only after the check below.
                        int localSize = 0;
                        if (workCommentView != null) {
                            localSize = workCommentView.getShowData().size();
                        }

                        boolean isLastPage;
                        // A refresh has no earlier rows to count. E.g. total 25: a first page of
                        // 20 rows gives 20 < 25, so page moves to 2; a later page of 5 rows with
                        // 20 shown gives 25 >= 25, so it is the last and page stays.
                        if (isRefresh) {
                            isLastPage = commentInfoList.size() >= total;
                        } else {
                            isLastPage = commentInfoList.size() + localSize >= total;
                        }

                        if (!isLastPage) {
                            page++;
                        }
                        if (workCommentView != null) {
                            workCommentView.setDate(commentInfoList, isLastPage, isRefresh);
                        }
                    }
                }, (status, message) -> {

                });
    }

    private void showComment() {
        // A new view for each opening, so no rows or input state carry over from an earlier sheet.
        workCommentView = new SystemWorkCommentView(systemWorksView.getNavActivity());
        workCommentView.setViewHeight(systemWorksView.getNavActivity());

        if (systemBottleInfo != null) {
            // Comment status 1 enables input and any other value disables it; show status 0 hides
            // the comments.
            if(Objects.equals(1, systemBottleInfo.getCommentStatus())) {
                workCommentView.canComment();
            } else {
                workCommentView.notComment();
            }

            if (Objects.equals(systemBottleInfo.getCommentShowStatus(), 0)){
                workCommentView.hiddenComment();
            }
        }



        workCommentView.setWorkId(systemBottleInfo.getId());
        workCommentView.setUserId(systemBottleInfo.getUserId());
        // The uuid returned by show is kept so the cancel action can dismiss exactly this dialog.
        dialogUuid = DialogWrapper.Builder.with(systemWorksView.getNavActivity())
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                .customView(workCommentView)
                .show();
        workCommentView.setCancelAction(result -> {
            DialogWrapper.getInstance().dismiss(dialogUuid);
            // Cleared so that responses arriving after the sheet closes skip their view updates.
            workCommentView = null;
        });
        workCommentView.setSendAction((mContent, commentInfo) -> {
            saveComment(mContent, commentInfo);
        });

        workCommentView.setSelfComment(this::showDeleteDialog);

        workCommentView.setLoadMoreAction(result -> {
            // While page is still 1, no page has advanced it, so a load-more is sent as a refresh
            // and replaces the rows.
            getComment(page == 1);
        });

    }

    /**
     * commentInfo is the comment being replied to, or null for a top-level comment.
     */
    private void saveComment(String mContent, CommentInfo commentInfo) {
        SystemWorkComment.Request mRequest = new SystemWorkComment.Request();
        mRequest.comment = mContent;
        mRequest.workId = workId;
        if (commentInfo != null) {
            mRequest.parentId = commentInfo.getId();
            // Replies log both the reply event and the general save event below.
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_home_reply");
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_home_save");
        // Disabled to block repeat sends; every outcome below re-enables it if the sheet is still
        // open.
        workCommentView.setSendButtonEnabled(false);
        Api.load(systemWorksView.getNavActivity(), Api.api(ISystemWorkApi.class, mRequest).saveComment(mRequest),
                (activity, isShow) -> {

                }, response -> {
                    if (BaseResponse.checkContent(response)) {
                        CommentInfo commentRes = response.getContent();
                        // Parent name and id are copied onto the server's result here, so the
                        // adapter can show the reply name and its owner tag straight away.
                        if (commentInfo != null) {
                            commentRes.setParentNickName(commentInfo.getNickName());
                            commentRes.setParentUserId(commentInfo.getUserId());
                        }
                        // Attaches the current user's condition URL for the avatar overlay when
                        // the user has one.
                        ConditionInfo conditionInfo = UserInfoManager.getInstance().userConditionInfo();
                        if (conditionInfo != null) {
                            commentRes.setConditionUrl(conditionInfo.getUrl());
                        }

                        // The stored draft, keyed by work and reply target, is removed even when
                        // the sheet has already been closed.
                        SystemCommentHelper.cleanSystemCommentDraft(workId, commentInfo);
                        if (workCommentView != null) {
                            workCommentView.setComment(commentRes);
                            workCommentView.clearDraft();
                        }
                        // The count is bumped on the shared bottle first, then the outer view is
                        // asked to show the new value.
                        updateCommentNum(true);
                        systemWorksView.updateCommentNum(systemBottleInfo);

                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.system_work_send_comment_fail));
                    }
                    if (workCommentView != null) {
                        workCommentView.setSendButtonEnabled(true);
                    }
                }, (status, message) -> {
                    ToastWrapper.showToast(message);
                    if (workCommentView != null) {
                        workCommentView.setSendButtonEnabled(true);
                    }
                });
    }

    /**
     * workId is put on the request only when it is positive.
     */
    private void startSendMessage(String mContent, CommentInfo commentInfo) {
        MessageSend.Request request = new MessageSend.Request();
        request.content = mContent;
        request.messageType = ChatMessageInfo.MESSAGE_TYPE_TEXT;
        if (workId != null && workId > 0) {
            request.workId = workId;
        }
        Api.load(systemWorksView.getNavActivity(),
                Api.api(IMessageApi.class,request).groupTalkSend(request),
                (activity, isShow) -> {

                }, response -> {

                }, (status, message) -> {

                });
    }

    private void deleteComment(Long commentId) {
        SystemWorkCommentDelete.Request request = new SystemWorkCommentDelete.Request();
        request.commentId = commentId;
        Api.load(systemWorksView.getNavActivity(), Api.api(ISystemWorkApi.class, request).deleteComment(request),
                null,
                response -> {
                    // Only the status is checked, because a delete needs no content back.
                    if (BaseResponse.checkStatus(response)) {
                        if (workCommentView != null) {
                            workCommentView.deleteComment(commentId);
                        }
                        updateCommentNum(false);
                        systemWorksView.updateCommentNum(systemBottleInfo);
                    }
                }, response -> {

                }, (status, message) -> {
                    ToastWrapper.showToast(message);
                });
    }

    /**
     * A null count is read as 0, so adding gives 1 and removing leaves it unchanged.
     */
    private void updateCommentNum(boolean isAdd) {
        if (systemBottleInfo == null) {
            return;
        }
        int commentCount;
        if (systemBottleInfo.getCommentCount() == null) {
            commentCount = 0;
        } else {
            commentCount = systemBottleInfo.getCommentCount();
        }

        // Decrement stops at 0.
        if (!isAdd && commentCount > 0) {
            systemBottleInfo.setCommentCount(commentCount - 1);
        } else if (isAdd) {
            systemBottleInfo.setCommentCount(commentCount + 1);
        }
    }

    private void showDeleteDialog(CommentInfo commentInfo) {
        // Nothing is shown for a null comment; otherwise deletion starts only from the confirm
        // button, which logs the delete event first, and cancelling does nothing.
        if (commentInfo == null) {
            return;
        }
        DialogWrapper.Builder.with(systemWorksView.getNavActivity())
                .title(RWrapper.getString(R.string.plusone_tip))
                .content(RWrapper.getString(R.string.system_work_delete_comment_hint))
                .sureText(RWrapper.getString(R.string.delete))
                .sureAction(view -> {
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_home_delete");
                    deleteComment(commentInfo.getId());
                })
                .cancelAction(view -> {

                })
                .show();

    }

}
