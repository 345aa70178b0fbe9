/*
 * Checks the sales reports against the receipts posted by sales(). Net sales at store 1 today are
 * 47.90 + 14.00 − 2.00 = 59.90, store 2 adds 9.00 for 68.90, and yesterday's S3 adds 7.00. Each
 * test starts a report screen, waits for its asynchronous rows or totals, and compares them with
 * these figures. The last two tests post 51 one-unit lines so the lists cross the 50-row page
 * size.
 */
package com.solvavex.shouchi.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.bb.HZSXActivity;
import com.solvavex.shouchi.ui.bb.xs.hzmd.HZMDActivity;
import com.solvavex.shouchi.ui.bb.xs.hzmd.HZSeachActivity;
import com.solvavex.shouchi.ui.bb.xs.hzrq.XSRBBActivity;
import com.solvavex.shouchi.ui.bb.xs.sdxsfx.SDXSFXActivity;
import com.solvavex.shouchi.ui.bb.xs.syhz.SYHZActivity;
import com.solvavex.shouchi.ui.bb.xs.syhz.SYHZSeachActivity;
import com.solvavex.shouchi.ui.bb.xs.symx.XSMXActivity;
import com.solvavex.shouchi.ui.bb.xs.xsxp.SYXPActivity;
import com.solvavex.shouchi.ui.bb.xs.xsxp.SYXPDetailActivity;
import com.solvavex.shouchi.ui.main.cash.sydz.SKFSHZActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sales reports of the 报表 tab (702101–702111) over the uploaded sales of {@link #sales()}. */
@RunWith(RobolectricTestRunner.class)
public class SalesReportsTest extends ReportsTestBase {

    /**
     * Gross sales of 61.90 less the 2.00 return give 59.90. The two rows are the cashiers of store
     * 1, and row 0 opens its receipts with syy 2.
     */
    @Test
    public void paymentSummaryShowsEachCashierOfTheStoreAndOpensTheirReceipts() {
        sales();
        SKFSHZActivity a = start(SKFSHZActivity.class, "title", "收银汇总");
        waitText(a, R.id.total_hj, "59.90");
        assertEquals("61.90", text(a, R.id.total_je));
        assertEquals("2.00", text(a, R.id.total_tje));
        ListView list = a.findViewById(R.id.list_bill);
        assertEquals(2, list.getAdapter().getCount());
        clickRow(list, 0);
        Intent receipts = shadowOf(a).getNextStartedActivity();
        assertEquals(SYXPActivity.class.getName(), receipts.getComponent().getClassName());
        assertEquals("2", receipts.getStringExtra("syy"));
    }

    @Test
    public void salesDetailListsTodaysLinesAndYesterdaysOnItsTab() {
        sales();
        XSMXActivity a = start(XSMXActivity.class);
        // Store 1 has four lines today: two in S1 and one each in S2 and R1. List amounts of 47.90
        // + 15.00 − 2.00 = 60.90 against 59.90 paid leave a discount of 1.00.
        waitRows(a, 4);
        waitText(a, R.id.total_cjje, "59.90");
        assertEquals("60.90", text(a, R.id.total_yjje));
        assertEquals("1.00", text(a, R.id.total_zk));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 holds only yesterday's single line of 7.00.
        waitText(a, R.id.total_cjje, "7.00");
        assertEquals(1, rows(a));
    }

    @Test
    public void receiptOpensWithItsLinesAndPayment() {
        sales();
        SYXPActivity a = start(SYXPActivity.class);
        waitRows(a, 3);
        assertEquals("59.90", text(a, R.id.total_cjje));
        // Row 2 is receipt S1, paid 47.90 in cash over two lines.
        clickRow(a, 2);
        SYXPDetailActivity d = next(a, SYXPDetailActivity.class);
        waitText(d, R.id.tv_pay1, "  现金[47.90]");
        waitText(d, R.id.maxno, "S1");
        assertEquals("47.90", text(d, R.id.tv_ys));
        TestSupport.waitFor(() -> ((ListView) d.findViewById(R.id.goods_detail)).getAdapter() != null);
        assertEquals(2, ((ListView) d.findViewById(R.id.goods_detail)).getAdapter().getCount());
    }

    @Test
    public void filterScreenNarrowsReceiptsToAPaymentType() {
        sales();
        SYXPActivity report = start(SYXPActivity.class);
        waitRows(report, 3);
        TestSupport.click(report, R.id.ll_search);
        HZSXActivity filter = next(report, HZSXActivity.class);
        // The payment list loads asynchronously, so the field is clicked again until the latest
        // dialog lists more than two types.
        TestSupport.waitFor(() -> {
            TestSupport.click(filter, R.id.tv_fkfs);
            ListView l = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listViews);
            return l.getAdapter().getCount() > 2;
        });
        // Entry 2 is payment type 3. Only S2 was paid that way, which leaves one receipt of 14.00.
        chooseInDialog(2);
        assertEquals("3-微信支付", text(filter, R.id.tv_fkfs));
        TestSupport.click(filter, R.id.bt_search);
        // The filter returns to the same report instance rather than starting a new one.
        assertSame(report, next(filter, SYXPActivity.class));
        waitText(report, R.id.total_cjje, "14.00");
        assertEquals(1, rows(report));
    }

    @Test
    public void hourlySalesOfAllStoresThenOfTheChosenStore() {
        sales();
        SDXSFXActivity a = start(SDXSFXActivity.class);
        waitRows(a, 3);
        // Sales fall in three hours across both stores. The 09:00-10:00 hour holds S1's 47.90, and
        // 47.90 / 68.90 gives 69.52%.
        assertEquals("68.90", text(a, R.id.total_one));
        assertEquals("3", text(a, R.id.total_two));
        assertEquals("09:00-10:00", rowText(a, 0, R.id.tv_sjd));
        assertEquals("69.52%", rowText(a, 0, R.id.tv_xszb));
        TestSupport.click(a, R.id.ll_search);
        forResult(a, SYHZSeachActivity.class, s -> TestSupport.click(s, R.id.bt_search));
        // After the search only store 1 remains, so store 2's 11:00 sale drops out.
        waitText(a, R.id.total_one, "59.90");
        assertEquals(2, rows(a));
        assertEquals("2", text(a, R.id.total_two));
    }

    @Test
    public void dailySalesAddUpOverTheLastThreeDays() {
        sales();
        XSRBBActivity a = start(XSRBBActivity.class);
        waitText(a, R.id.total_je, "59.90");
        assertEquals(1, rows(a));
        // Quantity is 4 + 1 + 2 − 1 = 6. The figure 22.30 is 59.90 less the costs 4 × 1.00 + 25.00
        // + 2 × 4.80 − 1 × 1.00 = 37.60.
        assertEquals("6", text(a, R.id.total_sl));
        assertEquals("22.30", text(a, R.id.total_hj));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        // Tab 2 adds yesterday's S3 as its own first row: 7.00 more sales, 2 more units, and 7.00
        // − 2 × 2.00 = 3.00 more margin.
        waitText(a, R.id.total_je, "66.90");
        assertEquals(2, rows(a));
        assertEquals("8", text(a, R.id.total_sl));
        assertEquals("25.30", text(a, R.id.total_hj));
        assertEquals(YESTERDAY, rowText(a, 0, R.id.tv_rq));
    }

    @Test
    public void cashierSummaryHasARowPerStoreAndCashier() {
        sales();
        // A 50.00 card top-up by cashier 2 at store 1 appears in that cashier's row but not in the
        // totals, which stay at 70.90 gross, 2.00 returned and 68.90 net.
        api("vip.Vvip", "savecardcz_zs", "{\"vipid\":\"1\",\"je\":\"50\",\"type\":\"1\",\"market\":\"1\","
                + "\"person\":\"2\",\"rq\":\"" + TODAY + "\",\"billno\":\"CZ1\"}");
        SYHZActivity a = start(SYHZActivity.class);
        waitRows(a, 3);
        assertEquals("50.00", rowText(a, 1, R.id.tv_hycz));
        assertEquals("70.90", text(a, R.id.total_one));
        assertEquals("2.00", text(a, R.id.total_two));
        assertEquals("68.90", text(a, R.id.total_three));
        assertEquals("收银员小王", rowText(a, 1, R.id.tv_syy));
        assertEquals("2.00", rowText(a, 1, R.id.tv_thje));
    }

    @Test
    public void everyGroupingOfTheSalesSummaryAddsUpToTheSameTotals() {
        sales();
        // Each pair gives a tjfs value and its expected row count. Every grouping must show 68.90
        // sales, 42.40 cost (37.60 plus store 2's 3 × 1.60 = 4.80) and 26.50 margin.
        String[][] groupings = {{"1", "2"}, {"3", "3"}, {"2", "2"}, {"4", "4"}, {"6", "4"}, {"7", "5"}};
        for (String[] g : groupings) {
            HZMDActivity a = start(HZMDActivity.class, "tjfs", g[0]);
            waitRows(a, Integer.parseInt(g[1]));
            waitText(a, R.id.total_two, "68.90");
            assertEquals("tjfs " + g[0], "42.40", text(a, R.id.total_one));
            assertEquals("tjfs " + g[0], "26.50", text(a, R.id.total_three));
        }
    }

    @Test
    public void aStoreRowDrillsDownToThatStoresCategories() {
        sales();
        HZMDActivity stores = start(HZMDActivity.class, "tjfs", "1");
        waitRows(stores, 2);
        assertEquals("总部旗舰店", rowText(stores, 0, R.id.tv_md));
        clickRow(stores, 0);
        // Option 1 of the row dialog opens the categories of store 1 alone, with 59.90 sales and
        // 22.30 margin.
        chooseInDialog(1);
        HZMDActivity cats = next(stores, HZMDActivity.class);
        waitRows(cats, 3);
        assertEquals("59.90", text(cats, R.id.total_two));
        assertEquals("22.30", text(cats, R.id.total_three));
    }

    @Test
    public void theChosenDateRangeDecidesWhichSalesCount() {
        sales();
        HZMDActivity a = start(HZMDActivity.class, "tjfs", "1");
        waitRows(a, 2);
        TestSupport.click(a, R.id.ll_search);
        forResult(a, HZSeachActivity.class, s -> {
            // A range a year back holds no sales, so the totals drop to 0.00 and the list empties.
            pickDate(s, R.id.time_start_select, longAgo());
            pickDate(s, R.id.time_end_select, longAgo());
            TestSupport.click(s, R.id.bt_search);
        });
        waitText(a, R.id.total_two, "0.00");
        assertEquals(0, rows(a));
        TestSupport.click(a, R.id.ll_search);
        forResult(a, HZSeachActivity.class, s -> {
            // Starting the range yesterday brings in S3, giving 59.90 + 7.00 = 66.90 in one row
            // for store 1.
            pickDate(s, R.id.time_start_select, YESTERDAY);
            TestSupport.click(s, R.id.bt_search);
        });
        waitText(a, R.id.total_two, "66.90");
        assertEquals(1, rows(a));
    }

    @Test
    public void listsLoadTheNextPageWhenScrolledToTheEnd() {
        sellThreeBillsOf17Lines();
        HZMDActivity a = start(HZMDActivity.class, "tjfs", "7");
        // The first page holds 50 of the 51 lines, while the total already covers all 51.00.
        // Laying out row 49 reaches the end of the list and loads the last row.
        waitRows(a, 50);
        assertEquals("51.00", text(a, R.id.total_two));
        row(a, 49);
        waitRows(a, 51);
        assertEquals("51.00", text(a, R.id.total_two));
    }

    @Test
    public void aDateTabAfterLoadingMoreShowsItsFirstPage() {
        sellThreeBillsOf17Lines();
        XSMXActivity a = start(XSMXActivity.class);
        waitRows(a, 50);
        row(a, 49);
        waitRows(a, 51);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitRows(a, 50);
        assertEquals("51.00", text(a, R.id.total_cjje));
    }

    /** Three sales today of 17 one-unit lines each: 51 lines, more than one page of 50. */
    private void sellThreeBillsOf17Lines() {
        // Bill b is sold at hour 1b, from 11:00 to 13:00. It holds goods 1 to 17, one unit at 1.00
        // each, packed four values per line as sell() reads them.
        for (int b = 1; b <= 3; b++) {
            Object[] lines = new Object[17 * 4];
            for (int g = 0; g < 17; g++) {
                lines[g * 4] = g + 1;
                lines[g * 4 + 1] = 1;
                lines[g * 4 + 2] = 1.00;
                lines[g * 4 + 3] = 1.00;
            }
            sell("P" + b, "505", "1", "1", TODAY + " 1" + b + ":00:00", "1:现金", lines);
        }
    }
}
