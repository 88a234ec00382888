/*
 * Maps CircleWorkInfo entities to and from rows of the CIRCLE_WORK_INFO SQLite table. It plugs
 * into greenDAO's AbstractDao, which owns statements, cursors and key handling and calls back into
 * this class for the per-column work. The Properties ordinals fix one column order shared by
 * createTable, both bindValues overloads and both readEntity methods: ordinal n is cursor column
 * offset + n and statement parameter n + 1. The _id column holds the Long key kept in the entity's
 * i field, and AbstractDao reads and writes that key through readKey, getKey, hasKey and
 * updateKeyAfterInsert. Every column except ERROR_CODE is nullable, which is why errorCode alone
 * is bound and read without a null check.
 */
package com.galvafen.mini.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvafen.mini.info.circle.CircleWorkInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CIRCLE_WORK_INFO".
*/
public class CircleWorkInfoDao extends AbstractDao<CircleWorkInfo, Long> {

    /**
     * The same table name is also written out literally in the SQL of createTable and dropTable,
     * so renaming the table means changing all three together.
     */
    public static final String TABLENAME = "CIRCLE_WORK_INFO";

    /**
     * Properties of entity CircleWorkInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true), stored in the _id column; the
         * entity field behind it is i, not id.
         */
        public final static Property I = new Property(0, Long.class, "i", true, "_id");
        /**
         * Each Integer property maps to an INTEGER column, is written with bindLong and is read
         * back with getInt.
         */
        public final static Property Operate = new Property(1, Integer.class, "operate", false, "OPERATE");
        /**
         * Ordinal 2 is a separate ID column, not the primary key; createTable puts a unique index
         * on it, so at most one row may hold any given non-null value.
         */
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Photo = new Property(4, String.class, "photo", false, "PHOTO");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
        public final static Property LikedCount = new Property(6, Integer.class, "likedCount", false, "LIKED_COUNT");
        public final static Property CommentedCount = new Property(7, Integer.class, "commentedCount", false, "COMMENTED_COUNT");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property FileSize = new Property(10, Long.class, "fileSize", false, "FILE_SIZE");
        /**
         * Longitude and latitude are the only Double properties; they map to REAL columns and go
         * through bindDouble and getDouble instead of the long-based calls.
         */
        public final static Property Longitude = new Property(11, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(12, Double.class, "latitude", false, "LATITUDE");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property ExcellentStatus = new Property(16, Integer.class, "excellentStatus", false, "EXCELLENT_STATUS");
        public final static Property Recommend = new Property(17, Integer.class, "recommend", false, "RECOMMEND");
        public final static Property CanRecommend = new Property(18, Integer.class, "canRecommend", false, "CAN_RECOMMEND");
        public final static Property Hidden = new Property(19, Integer.class, "hidden", false, "HIDDEN");
        public final static Property UserGroup = new Property(20, Integer.class, "userGroup", false, "USER_GROUP");
        public final static Property EndTime = new Property(21, Long.class, "endTime", false, "END_TIME");
        public final static Property CreateTime = new Property(22, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property WhetherLiked = new Property(23, Integer.class, "whetherLiked", false, "WHETHER_LIKED");
        public final static Property CardCanUse = new Property(24, Integer.class, "cardCanUse", false, "CARD_CAN_USE");
        public final static Property CardId = new Property(25, Long.class, "cardId", false, "CARD_ID");
        public final static Property CardTitle = new Property(26, String.class, "cardTitle", false, "CARD_TITLE");
        public final static Property CardType = new Property(27, Integer.class, "cardType", false, "CARD_TYPE");
        public final static Property Days = new Property(28, Integer.class, "days", false, "DAYS");
        public final static Property WorkSource = new Property(29, Integer.class, "workSource", false, "WORK_SOURCE");
        public final static Property ClientId = new Property(30, String.class, "clientId", false, "CLIENT_ID");
        /**
         * The only property typed with a primitive (int.class); it matches the NOT NULL ERROR_CODE
         * column and is bound and read with no null check.
         */
        public final static Property ErrorCode = new Property(31, int.class, "errorCode", false, "ERROR_CODE");
        public final static Property ErrorReason = new Property(32, String.class, "errorReason", false, "ERROR_REASON");
        public final static Property ConditionUrl = new Property(33, String.class, "conditionUrl", false, "CONDITION_URL");
        public final static Property LastReadId = new Property(34, Long.class, "lastReadId", false, "LAST_READ_ID");
        public final static Property FriendStatus = new Property(35, Long.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property FriendSwitch = new Property(36, Integer.class, "friendSwitch", false, "FRIEND_SWITCH");
        public final static Property StarFlag = new Property(37, Integer.class, "starFlag", false, "STAR_FLAG");
        public final static Property StarDesc = new Property(38, String.class, "starDesc", false, "STAR_DESC");
        public final static Property Followed = new Property(39, Integer.class, "followed", false, "FOLLOWED");
        public final static Property Following = new Property(40, Integer.class, "following", false, "FOLLOWING");
        public final static Property CircleType = new Property(41, Integer.class, "circleType", false, "CIRCLE_TYPE");
        public final static Property Top = new Property(42, Integer.class, "top", false, "TOP");
        public final static Property TopDesc = new Property(43, String.class, "topDesc", false, "TOP_DESC");
    }


    /**
     * Builds the DAO without a session; the config supplies the database and the column metadata
     * the base class works from.
     */
    public CircleWorkInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also hands the owning session to the base class.
     */
    public CircleWorkInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix is shared by the table statement and both index statements, so a single flag
        // makes all three creation steps tolerate an existing schema. For example, ifNotExists
        // true yields CREATE TABLE IF NOT EXISTS "CIRCLE_WORK_INFO" and CREATE UNIQUE INDEX IF NOT
        // EXISTS IDX_CIRCLE_WORK_INFO_ID.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because the binding and cursor
        // code address columns by position. _id is declared INTEGER PRIMARY KEY, which in SQLite
        // makes it the rowid alias, so a row inserted with a NULL _id gets a new number
        // automatically. Only ERROR_CODE is NOT NULL; any other unset field is simply stored as
        // NULL. The unique index on ID that follows makes a second insert with the same ID, say 7,
        // fail with a constraint error, while rows whose ID is NULL never clash under SQLite's
        // unique-index rules.
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCLE_WORK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: i
                "\"OPERATE\" INTEGER," + // 1: operate
                "\"ID\" INTEGER," + // 2: id
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"PHOTO\" TEXT," + // 4: photo
                "\"USER_ID\" INTEGER," + // 5: userId
                "\"LIKED_COUNT\" INTEGER," + // 6: likedCount
                "\"COMMENTED_COUNT\" INTEGER," + // 7: commentedCount
                "\"TYPE\" INTEGER," + // 8: type
                "\"TITLE\" TEXT," + // 9: title
                "\"FILE_SIZE\" INTEGER," + // 10: fileSize
                "\"LONGITUDE\" REAL," + // 11: longitude
                "\"LATITUDE\" REAL," + // 12: latitude
                "\"PROVINCE\" TEXT," + // 13: province
                "\"CITY\" TEXT," + // 14: city
                "\"ADDRESS\" TEXT," + // 15: address
                "\"EXCELLENT_STATUS\" INTEGER," + // 16: excellentStatus
                "\"RECOMMEND\" INTEGER," + // 17: recommend
                "\"CAN_RECOMMEND\" INTEGER," + // 18: canRecommend
                "\"HIDDEN\" INTEGER," + // 19: hidden
                "\"USER_GROUP\" INTEGER," + // 20: userGroup
                "\"END_TIME\" INTEGER," + // 21: endTime
                "\"CREATE_TIME\" INTEGER," + // 22: createTime
                "\"WHETHER_LIKED\" INTEGER," + // 23: whetherLiked
                "\"CARD_CAN_USE\" INTEGER," + // 24: cardCanUse
                "\"CARD_ID\" INTEGER," + // 25: cardId
                "\"CARD_TITLE\" TEXT," + // 26: cardTitle
                "\"CARD_TYPE\" INTEGER," + // 27: cardType
                "\"DAYS\" INTEGER," + // 28: days
                "\"WORK_SOURCE\" INTEGER," + // 29: workSource
                "\"CLIENT_ID\" TEXT," + // 30: clientId
                "\"ERROR_CODE\" INTEGER NOT NULL ," + // 31: errorCode
                "\"ERROR_REASON\" TEXT," + // 32: errorReason
                "\"CONDITION_URL\" TEXT," + // 33: conditionUrl
                "\"LAST_READ_ID\" INTEGER," + // 34: lastReadId
                "\"FRIEND_STATUS\" INTEGER," + // 35: friendStatus
                "\"FRIEND_SWITCH\" INTEGER," + // 36: friendSwitch
                "\"STAR_FLAG\" INTEGER," + // 37: starFlag
                "\"STAR_DESC\" TEXT," + // 38: starDesc
                "\"FOLLOWED\" INTEGER," + // 39: followed
                "\"FOLLOWING\" INTEGER," + // 40: following
                "\"CIRCLE_TYPE\" INTEGER," + // 41: circleType
                "\"TOP\" INTEGER," + // 42: top
                "\"TOP_DESC\" TEXT);"); // 43: topDesc
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CIRCLE_WORK_INFO_ID ON \"CIRCLE_WORK_INFO\"" +
                " (\"ID\" ASC);");
        // A second unique index covers the pair (_id, ID) in that order; it comes after the table
        // statement because an index needs its table to exist.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CIRCLE_WORK_INFO__id_ID ON \"CIRCLE_WORK_INFO\"" +
                " (\"_id\" ASC,\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error from the database; with
        // true, the call does nothing in that case. The table's indexes are removed along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCLE_WORK_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into the parameters of a prepared statement through greenDAO's
     * DatabaseStatement wrapper. Parameter numbers are ordinal plus one because SQL parameters
     * start at 1, so nickName (ordinal 3) goes to parameter 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CircleWorkInfo entity) {
        // Statements can be reused across entities. Clearing first resets every parameter to NULL,
        // so a field that is null on this entity is stored as NULL instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // The key is bound only when present; when i is null the _id parameter stays NULL and
        // SQLite assigns a new rowid on insert.
        Long i = entity.getI();
        if (i != null) {
            stmt.bindLong(1, i);
        }
 
        // Integer fields go through bindLong, which widens without loss; an operate of -1, for
        // example, is stored as -1.
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(2, operate);
        }
 
        // id is the column under the unique index, so binding a value another row already uses
        // makes the insert fail.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        Integer likedCount = entity.getLikedCount();
        if (likedCount != null) {
            stmt.bindLong(7, likedCount);
        }
 
        Integer commentedCount = entity.getCommentedCount();
        if (commentedCount != null) {
            stmt.bindLong(8, commentedCount);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(11, fileSize);
        }
 
        // bindDouble keeps the coordinate as REAL; a null coordinate is left NULL by the earlier
        // clearBindings, not written as 0.0.
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(12, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(13, latitude);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        Integer excellentStatus = entity.getExcellentStatus();
        if (excellentStatus != null) {
            stmt.bindLong(17, excellentStatus);
        }
 
        Integer recommend = entity.getRecommend();
        if (recommend != null) {
            stmt.bindLong(18, recommend);
        }
 
        Integer canRecommend = entity.getCanRecommend();
        if (canRecommend != null) {
            stmt.bindLong(19, canRecommend);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(20, hidden);
        }
 
        Integer userGroup = entity.getUserGroup();
        if (userGroup != null) {
            stmt.bindLong(21, userGroup);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(22, endTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(23, createTime);
        }
 
        Integer whetherLiked = entity.getWhetherLiked();
        if (whetherLiked != null) {
            stmt.bindLong(24, whetherLiked);
        }
 
        Integer cardCanUse = entity.getCardCanUse();
        if (cardCanUse != null) {
            stmt.bindLong(25, cardCanUse);
        }
 
        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(26, cardId);
        }
 
        String cardTitle = entity.getCardTitle();
        if (cardTitle != null) {
            stmt.bindString(27, cardTitle);
        }
 
        Integer cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindLong(28, cardType);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            stmt.bindLong(29, days);
        }
 
        Integer workSource = entity.getWorkSource();
        if (workSource != null) {
            stmt.bindLong(30, workSource);
        }
 
        // Strings use bindString; an empty clientId is stored as an empty TEXT value, which
        // differs from the NULL stored when clientId is null.
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(31, clientId);
        }
        // Bound unconditionally at parameter 32 (ordinal 31): the column is NOT NULL, so leaving
        // it at the NULL set by clearBindings would make the insert fail.
        stmt.bindLong(32, entity.getErrorCode());
 
        String errorReason = entity.getErrorReason();
        if (errorReason != null) {
            stmt.bindString(33, errorReason);
        }
 
        String conditionUrl = entity.getConditionUrl();
        if (conditionUrl != null) {
            stmt.bindString(34, conditionUrl);
        }
 
        Long lastReadId = entity.getLastReadId();
        if (lastReadId != null) {
            stmt.bindLong(35, lastReadId);
        }
 
        Long friendStatus = entity.getFriendStatus();
        if (friendStatus != null) {
            stmt.bindLong(36, friendStatus);
        }
 
        Integer friendSwitch = entity.getFriendSwitch();
        if (friendSwitch != null) {
            stmt.bindLong(37, friendSwitch);
        }
 
        Integer starFlag = entity.getStarFlag();
        if (starFlag != null) {
            stmt.bindLong(38, starFlag);
        }
 
        String starDesc = entity.getStarDesc();
        if (starDesc != null) {
            stmt.bindString(39, starDesc);
        }
 
        Integer followed = entity.getFollowed();
        if (followed != null) {
            stmt.bindLong(40, followed);
        }
 
        Integer following = entity.getFollowing();
        if (following != null) {
            stmt.bindLong(41, following);
        }
 
        Integer circleType = entity.getCircleType();
        if (circleType != null) {
            stmt.bindLong(42, circleType);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(43, top);
        }
 
        // This is the last column, ordinal 43 at parameter 44, so the statement has 44 parameters,
        // one per property. Adding a property means extending this sequence and the matching
        // cursor reads at the same position.
        String topDesc = entity.getTopDesc();
        if (topDesc != null) {
            stmt.bindString(44, topDesc);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * The two must stay identical parameter for parameter, or rows written through one path would
     * be read back into the wrong fields.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CircleWorkInfo entity) {
        // Reset for the same reason as in the other overload: a reused statement must not carry
        // values from an earlier entity into this entity's null fields.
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
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        Integer likedCount = entity.getLikedCount();
        if (likedCount != null) {
            stmt.bindLong(7, likedCount);
        }
 
        Integer commentedCount = entity.getCommentedCount();
        if (commentedCount != null) {
            stmt.bindLong(8, commentedCount);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(11, fileSize);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(12, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(13, latitude);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        Integer excellentStatus = entity.getExcellentStatus();
        if (excellentStatus != null) {
            stmt.bindLong(17, excellentStatus);
        }
 
        Integer recommend = entity.getRecommend();
        if (recommend != null) {
            stmt.bindLong(18, recommend);
        }
 
        Integer canRecommend = entity.getCanRecommend();
        if (canRecommend != null) {
            stmt.bindLong(19, canRecommend);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(20, hidden);
        }
 
        Integer userGroup = entity.getUserGroup();
        if (userGroup != null) {
            stmt.bindLong(21, userGroup);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(22, endTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(23, createTime);
        }
 
        Integer whetherLiked = entity.getWhetherLiked();
        if (whetherLiked != null) {
            stmt.bindLong(24, whetherLiked);
        }
 
        Integer cardCanUse = entity.getCardCanUse();
        if (cardCanUse != null) {
            stmt.bindLong(25, cardCanUse);
        }
 
        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(26, cardId);
        }
 
        String cardTitle = entity.getCardTitle();
        if (cardTitle != null) {
            stmt.bindString(27, cardTitle);
        }
 
        Integer cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindLong(28, cardType);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            stmt.bindLong(29, days);
        }
 
        Integer workSource = entity.getWorkSource();
        if (workSource != null) {
            stmt.bindLong(30, workSource);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(31, clientId);
        }
        // Same unconditional bind as in the other overload, at parameter 32 for the NOT NULL
        // ERROR_CODE column.
        stmt.bindLong(32, entity.getErrorCode());
 
        String errorReason = entity.getErrorReason();
        if (errorReason != null) {
            stmt.bindString(33, errorReason);
        }
 
        String conditionUrl = entity.getConditionUrl();
        if (conditionUrl != null) {
            stmt.bindString(34, conditionUrl);
        }
 
        Long lastReadId = entity.getLastReadId();
        if (lastReadId != null) {
            stmt.bindLong(35, lastReadId);
        }
 
        Long friendStatus = entity.getFriendStatus();
        if (friendStatus != null) {
            stmt.bindLong(36, friendStatus);
        }
 
        Integer friendSwitch = entity.getFriendSwitch();
        if (friendSwitch != null) {
            stmt.bindLong(37, friendSwitch);
        }
 
        Integer starFlag = entity.getStarFlag();
        if (starFlag != null) {
            stmt.bindLong(38, starFlag);
        }
 
        String starDesc = entity.getStarDesc();
        if (starDesc != null) {
            stmt.bindString(39, starDesc);
        }
 
        Integer followed = entity.getFollowed();
        if (followed != null) {
            stmt.bindLong(40, followed);
        }
 
        Integer following = entity.getFollowing();
        if (following != null) {
            stmt.bindLong(41, following);
        }
 
        Integer circleType = entity.getCircleType();
        if (circleType != null) {
            stmt.bindLong(42, circleType);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(43, top);
        }
 
        String topDesc = entity.getTopDesc();
        if (topDesc != null) {
            stmt.bindString(44, topDesc);
        }
    }

    /**
     * Reads only the _id column at the given offset and returns null when it is NULL, so the key
     * is available without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row by passing all 44 columns to the constructor by
     * position.
     */
    @Override
    public CircleWorkInfo readEntity(Cursor cursor, int offset) {
        // Argument order must equal both the constructor's parameter order and the ordinals: with
        // offset 0, title comes from column 9, and with offset 5, from column 14. Each nullable
        // column is checked with isNull so SQL NULL becomes a Java null rather than 0 or an empty
        // value. errorCode is read directly because its column cannot be NULL.
        CircleWorkInfo entity = new CircleWorkInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // i
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // operate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // likedCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // commentedCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // fileSize
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // longitude
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // latitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // excellentStatus
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // recommend
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // canRecommend
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // hidden
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // userGroup
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // endTime
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // createTime
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // whetherLiked
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // cardCanUse
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // cardId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // cardTitle
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // cardType
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // days
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // workSource
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // clientId
            cursor.getInt(offset + 31), // errorCode
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // errorReason
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // conditionUrl
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // lastReadId
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // friendStatus
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // friendSwitch
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // starFlag
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // starDesc
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // followed
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // following
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // circleType
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // top
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // topDesc
        );
        // Returns the newly built instance; nothing in this method caches it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of creating a new one, so
     * an instance already in use can be refreshed in place. Fields whose columns are NULL are set
     * to null, not left as they were.
     */
    @Override
    public void readEntity(Cursor cursor, CircleWorkInfo entity, int offset) {
        // Uses the same ordinal-to-column mapping as the constructor-based reader, so the two
        // readers must change together.
        entity.setI(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperate(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLikedCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCommentedCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileSize(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLongitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setLatitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExcellentStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRecommend(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCanRecommend(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setHidden(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setUserGroup(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setEndTime(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setCreateTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setWhetherLiked(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCardCanUse(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setCardId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setCardTitle(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCardType(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setDays(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setWorkSource(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setClientId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // errorCode has no isNull guard, matching its NOT NULL column.
        entity.setErrorCode(cursor.getInt(offset + 31));
        entity.setErrorReason(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setConditionUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLastReadId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setFriendStatus(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setFriendSwitch(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setStarFlag(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setStarDesc(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFollowed(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setFollowing(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setCircleType(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setTop(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        // The last column is at offset + 43, so the cursor must hold at least offset + 44 columns
        // for this method to read a full row.
        entity.setTopDesc(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /**
     * Called after an insert with the rowid SQLite returned. Since _id is the rowid alias, that
     * number is the new primary key; a rowid of 12, for example, makes getI() return 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(CircleWorkInfo entity, long rowId) {
        // Writing the key back into the entity is what lets later updates and deletes of this same
        // object find its row.
        entity.setI(rowId);
        return rowId;
    }
    
    /**
     * Extracts the primary key from an entity; a null entity yields null instead of an exception.
     */
    @Override
    public Long getKey(CircleWorkInfo entity) {
        if(entity != null) {
            return entity.getI();
        } else {
            return null;
        }
    }

    /**
     * Tells whether the entity already has a primary key. Unlike getKey, it dereferences the
     * entity, so the argument must not be null.
     */
    @Override
    public boolean hasKey(CircleWorkInfo entity) {
        // A null i means the entity has no key yet, so an insert will let SQLite assign one.
        return entity.getI() != null;
    }

    /**
     * Returns true unconditionally, telling the base class that entities of this type may be
     * changed and written back with update operations.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
