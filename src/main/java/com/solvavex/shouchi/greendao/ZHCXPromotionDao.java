/*
 * Maps ZHCXPromotion objects to rows of the SQLite table ZHCXPROMOTION through greenDAO's
 * AbstractDao, and stores every one of the 44 fields as a nullable TEXT column. One column order
 * is shared by the Properties constants, the column list in createTable, the bind positions in
 * both bindValues overloads and the cursor offsets in both readEntity overloads. A field with
 * ordinal n is therefore read at cursor offset + n and bound at statement position n + 1. The key
 * type is Void and every key method returns null or false, so rows are never identified by a
 * primary key; only a unique index guards the ID column. createTable has to run before any insert
 * or query, and dropTable removes the table together with its rows.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.ZHCXPromotion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZHCXPROMOTION".
*/
public class ZHCXPromotionDao extends AbstractDao<ZHCXPromotion, Void> {

    /**
     * Unquoted table name. createTable and dropTable repeat it inside double quotes (twice in
     * createTable, for the table and for the index target), so a rename has to change every copy
     * together.
     */
    public static final String TABLENAME = "ZHCXPROMOTION";

    /**
     * Properties of entity ZHCXPromotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0. The fourth argument, false, marks the property as not part of a primary key.
         * Every property in this class passes false, which is why the DAO's key type is Void. The
         * fifth argument is the column name that a QueryBuilder condition on this property writes
         * into SQL, so it must match the quoted name in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        /**
         * Each ordinal must equal the column's position in the CREATE TABLE statement and its
         * offset in readEntity. For example, ACTNO at ordinal 1 is read from offset + 1 and bound
         * at statement position 2.
         */
        public final static Property Actno = new Property(1, String.class, "actno", false, "ACTNO");
        public final static Property Pname = new Property(2, String.class, "pname", false, "PNAME");
        public final static Property Pnote = new Property(3, String.class, "pnote", false, "PNOTE");
        public final static Property Ptype = new Property(4, String.class, "ptype", false, "PTYPE");
        public final static Property Promotion = new Property(5, String.class, "promotion", false, "PROMOTION");
        public final static Property Starttime = new Property(6, String.class, "starttime", false, "STARTTIME");
        public final static Property Stime = new Property(7, String.class, "stime", false, "STIME");
        public final static Property Endtime = new Property(8, String.class, "endtime", false, "ENDTIME");
        public final static Property Etime = new Property(9, String.class, "etime", false, "ETIME");
        public final static Property Countername = new Property(10, String.class, "countername", false, "COUNTERNAME");
        public final static Property Counterlimit = new Property(11, String.class, "counterlimit", false, "COUNTERLIMIT");
        public final static Property Customername = new Property(12, String.class, "customername", false, "CUSTOMERNAME");
        public final static Property Customerlimit = new Property(13, String.class, "customerlimit", false, "CUSTOMERLIMIT");
        public final static Property Pinpainame = new Property(14, String.class, "pinpainame", false, "PINPAINAME");
        public final static Property Pinpailimit = new Property(15, String.class, "pinpailimit", false, "PINPAILIMIT");
        public final static Property Classname = new Property(16, String.class, "classname", false, "CLASSNAME");
        public final static Property Classlimit = new Property(17, String.class, "classlimit", false, "CLASSLIMIT");
        public final static Property Ordercountlimit = new Property(18, String.class, "ordercountlimit", false, "ORDERCOUNTLIMIT");
        public final static Property Longtimecountlimit = new Property(19, String.class, "longtimecountlimit", false, "LONGTIMECOUNTLIMIT");
        /**
         * Names are used exactly as spelled. Changing the column string here without changing
         * createTable would make queries built from this property name a column the table does not
         * have.
         */
        public final static Property Goodsdiscou = new Property(20, String.class, "goodsdiscou", false, "GOODSDISCOU");
        public final static Property Isable = new Property(21, String.class, "isable", false, "ISABLE");
        public final static Property Uid = new Property(22, String.class, "uid", false, "UID");
        public final static Property Optdt = new Property(23, String.class, "optdt", false, "OPTDT");
        public final static Property Optid = new Property(24, String.class, "optid", false, "OPTID");
        public final static Property Optname = new Property(25, String.class, "optname", false, "OPTNAME");
        public final static Property Applydt = new Property(26, String.class, "applydt", false, "APPLYDT");
        public final static Property Explain = new Property(27, String.class, "explain", false, "EXPLAIN");
        public final static Property Status = new Property(28, String.class, "status", false, "STATUS");
        public final static Property Isturn = new Property(29, String.class, "isturn", false, "ISTURN");
        public final static Property Counterid = new Property(30, String.class, "counterid", false, "COUNTERID");
        public final static Property Auditname = new Property(31, String.class, "auditname", false, "AUDITNAME");
        public final static Property Auditdt = new Property(32, String.class, "auditdt", false, "AUDITDT");
        public final static Property Memo = new Property(33, String.class, "memo", false, "MEMO");
        /**
         * WEEK1 to WEEK7 form an unbroken run at ordinals 34 to 40. The bind positions 35 to 41
         * and the cursor offsets 34 to 40 further down depend on that run staying in order.
         */
        public final static Property Week1 = new Property(34, String.class, "week1", false, "WEEK1");
        public final static Property Week2 = new Property(35, String.class, "week2", false, "WEEK2");
        public final static Property Week3 = new Property(36, String.class, "week3", false, "WEEK3");
        public final static Property Week4 = new Property(37, String.class, "week4", false, "WEEK4");
        public final static Property Week5 = new Property(38, String.class, "week5", false, "WEEK5");
        public final static Property Week6 = new Property(39, String.class, "week6", false, "WEEK6");
        public final static Property Week7 = new Property(40, String.class, "week7", false, "WEEK7");
        public final static Property Printcs = new Property(41, String.class, "printcs", false, "PRINTCS");
        public final static Property Mmamount = new Property(42, String.class, "mmamount", false, "MMAMOUNT");
        /**
         * Last property, at ordinal 43, so the table has 44 columns. A new field would need
         * ordinal 44, a new last column in createTable, a bind block at position 45 in both
         * overloads, a read at offset + 44 in both readEntity forms, and a matching extra
         * constructor argument on the entity.
         */
        public final static Property Isfb = new Property(43, String.class, "isfb", false, "ISFB");
    }


    /**
     * Hands the configuration straight to AbstractDao; this form carries no DaoSession.
     */
    public ZHCXPromotionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used when the DAO belongs to a DaoSession. Nothing in this class reads the session; it
     * is only passed on to AbstractDao.
     */
    public ZHCXPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to the unique index created after it. With
        // ifNotExists true, a repeated call leaves both in place. With false, calling it on a
        // database that already has the table makes the CREATE TABLE statement throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT with no NOT NULL and no PRIMARY KEY, so SQLite accepts null in each
        // one and gives rows only its implicit rowid, which this DAO never reads. The unique index
        // built next on ID rejects a second row with the same non-null ID. Any number of rows may
        // still have a null ID, because SQLite treats nulls as distinct in a unique index.
        db.execSQL("CREATE TABLE " + constraint + "\"ZHCXPROMOTION\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"ACTNO\" TEXT," + // 1: actno
                "\"PNAME\" TEXT," + // 2: pname
                "\"PNOTE\" TEXT," + // 3: pnote
                "\"PTYPE\" TEXT," + // 4: ptype
                "\"PROMOTION\" TEXT," + // 5: promotion
                "\"STARTTIME\" TEXT," + // 6: starttime
                "\"STIME\" TEXT," + // 7: stime
                "\"ENDTIME\" TEXT," + // 8: endtime
                "\"ETIME\" TEXT," + // 9: etime
                "\"COUNTERNAME\" TEXT," + // 10: countername
                "\"COUNTERLIMIT\" TEXT," + // 11: counterlimit
                "\"CUSTOMERNAME\" TEXT," + // 12: customername
                "\"CUSTOMERLIMIT\" TEXT," + // 13: customerlimit
                "\"PINPAINAME\" TEXT," + // 14: pinpainame
                "\"PINPAILIMIT\" TEXT," + // 15: pinpailimit
                "\"CLASSNAME\" TEXT," + // 16: classname
                "\"CLASSLIMIT\" TEXT," + // 17: classlimit
                "\"ORDERCOUNTLIMIT\" TEXT," + // 18: ordercountlimit
                "\"LONGTIMECOUNTLIMIT\" TEXT," + // 19: longtimecountlimit
                "\"GOODSDISCOU\" TEXT," + // 20: goodsdiscou
                "\"ISABLE\" TEXT," + // 21: isable
                "\"UID\" TEXT," + // 22: uid
                "\"OPTDT\" TEXT," + // 23: optdt
                "\"OPTID\" TEXT," + // 24: optid
                "\"OPTNAME\" TEXT," + // 25: optname
                "\"APPLYDT\" TEXT," + // 26: applydt
                "\"EXPLAIN\" TEXT," + // 27: explain
                "\"STATUS\" TEXT," + // 28: status
                "\"ISTURN\" TEXT," + // 29: isturn
                "\"COUNTERID\" TEXT," + // 30: counterid
                "\"AUDITNAME\" TEXT," + // 31: auditname
                "\"AUDITDT\" TEXT," + // 32: auditdt
                "\"MEMO\" TEXT," + // 33: memo
                "\"WEEK1\" TEXT," + // 34: week1
                "\"WEEK2\" TEXT," + // 35: week2
                "\"WEEK3\" TEXT," + // 36: week3
                "\"WEEK4\" TEXT," + // 37: week4
                "\"WEEK5\" TEXT," + // 38: week5
                "\"WEEK6\" TEXT," + // 39: week6
                "\"WEEK7\" TEXT," + // 40: week7
                "\"PRINTCS\" TEXT," + // 41: printcs
                "\"MMAMOUNT\" TEXT," + // 42: mmamount
                "\"ISFB\" TEXT);"); // 43: isfb
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ZHCXPROMOTION_ID ON \"ZHCXPROMOTION\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes IDX_ZHCXPROMOTION_ID, since SQLite deletes a table's
        // indexes along with it. With ifExists false, the statement throws when the table is
        // already gone, for example on a second drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZHCXPROMOTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZHCXPromotion entity) {
        // Clearing first matters if the statement was used before. A null field is skipped below
        // rather than bound, and only this reset makes that slot go in as SQL NULL instead of
        // keeping a previous entity's value.
        stmt.clearBindings();
 
        // Bind positions are 1-based while Properties ordinals start at 0, so ID (ordinal 0) goes
        // to position 1. The positions must follow the createTable column order so that each value
        // lands in its own column.
        String id = entity.getId();
        if (id != null) {
            // Example: an entity whose id is "A1" and whose other fields are all null ends up with
            // only position 1 bound. The stored row then holds "A1" plus 43 NULL columns.
            stmt.bindString(1, id);
        }
 
        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(2, actno);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String pnote = entity.getPnote();
        if (pnote != null) {
            stmt.bindString(4, pnote);
        }
 
        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(5, ptype);
        }
 
        String promotion = entity.getPromotion();
        if (promotion != null) {
            stmt.bindString(6, promotion);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(7, starttime);
        }
 
        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(8, stime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(9, endtime);
        }
 
        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(10, etime);
        }
 
        String countername = entity.getCountername();
        if (countername != null) {
            stmt.bindString(11, countername);
        }
 
        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(12, counterlimit);
        }
 
        String customername = entity.getCustomername();
        if (customername != null) {
            stmt.bindString(13, customername);
        }
 
        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(14, customerlimit);
        }
 
        String pinpainame = entity.getPinpainame();
        if (pinpainame != null) {
            stmt.bindString(15, pinpainame);
        }
 
        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(16, pinpailimit);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(17, classname);
        }
 
        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(18, classlimit);
        }
 
        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(19, ordercountlimit);
        }
 
        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(20, longtimecountlimit);
        }
 
        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(21, goodsdiscou);
        }
 
        String isable = entity.getIsable();
        if (isable != null) {
            stmt.bindString(22, isable);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(23, uid);
        }
 
        String optdt = entity.getOptdt();
        if (optdt != null) {
            stmt.bindString(24, optdt);
        }
 
        String optid = entity.getOptid();
        if (optid != null) {
            stmt.bindString(25, optid);
        }
 
        String optname = entity.getOptname();
        if (optname != null) {
            stmt.bindString(26, optname);
        }
 
        String applydt = entity.getApplydt();
        if (applydt != null) {
            stmt.bindString(27, applydt);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(28, explain);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(29, status);
        }
 
        String isturn = entity.getIsturn();
        if (isturn != null) {
            stmt.bindString(30, isturn);
        }
 
        String counterid = entity.getCounterid();
        if (counterid != null) {
            stmt.bindString(31, counterid);
        }
 
        String auditname = entity.getAuditname();
        if (auditname != null) {
            stmt.bindString(32, auditname);
        }
 
        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            stmt.bindString(33, auditdt);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(34, memo);
        }
 
        // The week fields week1 to week7 bind to positions 35 to 41, one past their ordinals 34 to
        // 40.
        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(35, week1);
        }
 
        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(36, week2);
        }
 
        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(37, week3);
        }
 
        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(38, week4);
        }
 
        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(39, week5);
        }
 
        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(40, week6);
        }
 
        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(41, week7);
        }
 
        String printcs = entity.getPrintcs();
        if (printcs != null) {
            stmt.bindString(42, printcs);
        }
 
        String mmamount = entity.getMmamount();
        if (mmamount != null) {
            stmt.bindString(43, mmamount);
        }
 
        // Position 44 is the last slot and matches the 44th column. A new property needs a block
        // after this one at position 45, and the same block in the SQLiteStatement overload.
        String isfb = entity.getIsfb();
        if (isfb != null) {
            stmt.bindString(44, isfb);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZHCXPromotion entity) {
        // Binds exactly as the DatabaseStatement overload does, but against Android's own
        // SQLiteStatement; the base class picks the overload that fits the statement type it
        // holds. Both overloads must be changed in step, or writes through one path would store
        // columns that the other path leaves NULL or misplaces.
        stmt.clearBindings();
 
        // The null checks mirror the other overload. A skipped field stays NULL only because
        // clearBindings ran just above.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(2, actno);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String pnote = entity.getPnote();
        if (pnote != null) {
            stmt.bindString(4, pnote);
        }
 
        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(5, ptype);
        }
 
        String promotion = entity.getPromotion();
        if (promotion != null) {
            stmt.bindString(6, promotion);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(7, starttime);
        }
 
        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(8, stime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(9, endtime);
        }
 
        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(10, etime);
        }
 
        String countername = entity.getCountername();
        if (countername != null) {
            stmt.bindString(11, countername);
        }
 
        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(12, counterlimit);
        }
 
        String customername = entity.getCustomername();
        if (customername != null) {
            stmt.bindString(13, customername);
        }
 
        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(14, customerlimit);
        }
 
        String pinpainame = entity.getPinpainame();
        if (pinpainame != null) {
            stmt.bindString(15, pinpainame);
        }
 
        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(16, pinpailimit);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(17, classname);
        }
 
        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(18, classlimit);
        }
 
        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(19, ordercountlimit);
        }
 
        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(20, longtimecountlimit);
        }
 
        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(21, goodsdiscou);
        }
 
        String isable = entity.getIsable();
        if (isable != null) {
            stmt.bindString(22, isable);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(23, uid);
        }
 
        String optdt = entity.getOptdt();
        if (optdt != null) {
            stmt.bindString(24, optdt);
        }
 
        String optid = entity.getOptid();
        if (optid != null) {
            stmt.bindString(25, optid);
        }
 
        String optname = entity.getOptname();
        if (optname != null) {
            stmt.bindString(26, optname);
        }
 
        String applydt = entity.getApplydt();
        if (applydt != null) {
            stmt.bindString(27, applydt);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(28, explain);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(29, status);
        }
 
        String isturn = entity.getIsturn();
        if (isturn != null) {
            stmt.bindString(30, isturn);
        }
 
        String counterid = entity.getCounterid();
        if (counterid != null) {
            stmt.bindString(31, counterid);
        }
 
        String auditname = entity.getAuditname();
        if (auditname != null) {
            stmt.bindString(32, auditname);
        }
 
        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            stmt.bindString(33, auditdt);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(34, memo);
        }
 
        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(35, week1);
        }
 
        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(36, week2);
        }
 
        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(37, week3);
        }
 
        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(38, week4);
        }
 
        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(39, week5);
        }
 
        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(40, week6);
        }
 
        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(41, week7);
        }
 
        String printcs = entity.getPrintcs();
        if (printcs != null) {
            stmt.bindString(42, printcs);
        }
 
        String mmamount = entity.getMmamount();
        if (mmamount != null) {
            stmt.bindString(43, mmamount);
        }
 
        String isfb = entity.getIsfb();
        if (isfb != null) {
            // Ends at position 44, the same as isfb in the DatabaseStatement overload. A gap or a
            // shifted number in either overload would store a value under the wrong column.
            stmt.bindString(44, isfb);
        }
    }

    /**
     * No key column exists, so nothing is read from the cursor and offset goes unused. The key
     * comes back as null for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ZHCXPromotion readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-argument constructor, taking columns offset to
        // offset + 43 in ordinal order. With offset 0, ID is column 0 and ISFB is column 43. With
        // offset 5, as when these columns follow five others in a cursor, ID is column 5 and ISFB
        // is column 48. The isNull test turns each SQL NULL into a Java null explicitly instead of
        // leaving it to getString.
        ZHCXPromotion entity = new ZHCXPromotion( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pnote
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ptype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // promotion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // starttime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endtime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // etime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // countername
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // counterlimit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // customername
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // customerlimit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pinpainame
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pinpailimit
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // classname
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // classlimit
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ordercountlimit
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // longtimecountlimit
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // goodsdiscou
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isable
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // uid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // optdt
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // optid
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // optname
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // applydt
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // explain
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // status
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // isturn
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // counterid
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // auditname
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // auditdt
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // memo
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // week1
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // week2
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // week3
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // week4
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // week5
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // week6
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // week7
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // printcs
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // mmamount
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // isfb
        );
        // Each call returns a new instance filled in constructor argument order, so the
        // constructor's parameter order must keep matching the column order.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZHCXPromotion entity, int offset) {
        // Overwrites an existing instance instead of creating one, using the same offsets as the
        // constructor form. A refresh therefore replaces every field, and a field whose column is
        // NULL is set to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPnote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPromotion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStarttime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEtime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountername(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCounterlimit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomername(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCustomerlimit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPinpainame(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPinpailimit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClassname(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClasslimit(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrdercountlimit(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLongtimecountlimit(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGoodsdiscou(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsable(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOptdt(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOptid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOptname(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setApplydt(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setExplain(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStatus(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsturn(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCounterid(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAuditname(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAuditdt(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMemo(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setWeek1(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setWeek2(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setWeek3(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setWeek4(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setWeek5(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setWeek6(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setWeek7(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPrintcs(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMmamount(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // The last setter reads offset + 43, so the cursor must supply all 44 columns from offset
        // onward. Reading past the end of the cursor fails.
        entity.setIsfb(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ZHCXPromotion entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ZHCXPromotion entity) {
        // No key is ever produced. This matches updateKeyAfterInsert above, which ignores the
        // rowId of an insert and stores nothing on the entity, so the entity carries no link back
        // to its row.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ZHCXPromotion entity) {
        // Reports that no entity has a key, whatever its id field holds. An id set on the entity
        // is just data for the ID column, not a key the DAO can look rows up by.
        return false;
    }

    /**
     * Tells AbstractDao that entities of this type may be changed in place, which fits the
     * setter-based readEntity overload above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
