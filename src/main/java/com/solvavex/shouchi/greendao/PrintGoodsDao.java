/*
 * Maps PrintGoods objects to the PRINT_GOODS table for the greenDAO base class. bindValues turns
 * an object into statement parameters, readEntity and readKey turn a cursor row back into an
 * object or its key, and updateKeyAfterInsert stores the generated id. The eight properties share
 * one order across Properties ordinals, createTable columns, bind indices and cursor offsets.
 * number is the one primitive field, so unlike the seven nullable ones it is always written, and
 * its column is NOT NULL.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PrintGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRINT_GOODS".
*/
public class PrintGoodsDao extends AbstractDao<PrintGoods, Long> {

    public static final String TABLENAME = "PRINT_GOODS";

    /**
     * Properties of entity PrintGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Cd = new Property(2, String.class, "cd", false, "CD");
        public final static Property Spec = new Property(3, String.class, "spec", false, "SPEC");
        public final static Property Barcode = new Property(4, String.class, "barcode", false, "BARCODE");
        public final static Property Price = new Property(5, String.class, "price", false, "PRICE");
        public final static Property Lsj = new Property(6, String.class, "lsj", false, "LSJ");
        /**
         * Declared with int.class rather than a wrapper, so the entity has no null state for it;
         * this is what lets the column be NOT NULL and lets readEntity skip the null check.
         */
        public final static Property Number = new Property(7, int.class, "number", false, "NUMBER");
    }


    public PrintGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public PrintGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise running this on a
        // database that already has PRINT_GOODS raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"NAME\" TEXT," + // 1: name
                "\"CD\" TEXT," + // 2: cd
                "\"SPEC\" TEXT," + // 3: spec
                "\"BARCODE\" TEXT," + // 4: barcode
                "\"PRICE\" TEXT," + // 5: price
                "\"LSJ\" TEXT," + // 6: lsj
                "\"NUMBER\" INTEGER NOT NULL );"); // 7: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_GOODS\"";
        db.execSQL(sql);
    }

    /**
     * Each bind index is the ordinal plus one: name (1) goes to parameter 2, lsj (6) to 7 and
     * number (7) to 8, matching the column order in createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintGoods entity) {
        // Clears the previous entity's values from a possibly reused statement; fields that are
        // null are skipped below and rely on this clear to be written as NULL.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        // A null Sid leaves the key unbound, so SQLite generates the row id on insert.
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cd = entity.getCd();
        if (cd != null) {
            stmt.bindString(3, cd);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(4, spec);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(5, barcode);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }

        String lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindString(7, lsj);
        }

        // Bound without a null check: the int is widened to long, so a value of 0 is stored as 0
        // and the NOT NULL column is always satisfied.
        stmt.bindLong(8, entity.getNumber());
    }

    /**
     * Same bindings for the plain Android SQLiteStatement; any change to one overload has to be
     * made to the other, or rows would differ depending on which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintGoods entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cd = entity.getCd();
        if (cd != null) {
            stmt.bindString(3, cd);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(4, spec);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(5, barcode);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }

        String lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindString(7, lsj);
        }

        stmt.bindLong(8, entity.getNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrintGoods readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so with offset 2, Sid comes from column 2 and
        // number from column 9; each nullable column maps NULL to null.
        PrintGoods entity = new PrintGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // spec
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barcode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lsj
            cursor.getInt(offset + 7) // number
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrintGoods entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpec(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLsj(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getInt is called without isNull, which holds because the column is NOT NULL; an int
        // field could not carry a null anyway.
        entity.setNumber(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrintGoods entity, long rowId) {
        // Writes SQLite's new row id into the object, so hasKey becomes true and later saves
        // update this row.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrintGoods entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrintGoods entity) {
        // Dereferences entity directly, unlike getKey, so it needs a non-null argument.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
