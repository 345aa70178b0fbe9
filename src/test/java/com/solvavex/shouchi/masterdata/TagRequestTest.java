/*
 * Exercises the price tag request screen against goods stored locally. Codes are scanned into a
 * request list, quantities are edited through a dialog, and the request is saved. The request is
 * then reopened from the history screen, where one line is edited and the other deleted.
 * downloaded() must run before the screen starts, because scanning looks goods up in the local
 * goods table that it fills. The final check reads bill_jqsq through db() to confirm that only the
 * edited line survives, with its new quantity.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.ui.main.da.jqsqd.JQSQDActivity;
import com.solvavex.shouchi.ui.main.da.jqsqd.JQSQDLSActivity;
import com.solvavex.shouchi.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DownloadApi;
import standin.Json;

/** Menu 700413: price tag requests (价签申请单) and their history. */
@RunWith(RobolectricTestRunner.class)
public class TagRequestTest extends MasterDataTestBase {

    /** The store's goods as the download puts them into the local database. */
    private void downloaded() {
        // Each downloaded goods record for store 1 is cut down to the listed fields and converted
        // to a Goods entity before insertion, so no other field reaches the local table.
        for (JsonObject g : DownloadApi.goodsFor(db(), "1")) {
            App.getInstance().getDaoSession().getGoodsDao().insert(new Gson().fromJson(Json.pick(g, "id", "name", "num",
                    "barcode", "unit", "spec", "lsj", "hyj", "status", "bmlx", "dzc", "catid"), Goods.class));
        }
    }

    private static void scan(JQSQDActivity a, String code) {
        type(a, R.id.et_search, code);
        click(a, R.id.iv_search_xz);
    }

    /**
     * Measuring and laying out the list forces it to create its child views. getChildAt counts
     * visible children, so position matches the adapter position only while the first row sits at
     * the top.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    private static void setQuantity(String sl) {
        ((EditText) dialogView(R.id.sl)).setText(sl);
        dialogView(R.id.tv_query).performClick();
        TestSupport.idle();
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given string
     * exactly, and returns null when nothing matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Two goods requested (one scanned twice, an empty quantity refused, then set to 5), saved; in the history one is changed to 6, the other deleted. */
    @Test
    public void requestSavedEditedAndDeleted() {
        downloaded();
        JQSQDActivity a = start(JQSQDActivity.class);
        ListView list = a.findViewById(R.id.kc_list);
        // Scanning the same code twice raises that row's quantity to 2.0 rather than adding a row.
        // The unknown code only raises a toast, so two rows remain.
        scan(a, "6920000000036");
        scan(a, "6920000000036");
        scan(a, "6920000000050");
        scan(a, "6999999999999");
        assertEquals("没有找到商品", toast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2.0", text(row(list, 0), R.id.sl));
        list.performItemClick(row(list, 0), 0, 0);
        setQuantity("");
        assertEquals("请输入正确的数量", toast());
        setQuantity("5");
        assertEquals("5.0", text(row(list, 0), R.id.sl));
        click(a, R.id.save);
        waitToast("数据保存成功");
        // A successful save empties the request list.
        assertEquals(0, list.getAdapter().getCount());

        click(a, R.id.menu);
        JQSQDLSActivity history = next(a, JQSQDLSActivity.class);
        ListView rows = history.findViewById(R.id.kc_list);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // In the history, the first goods scanned appear as row 1, carrying the saved quantity 5.
        assertEquals("农夫山泉饮用天然水550ml", text(row(rows, 1), R.id.refund_detail_name));
        assertEquals("5", text(row(rows, 1), R.id.sl));
        rows.performItemClick(row(rows, 1), 1, 0);
        setQuantity("6");
        waitFor(() -> text(row(rows, 1), R.id.sl).equals("6.0"));
        // The delete control of row 0 is located by its visible label.
        find(row(rows, 0), "删除").performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);

        assertEquals(1, db().all("bill_jqsq").size());
        assertEquals("6", Json.str(db().first("bill_jqsq", r -> true), "sl"));
    }
}
