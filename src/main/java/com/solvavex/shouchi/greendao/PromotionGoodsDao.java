/*
 * Maps PromotionGoods objects to the PROMOTION_GOODS table for the greenDAO base class, which
 * calls bindValues when writing, readKey and readEntity when reading cursor rows, and
 * updateKeyAfterInsert after an insert. Sid is the generated numeric key stored in _id; id, mid,
 * goodsid and poplsj are all nullable TEXT columns with no constraints. The five properties keep
 * one order across ordinals, table columns, bind indices and cursor offsets.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PromotionGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROMOTION_GOODS".
*/
public class PromotionGoodsDao extends AbstractDao<PromotionGoods, Long> {

    /**
     * Has to match the name written into the createTable and dropTable statements.
     */
    public static final String TABLENAME = "PROMOTION_GOODS";

    /**
     * Properties of entity PromotionGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property Goodsid = new Property(3, String.class, "goodsid", false, "GOODSID");
        /**
         * poplsj is a String stored as TEXT, so any numeric value in it is kept and compared as
         * text by SQL.
         */
        public final static Property Poplsj = new Property(4, String.class, "poplsj", false, "POPLSJ");
    }


    public PromotionGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, so CREATE TABLE then fails if
        // PROMOTION_GOODS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"MID\" TEXT," + // 2: mid
                "\"GOODSID\" TEXT," + // 3: goodsid
                "\"POPLSJ\" TEXT);"); // 4: poplsj
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionGoods entity) {
        // Resets the statement so values from a previous entity cannot linger in parameters
        // skipped below because a field is null. Each index is the ordinal plus one: goodsid (3)
        // binds to 4, and poplsj (4) binds to 5.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        // A null Sid is not bound, which lets SQLite assign the row id on insert; AUTOINCREMENT
        // never reuses ids of deleted rows.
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

        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(4, goodsid);
        }

        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            stmt.bindString(5, poplsj);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionGoods entity) {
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

        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(4, goodsid);
        }

        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            stmt.bindString(5, poplsj);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column is returned as null, not as getLong's value for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromotionGoods readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset; e.g. offset 5 puts Sid at column 5 and poplsj at
        // column 9.
        PromotionGoods entity = new PromotionGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // poplsj
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the row, setting null for NULL columns.
     */
    @Override
    public void readEntity(Cursor cursor, PromotionGoods entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPoplsj(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromotionGoods entity, long rowId) {
        // Writes the assigned row id back, so hasKey reports true for this object.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromotionGoods entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionGoods entity) {
        // Requires a non-null entity; returns false until Sid is set.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
