package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.vip.VipRegisterActivity;
import com.solvavex.shouchi.ui.main.cash.vip.hycz.VipCZActivity;
import com.solvavex.shouchi.ui.main.cash.vip.jffl.JFFLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** The member rules the stand-in keeps: one member per phone, no balance or points below zero. */
@RunWith(RobolectricTestRunner.class)
public class VipRulesTest extends CashTestBase {

    /** A malformed phone and a phone already registered are refused with the stand-in's message. */
    @Test
    public void phoneMustBeNewAndWellFormed() {
        VipRegisterActivity r = start(VipRegisterActivity.class);
        TestSupport.type(r, R.id.et_vip_name, "张三");
        TestSupport.type(r, R.id.et_vip_phone, "1380000");
        pick(r, R.id.tv_vip_cat, 0);
        TestSupport.click(r, R.id.btn_sure);
        waitToast("手机号格式不正确");
        TestSupport.type(r, R.id.et_vip_phone, "13800000001");
        TestSupport.click(r, R.id.btn_sure);
        waitToast("该手机号已注册会员:800001");
        assertEquals(3, db().all("vip_info").size());
    }

    /** A deduction (negative amount) may not take the balance below zero. */
    @Test
    public void deductionLimitedToBalance() {
        VipCZActivity cz = start(VipCZActivity.class, "data", vip("800001").toString());
        TestSupport.type(cz, R.id.tv_czje, "-600");
        TestSupport.click(cz, R.id.btn_sure);
        waitToast("会员余额不足,当前余额:500.00");
        TestSupport.type(cz, R.id.tv_czje, "-50");
        TestSupport.click(cz, R.id.btn_sure);
        assertEquals("扣费成功", dialogText(R.id.tv_message));
        assertEquals("450.00", text(cz, R.id.tv_mzye));
    }

    /** Taking points off may not leave fewer than none. */
    @Test
    public void pointsCannotGoNegative() {
        JFFLActivity fl = start(JFFLActivity.class, "data", vip("800001").toString());
        TestSupport.type(fl, R.id.tv_czje, "-2000");
        TestSupport.click(fl, R.id.btn_sure);
        waitToast("积分余额不足,当前积分:1200");
        assertEquals("1200", Json.str(vip("800001"), "jfye"));
    }
}
