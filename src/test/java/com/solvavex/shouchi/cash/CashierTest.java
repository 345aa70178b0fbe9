package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.shouyin.AddPayWayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.GoodsInfoActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** The cashier sy01 at store 2 (城东便利店): 扫呗 as the store's pay channel and a discount limit of 80%. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest extends CashTestBase {

    @Override
    protected Intent userLogin() {
        return TestSupport.login();
    }

    /** 扫呗 takes the store's settings (getMarketParam) first, then charges an Alipay code; the bill records 支付宝. */
    @Test
    public void alipayThroughTheStoreChannel() {
        ScanReceiptActivity s = checkout();
        scan(s, "6920000000012");
        PayActivity pay = settle(s);
        payType(pay, "支付宝");
        forResult(pay, AddPayWayActivity.class, a -> {
            ((RadioButton) a.findViewById(R.id.smt)).setChecked(true);
            TestSupport.click(a, R.id.tv_btn);
        });
        EditText field = (EditText) dialogWith(R.id.editText).findViewById(R.id.editText);
        field.setText("281234567890123456");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        PaySuccessActivity ok = next(pay, PaySuccessActivity.class);
        assertEquals("支付宝[7.5]", text(ok, R.id.tv_pay_type));
        assertEquals("sb", Json.str(backend.store().global().first("pay_trade", r -> true), "channel"));
    }

    /** A price below the cashier's discount limit (80%) is refused on the goods screen. */
    @Test
    public void priceChangeWithinDiscountLimit() {
        ScanReceiptActivity s = checkout();
        scan(s, "6920000000012");
        clickRow((ListView) s.findViewById(R.id.lv_goods), 0);
        forResult(s, GoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.zr, "5");
            TestSupport.click(g, R.id.confirm);
            waitToast("您没有折扣权限:80");
            TestSupport.type(g, R.id.zr, "6.5");
            TestSupport.click(g, R.id.confirm);
        });
        waitText(s, R.id.tv_money, "￥6.5");
    }

    /** A changed price holds for every unit: chips at 6.5, then 2 of them, cost 13. */
    @Test
    public void changedPriceKeptWhenQuantityChanges() {
        ScanReceiptActivity s = checkout();
        scan(s, "6920000000012");
        clickRow((ListView) s.findViewById(R.id.lv_goods), 0);
        forResult(s, GoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.zr, "6.5");
            TestSupport.click(g, R.id.confirm);
        });
        waitText(s, R.id.tv_money, "￥6.5");
        quantity(s, 0, "2");
        waitText(s, R.id.tv_money, "￥13.0");
    }
}
