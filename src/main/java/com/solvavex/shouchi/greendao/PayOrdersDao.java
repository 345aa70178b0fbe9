/*
 * Maps PayOrders objects to the PAY_ORDERS table through greenDAO's AbstractDao. bindValues writes
 * fields into numbered statement slots, readEntity reads them back from cursor columns, and
 * SQLite's auto-incremented _id becomes Sid after insert. Unlike the text columns, amount and
 * zlAmount are primitive doubles stored in NOT NULL columns, so they are always bound and always
 * read without a null check.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.PayOrders;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAY_ORDERS".
*/
public class PayOrdersDao extends AbstractDao<PayOrders, Long> {

    public static final String TABLENAME = "PAY_ORDERS";

    /**
     * Properties of entity PayOrders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property No = new Property(1, String.class, "no", false, "NO");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * double.class rather than Double.class marks these two as primitive fields, matching the
         * NOT NULL REAL columns in createTable.
         */
        public final static Property Amount = new Property(4, double.class, "amount", false, "AMOUNT");
        public final static Property ZlAmount = new Property(5, double.class, "zlAmount", false, "ZL_AMOUNT");
        public final static Property Obj1 = new Property(6, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(7, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(8, String.class, "obj3", false, "OBJ3");
    }


    public PayOrdersDao(DaoConfig config) {
        super(config);
    }
    
    public PayOrdersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes repeated calls harmless; false makes the second call fail because
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AMOUNT and ZL_AMOUNT carry NOT NULL, so SQLite rejects any row without them; the bind
        // code never leaves their slots empty.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_ORDERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"NO\" TEXT," + // 1: no
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT," + // 3: type
                "\"AMOUNT\" REAL NOT NULL ," + // 4: amount
                "\"ZL_AMOUNT\" REAL NOT NULL ," + // 5: zlAmount
                "\"OBJ1\" TEXT," + // 6: obj1
                "\"OBJ2\" TEXT," + // 7: obj2
                "\"OBJ3\" TEXT);"); // 8: obj3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_ORDERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayOrders entity) {
        // Clearing matters for reused statements: null text fields are skipped, and without this
        // they would inherit the last entity's values.
        stmt.clearBindings();

        // A null Sid is not bound, so on insert SQLite fills _id itself.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        // Bound without a null check, matching the primitive double type in Properties; slot 5
        // holds ordinal 4 and slot 6 holds ordinal 5.
        stmt.bindDouble(5, entity.getAmount());

        stmt.bindDouble(6, entity.getZlAmount());

        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(7, obj1);
        }

        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(8, obj2);
        }

        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(9, obj3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayOrders entity) {
        // Same slots and order as the DatabaseStatement overload, for Android's SQLiteStatement;
        // change both together.
        stmt.clearBindings();

        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }

        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        stmt.bindDouble(5, entity.getAmount());

        stmt.bindDouble(6, entity.getZlAmount());

        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(7, obj1);
        }

        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(8, obj2);
        }

        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(9, obj3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, and the key sits there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayOrders readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order; with offset 0, amount is column 4 and obj3 is column 8.
        // Any change to the PayOrders constructor's parameter order must be mirrored here.
        PayOrders entity = new PayOrders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.getDouble(offset + 4), // amount
            cursor.getDouble(offset + 5), // zlAmount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // obj1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // obj2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // obj3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayOrders entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // amount and zlAmount are read straight with getDouble, since their NOT NULL columns never
        // hold NULL.
        entity.setAmount(cursor.getDouble(offset + 4));
        entity.setZlAmount(cursor.getDouble(offset + 5));
        entity.setObj1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setObj2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setObj3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayOrders entity, long rowId) {
        // rowId comes from the insert and equals _id because that column is an INTEGER PRIMARY
        // KEY; the entity keeps it as Sid.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayOrders entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayOrders entity) {
        // A PayOrders not yet inserted has a null Sid and so reports no key; the entity itself
        // must not be null.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets this DAO write into existing instances, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
    
}
