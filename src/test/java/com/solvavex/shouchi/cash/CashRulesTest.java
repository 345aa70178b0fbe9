package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ListView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.shouyin.PayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.RestOrderActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ZDYHActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Json;

/** The payment rules: scan pay through the store's channel, card passwords and balances, coupons, points, discounts. */
@RunWith(RobolectricTestRunner.class)
public class CashRulesTest extends CashTestBase {

    /** Store 1 pays through 富友: the WeChat code is charged, and the refund from the history goes back through the channel. */
    @Test
    public void scanPayChargedAndRefundedThroughTheChannel() {
        PayActivity pay = nineYuan(null);
        scanPay(pay, "134567890123456789");
        PaySuccessActivity ok = next(pay, PaySuccessActivity.class);
        assertEquals("微信[9.0]", text(ok, R.id.tv_pay_type));
        TestSupport.waitFor(() -> db().first("pos_sellpay", Json.eq("payid", "3")) != null);
        assertEquals("PAID", Json.str(backend.store().global().first("pay_trade", r -> true), "status"));

        refundFromHistory();
        assertEquals("9.00", Json.str(backend.store().global().first("pay_trade", r -> true), "refunded"));
    }

    /** A code that no wallet issues is refused before anything is charged. */
    @Test
    public void malformedPayCodeRefused() {
        PayActivity pay = nineYuan(null);
        scanPay(pay, "9912345");
        waitToast("请扫描正确的付款码");
        assertEquals(0, backend.store().global().all("pay_trade").size());
    }

    /** A member card with a password: a wrong one is refused, the right one pays. */
    @Test
    public void memberCardPassword() {
        PayActivity pay = nineYuan("800002");
        double due = Double.parseDouble(due(pay));
        pay(pay, "会员卡", "9");
        typeDialog(R.id.et_goods_num, "000000");
        clickDialog(R.id.tv_query);
        waitToast("密码错误");
        pay(pay, "会员卡", "9");
        typeDialog(R.id.et_goods_num, "123456");
        clickDialog(R.id.tv_query);
        next(pay, PaySuccessActivity.class);
        assertEquals(Json.money(1000 - due), Json.str(vip("800002"), "mzye"));
    }

    /** A prepaid card: its balance is shown, the password asked, and the card pays; an empty card is refused. */
    @Test
    public void prepaidCard() {
        PayActivity pay = nineYuan(null);
        pay(pay, "储值卡", "9");
        typeDialog(R.id.et_goods_num, "900002");
        clickDialog(R.id.tv_query);
        waitToast("卡余额不足:0.0");
        pay(pay, "储值卡", "9");
        typeDialog(R.id.et_goods_num, "900001");
        clickDialog(R.id.tv_query);
        assertEquals("200.00", dialogText(R.id.cardYE));
        typeDialog(R.id.et_goods_num, "123456");
        clickDialog(R.id.tv_query);
        next(pay, PaySuccessActivity.class);
        assertEquals("191.00", Json.str(db().first("card_info", Json.eq("num", "900001")), "mzye"));
    }

    /** Coupons: the member's own are counted; one under its minimum is refused, a plain one takes its value off. */
    @Test
    public void couponWrittenOff() {
        PayActivity pay = nineYuan("800001");
        pay(pay, "优惠券", "8.5");
        TestSupport.waitFor(() -> "有1张优惠券".equals(dialogText(R.id.yhq)));
        typeDialog(R.id.et_goods_num, "Q20240001");
        clickDialog(R.id.tv_query);
        waitToast("未满足使用条件:满50.00元可用");
        pay(pay, "优惠券", "8.5");
        typeDialog(R.id.et_goods_num, "Q20240002");
        clickDialog(R.id.tv_query);
        next(pay, PaySuccessActivity.class);
        assertEquals("1", Json.str(db().first("vip_coupon", Json.eq("num", "Q20240002")), "status"));
    }

    /** Points pay part of the bill at 100 points a yuan. */
    @Test
    public void pointsPayPart() {
        PayActivity pay = nineYuan("800001");
        pay(pay, "积分兑换", "5");
        TestSupport.waitFor(() -> "700".equals(Json.str(vip("800001"), "jfye")));
        pay(pay, "现金", "5");
        next(pay, PaySuccessActivity.class);
    }

    /** 重置 gives the card payment back before the bill is left. */
    @Test
    public void resetGivesCardPaymentBack() {
        PayActivity pay = nineYuan("800001");
        pay(pay, "会员卡", "5");
        TestSupport.waitFor(() -> "495.00".equals(Json.str(vip("800001"), "mzye")));
        // The screen records the payment when its answer arrives and closes 会员支付中...
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pay.onMenuClick(null);
        TestSupport.waitFor(() -> "500.00".equals(Json.str(vip("800001"), "mzye")));
    }

    /** 挂单 keeps the cart aside and empties it; 取单 brings it back. */
    @Test
    public void heldOrderRecalled() {
        ScanReceiptActivity s = checkout();
        scan(s, "6920000000012");
        TestSupport.click(s, R.id.tv_qd);
        clickDialog(R.id.tv_query);
        assertEquals("取单(1)", text(s, R.id.tv_qd));
        assertEquals("￥0.0", text(s, R.id.tv_money));
        TestSupport.click(s, R.id.tv_qd);
        RestOrderActivity rest = next(s, RestOrderActivity.class);
        clickRow((ListView) rest.findViewById(R.id.lv_order), 0);
        assertSame(s, next(rest, ScanReceiptActivity.class));
        assertEquals("￥7.5", text(s, R.id.tv_money));
        assertEquals("挂单", text(s, R.id.tv_qd));
    }

    /** 整单优惠 (ZDYHActivity) with its 折扣率 field set to `rate`, or 确定 unchanged when rate is null. */
    private static void wholeBillRate(PayActivity pay, String rate) {
        due(pay);
        androidx.recyclerview.widget.RecyclerView list = pay.findViewById(R.id.paylist);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zdyh).performClick();
        TestSupport.idle();
        forResult(pay, ZDYHActivity.class, z -> {
            if (rate != null) TestSupport.type(z, R.id.zkl, rate);
            TestSupport.click(z, R.id.confirm);
        });
    }

    /** 整单优惠: unchanged it leaves the whole 9.00 due; 折扣率 90 makes 8.10 due, spread over the lines and uploaded. */
    @Test
    public void wholeBillDiscount() {
        PayActivity pay = nineYuan(null);
        wholeBillRate(pay, null);
        assertEquals("9.0", due(pay));
        wholeBillRate(pay, "90");
        assertEquals("8.1", due(pay));
        pay(pay, "现金", "8.1");
        next(pay, PaySuccessActivity.class);
        TestSupport.waitFor(() -> db().all("pos_sell").size() == 1);
        assertEquals(8.1, Json.dbl(db().all("pos_sell").get(0), "xsjje"), 0.001);
        assertEquals(0.9, Json.dbl(db().all("pos_sell").get(0), "lszk"), 0.001);
    }

    /** 整单优惠 changed from 90 to 80: the 1.80 off is spread over the lines' own amounts, 1.50 of it on the chips. */
    @Test
    public void wholeBillDiscountChanged() {
        PayActivity pay = nineYuan(null);
        wholeBillRate(pay, "90");
        wholeBillRate(pay, "80");
        assertEquals("7.2", due(pay));
        pay(pay, "现金", "7.2");
        next(pay, PaySuccessActivity.class);
        TestSupport.waitFor(() -> db().all("pos_sell").size() == 1);
        assertEquals(6.0, Json.dbl(db().first("pos_selldetail", Json.eq("barcode", "6920000000012")), "xsjje"), 0.001);
    }
}
