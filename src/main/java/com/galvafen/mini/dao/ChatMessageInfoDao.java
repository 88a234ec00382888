package com.galvafen.mini.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvafen.mini.info.message.ChatMessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The generic arguments name the entity type and the Java type of its key. The key is the Long
 * held in property I, not the property named id, which is an ordinary column that only carries its
 * own unique index.
 */
public class ChatMessageInfoDao extends AbstractDao<ChatMessageInfo, Long> {

    /**
     * Name of the mapped table. The SQL strings in createTable and dropTable spell the name out
     * literally instead of using this constant, so renaming the table means editing those strings
     * as well.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_INFO";

    /**
     * Properties of entity ChatMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property whose primary-key flag, the fourth argument, is true. Its
         * column _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the table's rowid.
         * An insert that leaves it unbound therefore gets a fresh id from SQLite.
         */
        public final static Property I = new Property(0, Long.class, "i", true, "_id");
        /**
         * The arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name. The ordinal is the zero-based position that readEntity adds to the cursor offset.
         * One more than the ordinal is the parameter index bindValues uses; operate, ordinal 1, is
         * bound at index 2.
         */
        public final static Property Operate = new Property(1, Integer.class, "operate", false, "OPERATE");
        /**
         * Despite its name, this is not the entity key. It is a nullable column, but createTable
         * puts a unique index on it. Two rows cannot share the same non-null ID, while any number
         * of rows may leave it NULL, because SQLite treats NULLs as distinct in unique indexes.
         */
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        public final static Property FromUserId = new Property(3, Long.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property UserLock = new Property(4, Integer.class, "userLock", false, "USER_LOCK");
        public final static Property WorksLock = new Property(5, Integer.class, "worksLock", false, "WORKS_LOCK");
        public final static Property CommentLock = new Property(6, Integer.class, "commentLock", false, "COMMENT_LOCK");
        public final static Property ToUserId = new Property(7, Long.class, "toUserId", false, "TO_USER_ID");
        /**
         * First TEXT column. String properties are bound with bindString and read with getString.
         * Long properties use bindLong and getLong, and Integer properties use bindLong and
         * getInt.
         */
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property SendTime = new Property(9, Long.class, "sendTime", false, "SEND_TIME");
        public final static Property WhetherSend = new Property(10, Integer.class, "whetherSend", false, "WHETHER_SEND");
        public final static Property MessageType = new Property(11, Integer.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property ObjectId = new Property(12, String.class, "objectId", false, "OBJECT_ID");
        public final static Property High = new Property(13, Integer.class, "high", false, "HIGH");
        public final static Property Width = new Property(14, Integer.class, "width", false, "WIDTH");
        public final static Property SessionId = new Property(15, Long.class, "sessionId", false, "SESSION_ID");
        public final static Property ClientId = new Property(16, String.class, "clientId", false, "CLIENT_ID");
        public final static Property WorkFlag = new Property(17, Integer.class, "workFlag", false, "WORK_FLAG");
        public final static Property WorkId = new Property(18, Long.class, "workId", false, "WORK_ID");
        public final static Property Thumbnail = new Property(19, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property WorkHigh = new Property(20, Integer.class, "workHigh", false, "WORK_HIGH");
        public final static Property WorkWidth = new Property(21, Integer.class, "workWidth", false, "WORK_WIDTH");
        public final static Property WorkObjectId = new Property(22, String.class, "workObjectId", false, "WORK_OBJECT_ID");
        public final static Property WorkType = new Property(23, Integer.class, "workType", false, "WORK_TYPE");
        public final static Property RecallFlag = new Property(24, Integer.class, "recallFlag", false, "RECALL_FLAG");
        public final static Property RecallMsgId = new Property(25, Long.class, "recallMsgId", false, "RECALL_MSG_ID");
        public final static Property StarFlag = new Property(26, Integer.class, "starFlag", false, "STAR_FLAG");
        public final static Property StarDesc = new Property(27, String.class, "starDesc", false, "STAR_DESC");
        /**
         * MSG_ID is a column separate from ID and is not covered by either index created in
         * createTable, so conditions on it cannot use an index lookup.
         */
        public final static Property MsgId = new Property(28, Long.class, "msgId", false, "MSG_ID");
        public final static Property GroupId = new Property(29, Long.class, "groupId", false, "GROUP_ID");
        public final static Property FromUserNickName = new Property(30, String.class, "fromUserNickName", false, "FROM_USER_NICK_NAME");
        public final static Property FromUserPhoto = new Property(31, String.class, "fromUserPhoto", false, "FROM_USER_PHOTO");
        public final static Property Source = new Property(32, Integer.class, "source", false, "SOURCE");
        public final static Property Role = new Property(33, Integer.class, "role", false, "ROLE");
        public final static Property InvitedUserId = new Property(34, Long.class, "invitedUserId", false, "INVITED_USER_ID");
        public final static Property InvitedUserNickName = new Property(35, String.class, "invitedUserNickName", false, "INVITED_USER_NICK_NAME");
        public final static Property InvitedUserPhoto = new Property(36, String.class, "invitedUserPhoto", false, "INVITED_USER_PHOTO");
        public final static Property MemeId = new Property(37, Long.class, "memeId", false, "MEME_ID");
        public final static Property LastChatTimes = new Property(38, Integer.class, "lastChatTimes", false, "LAST_CHAT_TIMES");
        /**
         * Unlike fromUserId, toUserId and invitedUserId, this property is a String in a TEXT
         * column, so QueryBuilder conditions on it compare text, not numbers.
         */
        public final static Property AtUserId = new Property(39, String.class, "atUserId", false, "AT_USER_ID");
        public final static Property CardWorksId = new Property(40, Long.class, "cardWorksId", false, "CARD_WORKS_ID");
        public final static Property IconUrl = new Property(41, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Circle = new Property(42, Integer.class, "circle", false, "CIRCLE");
        public final static Property CardId = new Property(43, Long.class, "cardId", false, "CARD_ID");
        public final static Property CardTitle = new Property(44, String.class, "cardTitle", false, "CARD_TITLE");
        public final static Property Days = new Property(45, Integer.class, "days", false, "DAYS");
        public final static Property Type = new Property(46, Integer.class, "type", false, "TYPE");
        public final static Property Duration = new Property(47, Integer.class, "duration", false, "DURATION");
        public final static Property ObjectPath = new Property(48, String.class, "objectPath", false, "OBJECT_PATH");
        public final static Property MessageStatus = new Property(49, Integer.class, "messageStatus", false, "MESSAGE_STATUS");
        public final static Property RecallTime = new Property(50, Long.class, "recallTime", false, "RECALL_TIME");
        public final static Property ReadStatus = new Property(51, Integer.class, "readStatus", false, "READ_STATUS");
        public final static Property QuoteJson = new Property(52, String.class, "quoteJson", false, "QUOTE_JSON");
        public final static Property QuoteMsgRecall = new Property(53, Integer.class, "quoteMsgRecall", false, "QUOTE_MSG_RECALL");
        public final static Property Status = new Property(54, Integer.class, "status", false, "STATUS");
        public final static Property MsgStatus = new Property(55, Integer.class, "msgStatus", false, "MSG_STATUS");
        public final static Property StoryId = new Property(56, Long.class, "storyId", false, "STORY_ID");
        public final static Property UserCardId = new Property(57, Long.class, "userCardId", false, "USER_CARD_ID");
        public final static Property UserCardName = new Property(58, String.class, "userCardName", false, "USER_CARD_NAME");
        /**
         * Highest ordinal, 59, so the table has sixty columns and the bind indexes run from 1 to
         * 60. A new property would take ordinal 60, bind index 61 and cursor column offset plus
         * 60.
         */
        public final static Property UserCardAvatar = new Property(59, String.class, "userCardAvatar", false, "USER_CARD_AVATAR");
    }


    /**
     * Passes the config, which carries the table and column metadata, straight to AbstractDao and
     * keeps nothing itself.
     */
    public ChatMessageInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands a DaoSession to AbstractDao. This class stores neither argument
     * itself, so everything it needs later comes from the superclass.
     */
    public ChatMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and both indexes. With ifNotExists true, a
        // repeated call leaves existing objects alone. With false, an existing table or index
        // makes execSQL fail, and if that is an index, the table has already been created by then.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declares the sixty columns in ordinal order, as the trailing comments show. Only _id has
        // a constraint, and every other column accepts NULL, which is what the null-skipping binds
        // and the isNull reads rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: i
                "\"OPERATE\" INTEGER," + // 1: operate
                "\"ID\" INTEGER," + // 2: id
                "\"FROM_USER_ID\" INTEGER," + // 3: fromUserId
                "\"USER_LOCK\" INTEGER," + // 4: userLock
                "\"WORKS_LOCK\" INTEGER," + // 5: worksLock
                "\"COMMENT_LOCK\" INTEGER," + // 6: commentLock
                "\"TO_USER_ID\" INTEGER," + // 7: toUserId
                "\"CONTENT\" TEXT," + // 8: content
                "\"SEND_TIME\" INTEGER," + // 9: sendTime
                "\"WHETHER_SEND\" INTEGER," + // 10: whetherSend
                "\"MESSAGE_TYPE\" INTEGER," + // 11: messageType
                "\"OBJECT_ID\" TEXT," + // 12: objectId
                "\"HIGH\" INTEGER," + // 13: high
                "\"WIDTH\" INTEGER," + // 14: width
                "\"SESSION_ID\" INTEGER," + // 15: sessionId
                "\"CLIENT_ID\" TEXT," + // 16: clientId
                "\"WORK_FLAG\" INTEGER," + // 17: workFlag
                "\"WORK_ID\" INTEGER," + // 18: workId
                "\"THUMBNAIL\" TEXT," + // 19: thumbnail
                "\"WORK_HIGH\" INTEGER," + // 20: workHigh
                "\"WORK_WIDTH\" INTEGER," + // 21: workWidth
                "\"WORK_OBJECT_ID\" TEXT," + // 22: workObjectId
                "\"WORK_TYPE\" INTEGER," + // 23: workType
                "\"RECALL_FLAG\" INTEGER," + // 24: recallFlag
                "\"RECALL_MSG_ID\" INTEGER," + // 25: recallMsgId
                "\"STAR_FLAG\" INTEGER," + // 26: starFlag
                "\"STAR_DESC\" TEXT," + // 27: starDesc
                "\"MSG_ID\" INTEGER," + // 28: msgId
                "\"GROUP_ID\" INTEGER," + // 29: groupId
                "\"FROM_USER_NICK_NAME\" TEXT," + // 30: fromUserNickName
                "\"FROM_USER_PHOTO\" TEXT," + // 31: fromUserPhoto
                "\"SOURCE\" INTEGER," + // 32: source
                "\"ROLE\" INTEGER," + // 33: role
                "\"INVITED_USER_ID\" INTEGER," + // 34: invitedUserId
                "\"INVITED_USER_NICK_NAME\" TEXT," + // 35: invitedUserNickName
                "\"INVITED_USER_PHOTO\" TEXT," + // 36: invitedUserPhoto
                "\"MEME_ID\" INTEGER," + // 37: memeId
                "\"LAST_CHAT_TIMES\" INTEGER," + // 38: lastChatTimes
                "\"AT_USER_ID\" TEXT," + // 39: atUserId
                "\"CARD_WORKS_ID\" INTEGER," + // 40: cardWorksId
                "\"ICON_URL\" TEXT," + // 41: iconUrl
                "\"CIRCLE\" INTEGER," + // 42: circle
                "\"CARD_ID\" INTEGER," + // 43: cardId
                "\"CARD_TITLE\" TEXT," + // 44: cardTitle
                "\"DAYS\" INTEGER," + // 45: days
                "\"TYPE\" INTEGER," + // 46: type
                "\"DURATION\" INTEGER," + // 47: duration
                "\"OBJECT_PATH\" TEXT," + // 48: objectPath
                "\"MESSAGE_STATUS\" INTEGER," + // 49: messageStatus
                "\"RECALL_TIME\" INTEGER," + // 50: recallTime
                "\"READ_STATUS\" INTEGER," + // 51: readStatus
                "\"QUOTE_JSON\" TEXT," + // 52: quoteJson
                "\"QUOTE_MSG_RECALL\" INTEGER," + // 53: quoteMsgRecall
                "\"STATUS\" INTEGER," + // 54: status
                "\"MSG_STATUS\" INTEGER," + // 55: msgStatus
                "\"STORY_ID\" INTEGER," + // 56: storyId
                "\"USER_CARD_ID\" INTEGER," + // 57: userCardId
                "\"USER_CARD_NAME\" TEXT," + // 58: userCardName
                "\"USER_CARD_AVATAR\" TEXT);"); // 59: userCardAvatar
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_MESSAGE_INFO_ID ON \"CHAT_MESSAGE_INFO\"" +
                " (\"ID\" ASC);");
        // Second unique index, ascending on _id and then ID, created with the same IF NOT EXISTS
        // prefix as the first. Together with the index above, inserts and updates must satisfy
        // both indexes, or SQLite rejects the statement.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_MESSAGE_INFO__id_ID ON \"CHAT_MESSAGE_INFO\"" +
                " (\"_id\" ASC,\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail. SQLite removes a table's
        // indexes together with the table, so neither index needs its own drop statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement whose placeholders follow the column order, so parameter
     * n receives the property with ordinal n minus one. For example, content (ordinal 8) goes to
     * index 9 and userCardAvatar (ordinal 59) to index 60. The same mapping serves every statement
     * greenDAO prepares from this table's column list.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageInfo entity) {
        // Clearing first matters because a prepared statement is reused from one entity to the
        // next. A null field below is simply skipped. Without this reset, the previous entity's
        // value at that index would be written instead of NULL.
        stmt.clearBindings();
 
        Long i = entity.getI();
        if (i != null) {
            stmt.bindLong(1, i);
        }
 
        // Integer values are widened to long for bindLong, so they reach the INTEGER column
        // unchanged. The same applies to every Integer property below.
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(2, operate);
        }
 
        // A non-null id equal to another row's ID breaks the unique index on ID, so the statement
        // fails with a constraint error instead of adding a second row. A null id leaves the
        // column NULL and never conflicts.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        Long fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindLong(4, fromUserId);
        }
 
        Integer userLock = entity.getUserLock();
        if (userLock != null) {
            stmt.bindLong(5, userLock);
        }
 
        Integer worksLock = entity.getWorksLock();
        if (worksLock != null) {
            stmt.bindLong(6, worksLock);
        }
 
        Integer commentLock = entity.getCommentLock();
        if (commentLock != null) {
            stmt.bindLong(7, commentLock);
        }
 
        Long toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindLong(8, toUserId);
        }
 
        // Strings are bound as text exactly as held. An empty string is stored as an empty string
        // and stays distinct from NULL, which only a null field produces.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(10, sendTime);
        }
 
        // Each block follows the same pattern: read the boxed value once into a local, then bind
        // it only when non-null, so absent values become SQL NULL through the clearBindings call
        // above.
        Integer whetherSend = entity.getWhetherSend();
        if (whetherSend != null) {
            stmt.bindLong(11, whetherSend);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(12, messageType);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(13, objectId);
        }
 
        Integer high = entity.getHigh();
        if (high != null) {
            stmt.bindLong(14, high);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(15, width);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(16, sessionId);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(17, clientId);
        }
 
        Integer workFlag = entity.getWorkFlag();
        if (workFlag != null) {
            stmt.bindLong(18, workFlag);
        }
 
        Long workId = entity.getWorkId();
        if (workId != null) {
            stmt.bindLong(19, workId);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(20, thumbnail);
        }
 
        Integer workHigh = entity.getWorkHigh();
        if (workHigh != null) {
            stmt.bindLong(21, workHigh);
        }
 
        Integer workWidth = entity.getWorkWidth();
        if (workWidth != null) {
            stmt.bindLong(22, workWidth);
        }
 
        String workObjectId = entity.getWorkObjectId();
        if (workObjectId != null) {
            stmt.bindString(23, workObjectId);
        }
 
        Integer workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindLong(24, workType);
        }
 
        Integer recallFlag = entity.getRecallFlag();
        if (recallFlag != null) {
            stmt.bindLong(25, recallFlag);
        }
 
        Long recallMsgId = entity.getRecallMsgId();
        if (recallMsgId != null) {
            stmt.bindLong(26, recallMsgId);
        }
 
        Integer starFlag = entity.getStarFlag();
        if (starFlag != null) {
            stmt.bindLong(27, starFlag);
        }
 
        String starDesc = entity.getStarDesc();
        if (starDesc != null) {
            stmt.bindString(28, starDesc);
        }
 
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(29, msgId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(30, groupId);
        }
 
        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(31, fromUserNickName);
        }
 
        String fromUserPhoto = entity.getFromUserPhoto();
        if (fromUserPhoto != null) {
            stmt.bindString(32, fromUserPhoto);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(33, source);
        }
 
        Integer role = entity.getRole();
        if (role != null) {
            stmt.bindLong(34, role);
        }
 
        Long invitedUserId = entity.getInvitedUserId();
        if (invitedUserId != null) {
            stmt.bindLong(35, invitedUserId);
        }
 
        String invitedUserNickName = entity.getInvitedUserNickName();
        if (invitedUserNickName != null) {
            stmt.bindString(36, invitedUserNickName);
        }
 
        String invitedUserPhoto = entity.getInvitedUserPhoto();
        if (invitedUserPhoto != null) {
            stmt.bindString(37, invitedUserPhoto);
        }
 
        Long memeId = entity.getMemeId();
        if (memeId != null) {
            stmt.bindLong(38, memeId);
        }
 
        Integer lastChatTimes = entity.getLastChatTimes();
        if (lastChatTimes != null) {
            stmt.bindLong(39, lastChatTimes);
        }
 
        String atUserId = entity.getAtUserId();
        if (atUserId != null) {
            stmt.bindString(40, atUserId);
        }
 
        Long cardWorksId = entity.getCardWorksId();
        if (cardWorksId != null) {
            stmt.bindLong(41, cardWorksId);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(42, iconUrl);
        }
 
        Integer circle = entity.getCircle();
        if (circle != null) {
            stmt.bindLong(43, circle);
        }
 
        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(44, cardId);
        }
 
        String cardTitle = entity.getCardTitle();
        if (cardTitle != null) {
            stmt.bindString(45, cardTitle);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            stmt.bindLong(46, days);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(47, type);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(48, duration);
        }
 
        String objectPath = entity.getObjectPath();
        if (objectPath != null) {
            stmt.bindString(49, objectPath);
        }
 
        Integer messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindLong(50, messageStatus);
        }
 
        Long recallTime = entity.getRecallTime();
        if (recallTime != null) {
            stmt.bindLong(51, recallTime);
        }
 
        Integer readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(52, readStatus);
        }
 
        String quoteJson = entity.getQuoteJson();
        if (quoteJson != null) {
            stmt.bindString(53, quoteJson);
        }
 
        Integer quoteMsgRecall = entity.getQuoteMsgRecall();
        if (quoteMsgRecall != null) {
            stmt.bindLong(54, quoteMsgRecall);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(55, status);
        }
 
        Integer msgStatus = entity.getMsgStatus();
        if (msgStatus != null) {
            stmt.bindLong(56, msgStatus);
        }
 
        // Index 57 belongs to storyId, ordinal 56. Keeping the index exactly one above the ordinal
        // is what lines the value up with the STORY_ID column.
        Long storyId = entity.getStoryId();
        if (storyId != null) {
            stmt.bindLong(57, storyId);
        }
 
        Long userCardId = entity.getUserCardId();
        if (userCardId != null) {
            stmt.bindLong(58, userCardId);
        }
 
        String userCardName = entity.getUserCardName();
        if (userCardName != null) {
            stmt.bindString(59, userCardName);
        }
 
        // Last parameter, index 60, for the sixtieth column. Adding a property means a new bind
        // index here and in the SQLiteStatement overload, a new cursor column in both readEntity
        // methods, a new Properties entry, and a new column in createTable.
        String userCardAvatar = entity.getUserCardAvatar();
        if (userCardAvatar != null) {
            stmt.bindString(60, userCardAvatar);
        }
    }

    /**
     * Same mapping, written against a raw Android SQLiteStatement instead of the greenDAO wrapper.
     * Both overloads must bind identical indexes with identical null handling, or rows written
     * through one statement type would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageInfo entity) {
        // Reset for the same reason as in the other overload: fields skipped because they are null
        // must reach the database as NULL, not as the previous entity's values.
        stmt.clearBindings();
 
        Long i = entity.getI();
        if (i != null) {
            stmt.bindLong(1, i);
        }
 
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(2, operate);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        Long fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindLong(4, fromUserId);
        }
 
        Integer userLock = entity.getUserLock();
        if (userLock != null) {
            stmt.bindLong(5, userLock);
        }
 
        Integer worksLock = entity.getWorksLock();
        if (worksLock != null) {
            stmt.bindLong(6, worksLock);
        }
 
        Integer commentLock = entity.getCommentLock();
        if (commentLock != null) {
            stmt.bindLong(7, commentLock);
        }
 
        Long toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindLong(8, toUserId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(10, sendTime);
        }
 
        Integer whetherSend = entity.getWhetherSend();
        if (whetherSend != null) {
            stmt.bindLong(11, whetherSend);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(12, messageType);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(13, objectId);
        }
 
        Integer high = entity.getHigh();
        if (high != null) {
            stmt.bindLong(14, high);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(15, width);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(16, sessionId);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(17, clientId);
        }
 
        Integer workFlag = entity.getWorkFlag();
        if (workFlag != null) {
            stmt.bindLong(18, workFlag);
        }
 
        Long workId = entity.getWorkId();
        if (workId != null) {
            stmt.bindLong(19, workId);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(20, thumbnail);
        }
 
        Integer workHigh = entity.getWorkHigh();
        if (workHigh != null) {
            stmt.bindLong(21, workHigh);
        }
 
        Integer workWidth = entity.getWorkWidth();
        if (workWidth != null) {
            stmt.bindLong(22, workWidth);
        }
 
        String workObjectId = entity.getWorkObjectId();
        if (workObjectId != null) {
            stmt.bindString(23, workObjectId);
        }
 
        Integer workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindLong(24, workType);
        }
 
        Integer recallFlag = entity.getRecallFlag();
        if (recallFlag != null) {
            stmt.bindLong(25, recallFlag);
        }
 
        Long recallMsgId = entity.getRecallMsgId();
        if (recallMsgId != null) {
            stmt.bindLong(26, recallMsgId);
        }
 
        Integer starFlag = entity.getStarFlag();
        if (starFlag != null) {
            stmt.bindLong(27, starFlag);
        }
 
        String starDesc = entity.getStarDesc();
        if (starDesc != null) {
            stmt.bindString(28, starDesc);
        }
 
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(29, msgId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(30, groupId);
        }
 
        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(31, fromUserNickName);
        }
 
        String fromUserPhoto = entity.getFromUserPhoto();
        if (fromUserPhoto != null) {
            stmt.bindString(32, fromUserPhoto);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(33, source);
        }
 
        Integer role = entity.getRole();
        if (role != null) {
            stmt.bindLong(34, role);
        }
 
        Long invitedUserId = entity.getInvitedUserId();
        if (invitedUserId != null) {
            stmt.bindLong(35, invitedUserId);
        }
 
        String invitedUserNickName = entity.getInvitedUserNickName();
        if (invitedUserNickName != null) {
            stmt.bindString(36, invitedUserNickName);
        }
 
        String invitedUserPhoto = entity.getInvitedUserPhoto();
        if (invitedUserPhoto != null) {
            stmt.bindString(37, invitedUserPhoto);
        }
 
        Long memeId = entity.getMemeId();
        if (memeId != null) {
            stmt.bindLong(38, memeId);
        }
 
        Integer lastChatTimes = entity.getLastChatTimes();
        if (lastChatTimes != null) {
            stmt.bindLong(39, lastChatTimes);
        }
 
        String atUserId = entity.getAtUserId();
        if (atUserId != null) {
            stmt.bindString(40, atUserId);
        }
 
        Long cardWorksId = entity.getCardWorksId();
        if (cardWorksId != null) {
            stmt.bindLong(41, cardWorksId);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(42, iconUrl);
        }
 
        Integer circle = entity.getCircle();
        if (circle != null) {
            stmt.bindLong(43, circle);
        }
 
        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(44, cardId);
        }
 
        String cardTitle = entity.getCardTitle();
        if (cardTitle != null) {
            stmt.bindString(45, cardTitle);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            stmt.bindLong(46, days);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(47, type);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(48, duration);
        }
 
        String objectPath = entity.getObjectPath();
        if (objectPath != null) {
            stmt.bindString(49, objectPath);
        }
 
        Integer messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindLong(50, messageStatus);
        }
 
        Long recallTime = entity.getRecallTime();
        if (recallTime != null) {
            stmt.bindLong(51, recallTime);
        }
 
        Integer readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(52, readStatus);
        }
 
        String quoteJson = entity.getQuoteJson();
        if (quoteJson != null) {
            stmt.bindString(53, quoteJson);
        }
 
        Integer quoteMsgRecall = entity.getQuoteMsgRecall();
        if (quoteMsgRecall != null) {
            stmt.bindLong(54, quoteMsgRecall);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(55, status);
        }
 
        Integer msgStatus = entity.getMsgStatus();
        if (msgStatus != null) {
            stmt.bindLong(56, msgStatus);
        }
 
        Long storyId = entity.getStoryId();
        if (storyId != null) {
            stmt.bindLong(57, storyId);
        }
 
        Long userCardId = entity.getUserCardId();
        if (userCardId != null) {
            stmt.bindLong(58, userCardId);
        }
 
        String userCardName = entity.getUserCardName();
        if (userCardName != null) {
            stmt.bindString(59, userCardName);
        }
 
        // Final binding. Index 60 here and in the DatabaseStatement overload both correspond to
        // Properties.UserCardAvatar, ordinal 59.
        String userCardAvatar = entity.getUserCardAvatar();
        if (userCardAvatar != null) {
            stmt.bindString(60, userCardAvatar);
        }
    }

    /**
     * Reads only the key column at offset plus 0. The isNull check returns null for a NULL _id, so
     * a NULL is never read as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0, this reads cursor column 0. With a larger offset, say 60, it reads column
        // 60, the first column of this entity's block in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row by passing all sixty values to the ChatMessageInfo
     * constructor by position. The argument order must therefore follow that constructor's
     * parameters exactly. Swapping two adjacent Long arguments, such as fromUserId and toUserId,
     * would still compile and silently misplace data.
     */
    @Override
    public ChatMessageInfo readEntity(Cursor cursor, int offset) {
        // Every value goes through an isNull test, so NULL columns become null fields rather than
        // 0. offset is where this entity's columns start in the cursor: with offset 60, content
        // comes from cursor column 68 and userCardAvatar from column 119.
        ChatMessageInfo entity = new ChatMessageInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // i
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // operate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // fromUserId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // userLock
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // worksLock
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // commentLock
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // toUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sendTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // whetherSend
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // messageType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // objectId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // high
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // width
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // sessionId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // clientId
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // workFlag
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // workId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // thumbnail
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // workHigh
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // workWidth
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // workObjectId
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // workType
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // recallFlag
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // recallMsgId
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // starFlag
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // starDesc
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // msgId
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // groupId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // fromUserNickName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // fromUserPhoto
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // source
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // role
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // invitedUserId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // invitedUserNickName
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // invitedUserPhoto
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // memeId
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // lastChatTimes
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // atUserId
            cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40), // cardWorksId
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // iconUrl
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // circle
            cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43), // cardId
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // cardTitle
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // days
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // type
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // duration
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // objectPath
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // messageStatus
            cursor.isNull(offset + 50) ? null : cursor.getLong(offset + 50), // recallTime
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // readStatus
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // quoteJson
            cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53), // quoteMsgRecall
            cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54), // status
            cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55), // msgStatus
            cursor.isNull(offset + 56) ? null : cursor.getLong(offset + 56), // storyId
            cursor.isNull(offset + 57) ? null : cursor.getLong(offset + 57), // userCardId
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // userCardName
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59) // userCardAvatar
        );
        return entity;
    }
     
    /**
     * Overwrites an existing entity in place from a row, using the same offsets as the constructor
     * path. NULL columns are written back as null, so a field that was set in memory but is NULL
     * in the row is cleared. AbstractDao uses this form, for example, when refreshing an entity
     * from the database.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessageInfo entity, int offset) {
        entity.setI(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperate(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFromUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserLock(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWorksLock(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCommentLock(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setToUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // getString returns the stored text as is. Only a NULL column yields null here, and an
        // empty string stays empty.
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setWhetherSend(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMessageType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setObjectId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHigh(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setWidth(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSessionId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setClientId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWorkFlag(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setWorkId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setThumbnail(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWorkHigh(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setWorkWidth(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setWorkObjectId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWorkType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setRecallFlag(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setRecallMsgId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setStarFlag(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setStarDesc(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMsgId(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setGroupId(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setFromUserNickName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFromUserPhoto(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSource(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setRole(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setInvitedUserId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setInvitedUserNickName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setInvitedUserPhoto(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMemeId(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setLastChatTimes(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setAtUserId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setCardWorksId(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
        entity.setIconUrl(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCircle(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setCardId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setCardTitle(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setDays(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setType(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setDuration(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setObjectPath(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setMessageStatus(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setRecallTime(cursor.isNull(offset + 50) ? null : cursor.getLong(offset + 50));
        entity.setReadStatus(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setQuoteJson(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setQuoteMsgRecall(cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53));
        entity.setStatus(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        entity.setMsgStatus(cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55));
        entity.setStoryId(cursor.isNull(offset + 56) ? null : cursor.getLong(offset + 56));
        entity.setUserCardId(cursor.isNull(offset + 57) ? null : cursor.getLong(offset + 57));
        entity.setUserCardName(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        // The cursor must hold at least offset plus 60 columns. Setters run in order, so if a read
        // fails partway through, the fields before it have already been overwritten.
        entity.setUserCardAvatar(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageInfo entity, long rowId) {
        entity.setI(rowId);
        // Returned as the key of the just-inserted entity, boxed from the primitive row id.
        return rowId;
    }
    
    @Override
    public Long getKey(ChatMessageInfo entity) {
        if(entity != null) {
            return entity.getI();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageInfo entity) {
        return entity.getI() != null;
    }

    /**
     * Returns true, telling greenDAO that existing ChatMessageInfo objects may be modified in
     * place. This matches the setter-based readEntity overload and the key write in
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
