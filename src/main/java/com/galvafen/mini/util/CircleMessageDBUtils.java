/*
 * Stores circle messages in the local database and reads them back. saveMessages first rewrites
 * their URL fields through transferUrl, then inserts or replaces them in one transaction, so
 * stored rows hold converted URLs. loadMineMessage returns rows with operate 0, newest Time first.
 * The other two methods update flags on rows already saved.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.CircleMessageInfoDao;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.util.List;
import java.util.Objects;

public class CircleMessageDBUtils {
    public static List<CircleMessageInfo> loadMineMessage(int limit) {
        return DaoWrapper.getInstance().getSession().getCircleMessageInfoDao().queryBuilder()
                .where(CircleMessageInfoDao.Properties.Operate.eq(0))
                .orderDesc(CircleMessageInfoDao.Properties.Time)
                .limit(limit).list();
    }

    /**
     * Rewrites each message in place. The photo is converted once and the result is written to
     * both photo and photoUrl. Does nothing on a null or empty list.
     */
    public static void transferUrl(List<CircleMessageInfo> list) {
        if(list == null || list.isEmpty()) {
            return;
        }
        for(CircleMessageInfo info: list) {
            String iconUrl = info.getIconUrl();
            if(Objects.equals(4, info.getType()) && TextUtils.isEmpty(iconUrl)) {
                iconUrl = "workshop/soup/story/audiobg.png";  // 类型 4 且无图标时使用默认图标
            }
            info.setIconUrl(AliOssTokenInfo.transferUrl(iconUrl));
            info.setUrl(AliOssTokenInfo.transferUrl(info.getUrl()));
            String photo = AliOssTokenInfo.transferUrl(info.getPhoto());
            info.setPhoto(photo);
            info.setPhotoUrl(photo);
            info.setThumbnail(AliOssTokenInfo.transferUrl(info.getThumbnail()));
        }
    }

    public static void saveMessages(List<CircleMessageInfo> list) {
        if(list == null || list.isEmpty()) {
            return;
        }
        transferUrl(list);
        DaoWrapper.getInstance().getSession().getCircleMessageInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * Keeps the row and sets its status to 0. A null id or an unknown message does nothing.
     */
    public static void deleteComment(Long messageId) {
        if (messageId != null) {
            CircleMessageInfoDao dao = DaoWrapper.getInstance().getSession().getCircleMessageInfoDao();
            CircleMessageInfo info = dao.queryBuilder().where(CircleMessageInfoDao.Properties.Id.eq(messageId)).unique();
            if (info != null) {
                info.setStatus(0);
                dao.update(info);
            }
        }
    }
    /**
     * For messages of type "f" from this user that still have followed 0, sets followed to 1 in
     * one transaction. Example: of three such messages, one is already at 1, so the query returns
     * two and two rows update.
     */
    public static void updateMessageFollowedByOpUserId(Long userId) {
        if(userId != null) {
            CircleMessageInfoDao dao = DaoWrapper.getInstance().getSession().getCircleMessageInfoDao();
            List<CircleMessageInfo> infoList = dao.queryBuilder()
                    .where(CircleMessageInfoDao.Properties.OpUserId.eq(userId))
                    .where(CircleMessageInfoDao.Properties.MessageType.eq("f"))
                    .where(CircleMessageInfoDao.Properties.Followed.eq(0))
                    .list();
            if(infoList != null) {
                for(int i=0; i<infoList.size(); i++) {
                    infoList.get(i).setFollowed(1);
                }
                dao.updateInTx(infoList);
            }
        }
    }
}
