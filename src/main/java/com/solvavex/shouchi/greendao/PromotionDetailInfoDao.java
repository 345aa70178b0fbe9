/*
 * Maps PromotionDetailInfo objects to the PROMOTION_DETAIL_INFO table for the greenDAO base class.
 * bindValues writes an object's fields into statement parameters, readKey and the readEntity pair
 * rebuild objects from cursor rows, and updateKeyAfterInsert records the id SQLite assigns. There
 * are two id-like fields: Sid is the numeric primary key in _id, while id is an ordinary TEXT
 * column with no key or uniqueness constraint. Properties ordinals, CREATE TABLE columns, bind
 * indices and cursor offsets share one order and must change together.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PromotionDetailInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROMOTION_DETAIL_INFO".
*/
public class PromotionDetailInfoDao extends AbstractDao<PromotionDetailInfo, Long> {

    public static final String TABLENAME = "PROMOTION_DETAIL_INFO";

    /**
     * Properties of entity PromotionDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as the primary key, and it is mapped to the _id column
         * instead of a name derived from the field.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * A plain TEXT column; this DAO never uses it as a key, so duplicates and nulls are
         * allowed.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Classify_id = new Property(4, String.class, "classify_id", false, "CLASSIFY_ID");
        /**
         * Typed as String and stored as TEXT, so SQL comparisons and ORDER BY on it work on text,
         * where "10" sorts before "9".
         */
        public final static Property Sj_discount_rate = new Property(5, String.class, "sj_discount_rate", false, "SJ_DISCOUNT_RATE");
    }


    public PromotionDetailInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested; otherwise, creating over an existing table
        // throws an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_DETAIL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"MID\" TEXT," + // 2: mid
                "\"TYPE\" TEXT," + // 3: type
                "\"CLASSIFY_ID\" TEXT," + // 4: classify_id
                "\"SJ_DISCOUNT_RATE\" TEXT);"); // 5: sj_discount_rate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionDetailInfo entity) {
        // Clears old values first: a null field below is not bound, and only this clear makes it
        // NULL rather than the previous entity's value. Each index is the ordinal plus one, so
        // classify_id (4) binds to 5.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        // Left unbound when null, so SQLite generates the id on insert.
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

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String classify_id = entity.getClassify_id();
        if (classify_id != null) {
            stmt.bindString(5, classify_id);
        }

        String sj_discount_rate = entity.getSj_discount_rate();
        if (sj_discount_rate != null) {
            stmt.bindString(6, sj_discount_rate);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionDetailInfo entity) {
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

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String classify_id = entity.getClassify_id();
        if (classify_id != null) {
            stmt.bindString(5, classify_id);
        }

        String sj_discount_rate = entity.getSj_discount_rate();
        if (sj_discount_rate != null) {
            stmt.bindString(6, sj_discount_rate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromotionDetailInfo readEntity(Cursor cursor, int offset) {
        // Columns start at offset: offset 0 reads sj_discount_rate from column 5, and offset 6
        // reads it from column 11.
        PromotionDetailInfo entity = new PromotionDetailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classify_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // sj_discount_rate
        );
        return entity;
    }
     
    /**
     * Fills an existing object in place; every field is overwritten, so a NULL column clears that
     * field.
     */
    @Override
    public void readEntity(Cursor cursor, PromotionDetailInfo entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassify_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSj_discount_rate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromotionDetailInfo entity, long rowId) {
        // Stores the new row id, so hasKey returns true and later saves update rather than insert.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromotionDetailInfo entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionDetailInfo entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
