/*
 * Maps ZHCXGoods objects to and from the twelve-column SQLite table "ZHCXGOODS" through greenDAO's
 * AbstractDao. The key type is Void, so neither the table nor the entity has a primary key. The
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind slots and the cursor offsets
 * all follow one order, id through poplsj: ordinal n is column n, bind slot n+1 and cursor column
 * offset+n. Rows go in through the bindValues pair and come out through the readEntity pair, and
 * createTable has to run against a fresh database before either.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.ZHCXGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ZHCXGOODS".
*/
public class ZHCXGoodsDao extends AbstractDao<ZHCXGoods, Void> {

    /**
     * The same name is written out literally in createTable and dropTable, which don't read this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "ZHCXGOODS";

    /**
     * Properties of entity ZHCXGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag (false on
         * every one here) and a column name; the ordinal must equal the column's position in
         * createTable and its offset in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property Goodsid = new Property(2, String.class, "goodsid", false, "GOODSID");
        public final static Property Artno = new Property(3, String.class, "artno", false, "ARTNO");
        public final static Property Goods_num = new Property(4, String.class, "goods_num", false, "GOODS_NUM");
        public final static Property Barcode = new Property(5, String.class, "barcode", false, "BARCODE");
        public final static Property Goods_name = new Property(6, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Unit = new Property(7, String.class, "unit", false, "UNIT");
        public final static Property Spec = new Property(8, String.class, "spec", false, "SPEC");
        public final static Property Sl = new Property(9, String.class, "sl", false, "SL");
        public final static Property Lsj = new Property(10, String.class, "lsj", false, "LSJ");
        public final static Property Poplsj = new Property(11, String.class, "poplsj", false, "POPLSJ");
    }


    /**
     * Both constructors only forward to AbstractDao; this one takes no session.
     */
    public ZHCXGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public ZHCXGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "ZHCXGOODS", so a repeat
        // call does nothing; with false, calling it on an existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is plain TEXT with no PRIMARY KEY, NOT NULL or UNIQUE, so any column may
        // hold NULL, identical rows can coexist, and every value is stored as text.
        db.execSQL("CREATE TABLE " + constraint + "\"ZHCXGOODS\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"MID\" TEXT," + // 1: mid
                "\"GOODSID\" TEXT," + // 2: goodsid
                "\"ARTNO\" TEXT," + // 3: artno
                "\"GOODS_NUM\" TEXT," + // 4: goods_num
                "\"BARCODE\" TEXT," + // 5: barcode
                "\"GOODS_NAME\" TEXT," + // 6: goods_name
                "\"UNIT\" TEXT," + // 7: unit
                "\"SPEC\" TEXT," + // 8: spec
                "\"SL\" TEXT," + // 9: sl
                "\"LSJ\" TEXT," + // 10: lsj
                "\"POPLSJ\" TEXT);"); // 11: poplsj
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "ZHCXGOODS", which tolerates a missing table;
        // false makes dropping a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZHCXGOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZHCXGoods entity) {
        // The statement is reused across entities, so a slot skipped below for a null field would
        // otherwise keep the previous entity's value; after clearing, an unbound slot is written
        // as SQL NULL.
        stmt.clearBindings();

        // Slots are 1-based: id (ordinal 0) goes to slot 1 and poplsj (ordinal 11) to slot 12.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }

        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(3, goodsid);
        }

        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(4, artno);
        }

        String goods_num = entity.getGoods_num();
        if (goods_num != null) {
            stmt.bindString(5, goods_num);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(6, barcode);
        }

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(7, goods_name);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(8, unit);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(9, spec);
        }

        String sl = entity.getSl();
        if (sl != null) {
            stmt.bindString(10, sl);
        }

        String lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindString(11, lsj);
        }

        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            stmt.bindString(12, poplsj);
        }
    }

    /**
     * Binds the same slots against Android's SQLiteStatement instead of greenDAO's wrapper; both
     * overloads must keep the same slot order and null handling, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZHCXGoods entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }

        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(3, goodsid);
        }

        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(4, artno);
        }

        String goods_num = entity.getGoods_num();
        if (goods_num != null) {
            stmt.bindString(5, goods_num);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(6, barcode);
        }

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(7, goods_name);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(8, unit);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(9, spec);
        }

        String sl = entity.getSl();
        if (sl != null) {
            stmt.bindString(10, sl);
        }

        String lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindString(11, lsj);
        }

        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            stmt.bindString(12, poplsj);
        }
    }

    /**
     * There is no key column, so the cursor is ignored and null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from twelve consecutive columns starting at offset, so the row may begin
     * past column 0; for example, offset 3 reads id from column 3 and poplsj from column 14. SQL
     * NULL stays a Java null rather than becoming an empty string.
     */
    @Override
    public ZHCXGoods readEntity(Cursor cursor, int offset) {
        ZHCXGoods entity = new ZHCXGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // artno
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goods_num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // barcode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goods_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spec
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lsj
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // poplsj
        );
        return entity;
    }
     
    /**
     * Refills an existing entity with the same column-to-field mapping; every setter is called, so
     * a field whose column is NULL is overwritten with null rather than kept.
     */
    @Override
    public void readEntity(Cursor cursor, ZHCXGoods entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtno(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoods_num(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBarcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpec(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLsj(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPoplsj(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * There is no key field for rowId to go into, so the entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(ZHCXGoods entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * getKey always returns null and hasKey always returns false, so the entity offers greenDAO no
     * identity to tell a stored object from a new one.
     */
    @Override
    public Void getKey(ZHCXGoods entity) {
        return null;
    }

    @Override
    public boolean hasKey(ZHCXGoods entity) {
        return false;
    }

    /**
     * True marks the entity as mutable to the base class; this supplies no key, which stays null.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
