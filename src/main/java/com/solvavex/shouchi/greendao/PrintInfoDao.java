/*
 * Maps PrintInfo objects to the PRINT_INFO table for the greenDAO base class, which calls
 * bindValues to write a row, readKey and readEntity to read one, and updateKeyAfterInsert to hand
 * back the generated id. All seven non-key fields are nullable Strings stored as TEXT, so each is
 * bound only when set and read as null when its column is NULL. Properties ordinals, createTable
 * columns, bind indices and cursor offsets share the order Sid, top, b1 to b4, imageString,
 * imageUrl.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PrintInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRINT_INFO".
*/
public class PrintInfoDao extends AbstractDao<PrintInfo, Long> {

    /**
     * Must stay equal to the table name spelled out in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "PRINT_INFO";

    /**
     * Properties of entity PrintInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Top = new Property(1, String.class, "top", false, "TOP");
        public final static Property B1 = new Property(2, String.class, "b1", false, "B1");
        public final static Property B2 = new Property(3, String.class, "b2", false, "B2");
        public final static Property B3 = new Property(4, String.class, "b3", false, "B3");
        public final static Property B4 = new Property(5, String.class, "b4", false, "B4");
        /**
         * Column names are the field names in upper case with underscores between words, so
         * imageString becomes IMAGE_STRING and imageUrl becomes IMAGE_URL; queries built from
         * these Property objects use those column names.
         */
        public final static Property ImageString = new Property(6, String.class, "imageString", false, "IMAGE_STRING");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
    }


    public PrintInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PrintInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses whether CREATE TABLE tolerates an existing PRINT_INFO table; with ifNotExists
        // false, the statement fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"TOP\" TEXT," + // 1: top
                "\"B1\" TEXT," + // 2: b1
                "\"B2\" TEXT," + // 3: b2
                "\"B3\" TEXT," + // 4: b3
                "\"B4\" TEXT," + // 5: b4
                "\"IMAGE_STRING\" TEXT," + // 6: imageString
                "\"IMAGE_URL\" TEXT);"); // 7: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when PRINT_INFO is missing; either way, all
        // stored rows go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintInfo entity) {
        // Each parameter index is the ordinal plus one, e.g. b1 (2) binds to 3 and imageUrl (7) to
        // 8. Clearing first keeps a reused statement from carrying the previous entity's values
        // into the fields skipped below as null.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        // Left unbound when null, so that SQLite assigns the row id on insert.
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(2, top);
        }

        String b1 = entity.getB1();
        if (b1 != null) {
            stmt.bindString(3, b1);
        }

        String b2 = entity.getB2();
        if (b2 != null) {
            stmt.bindString(4, b2);
        }

        String b3 = entity.getB3();
        if (b3 != null) {
            stmt.bindString(5, b3);
        }

        String b4 = entity.getB4();
        if (b4 != null) {
            stmt.bindString(6, b4);
        }

        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(7, imageString);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintInfo entity) {
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(2, top);
        }

        String b1 = entity.getB1();
        if (b1 != null) {
            stmt.bindString(3, b1);
        }

        String b2 = entity.getB2();
        if (b2 != null) {
            stmt.bindString(4, b2);
        }

        String b3 = entity.getB3();
        if (b3 != null) {
            stmt.bindString(5, b3);
        }

        String b4 = entity.getB4();
        if (b4 != null) {
            stmt.bindString(6, b4);
        }

        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(7, imageString);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked so that a NULL key yields null instead of the value getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrintInfo readEntity(Cursor cursor, int offset) {
        // Reads eight consecutive columns starting at offset; with offset 0, imageUrl is column 7,
        // and with offset 4 it is column 11.
        PrintInfo entity = new PrintInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // top
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // b1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // b2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // b3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // b4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageString
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // imageUrl
        );
        return entity;
    }
     
    /**
     * Refills an existing object in place instead of allocating one; every field is overwritten,
     * including with null for NULL columns.
     */
    @Override
    public void readEntity(Cursor cursor, PrintInfo entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTop(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setB1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setB2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setB3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setB4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrintInfo entity, long rowId) {
        // Copies the database-assigned rowId into Sid, so the object now reports hasKey true.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrintInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrintInfo entity) {
        // Needs a non-null entity; false means Sid has not been set, e.g. before the first insert.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
