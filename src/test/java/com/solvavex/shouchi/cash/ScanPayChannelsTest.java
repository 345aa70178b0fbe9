package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.shouyin.PayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.util.scanpay.ScanPayManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/**
 * The channels no seed store uses (威富通 4, 付通 5, 微传 7), through util/scanpay as the pay and refund screens
 * call it: a paid answer for a wallet's code, then the refund of that payment. 随行付 (6)
 * through the screens, with store 1 put on that channel before the login.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPayChannelsTest extends CashTestBase {

    private final String[] result = new String[3];

    @Override
    protected Intent userLogin() {
        db().updateById("base_market", "1", r -> r.addProperty("paychannel_type", "6"));
        return super.userLogin();
    }

    private class Recorder extends ScanPayManger {
        Recorder(String code, double amount, String channel) {
            super(code, amount, "", channel);
        }

        Recorder(String tradeNo, String type, double amount, String channel) {
            super(tradeNo, type, amount, channel);
        }

        @Override
        public void mgr_completionPayment(String outTradeNo, String payType, String other) {
            result[0] = "paid";
            result[1] = outTradeNo;
            result[2] = payType;
        }

        @Override
        public void mgr_showMsg(String msg) {
        }

        @Override
        public void mgr_completionFaile(String msg, String payType, String outTradeNo) {
            result[0] = msg;
        }
    }

    /** Pays 12.50 with the code, then refunds it with what the pay screen keeps (the first callback value). */
    private void payThenRefund(String channel, String code, String expectedType) {
        new Recorder(code, 12.5, channel);
        TestSupport.waitFor(() -> result[0] != null);
        assertEquals("paid", result[0]);
        assertEquals(expectedType, result[2]);
        String kept = result[1];
        result[0] = null;
        new Recorder(kept, "3", 12.5, channel);
        TestSupport.waitFor(() -> result[0] != null);
        assertEquals("paid", result[0]);
        assertEquals("12.50", Json.str(backend.store().global().first("pay_trade", r -> true), "refunded"));
    }

    @Test
    public void weifutong() {
        payThenRefund("4", "134567890123456789", "pay.weixin.micropay");
    }

    @Test
    public void futong() {
        payThenRefund("5", "281234567890123456", "ALIPAY");
    }

    @Test
    public void walletsclub() {
        payThenRefund("7", "621234567890123456", "UNIONPAY");
    }

    /** A malformed code gets the channel's refusal. */
    @Test
    public void malformedCodeRefused() {
        new Recorder("12345", 12.5, "7");
        TestSupport.waitFor(() -> result[0] != null);
        assertEquals("付款码无效,请重新扫码", result[0]);
    }

    /** 随行付: a sale paid with a WeChat code, then refunded from the history (订单查询), both through the https gateway. */
    @Test
    public void suixingfuSaleRefundedFromHistory() {
        PayActivity pay = nineYuan(null);
        scanPay(pay, "134567890123456789");
        PaySuccessActivity ok = next(pay, PaySuccessActivity.class);
        assertEquals("微信[9.0]", text(ok, R.id.tv_pay_type));
        JsonObject trade = backend.store().global().first("pay_trade", r -> true);
        assertEquals("sxf", Json.str(trade, "channel"));
        assertEquals("9.00", Json.str(trade, "amount"));

        refundFromHistory();
        assertEquals("9.00", Json.str(backend.store().global().first("pay_trade", r -> true), "refunded"));
        assertEquals("9.00", Json.str(backend.store().global().first("pay_refund", r -> true), "amount"));
    }

    /** 随行付: a code that passes the app's prefix check but no wallet issues (25 digits) gets the gateway's refusal. */
    @Test
    public void suixingfuRefusesMalformedCode() {
        ScanReceiptActivity s = checkout();
        scan(s, "6920000000012");
        scanPay(settle(s), "2812345678901234567890123");
        waitToast("付款码无效,请重新扫码");
        assertEquals(0, backend.store().global().all("pay_trade").size());
    }
}
