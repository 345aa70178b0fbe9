package com.solvavex.shouchi.warehouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.ckgl.cwcsh.CWCSHActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcbs.KCBSActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcpd.KWPDActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcyw.KCYWActivity;
import com.solvavex.shouchi.ui.main.ckgl.kwcx.KWCXDetailActivity;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWActivity;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** The rules the warehouse jobs rest on: location codes, stock limits, the flow and paging. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseRulesTest extends WarehouseTestBase {

    /** A location code that is not in the warehouse is refused in the shelving dialog and cleared. */
    @Test
    public void unknownLocationCode() {
        taken("1");
        Dialog d = taskLineDialog("1001");
        type(d, R.id.kw_num, "Z-99-99");
        click(d, R.id.iv_scan);
        waitToast("没有这个库位");
        assertEquals("", text(d, R.id.kw_num));
    }

    /** A code not in the warehouse looked up after a found location leaves no location to initialise. */
    @Test
    public void initialisationAfterUnknownCode() {
        CWCSHActivity init = start(CWCSHActivity.class, intent(CWCSHActivity.class));
        TestSupport.type(init, R.id.et_num, "B-01-02");
        TestSupport.click(init, R.id.tv_search_xz);
        waitRequests();
        TestSupport.type(init, R.id.et_num, "Z-99-99");
        TestSupport.click(init, R.id.tv_search_xz);
        waitToast("没有这个库位");
        TestSupport.click(init, R.id.menu);
        waitToast("请先扫描库位码");
    }

    /** Picking more than the location holds is refused by the back-end; nothing moves. */
    @Test
    public void pickAboveLocationStock() {
        taken("2");
        db().update("warehouse_localstock", Json.eq("id", "1"), s -> s.addProperty("sl", "5.00"));
        Dialog d = taskLineDialog("1002");
        type(d, R.id.kw_num, "A-01-01");
        click(d, R.id.iv_scan);
        TestSupport.waitFor(() -> text(d, R.id.sj_num).equals("5.0"));
        type(d, R.id.sj_num, "8");
        click(d, R.id.tv_query);
        waitToast("拣货数量不能大于库存数量");
        assertEquals(5, stock("1", "3"), 0);
        assertEquals("8.00", Json.str(db().get("warehouse_taskdetail", "3"), "sysl"));
    }

    /** Writing off more than the location's stock is refused; the stock stays. */
    @Test
    public void writeOffAboveStock() {
        KCBSActivity loss = start(KCBSActivity.class, intent(KCBSActivity.class));
        TestSupport.type(loss, R.id.et_num, "B-01-01");
        TestSupport.click(loss, R.id.tv_search_xz);
        RecyclerView rl = loss.findViewById(R.id.rl);
        waitRows(rl, 1);
        clickRow(rl, 0);
        Dialog d = waitDialog(R.id.sjsl);
        type(d, R.id.sjsl, "500");
        click(d, R.id.tv_query);
        TestSupport.click(loss, R.id.sc);
        waitToast("报损数量不能大于库存数量");
        assertEquals(100, stock("3", "5"), 0);
    }

    /** A count that finds less than the stock shows in the location's flow as 库位盘点 出库 with the new balance. */
    @Test
    public void countShowsInFlow() {
        KWPDActivity count = start(KWPDActivity.class, intent(KWPDActivity.class));
        TestSupport.type(count, R.id.et_num, "B-01-01");
        TestSupport.click(count, R.id.tv_search_xz);
        RecyclerView rl = count.findViewById(R.id.rl);
        waitRows(rl, 1);
        clickRow(rl, 0);
        Dialog d = waitDialog(R.id.sjsl);
        type(d, R.id.sjsl, "96");
        click(d, R.id.tv_query);
        TestSupport.click(count, R.id.sc);
        waitDialog(R.id.tv_message);

        KWCXDetailActivity flow = start(KWCXDetailActivity.class,
                intent(KWCXDetailActivity.class).putExtra("info", "{\"goodsid\":\"5\",\"localid\":\"3\"}"));
        RecyclerView flows = flow.findViewById(R.id.rl);
        waitRows(flows, 2);
        assertEquals("库位盘点", rowText(flows, 1, R.id.czlx));
        assertEquals("出库", rowText(flows, 1, R.id.krklx));
        assertEquals("4.00", rowText(flows, 1, R.id.bdsl));
        assertEquals("96.00", rowText(flows, 1, R.id.jcsl));
    }

    /** The flow comes 100 rows a page (plus the 合计 row the screen drops); a pull-up at the end loads the rest. */
    @Test
    public void flowLoadsMore() {
        for (int i = 0; i < 120; i++) {
            db().insert("warehouse_flow", Json.obj("localid", "3", "goodsid", "5", "io", "2", "billtype", "1004",
                    "sl", "0.10", "kcsl", "99.00", "optdt", "2024-06-01 10:00:00"));
        }
        KWCXDetailActivity flow = start(KWCXDetailActivity.class,
                intent(KWCXDetailActivity.class).putExtra("info", "{\"goodsid\":\"5\",\"localid\":\"3\"}"));
        RecyclerView rl = flow.findViewById(R.id.rl);
        waitRows(rl, 100);
        pullUp(flow.findViewById(R.id.refreshLayout), rl);
        waitRows(rl, 121);
    }

    /** The move screen pages a location's stock rows the same way. */
    @Test
    public void moveListLoadsMore() {
        moveListPages(0, 100, 120);
    }

    /** Zero-stock rows are left off the move list; a full page holding some still loads the next page. */
    @Test
    public void moveListLoadsMoreAfterZeroRows() {
        moveListPages(10, 90, 110);
    }

    // ---- steps ----

    /** 120 stock rows on B-01-02, the first zeroRows of them at 0: the move list's first page, then all after a pull. */
    private void moveListPages(int zeroRows, int firstPage, int all) {
        for (int i = 0; i < 120; i++) {
            db().insert("warehouse_localstock", Json.obj("localid", "4", "goodsid", "6", "sl", i < zeroRows ? "0.00" : "1.00",
                    "scrq", String.format("2024-%03d", i), "bzrq", ""));
        }
        KCYWActivity move = start(KCYWActivity.class, intent(KCYWActivity.class));
        TestSupport.type(move, R.id.et_num, "B-01-02");
        TestSupport.click(move, R.id.tv_search_xz);
        RecyclerView rl = move.findViewById(R.id.rl);
        waitRows(rl, firstPage);
        pullUp(move.findViewById(R.id.refreshLayout), rl);
        waitRows(rl, all);
    }

    /** The one taken task of a type opened and its first line clicked: its shelving or picking dialog. */
    private Dialog taskLineDialog(String type) {
        YLRWActivity list = start(YLRWActivity.class, intent(YLRWActivity.class).putExtra("type", type));
        RecyclerView rl = list.findViewById(R.id.rl);
        waitRows(rl, 1);
        clickRow(rl, 0);
        YLRWDetailActivity detail = start(YLRWDetailActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        waitText(detail, R.id.rwsl, "2");
        clickRow((RecyclerView) detail.findViewById(R.id.lv_goods_cgsh), 0);
        return waitDialog(R.id.kw_num);
    }

    /** A finger drawn upwards over the list scrolled to its end. */
    private static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 500, 0));
        TestSupport.idle();
    }
}
