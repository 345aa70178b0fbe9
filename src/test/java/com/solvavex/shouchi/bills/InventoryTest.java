/*
 * Drives the inventory screens under Robolectric and checks the data reached through db(): the
 * stock query by text and through its search screen, audited loss and overflow bills, a line
 * keeping its price through a quantity edit, an adjustment bill and a single-goods count that set
 * stock, uncounted goods turned into a bill, and refusals of empty input. Screens are opened with
 * start() or next(), and each asynchronous result is waited for before it is read.
 */
package com.solvavex.shouchi.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cc.BHGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.kc.bs.SPBSActivity;
import com.solvavex.shouchi.ui.main.kc.bs.SPBSDetailActivity;
import com.solvavex.shouchi.ui.main.kc.dppd.DPPDActivity;
import com.solvavex.shouchi.ui.main.kc.kccx.KCCXActivity;
import com.solvavex.shouchi.ui.main.kc.kccx.KCCXSearchActivity;
import com.solvavex.shouchi.ui.main.kc.sspd.StorePDActivity;
import com.solvavex.shouchi.ui.main.kc.sspd.StorePDDetailActivity;
import com.solvavex.shouchi.ui.main.kc.wpspcx.WPGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** Inventory (menus 7003xx): stock query, loss and overflow, adjustment bills, single-goods count, goods not counted. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest extends BillsTestBase {

    /** The stock query for a text: its total, once the rows are in. */
    private String query(String text) {
        KCCXActivity kccx = start(KCCXActivity.class);
        TestSupport.type(kccx, R.id.et_search, text);
        TestSupport.click(kccx, R.id.iv_search_xz);
        TestSupport.waitFor(() -> ((ListView) kccx.findViewById(R.id.kc_list)).getAdapter().getCount() > 0);
        return text(kccx, R.id.tv_zkcsl);
    }

    /** A loss (103) or overflow (104) bill of one goods at store 1, audited. */
    private void lossOrOverflow(String type, String barcode, String sl) {
        // The "type" extra chooses between loss and overflow on one pair of screens. menu2 opens a
        // new bill, which is saved before it is audited.
        SPBSActivity list = start(SPBSActivity.class, "type", type);
        TestSupport.click(list, R.id.menu2);
        SPBSDetailActivity bill = next(list, SPBSDetailActivity.class);
        addGoods(bill, barcode, sl);
        save(bill);
        audit(bill);
    }

    @Test
    public void stockOfTwoGoodsIsQueried() {
        KCCXActivity kccx = start(KCCXActivity.class);
        TestSupport.type(kccx, R.id.et_search, "乐事薯片");
        TestSupport.click(kccx, R.id.iv_search_xz);
        ListView rows = kccx.findViewById(R.id.kc_list);
        // Two rows match "乐事薯片", and the total shown for them is 1170.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("1170", text(kccx, R.id.tv_zkcsl));
    }

    @Test
    public void searchScreenResultsShowInTheStockQuery() {
        KCCXActivity kccx = start(KCCXActivity.class);
        TestSupport.click(kccx, R.id.ll_search);
        // The search screen hands its criteria back to the running query screen instead of opening
        // another one, which assertSame checks.
        KCCXSearchActivity search = next(kccx, KCCXSearchActivity.class);
        TestSupport.type(search, R.id.mc, "乐事薯片");
        TestSupport.click(search, R.id.bt_search);
        assertSame(kccx, next(search, KCCXActivity.class));
        TestSupport.waitFor(() -> ((ListView) kccx.findViewById(R.id.kc_list)).getAdapter().getCount() == 2);
        assertEquals("1170", text(kccx, R.id.tv_zkcsl));
    }

    @Test
    public void auditedLossAndOverflowShowInTheStockQuery() {
        // A loss of 5 takes goods 1 at store 1 from 120 to 115, and an overflow of 3 takes goods 2
        // from 80 to 83. The barcode query's total then reads 655.
        lossOrOverflow("103", "6920000000012", "5");
        lossOrOverflow("104", "6920000000029", "3");
        assertEquals(115, stock("1", "1"), 0);
        assertEquals(83, stock("2", "1"), 0);
        assertEquals("655", query("6920000000012"));
    }

    @Test
    public void lossLineKeepsItsPriceWhenItsQuantityIsChanged() {
        SPBSActivity list = start(SPBSActivity.class, "type", "103");
        TestSupport.click(list, R.id.menu2);
        SPBSDetailActivity bill = next(list, SPBSDetailActivity.class);
        TestSupport.type(bill, R.id.et_code_counts, "6920000000012");
        TestSupport.click(bill, R.id.tv_ok);
        // The line is entered at quantity 5 and price 6, then reopened from its row with only the
        // quantity changed to 4. je 24.00 is 4 × 6, so the typed price stays on the line.
        forResult(bill, BHGoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.sl, "5");
            TestSupport.type(g, R.id.dj, "6");
            TestSupport.click(g, R.id.confirm);
        });
        clickRow((ListView) bill.findViewById(R.id.lv_goods_cgsh), 0);
        forResult(bill, BHGoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.sl, "4");
            TestSupport.click(g, R.id.confirm);
        });
        String billno = save(bill);
        assertEquals("24.00", Json.str(bill(billno), "je"));
    }

    @Test
    public void adjustmentBillSetsTheCountedStock() {
        StorePDActivity list = start(StorePDActivity.class);
        TestSupport.click(list, R.id.menu2);
        StorePDDetailActivity bill = next(list, StorePDDetailActivity.class);
        // A count of zero is kept as a line. After the audit, goods 1 at store 1 is set to the
        // counted 100 (down from 120), goods 2 is set to 0, and the bill's status is "2".
        addGoods(bill, "6920000000012", "100");
        addGoods(bill, "6920000000029", "0");
        String billno = save(bill);
        audit(bill);
        assertEquals("2", Json.str(bill(billno), "status"));
        assertEquals(100, stock("1", "1"), 0);
        assertEquals(0, stock("2", "1"), 0);
    }

    @Test
    public void singleGoodsCountSetsTheStoreStock() {
        DPPDActivity dppd = start(DPPDActivity.class);
        RecyclerView rows = dppd.findViewById(R.id.lv_order);
        // onResume lists every goods first; the search replaces that list once it has come.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        TestSupport.type(dppd, R.id.et_code_counts, "6920000000050");
        TestSupport.click(dppd, R.id.tv_search_xz);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0);
        // Tapping the row opens a dialog whose kc line shows the current stock of 20. Entering 33
        // and confirming sets goods 5 at store 1 to 33 and stores a bill with memo "单品盘点" and
        // status "2".
        TestSupport.waitFor(() -> dialogText(R.id.kc).equals("库存:20"));
        typeInDialog(R.id.et_goods_num, "33");
        clickDialog(R.id.tv_query);
        waitToast("保存成功");
        assertEquals(33, stock("5", "1"), 0);
        JsonObject adjustment = db().first("bill", Json.eq("memo", "单品盘点"));
        assertEquals("2", Json.str(adjustment, "status"));
    }

    @Test
    public void goodsNotCountedTurnIntoAnAdjustmentBill() {
        WPGoodsActivity wp = start(WPGoodsActivity.class);
        // tv_one shows 17 uncounted goods. menu turns them into one bill with memo "未盘商品生成" and 17
        // detail lines, after which a fresh screen shows 0.
        TestSupport.waitFor(() -> text(wp, R.id.tv_one).equals("17"));
        TestSupport.click(wp, R.id.menu);
        waitToast("成功");
        JsonObject bill = db().first("bill", Json.eq("memo", "未盘商品生成"));
        assertEquals(17, db().find("bill_detail", Json.eq("billid", Json.str(bill, "id"))).size());
        WPGoodsActivity again = start(WPGoodsActivity.class);
        TestSupport.waitFor(() -> text(again, R.id.tv_one).equals("0"));
    }

    @Test
    public void emptySearchAsksForInput() {
        KCCXActivity kccx = start(KCCXActivity.class);
        // With et_search empty, the click is refused at once, so toast() is read without waiting.
        TestSupport.click(kccx, R.id.iv_search_xz);
        assertEquals("请输入信息", toast());
    }

    @Test
    public void billWithoutGoodsIsRefused() {
        SPBSActivity list = start(SPBSActivity.class, "type", "103");
        TestSupport.click(list, R.id.menu2);
        SPBSDetailActivity bill = next(list, SPBSDetailActivity.class);
        // Saving a bill with no goods lines is refused with an immediate toast, which is also read
        // without waiting.
        TestSupport.click(bill, R.id.save_xz);
        assertEquals("请至少插入一条商品", toast());
    }
}
