/*
 * Maps MenuFLModel objects to rows of the SQLite table MENU_FLMODEL through greenDAO's
 * AbstractDao, which calls the methods here. createTable and dropTable manage the schema. On
 * insert, the base class fills a statement with a bindValues overload, then calls
 * updateKeyAfterInsert to copy the generated row id into Sid. On load, readKey and the readEntity
 * methods turn cursor columns back into fields. Every method relies on one column order (Sid,
 * code, cname, level, upcode) fixed by the Properties ordinals, so adding or moving a column means
 * changing all of them together.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.MenuFLModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MENU_FLMODEL".
*/
public class MenuFLModelDao extends AbstractDao<MenuFLModel, Long> {

    /**
     * The CREATE and DROP statements below spell this name as a literal, so a rename has to change
     * all three.
     */
    public static final String TABLENAME = "MENU_FLMODEL";

    /**
     * Properties of entity MenuFLModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, key flag and column name. The ordinal
         * is both the column's position in the table and its offset in a cursor row, and Sid,
         * stored in _id, is the only key.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Cname = new Property(2, String.class, "cname", false, "CNAME");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
        public final static Property Upcode = new Property(4, String.class, "upcode", false, "UPCODE");
    }


    public MenuFLModelDao(DaoConfig config) {
        super(config);
    }
    
    public MenuFLModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, inserting NULL there makes SQLite assign a new id that is not reused
        // after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_FLMODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"CODE\" TEXT," + // 1: code
                "\"CNAME\" TEXT," + // 2: cname
                "\"LEVEL\" TEXT," + // 3: level
                "\"UPCODE\" TEXT);"); // 4: upcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_FLMODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuFLModel entity) {
        // Fields are bound only when non-null, so clearing first is what stores a null field as
        // NULL on a reused statement instead of keeping the previous entity's value. Each bind
        // index is the Property ordinal plus one, since SQLite parameters start at 1.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String cname = entity.getCname();
        if (cname != null) {
            stmt.bindString(3, cname);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }

        String upcode = entity.getUpcode();
        if (upcode != null) {
            stmt.bindString(5, upcode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuFLModel entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String cname = entity.getCname();
        if (cname != null) {
            stmt.bindString(3, cname);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }

        String upcode = entity.getUpcode();
        if (upcode != null) {
            stmt.bindString(5, upcode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MenuFLModel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 2 the code field comes
        // from cursor column 3. The isNull checks turn SQL NULL into null.
        MenuFLModel entity = new MenuFLModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // upcode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MenuFLModel entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MenuFLModel entity, long rowId) {
        // After an insert, rowId is the id SQLite assigned. Storing it in Sid makes hasKey true,
        // so a later save updates this row instead of inserting a copy.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MenuFLModel entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MenuFLModel entity) {
        // Unlike getKey, there is no null check here, so callers must pass a non-null entity.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
