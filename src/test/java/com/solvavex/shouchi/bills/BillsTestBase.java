package com.solvavex.shouchi.bills;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cc.BHAddGoodsActivity;
import com.solvavex.shouchi.ui.main.cc.BHGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;

import org.robolectric.shadows.ShadowDialog;

import standin.Json;

/** Bill tests: a fresh stand-in, logged in as admin at store 1 (总部旗舰店), and the steps the bill screens share. */
public abstract class BillsTestBase extends TestSupport {

    /** The text of a view of the showing dialog, "" when there is none. */
    protected static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d == null || !d.isShowing() ? null : d.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    protected static void typeInDialog(int id, String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    /** Clicks a view that opens a list dialog filled from an answer still on its way: again until the row is there, then picks it. */
    protected static void chooseFrom(Activity a, int id, int position) {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) d.dismiss();
            TestSupport.click(a, id);
            ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViews);
            return list != null && list.getAdapter().getCount() > position;
        });
        chooseInDialog(position);
    }

    /** Waits until a screen's field holds what its request loads (for pickers that cannot open before). */
    protected static void waitLoaded(Object screen, String field) {
        TestSupport.waitFor(() -> {
            try {
                java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
                f.setAccessible(true);
                return f.get(screen) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A picker that answers with the tapped row of its RecyclerView (supplier, store, person, customer). */
    protected static <T extends Activity> void pick(Activity from, Class<T> picker, int listId, int position) {
        forResult(from, picker, p -> clickRow((RecyclerView) p.findViewById(listId), position));
    }

    /** Scans a barcode into a bill screen (et_code_counts, tv_ok) and takes the found goods with this quantity. */
    protected static void addGoods(Activity bill, String barcode, String sl) {
        TestSupport.type(bill, R.id.et_code_counts, barcode);
        TestSupport.click(bill, R.id.tv_ok);
        forResult(bill, BHGoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.sl, sl);
            TestSupport.click(g, R.id.confirm);
        });
    }

    /**
     * 手工选择 (ll_serach) on a bill screen: on the goods picker each goods found by its name is taken with this quantity,
     * then 选好了 hands the chosen goods to the bill, the running screen that is singleTask.
     */
    protected static <T extends Activity> void pickGoods(T bill, String... nameAndSl) {
        TestSupport.click(bill, R.id.ll_serach);
        BHAddGoodsActivity picker = next(bill, BHAddGoodsActivity.class);
        ListView found = picker.findViewById(R.id.pinnedListView);
        for (int i = 0; i < nameAndSl.length; i += 2) {
            String name = nameAndSl[i], sl = nameAndSl[i + 1];
            TestSupport.type(picker, R.id.et_code_counts, name);
            TestSupport.waitFor(() -> found.getCount() == 1 && name.equals(((GoodsBeen) found.getItemAtPosition(0)).getName()));
            found.performItemClick(null, 0, 0);
            forResult(picker, BHGoodsInfoActivity.class, g -> {
                TestSupport.type(g, R.id.sl, sl);
                TestSupport.click(g, R.id.confirm);
            });
        }
        TestSupport.click(picker, R.id.settle);
        assertSame(bill, next(picker, bill.getClass()));
    }

    /** Save, then wait for the bill number the stand-in gives it. */
    protected static String save(Activity bill) {
        TestSupport.click(bill, R.id.save_xz);
        TestSupport.waitFor(() -> !text(bill, R.id.billno_xz).isEmpty());
        return text(bill, R.id.billno_xz);
    }

    /** The 审核 button: confirm the prompt; the screen saves, audits and closes. */
    protected static void audit(Activity bill) {
        TestSupport.click(bill, R.id.sh_xz);
        clickDialog(R.id.tv_query);
        TestSupport.waitFor(bill::isFinishing);
    }

    /** A header menu action (作废, 复制, 删除, 反审核, 审核) with its prompt confirmed. */
    protected static void action(com.solvavex.shouchi.ui.login.BaseActivity bill, String name) {
        bill.menuClick(name);
        clickDialog(R.id.tv_query);
    }

    /** The stand-in's stock of a goods item in a store. */
    protected double stock(String goodsid, String market) {
        JsonObject s = db().first("base_goodsstock", r -> Json.str(r, "goodsid").equals(goodsid) && Json.str(r, "market").equals(market));
        return Json.dbl(s, "sl");
    }

    /** The stored bill with this number. */
    protected JsonObject bill(String billno) {
        return db().first("bill", Json.eq("billno", billno));
    }
}
