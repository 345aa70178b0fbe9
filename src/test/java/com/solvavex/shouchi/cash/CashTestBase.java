package com.solvavex.shouchi.cash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.dialog.DownloadDialog;
import com.google.gson.JsonObject;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.ui.main.cash.history.HistoryActivity;
import com.solvavex.shouchi.ui.main.cash.history.OrderDetailActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.AddPayWayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.VipFavourActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Json;

/**
 * Cash and member tests: a fresh stand-in, the admin logged in at store 1 (总部旗舰店) and the home screen's
 * download of goods, pay types and promotions into the local tables done; then the steps the screens share.
 */
public abstract class CashTestBase extends TestSupport {

    @Before
    @Override
    public void setUp() {
        TestSupport.startBackend();
        Intent home = userLogin();
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // The home screen downloads goods, pay types and promotions; its dialog closes at the end.
        TestSupport.waitFor(() -> {
            boolean shown = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DownloadDialog) {
                    if (d.isShowing()) return false;
                    shown = true;
                }
            }
            return shown;
        });
    }

    /** The admin at store 1 (富友 channel); the cashier tests log in as sy01 at store 2. */
    protected Intent userLogin() {
        return TestSupport.login("1001", "admin", "123456", 0);
    }

    /** The showing dialog, once it has a view with this id. */
    protected static Dialog dialogWith(int id) {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(int id) {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    protected static void typeDialog(int id, String value) {
        ((TextView) dialogWith(id).findViewById(id)).setText(value);
    }

    /** Opens a picker (a view showing a StringDialog) until its list has loaded, then picks row `position`. */
    protected static void pick(Activity a, int view, int position) {
        TestSupport.waitFor(() -> {
            TestSupport.click(a, view);
            Dialog d = dialogWith(R.id.listViews);
            if (((ListView) d.findViewById(R.id.listViews)).getAdapter().getCount() > position) return true;
            d.dismiss();
            return false;
        });
        chooseInDialog(position);
    }

    // ---- the checkout steps ----

    /** The scan checkout of menu 700101. */
    protected static ScanReceiptActivity checkout() {
        return start(ScanReceiptActivity.class, "moshi", "0");
    }

    /** Types a barcode into the scan field and searches it. */
    protected static void scan(ScanReceiptActivity s, String barcode) {
        TestSupport.type(s, R.id.sale_et, barcode);
        TestSupport.click(s, R.id.iv_search_god);
    }

    /** Taps the quantity of cart line `row` and keys in a new quantity on the number pad. */
    protected static void quantity(ScanReceiptActivity s, int row, String digits) {
        ListView cart = s.findViewById(R.id.lv_goods);
        cart.getAdapter().getView(row, null, cart).findViewById(R.id.tv_num).performClick();
        TestSupport.idle();
        for (char c : digits.toCharArray()) clickDialog(DIGITS[c - '0']);
        clickDialog(R.id.bconfirm);
    }

    private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9};

    /** 会员: searches the member screen for `filter`, takes the first row and waits for the checkout to show it. */
    protected static void member(ScanReceiptActivity s, String filter, String num) {
        TestSupport.click(s, R.id.ll_hy);
        forResult(s, VipFavourActivity.class, v -> {
            TestSupport.type(v, R.id.et_vipNumber, filter);
            TestSupport.click(v, R.id.tv_search);
            clickRow((ListView) v.findViewById(R.id.vip_list), 0);
        });
        waitText(s, R.id.tv_order_id_show, num);
    }

    protected static PayActivity settle(ScanReceiptActivity s) {
        TestSupport.click(s, R.id.settle);
        return next(s, PayActivity.class);
    }

    /** A cart of chips (7.50) and water (特价 1.50), with the member when given, settled: 9.00 due. */
    protected static PayActivity nineYuan(String memberNum) {
        ScanReceiptActivity s = checkout();
        if (memberNum != null) member(s, memberNum, memberNum);
        scan(s, "6920000000012");
        scan(s, "6920000000036");
        return settle(s);
    }

    /** The latest sale opened in 订单查询 and refunded, its prompt confirmed, until 退款完成 shows. */
    protected static void refundFromHistory() {
        HistoryActivity history = start(HistoryActivity.class);
        clickRow((ListView) history.findViewById(R.id.lv_order), 0);
        OrderDetailActivity detail = next(history, OrderDetailActivity.class);
        TestSupport.click(detail, R.id.refund_detail_btn);
        clickDialog(R.id.tv_query);
        waitToast("退款完成");
    }

    /** Clicks the pay type row with this name. */
    protected static void payType(PayActivity pay, String name) {
        RecyclerView list = pay.findViewById(R.id.paylist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                TestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no pay type " + name);
    }

    /** 微信 chosen with the scanner-gun dialog (扫码枪) and a code typed into it. */
    protected static void scanPay(PayActivity pay, String code) {
        payType(pay, "微信支付");
        forResult(pay, AddPayWayActivity.class, a -> {
            ((RadioButton) a.findViewById(R.id.smt)).setChecked(true);
            TestSupport.click(a, R.id.tv_btn);
        });
        EditText field = (EditText) dialogWith(R.id.editText).findViewById(R.id.editText);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.idle();
    }

    /** The 应收款 (amount due) the pay screen shows. */
    protected static String due(PayActivity pay) {
        RecyclerView list = pay.findViewById(R.id.paylist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ysAmount)).getText().toString();
    }

    /** Picks a pay type and enters the amount on the 付款方式 screen. */
    protected static void pay(PayActivity pay, String name, String amount) {
        payType(pay, name);
        forResult(pay, AddPayWayActivity.class, a -> {
            TestSupport.type(a, R.id.et_ss, amount);
            TestSupport.click(a, R.id.tv_btn);
        });
    }

    /** Scans the goods and pays all in cash; returns the success screen once the sale reached the stand-in. */
    protected PaySuccessActivity sellInCash(String cash, String... barcodes) {
        ScanReceiptActivity s = checkout();
        for (String b : barcodes) scan(s, b);
        PayActivity pay = settle(s);
        int before = db().all("pos_sell").size();
        pay(pay, "现金", cash);
        PaySuccessActivity ok = next(pay, PaySuccessActivity.class);
        TestSupport.waitFor(() -> db().all("pos_sell").size() == before + 1);
        return ok;
    }

    /** The stand-in's stock of a goods item in a store. */
    protected double stock(String goodsid, String market) {
        return Json.dbl(db().first("base_goodsstock", r -> Json.str(r, "goodsid").equals(goodsid)
                && Json.str(r, "market").equals(market)), "sl");
    }

    protected JsonObject vip(String num) {
        return db().first("vip_info", Json.eq("num", num));
    }
}
