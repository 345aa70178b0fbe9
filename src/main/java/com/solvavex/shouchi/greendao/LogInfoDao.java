/*
 * Maps LogInfo objects to rows of the LOG_INFO table through greenDAO's AbstractDao, with a Long
 * key held in the entity's Sid field. createTable and dropTable manage the table itself.
 * AbstractDao calls bindValues to write an entity into an insert or update statement, readKey and
 * readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to store the row id
 * SQLite assigned. All of these share one column order: _id at position 0 and TXT at position 1.
 * That order gives the bind index (position plus one) and the cursor column (offset plus
 * position).
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.LogInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOG_INFO".
*/
public class LogInfoDao extends AbstractDao<LogInfo, Long> {

    public static final String TABLENAME = "LOG_INFO";

    /**
     * Properties of entity LogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make Sid the primary key, stored in "_id". Each ordinal is
         * the column's position in a cursor row, counted from offset.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Txt = new Property(1, String.class, "txt", false, "TXT");
    }


    public LogInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "LOG_INFO" (...),
        // so a repeated call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"TXT\" TEXT);"); // 1: txt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogInfo entity) {
        // Clearing first resets every slot to NULL. If the statement is reused, a null field
        // therefore cannot keep a value bound for an earlier entity.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        // A null Sid leaves _id unbound, hence NULL, and SQLite's INTEGER PRIMARY KEY then assigns
        // a new row id on insert.
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(2, txt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogInfo entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(2, txt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LogInfo readEntity(Cursor cursor, int offset) {
        LogInfo entity = new LogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // txt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogInfo entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTxt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LogInfo entity, long rowId) {
        // For example, if an insert with a null Sid receives row id 5, the entity's Sid becomes 5
        // and 5 is returned as its key.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogInfo entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogInfo entity) {
        // hasKey dereferences entity directly, so unlike getKey it must be given a non-null
        // entity.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
