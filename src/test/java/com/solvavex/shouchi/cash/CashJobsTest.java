/*
 * Runs each cash-register menu job end to end from the screen its menu opens: scan checkout,
 * return checkout, split payment with a member card, history refund and the reconciliation report.
 * The tests chain the shared base-class steps: checkout or start opens the scan screen, scan adds
 * goods, settle opens payment, pay tenders an amount by type, and next follows to the success
 * screen. Checks then read the printed receipt, the uploaded pos_sell and pos_sellpay records,
 * member balances and stock.
 */
package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.history.HistoryActivity;
import com.solvavex.shouchi.ui.main.cash.history.OrderDetailActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.ui.main.cash.sydz.SKFSHZActivity;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import standin.Json;

/** The jobs of the cash register menus (700101–700104), each from the screen its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class CashJobsTest extends CashTestBase {

    /** 700101: chips and water (特价 1.50) scanned, an unknown code refused, 20 paid in cash; receipt, upload, stock; 返回 gives an empty checkout. */
    @Test
    public void scanCheckoutPaidInCash() {
        // The device model is set before the checkout opens; the receipt is then checked through
        // the text InnerPrinterManager recorded.
        ShadowBuild.setModel("V2_PRO");
        ScanReceiptActivity s = checkout();
        scan(s, "6920000000012");
        scan(s, "6920000000036");
        // Chips at 7.5 plus water at its special price of 1.50 make 9.0.
        assertEquals("￥9.0", text(s, R.id.tv_money));
        scan(s, "6929999999999");
        // An unknown code only raises a dialog naming the barcode; closing it leaves the total at
        // 9.0.
        assertEquals("条码:6929999999999", dialogText(R.id.tv_message));
        clickDialog(R.id.tv_query);

        PayActivity pay = settle(s);
        pay(pay, "现金", "20");
        PaySuccessActivity ok = next(pay, PaySuccessActivity.class);
        // Change is tendered minus due: 20 − 9.0 = 11.0, and the printed receipt shows the same
        // value.
        assertEquals("11.0", text(ok, R.id.tv_change));
        String billno = text(ok, R.id.tv_order_id);
        assertTrue(InnerPrinterManager.getPrintedText().contains("单号:" + billno));
        assertTrue(InnerPrinterManager.getPrintedText().contains("找零: 11.0"));
        // The sale is uploaded after the success screen appears, so the test waits for its record
        // before reading xsjje.
        TestSupport.waitFor(() -> db().first("pos_sell", Json.eq("billno", billno)) != null);
        assertEquals("9.00", Json.money(Json.dbl(db().first("pos_sell", Json.eq("billno", billno)), "xsjje")));
        // One chips sold takes store 1's stock of goods 1 from 120 to 119.
        assertEquals(119, stock("1", "1"), 0.001);
        TestSupport.click(ok, R.id.btn_back);
        // 返回 brings back the same scan screen instance, with the cart emptied to ￥0.0.
        assertSame(s, next(ok, ScanReceiptActivity.class));
        assertEquals("￥0.0", text(s, R.id.tv_money));
    }

    /** 700102 (moshi 1): goods taken back; only cash is offered, the return is uploaded and the stock comes back. */
    @Test
    public void returnCheckoutInCash() {
        // moshi "1" opens the scan screen in return mode.
        ScanReceiptActivity s = start(ScanReceiptActivity.class, "moshi", "1");
        scan(s, "6920000000012");
        PayActivity pay = settle(s);
        payType(pay, "银行卡");
        // Bank card is refused for a return, and cash goes through, with the title reading 退款成功.
        waitToast("退货只能选择现金");
        pay(pay, "现金", "7.5");
        PaySuccessActivity ok = next(pay, PaySuccessActivity.class);
        assertEquals("退款成功", text(ok, R.id.tv_title));
        TestSupport.waitFor(() -> db().first("pos_sell", Json.eq("djlb", "506")) != null);
        // The returned chips raise goods 1 from 120 to 121.
        assertEquals(121, stock("1", "1"), 0.001);
    }

    /** 700101 with a member: part paid from the member card, the rest in cash; the card balance goes down. */
    @Test
    public void splitPaymentWithMemberCard() {
        ScanReceiptActivity s = checkout();
        member(s, "13800000001", "800001");
        scan(s, "6920000000012");
        scan(s, "6920000000036");
        PayActivity pay = settle(s);
        pay(pay, "会员卡", "5");
        // The card payment is charged at once: the balance falls from 500.00 to 495.00 before the
        // cash is tendered.
        TestSupport.waitFor(() -> "495.00".equals(Json.str(vip("800001"), "mzye")));
        pay(pay, "现金", "10");
        next(pay, PaySuccessActivity.class);
        // Each tender is stored as its own pos_sellpay row, one for payid 7 (card, 5) and one for
        // payid 1 (cash).
        TestSupport.waitFor(() -> db().all("pos_sellpay").size() == 2);
        assertEquals(5, Json.dbl(db().first("pos_sellpay", Json.eq("payid", "7")), "payje"), 0.001);
        // The cash row records the bill total less the 5 paid by card, not the 10 handed over.
        assertEquals(Json.dbl(db().all("pos_sell").get(0), "xsjje") - 5,
                Json.dbl(db().first("pos_sellpay", Json.eq("payid", "1")), "payje"), 0.001);
        assertEquals("800001", Json.str(db().all("pos_sell").get(0), "vnum"));
    }

    /** 700103: the sale is listed, its detail shows lines and payments, and the refund gives the card its money back. */
    @Test
    public void historyRefundsTheSale() {
        ScanReceiptActivity s = checkout();
        member(s, "800001", "800001");
        scan(s, "6920000000012");
        PayActivity pay = settle(s);
        pay(pay, "会员卡", "3");
        // 3 paid by card leaves 497.00 on it.
        TestSupport.waitFor(() -> "497.00".equals(Json.str(vip("800001"), "mzye")));
        pay(pay, "现金", "10");
        next(pay, PaySuccessActivity.class);

        HistoryActivity history = start(HistoryActivity.class);
        ListView orders = history.findViewById(R.id.lv_order);
        assertEquals(1, orders.getAdapter().getCount());
        clickRow(orders, 0);
        OrderDetailActivity detail = next(history, OrderDetailActivity.class);
        assertEquals(1, ((ListView) detail.findViewById(R.id.goods_detail)).getAdapter().getCount());
        // The detail lists each tender with the amount handed over, cash 10.0 and card 3.0.
        assertEquals("现金[10.0]会员卡[3.0]", text(detail, R.id.tv_pay1));
        TestSupport.click(detail, R.id.refund_detail_btn);
        clickDialog(R.id.tv_query);
        waitToast("退款完成");
        // Refunding puts the 3 back on the card (500.00), and a return record with djlb 506 is
        // then uploaded.
        assertEquals("500.00", Json.str(vip("800001"), "mzye"));
        TestSupport.waitFor(() -> db().first("pos_sell", Json.eq("djlb", "506")) != null);
    }

    /** 700104: today's totals by cashier and pay type, from the uploaded sales. */
    @Test
    public void reconciliationTotals() {
        sellInCash("20", "6920000000012", "6920000000036");
        sellInCash("10", "6920000000043");
        SKFSHZActivity report = start(SKFSHZActivity.class, "title", "收银对账");
        // Two cash sales, 9.00 and then the third goods, reach a total of 13.50, which means that
        // goods costs 4.50.
        waitText(report, R.id.total_je, "13.50");
        assertEquals("13.50", text(report, R.id.total_hj));
        assertEquals("0.00", text(report, R.id.total_tje));
        ListView rows = report.findViewById(R.id.list_bill);
        assertEquals(1, rows.getAdapter().getCount());
        // The row view is built straight from the adapter so the cash line of the only cashier row
        // can be read.
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("现金:13.50", ((android.widget.TextView) row.findViewById(R.id.left)).getText().toString());
    }
}
