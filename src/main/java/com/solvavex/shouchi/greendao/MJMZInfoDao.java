/*
 * Maps MJMZInfo objects to the MJMZINFO table, keyed by the Long Sid held in the "_id" column,
 * with two nullable text columns, ID and MID. AbstractDao drives it: bindValues writes an entity
 * into an insert or update statement, readEntity and readKey build objects from a cursor row, and
 * updateKeyAfterInsert copies the row id SQLite assigned back into the entity. All of these rely
 * on one column order, _id, ID, MID, used as bind indexes 1 to 3 and cursor positions offset+0 to
 * offset+2. A column added or moved must therefore change in each of these places.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.MJMZInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MJMZINFO".
*/
public class MJMZInfoDao extends AbstractDao<MJMZInfo, Long> {

    public static final String TABLENAME = "MJMZINFO";

    /**
     * Properties of entity MJMZInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * Id is an ordinary text column and not the key; the primary-key flag is set only on Sid.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
    }


    public MJMZInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MJMZInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ID and MID columns carry no NOT NULL, so a null field is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MJMZINFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"MID\" TEXT);"); // 2: mid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MJMZINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MJMZInfo entity) {
        // clearBindings resets all slots to NULL before binding. A reused statement therefore
        // never carries an earlier entity's id or mid into a row whose field is null.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so the property with ordinal 1 is bound at index 2.
            stmt.bindString(2, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MJMZInfo entity) {
        // The SQLiteStatement overload must bind exactly as the DatabaseStatement one does, so
        // that rows come out the same whichever statement type AbstractDao uses.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the row start partway into the cursor; with offset 3, for example, the key
        // is read from column 3. A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MJMZInfo readEntity(Cursor cursor, int offset) {
        MJMZInfo entity = new MJMZInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // mid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MJMZInfo entity, int offset) {
        // This overload refreshes an existing object in place. Every field is set, so a NULL
        // column clears the field instead of leaving its old value.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MJMZInfo entity, long rowId) {
        // After an insert with a null Sid that receives row id 12, the entity's Sid becomes 12 and
        // 12 is returned as the key.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MJMZInfo entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MJMZInfo entity) {
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
