/*
 * Maps LFZKGoods objects to the LFZKGOODS SQLite table for greenDAO's AbstractDao, using six
 * columns in the order Sid, id, mid, goodsid, muchnum, poplsj. The two bindValues overloads fill
 * insert and update statements from those fields, the readEntity methods fill fields from a
 * cursor, and updateKeyAfterInsert records the SQLite-assigned _id in Sid. The column layout is
 * the same as LFTJGoodsDao's, but the rows live in a separate table.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.LFZKGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LFZKGOODS".
*/
public class LFZKGoodsDao extends AbstractDao<LFZKGoods, Long> {

    public static final String TABLENAME = "LFZKGOODS";

    /**
     * Properties of entity LFZKGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Sid is the primary key, mapped to _id; every other property is a String on a TEXT
         * column.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property Goodsid = new Property(3, String.class, "goodsid", false, "GOODSID");
        /**
         * Stored as text, so a query comparing muchnum values compares strings: "100" is less than
         * "20".
         */
        public final static Property Muchnum = new Property(4, String.class, "muchnum", false, "MUCHNUM");
        public final static Property Poplsj = new Property(5, String.class, "poplsj", false, "POPLSJ");
    }


    public LFZKGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public LFZKGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes the CREATE fail if LFZKGOODS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"LFZKGOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"MID\" TEXT," + // 2: mid
                "\"GOODSID\" TEXT," + // 3: goodsid
                "\"MUCHNUM\" TEXT," + // 4: muchnum
                "\"POPLSJ\" TEXT);"); // 5: poplsj
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its rows; with ifExists false, a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LFZKGOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LFZKGoods entity) {
        // Resets all parameters to NULL, because null fields below are skipped instead of being
        // bound explicitly.
        stmt.clearBindings();

        // A null Sid leaves _id NULL, and SQLite then assigns a new key on insert.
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

        String muchnum = entity.getMuchnum();
        if (muchnum != null) {
            stmt.bindString(5, muchnum);
        }

        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            // poplsj has ordinal 5 and binds at 6; positions are always the ordinal plus one.
            stmt.bindString(6, poplsj);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LFZKGoods entity) {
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

        String muchnum = entity.getMuchnum();
        if (muchnum != null) {
            stmt.bindString(5, muchnum);
        }

        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            stmt.bindString(6, poplsj);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LFZKGoods readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 0, poplsj
        // is column 5, and a NULL cell becomes null.
        LFZKGoods entity = new LFZKGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // muchnum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // poplsj
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LFZKGoods entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMuchnum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoplsj(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LFZKGoods entity, long rowId) {
        // Gives the inserted object the key SQLite chose, so later updates and deletes by key find
        // its row.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LFZKGoods entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LFZKGoods entity) {
        // entity must not be null; a null Sid returns false, meaning not yet stored.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
