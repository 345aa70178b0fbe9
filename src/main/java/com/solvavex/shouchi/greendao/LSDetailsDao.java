/*
 * Maps LSDetails objects to rows of the LSDETAILS SQLite table and back, building on greenDAO's
 * AbstractDao. The Properties constants give each of the 46 columns an ordinal. createTable lists
 * the columns in that ordinal order. Both bindValues overloads write entity fields into statement
 * parameters at ordinal plus one. Both readEntity methods read them back at offset plus ordinal.
 * The table has no primary key: the key type is Void and every key method returns null or false.
 * Adding or moving a column therefore means editing each of these places in step.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.LSDetails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LSDETAILS".
 */
public class LSDetailsDao extends AbstractDao<LSDetails, Void> {

    /**
     * Name of the table this DAO works on. createTable and dropTable spell the same name as a
     * literal instead of reading this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "LSDETAILS";

    /**
     * Properties of entity LSDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. It is the column's position in createTable
         * and the number readEntity adds to offset, and it is one less than the bind index used in
         * bindValues. Every property passes false as the primary-key flag, so ID is an ordinary
         * nullable TEXT column, not a key. Example: Name has ordinal 2, is bound at index 3 and is
         * read from offset + 2.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Upgoodsid = new Property(1, String.class, "upgoodsid", false, "UPGOODSID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Barcode = new Property(3, String.class, "barcode", false, "BARCODE");
        public final static Property Num = new Property(4, String.class, "num", false, "NUM");
        /**
         * Properties typed double.class map to REAL NOT NULL columns and to primitive fields, so
         * their values are never null. Properties typed String.class map to TEXT columns with no
         * constraint and may hold null.
         */
        public final static Property Number = new Property(5, double.class, "number", false, "NUMBER");
        public final static Property Dzc = new Property(6, String.class, "dzc", false, "DZC");
        public final static Property Price = new Property(7, double.class, "price", false, "PRICE");
        public final static Property Newprice = new Property(8, double.class, "newprice", false, "NEWPRICE");
        public final static Property Unit = new Property(9, String.class, "unit", false, "UNIT");
        public final static Property Catid = new Property(10, String.class, "catid", false, "CATID");
        public final static Property Brandid = new Property(11, String.class, "brandid", false, "BRANDID");
        public final static Property Supid = new Property(12, String.class, "supid", false, "SUPID");
        public final static Property Pict = new Property(13, String.class, "pict", false, "PICT");
        public final static Property Dpzkje = new Property(14, double.class, "dpzkje", false, "DPZKJE");
        public final static Property Zdzkje = new Property(15, double.class, "zdzkje", false, "ZDZKJE");
        public final static Property Mjzkje = new Property(16, double.class, "mjzkje", false, "MJZKJE");
        public final static Property Cxzkje = new Property(17, double.class, "cxzkje", false, "CXZKJE");
        public final static Property Hyzkje = new Property(18, double.class, "hyzkje", false, "HYZKJE");
        public final static Property Flzkje = new Property(19, double.class, "flzkje", false, "FLZKJE");
        public final static Property Nzkje = new Property(20, double.class, "nzkje", false, "NZKJE");
        public final static Property Lfzkje = new Property(21, double.class, "lfzkje", false, "LFZKJE");
        /**
         * The Java name and the column name can differ. In the constants shown, each capital in
         * the field name gains an underscore before it in the column name: groupzkId becomes
         * GROUPZK_ID, totalAmount becomes TOTAL_AMOUNT. Query conditions built from these Property
         * objects use the column name.
         */
        public final static Property GroupzkId = new Property(22, String.class, "groupzkId", false, "GROUPZK_ID");
        public final static Property Groupzkje = new Property(23, double.class, "groupzkje", false, "GROUPZKJE");
        public final static Property MaizengId = new Property(24, String.class, "maizengId", false, "MAIZENG_ID");
        public final static Property Maizengje = new Property(25, double.class, "maizengje", false, "MAIZENGJE");
        public final static Property Hyj = new Property(26, double.class, "hyj", false, "HYJ");
        public final static Property Hyj1 = new Property(27, double.class, "hyj1", false, "HYJ1");
        public final static Property Hyj2 = new Property(28, double.class, "hyj2", false, "HYJ2");
        public final static Property Hyj3 = new Property(29, double.class, "hyj3", false, "HYJ3");
        public final static Property Minzkl = new Property(30, double.class, "minzkl", false, "MINZKL");
        public final static Property Hyjf = new Property(31, String.class, "hyjf", false, "HYJF");
        public final static Property Hyzk = new Property(32, String.class, "hyzk", false, "HYZK");
        public final static Property TotalAmount = new Property(33, double.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property Discount = new Property(34, double.class, "discount", false, "DISCOUNT");
        public final static Property Amount = new Property(35, double.class, "amount", false, "AMOUNT");
        public final static Property DpAmount = new Property(36, double.class, "dpAmount", false, "DP_AMOUNT");
        public final static Property Colorname = new Property(37, String.class, "colorname", false, "COLORNAME");
        public final static Property Sizename = new Property(38, String.class, "sizename", false, "SIZENAME");
        public final static Property Obj1 = new Property(39, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(40, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(41, String.class, "obj3", false, "OBJ3");
        public final static Property Obj4 = new Property(42, String.class, "obj4", false, "OBJ4");
        public final static Property Obj5 = new Property(43, String.class, "obj5", false, "OBJ5");
        public final static Property Popid = new Property(44, String.class, "popid", false, "POPID");
        /**
         * Popbillno holds the last ordinal, 45, for 46 columns in all. A new property would take
         * ordinal 46 and must be added at the same position in createTable, in both bindValues
         * overloads, in both readEntity methods and in the LSDetails constructor's parameter list.
         */
        public final static Property Popbillno = new Property(45, String.class, "popbillno", false, "POPBILLNO");
    }


    /**
     * Builds the DAO from its DaoConfig alone, with no DaoSession attached.
     */
    public LSDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the session is handed on to AbstractDao together
     * with the config.
     */
    public LSDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table
        // and leaves it as it is. With false, SQLite raises an error if LSDETAILS already exists,
        // and execSQL passes that error on.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, which bindValues and readEntity depend on because
        // they address columns by position. No column is declared PRIMARY KEY, so SQLite
        // identifies each row only by its implicit rowid, and repeated ID values are accepted.
        // Each double property becomes REAL NOT NULL and each String property becomes plain TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"LSDETAILS\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"UPGOODSID\" TEXT," + // 1: upgoodsid
                "\"NAME\" TEXT," + // 2: name
                "\"BARCODE\" TEXT," + // 3: barcode
                "\"NUM\" TEXT," + // 4: num
                "\"NUMBER\" REAL NOT NULL ," + // 5: number
                "\"DZC\" TEXT," + // 6: dzc
                "\"PRICE\" REAL NOT NULL ," + // 7: price
                "\"NEWPRICE\" REAL NOT NULL ," + // 8: newprice
                "\"UNIT\" TEXT," + // 9: unit
                "\"CATID\" TEXT," + // 10: catid
                "\"BRANDID\" TEXT," + // 11: brandid
                "\"SUPID\" TEXT," + // 12: supid
                "\"PICT\" TEXT," + // 13: pict
                "\"DPZKJE\" REAL NOT NULL ," + // 14: dpzkje
                "\"ZDZKJE\" REAL NOT NULL ," + // 15: zdzkje
                "\"MJZKJE\" REAL NOT NULL ," + // 16: mjzkje
                "\"CXZKJE\" REAL NOT NULL ," + // 17: cxzkje
                "\"HYZKJE\" REAL NOT NULL ," + // 18: hyzkje
                "\"FLZKJE\" REAL NOT NULL ," + // 19: flzkje
                "\"NZKJE\" REAL NOT NULL ," + // 20: nzkje
                "\"LFZKJE\" REAL NOT NULL ," + // 21: lfzkje
                "\"GROUPZK_ID\" TEXT," + // 22: groupzkId
                "\"GROUPZKJE\" REAL NOT NULL ," + // 23: groupzkje
                "\"MAIZENG_ID\" TEXT," + // 24: maizengId
                "\"MAIZENGJE\" REAL NOT NULL ," + // 25: maizengje
                "\"HYJ\" REAL NOT NULL ," + // 26: hyj
                "\"HYJ1\" REAL NOT NULL ," + // 27: hyj1
                "\"HYJ2\" REAL NOT NULL ," + // 28: hyj2
                "\"HYJ3\" REAL NOT NULL ," + // 29: hyj3
                "\"MINZKL\" REAL NOT NULL ," + // 30: minzkl
                "\"HYJF\" TEXT," + // 31: hyjf
                "\"HYZK\" TEXT," + // 32: hyzk
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 33: totalAmount
                "\"DISCOUNT\" REAL NOT NULL ," + // 34: discount
                "\"AMOUNT\" REAL NOT NULL ," + // 35: amount
                "\"DP_AMOUNT\" REAL NOT NULL ," + // 36: dpAmount
                "\"COLORNAME\" TEXT," + // 37: colorname
                "\"SIZENAME\" TEXT," + // 38: sizename
                "\"OBJ1\" TEXT," + // 39: obj1
                "\"OBJ2\" TEXT," + // 40: obj2
                "\"OBJ3\" TEXT," + // 41: obj3
                "\"OBJ4\" TEXT," + // 42: obj4
                "\"OBJ5\" TEXT," + // 43: obj5
                "\"POPID\" TEXT," + // 44: popid
                "\"POPBILLNO\" TEXT);"); // 45: popbillno
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQLite
        // error. With true, the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LSDETAILS\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of an insert or update statement from one entity, column by column in
     * createTable order. SQLite parameter indexes start at 1, so each column binds at its ordinal
     * plus one. Example: upgoodsid has ordinal 1 and binds at index 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LSDetails entity) {
        // Clearing comes first because a statement can be reused for many entities. A null String
        // field is skipped rather than bound, so without this step the previous entity's value at
        // that index would be written in place of NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null string is left unbound, and an unbound parameter is stored as NULL. readEntity
        // turns that NULL back into null.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String upgoodsid = entity.getUpgoodsid();
        if (upgoodsid != null) {
            stmt.bindString(2, upgoodsid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(4, barcode);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(5, num);
        }
        // Double fields are primitives and are bound every time, which satisfies the NOT NULL
        // constraint on their REAL columns. A value of 0.0 is stored as 0.0, never as NULL.
        stmt.bindDouble(6, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(7, dzc);
        }
        // dzc took index 7 just above, so price lands at 8 and newprice at 9, matching ordinals 7
        // and 8.
        stmt.bindDouble(8, entity.getPrice());
        stmt.bindDouble(9, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(11, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(12, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(13, supid);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(14, pict);
        }
        // Eight REAL columns in a row, ordinals 14 through 21, bound at indexes 15 through 22 with
        // no null check.
        stmt.bindDouble(15, entity.getDpzkje());
        stmt.bindDouble(16, entity.getZdzkje());
        stmt.bindDouble(17, entity.getMjzkje());
        stmt.bindDouble(18, entity.getCxzkje());
        stmt.bindDouble(19, entity.getHyzkje());
        stmt.bindDouble(20, entity.getFlzkje());
        stmt.bindDouble(21, entity.getNzkje());
        stmt.bindDouble(22, entity.getLfzkje());
 
        // From here TEXT and REAL columns alternate: groupzkId at 23, groupzkje at 24, maizengId
        // at 25, maizengje at 26. Each index must follow the ordinal exactly, because a shift of
        // one would write a value into the neighbouring column.
        String groupzkId = entity.getGroupzkId();
        if (groupzkId != null) {
            stmt.bindString(23, groupzkId);
        }
        stmt.bindDouble(24, entity.getGroupzkje());
 
        String maizengId = entity.getMaizengId();
        if (maizengId != null) {
            stmt.bindString(25, maizengId);
        }
        stmt.bindDouble(26, entity.getMaizengje());
        stmt.bindDouble(27, entity.getHyj());
        stmt.bindDouble(28, entity.getHyj1());
        stmt.bindDouble(29, entity.getHyj2());
        stmt.bindDouble(30, entity.getHyj3());
        // minzkl, ordinal 30, closes the run of doubles that begins with maizengje at index 26.
        stmt.bindDouble(31, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(32, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(33, hyzk);
        }
        // Four amount columns, ordinals 33 to 36, bound at 34 to 37.
        stmt.bindDouble(34, entity.getTotalAmount());
        stmt.bindDouble(35, entity.getDiscount());
        stmt.bindDouble(36, entity.getAmount());
        stmt.bindDouble(37, entity.getDpAmount());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(38, colorname);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(39, sizename);
        }
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(40, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(41, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(42, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(43, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(44, obj5);
        }
 
        String popid = entity.getPopid();
        if (popid != null) {
            stmt.bindString(45, popid);
        }
 
        String popbillno = entity.getPopbillno();
        if (popbillno != null) {
            // Index 46 is the last parameter, one for each of the 46 columns declared in
            // createTable.
            stmt.bindString(46, popbillno);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two bodies must stay identical, or rows written through one statement
     * type would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LSDetails entity) {
        // As in the other overload, clearing makes every string skipped below come out as NULL
        // instead of a value left over from an earlier bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String upgoodsid = entity.getUpgoodsid();
        if (upgoodsid != null) {
            stmt.bindString(2, upgoodsid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(4, barcode);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(5, num);
        }
        // Bound with no null check for the same reason as in the other overload: number is a
        // primitive backed by a REAL NOT NULL column.
        stmt.bindDouble(6, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(7, dzc);
        }
        stmt.bindDouble(8, entity.getPrice());
        stmt.bindDouble(9, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(11, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(12, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(13, supid);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(14, pict);
        }
        stmt.bindDouble(15, entity.getDpzkje());
        stmt.bindDouble(16, entity.getZdzkje());
        stmt.bindDouble(17, entity.getMjzkje());
        stmt.bindDouble(18, entity.getCxzkje());
        stmt.bindDouble(19, entity.getHyzkje());
        stmt.bindDouble(20, entity.getFlzkje());
        stmt.bindDouble(21, entity.getNzkje());
        stmt.bindDouble(22, entity.getLfzkje());
 
        String groupzkId = entity.getGroupzkId();
        if (groupzkId != null) {
            stmt.bindString(23, groupzkId);
        }
        stmt.bindDouble(24, entity.getGroupzkje());
 
        String maizengId = entity.getMaizengId();
        if (maizengId != null) {
            stmt.bindString(25, maizengId);
        }
        stmt.bindDouble(26, entity.getMaizengje());
        stmt.bindDouble(27, entity.getHyj());
        stmt.bindDouble(28, entity.getHyj1());
        stmt.bindDouble(29, entity.getHyj2());
        stmt.bindDouble(30, entity.getHyj3());
        stmt.bindDouble(31, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(32, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(33, hyzk);
        }
        stmt.bindDouble(34, entity.getTotalAmount());
        stmt.bindDouble(35, entity.getDiscount());
        stmt.bindDouble(36, entity.getAmount());
        stmt.bindDouble(37, entity.getDpAmount());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(38, colorname);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(39, sizename);
        }
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(40, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(41, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(42, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(43, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(44, obj5);
        }
 
        String popid = entity.getPopid();
        if (popid != null) {
            stmt.bindString(45, popid);
        }
 
        String popbillno = entity.getPopbillno();
        if (popbillno != null) {
            stmt.bindString(46, popbillno);
        }
    }

    /**
     * The table has no key, so there is none to read. This returns null for any cursor and offset,
     * which leaves callers no key for finding the row again.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new LSDetails from the current cursor row, reading columns from offset onward. This
     * lets the same method work when this table's columns follow another table's columns in a
     * joined cursor. Example: with offset 10, name is read from cursor column 12 and popbillno
     * from column 55. Values are passed to the 46-parameter constructor by position, so their
     * order must match that constructor's parameter order exactly.
     */
    @Override
    public LSDetails readEntity(Cursor cursor, int offset) {
        // String columns are tested with isNull and mapped to null explicitly. Double columns are
        // read directly, since createTable declares them NOT NULL.
        LSDetails entity = new LSDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // upgoodsid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // barcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // num
            cursor.getDouble(offset + 5), // number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dzc
            cursor.getDouble(offset + 7), // price
            cursor.getDouble(offset + 8), // newprice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // unit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // catid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // brandid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // supid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pict
            cursor.getDouble(offset + 14), // dpzkje
            cursor.getDouble(offset + 15), // zdzkje
            cursor.getDouble(offset + 16), // mjzkje
            cursor.getDouble(offset + 17), // cxzkje
            cursor.getDouble(offset + 18), // hyzkje
            cursor.getDouble(offset + 19), // flzkje
            cursor.getDouble(offset + 20), // nzkje
            cursor.getDouble(offset + 21), // lfzkje
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // groupzkId
            cursor.getDouble(offset + 23), // groupzkje
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // maizengId
            cursor.getDouble(offset + 25), // maizengje
            cursor.getDouble(offset + 26), // hyj
            cursor.getDouble(offset + 27), // hyj1
            cursor.getDouble(offset + 28), // hyj2
            cursor.getDouble(offset + 29), // hyj3
            cursor.getDouble(offset + 30), // minzkl
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // hyjf
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // hyzk
            cursor.getDouble(offset + 33), // totalAmount
            cursor.getDouble(offset + 34), // discount
            cursor.getDouble(offset + 35), // amount
            cursor.getDouble(offset + 36), // dpAmount
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // colorname
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // sizename
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // obj1
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // obj2
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // obj3
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // obj4
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // obj5
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // popid
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // popbillno
        );
        // The new instance is returned without being registered anywhere: with no key, there is
        // nothing to index it under.
        return entity;
    }
     
    /**
     * Refills an existing instance through its setters instead of creating a new one. It covers
     * the same 46 columns at the same offsets as the constructor path above, so a column added to
     * one method must be added to the other.
     */
    @Override
    public void readEntity(Cursor cursor, LSDetails entity, int offset) {
        // Every field is overwritten, including those whose column is NULL, so nothing from the
        // entity's earlier state survives the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpgoodsid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.getDouble(offset + 5));
        entity.setDzc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.getDouble(offset + 7));
        entity.setNewprice(cursor.getDouble(offset + 8));
        entity.setUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCatid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrandid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSupid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPict(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDpzkje(cursor.getDouble(offset + 14));
        entity.setZdzkje(cursor.getDouble(offset + 15));
        entity.setMjzkje(cursor.getDouble(offset + 16));
        entity.setCxzkje(cursor.getDouble(offset + 17));
        entity.setHyzkje(cursor.getDouble(offset + 18));
        entity.setFlzkje(cursor.getDouble(offset + 19));
        entity.setNzkje(cursor.getDouble(offset + 20));
        entity.setLfzkje(cursor.getDouble(offset + 21));
        entity.setGroupzkId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGroupzkje(cursor.getDouble(offset + 23));
        entity.setMaizengId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMaizengje(cursor.getDouble(offset + 25));
        entity.setHyj(cursor.getDouble(offset + 26));
        entity.setHyj1(cursor.getDouble(offset + 27));
        entity.setHyj2(cursor.getDouble(offset + 28));
        entity.setHyj3(cursor.getDouble(offset + 29));
        // minzkl is read as a plain double like the other REAL NOT NULL columns; ordinal 30 here
        // matches bind index 31 in bindValues.
        entity.setMinzkl(cursor.getDouble(offset + 30));
        entity.setHyjf(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setHyzk(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotalAmount(cursor.getDouble(offset + 33));
        entity.setDiscount(cursor.getDouble(offset + 34));
        entity.setAmount(cursor.getDouble(offset + 35));
        entity.setDpAmount(cursor.getDouble(offset + 36));
        entity.setColorname(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSizename(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setObj1(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setObj2(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setObj3(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setObj4(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setObj5(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setPopid(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // popbillno is the last column read, at offset + 45; this matches bind index 46.
        entity.setPopbillno(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /**
     * With no key there is nothing to copy back after an insert. The SQLite rowid passed in is
     * ignored, no field of the entity is changed, and null is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(LSDetails entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity. The id field is never treated as a key, even when it is set.
     */
    @Override
    public Void getKey(LSDetails entity) {
        return null;
    }

    /**
     * Reports for every entity that it carries no key, in line with getKey returning null.
     */
    @Override
    public boolean hasKey(LSDetails entity) {
        return false;
    }

    /**
     * Tells AbstractDao that LSDetails is an updatable entity type and not a read-only one.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
