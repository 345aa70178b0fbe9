package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.greendao.DaoSession;
import com.solvavex.shouchi.greendao.MaiZengGoodsDao;
import com.solvavex.shouchi.greendao.PromotionDao;
import com.solvavex.shouchi.model.MaiZengGoods;
import com.solvavex.shouchi.model.Promotion;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each kind of promotion of the seed, downloaded into the local tables and applied to the cart as it is scanned. */
@RunWith(RobolectricTestRunner.class)
public class PromotionRulesTest extends CashTestBase {

    private ScanReceiptActivity cart(String... barcodes) {
        ScanReceiptActivity s = checkout();
        for (String b : barcodes) scan(s, b);
        return s;
    }

    private static String total(ScanReceiptActivity s) {
        return text(s, R.id.tv_money);
    }

    /** 洗衣液85折: 39.90 × 85%. */
    @Test
    public void goodsDiscount() {
        assertEquals("￥33.91", total(cart("6920000000050")));
    }

    /** 水果类9折 on a weighed apple: the scale code 20|10001|00980 carries 9.80, which gets 10% off. */
    @Test
    public void categoryDiscountOnScaleCode() {
        assertEquals("￥8.82", total(cart("2010001009800")));
    }

    /** 可乐第2件半价: the second can at 1.50. */
    @Test
    public void secondItemPrice() {
        ScanReceiptActivity s = cart("6920000000128");
        quantity(s, 0, "2");
        assertEquals("￥4.5", total(s));
    }

    /** 买2包原味薯片送1包黄瓜味: the cucumber chips are free. */
    @Test
    public void buyTwoGetOne() {
        ScanReceiptActivity s = cart("6920000000012");
        quantity(s, 0, "2");
        scan(s, "6920000000029");
        assertEquals("￥15.0", total(s));
    }

    /** 抽纸满3包9折. */
    @Test
    public void quantityDiscount() {
        ScanReceiptActivity s = cart("6920000000067");
        quantity(s, 0, "3");
        assertEquals("￥9.45", total(s));
    }

    /** 1.5L水满2瓶4元/瓶. */
    @Test
    public void quantityPrice() {
        ScanReceiptActivity s = cart("6920000000043");
        quantity(s, 0, "2");
        assertEquals("￥8.0", total(s));
    }

    /** T恤任选2件100元. */
    @Test
    public void groupPrice() {
        assertEquals("￥100.0", total(cart("6920000000104", "6920000000111")));
    }

    /** T恤任选2件100元 for a member with 3 shirts on two lines: one line makes the pair, the other keeps the member price 55.00. */
    @Test
    public void groupPriceLeavesTheMemberPriceOutsideThePair() {
        ScanReceiptActivity s = cart("6920000000111", "6920000000104");
        quantity(s, 1, "2");
        member(s, "800001", "800001");
        assertEquals("￥155.0", total(s));
    }

    /** 泡面咖啡任选2件9折. */
    @Test
    public void groupDiscount() {
        assertEquals("￥6.3", total(cart("6920000000135", "6920000000142")));
    }

    /** 巧克力+饼干组合价16元. */
    @Test
    public void comboPrice() {
        assertEquals("￥16.0", total(cart("6920000000159", "6920000000166")));
    }

    /** 全场满100减10, applied when the bill is settled: 14 bags of chips (105.00) are due 95.00. */
    @Test
    public void wholeBillAmountOff() {
        ScanReceiptActivity s = cart("6920000000012");
        quantity(s, 0, "14");
        assertEquals("￥105.0", total(s));
        assertEquals("95.0", due(settle(s)));
    }

    /** A member pays the member price of the type (普通会员: HYJ 7.00 for chips); the expired 5.00 特价 is not used. */
    @Test
    public void memberPrice() {
        ScanReceiptActivity s = cart("6920000000012");
        assertEquals("￥7.5", total(s));
        member(s, "800001", "800001");
        assertEquals("￥7.0", total(s));
    }

    /** 农夫山泉550ml特价 kept for member type 199: a customer without membership pays the 2.00 list price. */
    @Test
    public void specialPriceForOneMemberTypeOnly() {
        PromotionDao promotions = App.getInstance().getDaoSession().getPromotionDao();
        Promotion special = promotions.queryBuilder().where(PromotionDao.Properties.Id.eq("101")).unique();
        special.setCustomerlimit("199");
        promotions.update(special);
        assertEquals("￥2.0", total(cart("6920000000036")));
    }

    /** 买2包原味薯片送2包原味薯片, its gift rows in "any" mode: of 3 bags, 2 are paid and only the third is free. */
    @Test
    public void buyTwoGetTwoOfTheSameGoods() {
        DaoSession dao = App.getInstance().getDaoSession();
        Gson gson = new Gson();
        Promotion rule = gson.fromJson(gson.toJson(dao.getPromotionDao().queryBuilder()
                .where(PromotionDao.Properties.Id.eq("105")).unique()), Promotion.class);
        rule.setSid(null);
        rule.setId("905");
        dao.getPromotionDao().insert(rule);
        for (MaiZengGoods row : dao.getMaiZengGoodsDao().queryBuilder().where(MaiZengGoodsDao.Properties.Ruleid.eq("105")).list()) {
            MaiZengGoods copy = gson.fromJson(gson.toJson(row), MaiZengGoods.class);
            copy.setSid(null);
            copy.setId("9" + row.getId());
            copy.setRuleid("905");
            if (copy.getIszp().equals("1")) {
                copy.setRightproid("1");
                copy.setRightnum("2");
                copy.setRightlogic("0");
            }
            dao.getMaiZengGoodsDao().insert(copy);
        }
        ScanReceiptActivity s = cart("6920000000012");
        quantity(s, 0, "3");
        assertEquals("￥15.0", total(s));
    }
}
