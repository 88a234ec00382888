/*
 * A greenDAO data-access class that stores PlusOneInfo entities in the SQLite table PLUS_ONE_INFO
 * and reads them back. The field i is the key, held in the _id column, while id is an ordinary
 * column with its own unique index. Four things must stay in the same column order: the ordinals
 * in Properties, the columns in createTable, the bind indexes in bindValues (ordinal plus one) and
 * the cursor offsets in readEntity (offset plus ordinal). After an insert, updateKeyAfterInsert
 * copies the new row id into i, and getKey and hasKey read i back as the identity.
 */
package com.galvafen.mini.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvafen.mini.info.one.PlusOneInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type is the type of field i, which maps to _id, and not the type of field id.
 */
public class PlusOneInfoDao extends AbstractDao<PlusOneInfo, Long> {

    /**
     * This must match the name written out by hand in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PLUS_ONE_INFO";

    /**
     * Properties of entity PlusOneInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes this the primary key, and the column name _id ties it to the SQLite
         * row id.
         */
        public final static Property I = new Property(0, Long.class, "i", true, "_id");
        /**
         * This is not the primary key, but createTable puts a unique index on ID, so two rows
         * cannot share a non-null id.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Days = new Property(3, Integer.class, "days", false, "DAYS");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property WhetherPlus = new Property(5, Integer.class, "whetherPlus", false, "WHETHER_PLUS");
        public final static Property LastWorkCreateTime = new Property(6, Long.class, "lastWorkCreateTime", false, "LAST_WORK_CREATE_TIME");
        /**
         * This is the only primitive property, so its column is NOT NULL and is always written as
         * 1 or 0.
         */
        public final static Property IsChecked = new Property(7, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property Operate = new Property(8, Integer.class, "operate", false, "OPERATE");
    }


    public PlusOneInfoDao(DaoConfig config) {
        super(config);
    }

    public PlusOneInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and both index statements, so passing true
        // makes all three skip objects that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLUS_ONE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: i
                "\"ID\" INTEGER," + // 1: id
                "\"CREATE_TIME\" INTEGER," + // 2: createTime
                "\"DAYS\" INTEGER," + // 3: days
                "\"TITLE\" TEXT," + // 4: title
                "\"WHETHER_PLUS\" INTEGER," + // 5: whetherPlus
                "\"LAST_WORK_CREATE_TIME\" INTEGER," + // 6: lastWorkCreateTime
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 7: isChecked
                "\"OPERATE\" INTEGER);"); // 8: operate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PLUS_ONE_INFO_ID ON \"PLUS_ONE_INFO\"" +
                " (\"ID\" ASC);");
        // A composite unique index ordered by _id ascending, then ID ascending, then CREATE_TIME
        // descending.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PLUS_ONE_INFO__id_ID_CREATE_TIME_DESC ON \"PLUS_ONE_INFO\"" +
                " (\"_id\" ASC,\"ID\" ASC,\"CREATE_TIME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw. SQLite removes
        // the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLUS_ONE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlusOneInfo entity) {
        // Null fields are skipped below, so clearing first makes them bind as SQL NULL and not as
        // a value left over from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // When i is null, _id is left NULL, and because _id is an INTEGER PRIMARY KEY, SQLite
        // assigns a new row id on insert.
        Long i = entity.getI();
        if (i != null) {
            stmt.bindLong(1, i);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            // The Integer is widened to long, because the statement binds integers only as long.
            stmt.bindLong(4, days);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Integer whetherPlus = entity.getWhetherPlus();
        if (whetherPlus != null) {
            stmt.bindLong(6, whetherPlus);
        }
 
        Long lastWorkCreateTime = entity.getLastWorkCreateTime();
        if (lastWorkCreateTime != null) {
            stmt.bindLong(7, lastWorkCreateTime);
        }
        // This is bound on every call, even for false, as 0, which keeps the NOT NULL column
        // filled.
        stmt.bindLong(8, entity.getIsChecked() ? 1L: 0L);
 
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(9, operate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlusOneInfo entity) {
        // This mirrors the DatabaseStatement version line for line, so any column change must be
        // made in both.
        stmt.clearBindings();
 
        Long i = entity.getI();
        if (i != null) {
            stmt.bindLong(1, i);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            stmt.bindLong(4, days);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Integer whetherPlus = entity.getWhetherPlus();
        if (whetherPlus != null) {
            stmt.bindLong(6, whetherPlus);
        }
 
        Long lastWorkCreateTime = entity.getLastWorkCreateTime();
        if (lastWorkCreateTime != null) {
            stmt.bindLong(7, lastWorkCreateTime);
        }
        stmt.bindLong(8, entity.getIsChecked() ? 1L: 0L);
 
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(9, operate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column of the row, _id, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlusOneInfo readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, so offset plus 3 is days, and so on. Every boxed
        // column checks isNull first so that SQL NULL becomes Java null rather than 0, and
        // isChecked reads true for any nonzero value.
        PlusOneInfo entity = new PlusOneInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // i
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // days
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // whetherPlus
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lastWorkCreateTime
            cursor.getShort(offset + 7) != 0, // isChecked
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // operate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlusOneInfo entity, int offset) {
        // This fills an existing entity in place through its setters, using the same offsets as
        // the constructor form.
        entity.setI(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDays(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWhetherPlus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLastWorkCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // There is no null check here, because the column is NOT NULL. Any nonzero stored value
        // counts as true.
        entity.setIsChecked(cursor.getShort(offset + 7) != 0);
        entity.setOperate(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlusOneInfo entity, long rowId) {
        // Since _id aliases the row id, the row id equals the key. For example, inserting with i
        // null, SQLite picks 5, and i becomes 5, which is also returned.
        entity.setI(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlusOneInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getI();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PlusOneInfo entity) {
        // Unlike getKey, this has no null guard, so the entity must not be null.
        return entity.getI() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that entities can be changed through setters, which
        // the in-place readEntity and updateKeyAfterInsert use.
        return true;
    }
    
}
