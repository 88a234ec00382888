package com.galvafen.mini;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows of greenDAO tables across a schema change: each table is set aside, made anew by
 * its DAO, and the columns that both versions have are copied back.
 */
public final class MigrationHelper {
    private static final String TEMP = "_TEMP";
    private static final MigrationHelper INSTANCE = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            List<String> oldColumns = columns(db, table);
            if (!oldColumns.isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP + "\"");
                // the indexes went along with the renamed table; the new table makes its own
                List<String> indexes = new ArrayList<>();
                try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ? AND sql IS NOT NULL",
                        new String[]{table + TEMP})) {
                    while (c.moveToNext()) {
                        indexes.add(c.getString(0));
                    }
                }
                for (String index : indexes) {
                    db.execSQL("DROP INDEX IF EXISTS \"" + index + "\"");
                }
            }
            try {
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no createTable in " + daoClass, e);
            }
            if (!oldColumns.isEmpty()) {
                List<String> kept = columns(db, table);
                List<String> added = requiredColumns(db, table);
                added.removeAll(oldColumns);
                kept.retainAll(oldColumns);
                StringBuilder names = new StringBuilder();
                for (String column : kept) {
                    names.append(names.length() == 0 ? "" : ",").append('"').append(column).append('"');
                }
                StringBuilder values = new StringBuilder(names);
                for (String column : added) {
                    names.append(names.length() == 0 ? "" : ",").append('"').append(column).append('"');
                    values.append(values.length() == 0 ? "" : ",").append('0');
                }
                if (!kept.isEmpty()) {
                    db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + values + " FROM \"" + table + TEMP + "\"");
                }
                db.execSQL("DROP TABLE \"" + table + TEMP + "\"");
            }
        }
    }

    /** The columns of a table, none when it does not exist. */
    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int name = c.getColumnIndex("name");
            while (c.moveToNext()) {
                names.add(c.getString(name));
            }
        }
        return names;
    }

    /** The NOT NULL columns of a table that have no default value. */
    private static List<String> requiredColumns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int name = c.getColumnIndex("name");
            int notNull = c.getColumnIndex("notnull");
            int dflt = c.getColumnIndex("dflt_value");
            while (c.moveToNext()) {
                if (c.getInt(notNull) != 0 && c.isNull(dflt)) {
                    names.add(c.getString(name));
                }
            }
        }
        return names;
    }
}
