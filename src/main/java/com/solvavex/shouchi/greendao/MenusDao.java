/*
 * Maps Menus objects to rows of the SQLite table MENUS through greenDAO's AbstractDao, which calls
 * these methods for schema setup, inserts, updates and loads. The ten columns keep the order of
 * the Properties ordinals. bindValues writes them to statement parameters at ordinal plus one, and
 * readKey and readEntity read them at a cursor offset plus the ordinal. Sid is the row id, filled
 * in by updateKeyAfterInsert after an insert. open is the one primitive field and is kept as a NOT
 * NULL integer flag.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.Menus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MENUS".
*/
public class MenusDao extends AbstractDao<Menus, Long> {

    public static final String TABLENAME = "MENUS";

    /**
     * Properties of entity Menus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Sid is the only key and lives in the _id column; every other property is a nullable
         * string except open.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Num = new Property(3, String.class, "num", false, "NUM");
        public final static Property Sort = new Property(4, String.class, "sort", false, "SORT");
        public final static Property Level = new Property(5, String.class, "level", false, "LEVEL");
        public final static Property Upnum = new Property(6, String.class, "upnum", false, "UPNUM");
        public final static Property Lastflag = new Property(7, String.class, "lastflag", false, "LASTFLAG");
        public final static Property Dzc = new Property(8, String.class, "dzc", false, "DZC");
        /**
         * boolean.class marks a primitive field, so the column is declared NOT NULL and is always
         * bound.
         */
        public final static Property Open = new Property(9, boolean.class, "open", false, "OPEN");
    }


    public MenusDao(DaoConfig config) {
        super(config);
    }
    
    public MenusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists raises an SQL error. A NULL _id on insert makes SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"MENUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"NUM\" TEXT," + // 3: num
                "\"SORT\" TEXT," + // 4: sort
                "\"LEVEL\" TEXT," + // 5: level
                "\"UPNUM\" TEXT," + // 6: upnum
                "\"LASTFLAG\" TEXT," + // 7: lastflag
                "\"DZC\" TEXT," + // 8: dzc
                "\"OPEN\" INTEGER NOT NULL );"); // 9: open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Menus entity) {
        // Nullable fields are bound only when set, so clearing first makes each skipped parameter
        // NULL instead of a value left from the last entity bound to a reused statement.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            // A null Sid is left unbound, so the insert gets a database-generated key.
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(5, sort);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }

        String upnum = entity.getUpnum();
        if (upnum != null) {
            stmt.bindString(7, upnum);
        }

        String lastflag = entity.getLastflag();
        if (lastflag != null) {
            stmt.bindString(8, lastflag);
        }

        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(9, dzc);
        }

        // open is stored as 1 for true and 0 for false. It is bound even when other fields are
        // null, since OPEN is NOT NULL.
        stmt.bindLong(10, entity.getOpen() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Menus entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. The base class
        // picks which one to call, so both must bind the same indexes in the same way.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(5, sort);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }

        String upnum = entity.getUpnum();
        if (upnum != null) {
            stmt.bindString(7, upnum);
        }

        String lastflag = entity.getLastflag();
        if (lastflag != null) {
            stmt.bindString(8, lastflag);
        }

        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(9, dzc);
        }

        stmt.bindLong(10, entity.getOpen() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Menus readEntity(Cursor cursor, int offset) {
        // Column offset+9 holds the flag. getShort(...) != 0 turns 1 into true and 0 into false,
        // and any other nonzero value, such as 2, also reads as true.
        Menus entity = new Menus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sort
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // upnum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastflag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dzc
            cursor.getShort(offset + 9) != 0 // open
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Menus entity, int offset) {
        // Overwrites every field of an existing object, including open, using the same offset
        // layout as the constructor form.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpnum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastflag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDzc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOpen(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Menus entity, long rowId) {
        // Copies the generated row id into the entity so it counts as stored for hasKey and later
        // updates.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Menus entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Menus entity) {
        // Reads entity directly, so a null entity is not allowed here, unlike in getKey.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
