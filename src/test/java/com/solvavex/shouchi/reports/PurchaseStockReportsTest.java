/*
 * Checks the purchase, stock and purchase-sales-stock report screens, and that the report tab
 * starts the chosen report. Each test seeds bills through purchases(), sales() or the base helpers
 * before starting a screen. It then waits for the asynchronous row count and compares the totals
 * with figures derived from those bills. groups() derives the expected row count of the stock
 * reports from base_goodsstock, counting only rows that hold stock.
 */
package com.solvavex.shouchi.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.bb.cg.cghzmd.CGHZMDActivity;
import com.solvavex.shouchi.ui.bb.cg.cghzmd.CGHZSeachActivity;
import com.solvavex.shouchi.ui.bb.jxc.jxchzmd.JXCHZMDActivity;
import com.solvavex.shouchi.ui.bb.kc.kcmd.KCHZMDActivity;
import com.solvavex.shouchi.ui.bb.kc.kcmd.KCHZMDSeachActivity;
import com.solvavex.shouchi.ui.bb.kc.kcsp.KCHZSPActivity;
import com.solvavex.shouchi.ui.bb.kc.kcsp.KCHZSPSeachActivity;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.util.GetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import standin.Json;

/** The purchase, stock and purchase-sales-stock reports of the 报表 tab (7022xx–7024xx) and the tab itself. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseStockReportsTest extends ReportsTestBase {

    /** Audited today: receipt at store 1 from supplier 1 (10 crisps at 4.50, 24 water at 1.00), its return of 4 water,
     * receipt at store 2 from supplier 2 (2 detergent at 24.00); and a receipt never audited. */
    private static void purchases() {
        // The receipt at store 1 comes to 10 × 4.50 + 24 × 1.00 = 69.00. With the store 2 receipt
        // of 2 × 24.00 = 48.00, audited purchases total 117.00, and less the 4.00 return they give
        // 113.00.
        act("cgrk", "audit", bill("cgrk", new String[]{"type", "101", "market", "1", "supid", "1"}, 1, 10, 4.50, 3, 24, 1.00));
        act("cgrk", "audit", bill("cgrk", new String[]{"type", "102", "market", "1", "supid", "1"}, 3, 4, 1.00));
        act("cgrk", "audit", bill("cgrk", new String[]{"type", "101", "market", "2", "supid", "2"}, 5, 2, 24.00));
        // This receipt is never audited, so its 100 × 4.50 = 450.00 must appear in no total.
        bill("cgrk", new String[]{"type", "101", "market", "1", "supid", "1"}, 1, 100, 4.50);
    }

    @Test
    public void reportTabOpensTheChosenReportWithItsGrouping() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        // The home's first download stores the permissions that the report menu checks.
        TestSupport.waitFor(() -> App.getInstance().getDaoSession().getQXMenuModelDao().count() > 0);
        // Position 1 in the top list and position 5 in the bottom list choose the report. The
        // started intent must name CGHZMDActivity with tjfs "7".
        tap(main.findViewById(R.id.toprl), 1);
        tap(main.findViewById(R.id.bottomrl), 5);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CGHZMDActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("tjfs"));
    }

    /**
     * RecyclerView creates view holders only after measure and layout, so the list is laid out
     * 4000 pixels square before the row is clicked.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 4000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    @Test
    public void everyGroupingOfThePurchaseSummaryCountsOnlyAuditedBills() {
        purchases();
        // Each pair gives a tjfs value and its expected row count. Grouping 7 is checked only for
        // its row count.
        String[][] groupings = {{"1", "2"}, {"2", "2"}, {"3", "3"}, {"4", "3"}, {"6", "3"}, {"7", "4"}};
        for (String[] g : groupings) {
            CGHZMDActivity a = start(CGHZMDActivity.class, "tjfs", g[0]);
            waitRows(a, Integer.parseInt(g[1]));
            if (g[0].equals("7")) continue;
            waitText(a, R.id.total_one, "117.00");
            assertEquals("tjfs " + g[0], "4.00", text(a, R.id.total_two));
            assertEquals("tjfs " + g[0], "113.00", text(a, R.id.total_three));
        }
    }

    @Test
    public void purchaseFilterKeepsTheStoresReturnsOnly() {
        purchases();
        CGHZMDActivity a = start(CGHZMDActivity.class, "tjfs", "1");
        waitRows(a, 2);
        TestSupport.click(a, R.id.ll_search);
        forResult(a, CGHZSeachActivity.class, s -> {
            TestSupport.click(s, R.id.tv_djlx);
            chooseInDialog(1);
            TestSupport.click(s, R.id.bt_search);
        });
        waitText(a, R.id.total_three, "-4.00");
        assertEquals(1, rows(a));
        assertEquals("0.00", text(a, R.id.total_one));
        assertEquals("4.00", text(a, R.id.total_two));
    }

    /** Distinct values of a goods field (or the store) over the stock rows holding stock. */
    private int groups(String field) {
        // Rows with zero sl are skipped. For market the stock row's own store is used; any other
        // field is read from the goods record the row points to.
        Set<String> s = new HashSet<>();
        for (JsonObject r : db().all("base_goodsstock")) {
            if (Json.dbl(r, "sl") == 0) continue;
            s.add(field.equals("market") ? Json.str(r, "market") : Json.str(db().get("base_goods", Json.str(r, "goodsid")), field));
        }
        return s.size();
    }

    @Test
    public void everyGroupingOfTheStockSummaryHoldsTheWholeStock() {
        sales();
        double kcsl = 0;
        // The expected quantity is the sum of sl over every stock row, and each grouping must
        // reproduce it. total_three is taken from the first grouping and compared with the rest.
        for (JsonObject r : db().all("base_goodsstock")) kcsl += Json.dbl(r, "sl");
        String[][] funs = {{"find_mdkchz", "market"}, {"find_gyskchz", "supid"}, {"find_lbkchz", "catid"}, {"find_ppkchz", "brandid"}};
        String jjje = null;
        for (String[] f : funs) {
            KCHZMDActivity a = start(KCHZMDActivity.class, "fun", f[0]);
            waitRows(a, groups(f[1]));
            assertEquals(f[0], kcsl, num(a, R.id.total_two), 0.001);
            if (jjje == null) jjje = text(a, R.id.total_three);
            assertEquals(f[0], jjje, text(a, R.id.total_three));
        }
    }

    @Test
    public void stockAtAnEarlierDateLeavesOutLaterSales() {
        sales();
        KCHZMDActivity a = start(KCHZMDActivity.class, "fun", "find_mdkchz");
        waitRows(a, groups("market"));
        double today = num(a, R.id.total_two);
        pickDate(a, R.id.tv_date, YESTERDAY);
        TestSupport.waitFor(() -> num(a, R.id.total_two) != today);
        // Going back to yesterday restores the units sold today: 4 + 1 + 2 − 1 at store 1 plus 3
        // at store 2, which makes 9.
        assertEquals(9, num(a, R.id.total_two) - today, 0.001);
    }

    @Test
    public void storeStockDrillsDownToItsGoods() {
        // No sales are seeded here. The default search leaves one row, and option 3 of its dialog
        // opens a goods view that must list every goods record and match the store's quantity
        // total.
        KCHZMDActivity a = start(KCHZMDActivity.class, "fun", "find_mdkchz");
        waitRows(a, groups("market"));
        TestSupport.click(a, R.id.ll_search);
        forResult(a, KCHZMDSeachActivity.class, s -> TestSupport.click(s, R.id.bt_search));
        waitRows(a, 1);
        assertEquals("总部旗舰店", rowText(a, 0, R.id.tv_md));
        clickRow(a, 0);
        chooseInDialog(3);
        KCHZSPActivity goods = next(a, KCHZSPActivity.class);
        waitRows(goods, db().all("base_goods").size());
        assertEquals(text(a, R.id.total_two), text(goods, R.id.total_two));
    }

    @Test
    public void goodsStockFindsABarcodeAndOpensItsStockMovements() {
        sales();
        KCHZSPActivity a = start(KCHZSPActivity.class);
        // The first page holds 50 rows, while total_one reports the full goods count.
        waitRows(a, 50);
        assertEquals(String.valueOf(db().all("base_goods").size()), text(a, R.id.total_one));
        TestSupport.click(a, R.id.ll_search);
        forResult(a, KCHZSPSeachActivity.class, s -> {
            TestSupport.type(s, R.id.tv_tm, "6920000000036");
            TestSupport.click(s, R.id.bt_search);
        });
        // The barcode search leaves one goods row with stock 237. Row 1 of its movements, the
        // retail return, closes at that same quantity.
        waitText(a, R.id.total_two, "237");
        assertEquals(1, rows(a));
        clickRow(a, 0);
        JXCHZMDActivity flow = next(a, JXCHZMDActivity.class);
        waitRows(flow, 2);
        assertEquals("零售退货", rowText(flow, 1, R.id.tv_lx));
        assertEquals("237", rowText(flow, 1, R.id.tv_qmsl));
    }

    @Test
    public void purchaseSalesStockOpeningPlusChangeIsClosing() {
        sales();
        // Adds a store 1 receipt of 24 × 1.00 and a transfer of 10 units to store 2, audited both
        // out and in. Store 1 therefore shows 24.00 received and 10.00 sent, and store 2 shows
        // 10.00 received.
        act("cgrk", "audit", bill("cgrk", new String[]{"type", "101", "market", "1", "supid", "1"}, 3, 24, 1.00));
        String transfer = bill("db", new String[]{"outmarket", "1", "inmarket", "2"}, 3, 10, 1.00);
        act("db", "out_audit", transfer);
        act("db", "in_audit", transfer);
        int held = 0;
        for (JsonObject r : db().all("base_goodsstock")) held += Json.dbl(r, "sl") != 0 ? 1 : 0;
        // One more spjxc row is expected when yesterday lies on or after the month's first date.
        boolean sameMonth = GetData.getFirstDate().compareTo(YESTERDAY) <= 0;
        // Goods rows are capped at 50, the size of one page.
        String[][] funs = {{"find_jxchz_market", String.valueOf(groups("market"))}, {"find_jxchz_goods", String.valueOf(Math.min(50, held))},
                {"find_jxchz_spjxc", sameMonth ? "9" : "8"}};
        for (String[] f : funs) {
            JXCHZMDActivity a = start(JXCHZMDActivity.class, "fun", f[0]);
            waitRows(a, Integer.parseInt(f[1]));
            // The change of -18.40 is the 24.00 receipt less the 42.40 cost of today's net sales.
            // The transfer cancels out across the two stores.
            if (!f[0].equals("find_jxchz_spjxc")) assertEquals(f[0], "-18.40", text(a, R.id.total_two));
            // For every function, closing must equal opening plus change to within half a cent.
            assertEquals(f[0], num(a, R.id.total_three), num(a, R.id.total_one) + num(a, R.id.total_two), 0.005);
            if (f[0].equals("find_jxchz_market")) {
                assertEquals("24.00", rowText(a, 0, R.id.tv_cgrk));
                assertEquals("10.00", rowText(a, 0, R.id.tv_dbck));
                assertEquals("10.00", rowText(a, 1, R.id.tv_dbrk));
            }
        }
    }
}
