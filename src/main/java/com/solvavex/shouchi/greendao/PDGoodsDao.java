/*
 * Maps PDGoods objects to rows of the SQLite table PDGOODS through the greenDAO AbstractDao base
 * class, with Sid as the Long primary key. createTable and dropTable build and remove the schema.
 * The bindValues pair copies entity fields into statement parameters for writes, while readKey and
 * the readEntity pair turn cursor rows back into objects. updateKeyAfterInsert writes the
 * generated row id back into the entity. One column order is shared by the Properties ordinals,
 * the CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor offsets (offset
 * plus ordinal), so any column change must be made in all of them together.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PDGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PDGOODS".
*/
public class PDGoodsDao extends AbstractDao<PDGoods, Long> {

    /**
     * Must match the quoted table name in the CREATE TABLE, CREATE INDEX and DROP TABLE statements
     * below, because those are written as literals and do not read this constant.
     */
    public static final String TABLENAME = "PDGOODS";

    /**
     * Properties of entity PDGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, stored in the "_id" column; ordinal 0 means it
         * is bind parameter 1 and cursor column offset + 0.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * Despite its name this is not the key: it is a TEXT column carrying the unique index
         * created in createTable, separate from the numeric Sid.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Num = new Property(3, String.class, "num", false, "NUM");
        public final static Property Artno = new Property(4, String.class, "artno", false, "ARTNO");
        public final static Property Pym = new Property(5, String.class, "pym", false, "PYM");
        public final static Property Bmlx = new Property(6, String.class, "bmlx", false, "BMLX");
        /**
         * Double properties map to REAL columns and are written with bindDouble and read with
         * getDouble; the String properties map to TEXT.
         */
        public final static Property Lsj = new Property(7, Double.class, "lsj", false, "LSJ");
        public final static Property Barcode = new Property(8, String.class, "barcode", false, "BARCODE");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property Catid = new Property(10, String.class, "catid", false, "CATID");
        public final static Property Unit = new Property(11, String.class, "unit", false, "UNIT");
        public final static Property Spec = new Property(12, String.class, "spec", false, "SPEC");
        public final static Property Dzc = new Property(13, String.class, "dzc", false, "DZC");
        public final static Property Pict = new Property(14, String.class, "pict", false, "PICT");
        public final static Property Hyj = new Property(15, Double.class, "hyj", false, "HYJ");
        public final static Property Hyj1 = new Property(16, Double.class, "hyj1", false, "HYJ1");
        public final static Property Hyj2 = new Property(17, Double.class, "hyj2", false, "HYJ2");
        public final static Property Hyj3 = new Property(18, Double.class, "hyj3", false, "HYJ3");
        public final static Property Minzkl = new Property(19, Double.class, "minzkl", false, "MINZKL");
        public final static Property Hyjf = new Property(20, String.class, "hyjf", false, "HYJF");
        public final static Property Hyzk = new Property(21, String.class, "hyzk", false, "HYZK");
        public final static Property Plu = new Property(22, String.class, "plu", false, "PLU");
        public final static Property Bzts = new Property(23, String.class, "bzts", false, "BZTS");
        public final static Property Price = new Property(24, Double.class, "price", false, "PRICE");
        public final static Property Number = new Property(25, Double.class, "number", false, "NUMBER");
        /**
         * Highest ordinal, 26, so it is bind parameter 27 and cursor column offset + 26; a new
         * column would take ordinal 27 and need matching edits in createTable, both bindValues
         * methods and both readEntity methods.
         */
        public final static Property Amount = new Property(26, Double.class, "amount", false, "AMOUNT");
    }

    /**
     * Builds the DAO from configuration alone, with no session passed to the base class.
     */
    public PDGoodsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the owning DaoSession to AbstractDao.
     */
    public PDGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so with ifNotExists
        // true a second call on an existing schema leaves it alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with Sid left null gets a
        // new id from SQLite. The unique index on ID then rejects a second row with the same
        // non-null ID, while SQLite still lets several rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"PDGOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"NUM\" TEXT," + // 3: num
                "\"ARTNO\" TEXT," + // 4: artno
                "\"PYM\" TEXT," + // 5: pym
                "\"BMLX\" TEXT," + // 6: bmlx
                "\"LSJ\" REAL," + // 7: lsj
                "\"BARCODE\" TEXT," + // 8: barcode
                "\"STATUS\" TEXT," + // 9: status
                "\"CATID\" TEXT," + // 10: catid
                "\"UNIT\" TEXT," + // 11: unit
                "\"SPEC\" TEXT," + // 12: spec
                "\"DZC\" TEXT," + // 13: dzc
                "\"PICT\" TEXT," + // 14: pict
                "\"HYJ\" REAL," + // 15: hyj
                "\"HYJ1\" REAL," + // 16: hyj1
                "\"HYJ2\" REAL," + // 17: hyj2
                "\"HYJ3\" REAL," + // 18: hyj3
                "\"MINZKL\" REAL," + // 19: minzkl
                "\"HYJF\" TEXT," + // 20: hyjf
                "\"HYZK\" TEXT," + // 21: hyzk
                "\"PLU\" TEXT," + // 22: plu
                "\"BZTS\" TEXT," + // 23: bzts
                "\"PRICE\" REAL," + // 24: price
                "\"NUMBER\" REAL," + // 25: number
                "\"AMOUNT\" REAL);"); // 26: amount
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PDGOODS_ID ON \"PDGOODS\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; SQLite
        // removes the IDX_PDGOODS_ID index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDGOODS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PDGoods entity) {
        // The statement is reused across entities and null fields are skipped rather than bound.
        // Clearing first resets every parameter to NULL, so a null field here cannot inherit the
        // previous entity's value.
        stmt.clearBindings();
 
        // When Sid is null, parameter 1 stays NULL, which makes the AUTOINCREMENT key pick a new
        // id on insert.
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
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(5, artno);
        }
 
        String pym = entity.getPym();
        if (pym != null) {
            stmt.bindString(6, pym);
        }
 
        String bmlx = entity.getBmlx();
        if (bmlx != null) {
            stmt.bindString(7, bmlx);
        }
 
        // The Double is unboxed for bindDouble only after the null check, so a null lsj leaves
        // parameter 8 NULL instead of throwing.
        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(8, lsj);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(11, catid);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(13, spec);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(14, dzc);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(15, pict);
        }
 
        // Parameters 16 to 20 take the five Double fields hyj, hyj1, hyj2, hyj3 and minzkl, one
        // after another in property order.
        Double hyj = entity.getHyj();
        if (hyj != null) {
            stmt.bindDouble(16, hyj);
        }
 
        Double hyj1 = entity.getHyj1();
        if (hyj1 != null) {
            stmt.bindDouble(17, hyj1);
        }
 
        Double hyj2 = entity.getHyj2();
        if (hyj2 != null) {
            stmt.bindDouble(18, hyj2);
        }
 
        Double hyj3 = entity.getHyj3();
        if (hyj3 != null) {
            stmt.bindDouble(19, hyj3);
        }
 
        Double minzkl = entity.getMinzkl();
        if (minzkl != null) {
            stmt.bindDouble(20, minzkl);
        }
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(21, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(22, hyzk);
        }
 
        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(23, plu);
        }
 
        String bzts = entity.getBzts();
        if (bzts != null) {
            stmt.bindString(24, bzts);
        }
 
        // The last three parameters, 25 to 27, are all REAL columns bound from Doubles.
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(25, price);
        }
 
        Double number = entity.getNumber();
        if (number != null) {
            stmt.bindDouble(26, number);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            // Parameter 27 is the last placeholder, matching the 27 columns of the table.
            stmt.bindDouble(27, amount);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PDGoods entity) {
        // Overload for Android's own SQLiteStatement; it must keep the same indexes and null
        // handling as the DatabaseStatement version above, or rows would be written differently
        // depending on the statement type used.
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
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(5, artno);
        }
 
        String pym = entity.getPym();
        if (pym != null) {
            stmt.bindString(6, pym);
        }
 
        String bmlx = entity.getBmlx();
        if (bmlx != null) {
            stmt.bindString(7, bmlx);
        }
 
        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(8, lsj);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(11, catid);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(13, spec);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(14, dzc);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(15, pict);
        }
 
        Double hyj = entity.getHyj();
        if (hyj != null) {
            stmt.bindDouble(16, hyj);
        }
 
        Double hyj1 = entity.getHyj1();
        if (hyj1 != null) {
            stmt.bindDouble(17, hyj1);
        }
 
        Double hyj2 = entity.getHyj2();
        if (hyj2 != null) {
            stmt.bindDouble(18, hyj2);
        }
 
        Double hyj3 = entity.getHyj3();
        if (hyj3 != null) {
            stmt.bindDouble(19, hyj3);
        }
 
        Double minzkl = entity.getMinzkl();
        if (minzkl != null) {
            stmt.bindDouble(20, minzkl);
        }
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(21, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(22, hyzk);
        }
 
        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(23, plu);
        }
 
        String bzts = entity.getBzts();
        if (bzts != null) {
            stmt.bindString(24, bzts);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(25, price);
        }
 
        Double number = entity.getNumber();
        if (number != null) {
            stmt.bindDouble(26, number);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(27, amount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id comes back as null rather than 0, which getLong
        // alone would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PDGoods readEntity(Cursor cursor, int offset) {
        // Values are passed to the constructor by position in ordinal order, and offset shifts all
        // reads. For example, with offset 5, Sid comes from column 5 and amount from column 31,
        // which lets this entity be read from a row where other columns come first.
        PDGoods entity = new PDGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artno
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pym
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bmlx
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lsj
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // barcode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // catid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // unit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // spec
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dzc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pict
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // hyj
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // hyj1
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // hyj2
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // hyj3
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // minzkl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // hyjf
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // hyzk
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // plu
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bzts
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // price
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // number
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26) // amount
        );
        // A fresh object is returned on every call; the in-place overload below fills an existing
        // instance instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PDGoods entity, int offset) {
        // Refreshes an existing instance in place, overwriting all 27 fields, including setting a
        // field to null when its column is NULL.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPym(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBmlx(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLsj(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setBarcode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCatid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSpec(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDzc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPict(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Columns offset + 15 to offset + 19 are the REAL group, read with getDouble in the same
        // order they were bound.
        entity.setHyj(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setHyj1(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setHyj2(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setHyj3(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setMinzkl(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setHyjf(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHyzk(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPlu(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBzts(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last three columns, price, number and amount, are REAL and read back as Doubles.
        entity.setPrice(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setNumber(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setAmount(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PDGoods entity, long rowId) {
        // The row id returned by the insert becomes the entity's Sid, so after insert hasKey is
        // true and later updates or deletes can find the row by key.
        entity.setSid(rowId);
        // The same row id is returned, boxed as a Long.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PDGoods entity) {
        // Tolerates a null entity by returning null instead of reading its Sid.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PDGoods entity) {
        // Unlike getKey, this does not check for a null entity and dereferences it directly; a
        // null Sid means the entity has not been stored yet.
        return entity.getSid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity, using
        // bindValues for the columns and Sid for the WHERE key.
        return true;
    }
    
}
