/*
 * Maps QXMenuModel objects, each holding only a generated key and a code string, to the
 * QXMENU_MODEL table for the greenDAO base class. bindValues writes code into parameter 2 after
 * the optional key in parameter 1. readEntity and readKey read these values back from cursor
 * columns offset and offset + 1, and updateKeyAfterInsert copies SQLite's new row id into Sid.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.QXMenuModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "QXMENU_MODEL".
*/
public class QXMenuModelDao extends AbstractDao<QXMenuModel, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "QXMENU_MODEL";

    /**
     * Properties of entity QXMenuModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
    }


    public QXMenuModelDao(DaoConfig config) {
        super(config);
    }
    
    public QXMenuModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE TABLE statement errors if QXMENU_MODEL already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QXMENU_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"CODE\" TEXT);"); // 1: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; with ifExists false, a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QXMENU_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QXMenuModel entity) {
        // Clears bindings so that a null code on a reused statement is written as NULL, not as the
        // last entity's code.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        // Left unbound when null, so SQLite picks the row id during insert.
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QXMenuModel entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QXMenuModel readEntity(Cursor cursor, int offset) {
        // With offset 2, Sid is read from column 2 and code from column 3; NULL in either gives
        // null.
        QXMenuModel entity = new QXMenuModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QXMenuModel entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QXMenuModel entity, long rowId) {
        // Stores the generated id, so the object reports hasKey true from now on.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QXMenuModel entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QXMenuModel entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
