/*
 * Tests price adjustment bills end to end. Goods are added to a bill either by barcode or from the
 * add-goods screen, each price is confirmed on the goods info screen, and the bill is then saved
 * or audited. After an audit the bill's record has status 2, and the new retail price appears in
 * the archive under menu 700411 and in store 1's download, while store 2 keeps its own price. The
 * lsj helper returns a goods' retail price from a download list by id, or null when that id is
 * absent.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.da.spda.GoodsCXActivity;
import com.solvavex.shouchi.ui.main.da.sptj.SPTJActivity;
import com.solvavex.shouchi.ui.main.da.sptj.SPTJAddGoodsActivity;
import com.solvavex.shouchi.ui.main.da.sptj.SPTJDetailActivity;
import com.solvavex.shouchi.ui.main.da.sptj.SPTJGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.da.sptj.SPTJSeachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.DownloadApi;
import standin.Json;

/** Menu 700404: price adjustment bills (type 305). */
@RunWith(RobolectricTestRunner.class)
public class PriceAdjustmentTest extends MasterDataTestBase {

    private static String lsj(List<JsonObject> goods, String id) {
        for (JsonObject g : goods) if (Json.str(g, "id").equals(id)) return Json.str(g, "lsj");
        return null;
    }

    /**
     * A new bill for 农夫山泉 at 2.50, audited: the list shows it audited, and the store's goods archive and
     * download carry the new price while the other store keeps its own.
     */
    @Test
    public void auditedAdjustmentChangesTheStorePrice() {
        SPTJActivity list = start(SPTJActivity.class);
        click(list, R.id.menu2);
        // The bill screen is started from the captured intent so that its result can be handed
        // back to the list.
        Intent request = shadowOf(list).getNextStartedActivity();
        SPTJDetailActivity bill = start(SPTJDetailActivity.class, request);
        type(bill, R.id.et_code_counts, "6920000000036");
        click(bill, R.id.tv_ok);
        // The barcode lookup starts the info screen asynchronously, so the test waits until it has
        // been started before forResult takes it.
        waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        forResult(bill, SPTJGoodsInfoActivity.class, g -> {
            // The current price shows as 2.0 per 瓶, and 2.50 is typed as the new price.
            assertEquals("2.0/瓶", text(g, R.id.lsj));
            type(g, R.id.dj, "2.50");
            click(g, R.id.confirm);
        });
        // tv_money_xz shows 1 after the single goods line is confirmed.
        assertEquals("1", text(bill, R.id.tv_money_xz));
        click(bill, R.id.sh_xz);
        dialogView(R.id.tv_query).performClick(); // 审核后不可修改: 确认
        waitFor(bill::isFinishing);
        assertEquals("审核成功", toast());
        // The list only reloads once the bill's result is passed back with the original request.
        shadowOf(list).receiveResult(request, shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        RecyclerView bills = list.findViewById(R.id.list_bill);
        waitFor(() -> rows(bills) == 1);
        // Status 2 is what the audit leaves on the only bill.
        assertEquals("2", Json.str(db().first("bill_pricelsj", r -> true), "status"));

        GoodsCXActivity cx = start(GoodsCXActivity.class, new Intent().putExtra("type", "700411"));
        EditText search = cx.findViewById(R.id.et_code_counts);
        search.setText("6920000000036");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView goods = cx.findViewById(R.id.lv_order);
        waitFor(() -> rows(goods) == 1);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 2000);
        assertEquals("零售价:2.50", text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_lsj));
        // Store 1, the logged-in store, gets 2.50 for goods 3, while store 2's download keeps
        // 2.20.
        assertEquals("2.50", lsj(DownloadApi.goodsFor(db(), "1"), "3"));
        assertEquals("2.20", lsj(DownloadApi.goodsFor(db(), "2"), "3"));
    }

    /** Confirming a picked goods with no price typed asks for a number and keeps the screen open. */
    @Test
    public void confirmWithoutPriceAsksForANumber() {
        SPTJDetailActivity bill = start(SPTJDetailActivity.class);
        type(bill, R.id.et_code_counts, "6920000000036");
        click(bill, R.id.tv_ok);
        waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        SPTJGoodsInfoActivity g = next(bill, SPTJGoodsInfoActivity.class);
        // With no price typed, the confirm is refused at once and the info screen stays open.
        click(g, R.id.confirm);
        assertEquals("请输入正确的数字", toast());
        assertFalse(g.isFinishing());
    }

    /** A bill without goods is not sent. */
    @Test
    public void emptyBillIsRefused() {
        SPTJDetailActivity bill = start(SPTJDetailActivity.class);
        click(bill, R.id.save_xz);
        assertEquals("请至少插入一条商品", toast());
    }

    /**
     * Goods picked on the add-goods screen go to the bill, which is saved unaudited; the search screen finds it by
     * its status.
     */
    @Test
    public void saveFromPickedGoodsThenSearchByStatus() {
        SPTJActivity listing = start(SPTJActivity.class);
        click(listing, R.id.menu2);
        SPTJDetailActivity bill = next(listing, SPTJDetailActivity.class);
        click(bill, R.id.ll_serach);
        SPTJAddGoodsActivity pick = next(bill, SPTJAddGoodsActivity.class);
        type(pick, R.id.et_code_counts, "可口可乐");
        ListView right = pick.findViewById(R.id.pinnedListView);
        // Typing 可口可乐 filters the pinned list down to one goods.
        waitFor(() -> right.getAdapter().getCount() == 1);
        right.performItemClick(right.getAdapter().getView(0, null, right), 0, 0);
        forResult(pick, SPTJGoodsInfoActivity.class, g -> {
            type(g, R.id.dj, "3.50");
            click(g, R.id.confirm);
        });
        // settle brings the existing bill screen back, now holding the picked line.
        click(pick, R.id.settle);
        assertSame(bill, next(pick, SPTJDetailActivity.class));
        assertEquals("1", text(bill, R.id.tv_money_xz));
        click(bill, R.id.save_xz);
        // A saved bill gets a bill number that starts with TJ, and waiting for it marks the save
        // as done.
        waitFor(() -> text(bill, R.id.billno_xz).startsWith("TJ"));

        click(listing, R.id.ll_search);
        SPTJSeachActivity search = next(listing, SPTJSeachActivity.class);
        click(search, R.id.status_bill);
        ListView choices = (ListView) dialogView(R.id.listViews);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0); // 未审核
        click(search, R.id.bt_search);
        // bt_search returns to the same listing, which then reloads with the status filter.
        assertSame(listing, next(search, SPTJActivity.class));
        RecyclerView bills = listing.findViewById(R.id.list_bill);
        waitFor(() -> rows(bills) == 1);
        bills.measure(0, 0);
        bills.layout(0, 0, 1000, 2000);
        View row = bills.findViewHolderForAdapterPosition(0).itemView;
        // The single row must be the bill just saved, still unaudited.
        assertEquals(text(bill, R.id.billno_xz), text(row, R.id.tv_djbh));
        assertEquals("未审核", text(row, R.id.tv_shzt));
    }
}
