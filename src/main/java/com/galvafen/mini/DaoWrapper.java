/*
 * Holds one process-wide greenDAO session over either a shared database or a per-user one. Each
 * init call builds a new ProductOpenHelper, closes the previous database and opens a session on
 * the new one. init must run before getSession, which throws until then, and before deleSQL, which
 * uses the helper that init creates.
 */
package com.galvafen.mini;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.dao.DaoMaster;
import com.galvafen.mini.dao.DaoSession;
import com.galvafen.mini.user.UserInfoManager;

import java.io.File;
import java.io.IOException;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 封装GreenDao数据库的初始化与会话获取<br/>
 * 需要传入application的上下文
 */
public final class DaoWrapper {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DaoWrapper sInstance;
    private ProductOpenHelper helper;
    private DaoSession session;
    private Database db;

    public static DaoWrapper getInstance() {
        if (sInstance == null) {
            synchronized (DaoWrapper.class) {
                if (sInstance == null) {
                    sInstance = new DaoWrapper();
                }
            }
        }

        return sInstance;
    }

    /**
     * The older code's App.initDB (the Application forwards it here): fills the older GlobalConfig
     * (names, and the hosts from the app's host setting) and opens the older database, the
     * signed-in user's own one when withUser (the shared one while nobody is signed in).
     */
    public static void initDB(Context context, boolean withUser) {
        GlobalConfig.init();
        getInstance().init(context, withUser ? UserInfoManager.getInstance().userId() : 0L);
    }

    public void init(Context context) {
        init(context, 0L);
    }

    public synchronized void init(Context context, Long userId) {
        String name = GlobalConfig.DB_NAME;
        // Only a positive id gives a per-user file: user 42 opens DB_NAME + "_42", while null, 0
        // or a negative id fall back to the plain DB_NAME.
        if (userId != null && userId > 0) {
            name = GlobalConfig.DB_NAME + "_" + userId;
        }

        if (GlobalConfig.DB_EXTERNAL) {
            name = transformExternalPath(name);
        }
        helper = new ProductOpenHelper(context, name);
        // The old connection is closed before the new one opens, so switching users releases the
        // previous database. Because the method is synchronized, two inits cannot interleave here.
        if (db != null) {
            db.close();
            db = null;
        }
        db = helper.getWritableDb();

        DaoMaster daoMaster = new DaoMaster(db);
        // IdentityScopeType.None turns off greenDAO's entity cache, so every query builds fresh
        // entity objects.
        session = daoMaster.newSession(IdentityScopeType.None);
    }

    private String transformExternalPath(String dbName) {
        // The directory constant and the name are joined with no separator added between them.
        File file = new File(Environment.getExternalStorageDirectory(), GlobalConfig.DB_EXTERNAL_DIR + dbName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                // A failure here is only printed, and the path is still returned for the helper to
                // open.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file.getAbsolutePath();
    }

    @NonNull
    public DaoSession getSession() {
        if (session == null) {
            throw new NullPointerException("you must init Dao wrapper int your Application!!!");
        }
        return session;
    }

    public boolean isInit() {
        return session != null;
    }

    public void deleSQL() {
        // Works on the helper from the last init, so it wipes whichever database that call opened.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
        PreWrapper.clearData(BaseApp.getInstance(), GlobalConfig.SP_NAME);
    }
}
