/*
 * Maps Details objects to rows of the SQLite table DETAILS through greenDAO's AbstractDao, with
 * the nullable Long Sid as key in the auto-incremented "_id" column. Properties numbers the 44
 * fields 0 to 43. The same order appears in the column list of createTable, in the 1-based
 * parameters of both bindValues overloads (ordinal plus one), and in the cursor positions read by
 * readKey and both readEntity methods (offset plus ordinal). A write binds an entity into a
 * statement. After an insert, updateKeyAfterInsert copies the new row id back into the object. Any
 * change to one of these lists must be repeated in all of them, or values land in the wrong
 * columns.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.Details;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DETAILS".
 */
public class DetailsDao extends AbstractDao<Details, Long> {

    /**
     * Same table name that createTable and dropTable spell out literally in their SQL, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "DETAILS";

    /**
     * Properties of entity Details.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. Sid is the only property flagged as primary key; ordinal 0 puts it first in the
         * CREATE TABLE list, at parameter 1 in bindValues and at offset + 0 in readEntity.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * String.class properties become nullable TEXT columns: bindValues skips them when null
         * and readEntity turns NULL back into null.
         */
        public final static Property No = new Property(1, String.class, "no", false, "NO");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Upgoodsid = new Property(3, String.class, "upgoodsid", false, "UPGOODSID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Barcode = new Property(5, String.class, "barcode", false, "BARCODE");
        public final static Property Num = new Property(6, String.class, "num", false, "NUM");
        /**
         * Properties typed double.class are primitives, so they map to REAL NOT NULL columns, are
         * always bound and are read with getDouble without a null check.
         */
        public final static Property Number = new Property(7, double.class, "number", false, "NUMBER");
        public final static Property Dzc = new Property(8, String.class, "dzc", false, "DZC");
        public final static Property Price = new Property(9, double.class, "price", false, "PRICE");
        public final static Property Newprice = new Property(10, double.class, "newprice", false, "NEWPRICE");
        public final static Property Unit = new Property(11, String.class, "unit", false, "UNIT");
        public final static Property Dpzkje = new Property(12, double.class, "dpzkje", false, "DPZKJE");
        public final static Property Zdzkje = new Property(13, double.class, "zdzkje", false, "ZDZKJE");
        public final static Property Mjzkje = new Property(14, double.class, "mjzkje", false, "MJZKJE");
        public final static Property Cxzkje = new Property(15, double.class, "cxzkje", false, "CXZKJE");
        public final static Property Hyzkje = new Property(16, double.class, "hyzkje", false, "HYZKJE");
        public final static Property Flzkje = new Property(17, double.class, "flzkje", false, "FLZKJE");
        public final static Property Nzkje = new Property(18, double.class, "nzkje", false, "NZKJE");
        public final static Property Lfzkje = new Property(19, double.class, "lfzkje", false, "LFZKJE");
        /**
         * Here the column name differs from the property name by an underscore (GROUPZK_ID, and
         * likewise MAIZENG_ID, TOTAL_AMOUNT and DP_AMOUNT), so raw SQL must use the column name
         * while the Property object hides the difference in query builders.
         */
        public final static Property GroupzkId = new Property(20, String.class, "groupzkId", false, "GROUPZK_ID");
        public final static Property Groupzkje = new Property(21, double.class, "groupzkje", false, "GROUPZKJE");
        public final static Property MaizengId = new Property(22, String.class, "maizengId", false, "MAIZENG_ID");
        public final static Property Maizengje = new Property(23, double.class, "maizengje", false, "MAIZENGJE");
        public final static Property Hyj = new Property(24, double.class, "hyj", false, "HYJ");
        public final static Property Hyj1 = new Property(25, double.class, "hyj1", false, "HYJ1");
        public final static Property Hyj2 = new Property(26, double.class, "hyj2", false, "HYJ2");
        public final static Property Hyj3 = new Property(27, double.class, "hyj3", false, "HYJ3");
        public final static Property Minzkl = new Property(28, double.class, "minzkl", false, "MINZKL");
        public final static Property Hyjf = new Property(29, String.class, "hyjf", false, "HYJF");
        public final static Property Hyzk = new Property(30, String.class, "hyzk", false, "HYZK");
        public final static Property TotalAmount = new Property(31, double.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property Discount = new Property(32, double.class, "discount", false, "DISCOUNT");
        public final static Property Amount = new Property(33, double.class, "amount", false, "AMOUNT");
        public final static Property DpAmount = new Property(34, double.class, "dpAmount", false, "DP_AMOUNT");
        public final static Property Colorname = new Property(35, String.class, "colorname", false, "COLORNAME");
        public final static Property Sizename = new Property(36, String.class, "sizename", false, "SIZENAME");
        public final static Property Obj1 = new Property(37, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(38, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(39, String.class, "obj3", false, "OBJ3");
        public final static Property Obj4 = new Property(40, String.class, "obj4", false, "OBJ4");
        public final static Property Obj5 = new Property(41, String.class, "obj5", false, "OBJ5");
        public final static Property Popid = new Property(42, String.class, "popid", false, "POPID");
        /**
         * Last ordinal is 43, which is parameter 44 in bindValues and offset + 43 in readEntity; a
         * new property would take ordinal 44 and need matching edits in createTable, both
         * bindValues overloads and both readEntity methods.
         */
        public final static Property Popbillno = new Property(43, String.class, "popbillno", false, "POPBILLNO");
    }


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public DetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the base class.
     */
    public DetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "DETAILS" (",
        // which does nothing when the table already exists; with false, creating an existing table
        // fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the property ordinals, since reads go by position, not by name.
        // Quoted identifiers keep names such as NO, ID and NUMBER from being read as SQL words.
        // AUTOINCREMENT makes SQLite hand out row ids that are never reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"NO\" TEXT," + // 1: no
                "\"ID\" TEXT," + // 2: id
                "\"UPGOODSID\" TEXT," + // 3: upgoodsid
                "\"NAME\" TEXT," + // 4: name
                "\"BARCODE\" TEXT," + // 5: barcode
                "\"NUM\" TEXT," + // 6: num
                "\"NUMBER\" REAL NOT NULL ," + // 7: number
                "\"DZC\" TEXT," + // 8: dzc
                "\"PRICE\" REAL NOT NULL ," + // 9: price
                "\"NEWPRICE\" REAL NOT NULL ," + // 10: newprice
                "\"UNIT\" TEXT," + // 11: unit
                "\"DPZKJE\" REAL NOT NULL ," + // 12: dpzkje
                "\"ZDZKJE\" REAL NOT NULL ," + // 13: zdzkje
                "\"MJZKJE\" REAL NOT NULL ," + // 14: mjzkje
                "\"CXZKJE\" REAL NOT NULL ," + // 15: cxzkje
                "\"HYZKJE\" REAL NOT NULL ," + // 16: hyzkje
                "\"FLZKJE\" REAL NOT NULL ," + // 17: flzkje
                "\"NZKJE\" REAL NOT NULL ," + // 18: nzkje
                "\"LFZKJE\" REAL NOT NULL ," + // 19: lfzkje
                "\"GROUPZK_ID\" TEXT," + // 20: groupzkId
                "\"GROUPZKJE\" REAL NOT NULL ," + // 21: groupzkje
                "\"MAIZENG_ID\" TEXT," + // 22: maizengId
                "\"MAIZENGJE\" REAL NOT NULL ," + // 23: maizengje
                "\"HYJ\" REAL NOT NULL ," + // 24: hyj
                "\"HYJ1\" REAL NOT NULL ," + // 25: hyj1
                "\"HYJ2\" REAL NOT NULL ," + // 26: hyj2
                "\"HYJ3\" REAL NOT NULL ," + // 27: hyj3
                "\"MINZKL\" REAL NOT NULL ," + // 28: minzkl
                "\"HYJF\" TEXT," + // 29: hyjf
                "\"HYZK\" TEXT," + // 30: hyzk
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 31: totalAmount
                "\"DISCOUNT\" REAL NOT NULL ," + // 32: discount
                "\"AMOUNT\" REAL NOT NULL ," + // 33: amount
                "\"DP_AMOUNT\" REAL NOT NULL ," + // 34: dpAmount
                "\"COLORNAME\" TEXT," + // 35: colorname
                "\"SIZENAME\" TEXT," + // 36: sizename
                "\"OBJ1\" TEXT," + // 37: obj1
                "\"OBJ2\" TEXT," + // 38: obj2
                "\"OBJ3\" TEXT," + // 39: obj3
                "\"OBJ4\" TEXT," + // 40: obj4
                "\"OBJ5\" TEXT," + // 41: obj5
                "\"POPID\" TEXT," + // 42: popid
                "\"POPBILLNO\" TEXT);"); // 43: popbillno
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is DROP TABLE "DETAILS", which SQLite rejects when the table is
        // absent; with true a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETAILS\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared insert or update statement, placing property ordinal n at
     * parameter n + 1 because SQLite parameters are 1-based, e.g. name (ordinal 4) goes to
     * parameter 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Details entity) {
        // Null strings are skipped rather than bound, so without clearing, a reused statement
        // would keep the previous entity's value: an entity with name "x" followed by one with a
        // null name would store "x" twice.
        stmt.clearBindings();
 
        // A null Sid leaves parameter 1 unbound, i.e. NULL, so SQLite picks a new row id for the
        // INTEGER PRIMARY KEY column on insert.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String upgoodsid = entity.getUpgoodsid();
        if (upgoodsid != null) {
            stmt.bindString(4, upgoodsid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(6, barcode);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(7, num);
        }
        // Primitive doubles are always bound, so an unset field is written as 0.0 and never as
        // NULL, which the NOT NULL columns require.
        stmt.bindDouble(8, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(9, dzc);
        }
        stmt.bindDouble(10, entity.getPrice());
        stmt.bindDouble(11, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
        stmt.bindDouble(13, entity.getDpzkje());
        stmt.bindDouble(14, entity.getZdzkje());
        stmt.bindDouble(15, entity.getMjzkje());
        stmt.bindDouble(16, entity.getCxzkje());
        stmt.bindDouble(17, entity.getHyzkje());
        stmt.bindDouble(18, entity.getFlzkje());
        stmt.bindDouble(19, entity.getNzkje());
        stmt.bindDouble(20, entity.getLfzkje());
 
        String groupzkId = entity.getGroupzkId();
        if (groupzkId != null) {
            stmt.bindString(21, groupzkId);
        }
        stmt.bindDouble(22, entity.getGroupzkje());
 
        String maizengId = entity.getMaizengId();
        if (maizengId != null) {
            stmt.bindString(23, maizengId);
        }
        stmt.bindDouble(24, entity.getMaizengje());
        stmt.bindDouble(25, entity.getHyj());
        stmt.bindDouble(26, entity.getHyj1());
        stmt.bindDouble(27, entity.getHyj2());
        stmt.bindDouble(28, entity.getHyj3());
        stmt.bindDouble(29, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(30, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(31, hyzk);
        }
        stmt.bindDouble(32, entity.getTotalAmount());
        stmt.bindDouble(33, entity.getDiscount());
        stmt.bindDouble(34, entity.getAmount());
        stmt.bindDouble(35, entity.getDpAmount());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(36, colorname);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(37, sizename);
        }
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(38, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(39, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(40, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(41, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(42, obj5);
        }
 
        String popid = entity.getPopid();
        if (popid != null) {
            stmt.bindString(43, popid);
        }
 
        String popbillno = entity.getPopbillno();
        if (popbillno != null) {
            stmt.bindString(44, popbillno);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must stay identical, parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Details entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must not inherit
        // values bound for an earlier entity.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String upgoodsid = entity.getUpgoodsid();
        if (upgoodsid != null) {
            stmt.bindString(4, upgoodsid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(6, barcode);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(7, num);
        }
        stmt.bindDouble(8, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(9, dzc);
        }
        stmt.bindDouble(10, entity.getPrice());
        stmt.bindDouble(11, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
        stmt.bindDouble(13, entity.getDpzkje());
        stmt.bindDouble(14, entity.getZdzkje());
        stmt.bindDouble(15, entity.getMjzkje());
        stmt.bindDouble(16, entity.getCxzkje());
        stmt.bindDouble(17, entity.getHyzkje());
        stmt.bindDouble(18, entity.getFlzkje());
        stmt.bindDouble(19, entity.getNzkje());
        stmt.bindDouble(20, entity.getLfzkje());
 
        String groupzkId = entity.getGroupzkId();
        if (groupzkId != null) {
            stmt.bindString(21, groupzkId);
        }
        stmt.bindDouble(22, entity.getGroupzkje());
 
        String maizengId = entity.getMaizengId();
        if (maizengId != null) {
            stmt.bindString(23, maizengId);
        }
        stmt.bindDouble(24, entity.getMaizengje());
        stmt.bindDouble(25, entity.getHyj());
        stmt.bindDouble(26, entity.getHyj1());
        stmt.bindDouble(27, entity.getHyj2());
        stmt.bindDouble(28, entity.getHyj3());
        stmt.bindDouble(29, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(30, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(31, hyzk);
        }
        stmt.bindDouble(32, entity.getTotalAmount());
        stmt.bindDouble(33, entity.getDiscount());
        stmt.bindDouble(34, entity.getAmount());
        stmt.bindDouble(35, entity.getDpAmount());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(36, colorname);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(37, sizename);
        }
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(38, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(39, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(40, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(41, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(42, obj5);
        }
 
        String popid = entity.getPopid();
        if (popid != null) {
            stmt.bindString(43, popid);
        }
 
        String popbillno = entity.getPopbillno();
        if (popbillno != null) {
            stmt.bindString(44, popbillno);
        }
    }

    /**
     * Reads only the key column at the given offset; a NULL there yields null rather than 0, which
     * getLong alone would not distinguish.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Details through its all-arguments constructor, reading column offset + ordinal
     * for each field, e.g. with offset 0 name comes from column 4, and with offset 10 it comes
     * from column 14. The constructor's parameter order must match this sequence exactly, because
     * adjacent String or double arguments would be swapped silently.
     */
    @Override
    public Details readEntity(Cursor cursor, int offset) {
        Details entity = new Details(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // upgoodsid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // barcode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // num
            cursor.getDouble(offset + 7), // number
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dzc
            cursor.getDouble(offset + 9), // price
            cursor.getDouble(offset + 10), // newprice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // unit
            cursor.getDouble(offset + 12), // dpzkje
            cursor.getDouble(offset + 13), // zdzkje
            cursor.getDouble(offset + 14), // mjzkje
            cursor.getDouble(offset + 15), // cxzkje
            cursor.getDouble(offset + 16), // hyzkje
            cursor.getDouble(offset + 17), // flzkje
            cursor.getDouble(offset + 18), // nzkje
            cursor.getDouble(offset + 19), // lfzkje
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // groupzkId
            cursor.getDouble(offset + 21), // groupzkje
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // maizengId
            cursor.getDouble(offset + 23), // maizengje
            cursor.getDouble(offset + 24), // hyj
            cursor.getDouble(offset + 25), // hyj1
            cursor.getDouble(offset + 26), // hyj2
            cursor.getDouble(offset + 27), // hyj3
            cursor.getDouble(offset + 28), // minzkl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // hyjf
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // hyzk
            cursor.getDouble(offset + 31), // totalAmount
            cursor.getDouble(offset + 32), // discount
            cursor.getDouble(offset + 33), // amount
            cursor.getDouble(offset + 34), // dpAmount
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // colorname
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // sizename
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // obj1
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // obj2
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // obj3
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // obj4
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // obj5
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // popid
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // popbillno
        );
        // The returned object carries the stored key, so later updates or deletes through this DAO
        // can find its row.
        return entity;
    }
     
    /**
     * Refreshes an existing object in place from the same column layout as the constructor-based
     * variant. Every field is overwritten, so a NULL key column sets Sid back to null and a NULL
     * text column clears the matching field.
     */
    @Override
    public void readEntity(Cursor cursor, Details entity, int offset) {
        // Sid is read with the same null check as readKey, so both methods agree on what a missing
        // key looks like.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpgoodsid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBarcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getDouble is used with no null check because these columns are declared NOT NULL in
        // createTable.
        entity.setNumber(cursor.getDouble(offset + 7));
        entity.setDzc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice(cursor.getDouble(offset + 9));
        entity.setNewprice(cursor.getDouble(offset + 10));
        entity.setUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDpzkje(cursor.getDouble(offset + 12));
        entity.setZdzkje(cursor.getDouble(offset + 13));
        entity.setMjzkje(cursor.getDouble(offset + 14));
        entity.setCxzkje(cursor.getDouble(offset + 15));
        entity.setHyzkje(cursor.getDouble(offset + 16));
        entity.setFlzkje(cursor.getDouble(offset + 17));
        entity.setNzkje(cursor.getDouble(offset + 18));
        entity.setLfzkje(cursor.getDouble(offset + 19));
        entity.setGroupzkId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGroupzkje(cursor.getDouble(offset + 21));
        entity.setMaizengId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMaizengje(cursor.getDouble(offset + 23));
        entity.setHyj(cursor.getDouble(offset + 24));
        entity.setHyj1(cursor.getDouble(offset + 25));
        entity.setHyj2(cursor.getDouble(offset + 26));
        entity.setHyj3(cursor.getDouble(offset + 27));
        entity.setMinzkl(cursor.getDouble(offset + 28));
        entity.setHyjf(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHyzk(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTotalAmount(cursor.getDouble(offset + 31));
        entity.setDiscount(cursor.getDouble(offset + 32));
        entity.setAmount(cursor.getDouble(offset + 33));
        entity.setDpAmount(cursor.getDouble(offset + 34));
        entity.setColorname(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSizename(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setObj1(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setObj2(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setObj3(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setObj4(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setObj5(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPopid(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // Last column read is offset + 43, matching the final ordinal in Properties and the last
        // parameter (44) in bindValues.
        entity.setPopbillno(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /**
     * Receives the row id SQLite assigned to the insert and stores it as Sid, so an entity
     * inserted with a null key ends up holding its real key; the same value is returned boxed as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Details entity, long rowId) {
        entity.setSid(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity whose Sid has not been set yet.
     */
    @Override
    public Long getKey(Details entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /**
     * True once Sid holds a value, set either by updateKeyAfterInsert after an insert or by
     * readEntity from a stored row.
     */
    @Override
    public boolean hasKey(Details entity) {
        return entity.getSid() != null;
    }

    /**
     * Returning true declares Details objects changeable in place, which updateKeyAfterInsert and
     * the setter-based readEntity depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
