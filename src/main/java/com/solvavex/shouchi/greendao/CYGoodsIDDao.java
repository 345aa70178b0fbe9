/*
 * Stores CYGoodsID objects in a two-column SQLite table for greenDAO: a long _id row key and one
 * text ID. The column order, Sid then id, is shared by Properties, createTable, both bindValues
 * overloads and both readEntity forms, so a new field must go in at the same position in all of
 * them. The text id is separate from the key. createTable gives it no index or uniqueness
 * constraint, so the same text can be stored in more than one row.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.CYGoodsID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CYGOODS_ID".
*/
public class CYGoodsIDDao extends AbstractDao<CYGoodsID, Long> {

    public static final String TABLENAME = "CYGOODS_ID";

    /**
     * Properties of entity CYGoodsID.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * To find rows by the text ID, query on this property; load(key) only takes the numeric
         * Sid.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
    }


    public CYGoodsIDDao(DaoConfig config) {
        super(config);
    }
    
    public CYGoodsIDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CYGOODS_ID\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT);"); // 1: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CYGOODS_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CYGoodsID entity) {
        // Clearing first means a null id leaves parameter 2 as NULL, and a null Sid leaves
        // parameter 1 unbound, so an insert gets a fresh _id.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CYGoodsID entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CYGoodsID readEntity(Cursor cursor, int offset) {
        // Builds a new object from the columns at offset and offset+1; with offset 0 these are _id
        // and then ID. A NULL cell becomes null rather than 0 or an empty string.
        CYGoodsID entity = new CYGoodsID( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // id
        );
        return entity;
    }
     
    /**
     * Overwrites both fields of an object the caller already holds, reading the columns in the
     * same order.
     */
    @Override
    public void readEntity(Cursor cursor, CYGoodsID entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CYGoodsID entity, long rowId) {
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CYGoodsID entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CYGoodsID entity) {
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
