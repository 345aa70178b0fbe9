package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest extends CashTestBase {
    @Test
    public void scan() {
        ScanReceiptActivity s = start(ScanReceiptActivity.class, "moshi", "0");
        TestSupport.type(s, R.id.sale_et, "6920000000012");
        TestSupport.click(s, R.id.iv_search_god);
        TestSupport.type(s, R.id.sale_et, "6920000000036");
        TestSupport.click(s, R.id.iv_search_god);
        System.out.println("MONEY " + text(s, R.id.tv_money) + " SL " + text(s, R.id.tv_sl) + " toast " + toast());
        TestSupport.type(s, R.id.sale_et, "6929999999999");
        TestSupport.click(s, R.id.iv_search_god);
        TestSupport.idle();
        System.out.println("toast " + toast() + " dlg " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
