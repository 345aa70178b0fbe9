/*
 * Ties the schema together. Static methods create or drop every table through each DAO's
 * createTable and dropTable, the constructor registers every DAO class with greenDAO, and
 * newSession hands the resulting config map to a DaoSession. OpenHelper plugs createAllTables into
 * SQLite's open helper, so a new database file gets its tables on first open. The three lists name
 * the same 35 DAOs in the same order, and a new entity must be added to all three.
 */
package com.solvavex.shouchi.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This number is passed both to AbstractDaoMaster and to DatabaseOpenHelper. Raising it makes
     * SQLite run the helper's upgrade path on existing databases, and OpenHelper below defines
     * only onCreate.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists is passed through to every table. With true, existing tables are left alone
        // and only missing ones are created, which suits adding a table to a database that already
        // has data.
        GroupPromotionDao.createTable(db, ifNotExists);
        QXMenuModelDao.createTable(db, ifNotExists);
        PayOrdersDao.createTable(db, ifNotExists);
        GroupPromotionGoodsDao.createTable(db, ifNotExists);
        PDGoodsDao.createTable(db, ifNotExists);
        PDSaveGoodsDao.createTable(db, ifNotExists);
        MaiZengGoodsDao.createTable(db, ifNotExists);
        MenusDao.createTable(db, ifNotExists);
        LSDetailsDao.createTable(db, ifNotExists);
        GoodsDao.createTable(db, ifNotExists);
        GoodsSortDao.createTable(db, ifNotExists);
        PromotionDetailInfoDao.createTable(db, ifNotExists);
        PayTypeDao.createTable(db, ifNotExists);
        ZHCXPromotionDao.createTable(db, ifNotExists);
        MJMZInfoDao.createTable(db, ifNotExists);
        PromotionDao.createTable(db, ifNotExists);
        PDBarcodeDao.createTable(db, ifNotExists);
        DetailsDao.createTable(db, ifNotExists);
        LFTJGoodsDao.createTable(db, ifNotExists);
        BarcodeDao.createTable(db, ifNotExists);
        MJMZPriceDao.createTable(db, ifNotExists);
        MJMZPromotionDao.createTable(db, ifNotExists);
        GroupPromotionInfoDao.createTable(db, ifNotExists);
        MenuFLModelDao.createTable(db, ifNotExists);
        OrdersDao.createTable(db, ifNotExists);
        LSMemberDao.createTable(db, ifNotExists);
        PromotionGoodsDao.createTable(db, ifNotExists);
        ZHCXInfoDao.createTable(db, ifNotExists);
        ZHCXGoodsDao.createTable(db, ifNotExists);
        CYGoodsIDDao.createTable(db, ifNotExists);
        PrintGoodsDao.createTable(db, ifNotExists);
        LFZKGoodsDao.createTable(db, ifNotExists);
        NNPromotionGoodsDao.createTable(db, ifNotExists);
        LogInfoDao.createTable(db, ifNotExists);
        PrintInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, the first missing table throws and stops the sequence, leaving any
        // later tables in place. With true, every table that exists is dropped.
        GroupPromotionDao.dropTable(db, ifExists);
        QXMenuModelDao.dropTable(db, ifExists);
        PayOrdersDao.dropTable(db, ifExists);
        GroupPromotionGoodsDao.dropTable(db, ifExists);
        PDGoodsDao.dropTable(db, ifExists);
        PDSaveGoodsDao.dropTable(db, ifExists);
        MaiZengGoodsDao.dropTable(db, ifExists);
        MenusDao.dropTable(db, ifExists);
        LSDetailsDao.dropTable(db, ifExists);
        GoodsDao.dropTable(db, ifExists);
        GoodsSortDao.dropTable(db, ifExists);
        PromotionDetailInfoDao.dropTable(db, ifExists);
        PayTypeDao.dropTable(db, ifExists);
        ZHCXPromotionDao.dropTable(db, ifExists);
        MJMZInfoDao.dropTable(db, ifExists);
        PromotionDao.dropTable(db, ifExists);
        PDBarcodeDao.dropTable(db, ifExists);
        DetailsDao.dropTable(db, ifExists);
        LFTJGoodsDao.dropTable(db, ifExists);
        BarcodeDao.dropTable(db, ifExists);
        MJMZPriceDao.dropTable(db, ifExists);
        MJMZPromotionDao.dropTable(db, ifExists);
        GroupPromotionInfoDao.dropTable(db, ifExists);
        MenuFLModelDao.dropTable(db, ifExists);
        OrdersDao.dropTable(db, ifExists);
        LSMemberDao.dropTable(db, ifExists);
        PromotionGoodsDao.dropTable(db, ifExists);
        ZHCXInfoDao.dropTable(db, ifExists);
        ZHCXGoodsDao.dropTable(db, ifExists);
        CYGoodsIDDao.dropTable(db, ifExists);
        PrintGoodsDao.dropTable(db, ifExists);
        LFZKGoodsDao.dropTable(db, ifExists);
        NNPromotionGoodsDao.dropTable(db, ifExists);
        LogInfoDao.dropTable(db, ifExists);
        PrintInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLite database in greenDAO's StandardDatabase, so both constructors go
        // through the Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig for that DAO into daoConfigMap. A DAO left out
        // here has no entry in that map, and the map is all that newSession passes on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(GroupPromotionDao.class);
        registerDaoClass(QXMenuModelDao.class);
        registerDaoClass(PayOrdersDao.class);
        registerDaoClass(GroupPromotionGoodsDao.class);
        registerDaoClass(PDGoodsDao.class);
        registerDaoClass(PDSaveGoodsDao.class);
        registerDaoClass(MaiZengGoodsDao.class);
        registerDaoClass(MenusDao.class);
        registerDaoClass(LSDetailsDao.class);
        registerDaoClass(GoodsDao.class);
        registerDaoClass(GoodsSortDao.class);
        registerDaoClass(PromotionDetailInfoDao.class);
        registerDaoClass(PayTypeDao.class);
        registerDaoClass(ZHCXPromotionDao.class);
        registerDaoClass(MJMZInfoDao.class);
        registerDaoClass(PromotionDao.class);
        registerDaoClass(PDBarcodeDao.class);
        registerDaoClass(DetailsDao.class);
        registerDaoClass(LFTJGoodsDao.class);
        registerDaoClass(BarcodeDao.class);
        registerDaoClass(MJMZPriceDao.class);
        registerDaoClass(MJMZPromotionDao.class);
        registerDaoClass(GroupPromotionInfoDao.class);
        registerDaoClass(MenuFLModelDao.class);
        registerDaoClass(OrdersDao.class);
        registerDaoClass(LSMemberDao.class);
        registerDaoClass(PromotionGoodsDao.class);
        registerDaoClass(ZHCXInfoDao.class);
        registerDaoClass(ZHCXGoodsDao.class);
        registerDaoClass(CYGoodsIDDao.class);
        registerDaoClass(PrintGoodsDao.class);
        registerDaoClass(LFZKGoodsDao.class);
        registerDaoClass(NNPromotionGoodsDao.class);
        registerDaoClass(LogInfoDao.class);
        registerDaoClass(PrintInfoDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope keeps one object per key within the session, so loading the
        // same Sid twice returns the same instance until the session cache is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope; for example, None loads fresh objects on every query.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors tie the database file's version to SCHEMA_VERSION.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The argument is false because onCreate runs for a newly created database with no
            // tables yet. If a table already existed, the plain CREATE TABLE would throw.
            createAllTables(db, false);
        }
    }

}
