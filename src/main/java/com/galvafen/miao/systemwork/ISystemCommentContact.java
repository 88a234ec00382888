/*
 * Contract between the presenter and the view of a work's comment list. Both extend the shared
 * list-data contract for CommentInfo pages. The presenter also saves and deletes comments, and the
 * view receives the results.
 */
package com.galvafen.miao.systemwork;

import android.view.View;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.tribe.CommentInfo;

public interface ISystemCommentContact {

  /**
   * Besides paging, it exposes the work id and accepts the list's header view.
   */
  interface ISystemCommentPresenter extends IListDataContact.IListDataPresenter<CommentInfo> {


    /**
     * 保存评论
     *
     * @param content 保存内容
     * @param comment 评论数据
     */
    void saveComment(String content, CommentInfo comment);

    Long getWorkId();

    void setHeaderView(View header);

    /**
     * 删除评论
     *
     * @param commentId
     */
    void deleteComment(Long commentId);

  }

  /**
   * Gets the saved or deleted comment back, and signals when the draft should be cleared and when
   * saving has finished.
   */
  interface ISystemCommentView extends IListDataContact.IListDataView<CommentInfo> {


    /**
     * 评论成功后的返回
     *
     * @param commentInfo
     */
    void sendCommentSuc(CommentInfo commentInfo);

    /**
     * 删除评论
     *
     * @param commentId
     */
    void deleteComment(Long commentId);

    void clearDraft();

    void saveCommentFinish();

  }
}
