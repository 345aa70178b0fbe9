/*
 * Maps LSMember objects, each a Long key plus one txt string, to the LSMEMBER SQLite table for
 * greenDAO's AbstractDao. The binding, cursor-reading and key write-back methods all follow the
 * column order Sid, then txt.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.LSMember;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LSMEMBER".
*/
public class LSMemberDao extends AbstractDao<LSMember, Long> {

    public static final String TABLENAME = "LSMEMBER";

    /**
     * Properties of entity LSMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * Txt is the only data column, a String stored as TEXT in column 1.
         */
        public final static Property Txt = new Property(1, String.class, "txt", false, "TXT");
    }


    public LSMemberDao(DaoConfig config) {
        super(config);
    }
    
    public LSMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if LSMEMBER already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LSMEMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"TXT\" TEXT);"); // 1: txt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, this fails on a missing table; otherwise every stored row is dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LSMEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LSMember entity) {
        // Clearing first means a null txt is stored as NULL, not a value left from the previous
        // bind.
        stmt.clearBindings();

        // A null Sid leaves _id NULL, so SQLite assigns a new AUTOINCREMENT key.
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
    protected final void bindValues(SQLiteStatement stmt, LSMember entity) {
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
    public LSMember readEntity(Cursor cursor, int offset) {
        // Reads Sid from column offset and txt from offset + 1; NULL cells become null.
        LSMember entity = new LSMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // txt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LSMember entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTxt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LSMember entity, long rowId) {
        // The inserted row's id becomes Sid; row 3 makes getSid() return 3.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LSMember entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LSMember entity) {
        // Throws on a null entity; false for a null Sid, meaning no stored row yet.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
