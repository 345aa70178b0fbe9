/*
 * Maps PayType objects to rows of the PAY_TYPE table through hooks the greenDAO AbstractDao base
 * class calls on insert, update, load and refresh. Writes go through bindValues, reads go through
 * readKey and the two readEntity methods, and updateKeyAfterInsert copies each new row id back
 * into the object. The Properties ordinals, the createTable column order, the bind indices and the
 * cursor offsets all follow one order (Sid, payid, name), and they must change together.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PayType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAY_TYPE".
*/
public class PayTypeDao extends AbstractDao<PayType, Long> {

    /**
     * Has to match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "PAY_TYPE";

    /**
     * Properties of entity PayType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Payid = new Property(1, String.class, "payid", false, "PAYID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }


    public PayTypeDao(DaoConfig config) {
        super(config);
    }
    
    public PayTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite rejects the statement when PAY_TYPE already exists; with
        // it, a repeat call leaves the table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"PAYID\" TEXT," + // 1: payid
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayType entity) {
        // Parameters are 1-based, one past the property ordinal, so payid (ordinal 1) binds to 2.
        // Clearing first matters on a reused statement: a null field is skipped below, and only
        // the clear makes it reach SQLite as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        // A null Sid stays unbound, so an insert lets SQLite choose the row id; AUTOINCREMENT
        // keeps it from reusing ids of deleted rows.
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(2, payid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayType entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(2, payid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayType readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 3, Sid is read from
        // column 3, payid from 4 and name from 5. NULL columns give null fields.
        PayType entity = new PayType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // payid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayType entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPayid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayType entity, long rowId) {
        // rowId is the id SQLite assigned; storing it makes hasKey true, so a later save updates
        // this row instead of inserting another.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayType entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayType entity) {
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
