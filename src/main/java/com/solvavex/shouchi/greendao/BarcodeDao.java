/*
 * Maps Barcode objects to rows of a three-column SQLite table through greenDAO's AbstractDao.
 * Properties, createTable, bindValues and readEntity all use the same column order: Sid, goodsid,
 * barcode, with Sid as the long row key. A property's ordinal n is bind index n+1 and cursor
 * column offset+n. An insert leaves a null Sid unbound so SQLite assigns it, and
 * updateKeyAfterInsert writes that id back into the object.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.Barcode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BARCODE".
*/
public class BarcodeDao extends AbstractDao<Barcode, Long> {

    public static final String TABLENAME = "BARCODE";

    /**
     * Properties of entity Barcode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Sid is the key, and it is stored in _id.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Goodsid = new Property(1, String.class, "goodsid", false, "GOODSID");
        public final static Property Barcode = new Property(2, String.class, "barcode", false, "BARCODE");
    }


    public BarcodeDao(DaoConfig config) {
        super(config);
    }
    
    public BarcodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // false gives a plain CREATE TABLE that fails if the table already exists; true makes the
        // statement a no-op in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BARCODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"GOODSID\" TEXT," + // 1: goodsid
                "\"BARCODE\" TEXT);"); // 2: barcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BARCODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Barcode entity) {
        // The statement can be reused between entities, so clearing first makes every field left
        // unbound below go in as NULL instead of a value left over from the previous entity.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(2, goodsid);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(3, barcode);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for a raw SQLiteStatement. Any
     * column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Barcode entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(2, goodsid);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(3, barcode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Barcode readEntity(Cursor cursor, int offset) {
        Barcode entity = new Barcode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // barcode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Barcode entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBarcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * rowId is the _id that SQLite chose on insert. AUTOINCREMENT stops it from reusing the ids of
     * deleted rows.
     */
    @Override
    protected final Long updateKeyAfterInsert(Barcode entity, long rowId) {
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Barcode entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /**
     * A null Sid means the object has no row yet.
     */
    @Override
    public boolean hasKey(Barcode entity) {
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
