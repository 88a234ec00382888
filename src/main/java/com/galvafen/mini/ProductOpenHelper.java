/*
 * Opens the greenDAO database file whose name DaoWrapper picks, and decides how an older schema is
 * brought up to date. Upgrades from version 12 or later keep data by passing every listed DAO to
 * MigrationHelper. Before that, they drop the circle message table whenever the old version is
 * below 28. Upgrades from below 12 wipe every table, recreate the schema and zero the signed-in
 * user's stored latest time.
 */
package com.galvafen.mini;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.dao.BackgroundInfoDao;
import com.galvafen.mini.dao.BlackListInfoDao;
import com.galvafen.mini.dao.BottleInfoDao;
import com.galvafen.mini.dao.BottleTagInfoDao;
import com.galvafen.mini.dao.ChatMessageInfoDao;
import com.galvafen.mini.dao.CircleMessageInfoDao;
import com.galvafen.mini.dao.CircleTopicInfoDao;
import com.galvafen.mini.dao.CircleWorkInfoDao;
import com.galvafen.mini.dao.ClockInCommentInfoDao;
import com.galvafen.mini.dao.ClockInInfoDao;
import com.galvafen.mini.dao.ClockInLikeListInfoDao;
import com.galvafen.mini.dao.ClockInMessageInfoDao;
import com.galvafen.mini.dao.CollectionPicInfoDao;
import com.galvafen.mini.dao.CommentInfoDao;
import com.galvafen.mini.dao.ConditionInfoDao;
import com.galvafen.mini.dao.ConversationInfoDao;
import com.galvafen.mini.dao.CustomEmoticonsInfoDao;
import com.galvafen.mini.dao.DaoMaster;
import com.galvafen.mini.dao.DictionaryInfoDao;
import com.galvafen.mini.dao.FeedbackInfoDao;
import com.galvafen.mini.dao.FriendApplyInfoDao;
import com.galvafen.mini.dao.FriendInfoDao;
import com.galvafen.mini.dao.FriendUserInfoDao;
import com.galvafen.mini.dao.GroupChatUserInfoDao;
import com.galvafen.mini.dao.GroupMemberInfoDao;
import com.galvafen.mini.dao.GroupMemberStatusInfoDao;
import com.galvafen.mini.dao.GroupShowTypeInfoDao;
import com.galvafen.mini.dao.LikedInfoDao;
import com.galvafen.mini.dao.NoticeInfoDao;
import com.galvafen.mini.dao.NotificationInfoDao;
import com.galvafen.mini.dao.OfflineRequestInfoDao;
import com.galvafen.mini.dao.PlusOneInfoDao;
import com.galvafen.mini.dao.PlusOneSummaryInfoDao;
import com.galvafen.mini.dao.ReplyInfoDao;
import com.galvafen.mini.dao.TalkMessageInfoDao;
import com.galvafen.mini.dao.TopicInfoDao;
import com.galvafen.mini.dao.UserInfoDao;
import com.galvafen.mini.dao.WorkInfoDao;
import com.galvafen.mini.dao.WorkObjDao;
import com.galvafen.mini.user.UserInfoManager;

import org.greenrobot.greendao.database.Database;

public class ProductOpenHelper extends DaoMaster.OpenHelper {

    public ProductOpenHelper(Context context, String name) {
        super(context, name);
    }

    public ProductOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // 版本更新
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // A call that is not a real rise in version, such as equal versions, changes nothing.
        if (newVersion > oldVersion) {
            // With newVersion above oldVersion, this test holds exactly when oldVersion is 12 or
            // more. So 12 to 15 migrates, while 11 to 15 or 5 to 12 goes to the wipe below.
            if (newVersion != 12 && oldVersion >= 12) {
                // 升级到28或从28之前升级时删除数据表
                if (newVersion == 28 || oldVersion < 28) {
                    CircleMessageInfoDao.dropTable(db, true);
                }

                // The dropped circle message table is still in this list, so it reaches the
                // migration with none of its old rows. A table left out of the list is never
                // passed to MigrationHelper.
                MigrationHelper.getInstance().migrate(db,
                        FriendInfoDao.class,
                        FriendUserInfoDao.class,
                        FriendApplyInfoDao.class,

                        BackgroundInfoDao.class,

                        ReplyInfoDao.class, WorkObjDao.class, CommentInfoDao.class, WorkInfoDao.class,

                        TalkMessageInfoDao.class,
                        ConversationInfoDao.class,
                        ChatMessageInfoDao.class,
                        DictionaryInfoDao.class,
                        FeedbackInfoDao.class,

                        UserInfoDao.class,

                        NoticeInfoDao.class,
                        PlusOneSummaryInfoDao.class, PlusOneInfoDao.class,

                        BottleInfoDao.class,
                        OfflineRequestInfoDao.class,

                        CircleMessageInfoDao.class,
                        CircleWorkInfoDao.class,
                        LikedInfoDao.class,
                        NotificationInfoDao.class,
                        BlackListInfoDao.class,

                        BottleTagInfoDao.class,
                        ConditionInfoDao.class,
                        GroupChatUserInfoDao.class,
                        CustomEmoticonsInfoDao.class,
                        CollectionPicInfoDao.class,
                        ClockInLikeListInfoDao.class,
                        ClockInCommentInfoDao.class,
                        ClockInInfoDao.class,
                        GroupMemberInfoDao.class,
                        ClockInMessageInfoDao.class,
                        GroupMemberStatusInfoDao.class, GroupShowTypeInfoDao.class, TopicInfoDao.class, CircleTopicInfoDao.class);
            } else {
                // Drops every existing table, and onCreate then rebuilds the whole current schema,
                // so all stored rows are lost.
                DaoMaster.dropAllTables(db, true);
                onCreate(db);

                // 清除LatestTime信息
                PreWrapper.putLong(GlobalConfig.SP_NAME, "KeyLatestTime" + UserInfoManager.getInstance().userId(), 0L);
            }
        }
    }
}
