/*
 * Builds the whole schema and the sessions that use it. The static createAllTables and
 * dropAllTables call each listed DAO's createTable or dropTable in turn. The constructor registers
 * the DAO classes so their configs land in daoConfigMap, which newSession hands to a DaoSession
 * together with the database. OpenHelper creates all tables when the database is first created at
 * SCHEMA_VERSION. DevOpenHelper handles an upgrade by dropping every table and recreating it,
 * which loses stored rows. A DAO added to the schema needs an entry in all three lists.
 */
package com.galvafen.mini.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 64): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper: a database whose stored version is lower than this value goes
     * through onUpgrade, so raising it after a schema change is what makes existing installs
     * upgrade.
     */
    public static final int SCHEMA_VERSION = 64;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs CREATE TABLE plus that table's indexes; with ifNotExists false, the first
        // table that already exists throws and the tables after it are not created.
        BottleInfoDao.createTable(db, ifNotExists);
        BottleTagInfoDao.createTable(db, ifNotExists);
        CircleMessageInfoDao.createTable(db, ifNotExists);
        CircleTopicInfoDao.createTable(db, ifNotExists);
        CircleWorkInfoDao.createTable(db, ifNotExists);
        LikedInfoDao.createTable(db, ifNotExists);
        TopicInfoDao.createTable(db, ifNotExists);
        DictionaryInfoDao.createTable(db, ifNotExists);
        FeedbackInfoDao.createTable(db, ifNotExists);
        NoticeInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        ConditionInfoDao.createTable(db, ifNotExists);
        GroupMemberStatusInfoDao.createTable(db, ifNotExists);
        BlackListInfoDao.createTable(db, ifNotExists);
        FriendApplyInfoDao.createTable(db, ifNotExists);
        FriendInfoDao.createTable(db, ifNotExists);
        FriendUserInfoDao.createTable(db, ifNotExists);
        CollectionPicInfoDao.createTable(db, ifNotExists);
        CustomEmoticonsInfoDao.createTable(db, ifNotExists);
        ChatMessageInfoDao.createTable(db, ifNotExists);
        ClockInCommentInfoDao.createTable(db, ifNotExists);
        ClockInInfoDao.createTable(db, ifNotExists);
        ClockInLikeListInfoDao.createTable(db, ifNotExists);
        ClockInListInfoDao.createTable(db, ifNotExists);
        ClockInMessageInfoDao.createTable(db, ifNotExists);
        ConversationInfoDao.createTable(db, ifNotExists);
        GroupChatUserInfoDao.createTable(db, ifNotExists);
        GroupMemberInfoDao.createTable(db, ifNotExists);
        GroupShowTypeInfoDao.createTable(db, ifNotExists);
        NotificationInfoDao.createTable(db, ifNotExists);
        TalkMessageInfoDao.createTable(db, ifNotExists);
        PlusOneInfoDao.createTable(db, ifNotExists);
        PlusOneSummaryInfoDao.createTable(db, ifNotExists);
        BackgroundInfoDao.createTable(db, ifNotExists);
        CommentInfoDao.createTable(db, ifNotExists);
        ReplyInfoDao.createTable(db, ifNotExists);
        WorkInfoDao.createTable(db, ifNotExists);
        WorkObjDao.createTable(db, ifNotExists);
        OfflineRequestInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws and stops the remaining
        // drops.
        BottleInfoDao.dropTable(db, ifExists);
        BottleTagInfoDao.dropTable(db, ifExists);
        CircleMessageInfoDao.dropTable(db, ifExists);
        CircleTopicInfoDao.dropTable(db, ifExists);
        CircleWorkInfoDao.dropTable(db, ifExists);
        LikedInfoDao.dropTable(db, ifExists);
        TopicInfoDao.dropTable(db, ifExists);
        DictionaryInfoDao.dropTable(db, ifExists);
        FeedbackInfoDao.dropTable(db, ifExists);
        NoticeInfoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        ConditionInfoDao.dropTable(db, ifExists);
        GroupMemberStatusInfoDao.dropTable(db, ifExists);
        BlackListInfoDao.dropTable(db, ifExists);
        FriendApplyInfoDao.dropTable(db, ifExists);
        FriendInfoDao.dropTable(db, ifExists);
        FriendUserInfoDao.dropTable(db, ifExists);
        CollectionPicInfoDao.dropTable(db, ifExists);
        CustomEmoticonsInfoDao.dropTable(db, ifExists);
        ChatMessageInfoDao.dropTable(db, ifExists);
        ClockInCommentInfoDao.dropTable(db, ifExists);
        ClockInInfoDao.dropTable(db, ifExists);
        ClockInLikeListInfoDao.dropTable(db, ifExists);
        ClockInListInfoDao.dropTable(db, ifExists);
        ClockInMessageInfoDao.dropTable(db, ifExists);
        ConversationInfoDao.dropTable(db, ifExists);
        GroupChatUserInfoDao.dropTable(db, ifExists);
        GroupMemberInfoDao.dropTable(db, ifExists);
        GroupShowTypeInfoDao.dropTable(db, ifExists);
        NotificationInfoDao.dropTable(db, ifExists);
        TalkMessageInfoDao.dropTable(db, ifExists);
        PlusOneInfoDao.dropTable(db, ifExists);
        PlusOneSummaryInfoDao.dropTable(db, ifExists);
        BackgroundInfoDao.dropTable(db, ifExists);
        CommentInfoDao.dropTable(db, ifExists);
        ReplyInfoDao.dropTable(db, ifExists);
        WorkInfoDao.dropTable(db, ifExists);
        WorkObjDao.dropTable(db, ifExists);
        OfflineRequestInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Getting the writable database runs onCreate or onUpgrade as needed, so with
        // DevOpenHelper an older stored version wipes all data before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass call below builds a DaoConfig for that DAO's table and stores it
        // in daoConfigMap, which every session created by this master receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BottleInfoDao.class);
        registerDaoClass(BottleTagInfoDao.class);
        registerDaoClass(CircleMessageInfoDao.class);
        registerDaoClass(CircleTopicInfoDao.class);
        registerDaoClass(CircleWorkInfoDao.class);
        registerDaoClass(LikedInfoDao.class);
        registerDaoClass(TopicInfoDao.class);
        registerDaoClass(DictionaryInfoDao.class);
        registerDaoClass(FeedbackInfoDao.class);
        registerDaoClass(NoticeInfoDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(ConditionInfoDao.class);
        registerDaoClass(GroupMemberStatusInfoDao.class);
        registerDaoClass(BlackListInfoDao.class);
        registerDaoClass(FriendApplyInfoDao.class);
        registerDaoClass(FriendInfoDao.class);
        registerDaoClass(FriendUserInfoDao.class);
        registerDaoClass(CollectionPicInfoDao.class);
        registerDaoClass(CustomEmoticonsInfoDao.class);
        registerDaoClass(ChatMessageInfoDao.class);
        registerDaoClass(ClockInCommentInfoDao.class);
        registerDaoClass(ClockInInfoDao.class);
        registerDaoClass(ClockInLikeListInfoDao.class);
        registerDaoClass(ClockInListInfoDao.class);
        registerDaoClass(ClockInMessageInfoDao.class);
        registerDaoClass(ConversationInfoDao.class);
        registerDaoClass(GroupChatUserInfoDao.class);
        registerDaoClass(GroupMemberInfoDao.class);
        registerDaoClass(GroupShowTypeInfoDao.class);
        registerDaoClass(NotificationInfoDao.class);
        registerDaoClass(TalkMessageInfoDao.class);
        registerDaoClass(PlusOneInfoDao.class);
        registerDaoClass(PlusOneSummaryInfoDao.class);
        registerDaoClass(BackgroundInfoDao.class);
        registerDaoClass(CommentInfoDao.class);
        registerDaoClass(ReplyInfoDao.class);
        registerDaoClass(WorkInfoDao.class);
        registerDaoClass(WorkObjDao.class);
        registerDaoClass(OfflineRequestInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope makes the session cache entities by key, so loading the same
        // row twice through one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another scope, for example IdentityScopeType.None to get a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so every subclass opens the database at this schema's version.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new, empty database, where the tables
            // are not expected to exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Runs for any older stored version without looking at oldVersion; every row in every
            // table is lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so tables missing from the old schema do not stop the upgrade
            // before onCreate recreates the full current set.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
