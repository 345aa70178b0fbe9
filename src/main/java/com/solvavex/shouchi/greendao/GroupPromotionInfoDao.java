/*
 * Maps GroupPromotionInfo objects to the GROUP_PROMOTION_INFO SQLite table for greenDAO's
 * AbstractDao, using five columns in the order Sid, id, mid, startamount, discountamount.
 * AbstractDao uses bindValues to write those fields into a prepared statement, readEntity to read
 * them back from a cursor, and updateKeyAfterInsert to give a newly inserted object the _id that
 * SQLite chose. Property ordinals, bind positions and cursor indexes all derive from that one
 * column order.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.GroupPromotionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_PROMOTION_INFO".
*/
public class GroupPromotionInfoDao extends AbstractDao<GroupPromotionInfo, Long> {

    /**
     * createTable and dropTable spell this name literally in their SQL, so a rename has to touch
     * all three places.
     */
    public static final String TABLENAME = "GROUP_PROMOTION_INFO";

    /**
     * Properties of entity GroupPromotionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Sid is the only primary-key property and maps to _id; the rest are String properties on
         * TEXT columns.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        /**
         * Startamount and Discountamount are text, so any query comparing or ordering on them
         * compares strings: "100" sorts before "20".
         */
        public final static Property Startamount = new Property(3, String.class, "startamount", false, "STARTAMOUNT");
        public final static Property Discountamount = new Property(4, String.class, "discountamount", false, "DISCOUNTAMOUNT");
    }


    public GroupPromotionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GroupPromotionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes createTable fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_PROMOTION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"MID\" TEXT," + // 2: mid
                "\"STARTAMOUNT\" TEXT," + // 3: startamount
                "\"DISCOUNTAMOUNT\" TEXT);"); // 4: discountamount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_PROMOTION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupPromotionInfo entity) {
        // Clearing resets every parameter to NULL, so each null field skipped below is stored as
        // NULL instead of a leftover value from the previous entity.
        stmt.clearBindings();

        // When Sid is null, _id stays NULL and SQLite assigns the next key on insert.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            // Position is the Property ordinal plus one: id is ordinal 1, bound at 2;
            // discountamount is ordinal 4, bound at 5.
            stmt.bindString(2, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }

        String startamount = entity.getStartamount();
        if (startamount != null) {
            stmt.bindString(4, startamount);
        }

        String discountamount = entity.getDiscountamount();
        if (discountamount != null) {
            stmt.bindString(5, discountamount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupPromotionInfo entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }

        String startamount = entity.getStartamount();
        if (startamount != null) {
            stmt.bindString(4, startamount);
        }

        String discountamount = entity.getDiscountamount();
        if (discountamount != null) {
            stmt.bindString(5, discountamount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupPromotionInfo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward; with offset 0, discountamount is column 4, and a
        // NULL cell yields null.
        GroupPromotionInfo entity = new GroupPromotionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startamount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // discountamount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupPromotionInfo entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartamount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiscountamount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupPromotionInfo entity, long rowId) {
        // Writes the new row's id into Sid so that the object can later be updated or deleted by
        // key.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupPromotionInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupPromotionInfo entity) {
        // Throws on a null entity; a null Sid means the object has no stored row yet.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
