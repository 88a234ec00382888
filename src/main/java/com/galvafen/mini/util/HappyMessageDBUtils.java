/*
 * Stores and queries messages in the greenDAO session that DaoWrapper exposes, for two kinds of
 * message: TalkMessageInfo rows, which carry WorkObj lists, and ChatMessageInfo rows for
 * one-to-one and group chat. Save methods merge incoming data with any local row first, keeping
 * its object path or operate value, and group saves also refresh the sender's group user record.
 * Deleting usually means a soft delete that sets Operate to -3; most read queries skip Operate -3
 * and -1, so those rows vanish from lists but stay in the table. Recall and kick-out handling
 * looks for tip rows whose status is not yet the UPDATE status, changes the messages they point
 * to, and then marks each tip with that status so it is handled only once. Ids made on the device
 * are negative, and several queries keep only positive ids.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.ChatMessageInfoDao;
import com.galvafen.mini.dao.TalkMessageInfoDao;
import com.galvafen.mini.dao.WorkInfoDao;
import com.galvafen.mini.dao.WorkObjDao;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;
import com.galvafen.mini.info.message.TalkMessageInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no state of its own: each method gets a fresh DAO from the DaoWrapper singleton session,
 * so the calls can be made in any order and share only the database.
 */
public class HappyMessageDBUtils {

    /**
     * Returns the send time of the newest talk message across all works, skipping rows whose
     * Operate is -3 or -1; sorting by SendTime descending with limit 1 picks that one row.
     */
    public static Long findLatestSessionTime() {
        List<TalkMessageInfo> infos = DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().queryBuilder()
                .where(TalkMessageInfoDao.Properties.Operate.notEq(-3))
                .where(TalkMessageInfoDao.Properties.Operate.notEq(-1))
                .orderDesc(TalkMessageInfoDao.Properties.SendTime)
                .limit(1)
                .list();
        // An empty table, or one where every row is filtered out, gives 0 rather than null, so
        // callers can compare the value without a null check.
        return (infos != null && !infos.isEmpty()) ? infos.get(0).getSendTime() : Long.valueOf(0L);
    }

    /**
     * Same query as findLatestSessionTime, narrowed to one work; a null workId returns 0 without
     * touching the database.
     */
    public static Long findLatestTalkTime(Long workId) {
        Long sendTime;
        if (workId == null) {
            sendTime = 0L;
        } else {
            List<TalkMessageInfo> infos = DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().queryBuilder()
                    .where(TalkMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(TalkMessageInfoDao.Properties.Operate.notEq(-1))
                    .where(TalkMessageInfoDao.Properties.WorkId.eq(workId))
                    .orderDesc(TalkMessageInfoDao.Properties.SendTime)
                    .limit(1)
                    .list();
            sendTime = (infos != null && !infos.isEmpty()) ? infos.get(0).getSendTime() : Long.valueOf(0L);
        }
        return sendTime;
    }

    /**
     * Null or empty lists do nothing; otherwise each message is saved along with its work objects,
     * and only after that is its work's talk-user count checked.
     */
    public static void saveTalkMessageInfos(List<TalkMessageInfo> talkMessageList) {
        if (talkMessageList != null && !talkMessageList.isEmpty()) {
            for (TalkMessageInfo talkMessageInfo : talkMessageList) {
                saveTalkMessageInfo(talkMessageInfo);
                updateWorkTalkUserCount(talkMessageInfo);
            }
        }
    }

    /**
     * Makes sure a work that has at least one saved talk message shows a talk-user count of at
     * least one.
     */
    private static void updateWorkTalkUserCount(TalkMessageInfo talkMessageInfo) {
        Long workId = talkMessageInfo.getWorkId();
        // Negative or null work ids are skipped, but 0 passes and is looked up like any other id.
        if (workId != null && workId >= 0) {
            WorkInfoDao workInfoDao = DaoWrapper.getInstance().getSession().getWorkInfoDao();
            // unique() returns null when no WorkInfo has this id, and greenDAO throws if more than
            // one row matches.
            WorkInfo workInfo = workInfoDao.queryBuilder()
                    .where(WorkInfoDao.Properties.Id.eq(workId))
                    .unique();
            if (workInfo != null) {
                Integer talkUserCount = workInfo.getTalkUserCount();
                // Only a missing or non-positive count is raised to 1 and written back; an
                // existing count is never incremented, so for example 0 becomes 1 while 3 stays 3.
                if (talkUserCount == null || talkUserCount <= 0) {
                    talkUserCount = 1;
                    workInfo.setTalkUserCount(talkUserCount);
                    workInfoDao.update(workInfo);
                }
            }
        }
    }

    /**
     * Saves each message with its work objects but, unlike saveTalkMessageInfos, does not touch
     * the work's talk-user count; a null workId or list saves nothing.
     */
    public static void saveWorkMessageInfos(Long workId, List<TalkMessageInfo> messageList, boolean isRefresh) {
        if (workId != null) {
            if (messageList != null) {
                for (TalkMessageInfo messageInfo : messageList) {
                    saveTalkMessageInfo(messageInfo);
                }
            }
        }
    }

    /**
     * Persists one talk message and replaces the work objects stored under its key, which is the
     * session id turned into a string (a null session id becomes "null" by string concatenation).
     */
    private static void saveTalkMessageInfo(TalkMessageInfo messageInfo) {
        if (messageInfo != null) {
            List<WorkObj> workObjList = messageInfo.getWorkObject();
            // The transfer step gets the incoming list and the key before stored rows under that
            // key are deleted and the list is saved, so a later load by the same key reads back
            // what was just saved.
            WorkObjDBUtils.transferWorkObjWithMessageId(workObjList, messageInfo.getSessionId() + "");
            WorkObjDBUtils.deleteWorkObjWithMessageId(messageInfo.getSessionId() + "");
            WorkObjDBUtils.saveWorkObjs(workObjList);
            // insertOrReplace overwrites any row with the same primary key, so saving the same
            // message twice keeps a single row.
            DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().insertOrReplace(messageInfo);
        }
    }

    /**
     * Hard-deletes the work objects held in memory on each message, one transaction per message;
     * messages with no work objects are skipped.
     */
    private static void deleteMessageWorkObj(List<TalkMessageInfo> messageList) {
        if (messageList != null && !messageList.isEmpty()) {
            WorkObjDao dao = DaoWrapper.getInstance().getSession().getWorkObjDao();

            for (TalkMessageInfo talkMessageInfo : messageList) {
                List<WorkObj> workObjList = talkMessageInfo.getWorkObject();

                if (workObjList != null && !workObjList.isEmpty()) {
                    dao.deleteInTx(workObjList);
                }
            }
        }
    }

    /**
     * Deletes by the entity's key; null does nothing.
     */
    public static void deleteTalkMessageInfo(TalkMessageInfo messageInfo) {
        if (messageInfo != null) {
            DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().delete(messageInfo);
        }
    }

    /**
     * Loads up to limit talk messages for one work, newest first, keeping only rows whose Operate
     * is exactly 0, and reattaches their work objects.
     */
    public static List<TalkMessageInfo> loadLocalWorkMessageInfo(Long workId, int limit) {
        List<TalkMessageInfo> dataList;
        // A null workId gives an empty list rather than null, so callers can iterate the result
        // directly.
        if (workId == null) {
            dataList = new ArrayList<>();
        } else {
            dataList = DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().queryBuilder()
                    .where(TalkMessageInfoDao.Properties.Operate.eq(0))
                    .where(TalkMessageInfoDao.Properties.WorkId.eq(workId))
                    .orderDesc(TalkMessageInfoDao.Properties.SendTime)
                    .limit(limit)
                    .list();

            handleWorkObjInfos(dataList);
        }
        return dataList;
    }

    /**
     * Hard-deletes every talk message with this session id; null and 0 are both ignored.
     */
    public static void deleteTalkMessageInfoBySessionId(Long sessionId) {
        if (sessionId != null) {
            if (sessionId != 0L) {
                QueryBuilder<TalkMessageInfo> builder = DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().queryBuilder();
                // The rows are listed first only to check whether any exist, so an empty session
                // does not run a delete statement.
                List<TalkMessageInfo> talkMessageList = builder.where(TalkMessageInfoDao.Properties.SessionId.eq(sessionId)).build().list();
                if (talkMessageList != null && !talkMessageList.isEmpty()) {
                    DeleteQuery<TalkMessageInfo> deleteQuery = builder.where(TalkMessageInfoDao.Properties.SessionId.eq(sessionId)).buildDelete();
                    // Deletes in SQL without removing the entities from greenDAO's identity scope,
                    // so objects already loaded for this session can still be read from the cache
                    // afterwards.
                    deleteQuery.executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    /**
     * Loads up to limit talk messages across all works, newest first, keeping only Operate 0 and
     * PushType 1, with work objects reattached.
     */
    public static List<TalkMessageInfo> loadLocalTalkMessageInfo(int limit) {
        List<TalkMessageInfo> dataList = DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().queryBuilder()
                .where(TalkMessageInfoDao.Properties.Operate.eq(0))
                .where(TalkMessageInfoDao.Properties.PushType.eq(1))
                .orderDesc(TalkMessageInfoDao.Properties.SendTime)
                .limit(limit)
                .list();

        handleWorkObjInfos(dataList);
        return dataList;
    }

    /**
     * Updates each message by its key, one call at a time, and returns true if the list had any
     * element; an empty list returns false and writes nothing.
     */
    public static boolean updateLocalTalkMessageList(List<TalkMessageInfo> dataList) {
        boolean updatehave;
        if (dataList.isEmpty()) {
            updatehave = false;
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().update(dataList.get(i));
            }
            updatehave = true;
        }
        return updatehave;
    }

    /**
     * Mirrors saveTalkMessageInfo on the way back: work objects are loaded under the same string
     * key and then passed to the reverse transfer.
     */
    private static void handleWorkObjInfos(List<TalkMessageInfo> messageList) {
        if (messageList != null && !messageList.isEmpty()) {
            for (TalkMessageInfo talkMessageInfo : messageList) {
                talkMessageInfo.setWorkObject(WorkObjDBUtils.loadWorkObjsWithMessageId(talkMessageInfo.getSessionId() + ""));
                WorkObjDBUtils.transferWorkObjReverse(talkMessageInfo.getWorkObject());
            }
        }
    }

    /**
     * 创建好友聊天信息id
     *
     * @return
     */
    public static Long createChatMessageId() {
        // Local chat ids count downward from -1 so they never clash with the positive ids that
        // queryLatestMessageTime and queryLatestMessage filter for; ascending order puts the
        // lowest negative id first.
        List<ChatMessageInfo> messageInfoList = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                .where(ChatMessageInfoDao.Properties.Id.lt(0))
                .orderAsc(ChatMessageInfoDao.Properties.Id)
                .limit(1)
                .list();
        // Example: stored negative ids -1 and -5 make -5 the lowest, so -6 is returned; with no
        // negative id stored the result is -1.
        return (messageInfoList != null && !messageInfoList.isEmpty()) ? messageInfoList.get(0).getId() - 1 : -1;
    }

    /**
     * 保存好友聊天信息Message
     *
     * @param messageInfoList
     */
    public static void saveChatMessageInfos(List<ChatMessageInfo> messageInfoList) {
        // Saves one-to-one chat messages one at a time, each in its own transaction, after merging
        // with any row that already has the same id.
        if (messageInfoList != null && !messageInfoList.isEmpty()) {
            ChatMessageInfoDao chatMessageInfoDao = DaoWrapper.getInstance().getSession().getChatMessageInfoDao();
            for (ChatMessageInfo messageInfo : messageInfoList) {
                if (messageInfo.getQuote() != null) {
                    // The quote object is stored as JSON text in quoteJson, since only that string
                    // field is written to the row.
                    messageInfo.setQuoteJson(new Gson().toJson(messageInfo.getQuote()));
                }
                // The lookup happens before insertOrReplace replaces the row, so the old values
                // can still be read from it.
                ChatMessageInfo localChatMessageInfo = chatMessageInfoDao.queryBuilder().where(ChatMessageInfoDao.Properties.Id.eq(messageInfo.getId())).unique();
                if (localChatMessageInfo != null) {
                    // For image messages the stored objectPath is kept so an incoming copy does
                    // not wipe it; for other types, any operate other than 0 (null included) is
                    // replaced by the stored operate, while an incoming 0 wins.
                    if (Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
                        messageInfo.setObjectPath(localChatMessageInfo.getObjectPath());
                    } else if (!Objects.equals(messageInfo.getOperate(), 0)) {
                        messageInfo.setOperate(localChatMessageInfo.getOperate());
                    }
                }
                // A message with RecallFlag 1 always gets MessageStatus 0, even if it had a status
                // before.
                if (Objects.equals(1, messageInfo.getRecallFlag())) {
                    messageInfo.setMessageStatus(0);
                }
                chatMessageInfoDao.insertOrReplaceInTx(messageInfo);
            }
        }
    }

    /**
     * 获取本地聊天撤回信息并更新
     */
    public static void handleChatRecallMessage(Long sessionId, OnNextAction<List<ChatMessageInfo>> updateMessageAction) {
        // Looks up the one-to-one recall notices in a session, marks each recalled message with
        // the local recall status, and passes every changed message to the callback once.
        List<ChatMessageInfo> updateList = new ArrayList<>();
        // A null or 0 session gives null here, so the loop is skipped and the callback still gets
        // an empty list.
        List<ChatMessageInfo> chatRecallMessage = getLocalChatRecallMessage(sessionId);
        if (chatRecallMessage != null && chatRecallMessage.size() > 0) {
            for (int i = 0; i < chatRecallMessage.size(); i++) {
                ChatMessageInfo recallMessageInfo = chatRecallMessage.get(i);
                // Notices without a RecallMsgId, or whose target is not stored, are left unmarked
                // and will be returned again on the next call.
                if (recallMessageInfo != null && recallMessageInfo.getRecallMsgId() != null) {
                    ChatMessageInfo chatMessageInfo = getMessageByMessageId(recallMessageInfo.getRecallMsgId());
                    if (chatMessageInfo != null) {
                        chatMessageInfo.setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE);
                        updateMessageInfo(chatMessageInfo);
                        // Moving the notice to the UPDATE status takes it out of
                        // getLocalChatRecallMessage's results, so each notice is applied only
                        // once.
                        recallMessageInfo.setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE_UPDATE);
                        updateMessageInfo(recallMessageInfo);
                        updateList.add(chatMessageInfo);
                    }
                }
            }
        }
        // Called even when nothing changed, so the callback always runs exactly once per call.
        ActionUtils.next(updateMessageAction, updateList);
    }

    /**
     * 从本地数据库获取好友聊天的撤回列表
     *
     * @return
     */
    public static List<ChatMessageInfo> getLocalChatRecallMessage(Long sessionID) {
        // Returns null for a null or 0 session, otherwise every matching recall notice, newest
        // first.
        List<ChatMessageInfo> messageInfoList = null;
        if (sessionID != null && sessionID != 0L) {
            // The whereOr keeps rows with a NULL MessageStatus on purpose, since SQL's notEq alone
            // would drop them; whereOr is joined to the other conditions with AND.
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession()
                    .getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .where(ChatMessageInfoDao.Properties.RecallFlag.eq(1))
                    .whereOr(ChatMessageInfoDao.Properties.MessageStatus.isNull(), ChatMessageInfoDao.Properties.MessageStatus.notEq(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE_UPDATE))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID));
            messageInfoList = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime).list();
        }
        return messageInfoList;
    }

    /**
     * 保存群聊
     */
    public static void saveGroupChatMessageInfos(List<ChatMessageInfo> messageInfoList, OnNextAction2<Boolean, List<ChatMessageInfo>> updateUserInfoAction) {
        // Saves group messages: each one gets its key fields rewritten, a message type chosen from
        // its source, a merge with the stored row, a refresh of the sender's group user record,
        // and then a save.
        if (messageInfoList != null && !messageInfoList.isEmpty()) {
            boolean isUpdateUserInfo = false;
            List<ChatMessageInfo> updateList = new ArrayList<>();
            ChatMessageInfoDao chatMessageInfoDao = DaoWrapper.getInstance().getSession().getChatMessageInfoDao();
            // Read once before the loop and compared with each sender, so the current user's own
            // messages get WhetherSend 1, which getWhetherSendWork later filters on.
            Long userID = UserInfoManager.getInstance().userId();
            for (ChatMessageInfo messageInfo : messageInfoList) {

                if (messageInfo.getQuote() != null) {
                    messageInfo.setQuoteJson(new Gson().toJson(messageInfo.getQuote()));
                }
                // Group rows use the group id as session id and the server msgId as primary key;
                // this has to happen before the id lookup below, or the merge would search by the
                // wrong key.
                messageInfo.setSessionId(messageInfo.getGroupId());
                messageInfo.setId(messageInfo.getMsgId());

                //标注自己发的消息
                if (Objects.equals(userID, messageInfo.getFromUserId())) {
                    // 是否是本人发送
                    messageInfo.setWhetherSend(1);
                }

                // A null source leaves type and status untouched.
                if (messageInfo.getSource() != null) {

                    // 处理系统提示
                    if (Objects.equals(messageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_TYPE_ADD) ||
                            Objects.equals(messageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_TYPE_EXIT) ||
                            Objects.equals(messageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_KICK_OUT_MESSAGE)) {
                        // Kick-out notices match both this branch and the kick-out branch below,
                        // so they get the add/exit tip type and MessageStatus 0.
                        messageInfo.setMessageType(ChatMessageInfo.MESSAGE_TYPE_TIPS_ADD_AND_EXIT_GROUP);
                    }

                    // 系统聊天提示
                    if (Objects.equals(messageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_CHAT_TYPE)) {
                        messageInfo.setMessageType(ChatMessageInfo.MESSAGE_TYPE_TIPS);
                    }

                    // Status 0 lets getLocalGroupRecallMessage find this notice, because its
                    // filter only excludes the UPDATE status.
                    if (Objects.equals(messageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE)) {
                        messageInfo.setMessageStatus(0);
                    }

                    // 被踢出群提示
                    if (Objects.equals(messageInfo.getSource(), ChatMessageInfo.SOURCE_MESSAGE_KICK_OUT_MESSAGE)) {
                        messageInfo.setMessageStatus(0);
                    }
                }

                // Same merge rule as saveChatMessageInfos: images keep the stored objectPath, and
                // other types take the stored operate unless the incoming operate is 0.
                ChatMessageInfo localChatMessageInfo = chatMessageInfoDao.queryBuilder().where(ChatMessageInfoDao.Properties.Id.eq(messageInfo.getId())).unique();
                if (localChatMessageInfo != null) {
                    if (Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG)) {
                        messageInfo.setObjectPath(localChatMessageInfo.getObjectPath());
                    } else if (!Objects.equals(messageInfo.getOperate(), 0)) {
                        messageInfo.setOperate(localChatMessageInfo.getOperate());
                    }
                }

                // Only messages whose sender record was actually saved or changed go into
                // updateList, and one such message is enough to set the flag to true.
                if (saveOrUpdateGroupUserInfo(messageInfo)) {
                    isUpdateUserInfo = true;
                    updateList.add(messageInfo);
                }
                // Saved after the user update, so the message row is written even if no user
                // record changed.
                chatMessageInfoDao.insertOrReplaceInTx(messageInfo);
            }
            // The callback runs once per non-empty batch, with the flag and the messages whose
            // sender changed; an empty or null batch never calls it.
            if (updateUserInfoAction != null) {
                ActionUtils.next(updateUserInfoAction, isUpdateUserInfo, updateList);
            }
        }
    }


    /**
     * Sets the new photo on every chat message from this user in every session and writes them all
     * in one transaction; null userID does nothing.
     */
    public static void updateMessageListFromUserPhoto(Long userID, String fromUserPhoto) {
        if (userID != null) {
            ChatMessageInfoDao chatMessageInfoDao = DaoWrapper.getInstance().getSession().getChatMessageInfoDao();
            List<ChatMessageInfo> updateList = chatMessageInfoDao.queryBuilder().where(ChatMessageInfoDao.Properties.FromUserId.eq(userID)).list();
            if (updateList != null && !updateList.isEmpty()) {
                for (int i = 0; i < updateList.size(); i++) {
                    updateList.get(i).setFromUserPhoto(fromUserPhoto);
                }
                chatMessageInfoDao.updateInTx(updateList);
            }
        }
    }

    /**
     * Group version of handleChatRecallMessage: the recalled message also stores who recalled it,
     * and nothing happens at all, callback included, for a null or 0 session.
     */
    public static void handleRecallMessage(Long sessionID, OnNextAction<List<ChatMessageInfo>> updateMessageAction) {
        if (sessionID != null && sessionID != 0L) {
            List<ChatMessageInfo> updateList = new ArrayList<>();
            List<ChatMessageInfo> groupRecallMessage = getLocalGroupRecallMessage(sessionID);
            if (groupRecallMessage != null && groupRecallMessage.size() > 0) {
                for (int i = 0; i < groupRecallMessage.size(); i++) {
                    ChatMessageInfo recallMessageInfo = groupRecallMessage.get(i);
                    // Notices without RecallMsgId, or whose target is not stored, stay unmarked
                    // and will come back on the next call.
                    if (recallMessageInfo != null && recallMessageInfo.getRecallMsgId() != null) {
                        ChatMessageInfo chatMessageInfo = getMessageByMessageId(recallMessageInfo.getRecallMsgId());
                        if (chatMessageInfo != null) {
                            chatMessageInfo.setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE);
                            // Copies the recaller's id and nickname into the invited-user fields
                            // of the recalled message.
                            chatMessageInfo.setInvitedUserId(recallMessageInfo.getFromUserId());
                            chatMessageInfo.setInvitedUserNickName(recallMessageInfo.getFromUserNickName());
                            updateMessageInfo(chatMessageInfo);
                            // The UPDATE status keeps getLocalGroupRecallMessage from returning
                            // this notice again.
                            recallMessageInfo.setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE_UPDATE);
                            updateMessageInfo(recallMessageInfo);
                            updateList.add(chatMessageInfo);
                        }
                    }
                }
            }
            ActionUtils.next(updateMessageAction, updateList);
        }
    }

    /**
     * For each unhandled kick-out notice in the group, soft-deletes the kicked user's earlier
     * messages and marks the notice as handled; the callback gets every soft-deleted message.
     */
    public static void handleKickOutMessage(Long sessionID, OnNextAction<List<ChatMessageInfo>> updateMessageAction) {
        if (sessionID != null && sessionID != 0L) {
            List<ChatMessageInfo> updateList = new ArrayList<>();
            List<ChatMessageInfo> kickOutMessage = getLocalKickOutMessage(sessionID);
            if (kickOutMessage != null && kickOutMessage.size() > 0) {
                for (int i = 0; i < kickOutMessage.size(); i++) {
                    ChatMessageInfo kickOutMessageInfo = kickOutMessage.get(i);
                    // Notices without an invited user id are skipped and stay unmarked.
                    if (kickOutMessageInfo != null && kickOutMessageInfo.getInvitedUserId() != null) {
                        // Only messages sent strictly before the notice's send time are
                        // soft-deleted; for example, a notice at 1000 deletes a message at 999 but
                        // keeps one at 1000 or later.
                        List<ChatMessageInfo> chatMessageInfoList = deleteChatMessageByFromUserIdUpdateOperate(sessionID, kickOutMessageInfo.getInvitedUserId(), kickOutMessageInfo.getSendTime());
                        // The notice is marked even when no messages were found to delete, so it
                        // is never processed a second time.
                        kickOutMessageInfo.setMessageStatus(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE_UPDATE);
                        updateMessageInfo(kickOutMessageInfo);
                        if (chatMessageInfoList != null && !chatMessageInfoList.isEmpty()) {
                            updateList.addAll(chatMessageInfoList);
                        }
                    }
                }
            }
            ActionUtils.next(updateMessageAction, updateList);
        }
    }

    /**
     * 从本地数据库获取群聊的被踢出群列表
     */
    public static List<ChatMessageInfo> getLocalKickOutMessage(Long sessionID) {
        // Returns null for a null or 0 session, otherwise the unhandled kick-out notices of the
        // session, newest first; a NULL status counts as unhandled.
        List<ChatMessageInfo> messageInfoList = null;
        if (sessionID != null && sessionID != 0L) {
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession()
                    .getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .where(ChatMessageInfoDao.Properties.Source.eq(ChatMessageInfo.SOURCE_MESSAGE_KICK_OUT_MESSAGE))
                    .whereOr(ChatMessageInfoDao.Properties.MessageStatus.isNull(), ChatMessageInfoDao.Properties.MessageStatus.notEq(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE_UPDATE))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID));
            messageInfoList = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime).list();
        }
        return messageInfoList;
    }

    /**
     * Pages one-to-one chat from the newest message; recalled messages (RecallFlag 1) are hidden,
     * but a NULL RecallFlag is kept by the whereOr.
     */
    public static List<ChatMessageInfo> loadChatMessageInfos(Long sessionId, Long workId, int limit) {
        List<ChatMessageInfo> dataList = null;
        // A null or 0 session returns null, not an empty list, so callers must check for null.
        if (sessionId != null && sessionId != 0L) {
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .whereOr(ChatMessageInfoDao.Properties.RecallFlag.isNull(), ChatMessageInfoDao.Properties.RecallFlag.notEq(1))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId));
            // A null or non-positive workId means no work filter, so all works in the session are
            // returned.
            if (workId != null && workId > 0) {
                builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            dataList = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .limit(limit)
                    .list();
        }
        return dataList;
    }

    /**
     * 从本地数据库获取群聊的撤回列表
     *
     * @return
     */
    public static List<ChatMessageInfo> getLocalGroupRecallMessage(Long sessionID) {
        List<ChatMessageInfo> messageInfoList = null;
        if (sessionID != null && sessionID != 0L) {
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession()
                    .getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .where(ChatMessageInfoDao.Properties.Source.eq(ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE))
                    .whereOr(ChatMessageInfoDao.Properties.MessageStatus.isNull(), ChatMessageInfoDao.Properties.MessageStatus.notEq(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE_UPDATE))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID));
            messageInfoList = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime).list();
        }
        return messageInfoList;
    }

    /**
     * 保存群聊用户信息
     */
    private static boolean saveOrUpdateGroupUserInfo(ChatMessageInfo messageInfo) {
        boolean isUpdateUserInfo;
        FriendUserInfo friendUserInfo = FriendUserInfoDBUtils.loadFriendUserInfo(messageInfo.getFromUserId());
        if (friendUserInfo != null) {
            boolean isFriend = Objects.equals(friendUserInfo.getFriend(), 1);
            if (isFriend) {
                isUpdateUserInfo = GroupChatUserDBUtils.saveOrUpdateGroupUserInfo(getGroupChatUserByFriendUserInfo(friendUserInfo, messageInfo));
            } else {
                isUpdateUserInfo = GroupChatUserDBUtils.saveOrUpdateGroupUserInfo(getGroupChatUserByChatMessage(messageInfo));
            }
        } else {
            FriendInfo userInfo = FriendDBUtils.loadFriend(messageInfo.getFromUserId());
            if (userInfo == null || Objects.equals(userInfo.getOperate(), -3)) {
                isUpdateUserInfo = GroupChatUserDBUtils.saveOrUpdateGroupUserInfo(getGroupChatUserByChatMessage(messageInfo));
            } else {
                isUpdateUserInfo = GroupChatUserDBUtils.saveOrUpdateGroupUserInfo(getGroupChatUserByFriend(userInfo, messageInfo));
            }
        }
        return isUpdateUserInfo;
    }

    /**
     * 删除好友聊天数据
     */
    public static void deleteChatMessageBySessionId(Long sessionID) {
        if (sessionID != null) {
            if (sessionID != 0L) {
                QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder();
                List<ChatMessageInfo> messageInfoList = builder.where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID)).build().list();
                if (messageInfoList != null && !messageInfoList.isEmpty()) {
                    DeleteQuery<ChatMessageInfo> deleteQuery = builder.where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID)).buildDelete();
                    deleteQuery.executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    /**
     * 删除好友聊天数据
     */
    public static void deleteChatMessageBySessionIdUpdateOperate(Long sessionID) {
        if (sessionID != null) {
            if (sessionID != 0L) {
                QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder();
                List<ChatMessageInfo> messageInfoList = builder.where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID)).build().list();
                if (messageInfoList != null && !messageInfoList.isEmpty()) {
                    for (ChatMessageInfo messageInfo : messageInfoList) {
                        messageInfo.setOperate(-3);
                    }
                    DaoWrapper.getInstance().getSession().getChatMessageInfoDao().updateInTx(messageInfoList);
                }
            }
        }
    }

    /**
     * 根据Message中的FromUserId来删除数据
     *
     * @param sessionID
     * @param fromUserID
     */
    public static List<ChatMessageInfo> deleteChatMessageByFromUserIdUpdateOperate(Long sessionID, Long fromUserID, Long sendTime) {
        List<ChatMessageInfo> messageInfoList = null;
        if (sessionID != null && sessionID != 0L) {
            if (fromUserID != null && fromUserID != 0L) {
                QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder();
                messageInfoList = builder.where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID))
                        .where(ChatMessageInfoDao.Properties.FromUserId.eq(fromUserID))
                        .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                        .where(ChatMessageInfoDao.Properties.SendTime.lt(sendTime))
                        .build().list();
                if (messageInfoList != null && !messageInfoList.isEmpty()) {
                    for (ChatMessageInfo messageInfo : messageInfoList) {
                        messageInfo.setOperate(-3);
                    }
                    DaoWrapper.getInstance().getSession().getChatMessageInfoDao().updateInTx(messageInfoList);
                }
            }
        }
        return messageInfoList;
    }

    /**
     * Group counterpart of loadChatMessageInfos: it hides recall notices by Source instead of
     * RecallFlag, needs Status 1, and only covers the last 24 hours.
     */
    public static List<ChatMessageInfo> loadGroupMessageInfos(Long sessionId, Long workId, int limit) {
        List<ChatMessageInfo> dataList = null;
        if (sessionId != null && sessionId != 0L) {
            // The window is now minus 86,400,000 ms, and the product stays within int range; for
            // example, at now = 100,000,000 only SendTime above 13,600,000 is kept.
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .whereOr(ChatMessageInfoDao.Properties.Source.isNull(), ChatMessageInfoDao.Properties.Source.notEq(ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE))
                    .where(ChatMessageInfoDao.Properties.Status.eq(1))
                    .where(ChatMessageInfoDao.Properties.SendTime.gt((System.currentTimeMillis() - 24 * 60 * 60 * 1000)))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId));
            if (workId != null && workId > 0) {
                builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            dataList = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .limit(limit)
                    .list();
        }
        return dataList;
    }

    /**
     * 获取是本人发的消息的作品数据
     */
    public static List<ChatMessageInfo> getWhetherSendWork(Long sessionID, Long workId) {
        // Messages the current user sent that are flagged as work messages (WorkFlag 1) in the
        // session, optionally for one work, unordered and unlimited.
        QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID))
                .where(ChatMessageInfoDao.Properties.WhetherSend.eq(1))
                .where(ChatMessageInfoDao.Properties.WorkFlag.eq(1));
        if (workId != null && workId > 0) {
            builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
        }
        return builder.list();
    }


    /**
     * All live messages of one type in the session, optionally for one work, with no ordering or
     * limit.
     */
    public static List<ChatMessageInfo> getMessageByMessageType(Long sessionID, Long workId, Integer messageType) {
        QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionID))
                .where(ChatMessageInfoDao.Properties.MessageType.eq(messageType));
        if (workId != null && workId > 0) {
            builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
        }
        return builder.list();
    }

    /**
     * 根据SessionId获取最新的接近此timeStamp的数据(大于timeStamp)
     *
     * @param sessionId
     * @return
     */
    public static List<ChatMessageInfo> loadLatestMessage(Long sessionId, Long workId, Long timeStamp) {
        // Returns every live, non-recalled message newer than timeStamp with no limit, newest
        // first; null session, 0 session or null timeStamp give null.
        List<ChatMessageInfo> dataList = null;
        if (sessionId != null && sessionId != 0L && timeStamp != null) {
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .whereOr(ChatMessageInfoDao.Properties.RecallFlag.isNull(), ChatMessageInfoDao.Properties.RecallFlag.notEq(1))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId))
                    .where(ChatMessageInfoDao.Properties.SendTime.gt(timeStamp));
            if (workId != null && workId > 0) {
                builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            dataList = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .list();
        }
        return dataList;
    }

    /**
     * 根据SessionId获取最新的接近此timeStamp的数据(大于timeStamp)
     *
     * @param sessionId
     * @return
     */
    public static List<ChatMessageInfo> loadGroupLatestMessage(Long sessionId, Long workId, Long timeStamp) {
        List<ChatMessageInfo> dataList = null;
        if (sessionId != null && sessionId != 0L && timeStamp != null) {
            // Group form of loadLatestMessage: recall notices are hidden by Source and only Status
            // 1 rows are kept; unlike loadGroupMessageInfos there is no 24-hour window.
            QueryBuilder<ChatMessageInfo> queryBuilder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .whereOr(ChatMessageInfoDao.Properties.Source.isNull(), ChatMessageInfoDao.Properties.Source.notEq(ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId))
                    .where(ChatMessageInfoDao.Properties.Status.eq(1))
                    .where(ChatMessageInfoDao.Properties.SendTime.gt(timeStamp));
            if (workId != null && workId > 0) {
                queryBuilder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            dataList = queryBuilder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .list();
        }
        return dataList;
    }

    /**
     * Pages older one-to-one messages strictly before timeStamp, newest first, up to pageSize;
     * sessionId 0 is not rejected here, unlike the loaders above.
     */
    public static List<ChatMessageInfo> loadChatHistory(Long sessionId, Long workId, Long timeStamp, int pageSize) {
        List<ChatMessageInfo> dataList = null;
        if (sessionId != null && timeStamp != null) {
            QueryBuilder<ChatMessageInfo> queryBuilder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .whereOr(ChatMessageInfoDao.Properties.RecallFlag.isNull(), ChatMessageInfoDao.Properties.RecallFlag.notEq(1))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId));
            queryBuilder.where(ChatMessageInfoDao.Properties.SendTime.lt(timeStamp));
            if (workId != null && workId > 0) {
                queryBuilder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            dataList = queryBuilder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .limit(pageSize)
                    .list();
        }
        return dataList;
    }

    /**
     * 获取所有群历史聊天记录(前24小时)
     *
     * @param sessionId
     * @param workId
     * @param isFirst
     * @param timeStamp
     * @param pageSize
     * @return
     */
    public static List<ChatMessageInfo> loadGroupHistory(Long sessionId, Long workId, boolean isFirst, Long timeStamp, int pageSize) {
        // Pages group history inside the last 24 hours, Status 1 only and recall notices hidden.
        List<ChatMessageInfo> dataList = null;
        if (sessionId != null && timeStamp != null) {
            QueryBuilder<ChatMessageInfo> queryBuilder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .whereOr(ChatMessageInfoDao.Properties.Source.isNull(), ChatMessageInfoDao.Properties.Source.notEq(ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE))
                    .where(ChatMessageInfoDao.Properties.Status.eq(1))
                    .where(ChatMessageInfoDao.Properties.SendTime.gt((System.currentTimeMillis() - 24 * 60 * 60 * 1000)))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId));
            // The first page uses le so a message sent exactly at timeStamp is included; later
            // pages use lt so the last message of the previous page, whose time was passed in, is
            // not returned twice.
            if (isFirst) {
                queryBuilder.where(ChatMessageInfoDao.Properties.SendTime.le(timeStamp));
            } else {
                queryBuilder.where(ChatMessageInfoDao.Properties.SendTime.lt(timeStamp));
            }
            if (workId != null && workId > 0) {
                queryBuilder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            dataList = queryBuilder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .limit(pageSize)
                    .list();
        }
        return dataList;
    }

    /**
     * 根据msgId获取群聊记录
     *
     * @param sessionId
     * @param msgId
     * @return
     */
    public static List<ChatMessageInfo> loadSingleGroupHistory(Long sessionId, Long msgId) {
        // Filters only Operate -1, so messages soft-deleted with Operate -3 are still returned
        // here, unlike the other group loaders.
        List<ChatMessageInfo> dataList = null;
        if (sessionId != null && msgId != null) {
            QueryBuilder<ChatMessageInfo> queryBuilder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .whereOr(ChatMessageInfoDao.Properties.Source.isNull(), ChatMessageInfoDao.Properties.Source.notEq(ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE))
                    .where(ChatMessageInfoDao.Properties.MsgId.eq(msgId))
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId));
            dataList = queryBuilder.list();
        }
        return dataList;
    }

    /**
     * 保存ChatMessage
     *
     * @param messageInfo
     */
    public static void saveChatMessageInfo(ChatMessageInfo messageInfo) {
        // Writes one message in its own transaction with no merge against the stored row, so the
        // stored objectPath or operate is overwritten.
        if (messageInfo != null) {
            if (messageInfo.getQuote() != null) {
                messageInfo.setQuoteJson(new Gson().toJson(messageInfo.getQuote()));
            }
            DaoWrapper.getInstance().getSession().getChatMessageInfoDao().insertOrReplaceInTx(messageInfo);
        }
    }

    public static void deleteChatMessageInfo(ChatMessageInfo messageInfo) {
        // Reloads the row by id and deletes that loaded instance; a null id or a missing row does
        // nothing.
        if (messageInfo != null && messageInfo.getId() != null) {
            ChatMessageInfoDao chatMessageInfoDao = DaoWrapper.getInstance().getSession().getChatMessageInfoDao();
            ChatMessageInfo oldMessageInfo = chatMessageInfoDao.queryBuilder().where(ChatMessageInfoDao.Properties.Id.eq(messageInfo.getId())).unique();
            if (oldMessageInfo != null) {
                chatMessageInfoDao.delete(oldMessageInfo);
            }
        }
    }

    /**
     * Soft delete: setting Operate to -3 hides the row from every loader that filters out -3,
     * while queryBeginMessageTime can still find it.
     */
    public static void deleteChatMessageInfoUpdateOperate(ChatMessageInfo messageInfo) {
        if (messageInfo != null && messageInfo.getId() != null) {
            ChatMessageInfoDao chatMessageInfoDao = DaoWrapper.getInstance().getSession().getChatMessageInfoDao();
            ChatMessageInfo oldMessageInfo = chatMessageInfoDao.queryBuilder().where(ChatMessageInfoDao.Properties.Id.eq(messageInfo.getId())).unique();
            if (oldMessageInfo != null) {
                oldMessageInfo.setOperate(-3);
                chatMessageInfoDao.updateInTx(oldMessageInfo);
            }
        }
    }

    /**
     * 查询最新聊天时间
     *
     * @param sessionId
     * @param workId
     * @return
     */
    public static Long queryLatestMessageTime(Long sessionId, Long workId) {
        // Newest SendTime in the session, optionally for one work, counting only positive ids so
        // local negative-id messages are ignored; deleted rows are not filtered out.
        Long sendTime;
        if (sessionId == null || sessionId == 0L) {
            sendTime = 0L;
        } else {
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId))
                    .where(ChatMessageInfoDao.Properties.Id.gt(0L));
            if (workId != null && workId > 0) {
                builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            List<ChatMessageInfo> infos = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .limit(1)
                    .list();
            // No match, or a null or 0 session, gives 0.
            sendTime = (infos != null && !infos.isEmpty()) ? infos.get(0).getSendTime() : Long.valueOf(0L);
        }
        return sendTime;
    }


    /**
     * Returns the SendTime of the newest soft-deleted (Operate -3) positive-id message sent before
     * beginMessageTime, or 0 if there is none.
     */
    public static Long queryBeginMessageTime(Long sessionId, Long workId, Long beginMessageTime, int limit) {
        Long lastSendTime;
        if (sessionId == null || sessionId == 0L) {
            lastSendTime = 0L;
        } else {
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId))
                    .where(ChatMessageInfoDao.Properties.SendTime.lt(beginMessageTime))
                    .where(ChatMessageInfoDao.Properties.Operate.eq(-3))
                    .where(ChatMessageInfoDao.Properties.Id.gt(0L));
            if (workId != null && workId > 0) {
                builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            // Only the first row is read, so limit just caps how many rows are fetched and does
            // not change the result when it is at least 1.
            List<ChatMessageInfo> infos = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .limit(limit)
                    .list();
            lastSendTime = (infos != null && !infos.isEmpty()) ? infos.get(0).getSendTime() : Long.valueOf(0L);
        }
        return lastSendTime;
    }

    /**
     * 获取最新消息条目
     *
     * @param sessionId
     * @param workId
     * @return
     */
    public static ChatMessageInfo queryLatestMessage(Long sessionId, Long workId) {
        // Newest live message that has a server msgId and a positive id, optionally for one work;
        // null when nothing matches or the session is null or 0.
        ChatMessageInfo messageInfo = null;
        if (sessionId != null && sessionId != 0L) {
            QueryBuilder<ChatMessageInfo> builder = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder()
                    .where(ChatMessageInfoDao.Properties.SessionId.eq(sessionId))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-3))
                    .where(ChatMessageInfoDao.Properties.Operate.notEq(-1))
                    .where(ChatMessageInfoDao.Properties.MsgId.isNotNull())
                    .where(ChatMessageInfoDao.Properties.Id.gt(0L));
            if (workId != null && workId > 0) {
                builder.where(ChatMessageInfoDao.Properties.WorkId.eq(workId));
            }
            List<ChatMessageInfo> infos = builder.orderDesc(ChatMessageInfoDao.Properties.SendTime)
                    .limit(1)
                    .list();
            messageInfo = (infos != null && !infos.isEmpty()) ? infos.get(0) : null;
        }
        return messageInfo;
    }

    /**
     * 根据Id获取Message
     *
     * @param id
     * @return
     */
    public static ChatMessageInfo getMessageById(long id) {
        QueryBuilder<ChatMessageInfo> query = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder();
        ChatMessageInfo messageInfo = query.where(ChatMessageInfoDao.Properties.I.eq(id)).unique();

        return messageInfo;
    }

    /**
     * Primary-key lookup by Id; the recall handlers use it to find the message a notice points to.
     */
    public static ChatMessageInfo getMessageByMessageId(Long messageId) {
        QueryBuilder<ChatMessageInfo> query = DaoWrapper.getInstance().getSession().getChatMessageInfoDao().queryBuilder();
        ChatMessageInfo messageInfo = query.where(ChatMessageInfoDao.Properties.Id.eq(messageId)).unique();

        return messageInfo;
    }

    /**
     * 根据Id来更新Message对象中的本地文件路径
     *
     * @param id
     * @param localFilePath
     * @return
     */
    public static boolean updateMessageInfoById(long id, String localFilePath) {
        // Sets the local file path on the row found by getMessageById; returns false without
        // writing when there is no such row.
        ChatMessageInfo messageInfo = getMessageById(id);
        boolean isUpdateSuccess;
        if (messageInfo != null) {
            messageInfo.setObjectPath(localFilePath);
            DaoWrapper.getInstance().getSession().getChatMessageInfoDao().updateInTx(messageInfo);
            isUpdateSuccess = true;
        } else {
            isUpdateSuccess = false;
        }
        return isUpdateSuccess;
    }

    /**
     * Writes the object by its key in its own transaction; null messages and null ids are ignored,
     * since an update needs a key.
     */
    public static void updateMessageInfo(ChatMessageInfo messageInfo) {
        if (messageInfo != null) {
            if (messageInfo.getId() != null) {
                ChatMessageInfoDao chatMessageInfoDao = DaoWrapper.getInstance().getSession().getChatMessageInfoDao();
                chatMessageInfoDao.updateInTx(messageInfo);
            }
        }
    }

    /**
     * Builds a non-friend group user record (Friend 0) from the sender fields of the message.
     */
    private static GroupChatUserInfo getGroupChatUserByChatMessage(@NonNull ChatMessageInfo chatMessageInfo) {
        GroupChatUserInfo groupChatUserInfo = new GroupChatUserInfo();
        groupChatUserInfo.setFromUserId(chatMessageInfo.getFromUserId());
        groupChatUserInfo.setFromUserNickName(chatMessageInfo.getFromUserNickName());
        groupChatUserInfo.setFromUserPhoto(chatMessageInfo.getFromUserPhoto());
        groupChatUserInfo.setSendTime(chatMessageInfo.getSendTime());
        groupChatUserInfo.setOperate(0);
        groupChatUserInfo.setFriend(0);
        groupChatUserInfo.setSessionId(chatMessageInfo.getSessionId());
        return groupChatUserInfo;
    }

    /**
     * Builds a friend record (Friend 1) from a FriendInfo, with the rest taken from the message.
     */
    private static GroupChatUserInfo getGroupChatUserByFriend(FriendInfo friendInfo, @NonNull ChatMessageInfo chatMessageInfo) {
        GroupChatUserInfo groupChatUserInfo = new GroupChatUserInfo();
        groupChatUserInfo.setFromUserId(chatMessageInfo.getFromUserId());
        String nikeName = friendInfo.getName();
        // A non-empty remark takes precedence over the name; for example, name "A" with remark "B"
        // gives "B", and an empty remark keeps "A".
        if (!TextUtils.isEmpty(friendInfo.getRemark())) {
            nikeName = friendInfo.getRemark();
        }
        groupChatUserInfo.setFromUserNickName(nikeName);
        groupChatUserInfo.setFriend(1);
        groupChatUserInfo.setFromUserPhoto(chatMessageInfo.getFromUserPhoto());
        groupChatUserInfo.setSendTime(chatMessageInfo.getSendTime());
        groupChatUserInfo.setOperate(0);
        groupChatUserInfo.setSessionId(chatMessageInfo.getSessionId());
        return groupChatUserInfo;
    }

    /**
     * Like getGroupChatUserByFriend but from FriendUserInfo: the nickname is the remark when it is
     * non-empty, and the Friend value is copied rather than fixed to 1.
     */
    public static GroupChatUserInfo getGroupChatUserByFriendUserInfo(FriendUserInfo friendUserInfo, @NonNull ChatMessageInfo chatMessageInfo) {
        GroupChatUserInfo groupChatUserInfo = new GroupChatUserInfo();
        groupChatUserInfo.setFromUserId(chatMessageInfo.getFromUserId());
        String nikeName = friendUserInfo.getNickName();
        if (!TextUtils.isEmpty(friendUserInfo.getRemark())) {
            nikeName = friendUserInfo.getRemark();
        }
        groupChatUserInfo.setFriend(friendUserInfo.getFriend());
        groupChatUserInfo.setFromUserNickName(nikeName);
        groupChatUserInfo.setFromUserPhoto(chatMessageInfo.getFromUserPhoto());
        groupChatUserInfo.setSendTime(chatMessageInfo.getSendTime());
        groupChatUserInfo.setOperate(0);
        groupChatUserInfo.setSessionId(chatMessageInfo.getSessionId());
        return groupChatUserInfo;
    }
}
