/*
 * Caches notifications in the NotificationInfo table, storing each notification's contents list as
 * a JSON string in the ContestsJson column. Saving serializes contents into that column and
 * loading parses it back into the contents field, so the list persists only through this round
 * trip. createLocalId hands out ever-lower negative ids for locally created notifications, which
 * saveNotification then stores alongside the downloaded ones.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.NotificationInfoDao;
import com.galvafen.mini.info.message.NotificationContent;
import com.galvafen.mini.info.message.NotificationInfo;

import java.util.List;

public class NotificationDBUtils {

    public static List<NotificationInfo> loadNoticeListFromDB() {
        NotificationInfoDao notificationInfoDao = DaoWrapper.getInstance()
                .getSession()
                .getNotificationInfoDao();
        // Results come newest Timestamp first.
        List<NotificationInfo> notificationInfos = notificationInfoDao
                .queryBuilder()
                .orderDesc(NotificationInfoDao.Properties.Timestamp)
                .list();
        if (notificationInfos != null && !notificationInfos.isEmpty()) {
            for (NotificationInfo info : notificationInfos) {
                String contestJson = info.getContestsJson();
                // Rows with an empty ContestsJson are returned without parsed contents.
                if (!TextUtils.isEmpty(contestJson)) {
                    List<NotificationContent> contents = JsonUtils.parseJsons(contestJson, NotificationContent.class);
                    info.contents = contents;
                }
            }
        }
        return notificationInfos;
    }

    public static void saveNoticeList(List<NotificationInfo> notices, boolean more) {
        //这次下载的数据不是分页数据的时候，全部刷新数据库数据
        NotificationInfoDao notificationInfoDao = DaoWrapper.getInstance()
                .getSession()
                .getNotificationInfoDao();
        // more=true means a further page, so existing rows stay and the new ones are added or
        // replaced; otherwise the table is emptied first, even when the new list is empty.
        if (!more) {
            notificationInfoDao.deleteAll();
        }
        //先变为字符串，再存入表中
        if (notices == null || notices.isEmpty()) return;
        for (NotificationInfo info : notices) {
            // Notifications with no contents keep whatever ContestsJson they already hold.
            if (info.contents != null && !info.contents.isEmpty()) {
                info.setContestsJson(JsonUtils.toString(info.contents));
            }
        }
        notificationInfoDao.insertOrReplaceInTx(notices);
    }

    public static Long createLocalId() {
        // Picks the most negative stored id. Example: with ids -1 and -4 present, -4 is found and
        // -5 returned; with no negative ids the first local id is -1.
        List<NotificationInfo> list = DaoWrapper.getInstance()
                .getSession()
                .getNotificationInfoDao()
                .queryBuilder()
                .where(NotificationInfoDao.Properties.Id.lt(0))
                .orderAsc(NotificationInfoDao.Properties.Id)
                .limit(1)
                .list();
        if (list == null || list.isEmpty()) return -1L;
        return list.get(0).getId() - 1L;
    }

    public static void saveNotification(NotificationInfo info) {
        if (info == null) return;

        //先变为字符串，再存入表中
        info.setContestsJson(JsonUtils.toString(info.contents));
        DaoWrapper.getInstance()
                .getSession()
                .getNotificationInfoDao()
                .insertOrReplaceInTx(info);
    }
}
