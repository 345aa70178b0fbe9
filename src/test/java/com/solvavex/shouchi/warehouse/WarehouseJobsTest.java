package com.solvavex.shouchi.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.ckgl.cwcsh.CWCSHActivity;
import com.solvavex.shouchi.ui.main.ckgl.cwcsh.KWCSHGoodsActivity;
import com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWActivity;
import com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWDetailActivity;
import com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWSeachActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcbs.KCBSActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcpd.KWPDActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcyw.KCYWActivity;
import com.solvavex.shouchi.ui.main.ckgl.kwcx.KWCXActivity;
import com.solvavex.shouchi.ui.main.ckgl.kwcx.KWCXDetailActivity;
import com.solvavex.shouchi.ui.main.ckgl.kwcx.KWCXListActivity;
import com.solvavex.shouchi.ui.main.ckgl.rwcx.RWCXActivity;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWActivity;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.Json;

/** The jobs of the warehouse menus (7007xx), each from the screen its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest extends WarehouseTestBase {

    /** 700701: today's pending shelving task opened and taken; it leaves the pending list. */
    @Test
    public void pendingTaskAccepted() {
        // The pending list loads asynchronously, so waitRows blocks until its one task row exists
        // before the count is read.
        DLRWActivity list = start(DLRWActivity.class, intent(DLRWActivity.class));
        RecyclerView rl = list.findViewById(R.id.rl);
        waitRows(rl, 1);
        assertEquals("1", text(list, R.id.sj_num));
        clickRow(rl, 0);
        // Clicking a row only records the start under Robolectric; the detail screen is started by
        // hand from the recorded intent.
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        DLRWDetailActivity detail = start(DLRWDetailActivity.class, open.intent);
        // rwsl reading "2" is the sign that the detail has loaded its two task lines; it is
        // checked before anything on the detail is read or clicked.
        waitText(detail, R.id.rwsl, "2");
        assertTrue(text(detail, R.id.billno_xz).endsWith("-上架"));

        TestSupport.click(detail, R.id.lq);
        waitToast("领取成功");
        // 99 is the result code the detail sets after a successful take; it is checked here and
        // passed back to the list below.
        assertEquals(99, shadowOf(detail).getResultCode());

        // Robolectric does not deliver activity results by itself. Handing 99 back is what makes
        // the list reload, after which the row and the count drop to 0.
        shadowOf(list).receiveResult(open.intent, 99, new Intent());
        waitRows(rl, 0);
        assertEquals("0", text(list, R.id.sj_num));
    }

    /** 700702: the taken shelving task's two lines put on two locations; the task is then finished. */
    @Test
    public void shelvingToTwoLocations() {
        taken("1");
        YLRWDetailActivity detail = openTask("1001");
        clickRow((RecyclerView) detail.findViewById(R.id.lv_goods_cgsh), 0);
        // waitDialog returns the latest showing dialog holding kw_num, which skips the loading
        // dialogs that appear in between.
        Dialog d = waitDialog(R.id.kw_num);
        shelve(d, "A-01-01", "12");
        // The dialog stays open and moves to the next line. Waiting for this goods name keeps the
        // second shelve from starting before that refresh.
        TestSupport.waitFor(() -> text(d, R.id.tv_name).equals("农夫山泉饮用天然水1.5L"));
        shelve(d, "A-01-02", "12");

        // The dialog closing and wcsl reaching "2" together mean both lines are done.
        TestSupport.waitFor(() -> !d.isShowing());
        waitText(detail, R.id.wcsl, "2");
        assertEquals(252, stock("1", "3"), 0);
        assertEquals(12, stock("2", "4"), 0);
        assertEquals("2", Json.str(db().get("warehouse_task", "1"), "status"));
    }

    /** 700703: a picking task: one line from a single batch, the other split over two batches of a location. */
    @Test
    public void pickingFromLocations() {
        taken("2");
        YLRWDetailActivity detail = openTask("1002");
        // clickOwn is used because rows of the detail's lists reuse the kwfb id, and findViewById
        // would hit a row first.
        clickOwn(detail, R.id.kwfb);
        Dialog where = waitDialog(R.id.listViews);
        // The location dialog's adapter item must equal this string exactly.
        assertEquals("A-01-01有1商品", ((ListView) where.findViewById(R.id.listViews)).getAdapter().getItem(0));
        where.dismiss();

        clickRow((RecyclerView) detail.findViewById(R.id.lv_goods_cgsh), 0);
        Dialog d = waitDialog(R.id.kw_num);
        type(d, R.id.kw_num, "A-01-01");
        click(d, R.id.iv_scan);
        // Waiting for sj_num to read "8.0" makes sure the scan answer has filled the dialog before
        // it is confirmed.
        TestSupport.waitFor(() -> text(d, R.id.sj_num).equals("8.0"));
        click(d, R.id.tv_query);
        TestSupport.waitFor(() -> text(d, R.id.tv_name).equals("乐事薯片原味70g"));

        type(d, R.id.kw_num, "A-01-02");
        click(d, R.id.iv_scan);
        // Scanning A-01-02 opens a second dialog with a batch list (rl) instead of filling the
        // quantity directly, because this line is split over two batches there.
        Dialog split = waitDialog(R.id.rl);
        RecyclerView batches = split.findViewById(R.id.rl);
        ((EditText) row(batches, 0).findViewById(R.id.sj_num)).setText("3");
        ((EditText) row(batches, 1).findViewById(R.id.sj_num)).setText("1");
        // Confirming the split writes the batch total back to the line dialog: 3 + 1 gives "4.0".
        click(split, R.id.tv_query);
        assertEquals("4.0", text(d, R.id.sj_num));
        click(d, R.id.tv_query);

        TestSupport.waitFor(() -> !d.isShowing());
        waitText(detail, R.id.wcsl, "2");
        // Picking takes 8 from location 1's 240, which gives 232.
        assertEquals(232, stock("1", "3"), 0);
        // Location 2 goods 1 holds 560 over both batch rows, so 560 - 3 - 1 = 556.
        assertEquals(556, stock("2", "1"), 0);
        assertEquals("2", Json.str(db().get("warehouse_task", "2"), "status"));
    }

    /** 700703: a picking task closed as it stands with 强制完成; the list then counts it as finished. */
    @Test
    public void pickingForcedComplete() {
        taken("4");
        // The "type" extra chooses which task list the screen shows; "1002" is the type used for
        // picking here.
        YLRWActivity list = start(YLRWActivity.class, intent(YLRWActivity.class).putExtra("type", "1002"));
        RecyclerView rl = list.findViewById(R.id.rl);
        waitRows(rl, 1);
        clickRow(rl, 0);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        YLRWDetailActivity detail = start(YLRWDetailActivity.class, open.intent);
        waitText(detail, R.id.rwsl, "2");

        TestSupport.click(detail, R.id.qzwc);
        // Forced completion gives no toast to wait on, so the test waits for the detail to finish
        // and forwards whatever result code it set.
        TestSupport.waitFor(detail::isFinishing);
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), new Intent());
        waitText(list, R.id.jh_num, "1");
        assertEquals("0", text(list, R.id.sj_num));
        assertEquals("0.00", Json.str(db().get("warehouse_task", "4"), "sjsl"));
    }

    /** 700702: a taken task handed back goes to the pending tasks again. */
    @Test
    public void takenTaskReturned() {
        taken("1");
        YLRWDetailActivity detail = openTask("1001");
        // The same lq button that takes a pending task hands back a taken one; the toast and
        // acceptstatus "0" confirm the return.
        TestSupport.click(detail, R.id.lq);
        waitToast("退回成功");
        assertEquals("0", Json.str(db().get("warehouse_task", "1"), "acceptstatus"));
    }

    /** 700705: goods searched by code, its stock per location and batch, then the flow of one of them. */
    @Test
    public void locationQueryAndFlow() {
        KWCXActivity search = start(KWCXActivity.class, intent(KWCXActivity.class));
        TestSupport.type(search, R.id.spbm, "100001");
        TestSupport.click(search, R.id.bt_search);
        // The search opens its result list with a plain start and not for a result, so the test
        // polls the shadow until the started intent is there.
        TestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        KWCXListActivity found = next(search, KWCXListActivity.class);
        RecyclerView rl = found.findViewById(R.id.rl);
        assertEquals(2, rows(rl));
        // Rows read through row() are laid out first, so their views exist even though the list
        // was never drawn on a screen.
        assertEquals("A区(常温)/A-01-02", rowText(rl, 0, R.id.kq_kw));
        assertEquals("500/袋", rowText(rl, 0, R.id.kcsl));

        clickRow(rl, 0);
        KWCXDetailActivity flow = next(found, KWCXDetailActivity.class);
        RecyclerView flows = flow.findViewById(R.id.rl);
        // The flow list loads asynchronously, so the test waits for both entries. Row 1 is the
        // initialisation entry with a balance of 560.00.
        waitRows(flows, 2);
        assertEquals("库位初始化", rowText(flows, 1, R.id.czlx));
        assertEquals("560.00", rowText(flows, 1, R.id.jcsl));
    }

    /** 700706: a location counted: the counted quantity becomes its stock. */
    @Test
    public void locationCount() {
        KWPDActivity count = start(KWPDActivity.class, intent(KWPDActivity.class));
        // loadLocation waits for exactly one stock row on B-01-01 before the row is clicked.
        RecyclerView rl = loadLocation(count, "B-01-01", 1);
        clickRow(rl, 0);
        Dialog d = waitDialog(R.id.sjsl);
        // sjsl opens prefilled with the current stock, 100. The count then replaces it with 96.
        assertEquals("100", text(d, R.id.sjsl));
        type(d, R.id.sjsl, "96");
        click(d, R.id.tv_query);
        // sc submits the screen's entered rows, and the outcome is read from the message dialog.
        TestSupport.click(count, R.id.sc);
        Dialog done = waitDialog(R.id.tv_message);
        assertEquals("该库位盘点完成", text(done, R.id.tv_message));
        // Location 3 goods 5 now holds exactly the counted 96.
        assertEquals(96, stock("3", "5"), 0);
    }

    /** 700707: a quantity written off a location; the list reloads with what is left. */
    @Test
    public void locationWriteOff() {
        KCBSActivity loss = start(KCBSActivity.class, intent(KCBSActivity.class));
        RecyclerView rl = loadLocation(loss, "B-01-01", 1);
        clickRow(rl, 0);
        Dialog d = waitDialog(R.id.sjsl);
        type(d, R.id.sjsl, "6");
        click(d, R.id.tv_query);
        TestSupport.click(loss, R.id.sc);
        waitToast("该库位盘点完成");
        // The same rl view is reused across the reload. 100 - 6 = 94, shown as "94/瓶".
        TestSupport.waitFor(() -> rowText(rl, 0, R.id.kcsl).equals("94/瓶"));
        assertEquals(94, stock("3", "5"), 0);
    }

    /** 700708: everything on a location (two batches) selected and moved to another location. */
    @Test
    public void stockMove() {
        KCYWActivity move = start(KCYWActivity.class, intent(KCYWActivity.class));
        loadLocation(move, "A-01-02", 2);
        // The menu button selects every row, and its label switches to the text checked next.
        TestSupport.click(move, R.id.menu);
        assertEquals("反选", text(move, R.id.menu));
        // yd opens the target-location dialog that holds et_goods_num.
        TestSupport.click(move, R.id.yd);
        Dialog to = waitDialog(R.id.et_goods_num);
        type(to, R.id.et_goods_num, "B-01-02");
        click(to, R.id.tv_query);
        Dialog done = waitDialog(R.id.tv_message);
        assertEquals("移位完成", text(done, R.id.tv_message));
        // All 560 leave location 2 (A-01-02) and land on location 4 (B-01-02).
        assertEquals(0, stock("2", "1"), 0);
        assertEquals(560, stock("4", "1"), 0);
    }

    /** 700709: a location given its opening stock of a goods picked from the goods search. */
    @Test
    public void locationInitialisation() {
        CWCSHActivity init = start(CWCSHActivity.class, intent(CWCSHActivity.class));
        TestSupport.type(init, R.id.et_num, "B-01-02");
        TestSupport.click(init, R.id.tv_search_xz);
        // The location lookup shows nothing to wait on, so the test waits until no loading dialog
        // is left before choosing goods.
        waitRequests();
        TestSupport.click(init, R.id.iv_choosegod);
        ShadowActivity.IntentForResult pick = shadowOf(init).getNextStartedActivityForResult();
        // The goods picker is started by hand from the intent recorded for the result.
        KWCSHGoodsActivity goods = start(KWCSHGoodsActivity.class, pick.intent);
        TestSupport.type(goods, R.id.mc, "抽纸");
        TestSupport.click(goods, R.id.bt_search);
        RecyclerView found = goods.findViewById(R.id.rl);
        waitRows(found, 1);
        clickRow(found, 0);
        Dialog d = waitDialog(R.id.sjsl);
        type(d, R.id.sjsl, "30");
        type(d, R.id.scrq, "2024-08-01");
        type(d, R.id.bzrq, "2026-08-01");
        click(d, R.id.tv_query);
        // 11 is the code the goods screen sets once the dialog is confirmed. Its result intent is
        // passed back to the initialisation screen below.
        assertEquals(11, shadowOf(goods).getResultCode());

        shadowOf(init).receiveResult(pick.intent, 11, shadowOf(goods).getResultIntent());
        // The returned goods appears as one row; menu then submits the initialisation.
        assertEquals(1, rows(init.findViewById(R.id.rl)));
        TestSupport.click(init, R.id.menu);
        waitToast("初始化完成");
        // Location 4 (B-01-02) now holds 30 of goods 6.
        assertEquals(30, stock("4", "6"), 0);
    }

    /** 700710: the taken tasks by state, then the search screen's query of today's taken tasks. */
    @Test
    public void taskQuery() throws Exception {
        taken("1");
        taken("2");
        db().updateById("warehouse_task", "2", t -> t.addProperty("status", "2"));
        RWCXActivity query = start(RWCXActivity.class, intent(RWCXActivity.class));
        ((TabLayout) query.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitText(query, R.id.jh_num, "1");
        assertEquals("1", text(query, R.id.sj_num));
        RecyclerView rl = query.findViewById(R.id.rl);
        // tv_lqr shows the taker's name, taken from acceptuser "1" set by taken.
        assertEquals("管理员", rowText(rl, 0, R.id.tv_lqr));

        // The "fun" extra is passed through to the search screen as it stands.
        DLRWSeachActivity search = start(DLRWSeachActivity.class, intent(DLRWSeachActivity.class).putExtra("fun", "find_alllist"));
        TestSupport.click(search, R.id.bt_search);
        TestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        // The results reach RWCXActivity as a JSON string in the "info" extra, whose "result"
        // array must hold one task.
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(RWCXActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, new JSONObject(result.getStringExtra("info")).getJSONArray("result").length());
    }

    // ---- steps ----

    /** The task list of a type (from the menu's extra), its one task opened. */
    private YLRWDetailActivity openTask(String type) {
        YLRWActivity list = start(YLRWActivity.class, intent(YLRWActivity.class).putExtra("type", type));
        RecyclerView rl = list.findViewById(R.id.rl);
        waitRows(rl, 1);
        clickRow(rl, 0);
        // rwsl "2" is the loaded check here too, so openTask suits only tasks with two lines.
        YLRWDetailActivity detail = start(YLRWDetailActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        waitText(detail, R.id.rwsl, "2");
        return detail;
    }

    /** In the shelving dialog: the location looked up, then the quantity confirmed. */
    private static void shelve(Dialog d, String location, String sl) {
        type(d, R.id.kw_num, location);
        click(d, R.id.iv_scan);
        // Waiting for sj_num to take focus keeps the quantity from being typed before the location
        // answer is in.
        TestSupport.waitFor(() -> d.findViewById(R.id.sj_num).isFocused());
        type(d, R.id.sj_num, sl);
        click(d, R.id.tv_query);
    }

    /** A location code typed and searched on a count / write-off / move screen; its stock rows listed. */
    private static RecyclerView loadLocation(android.app.Activity screen, String code, int n) {
        // n is the exact row count to wait for. et_num, tv_search_xz and rl are ids shared by the
        // count, write-off and move screens.
        TestSupport.type(screen, R.id.et_num, code);
        TestSupport.click(screen, R.id.tv_search_xz);
        RecyclerView rl = screen.findViewById(R.id.rl);
        waitRows(rl, n);
        return rl;
    }
}
