/*
 * Opens the greenDAO database and, on a schema version change, rebuilds the tables while carrying
 * their rows across. The constructor only passes through to DaoMaster.OpenHelper, which creates
 * all tables for a new database. onUpgrade gives MigrationHelper a listener whose two callbacks
 * delegate to DaoMaster's generated drop-all and create-all methods. It also passes the DAO
 * classes whose tables are to be migrated.
 */
package com.solvavex.shouchi.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.solvavex.shouchi.greendao.BarcodeDao;
import com.solvavex.shouchi.greendao.DaoMaster;
import com.solvavex.shouchi.greendao.DetailsDao;
import com.solvavex.shouchi.greendao.GoodsDao;
import com.solvavex.shouchi.greendao.GoodsSortDao;
import com.solvavex.shouchi.greendao.GroupPromotionDao;
import com.solvavex.shouchi.greendao.GroupPromotionGoodsDao;
import com.solvavex.shouchi.greendao.GroupPromotionInfoDao;
import com.solvavex.shouchi.greendao.LFTJGoodsDao;
import com.solvavex.shouchi.greendao.LFZKGoodsDao;
import com.solvavex.shouchi.greendao.LSDetailsDao;
import com.solvavex.shouchi.greendao.LSMemberDao;
import com.solvavex.shouchi.greendao.LogInfoDao;
import com.solvavex.shouchi.greendao.MJMZInfoDao;
import com.solvavex.shouchi.greendao.MJMZPriceDao;
import com.solvavex.shouchi.greendao.MJMZPromotionDao;
import com.solvavex.shouchi.greendao.MaiZengGoodsDao;
import com.solvavex.shouchi.greendao.MenuFLModelDao;
import com.solvavex.shouchi.greendao.MenusDao;
import com.solvavex.shouchi.greendao.NNPromotionGoodsDao;
import com.solvavex.shouchi.greendao.OrdersDao;
import com.solvavex.shouchi.greendao.PDBarcodeDao;
import com.solvavex.shouchi.greendao.PDGoodsDao;
import com.solvavex.shouchi.greendao.PDSaveGoodsDao;
import com.solvavex.shouchi.greendao.PayOrdersDao;
import com.solvavex.shouchi.greendao.PayTypeDao;
import com.solvavex.shouchi.greendao.PrintGoodsDao;
import com.solvavex.shouchi.greendao.PrintInfoDao;
import com.solvavex.shouchi.greendao.PromotionDao;
import com.solvavex.shouchi.greendao.PromotionDetailInfoDao;
import com.solvavex.shouchi.greendao.PromotionGoodsDao;
import com.solvavex.shouchi.greendao.QXMenuModelDao;
import com.solvavex.shouchi.greendao.ZHCXGoodsDao;
import com.solvavex.shouchi.greendao.ZHCXInfoDao;
import com.solvavex.shouchi.greendao.ZHCXPromotionDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * name is the database file name; factory may be null to use the default cursors.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not inspected: every upgrade runs the same full migration,
        // copying each listed table's rows aside, rebuilding the schema through the listener, then
        // restoring the saved rows.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // Called after the old tables are dropped to recreate the current schema before
                // saved rows are restored; ifNotExists is passed straight through.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Drops every table generated into DaoMaster; ifExists is passed straight through.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BarcodeDao.class, DetailsDao.class, GoodsDao.class, GoodsSortDao.class,
                LogInfoDao.class, LSDetailsDao.class, LSMemberDao.class, MenusDao.class,
                MJMZInfoDao.class, MJMZPriceDao.class, MJMZPromotionDao.class, NNPromotionGoodsDao.class,
                OrdersDao.class, PayOrdersDao.class, PrintInfoDao.class, PromotionDao.class,
                PromotionGoodsDao.class, PromotionDetailInfoDao.class, LFTJGoodsDao.class,
                LFZKGoodsDao.class, PayTypeDao.class, PrintGoodsDao.class, MenuFLModelDao.class,
                GroupPromotionDao.class, GroupPromotionGoodsDao.class, GroupPromotionInfoDao.class,
                QXMenuModelDao.class, MaiZengGoodsDao.class,
                ZHCXGoodsDao.class, ZHCXInfoDao.class, ZHCXPromotionDao.class,

                PDBarcodeDao.class,PDGoodsDao.class,PDSaveGoodsDao.class);
//注意：该数组中为所有的 Dao 类，且不能有遗漏，否则该表的数据会被清空
    }
}
