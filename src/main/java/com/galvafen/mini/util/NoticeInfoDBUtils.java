/*
 * Holds the latest notice: saveNoticeInfo2DB replaces the whole NoticeInfo table, and
 * loadNoticeInfoFromDB returns the row with the newest CreateTime, or null when the table is
 * empty.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.NoticeInfoDao;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.NoticeInfo;

import java.util.List;

public final class NoticeInfoDBUtils {

    public static void saveNoticeInfo2DB(List<NoticeInfo> noticeInfos) {
        //先清空表中的旧数据
        DaoWrapper.getInstance()
                .getSession()
                .getNoticeInfoDao()
                .deleteAll();
        // The table is already cleared at this point, so a null or empty list leaves no notice
        // stored.
        if (noticeInfos == null || noticeInfos.isEmpty()) return;
        for (NoticeInfo noticeInfo : noticeInfos) {
            // Each image URL is passed through AliOssTokenInfo.transferUrl before storage, so
            // loaded notices carry the converted URL.
            noticeInfo.setImgUrl(AliOssTokenInfo.transferUrl(noticeInfo.getImgUrl()));
        }
        DaoWrapper.getInstance()
                .getSession()
                .getNoticeInfoDao()
                .insertInTx(noticeInfos);
    }

    public static NoticeInfo loadNoticeInfoFromDB() {
        List<NoticeInfo> noticeInfos = DaoWrapper.getInstance()
                .getSession()
                .getNoticeInfoDao()
                .queryBuilder()
                .orderDesc(NoticeInfoDao.Properties.CreateTime)
                .limit(1)
                .list();
        return noticeInfos.isEmpty() ? null : noticeInfos.get(0);
    }
}
