package com.galvafen.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.galvafen.miao.App;
import com.galvafen.miao.StandInApp;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.dao.BottleTagInfoDao;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.ClockInLikeDBUtils;
import com.galvafen.mini.util.CollectionPicDBUtils;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.GroupChatDBUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The older code's foundation as the Application joins it: its database opens through
 * App.initDB and a friend round-trips through FriendDBUtils and its DAO; its API client calls the
 * host of the shared host setting, the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MiniFoundationTest {

    @Test
    public void databaseAndApiOfTheOlderCode() throws Exception {
        App.initDB(RuntimeEnvironment.getApplication(), true);
        FriendInfo friend = new FriendInfo();
        friend.setFriendId(42L);
        friend.setName("Ann");
        FriendDBUtils.saveFriends(Collections.singletonList(friend), true);
        assertEquals("Ann", FriendDBUtils.loadMyFriend(10).get(0).getName());
        assertEquals("Ann", FriendDBUtils.loadFriend(42L).getName());

        assertEquals("http://" + StandInApp.Companion.getServer().address() + "/", GlobalConfig.API_HOST);
        int[] code = {0};
        Api.load(Api.api(IPlusOneApi.class).list(), response -> code[0] = response.getStatus(), (c, message) -> code[0] = c);
        for (int i = 0; i < 200 && code[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the backend's envelope, read by the client: no one is signed in, so the session is refused
        assertEquals(605, code[0]);
    }

    @Test
    public void collectedPicturesLoadNewestFirst() {
        App.initDB(RuntimeEnvironment.getApplication(), true);
        CollectionPicDBUtils.saveCollectionPicList(Arrays.asList(picture(1L, 200L), picture(2L, 100L)));
        List<CollectionPicInfo> pictures = CollectionPicDBUtils.loadCollectionPicListFromDB();
        assertEquals(2, pictures.size());
        assertEquals(Long.valueOf(1L), pictures.get(0).getId());
    }

    @Test
    public void workDeletedLocallyIsLeftOutOfTheServerList() {
        App.initDB(RuntimeEnvironment.getApplication(), true);
        // the same work is stored for two circle types
        CircleDBUtils.saveCircleWorkInfoList(Collections.singletonList(circleWork(7L)), 1, false);
        CircleDBUtils.saveCircleWorkInfoList(Collections.singletonList(circleWork(7L)), 2, false);
        CircleDBUtils.logicDeleteCircleWorkInfo(7L);
        List<CircleWorkInfo> fromServer = CircleDBUtils.checkDeleteWorks(new ArrayList<>(Arrays.asList(circleWork(7L), circleWork(8L))));
        assertEquals(1, fromServer.size());
        assertEquals(Long.valueOf(8L), fromServer.get(0).getId());
    }

    @Test
    public void savingTheGroupMasterKeepsItsMembershipInOtherGroups() {
        App.initDB(RuntimeEnvironment.getApplication(), true);
        GroupChatDBUtils.saveGroupMember(Collections.singletonList(member(5L, null)), 1L);
        GroupChatDBUtils.saveSingleGroupMember(member(5L, 2L));
        assertEquals(1, GroupChatDBUtils.loadGroupMemberWithWorkGroupId(1L).size());
    }

    @Test
    public void unsyncedClockInLikeOutlivesAServerSaveOfTheWork() {
        App.initDB(RuntimeEnvironment.getApplication(), true);
        // a like stored locally, not yet synced: negative id, operate -2
        ClockInLikeListInfo local = like(-1L, 5L);
        local.setWorkId(9L);
        local.setOperate(-2);
        DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao().insert(local);
        ClockInLikeDBUtils.saveLikes(new ArrayList<>(Collections.singletonList(like(100L, 6L))), 9L);
        assertEquals(2, ClockInLikeDBUtils.loadLikesWithWorkId(9L).size());
        // once synced, the server's copy of the like takes its place
        ClockInLikeDBUtils.saveLikes(new ArrayList<>(Arrays.asList(like(100L, 6L), like(101L, 5L))), 9L);
        assertEquals(2, ClockInLikeDBUtils.loadLikesWithWorkId(9L).size());
    }

    private static CollectionPicInfo picture(Long id, Long timestamp) {
        CollectionPicInfo picture = new CollectionPicInfo();
        picture.setId(id);
        picture.setTimestamp(timestamp);
        return picture;
    }

    private static CircleWorkInfo circleWork(Long id) {
        CircleWorkInfo work = new CircleWorkInfo();
        work.setId(id);
        return work;
    }

    private static GroupMemberInfo member(Long userId, Long groupId) {
        GroupMemberInfo member = new GroupMemberInfo();
        member.setUserId(userId);
        member.setGroupId(groupId);
        return member;
    }

    private static ClockInLikeListInfo like(Long id, Long userId) {
        ClockInLikeListInfo like = new ClockInLikeListInfo();
        like.setId(id);
        like.setUserId(userId);
        return like;
    }

    /** An upgrade adds a primitive field to a table that holds a row: the row is kept, the new field 0. */
    @Test
    public void anUpgradeKeepsTheRowsWhenAPrimitiveFieldIsAdded() {
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        db.execSQL("CREATE TABLE \"BOTTLE_TAG_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"TAG_ID\" INTEGER,\"NAME\" TEXT,\"HIDDEN\" INTEGER NOT NULL)");
        db.execSQL("INSERT INTO \"BOTTLE_TAG_INFO\" (\"TAG_ID\",\"NAME\",\"HIDDEN\") VALUES (?,?,?)", new Object[]{7L, "Sea", 1L});
        MigrationHelper.getInstance().migrate(db, BottleTagInfoDao.class);
        try (Cursor c = db.rawQuery("SELECT \"NAME\",\"HIDDEN\",\"IMAGE\" FROM \"BOTTLE_TAG_INFO\"", null)) {
            assertTrue(c.moveToNext());
            assertEquals("Sea", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(0, c.getInt(2));
        }
    }
}
