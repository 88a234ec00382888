/*
 * Maps CustomEmoticonsInfo entities to rows of the CUSTOM_EMOTICONS_INFO SQLite table for
 * greenDAO's AbstractDao. Properties fixes each field's column ordinal, and createTable builds the
 * table in that column order. bindValues writes an entity into statement parameters 1 to 6, and
 * the readEntity methods read columns back at offset plus the same ordinals, so all four must
 * agree. The row key is the nullable field i, stored in _id. When i is null on insert, SQLite
 * assigns the rowid and updateKeyAfterInsert copies it back into the entity.
 */
package com.galvafen.mini.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvafen.mini.info.meme.CustomEmoticonsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_EMOTICONS_INFO".
*/
public class CustomEmoticonsInfoDao extends AbstractDao<CustomEmoticonsInfo, Long> {

    public static final String TABLENAME = "CUSTOM_EMOTICONS_INFO";

    /**
     * Properties of entity CustomEmoticonsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make i the key that readKey, getKey and hasKey work
         * with; it maps to the _id column, not to ID.
         */
        public final static Property I = new Property(0, Long.class, "i", true, "_id");
        public final static Property Operate = new Property(1, Integer.class, "operate", false, "OPERATE");
        /**
         * This field is separate from the key i; the ID column carries a unique index, so two rows
         * may not share the same non-null id.
         */
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        public final static Property ObjectId = new Property(3, String.class, "objectId", false, "OBJECT_ID");
        public final static Property High = new Property(4, Integer.class, "high", false, "HIGH");
        public final static Property Width = new Property(5, Integer.class, "width", false, "WIDTH");
    }


    public CustomEmoticonsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CustomEmoticonsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix is added to the table and to both indexes, so repeated
        // calls succeed; with false, calling on a database that already has them fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert that
        // leaves it NULL gets a fresh rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_EMOTICONS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: i
                "\"OPERATE\" INTEGER," + // 1: operate
                "\"ID\" INTEGER," + // 2: id
                "\"OBJECT_ID\" TEXT," + // 3: objectId
                "\"HIGH\" INTEGER," + // 4: high
                "\"WIDTH\" INTEGER);"); // 5: width
        // Inserting a second row whose ID equals an existing one fails here, while SQLite still
        // lets several rows hold NULL in ID.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CUSTOM_EMOTICONS_INFO_ID ON \"CUSTOM_EMOTICONS_INFO\"" +
                " (\"ID\" ASC);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CUSTOM_EMOTICONS_INFO__id_ID ON \"CUSTOM_EMOTICONS_INFO\"" +
                " (\"_id\" ASC,\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_EMOTICONS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomEmoticonsInfo entity) {
        // Clearing first matters because the statement is reused across entities: a parameter
        // skipped below stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long i = entity.getI();
        if (i != null) {
            // Binding only when non-null leaves parameter 1 NULL for a new entity, which lets
            // SQLite pick the rowid.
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
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(4, objectId);
        }
 
        Integer high = entity.getHigh();
        if (high != null) {
            stmt.bindLong(5, high);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for the platform SQLiteStatement;
     * the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomEmoticonsInfo entity) {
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
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(4, objectId);
        }
 
        Integer high = entity.getHigh();
        if (high != null) {
            stmt.bindLong(5, high);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets the entity's columns start anywhere in a wider
        // cursor, for example offset 4 reads _id from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CustomEmoticonsInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column ordinals 0 to 5 after offset; with offset 2, operate
        // comes from column 3 and width from column 7. A NULL column gives a null field, not 0.
        CustomEmoticonsInfo entity = new CustomEmoticonsInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // i
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // operate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // objectId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // high
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // width
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomEmoticonsInfo entity, int offset) {
        entity.setI(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperate(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHigh(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CustomEmoticonsInfo entity, long rowId) {
        // rowId is the value SQLite assigned, or the bound i, written back so the entity can later
        // be updated or deleted by key.
        entity.setI(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomEmoticonsInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getI();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomEmoticonsInfo entity) {
        // Expects a non-null entity; an entity that was never inserted, with i still null, reports
        // no key.
        return entity.getI() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
