package com.galvafen.mini.util;

import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.R;
import com.galvafen.mini.dao.ConversationInfoDao;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.message.GroupInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 会话工具类
 * 查询、更新、删除等其他操作
 */

public final class ConversationDBUtils {

    private static final long APP_PASS_INTERVAL = 3 * 24 * 3600 * 1000;

    public static List<ConversationInfo> loadConversations() {
        return DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.Operate.notEq(-3)).where(ConversationInfoDao.Properties.Operate.notEq(-1)).where(ConversationInfoDao.Properties.SessionId.isNotNull()).orderDesc(ConversationInfoDao.Properties.SendTime).list();
    }

    public static Long findLatestConversionId() {
        Long id = 0L;
        List<ConversationInfo> conversationInfos = null;
        try {
            conversationInfos = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.Operate.notEq(-3)).where(ConversationInfoDao.Properties.Operate.notEq(-1)).whereOr(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CHAT), ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_GROUP), ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_HAPPY)).orderDesc(ConversationInfoDao.Properties.SendTime).limit(2).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            for (ConversationInfo conversationInfo : conversationInfos) {
                // 跳过欢迎会话
                if (!Objects.equals(-1005L, conversationInfo.getSessionId())) {
                    id = conversationInfo.getSendTime();
                    break;
                }
            }
        }

        return id;
    }

    public static List<ConversationInfo> checkDeleteConversations(List<ConversationInfo> conversationInfos) {
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            for (Iterator<ConversationInfo> iterator = conversationInfos.iterator(); iterator.hasNext(); ) {
                ConversationInfo addConversation = iterator.next();
                ConversationInfo dbConversation = ConversationDBUtils.queryConversation(addConversation.getSessionId());
                if (dbConversation != null) {
                    if (Objects.equals(dbConversation.getOperate(), -3)) {
                        iterator.remove();
                    }
                }
            }
        }

        return conversationInfos;
    }

    public static List<ConversationInfo> checkConversation(List<ConversationInfo> conversationInfos) {
        List<ConversationInfo> deleteConversations = null;
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            List<ConversationInfo> dbConversations = ConversationDBUtils.loadConversations();
            if (dbConversations != null && !dbConversations.isEmpty()) {
                deleteConversations = new ArrayList<>();
                for (ConversationInfo addConversation : conversationInfos) {

                    if (Objects.equals(ConversationInfo.MODE_TYPE_CHAT, addConversation.getModeType())) {
                        for (ConversationInfo dbConversation : dbConversations) {
                            if (ConversationDBUtils.checkConversation(dbConversation, addConversation)) {
                                ConversationDBUtils.deleteConversation(dbConversation);
                                deleteConversations.add(dbConversation);
                            }
                        }
                    }
                }
            }
        }
        return deleteConversations;
    }

    @Nullable
    public static ConversationInfo queryConversation(Long sessionId) {
        if (sessionId == null) return null;
        return DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.SessionId.eq(sessionId)).unique();
    }

    @Nullable
    public static List<ConversationInfo> queryConversationByModeType(Integer modeType) {
        if (modeType == null) return null;
        return DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.Operate.eq(0)).where(ConversationInfoDao.Properties.ModeType.eq(modeType)).list();
    }

    @Nullable
    public static ConversationInfo queryConversationFromUserId(Long fromUserId) {
        ConversationInfo unique = null;
        if (fromUserId != null) {
            List<ConversationInfo> uniqueList = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.FromUserId.eq(fromUserId)).limit(1).list();
            if (uniqueList != null && !uniqueList.isEmpty()) {
                unique = uniqueList.get(0);
            }
        }
        return unique;
    }

    public static void deleteConversationByMode(Integer modeType) {
        if (modeType != null) {
            DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(modeType)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public static ConversationInfo getConversationByMode(Integer modeType) {
        ConversationInfo unique = null;
        if (modeType != null) {
            List<ConversationInfo> uniqueList = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(modeType)).limit(1).list();
            if (uniqueList != null && !uniqueList.isEmpty()) {
                unique = uniqueList.get(0);
            }
        }
        return unique;
    }

    public static ConversationInfo getConversationBySessionId(Long sessionId) {
        ConversationInfo unique = null;
        if (sessionId != null) {
            List<ConversationInfo> uniqueList = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.SessionId.eq(sessionId)).limit(1).list();
            if (uniqueList != null && !uniqueList.isEmpty()) {
                unique = uniqueList.get(0);
            }
        }
        return unique;
    }

    public static ConversationInfo getConversationByWorkId(Long workId) {
        ConversationInfo unique = null;
        if (workId != null) {
            List<ConversationInfo> uniqueList = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.WorkId.eq(workId)).limit(1).list();
            if (uniqueList != null && !uniqueList.isEmpty()) {
                unique = uniqueList.get(0);
            }
        }
        return unique;
    }

    public static List<ConversationInfo> getConversationListByMode(Integer modeType) {
        if (modeType == null) return null;
        List<ConversationInfo> list = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(modeType)).list();
        if (list != null && !list.isEmpty()) {
            return list;
        }

        return null;
    }

    public static void saveConversations(List<ConversationInfo> conversationInfos, OnNextAction<ConversationInfo> isUpdateHappy) {
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            ConversationInfo happyConversationInfo = ConversationDBUtils.getConversationByMode(2);
            for (ConversationInfo conversationInfo : conversationInfos) {

                if (Objects.equals(conversationInfo.getModeType(), ConversationInfo.MODE_TYPE_HAPPY) && happyConversationInfo != null && happyConversationInfo.getSessionId() != null && Objects.equals(happyConversationInfo.getSessionId(), -1005L)) {
                    ConversationDBUtils.deleteConversationByMode(2);
                    ActionUtils.next(isUpdateHappy, happyConversationInfo);
                }

                if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, conversationInfo.getModeType())) {
                    conversationInfo.setSessionId(conversationInfo.getGroupId());
                }

                if (Objects.equals(conversationInfo.getZindex(), 1)) {
                    conversationInfo.setToppingPriority(conversationInfo.getSendTime());
                }
            }
            DaoWrapper.getInstance().getSession().getConversationInfoDao().insertOrReplaceInTx(conversationInfos);
        }
    }

    public static boolean checkConversation(ConversationInfo dbConversation, ConversationInfo addConversation) {
        return dbConversation != null && addConversation != null && dbConversation.getFromUserId() != null && Objects.equals(dbConversation.getFromUserId(), addConversation.getFromUserId()) && !Objects.equals(dbConversation.getSessionId(), addConversation.getSessionId()) && Objects.equals(dbConversation.getModeType(), addConversation.getModeType()) && (dbConversation.getWorkId() == null && addConversation.getWorkId() == null || (dbConversation.getWorkId() != null && Objects.equals(dbConversation.getWorkId(), addConversation.getWorkId())));

    }

    /**
     * 保存消息到列表
     */
    public static void saveNotificationToConversations(ConversationInfo conversationInfo) {
        if (conversationInfo != null) {
            if (Objects.equals(conversationInfo.getModeType(), ConversationInfo.MODE_TYPE_NOTIFICATION)) {
                ConversationDBUtils.deleteConversationByMode(3);
            }
            DaoWrapper.getInstance().getSession().getConversationInfoDao().insertOrReplaceInTx(conversationInfo);
        }
    }

    public static void saveToConversationsByMode(ConversationInfo conversationInfo, int mode) {
        if (conversationInfo != null) {
            if (Objects.equals(conversationInfo.getModeType(), mode)) {
                ConversationDBUtils.deleteConversationByMode(mode);
            }
            DaoWrapper.getInstance().getSession().getConversationInfoDao().insertOrReplaceInTx(conversationInfo);
        }
    }

    public static List<ConversationInfo> getGroupAllConversations() {
        List<ConversationInfo> list = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_GROUP)).list();
        return list;
    }

    /**
     * 保存系统作品消息到列表
     */
    public static void saveSystemWorkToConversations(ConversationInfo conversationInfo) {
        if (conversationInfo != null) {
            if (Objects.equals(conversationInfo.getModeType(), ConversationInfo.MODE_TYPE_SYSTEM_WORK)) {
                ConversationDBUtils.deleteConversationByMode(ConversationInfo.MODE_TYPE_SYSTEM_WORK);
            }
            DaoWrapper.getInstance().getSession().getConversationInfoDao().insertOrReplaceInTx(conversationInfo);
        }
    }

    /**
     * 更新系统作品名称
     */
    public static void updateSystemWorkName() {
        List<ConversationInfo> list = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_SYSTEM_WORK)).where(ConversationInfoDao.Properties.FromUserNickName.eq(RWrapper.getString(R.string.system_old_name))).limit(1).list();
        if (list != null && !list.isEmpty()) {
            ConversationInfo unique = list.get(0);
            unique.setFromUserNickName(RWrapper.getString(R.string.chat_group_system_work_name));
            ConversationDBUtils.updateConversation(unique);
        }
    }

    /**
     * 更新圈子名称
     */
    public static void updateCircleName() {
        List<ConversationInfo> list = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CIRCLE)).where(ConversationInfoDao.Properties.FromUserNickName.eq(RWrapper.getString(R.string.circle_old_name))).limit(1).list();
        if (list != null && !list.isEmpty()) {
            ConversationInfo unique = list.get(0);
            unique.setFromUserNickName(RWrapper.getString(R.string.chat_group_circle_name));
            ConversationDBUtils.updateConversation(unique);
        }
    }

    public static void deleteSystemWorkConversation() {
        List<ConversationInfo> list = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_SYSTEM_WORK)).limit(1).list();
        if (list != null && !list.isEmpty()) {
            ConversationInfo unique = list.get(0);
            ConversationDBUtils.deleteConversation(unique);
        }
    }

    /**
     * 删除会话列表条目
     */
    public static void deleteConversation(ConversationInfo conversationInfo) {
        if (conversationInfo != null) {
            ConversationInfoDao conversationInfoDao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
            conversationInfoDao.deleteInTx(conversationInfo);
            conversationInfoDao.detach(conversationInfo);
        }
    }

    /**
     * 删除指定会话的列表条目
     */
    public static void deleteConversationBySessionId(Long sessionId) {
        if (sessionId != null && sessionId != 0) {
            ConversationInfoDao conversationInfoDao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
            QueryBuilder<ConversationInfo> builder = conversationInfoDao.queryBuilder();

            List<ConversationInfo> conversationInfoList = builder.where(ConversationInfoDao.Properties.SessionId.eq(sessionId)).build().list();
            if (conversationInfoList != null && !conversationInfoList.isEmpty()) {
                builder.where(ConversationInfoDao.Properties.SessionId.eq(sessionId)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * 标记会话列表条目为不可用,操作为-3,不显示到UI,保留DB
     */
    public static void deleteConversationBySessionIdUpdateOperate(Long sessionId) {
        if (sessionId != null && sessionId != 0) {
            ConversationInfoDao conversationInfoDao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
            QueryBuilder<ConversationInfo> builder = conversationInfoDao.queryBuilder();

            List<ConversationInfo> conversationInfoList = builder.where(ConversationInfoDao.Properties.SessionId.eq(sessionId)).build().list();
            if (conversationInfoList != null && !conversationInfoList.isEmpty()) {
                for (ConversationInfo conversationInfo : conversationInfoList) {
                    conversationInfo.setOperate(-3);
                }
                DaoWrapper.getInstance().getSession().getConversationInfoDao().updateInTx(conversationInfoList);
            }
        }
    }

    /**
     * 更新会话列表条目
     */
    public static void updateConversation(ConversationInfo conversationInfo) {
        if (conversationInfo != null && conversationInfo.getSessionId() != null) {
            DaoWrapper.getInstance().getSession().getConversationInfoDao().insertOrReplaceInTx(conversationInfo);
        }
    }

    public static int totalUnReadCount() {
        List<ConversationInfo> conversationInfos = DaoWrapper.getInstance().getSession().getConversationInfoDao().queryBuilder().where(ConversationInfoDao.Properties.Operate.eq(0)).where(ConversationInfoDao.Properties.UnReadCount.gt(0)).list();
        int result = 0;
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            for (ConversationInfo conversationInfo : conversationInfos) {
                result += conversationInfo.getUnReadCount();
            }
        }
        return result;
    }

    public static void resetUnreadCountByModeType(Integer modeType) {
        if (modeType != null) {
            List<ConversationInfo> conversationInfos = ConversationDBUtils.queryConversationByModeType(modeType);
            if (conversationInfos != null && !conversationInfos.isEmpty()) {
                for (ConversationInfo conversationInfo : conversationInfos) {
                    conversationInfo.setUnReadCount(0);
                }
                DaoWrapper.getInstance().getSession().getConversationInfoDao().insertOrReplaceInTx(conversationInfos);
            }
        }
    }

    /**
     * 删除已过期的会话,包括消息
     */
    public static void deletePastSession() {
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        long nowTime = System.currentTimeMillis();
        List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CHAT)).where(ConversationInfoDao.Properties.WorkId.isNotNull()).where(ConversationInfoDao.Properties.EndTime.le(nowTime)).list();
        List<ConversationInfo> groupConversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_GROUP)).where(ConversationInfoDao.Properties.EndTime.le(nowTime)).list();
        ConversationDBUtils.deleteConversationAndMessage(conversationInfos);
        ConversationDBUtils.deleteConversationAndMessage(groupConversationInfos);
    }

    public static List<ConversationInfo> getHappyDeletePastSession() {
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        long nowTime = System.currentTimeMillis();
        List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CHAT)).where(ConversationInfoDao.Properties.WorkId.gt(0)).where(ConversationInfoDao.Properties.EndTime.le(nowTime)).list();
        return conversationInfos;
    }

    /**
     * 获取已过期的群聊会话
     */
    public static List<ConversationInfo> getGroupDeletePastSession() {
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        long nowTime = System.currentTimeMillis();
        List<ConversationInfo> groupConversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_GROUP)).where(ConversationInfoDao.Properties.Operate.notEq(-2), ConversationInfoDao.Properties.ExpireType.notEq(GroupInfo.EXPIRE_TYPE_PERMANENT)).where(ConversationInfoDao.Properties.EndTime.le(nowTime)).list();
        return groupConversationInfos;
    }

    /**
     * 获取已解散或被踢出的群聊会话
     */
    public static List<ConversationInfo> getDissolveOrKickedOutGroupSession() {
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        List<ConversationInfo> groupConversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_GROUP)).where(ConversationInfoDao.Properties.Operate.eq(-2)).list();
        return groupConversationInfos;
    }

    /**
     * 清除圈子标记时间已到的会话用户的圈子标记
     */
    public static void dissolveOrKickedOutCircleUser() {
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        long nowTime = System.currentTimeMillis();
        List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CHAT)).where(ConversationInfoDao.Properties.FromUserCircle.eq(1)).where(ConversationInfoDao.Properties.UserCircleTime.le(nowTime - 24 * 3600 * 1000L)).list();
        if (conversationInfos != null && conversationInfos.size() > 0) {
            int len = conversationInfos.size();
            for (int i = 0; i < len; i++) {
                ConversationInfo conversationInfo = conversationInfos.get(i);
                conversationInfo.setFromUserCircle(0);
                conversationInfo.setUserCircleTime(nowTime);
            }
            dao.updateInTx(conversationInfos);
        }
    }

    /**
     * 删除会话和消息
     */
    public static void deleteConversationAndMessage(List<ConversationInfo> conversationInfos) {
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            for (ConversationInfo conversationInfo : conversationInfos) {
                HappyMessageDBUtils.deleteChatMessageBySessionId(conversationInfo.getSessionId());
            }
            DaoWrapper.getInstance().getSession().getConversationInfoDao().deleteInTx(conversationInfos);
        }
    }

    /**
     * 备注状态的更新
     */
    public static boolean updateNoteStatus() {
        boolean isChange = false;
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_NOTE)).list();
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            long nowTime = System.currentTimeMillis();
            for (ConversationInfo conversationInfo : conversationInfos) {
                int unreadCount = conversationInfo.getUnReadCount() == null ? 0 : conversationInfo.getUnReadCount();
                if (unreadCount <= 0) {
                    Long sendTime = conversationInfo.getSendTime();
                    sendTime = sendTime == null ? 0 : sendTime;
                    long interval = nowTime - sendTime;
                    if (interval > APP_PASS_INTERVAL) {
                        sendTime = sendTime == 0 ? System.currentTimeMillis() : (sendTime + APP_PASS_INTERVAL);
                        conversationInfo.setSendTime(sendTime);
                        conversationInfo.setUnReadCount(-1);
                        conversationInfo.setContent(RWrapper.getString(R.string.note_status_hint));
                        isChange = true;
                        dao.insertOrReplace(conversationInfo);
                    }
                }
            }
        }
        return isChange;
    }

    /**
     * 圈子状态的更新
     */
    public static boolean updateCircleStatus() {
        boolean isChange = false;
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CIRCLE)).list();
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            long nowTime = System.currentTimeMillis();
            for (ConversationInfo conversationInfo : conversationInfos) {
                int unreadCount = conversationInfo.getUnReadCount() == null ? 0 : conversationInfo.getUnReadCount();
                if (unreadCount <= 0) {
                    Long sendTime = conversationInfo.getSendTime();
                    sendTime = sendTime == null ? 0 : sendTime;
                    long interval = nowTime - sendTime;
                    if (interval > APP_PASS_INTERVAL) {
                        sendTime = sendTime == 0 ? System.currentTimeMillis() : (sendTime + APP_PASS_INTERVAL);
                        conversationInfo.setSendTime(sendTime);
                        conversationInfo.setUnReadCount(-1);
                        conversationInfo.setContent(RWrapper.getString(R.string.circle_status_hint));
                        isChange = true;
                        dao.insertOrReplace(conversationInfo);
                    }
                }
            }
        }
        return isChange;
    }

    /**
     * 备注状态的重置
     */
    public static boolean resetNoteStatus() {
        boolean isChange = false;
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_NOTE)).list();
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            for (ConversationInfo conversationInfo : conversationInfos) {
                int unreadCount = conversationInfo.getUnReadCount() == null ? 0 : conversationInfo.getUnReadCount();
                if (unreadCount <= 0) {
                    String content = conversationInfo.getContent();
                    String oldContent = RWrapper.getString(R.string.note_status_hint);
                    if (oldContent.equals(content)) {
                        content = RWrapper.getString(R.string.find_note_subtitle);
                        conversationInfo.setContent(content);
                        conversationInfo.setUnReadCount(0);
                        isChange = true;
                        dao.insertOrReplace(conversationInfo);
                    }
                }
            }
        }
        return isChange;
    }

    /**
     * 圈子状态的重置
     */
    public static boolean resetCircleStatus() {
        boolean isChange = false;
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CIRCLE)).list();
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            for (ConversationInfo conversationInfo : conversationInfos) {
                int unreadCount = conversationInfo.getUnReadCount() == null ? 0 : conversationInfo.getUnReadCount();
                if (unreadCount <= 0) {
                    String content = conversationInfo.getContent();
                    String oldContent = RWrapper.getString(R.string.circle_status_hint);
                    if (oldContent.equals(content)) {
                        content = RWrapper.getString(R.string.circle_subtitle);
                        conversationInfo.setContent(content);
                        conversationInfo.setUnReadCount(0);
                        isChange = true;
                        dao.insertOrReplace(conversationInfo);
                    }
                }
            }
        }
        return isChange;
    }

    /**
     * 更新会话用户圈子状态
     */
    public static void updateConversationUserUserCircle(List<NewCircleWorkInfo> workInfos, Integer fromUserCircle,boolean isUpdateTime) {
        if (workInfos == null || workInfos.isEmpty() || fromUserCircle == null) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        ConversationInfoDao dao = DaoWrapper.getInstance().getSession().getConversationInfoDao();
        int len = workInfos.size();
        for (int i = 0; i < len; i++) {
            List<ConversationInfo> conversationInfos = dao.queryBuilder().where(ConversationInfoDao.Properties.ModeType.eq(ConversationInfo.MODE_TYPE_CHAT)).where(ConversationInfoDao.Properties.FromUserId.eq(workInfos.get(i).getUserId())).list();
            if (conversationInfos != null && conversationInfos.size() > 0) {
                int length = conversationInfos.size();
                for (int j = 0; j < length; j++) {
                    ConversationInfo conversationInfo = conversationInfos.get(j);
                    conversationInfo.setFromUserCircle(fromUserCircle);
                    if(isUpdateTime) {
                        conversationInfo.setUserCircleTime(nowTime);
                    }
                }
                dao.updateInTx(conversationInfos);
            }
        }
    }
}
