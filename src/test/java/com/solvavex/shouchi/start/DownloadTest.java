package com.solvavex.shouchi.start;

import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.greendao.BarcodeDao;
import com.solvavex.shouchi.greendao.DaoSession;
import com.solvavex.shouchi.greendao.GoodsDao;
import com.solvavex.shouchi.greendao.PDGoodsDao;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.PDGoods;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.ui.main.ckgl.lxpd.PDActivity;
import com.solvavex.shouchi.util.App;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Db;
import standin.Json;
import standin.Store;

/** Data download: menu 700106 (DownUtil) and the one the home starts by itself (DownUtil, or BFCSHDownUtil the same day). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends StartTestBase {

    private static DaoSession dao() {
        return App.getInstance().getDaoSession();
    }

    /** sy01 at 城东便利店: the menu's download fills every local table again from the back-end's data. */
    @Test
    public void menuDownloadFillsTheLocalTables() throws Exception {
        MainActivity main = HomeTest.home(TestSupport.login());
        for (AbstractDao<?, ?> d : dao().getAllDaos()) {
            if (d != dao().getQXMenuModelDao() && d != dao().getMenuFLModelDao()) d.deleteAll(); // the menu needs its permission
        }
        SPHelper.getInstance().putString("WSCL", "");

        HomeTest.open(main, "700106");
        waitDownload();
        dao().clear();
        assertEquals("2", SPHelper.getInstance().getString("WSCL"));
        assertEquals("FFWWWWWEEEEEC", SPHelper.getInstance().getString("POS_DZC"));
        assertEquals("示例商贸", dao().getPrintInfoDao().loadAll().get(0).getTop());
        File qr = new File(App.getInstance().getFilesDir(), "print/print_image.png"); // the receipt's QR image, fetched by Glide
        waitFor(qr::exists);
        assertEquals(8, dao().getPayTypeDao().count());
        assertEquals(8, dao().getQXMenuModelDao().count());
        assertEquals(9, dao().getMenusDao().count());
        assertEquals(17, dao().getGoodsDao().count());
        assertEquals(2.2, goods("3").getLsj(), 0.001); // the store's own price
        assertEquals(19, dao().getBarcodeDao().count());
        // 满减/满折, 特价, 折扣, 分类折扣, 第n件, 买赠, 量贩折扣, 量贩特价, 组合特价/折扣, 组合促销, 组合满赠
        assertEquals(2, dao().getMJMZPromotionDao().count());
        assertEquals(3, dao().getMJMZPriceDao().count());
        assertEquals(8, dao().getPromotionDao().count()); // 7 kinds, the store's own 特价, not the ended one
        assertEquals(3, dao().getPromotionGoodsDao().count());
        assertEquals(1, dao().getPromotionDetailInfoDao().count());
        assertEquals(1, dao().getNNPromotionGoodsDao().count());
        assertEquals(2, dao().getMaiZengGoodsDao().count());
        assertEquals(1, dao().getLFZKGoodsDao().count());
        assertEquals(1, dao().getLFTJGoodsDao().count());
        assertEquals(3, dao().getGroupPromotionDao().count());
        assertEquals(1, dao().getZHCXPromotionDao().count());
        assertEquals(2, dao().getZHCXGoodsDao().count());
    }

    /** A second home the same day downloads only the goods changed since the last download. */
    @Test
    public void sameDayDownloadFetchesOnlyChangedGoods() {
        MainActivity first = HomeTest.home(TestSupport.login());
        SPHelper.getInstance().putString("download_time", "2024-06-01 00:00:00");
        Db db = backend.store().tenant("1");
        db.updateById("base_goods", "4", g -> {
            g.addProperty("name", "农夫山泉1.5L新装");
            g.addProperty("updatetime", Store.now());
        });
        db.insert("base_goodsbarcode", Json.obj("goodsid", "4", "barcode", "6920000009999", "updatetime", Store.now()));
        dao().getGoodsDao().deleteByKey(goods("1").getSid());

        Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        waitDownload();
        dao().clear();
        assertEquals("农夫山泉1.5L新装", goods("4").getName());
        assertNull(goods("1")); // unchanged goods are not fetched again
        assertEquals(16, dao().getGoodsDao().count());
        assertEquals("4", dao().getBarcodeDao().queryBuilder().where(BarcodeDao.Properties.Barcode.eq("6920000009999"))
                .unique().getGoodsid());
    }

    /** With the back-end gone, the download stops at its first step and says so. */
    @Test
    public void downloadWithoutTheBackEndFails() throws Exception {
        MainActivity main = HomeTest.home(TestSupport.login());
        TestSupport.stopBackend();
        HomeTest.open(main, "700106");
        waitDownload();
        assertEquals("下载基本信息失败", toast());
    }

    /** 离线盘点 (700504): its own goods and barcodes download in full, then as changes (更新商品数据 → 部分更新). */
    @Test
    public void stockCountGoodsDownloadInFullThenChanges() {
        TestSupport.login();
        PDActivity pd = start(PDActivity.class);
        waitFor(() -> !SPHelper.getInstance().getString("PDDOWNTIME").isEmpty());
        assertEquals(17, dao().getPDGoodsDao().count());
        assertEquals(19, dao().getPDBarcodeDao().count());
        assertEquals(2.2, pdGoods("3").getLsj(), 0.001);

        SPHelper.getInstance().putString("PDDOWNTIME", "2024-06-01 00:00:00");
        backend.store().tenant("1").updateById("base_goods", "5", g -> {
            g.addProperty("name", "蓝月亮洗衣液2kg装");
            g.addProperty("updatetime", Store.now());
        });
        dao().getPDGoodsDao().delete(pdGoods("1"));
        clickRow((RecyclerView) pd.findViewById(R.id.bottomrl), 3); // 更新商品数据
        clickDialog(R.id.bufen_up);
        waitFor(() -> !SPHelper.getInstance().getString("PDDOWNTIME").startsWith("2024"));
        dao().clear();
        assertEquals("蓝月亮洗衣液2kg装", pdGoods("5").getName());
        assertNull(pdGoods("1")); // only the changed goods came
        assertEquals(16, dao().getPDGoodsDao().count());
        assertEquals(19, dao().getPDBarcodeDao().count());
    }

    private static PDGoods pdGoods(String id) {
        return dao().getPDGoodsDao().queryBuilder().where(PDGoodsDao.Properties.Id.eq(id)).unique();
    }

    private static Goods goods(String id) {
        return dao().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(id)).unique();
    }
}
