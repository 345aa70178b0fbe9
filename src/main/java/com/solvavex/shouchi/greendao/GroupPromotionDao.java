/*
 * Persists GroupPromotion objects in a 19-column SQLite table through greenDAO's AbstractDao. Only
 * the _id row key is numeric. The other eighteen fields, including the time fields, the limits,
 * the seven week columns and mmamount, are kept as text exactly as given. One column order runs
 * through Properties, createTable, both bindValues overloads and both readEntity forms, and rows
 * are read and written purely by that position. On insert, a null Sid lets SQLite pick the key,
 * and updateKeyAfterInsert copies it back.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.GroupPromotion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_PROMOTION".
*/
public class GroupPromotionDao extends AbstractDao<GroupPromotion, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_PROMOTION";

    /**
     * Properties of entity GroupPromotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. The Property arguments are ordinal, Java type, name, primary-key
         * flag and column name, and _id is the only column with the flag set.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * The text ID is a plain column, separate from the key. createTable gives it no index or
         * uniqueness, so lookups by id scan the whole table and duplicate ids are accepted.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Actno = new Property(2, String.class, "actno", false, "ACTNO");
        public final static Property Ptype = new Property(3, String.class, "ptype", false, "PTYPE");
        /**
         * starttime/endtime and stime/etime are four independent text columns. No check ties one
         * pair to the other or requires a start to come before its end.
         */
        public final static Property Starttime = new Property(4, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(5, String.class, "endtime", false, "ENDTIME");
        public final static Property Stime = new Property(6, String.class, "stime", false, "STIME");
        public final static Property Etime = new Property(7, String.class, "etime", false, "ETIME");
        /**
         * The limits are text, so a QueryBuilder comparison on them orders by characters, and "10"
         * sorts before "9". Parse them in Java before comparing them as numbers.
         */
        public final static Property Counterlimit = new Property(8, String.class, "counterlimit", false, "COUNTERLIMIT");
        public final static Property Customerlimit = new Property(9, String.class, "customerlimit", false, "CUSTOMERLIMIT");
        /**
         * These are seven separate columns at ordinals 10 to 16, bound at parameters 11 to 17 and
         * read from offset+10 to offset+16. They are not packed into one value.
         */
        public final static Property Week1 = new Property(10, String.class, "week1", false, "WEEK1");
        public final static Property Week2 = new Property(11, String.class, "week2", false, "WEEK2");
        public final static Property Week3 = new Property(12, String.class, "week3", false, "WEEK3");
        public final static Property Week4 = new Property(13, String.class, "week4", false, "WEEK4");
        public final static Property Week5 = new Property(14, String.class, "week5", false, "WEEK5");
        public final static Property Week6 = new Property(15, String.class, "week6", false, "WEEK6");
        public final static Property Week7 = new Property(16, String.class, "week7", false, "WEEK7");
        /**
         * This amount is also text, so the same character ordering applies to any SQL comparison
         * on it.
         */
        public final static Property Mmamount = new Property(17, String.class, "mmamount", false, "MMAMOUNT");
        /**
         * The last column has ordinal 18, bind index 19 and cursor column offset+18. A field
         * appended after it takes ordinal 19 in every method.
         */
        public final static Property Isfb = new Property(18, String.class, "isfb", false, "ISFB");
    }


    public GroupPromotionDao(DaoConfig config) {
        super(config);
    }
    
    public GroupPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Every non-key column is declared TEXT, and values are bound as strings, so SQLite stores
        // them as given and converts nothing to numbers.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_PROMOTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"ACTNO\" TEXT," + // 2: actno
                "\"PTYPE\" TEXT," + // 3: ptype
                "\"STARTTIME\" TEXT," + // 4: starttime
                "\"ENDTIME\" TEXT," + // 5: endtime
                "\"STIME\" TEXT," + // 6: stime
                "\"ETIME\" TEXT," + // 7: etime
                "\"COUNTERLIMIT\" TEXT," + // 8: counterlimit
                "\"CUSTOMERLIMIT\" TEXT," + // 9: customerlimit
                "\"WEEK1\" TEXT," + // 10: week1
                "\"WEEK2\" TEXT," + // 11: week2
                "\"WEEK3\" TEXT," + // 12: week3
                "\"WEEK4\" TEXT," + // 13: week4
                "\"WEEK5\" TEXT," + // 14: week5
                "\"WEEK6\" TEXT," + // 15: week6
                "\"WEEK7\" TEXT," + // 16: week7
                "\"MMAMOUNT\" TEXT," + // 17: mmamount
                "\"ISFB\" TEXT);"); // 18: isfb
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is a no-op; with false, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_PROMOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupPromotion entity) {
        // Each field is bound only when it is non-null. Without this clear, a field that is null
        // on this entity would keep the value bound for the previous one.
        stmt.clearBindings();

        // For example, an insert with Sid null, id "P1" and every other field null binds only
        // parameter 2. SQLite then assigns _id, say 7, and every other column is NULL.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(3, actno);
        }

        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(4, ptype);
        }

        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }

        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(6, endtime);
        }

        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(7, stime);
        }

        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(8, etime);
        }

        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(9, counterlimit);
        }

        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(10, customerlimit);
        }

        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(11, week1);
        }

        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(12, week2);
        }

        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(13, week3);
        }

        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(14, week4);
        }

        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(15, week5);
        }

        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(16, week6);
        }

        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(17, week7);
        }

        String mmamount = entity.getMmamount();
        if (mmamount != null) {
            stmt.bindString(18, mmamount);
        }

        // The bind index is always the ordinal plus one, because SQLite parameters count from 1
        // while Property ordinals count from 0.
        String isfb = entity.getIsfb();
        if (isfb != null) {
            stmt.bindString(19, isfb);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw SQLiteStatement path. Any column that is
     * added or moved must be changed in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupPromotion entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(3, actno);
        }

        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(4, ptype);
        }

        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }

        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(6, endtime);
        }

        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(7, stime);
        }

        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(8, etime);
        }

        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(9, counterlimit);
        }

        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(10, customerlimit);
        }

        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(11, week1);
        }

        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(12, week2);
        }

        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(13, week3);
        }

        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(14, week4);
        }

        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(15, week5);
        }

        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(16, week6);
        }

        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(17, week7);
        }

        String mmamount = entity.getMmamount();
        if (mmamount != null) {
            stmt.bindString(18, mmamount);
        }

        String isfb = entity.getIsfb();
        if (isfb != null) {
            stmt.bindString(19, isfb);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new object from 19 consecutive cursor columns starting at offset. A NULL cell
     * becomes null, never an empty string. offset is nonzero when this entity's columns follow
     * others in the row; for example, offset 3 puts isfb at column 21.
     */
    @Override
    public GroupPromotion readEntity(Cursor cursor, int offset) {
        // All 18 non-key fields share one type, so a swapped argument compiles and runs but stores
        // values in the wrong fields. Keep the argument order in step with the Properties
        // ordinals.
        GroupPromotion entity = new GroupPromotion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ptype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // starttime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // etime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // counterlimit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customerlimit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // week1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // week2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // week3
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // week4
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // week5
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // week6
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // week7
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mmamount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // isfb
        );
        return entity;
    }
     
    /**
     * Uses the same mapping as the constructor form but overwrites every field of an existing
     * object, so no field keeps an old value after a refresh.
     */
    @Override
    public void readEntity(Cursor cursor, GroupPromotion entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPtype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStarttime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndtime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEtime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCounterlimit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomerlimit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeek1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWeek2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeek3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeek4(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWeek5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeek6(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeek7(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMmamount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsfb(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupPromotion entity, long rowId) {
        // Copies the generated row id back, so the object now has a key. With AUTOINCREMENT the id
        // is never one from a deleted row.
        entity.setSid(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(GroupPromotion entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupPromotion entity) {
        // Returns false while Sid is null, as it is for an object not yet inserted unless the
        // caller set a key.
        return entity.getSid() != null;
    }

    /**
     * Returns true because every field has a setter, so greenDAO can write the key back and refill
     * an object in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
