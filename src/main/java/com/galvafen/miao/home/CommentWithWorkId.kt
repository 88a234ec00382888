/*
 * Pairs a comment, which may be null, with its work id.
 */
package com.galvafen.miao.home

import com.galvafen.maozhua.api.bean.CommentBean

class CommentWithWorkId(val workId: Long, val comment: CommentBean?)
