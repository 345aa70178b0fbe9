/*
 * Drives the brand list and brand edit screens through the UI and reads back the stored brand
 * rows. Each test opens the list, waits for its rows, then reaches the edit screen either through
 * menu2 for a new brand or by tapping a row for an existing one. After a save, a fresh list screen
 * is started to read the result back. The seeded data holds nine brands, and both the row counts
 * and the proposed number 10 depend on that.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** Menu 700403: brands. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest extends MasterDataTestBase {

    /** A brand added with the next number, then renamed from the list. */
    @Test
    public void addThenRenameBrand() {
        PPActivity pp = start(PPActivity.class);
        RecyclerView list = pp.findViewById(R.id.lv_order);
        // Nine brands are expected before anything is done, so the later count of 10 shows that
        // exactly one brand was added.
        waitFor(() -> rows(list) == 9);
        click(pp, R.id.menu2);
        PPAddActivity add = next(pp, PPAddActivity.class);
        // The add screen fills et_num itself, and 10 follows the nine existing brands, so the test
        // waits for that value instead of typing a number.
        waitFor(() -> text(add, R.id.et_num).equals("10"));
        type(add, R.id.et_name, "青岛啤酒");
        click(add, R.id.btn_sure);
        waitFor(add::isFinishing);
        assertEquals("品牌保存成功", toast());

        PPActivity again = start(PPActivity.class);
        RecyclerView rows = again.findViewById(R.id.lv_order);
        waitFor(() -> rows(rows) == 10);
        // Row 9 is the tenth and last row, the brand just added.
        clickRow(rows, 9);
        PPAddActivity edit = next(again, PPAddActivity.class);
        assertEquals("青岛啤酒", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "青岛");
        click(edit, R.id.btn_sure);
        waitFor(edit::isFinishing);

        // A third list screen is started to confirm that the rename was stored, not only shown in
        // the edit form.
        PPActivity last = start(PPActivity.class);
        RecyclerView shown = last.findViewById(R.id.lv_order);
        waitFor(() -> rows(shown) == 10);
        clickRow(shown, 9);
        assertEquals("青岛", text(next(last, PPAddActivity.class), R.id.et_name));
    }

    /** A brand edited to a new number keeps its row: the edit does not add a second brand. */
    @Test
    public void renumberedBrandIsUpdatedNotAdded() {
        PPActivity pp = start(PPActivity.class);
        RecyclerView list = pp.findViewById(R.id.lv_order);
        waitFor(() -> rows(list) == 9);
        // Row 0 is the brand with id 1, and its number 01 is changed to 20 below.
        clickRow(list, 0);
        PPAddActivity edit = next(pp, PPAddActivity.class);
        assertEquals("01", text(edit, R.id.et_num));
        type(edit, R.id.et_num, "20");
        click(edit, R.id.btn_sure);
        waitFor(edit::isFinishing);
        assertEquals("品牌保存成功", toast());
        // The table still holds nine rows, so saving under a new number updated the existing
        // record instead of inserting another one.
        assertEquals(9, db().all("base_goodsbrand").size());
        assertEquals("20", Json.str(db().get("base_goodsbrand", "1"), "num"));
    }
}
