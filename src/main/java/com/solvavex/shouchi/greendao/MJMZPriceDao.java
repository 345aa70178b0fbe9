/*
 * Maps MJMZPrice objects to the MJMZPRICE table: a Long key Sid in "_id", a nullable text MID, and
 * two doubles, STARTAMOUNT and DISCOUNTAMOUNT, declared REAL NOT NULL. AbstractDao calls
 * bindValues when writing, readKey and readEntity when reading cursor rows, and
 * updateKeyAfterInsert to store the new row id in the entity. The two amount fields are primitive
 * doubles. Unlike Sid and MID, they are therefore always bound and read without a null check,
 * which matches their NOT NULL columns.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.MJMZPrice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MJMZPRICE".
*/
public class MJMZPriceDao extends AbstractDao<MJMZPrice, Long> {

    public static final String TABLENAME = "MJMZPRICE";

    /**
     * Properties of entity MJMZPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        /**
         * double.class rather than Double.class marks a primitive field that cannot hold null,
         * unlike the Long key and the String mid.
         */
        public final static Property Startamount = new Property(2, double.class, "startamount", false, "STARTAMOUNT");
        public final static Property Discountamount = new Property(3, double.class, "discountamount", false, "DISCOUNTAMOUNT");
    }


    public MJMZPriceDao(DaoConfig config) {
        super(config);
    }
    
    public MJMZPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the amount columns makes SQLite reject a row with NULL there. bindValues
        // never leaves them NULL, because it binds both doubles for every entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MJMZPRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"MID\" TEXT," + // 1: mid
                "\"STARTAMOUNT\" REAL NOT NULL ," + // 2: startamount
                "\"DISCOUNTAMOUNT\" REAL NOT NULL );"); // 3: discountamount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MJMZPRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MJMZPrice entity) {
        // Clearing first matters here for MID only. The two amount slots are overwritten on every
        // call, while a null mid must fall back to NULL rather than a previously bound value.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }

        // No null check is needed because the amount is a primitive double; an amount of zero is
        // stored as 0.0, not as NULL.
        stmt.bindDouble(3, entity.getStartamount());

        stmt.bindDouble(4, entity.getDiscountamount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MJMZPrice entity) {
        stmt.clearBindings();

        // This overload mirrors the DatabaseStatement one against the Android statement type. The
        // two must bind the same indexes in the same order.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }

        stmt.bindDouble(3, entity.getStartamount());

        stmt.bindDouble(4, entity.getDiscountamount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0. A NULL _id gives a null key, which a Long can
        // carry and a primitive could not.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MJMZPrice readEntity(Cursor cursor, int offset) {
        MJMZPrice entity = new MJMZPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.getDouble(offset + 2), // startamount
            cursor.getDouble(offset + 3) // discountamount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MJMZPrice entity, int offset) {
        // Refreshes an existing object in place from the row at offset, overwriting all four
        // fields, including setting mid to null when its column is NULL.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartamount(cursor.getDouble(offset + 2));
        entity.setDiscountamount(cursor.getDouble(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MJMZPrice entity, long rowId) {
        // For example, an entity inserted with a null Sid that receives row id 3 ends up with Sid
        // 3, and 3 is returned as its key.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MJMZPrice entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MJMZPrice entity) {
        // hasKey dereferences entity directly, so unlike getKey it must be given a non-null
        // entity.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
