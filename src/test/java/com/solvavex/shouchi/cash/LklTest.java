/*
 * Drives the checkout on a Lakala terminal. The @Before method turns the settings switch on and
 * binds the terminal's device service so LKLPrint can reach it; each test then scans goods,
 * settles to LKLPayActivity and pays. A card payment leaves the app as a started activity aimed at
 * the Lakala main menu: lakala() takes that intent, and the test answers it with receiveResult as
 * the payment app would. Printing is checked by reading the file the device service writes, and
 * sales are checked in the backend's pos_sell and pos_sellpay tables. Both checks are polled with
 * waitFor.
 */
package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lkl.cloudpos.mdx.aidl.DeviceServiceStandIn;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.history.HistoryActivity;
import com.solvavex.shouchi.ui.main.cash.history.LKLOrderDetailActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.AddPayWayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.LKLPayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.ui.my.MySettingActivity;
import com.solvavex.shouchi.util.printer.LKLPrint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Json;

/** The Lakala terminal path of the checkout (我的 → 设置 → 拉卡拉 on): LKLPayActivity, LKLPrint and LKLOrderDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class LklTest extends CashTestBase {

    /**
     * lakala() asserts that every intent sent to the payment app targets this class.
     */
    private static final String LAKALA = "com.lkl.cloudpos.payment.activity.MainMenuActivity";

    /** The switch turned on in the settings screen, and the terminal's device service bound as the device would. */
    @Before
    public void lakalaOn() {
        ((CompoundButton) start(MySettingActivity.class).findViewById(R.id.lkl_sb)).setChecked(true);
        // Robolectric does not bind services on its own, so the shadow application is told which
        // binder to hand back for this intent.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(LKLPrint.LKL_SERVICE_ACTION).setComponent(new ComponentName(app, DeviceServiceStandIn.class));
        // The binder comes from a DeviceServiceStandIn built and created here, so LKLPrint binds
        // to it when the switch makes the app print through the terminal.
        DeviceServiceStandIn service = Robolectric.buildService(DeviceServiceStandIn.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
    }

    /** Chips and water scanned, 20 paid in cash on the Lakala pay screen; the receipt comes out of the Lakala printer. */
    @Test
    public void cashCheckoutPrintsOnLakala() {
        // Chips 7.50 plus water at 特价 1.50 makes 9.00 due.
        LKLPayActivity pay = settle("6920000000012", "6920000000036");
        pay(pay, "现金", "20");
        PaySuccessActivity ok = next(pay, PaySuccessActivity.class);
        // 20 paid minus 9.00 due gives 11.0 change.
        assertEquals("11.0", text(ok, R.id.tv_change));
        String billno = text(ok, R.id.tv_order_id);
        // Printing reaches the file only after the success screen shows, so the test polls until
        // the receipt with this bill number appears.
        TestSupport.waitFor(() -> printed().contains("单号:" + billno));
        assertTrue(printed().contains("找零: 11.0"));
        // The sale reaches the backend after the screen changes, so this waits for the row with
        // the shown bill number.
        TestSupport.waitFor(() -> db().first("pos_sell", Json.eq("billno", billno)) != null);
    }

    /** 银行卡 goes to the Lakala app for the amount; its refusal shows its reason, its approval completes the sale. */
    @Test
    public void cardPaymentThroughLakalaApp() {
        LKLPayActivity pay = settle("6920000000012");
        pay(pay, "银行卡", "7.5");
        Intent request = lakala(pay);
        assertEquals("000000", request.getStringExtra("proc_cd"));
        // The amount goes to the payment app as a two-decimal string, so 7.5 is sent as "7.50".
        assertEquals("7.50", request.getStringExtra("amt"));
        // A refusal carries its text in the reason extra; the screen shows it as a toast and
        // starts nothing further.
        shadowOf(pay).receiveResult(request, Activity.RESULT_CANCELED, new Intent().putExtra("reason", "交易已取消"));
        TestSupport.idle();
        waitToast("交易已取消");
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());

        // The same pay screen takes a second attempt after a refusal, and this time the payment
        // app approves it.
        payByCard(pay, "7.5");
        next(pay, PaySuccessActivity.class);
        TestSupport.waitFor(() -> db().first("pos_sellpay", Json.eq("payid", "2")) != null);
        // The card line is stored with payid "2", and its payje holds the approved 7.5.
        assertEquals(7.5, Json.dbl(db().first("pos_sellpay", Json.eq("payid", "2")), "payje"), 0.001);
    }

    /** 700103 on the terminal: the card sale reprinted, then refunded through the Lakala app with its reference. */
    @Test
    public void orderDetailRefundsCardThroughLakala() {
        LKLPayActivity pay = settle("6920000000012");
        payByCard(pay, "7.5");
        next(pay, PaySuccessActivity.class);

        HistoryActivity history = start(HistoryActivity.class);
        clickRow((ListView) history.findViewById(R.id.lv_order), 0);
        // With the switch on, a history row opens LKLOrderDetailActivity rather than
        // OrderDetailActivity.
        LKLOrderDetailActivity detail = next(history, LKLOrderDetailActivity.class);
        TestSupport.click(detail, R.id.print_btn);
        // A reprint is marked 重打印 on the receipt.
        TestSupport.waitFor(() -> printed().contains("重打印"));

        TestSupport.click(detail, R.id.refund_detail_btn);
        // This confirms the refund prompt before the payment app is called.
        clickDialog(R.id.tv_query);
        Intent refund = lakala(detail);
        assertEquals("050000", refund.getStringExtra("proc_cd"));
        // The refund reuses the refernumber that payByCard's approval returned for the sale.
        assertEquals("202612170001", refund.getStringExtra("refernumber"));
        assertEquals("1217", refund.getStringExtra("trans_date"));
        assertEquals("7.50", refund.getStringExtra("amt"));
        shadowOf(detail).receiveResult(refund, Activity.RESULT_OK, new Intent().putExtra("refernumber", "202612170002"));
        TestSupport.idle();
        waitToast("退款完成");
        // The refund is stored as a pos_sell row with djlb "506".
        TestSupport.waitFor(() -> db().first("pos_sell", Json.eq("djlb", "506")) != null);
    }

    // ---- steps ----

    private LKLPayActivity settle(String... barcodes) {
        ScanReceiptActivity s = checkout();
        for (String b : barcodes) scan(s, b);
        TestSupport.click(s, R.id.settle);
        // With the switch on, settling opens LKLPayActivity, so the base settle, which expects
        // PayActivity, cannot be used.
        return next(s, LKLPayActivity.class);
    }

    private static void pay(LKLPayActivity pay, String name, String amount) {
        RecyclerView list = pay.findViewById(R.id.paylist);
        list.measure(0, 0);
        // The list is measured and laid out large enough for its rows to get view holders; without
        // this, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 4000);
        // The loop starts at 1 because position 0 holds the amount-due row, which due() in the
        // base reads.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (name.equals(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString())) {
                row.itemView.performClick();
                TestSupport.idle();
                forResult(pay, AddPayWayActivity.class, a -> {
                    TestSupport.type(a, R.id.et_ss, amount);
                    TestSupport.click(a, R.id.tv_btn);
                });
                return;
            }
        }
        throw new AssertionError("no pay type " + name);
    }

    /** 银行卡 for the amount, approved by the Lakala app the way it answers (pay_tp 0, order, reference, time). */
    private static void payByCard(LKLPayActivity pay, String amount) {
        pay(pay, "银行卡", amount);
        Intent request = lakala(pay);
        // The answer echoes the order_no that the request carried, along with a reference and a
        // time.
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("pay_tp", "0")
                .putExtra("order_no", request.getStringExtra("order_no"))
                .putExtra("refernumber", "202612170001")
                .putExtra("time_stamp", "20261217081500"));
        TestSupport.idle();
    }

    /** What `from` asked of the Lakala payment app. */
    private static Intent lakala(Activity from) {
        // The start can come after background work, so this polls; getNextStartedActivity then
        // consumes the intent, so the next call sees the next start.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent request = shadowOf(from).getNextStartedActivity();
        assertEquals(LAKALA, request.getComponent().getClassName());
        return request;
    }

    /** The text the Lakala printer stand-in has printed so far. */
    private static String printed() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), DeviceServiceStandIn.FILE_NAME);
        try {
            // If nothing has printed yet the file is missing and "" is returned, so contains()
            // stays false and waitFor keeps polling.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
