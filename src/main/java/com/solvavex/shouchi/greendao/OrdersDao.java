/*
 * Maps Orders objects to rows of the 31-column SQLite table ORDERS through greenDAO's AbstractDao,
 * which calls these methods when creating the schema, inserting, updating and loading. Column
 * order is fixed by the Properties ordinals 0 to 30. It is repeated in createTable, in both
 * bindValues overloads at ordinal plus one, and in readEntity at cursor offset plus ordinal, so
 * any column change must be made in all of them. Strings and the Sid key may be null, while the
 * six double fields and three int fields are primitives stored in NOT NULL columns and always
 * bound. Sid is assigned by SQLite and copied back by updateKeyAfterInsert.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.Orders;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ORDERS".
*/
public class OrdersDao extends AbstractDao<Orders, Long> {

    /**
     * createTable and dropTable spell this name as a literal, so a rename must change them too.
     */
    public static final String TABLENAME = "ORDERS";

    /**
     * Properties of entity Orders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property lists ordinal, Java type, field name, key flag and column name. The
         * ordinal is the column position everywhere below, and Sid, stored in _id, is the only
         * key.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property No = new Property(1, String.class, "no", false, "NO");
        public final static Property Oldno = new Property(2, String.class, "oldno", false, "OLDNO");
        public final static Property Storename = new Property(3, String.class, "storename", false, "STORENAME");
        public final static Property Storeid = new Property(4, String.class, "storeid", false, "STOREID");
        public final static Property Syjno = new Property(5, String.class, "syjno", false, "SYJNO");
        public final static Property Liushuino = new Property(6, String.class, "liushuino", false, "LIUSHUINO");
        /**
         * The column is YYYY_MMDD, not the field name, so raw SQL must use this spelling or the
         * Property.
         */
        public final static Property YyyyMMdd = new Property(7, String.class, "yyyyMMdd", false, "YYYY_MMDD");
        public final static Property Hhmmss = new Property(8, String.class, "hhmmss", false, "HHMMSS");
        public final static Property StartTime = new Property(9, String.class, "startTime", false, "START_TIME");
        public final static Property CheckoutTime = new Property(10, String.class, "checkoutTime", false, "CHECKOUT_TIME");
        /**
         * double.class is a primitive, so this and the other five double columns are REAL NOT NULL
         * and never read back as null.
         */
        public final static Property Ys_money = new Property(11, double.class, "ys_money", false, "YS_MONEY");
        public final static Property Ss_money = new Property(12, double.class, "ss_money", false, "SS_MONEY");
        public final static Property Zl_money = new Property(13, double.class, "zl_money", false, "ZL_MONEY");
        public final static Property Yj_money = new Property(14, double.class, "yj_money", false, "YJ_MONEY");
        public final static Property Zk_money = new Property(15, double.class, "zk_money", false, "ZK_MONEY");
        public final static Property Sysy = new Property(16, double.class, "sysy", false, "SYSY");
        public final static Property Stutas = new Property(17, String.class, "stutas", false, "STUTAS");
        public final static Property Member = new Property(18, String.class, "member", false, "MEMBER");
        /**
         * goodsSize, paysSize and printNumber are primitive ints stored as INTEGER NOT NULL.
         */
        public final static Property GoodsSize = new Property(19, int.class, "goodsSize", false, "GOODS_SIZE");
        public final static Property PaysSize = new Property(20, int.class, "paysSize", false, "PAYS_SIZE");
        public final static Property PrintNumber = new Property(21, int.class, "printNumber", false, "PRINT_NUMBER");
        public final static Property Syyid = new Property(22, String.class, "syyid", false, "SYYID");
        public final static Property SyyNo = new Property(23, String.class, "syyNo", false, "SYY_NO");
        public final static Property SyyName = new Property(24, String.class, "syyName", false, "SYY_NAME");
        public final static Property Up = new Property(25, String.class, "up", false, "UP");
        public final static Property Obj1 = new Property(26, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(27, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(28, String.class, "obj3", false, "OBJ3");
        public final static Property Obj4 = new Property(29, String.class, "obj4", false, "OBJ4");
        public final static Property Obj5 = new Property(30, String.class, "obj5", false, "OBJ5");
    }


    /**
     * The one-argument constructor has no DaoSession; the two-argument form links this DAO to one.
     */
    public OrdersDao(DaoConfig config) {
        super(config);
    }
    
    public OrdersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true adds IF NOT EXISTS, so an existing ORDERS table is left alone; false
        // makes a second create fail. The NOT NULL columns match the primitive fields, so every
        // insert supplies them.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"NO\" TEXT," + // 1: no
                "\"OLDNO\" TEXT," + // 2: oldno
                "\"STORENAME\" TEXT," + // 3: storename
                "\"STOREID\" TEXT," + // 4: storeid
                "\"SYJNO\" TEXT," + // 5: syjno
                "\"LIUSHUINO\" TEXT," + // 6: liushuino
                "\"YYYY_MMDD\" TEXT," + // 7: yyyyMMdd
                "\"HHMMSS\" TEXT," + // 8: hhmmss
                "\"START_TIME\" TEXT," + // 9: startTime
                "\"CHECKOUT_TIME\" TEXT," + // 10: checkoutTime
                "\"YS_MONEY\" REAL NOT NULL ," + // 11: ys_money
                "\"SS_MONEY\" REAL NOT NULL ," + // 12: ss_money
                "\"ZL_MONEY\" REAL NOT NULL ," + // 13: zl_money
                "\"YJ_MONEY\" REAL NOT NULL ," + // 14: yj_money
                "\"ZK_MONEY\" REAL NOT NULL ," + // 15: zk_money
                "\"SYSY\" REAL NOT NULL ," + // 16: sysy
                "\"STUTAS\" TEXT," + // 17: stutas
                "\"MEMBER\" TEXT," + // 18: member
                "\"GOODS_SIZE\" INTEGER NOT NULL ," + // 19: goodsSize
                "\"PAYS_SIZE\" INTEGER NOT NULL ," + // 20: paysSize
                "\"PRINT_NUMBER\" INTEGER NOT NULL ," + // 21: printNumber
                "\"SYYID\" TEXT," + // 22: syyid
                "\"SYY_NO\" TEXT," + // 23: syyNo
                "\"SYY_NAME\" TEXT," + // 24: syyName
                "\"UP\" TEXT," + // 25: up
                "\"OBJ1\" TEXT," + // 26: obj1
                "\"OBJ2\" TEXT," + // 27: obj2
                "\"OBJ3\" TEXT," + // 28: obj3
                "\"OBJ4\" TEXT," + // 29: obj4
                "\"OBJ5\" TEXT);"); // 30: obj5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing ORDERS table makes this raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Orders entity) {
        // Only non-null strings are bound below, so this reset ensures a null string is stored as
        // NULL rather than a value left on a reused statement by the previous order.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            // The bind index is the ordinal plus one. A null Sid is left NULL, so SQLite assigns
            // the key on insert.
            stmt.bindLong(1, Sid);
        }

        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }

        String oldno = entity.getOldno();
        if (oldno != null) {
            stmt.bindString(3, oldno);
        }

        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(4, storename);
        }

        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(5, storeid);
        }

        String syjno = entity.getSyjno();
        if (syjno != null) {
            stmt.bindString(6, syjno);
        }

        String liushuino = entity.getLiushuino();
        if (liushuino != null) {
            stmt.bindString(7, liushuino);
        }

        String yyyyMMdd = entity.getYyyyMMdd();
        // yyyyMMdd and hhmmss are plain text here; this DAO does no date parsing or format check,
        // so whatever string the entity holds is stored.
        if (yyyyMMdd != null) {
            stmt.bindString(8, yyyyMMdd);
        }

        String hhmmss = entity.getHhmmss();
        if (hhmmss != null) {
            stmt.bindString(9, hhmmss);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }

        String checkoutTime = entity.getCheckoutTime();
        if (checkoutTime != null) {
            stmt.bindString(11, checkoutTime);
        }

        // Doubles are bound without a null check because the getters return primitives and the
        // columns are NOT NULL; ys_money, at ordinal 11, binds at index 12.
        stmt.bindDouble(12, entity.getYs_money());

        stmt.bindDouble(13, entity.getSs_money());

        stmt.bindDouble(14, entity.getZl_money());

        stmt.bindDouble(15, entity.getYj_money());

        stmt.bindDouble(16, entity.getZk_money());

        stmt.bindDouble(17, entity.getSysy());

        String stutas = entity.getStutas();
        if (stutas != null) {
            stmt.bindString(18, stutas);
        }

        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(19, member);
        }

        // The int counts are widened to long for bindLong; ordinal 19 binds at index 20.
        stmt.bindLong(20, entity.getGoodsSize());

        stmt.bindLong(21, entity.getPaysSize());

        stmt.bindLong(22, entity.getPrintNumber());

        String syyid = entity.getSyyid();
        if (syyid != null) {
            // syyid, syyNo and syyName bind at indexes 23 to 25 only when set.
            stmt.bindString(23, syyid);
        }

        String syyNo = entity.getSyyNo();
        if (syyNo != null) {
            stmt.bindString(24, syyNo);
        }

        String syyName = entity.getSyyName();
        if (syyName != null) {
            stmt.bindString(25, syyName);
        }

        String up = entity.getUp();
        if (up != null) {
            stmt.bindString(26, up);
        }

        String obj1 = entity.getObj1();
        if (obj1 != null) {
            // obj1 to obj5 bind at 27 to 31 only when non-null; unset ones remain NULL from
            // clearBindings.
            stmt.bindString(27, obj1);
        }

        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(28, obj2);
        }

        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(29, obj3);
        }

        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(30, obj4);
        }

        String obj5 = entity.getObj5();
        if (obj5 != null) {
            // obj5 has ordinal 30, so 31 is the last parameter index and must equal the column
            // count.
            stmt.bindString(31, obj5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Orders entity) {
        // Duplicate of the DatabaseStatement binding, for Android's SQLiteStatement. The base
        // class chooses which to call, so an edit to one overload must be copied to the other.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }

        String oldno = entity.getOldno();
        if (oldno != null) {
            stmt.bindString(3, oldno);
        }

        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(4, storename);
        }

        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(5, storeid);
        }

        String syjno = entity.getSyjno();
        if (syjno != null) {
            stmt.bindString(6, syjno);
        }

        String liushuino = entity.getLiushuino();
        if (liushuino != null) {
            stmt.bindString(7, liushuino);
        }

        String yyyyMMdd = entity.getYyyyMMdd();
        if (yyyyMMdd != null) {
            stmt.bindString(8, yyyyMMdd);
        }

        String hhmmss = entity.getHhmmss();
        if (hhmmss != null) {
            stmt.bindString(9, hhmmss);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }

        String checkoutTime = entity.getCheckoutTime();
        if (checkoutTime != null) {
            stmt.bindString(11, checkoutTime);
        }

        // As above, the six doubles go to indexes 12 to 17 without null checks.
        stmt.bindDouble(12, entity.getYs_money());

        stmt.bindDouble(13, entity.getSs_money());

        stmt.bindDouble(14, entity.getZl_money());

        stmt.bindDouble(15, entity.getYj_money());

        stmt.bindDouble(16, entity.getZk_money());

        stmt.bindDouble(17, entity.getSysy());

        String stutas = entity.getStutas();
        if (stutas != null) {
            stmt.bindString(18, stutas);
        }

        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(19, member);
        }

        // Counts go to indexes 20 to 22, followed by the nullable strings from index 23.
        stmt.bindLong(20, entity.getGoodsSize());

        stmt.bindLong(21, entity.getPaysSize());

        stmt.bindLong(22, entity.getPrintNumber());

        String syyid = entity.getSyyid();
        if (syyid != null) {
            stmt.bindString(23, syyid);
        }

        String syyNo = entity.getSyyNo();
        if (syyNo != null) {
            stmt.bindString(24, syyNo);
        }

        String syyName = entity.getSyyName();
        if (syyName != null) {
            stmt.bindString(25, syyName);
        }

        String up = entity.getUp();
        if (up != null) {
            stmt.bindString(26, up);
        }

        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(27, obj1);
        }

        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(28, obj2);
        }

        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(29, obj3);
        }

        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(30, obj4);
        }

        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(31, obj5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row, 0 for a plain query; a NULL
        // _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Orders readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, so reading with offset 0 takes sysy from
        // column 16 and obj5 from column 30. Strings pass through isNull checks, while doubles and
        // ints are read directly because their columns are NOT NULL.
        Orders entity = new Orders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oldno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // syjno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liushuino
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // yyyyMMdd
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hhmmss
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // checkoutTime
            cursor.getDouble(offset + 11), // ys_money
            cursor.getDouble(offset + 12), // ss_money
            cursor.getDouble(offset + 13), // zl_money
            cursor.getDouble(offset + 14), // yj_money
            cursor.getDouble(offset + 15), // zk_money
            cursor.getDouble(offset + 16), // sysy
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // stutas
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // member
            cursor.getInt(offset + 19), // goodsSize
            cursor.getInt(offset + 20), // paysSize
            cursor.getInt(offset + 21), // printNumber
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // syyid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // syyNo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // syyName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // up
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // obj1
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // obj2
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // obj3
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // obj4
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // obj5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Orders entity, int offset) {
        // Overwrites all 31 fields of an existing Orders with the same offset layout, leaving
        // nothing from its earlier state.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOldno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStorename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyjno(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiushuino(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setYyyyMMdd(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHhmmss(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCheckoutTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // No null checks for the doubles here either, since their columns cannot hold NULL.
        entity.setYs_money(cursor.getDouble(offset + 11));
        entity.setSs_money(cursor.getDouble(offset + 12));
        entity.setZl_money(cursor.getDouble(offset + 13));
        entity.setYj_money(cursor.getDouble(offset + 14));
        entity.setZk_money(cursor.getDouble(offset + 15));
        entity.setSysy(cursor.getDouble(offset + 16));
        entity.setStutas(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMember(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // getInt reads the three count columns back as int, matching the long values bound on
        // insert.
        entity.setGoodsSize(cursor.getInt(offset + 19));
        entity.setPaysSize(cursor.getInt(offset + 20));
        entity.setPrintNumber(cursor.getInt(offset + 21));
        // Text columns from offset+22 onward are again null-checked, since they may hold NULL.
        entity.setSyyid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSyyNo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSyyName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUp(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setObj1(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setObj2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setObj3(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setObj4(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setObj5(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Orders entity, long rowId) {
        // rowId is the id SQLite gave the new row. Once it is copied into Sid, hasKey returns true
        // and later saves update this order rather than inserting it again.
        entity.setSid(rowId);
        // The returned id becomes the key the base class uses for this entity.
        return rowId;
    }
    
    @Override
    public Long getKey(Orders entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Orders entity) {
        // Calls getSid directly, so the entity must not be null, unlike in getKey.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update stored orders by their Sid.
        return true;
    }
    
}
