/*
 * Maps GroupChatUserInfo entities to rows of the GROUP_CHAT_USER_INFO SQLite table for greenDAO's
 * AbstractDao. The ordinals in Properties, the column order in createTable, the parameter numbers
 * in bindValues and the offsets in readEntity all describe the same eight-column layout and must
 * change together. The key is the nullable field i in _id, filled from the SQLite rowid after an
 * insert through updateKeyAfterInsert. A unique index on FROM_USER_ID limits the table to one row
 * per non-null sender id.
 */
package com.galvafen.mini.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvafen.mini.info.message.GroupChatUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_CHAT_USER_INFO".
*/
public class GroupChatUserInfoDao extends AbstractDao<GroupChatUserInfo, Long> {

    public static final String TABLENAME = "GROUP_CHAT_USER_INFO";

    /**
     * Properties of entity GroupChatUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key field i at ordinal 0 maps to _id; FROM_USER_ID and SESSION_ID are ordinary
         * columns, not part of the key.
         */
        public final static Property I = new Property(0, Long.class, "i", true, "_id");
        /**
         * FROM_USER_ID carries a unique index, so the table holds at most one row per non-null
         * sender id regardless of sessionId; a plain insert of a second row with the same
         * fromUserId fails.
         */
        public final static Property FromUserId = new Property(1, Long.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property Operate = new Property(2, Integer.class, "operate", false, "OPERATE");
        public final static Property FromUserPhoto = new Property(3, String.class, "fromUserPhoto", false, "FROM_USER_PHOTO");
        public final static Property FromUserNickName = new Property(4, String.class, "fromUserNickName", false, "FROM_USER_NICK_NAME");
        public final static Property SessionId = new Property(5, Long.class, "sessionId", false, "SESSION_ID");
        public final static Property SendTime = new Property(6, Long.class, "sendTime", false, "SEND_TIME");
        public final static Property Friend = new Property(7, Integer.class, "friend", false, "FRIEND");
    }


    public GroupChatUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GroupChatUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to both indexes, so a repeat call with true
        // does nothing, while one with false throws once they exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CHAT_USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: i
                "\"FROM_USER_ID\" INTEGER," + // 1: fromUserId
                "\"OPERATE\" INTEGER," + // 2: operate
                "\"FROM_USER_PHOTO\" TEXT," + // 3: fromUserPhoto
                "\"FROM_USER_NICK_NAME\" TEXT," + // 4: fromUserNickName
                "\"SESSION_ID\" INTEGER," + // 5: sessionId
                "\"SEND_TIME\" INTEGER," + // 6: sendTime
                "\"FRIEND\" INTEGER);"); // 7: friend
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_CHAT_USER_INFO_FROM_USER_ID ON \"GROUP_CHAT_USER_INFO\"" +
                " (\"FROM_USER_ID\" ASC);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_CHAT_USER_INFO__id_FROM_USER_ID ON \"GROUP_CHAT_USER_INFO\"" +
                " (\"_id\" ASC,\"FROM_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_CHAT_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupChatUserInfo entity) {
        // The statement is reused between entities, so clearing it keeps a null field from
        // inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        Long i = entity.getI();
        if (i != null) {
            // A null i leaves _id NULL, so SQLite allocates a rowid, which updateKeyAfterInsert
            // stores back into the entity.
            stmt.bindLong(1, i);
        }
 
        Long fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindLong(2, fromUserId);
        }
 
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(3, operate);
        }
 
        String fromUserPhoto = entity.getFromUserPhoto();
        if (fromUserPhoto != null) {
            // Text fields use bindString; a null photo or nickname stays unbound and is stored as
            // NULL, not as an empty string.
            stmt.bindString(4, fromUserPhoto);
        }
 
        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(5, fromUserNickName);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(6, sessionId);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            // sendTime is a Long and is bound as a 64-bit integer, so the full value is kept.
            stmt.bindLong(7, sendTime);
        }
 
        Integer friend = entity.getFriend();
        if (friend != null) {
            // friend is an Integer widened to long for binding; readEntity narrows it back with
            // getInt.
            stmt.bindLong(8, friend);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload parameter for parameter, for the platform
     * SQLiteStatement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupChatUserInfo entity) {
        stmt.clearBindings();
 
        Long i = entity.getI();
        if (i != null) {
            stmt.bindLong(1, i);
        }
 
        Long fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindLong(2, fromUserId);
        }
 
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(3, operate);
        }
 
        String fromUserPhoto = entity.getFromUserPhoto();
        if (fromUserPhoto != null) {
            stmt.bindString(4, fromUserPhoto);
        }
 
        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(5, fromUserNickName);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(6, sessionId);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(7, sendTime);
        }
 
        Integer friend = entity.getFriend();
        if (friend != null) {
            stmt.bindLong(8, friend);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset; with offset 0, in a plain query on this table, it is the
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupChatUserInfo readEntity(Cursor cursor, int offset) {
        // Argument order is the constructor's and must match ordinals 0 to 7; with offset 3,
        // fromUserNickName is read from column 7 and friend from column 10.
        GroupChatUserInfo entity = new GroupChatUserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // i
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fromUserId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // operate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromUserPhoto
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromUserNickName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // sessionId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // sendTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // friend
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupChatUserInfo entity, int offset) {
        // Overwrites every field of the given instance, including i, setting absent columns to
        // null rather than keeping old values.
        entity.setI(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOperate(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFromUserPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromUserNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSessionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSendTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFriend(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupChatUserInfo entity, long rowId) {
        // greenDAO calls this after an insert with the row's rowid; storing it makes hasKey true
        // from then on.
        entity.setI(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupChatUserInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getI();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupChatUserInfo entity) {
        // Dereferences entity directly, so a non-null argument is required.
        return entity.getI() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
