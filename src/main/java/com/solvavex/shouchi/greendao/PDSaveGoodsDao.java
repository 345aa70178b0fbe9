/*
 * Maps PDSaveGoods objects to the eleven columns of the PDSAVE_GOODS table through greenDAO's
 * AbstractDao. Properties fixes each field's column position and Java type, and createTable
 * declares the columns in that order. The bindValues overloads copy an entity's fields into
 * statement slots, and the readEntity methods copy cursor values back. Every field is an object
 * type, so any of them may be null and is then stored as SQL NULL. The _id key is assigned by
 * SQLite and written into Sid after insert.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PDSaveGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PDSAVE_GOODS".
*/
public class PDSaveGoodsDao extends AbstractDao<PDSaveGoods, Long> {

    public static final String TABLENAME = "PDSAVE_GOODS";

    /**
     * Properties of entity PDSaveGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 must match four things: the column order in createTable, the bind slots
         * (ordinal plus one), and the cursor offsets in both readEntity methods. Adding a field
         * means updating all four.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Barcode = new Property(3, String.class, "barcode", false, "BARCODE");
        public final static Property Unit = new Property(4, String.class, "unit", false, "UNIT");
        /**
         * lsj and number are the only Double properties. They map to REAL columns and are bound
         * and read as doubles, while every other property besides Sid is TEXT.
         */
        public final static Property Lsj = new Property(5, Double.class, "lsj", false, "LSJ");
        public final static Property Number = new Property(6, Double.class, "number", false, "NUMBER");
        public final static Property No = new Property(7, String.class, "no", false, "NO");
        public final static Property Noid = new Property(8, String.class, "noid", false, "NOID");
        public final static Property Pdr = new Property(9, String.class, "pdr", false, "PDR");
        public final static Property Hjh = new Property(10, String.class, "hjh", false, "HJH");
    }


    public PDSaveGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public PDSaveGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if PDSAVE_GOODS already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PDSAVE_GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"BARCODE\" TEXT," + // 3: barcode
                "\"UNIT\" TEXT," + // 4: unit
                "\"LSJ\" REAL," + // 5: lsj
                "\"NUMBER\" REAL," + // 6: number
                "\"NO\" TEXT," + // 7: no
                "\"NOID\" TEXT," + // 8: noid
                "\"PDR\" TEXT," + // 9: pdr
                "\"HJH\" TEXT);"); // 10: hjh
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDSAVE_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PDSaveGoods entity) {
        // Clears slots left from the previous entity, so skipped null fields go in as NULL instead
        // of stale values.
        stmt.clearBindings();

        // A null Sid is left unbound so that an insert lets SQLite pick the next AUTOINCREMENT
        // value.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(4, barcode);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }

        // Unboxing happens only after the null check; passing a null Double to bindDouble would
        // throw NullPointerException.
        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(6, lsj);
        }

        Double number = entity.getNumber();
        if (number != null) {
            stmt.bindDouble(7, number);
        }

        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(8, no);
        }

        String noid = entity.getNoid();
        if (noid != null) {
            stmt.bindString(9, noid);
        }

        String pdr = entity.getPdr();
        if (pdr != null) {
            stmt.bindString(10, pdr);
        }

        // hjh is ordinal 10 and so takes slot 11, the last of the eleven.
        String hjh = entity.getHjh();
        if (hjh != null) {
            stmt.bindString(11, hjh);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PDSaveGoods entity) {
        // Repeats the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same slots in the same order.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(4, barcode);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }

        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(6, lsj);
        }

        Double number = entity.getNumber();
        if (number != null) {
            stmt.bindDouble(7, number);
        }

        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(8, no);
        }

        String noid = entity.getNoid();
        if (noid != null) {
            stmt.bindString(9, noid);
        }

        String pdr = entity.getPdr();
        if (pdr != null) {
            stmt.bindString(10, pdr);
        }

        String hjh = entity.getHjh();
        if (hjh != null) {
            stmt.bindString(11, hjh);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the start of this entity's block of columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PDSaveGoods readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset plus the property ordinal; with offset 5, barcode
        // comes from column 8 and hjh from column 15. The constructor's parameter order must match
        // this order.
        PDSaveGoods entity = new PDSaveGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // barcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unit
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // lsj
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // number
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // no
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // noid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pdr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // hjh
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PDSaveGoods entity, int offset) {
        // Overwrites every field of an existing instance, setting null wherever the column is
        // NULL.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // isNull is checked before getDouble so a NULL column yields a null field instead of
        // relying on getDouble's result for NULL.
        entity.setLsj(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setNumber(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNoid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPdr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHjh(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PDSaveGoods entity, long rowId) {
        // The new row id is the _id value, since an INTEGER PRIMARY KEY column is SQLite's row id.
        // Storing it in Sid makes hasKey true afterwards.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PDSaveGoods entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PDSaveGoods entity) {
        // Needs a non-null entity; a row not yet inserted has a null Sid and reports no key.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO change instances in place, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
    
}
