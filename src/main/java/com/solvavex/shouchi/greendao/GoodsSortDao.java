/*
 * Maps GoodsSort objects, each holding three nullable text values, to and from the GOODS_SORT
 * table through greenDAO. The table has no primary key and no index, and the DAO's key type is
 * Void, so every key method reports that there is no key and identical rows may be stored more
 * than once. Binding and reading follow the same column order as Properties and the CREATE TABLE
 * statement.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.GoodsSort;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS_SORT".
*/
public class GoodsSortDao extends AbstractDao<GoodsSort, Void> {

    public static final String TABLENAME = "GOODS_SORT";

    /**
     * Properties of entity GoodsSort.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property is flagged as primary key, which is why the DAO is keyed by Void.
         */
        public final static Property Menusid = new Property(0, String.class, "menusid", false, "MENUSID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Sort = new Property(2, String.class, "sort", false, "SORT");
    }


    public GoodsSortDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsSortDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // All three columns are plain nullable TEXT with no constraints, so any combination of
        // values, including all NULL, is accepted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_SORT\" (" +
                "\"MENUSID\" TEXT," + // 0: menusid
                "\"ID\" TEXT," + // 1: id
                "\"SORT\" TEXT);"); // 2: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_SORT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsSort entity) {
        // Bind index is ordinal plus one, for example sort with ordinal 2 goes to parameter 3.
        // Nulls are skipped, so clearBindings leaves them as SQL NULL.
        stmt.clearBindings();
 
        String menusid = entity.getMenusid();
        if (menusid != null) {
            stmt.bindString(1, menusid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(3, sort);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsSort entity) {
        stmt.clearBindings();
 
        String menusid = entity.getMenusid();
        if (menusid != null) {
            stmt.bindString(1, menusid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(3, sort);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this always yields null whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GoodsSort readEntity(Cursor cursor, int offset) {
        // Reads the three columns starting at offset in Properties order, turning NULL into null.
        GoodsSort entity = new GoodsSort(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // menusid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsSort entity, int offset) {
        entity.setMenusid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GoodsSort entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GoodsSort entity) {
        // Always null, since GoodsSort has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GoodsSort entity) {
        // Always false, so no GoodsSort is ever seen as already having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
