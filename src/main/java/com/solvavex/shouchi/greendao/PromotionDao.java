/*
 * Maps Promotion objects to rows of the PROMOTION SQLite table so that greenDAO's AbstractDao can
 * drive inserts, updates, loads and deletes through the hooks defined here. Five places describe
 * the same 25-column layout and must stay in step: the Properties ordinals, the column order in
 * createTable, the bind indexes in both bindValues overloads, and the cursor offsets in both
 * readEntity methods. Each bind index is exactly one more than the matching ordinal. The nullable
 * Long sid is the primary key, stored in the _id column; SQLite fills it on insert and
 * updateKeyAfterInsert copies it back onto the entity. Every other field is nullable TEXT, and the
 * ID column also carries a unique index.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.Promotion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is the boxed Long sid, so null stands for "no key"; getKey and hasKey both rely on
 * that.
 */
public class PromotionDao extends AbstractDao<Promotion, Long> {

    /**
     * createTable and dropTable spell the table name as their own quoted literal rather than
     * reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "PROMOTION";

    /**
     * Properties of entity Promotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true makes sid the entity key. Its column is
         * named _id, not SID, so raw SQL and query strings must use _id.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        /**
         * This is a separate text identifier, not the key. The unique index built in createTable
         * covers its ID column, so two rows may not share the same non-null value, while several
         * rows may still have a NULL ID.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Actno = new Property(2, String.class, "actno", false, "ACTNO");
        public final static Property Pname = new Property(3, String.class, "pname", false, "PNAME");
        public final static Property Ptype = new Property(4, String.class, "ptype", false, "PTYPE");
        /**
         * The start and end values are stored as TEXT and never parsed here. Queries that compare
         * them therefore compare strings character by character: for example, "9" sorts after
         * "10". Values only order correctly if they share one fixed-width format.
         */
        public final static Property Starttime = new Property(5, String.class, "starttime", false, "STARTTIME");
        public final static Property Stime = new Property(6, String.class, "stime", false, "STIME");
        public final static Property Endtime = new Property(7, String.class, "endtime", false, "ENDTIME");
        public final static Property Etime = new Property(8, String.class, "etime", false, "ETIME");
        public final static Property Counterlimit = new Property(9, String.class, "counterlimit", false, "COUNTERLIMIT");
        public final static Property Customerlimit = new Property(10, String.class, "customerlimit", false, "CUSTOMERLIMIT");
        public final static Property Pinpailimit = new Property(11, String.class, "pinpailimit", false, "PINPAILIMIT");
        public final static Property Classlimit = new Property(12, String.class, "classlimit", false, "CLASSLIMIT");
        public final static Property Ordercountlimit = new Property(13, String.class, "ordercountlimit", false, "ORDERCOUNTLIMIT");
        public final static Property Longtimecountlimit = new Property(14, String.class, "longtimecountlimit", false, "LONGTIMECOUNTLIMIT");
        public final static Property Goodsdiscou = new Property(15, String.class, "goodsdiscou", false, "GOODSDISCOU");
        /**
         * The seven week fields take ordinals 16 to 22 and bind indexes 17 to 23. Any column
         * inserted before them shifts every later index in all five layout places.
         */
        public final static Property Week1 = new Property(16, String.class, "week1", false, "WEEK1");
        public final static Property Week2 = new Property(17, String.class, "week2", false, "WEEK2");
        public final static Property Week3 = new Property(18, String.class, "week3", false, "WEEK3");
        public final static Property Week4 = new Property(19, String.class, "week4", false, "WEEK4");
        public final static Property Week5 = new Property(20, String.class, "week5", false, "WEEK5");
        public final static Property Week6 = new Property(21, String.class, "week6", false, "WEEK6");
        public final static Property Week7 = new Property(22, String.class, "week7", false, "WEEK7");
        public final static Property Auditdt = new Property(23, String.class, "auditdt", false, "AUDITDT");
        public final static Property Iszsz = new Property(24, String.class, "iszsz", false, "ISZSZ");
    }


    /**
     * Builds the DAO without a session, so only the configuration's table and column metadata is
     * available.
     */
    public PromotionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO tied to a DaoSession, the usual route when a generated session creates its
     * DAOs.
     */
    public PromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index. With ifNotExists true, calling
        // this on an existing schema does nothing. With false, a second call fails because the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id an alias of SQLite's rowid. Ids keep
        // increasing and are not reused after deletes. The unique ascending index on ID that
        // follows is what makes duplicate IDs fail on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"ID\" TEXT," + // 1: id
                "\"ACTNO\" TEXT," + // 2: actno
                "\"PNAME\" TEXT," + // 3: pname
                "\"PTYPE\" TEXT," + // 4: ptype
                "\"STARTTIME\" TEXT," + // 5: starttime
                "\"STIME\" TEXT," + // 6: stime
                "\"ENDTIME\" TEXT," + // 7: endtime
                "\"ETIME\" TEXT," + // 8: etime
                "\"COUNTERLIMIT\" TEXT," + // 9: counterlimit
                "\"CUSTOMERLIMIT\" TEXT," + // 10: customerlimit
                "\"PINPAILIMIT\" TEXT," + // 11: pinpailimit
                "\"CLASSLIMIT\" TEXT," + // 12: classlimit
                "\"ORDERCOUNTLIMIT\" TEXT," + // 13: ordercountlimit
                "\"LONGTIMECOUNTLIMIT\" TEXT," + // 14: longtimecountlimit
                "\"GOODSDISCOU\" TEXT," + // 15: goodsdiscou
                "\"WEEK1\" TEXT," + // 16: week1
                "\"WEEK2\" TEXT," + // 17: week2
                "\"WEEK3\" TEXT," + // 18: week3
                "\"WEEK4\" TEXT," + // 19: week4
                "\"WEEK5\" TEXT," + // 20: week5
                "\"WEEK6\" TEXT," + // 21: week6
                "\"WEEK7\" TEXT," + // 22: week7
                "\"AUDITDT\" TEXT," + // 23: auditdt
                "\"ISZSZ\" TEXT);"); // 24: iszsz
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PROMOTION_ID ON \"PROMOTION\"" +
                " (\"ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also drops IDX_PROMOTION_ID. With ifExists false, a missing
        // table raises an error instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Promotion entity) {
        // The statement may be reused for many entities. Without clearing, any null field below
        // would keep the previous entity's bound value instead of becoming NULL. After clearing,
        // skipped parameters bind as NULL.
        stmt.clearBindings();

        // A null sid leaves parameter 1 as NULL. On insert, SQLite then assigns a fresh _id; on an
        // existing row, the key must already be set.
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }

        String id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so ordinal 1 (id) goes to index 2. The same shift
            // of one applies to every field through iszsz at 25.
            stmt.bindString(2, id);
        }

        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(3, actno);
        }

        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(4, pname);
        }

        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(5, ptype);
        }

        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(6, starttime);
        }

        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(7, stime);
        }

        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(8, endtime);
        }

        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(9, etime);
        }

        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(10, counterlimit);
        }

        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(11, customerlimit);
        }

        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(12, pinpailimit);
        }

        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(13, classlimit);
        }

        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(14, ordercountlimit);
        }

        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(15, longtimecountlimit);
        }

        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(16, goodsdiscou);
        }

        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(17, week1);
        }

        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(18, week2);
        }

        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(19, week3);
        }

        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(20, week4);
        }

        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(21, week5);
        }

        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(22, week6);
        }

        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(23, week7);
        }

        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            stmt.bindString(24, auditdt);
        }

        String iszsz = entity.getIszsz();
        if (iszsz != null) {
            stmt.bindString(25, iszsz);
        }
    }

    /**
     * This does the same work as the DatabaseStatement overload, but for Android's
     * SQLiteStatement, and greenDAO may call either one. Any column change has to be made in both,
     * with the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Promotion entity) {
        // Clears the bindings for the same reason as the other overload: stale values from the
        // previous entity must not reach columns whose field is null now.
        stmt.clearBindings();

        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(3, actno);
        }

        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(4, pname);
        }

        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(5, ptype);
        }

        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(6, starttime);
        }

        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(7, stime);
        }

        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(8, endtime);
        }

        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(9, etime);
        }

        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(10, counterlimit);
        }

        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(11, customerlimit);
        }

        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(12, pinpailimit);
        }

        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(13, classlimit);
        }

        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(14, ordercountlimit);
        }

        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(15, longtimecountlimit);
        }

        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(16, goodsdiscou);
        }

        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(17, week1);
        }

        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(18, week2);
        }

        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(19, week3);
        }

        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(20, week4);
        }

        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(21, week5);
        }

        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(22, week6);
        }

        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(23, week7);
        }

        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            stmt.bindString(24, auditdt);
        }

        String iszsz = entity.getIszsz();
        if (iszsz != null) {
            stmt.bindString(25, iszsz);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor, so the key sits at offset
        // + 0. With offset 3, the key is read from column 3 and iszsz from column 27.
        // Cursor.getLong cannot yield null, so the isNull check is what keeps a NULL key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Promotion readEntity(Cursor cursor, int offset) {
        // Arguments follow the Promotion constructor's parameter order, which must match the
        // ordinals. Each isNull test keeps SQL NULL as Java null rather than a default value.
        Promotion entity = new Promotion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actno
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ptype
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // starttime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endtime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // etime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // counterlimit
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // customerlimit
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pinpailimit
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // classlimit
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ordercountlimit
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // longtimecountlimit
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // goodsdiscou
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // week1
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // week2
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // week3
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // week4
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // week5
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // week6
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // week7
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // auditdt
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // iszsz
        );
        // Returns a new instance on every call; it does not look up or reuse an already loaded
        // object.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Promotion entity, int offset) {
        // Refreshes an existing object in place. Every field is overwritten, including with null,
        // so no value from its earlier state survives. The offsets and order are the same as in
        // the constructing readEntity.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarttime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndtime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCounterlimit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCustomerlimit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPinpailimit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClasslimit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrdercountlimit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLongtimecountlimit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGoodsdiscou(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeek1(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeek2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeek3(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeek4(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWeek5(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeek6(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWeek7(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAuditdt(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIszsz(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Promotion entity, long rowId) {
        // Because _id aliases the rowid, the rowId from the insert is the new key. For example, if
        // the highest id ever used is 41, an entity inserted with a null sid gets sid 42. The
        // returned value is handed back to AbstractDao as the key.
        entity.setSid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Promotion entity) {
        // Tolerates a null entity by returning null, unlike hasKey.
        if (entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Promotion entity) {
        // Dereferences the entity directly, so a null argument throws a NullPointerException. An
        // entity counts as keyed whenever sid is non-null, even if no row with that id exists.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows may be changed through update calls,
        // which bind through the bindValues methods above.
        return true;
    }

}
