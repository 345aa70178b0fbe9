package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;

import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.util.scanpay.ScanPayManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;
import standin.Json;

/**
 * The channels no seed store uses (威富通 4, 付通 5, 微传 7), through util/scanpay as the pay and refund screens
 * call it: a paid answer for a wallet's code, then the refund of that payment. (随行付 6 posts https: not served.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPayChannelsTest {

    private Backend backend;
    private final String[] result = new String[3];

    @Before
    public void start() {
        backend = TestSupport.startBackend();
    }

    @After
    public void stop() {
        TestSupport.stopBackend();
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
}
