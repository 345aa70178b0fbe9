/*
 * Exercises category creation, category editing and the category picker through the screens,
 * checking the numbers the add screen proposes and what the picker returns. A top-level category
 * gets a two-digit number under upper number 00, and a child gets its parent's number followed by
 * two more digits, as in 04 and then 0401. After a save the add screen shows a dialog, and its
 * tv_query button leads back to the list. The picker ends with result code 11 and puts the chosen
 * category's name and id in its result intent.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.da.fl.CategoryAddActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.fl.FL2Activity;
import com.solvavex.shouchi.ui.main.da.fl.FLActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menu 700401: categories and the category picker. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends MasterDataTestBase {

    /** Adds 酒水 at the top level and 啤酒 under it; the picker then offers 啤酒 and no longer 酒水. */
    @Test
    public void addCategoryThenSubCategory() throws Exception {
        FLActivity fl = start(FLActivity.class);
        RecyclerView list = fl.findViewById(R.id.lv_order);
        // Three top-level categories exist at the start, which is why the proposed number is 04.
        waitFor(() -> rows(list) == 3);

        click(fl, R.id.menu2);
        CategoryAddActivity add = next(fl, CategoryAddActivity.class);
        waitFor(() -> text(add, R.id.et_num).equals("04"));
        // Upper number 00 marks the new category as top level.
        assertEquals("00", text(add, R.id.et_upnum));
        type(add, R.id.et_name, "酒水");
        click(add, R.id.btn_sure);
        waitDialog(R.id.tv_query);
        // Confirming the saved dialog opens a new FLActivity, which must then list four rows.
        dialogView(R.id.tv_query).performClick();
        FLActivity back = next(add, FLActivity.class);
        RecyclerView top = back.findViewById(R.id.lv_order);
        waitFor(() -> rows(top) == 4);

        // 酒水 has no children yet: a tap opens its edit screen, whose 新增子分类 adds under it
        clickRow(top, 3);
        CategoryAddActivity edit = next(back, CategoryAddActivity.class);
        assertEquals("酒水", text(edit, R.id.et_name));
        // On the edit screen btn_cancle starts a new add screen for a child, with the parent
        // number filled in.
        click(edit, R.id.btn_cancle);
        CategoryAddActivity sub = next(edit, CategoryAddActivity.class);
        // The child number is the parent's 04 followed by 01.
        waitFor(() -> text(sub, R.id.et_num).equals("0401"));
        assertEquals("04", text(sub, R.id.et_upnum));
        type(sub, R.id.et_name, "啤酒");
        click(sub, R.id.btn_sure);
        waitDialog(R.id.tv_query);

        // Once 酒水 has a child, tapping the same row opens FL2Activity instead of the edit screen,
        // and that screen's button carries the parent's name.
        FLActivity again = start(FLActivity.class);
        RecyclerView rows = again.findViewById(R.id.lv_order);
        waitFor(() -> rows(rows) == 4);
        clickRow(rows, 3);
        FL2Activity children = next(again, FL2Activity.class);
        assertEquals("编辑酒水", text(children, R.id.btn_sure));

        // Opened with the add extra, the picker must list seven rows. Row 6 is the last one, the
        // new 啤酒, and picking it sets result code 11 and returns the name.
        ChooseFLActivity pick = start(ChooseFLActivity.class, new Intent().putExtra("add", true));
        RecyclerView leaves = pick.findViewById(R.id.lv_order);
        waitFor(() -> rows(leaves) == 7);
        clickRow(leaves, 6);
        assertEquals(11, shadowOf(pick).getResultCode());
        assertEquals("啤酒", shadowOf(pick).getResultIntent().getStringExtra("name"));
    }

    /** An edited category keeps its place and shows its new name. */
    @Test
    public void editCategoryName() throws Exception {
        // A category with lastflag 1 is built by hand and passed as json, so the add screen opens
        // on the existing category with id 9.
        JSONObject cat = new JSONObject().put("id", "9").put("num", "0301").put("upnum", "03").put("pid", "8")
                .put("name", "水果").put("lastflag", "1");
        CategoryAddActivity edit = start(CategoryAddActivity.class, new Intent().putExtra("json", cat.toString()));
        type(edit, R.id.et_name, "时令水果");
        click(edit, R.id.btn_sure);
        waitDialog(R.id.tv_query);
        ChooseFLActivity pick = start(ChooseFLActivity.class);
        // Searching 0301 in the picker narrows it to one row, which must carry the new name and
        // the unchanged id 9.
        type(pick, R.id.et_code_counts, "0301");
        click(pick, R.id.tv_search_xz);
        RecyclerView leaves = pick.findViewById(R.id.lv_order);
        waitFor(() -> rows(leaves) == 1);
        clickRow(leaves, 0);
        assertEquals("时令水果", shadowOf(pick).getResultIntent().getStringExtra("name"));
        assertEquals("9", shadowOf(pick).getResultIntent().getStringExtra("id"));
    }

    /** An empty name is refused on the screen; a number in use is refused by the back-end with its message. */
    @Test
    public void emptyNameAndDuplicateNumber() {
        CategoryAddActivity add = start(CategoryAddActivity.class);
        waitFor(() -> text(add, R.id.et_num).equals("04"));
        // With nothing typed, the toast is checked at once, without waiting.
        click(add, R.id.btn_sure);
        assertEquals("请补全其他信息", toast());
        type(add, R.id.et_name, "重复");
        // 01 is an existing number. The refusal arrives later, so the test uses waitToast here.
        type(add, R.id.et_num, "01");
        click(add, R.id.btn_sure);
        waitToast("分类编号已存在");
    }
}
