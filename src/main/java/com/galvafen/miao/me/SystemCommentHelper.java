/*
 * Keeps unsent comment drafts in shared preferences, one per user and target. The key is the fixed
 * prefix followed by the current user id and then the comment id when a comment is given, or the
 * work id otherwise. Saving, reading and clearing build the key the same way, so they must be
 * called with the same workId and commentInfo pair.
 */
package com.galvafen.miao.me;

import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.UserInfoManager;

/**
 * 系统评论草稿
 * 分为针对作品的草稿和针对评论的草稿
 */
public class SystemCommentHelper {

    public static final String KEY_SYSTEM_WORK_COMMENT_DRAFT = "key_system_work_comment_draft";

    /**
     * With user 7 and comment 12 the key is the prefix plus "712". workId is ignored whenever
     * commentInfo is non-null.
     */
    public static void saveSystemCommentDraft(Long workId, CommentInfo commentInfo, String comment) {
        if (commentInfo != null) {
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORK_COMMENT_DRAFT + UserInfoManager.getInstance().userId() + commentInfo.getId(), comment);
        } else {
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORK_COMMENT_DRAFT + UserInfoManager.getInstance().userId() + workId, comment);
        }
    }

    public static String getSystemCommentDraft(Long workId, CommentInfo commentInfo) {
        String comment;
        if (commentInfo != null) {
            comment = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORK_COMMENT_DRAFT + UserInfoManager.getInstance().userId() + commentInfo.getId());
        } else {
            comment = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORK_COMMENT_DRAFT + UserInfoManager.getInstance().userId() + workId);
        }
        return comment;
    }

    public static void cleanSystemCommentDraft(Long workId, CommentInfo commentInfo) {
        if (commentInfo != null) {
            // Clearing writes null under the same key instead of making a separate delete call.
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORK_COMMENT_DRAFT + UserInfoManager.getInstance().userId() + commentInfo.getId(), null);
        } else {
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORK_COMMENT_DRAFT + UserInfoManager.getInstance().userId() + workId, null);
        }
    }
}
