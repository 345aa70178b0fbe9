/*
 * Stores ZHCXInfo objects in the seven-column "ZHCXINFO" table through greenDAO's AbstractDao with
 * a Void key, so rows carry no primary key. Property ordinals 0 to 6 fix the column order used by
 * createTable, the bind slots 1 to 7 and the cursor columns offset through offset+6; a change to
 * one must be mirrored in the others. The two bindValues overloads write the same slots, and the
 * two readEntity methods read the same columns.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.ZHCXInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ZHCXINFO".
*/
public class ZHCXInfoDao extends AbstractDao<ZHCXInfo, Void> {

    /**
     * The SQL in createTable and dropTable spells this name out again instead of using the
     * constant, so it must be kept in step with those literals.
     */
    public static final String TABLENAME = "ZHCXINFO";

    /**
     * Properties of entity ZHCXInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 here double as the column offsets in readEntity; every property is a
         * String and none is flagged as a primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property Pname = new Property(2, String.class, "pname", false, "PNAME");
        public final static Property Original_price = new Property(3, String.class, "original_price", false, "ORIGINAL_PRICE");
        public final static Property Promotion_price = new Property(4, String.class, "promotion_price", false, "PROMOTION_PRICE");
        public final static Property Prolimit = new Property(5, String.class, "prolimit", false, "PROLIMIT");
        public final static Property Sup_ratio = new Property(6, String.class, "sup_ratio", false, "SUP_RATIO");
    }


    public ZHCXInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session and the config to AbstractDao; nothing else is set up here.
     */
    public ZHCXInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Decides whether an existing table turns the create into a no-op (true) or an SQL error
        // (false).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All seven columns are TEXT, so ordering or comparing original_price or promotion_price
        // in SQL compares strings, e.g. '10' sorts before '9'. The table has no key and no NOT
        // NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ZHCXINFO\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"MID\" TEXT," + // 1: mid
                "\"PNAME\" TEXT," + // 2: pname
                "\"ORIGINAL_PRICE\" TEXT," + // 3: original_price
                "\"PROMOTION_PRICE\" TEXT," + // 4: promotion_price
                "\"PROLIMIT\" TEXT," + // 5: prolimit
                "\"SUP_RATIO\" TEXT);"); // 6: sup_ratio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // As in createTable, IF EXISTS is added only when the flag is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZHCXINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZHCXInfo entity) {
        // Resets every slot so that a null field, which is skipped below, binds as NULL instead of
        // a value left over from the last entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }

        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }

        String original_price = entity.getOriginal_price();
        if (original_price != null) {
            stmt.bindString(4, original_price);
        }

        String promotion_price = entity.getPromotion_price();
        if (promotion_price != null) {
            stmt.bindString(5, promotion_price);
        }

        String prolimit = entity.getProlimit();
        if (prolimit != null) {
            stmt.bindString(6, prolimit);
        }

        // sup_ratio, ordinal 6, goes to slot 7, the last of the seven parameters.
        String sup_ratio = entity.getSup_ratio();
        if (sup_ratio != null) {
            stmt.bindString(7, sup_ratio);
        }
    }

    /**
     * Does the same as the DatabaseStatement version but on the raw Android statement; keep both
     * in the same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZHCXInfo entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }

        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }

        String original_price = entity.getOriginal_price();
        if (original_price != null) {
            stmt.bindString(4, original_price);
        }

        String promotion_price = entity.getPromotion_price();
        if (promotion_price != null) {
            stmt.bindString(5, promotion_price);
        }

        String prolimit = entity.getProlimit();
        if (prolimit != null) {
            stmt.bindString(6, prolimit);
        }

        String sup_ratio = entity.getSup_ratio();
        if (sup_ratio != null) {
            stmt.bindString(7, sup_ratio);
        }
    }

    /**
     * Returns null whatever the cursor holds, because there is no key column.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads seven consecutive columns starting at offset, e.g. offset 0 gives id from column 0 and
     * sup_ratio from column 6; a NULL column stays null.
     */
    @Override
    public ZHCXInfo readEntity(Cursor cursor, int offset) {
        ZHCXInfo entity = new ZHCXInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // original_price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // promotion_price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // prolimit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // sup_ratio
        );
        return entity;
    }
     
    /**
     * Overwrites all seven fields of the given entity, nulls included, so no earlier value
     * survives a reload.
     */
    @Override
    public void readEntity(Cursor cursor, ZHCXInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginal_price(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPromotion_price(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProlimit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSup_ratio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * rowId is ignored because the entity has nowhere to hold a key.
     */
    @Override
    protected final Void updateKeyAfterInsert(ZHCXInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ZHCXInfo entity) {
        return null;
    }

    /**
     * Always false, matching getKey's null: no entity is treated as having an identity.
     */
    @Override
    public boolean hasKey(ZHCXInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
