/*
 * Maps MaiZengGoods objects to the MAI_ZENG_GOODS table through greenDAO's AbstractDao: a Long key
 * Sid in "_id" and nine nullable text columns. These are ID, RULEID, the LEFT and RIGHT pairs of
 * PROID, NUM and LOGIC, and ISZP. AbstractDao calls bindValues when inserting or updating, readKey
 * and readEntity when reading rows, and updateKeyAfterInsert to copy the new row id into Sid. Even
 * LEFTNUM and RIGHTNUM are kept as text, stored and returned as set, and converted to numbers
 * nowhere in this code. All methods share one column order, which must change everywhere together
 * if a column is added.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.MaiZengGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MAI_ZENG_GOODS".
*/
public class MaiZengGoodsDao extends AbstractDao<MaiZengGoods, Long> {

    public static final String TABLENAME = "MAI_ZENG_GOODS";

    /**
     * Properties of entity MaiZengGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Sid has the primary-key flag, and it maps to the "_id" column; Id is an ordinary
         * text column at ordinal 1.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Ruleid = new Property(2, String.class, "ruleid", false, "RULEID");
        public final static Property Leftproid = new Property(3, String.class, "leftproid", false, "LEFTPROID");
        public final static Property Rightproid = new Property(4, String.class, "rightproid", false, "RIGHTPROID");
        /**
         * Leftnum and Rightnum are declared String.class, so a value such as "3" is bound with
         * bindString and read back with getString as text.
         */
        public final static Property Leftnum = new Property(5, String.class, "leftnum", false, "LEFTNUM");
        public final static Property Rightnum = new Property(6, String.class, "rightnum", false, "RIGHTNUM");
        public final static Property Leftlogic = new Property(7, String.class, "leftlogic", false, "LEFTLOGIC");
        public final static Property Rightlogic = new Property(8, String.class, "rightlogic", false, "RIGHTLOGIC");
        public final static Property Iszp = new Property(9, String.class, "iszp", false, "ISZP");
    }


    public MaiZengGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public MaiZengGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call on an existing table does nothing; with false,
        // the plain CREATE TABLE form fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAI_ZENG_GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"RULEID\" TEXT," + // 2: ruleid
                "\"LEFTPROID\" TEXT," + // 3: leftproid
                "\"RIGHTPROID\" TEXT," + // 4: rightproid
                "\"LEFTNUM\" TEXT," + // 5: leftnum
                "\"RIGHTNUM\" TEXT," + // 6: rightnum
                "\"LEFTLOGIC\" TEXT," + // 7: leftlogic
                "\"RIGHTLOGIC\" TEXT," + // 8: rightlogic
                "\"ISZP\" TEXT);"); // 9: iszp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL fail; with true the call does nothing
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAI_ZENG_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaiZengGoods entity) {
        // Clearing first resets all ten slots to NULL. A reused statement therefore never carries
        // an earlier row's text into a field that is null on this entity.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            // A null Sid leaves _id NULL, and SQLite's INTEGER PRIMARY KEY then assigns a new row
            // id on insert.
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String ruleid = entity.getRuleid();
        if (ruleid != null) {
            stmt.bindString(3, ruleid);
        }

        String leftproid = entity.getLeftproid();
        if (leftproid != null) {
            stmt.bindString(4, leftproid);
        }

        String rightproid = entity.getRightproid();
        if (rightproid != null) {
            stmt.bindString(5, rightproid);
        }

        String leftnum = entity.getLeftnum();
        if (leftnum != null) {
            // Leftnum goes to index 6, its ordinal 5 plus one, bound as a string even when it
            // holds digits.
            stmt.bindString(6, leftnum);
        }

        String rightnum = entity.getRightnum();
        if (rightnum != null) {
            stmt.bindString(7, rightnum);
        }

        String leftlogic = entity.getLeftlogic();
        if (leftlogic != null) {
            stmt.bindString(8, leftlogic);
        }

        String rightlogic = entity.getRightlogic();
        if (rightlogic != null) {
            stmt.bindString(9, rightlogic);
        }

        String iszp = entity.getIszp();
        if (iszp != null) {
            // Iszp at index 10 is the last of the ten columns, matching ordinal 9.
            stmt.bindString(10, iszp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaiZengGoods entity) {
        // This overload binds the same values at the same indexes for the Android statement type.
        // The two must stay in step, or rows would differ by statement type.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String ruleid = entity.getRuleid();
        if (ruleid != null) {
            stmt.bindString(3, ruleid);
        }

        String leftproid = entity.getLeftproid();
        if (leftproid != null) {
            stmt.bindString(4, leftproid);
        }

        String rightproid = entity.getRightproid();
        if (rightproid != null) {
            stmt.bindString(5, rightproid);
        }

        String leftnum = entity.getLeftnum();
        if (leftnum != null) {
            stmt.bindString(6, leftnum);
        }

        String rightnum = entity.getRightnum();
        if (rightnum != null) {
            stmt.bindString(7, rightnum);
        }

        String leftlogic = entity.getLeftlogic();
        if (leftlogic != null) {
            stmt.bindString(8, leftlogic);
        }

        String rightlogic = entity.getRightlogic();
        if (rightlogic != null) {
            stmt.bindString(9, rightlogic);
        }

        String iszp = entity.getIszp();
        if (iszp != null) {
            stmt.bindString(10, iszp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0. A NULL _id gives a null key instead of the 0 that getLong
        // alone would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MaiZengGoods readEntity(Cursor cursor, int offset) {
        // Builds a new object through the ten-argument constructor in column order. With offset 0,
        // for example, column 5 becomes leftnum and column 9 becomes iszp, and any NULL column
        // becomes null.
        MaiZengGoods entity = new MaiZengGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ruleid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // leftproid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rightproid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // leftnum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rightnum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leftlogic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rightlogic
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // iszp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaiZengGoods entity, int offset) {
        // Refreshes an existing object in place, setting all ten fields, so a NULL column clears
        // the matching field instead of leaving its old value.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRuleid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLeftproid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRightproid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLeftnum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRightnum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeftlogic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRightlogic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIszp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MaiZengGoods entity, long rowId) {
        // For example, an entity inserted with a null Sid that receives row id 8 gets Sid 8, and 8
        // is returned as its key.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MaiZengGoods entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaiZengGoods entity) {
        // hasKey dereferences entity directly, so unlike getKey it must be given a non-null
        // entity.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write back into entities, such as setting Sid after an
        // insert.
        return true;
    }
    
}
