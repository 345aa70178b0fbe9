/*
 * Runs the member menu's jobs from VipActivity. search() filters the member list and returns it
 * once rows or a toast appear; open() taps a button in the first row and returns the screen it
 * starts; recharge() enters an amount and asserts and confirms the result dialog. Within a test,
 * state builds up: the log test first recharges and sells to the member, then opens each log.
 * Results are checked both on screen and in the backend's vip_info, card_log and vip_jflog tables.
 */
package com.solvavex.shouchi.cash;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cash.shouyin.PayActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.ui.main.cash.vip.VipActivity;
import com.solvavex.shouchi.ui.main.cash.vip.VipRegisterActivity;
import com.solvavex.shouchi.ui.main.cash.vip.czrz.HYCZActivity;
import com.solvavex.shouchi.ui.main.cash.vip.hycz.VipCZActivity;
import com.solvavex.shouchi.ui.main.cash.vip.hyxf.VipReportActivity;
import com.solvavex.shouchi.ui.main.cash.vip.jffl.JFFLActivity;
import com.solvavex.shouchi.ui.main.cash.vip.jfrz.JFRZActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** The jobs of the member menu (700105), from the member screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest extends CashTestBase {

    /** Members found by part of the phone or by number; no match shows the code's message. */
    @Test
    public void findMembers() {
        VipActivity v = start(VipActivity.class);
        ListView list = search(v, "138000000");
        // Three seeded members share this part of a phone number.
        assertEquals(3, list.getAdapter().getCount());
        search(v, "800002");
        // The same ListView is reused, so the test waits for the count to drop to 1 instead of
        // reading it at once.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        search(v, "999999");
        // search() returns on the toast here, because no row ever appears.
        waitToast("没有搜索到会员");
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Register: empty fields refused; name, phone and type saved, and the list then shows the new member. */
    @Test
    public void registerMember() {
        VipActivity v = start(VipActivity.class);
        // The register screen opens through the activity's menu handler, not through a view click.
        v.onMenuClick(v.getMenu());
        forResult(v, VipRegisterActivity.class, r -> {
            TestSupport.click(r, R.id.btn_sure);
            waitToast("请输入必填信息");
            TestSupport.type(r, R.id.et_vip_name, "钱七");
            TestSupport.type(r, R.id.et_vip_phone, "13912345678");
            // Row 1 of the type picker is 金卡会员; it is saved as typeid "2".
            pick(r, R.id.tv_vip_cat, 1);
            assertEquals("金卡会员", text(r, R.id.tv_vip_cat));
            TestSupport.click(r, R.id.btn_sure);
            clickDialog(R.id.tv_query);
        });
        ListView list = v.findViewById(R.id.vip_list);
        // After registering, the list shows only the new member.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("2", Json.str(vip("13912345678"), "typeid"));
        assertEquals("0.00", Json.str(vip("13912345678"), "mzye"));
    }

    /** Recharged twice: each amount gets the gift of the largest offer it reaches, and the balance keeps growing. */
    @Test
    public void rechargeTwice() {
        VipActivity v = start(VipActivity.class);
        ListView list = search(v, "800001");
        VipCZActivity cz = open(v, list, R.id.cz, VipCZActivity.class);
        assertEquals("充值100元赠送10元  充值500元赠送80元  ", waitShown(cz, R.id.czzs));
        // 100 reaches only the 100 offer, so the gift is 10; the balance becomes 610, which means
        // it was 500 before.
        recharge(cz, "100", "充值成功,赠送金额:10.00");
        assertEquals("610.00", text(cz, R.id.tv_mzye));
        // 600 reaches the 500 offer, so the gift is 80: 610 + 600 + 80 = 1290.
        recharge(open(v, list, R.id.cz, VipCZActivity.class), "600", "充值成功,赠送金额:80.00");
        assertEquals("1290.00", Json.str(vip("800001"), "mzye"));
    }

    /** The recharge log, the spending log (a checkout paid with the card) and the points log of a member. */
    @Test
    public void logsShowRechargesSpendingAndPoints() {
        VipActivity v = start(VipActivity.class);
        ListView list = search(v, "800001");
        recharge(open(v, list, R.id.cz, VipCZActivity.class), "100", "充值成功,赠送金额:10.00");
        ScanReceiptActivity s = checkout();
        member(s, "800001", "800001");
        scan(s, "6920000000012");
        PayActivity pay = settle(s);
        // The member price for chips is 7.00, so it is paid in full from the card.
        pay(pay, "会员卡", "7");
        next(pay, PaySuccessActivity.class);
        TestSupport.waitFor(() -> db().all("vip_jflog").size() == 1);

        HYCZActivity cz = open(v, list, R.id.czrz, HYCZActivity.class);
        waitRows(cz.findViewById(R.id.rl), 2);
        VipReportActivity xf = open(v, list, R.id.hyxf, VipReportActivity.class);
        waitRows(xf.findViewById(R.id.rl), 2);
        // The card balance after the recharge, 610, minus the 7.00 sale gives the closing balance
        // of 603.00.
        assertEquals("603.00", Json.str(db().first("card_log", Json.eq("type", "消费")), "qmje"));
        JFRZActivity jf = open(v, list, R.id.jfrz, JFRZActivity.class);
        waitRows(jf.findViewById(R.id.rl), 1);
        // The balance was 1200, the same start that reaches 1250 after a 50-point rebate in
        // pointsRebate; the 7.00 sale adds 7 points, giving 1207.
        assertEquals("1207", Json.str(vip("800001"), "jfye"));
    }

    /** Points rebate: the points are added and the new balance shown. */
    @Test
    public void pointsRebate() {
        VipActivity v = start(VipActivity.class);
        JFFLActivity fl = open(v, search(v, "800001"), R.id.jffl, JFFLActivity.class);
        TestSupport.type(fl, R.id.tv_czje, "50");
        TestSupport.click(fl, R.id.btn_sure);
        assertEquals("充值成功,积分余额:1250", dialogText(R.id.tv_message));
        assertEquals("1250", text(fl, R.id.tv_jfye));
        assertEquals("积分返利", Json.str(db().first("vip_jflog", Json.eq("vipid", "1")), "zy"));
    }

    // ---- steps ----

    static ListView search(VipActivity v, String filter) {
        TestSupport.type(v, R.id.et_vipNumber, filter);
        TestSupport.click(v, R.id.tv_search);
        ListView list = v.findViewById(R.id.vip_list);
        // The wait ends on either rows or a toast, so a search with no match still returns.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0 || toast() != null);
        return list;
    }

    /** Clicks a button of the first member row and starts the screen it opens. */
    static <T extends android.app.Activity> T open(VipActivity v, ListView list, int button, Class<T> type) {
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        // The row view is built straight from the adapter, and clicking its button fires the
        // adapter's listener without the list being laid out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(button).performClick();
        TestSupport.idle();
        return next(v, type);
    }

    static void recharge(VipCZActivity cz, String amount, String message) {
        TestSupport.type(cz, R.id.tv_czje, amount);
        TestSupport.click(cz, R.id.btn_sure);
        // The dialog's message is asserted before tv_query confirms and closes it.
        assertEquals(message, dialogText(R.id.tv_message));
        clickDialog(R.id.tv_query);
    }

    static String waitShown(android.app.Activity a, int id) {
        // The view stays hidden until its data has loaded, so its text is read only once it is
        // VISIBLE.
        TestSupport.waitFor(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
        return text(a, id);
    }
}
