/*
 * Drives the goods archive, its advanced search and the goods add and edit screen end to end, then
 * reads the stored rows to confirm what was saved. The archive helper opens the archive under menu
 * 700402 and waits for its 17 seeded rows. The enter helper sets a field's text and fires the done
 * action, which is how the barcode and search fields are submitted. The pickRow helper waits until
 * a picker list reaches the wanted row and then taps it. Screens that return results are handled
 * either with forResult or by passing the started intent back by hand with receiveResult, so that
 * the calling screen reloads.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.ui.main.da.spda.GoodsAddActivity;
import com.solvavex.shouchi.ui.main.da.spda.GoodsCXActivity;
import com.solvavex.shouchi.ui.main.da.spda.GoodsSearchActivity;
import com.solvavex.shouchi.ui.main.da.spda.GoodsYPDZAddActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.Json;

/** Menus 700402/700410/700411: the goods archive, its search and the goods edit screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends MasterDataTestBase {

    /**
     * These bytes are written as the chosen photo, and the served picture must match them byte for
     * byte.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};

    private static GoodsCXActivity archive() {
        GoodsCXActivity cx = start(GoodsCXActivity.class, new Intent().putExtra("type", "700402"));
        RecyclerView list = cx.findViewById(R.id.lv_order);
        // The archive must show its 17 seeded goods before any test acts on it.
        waitFor(() -> rows(list) == 17);
        return cx;
    }

    private static void enter(Activity a, int id, String text) {
        EditText et = a.findViewById(id);
        et.setText(text);
        // The done action is fired after the text is set, so listeners bound to the editor action
        // run as they would when a user submits.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void pickRow(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.lv_order);
        // Rows load asynchronously, so the helper waits until the list has more rows than the
        // index before clickRow taps that position.
        waitFor(() -> rows(list) > row);
        clickRow(list, row);
    }

    /**
     * A new goods from a barcode of the barcode library, with category, supplier, brand, prices, two more
     * barcodes, a pack of 24 and a photo: saved, it shows in the archive and its photo is served.
     */
    @Test
    public void addGoodsWithTwoBarcodesPackAndPhoto() throws Exception {
        GoodsCXActivity cx = archive();
        click(cx, R.id.menu2);
        // The add screen is started from the captured intent so that its extras match. The same
        // intent is used later to hand the result back to the archive.
        Intent request = shadowOf(cx).getNextStartedActivity();
        GoodsAddActivity add = start(GoodsAddActivity.class, request);

        // Submitting a barcode from the barcode library fills in the name and the unit, and the
        // test waits for the name.
        enter(add, R.id.et_barcode, "6930000000011");
        waitFor(() -> text(add, R.id.et_name).equals("怡宝纯净水555ml"));
        assertEquals("瓶", text(add, R.id.et_unit));
        click(add, R.id.tv_spfl);
        // Rows 1, 0 and 1 of the category, supplier and brand pickers must yield 饮料, the first
        // supplier and 农夫山泉.
        forResult(add, ChooseFLActivity.class, p -> pickRow(p, 1));
        click(add, R.id.tv_gys);
        forResult(add, GYSActivity.class, p -> pickRow(p, 0));
        click(add, R.id.tv_pp);
        forResult(add, PPActivity.class, p -> pickRow(p, 1));
        assertEquals("饮料", text(add, R.id.tv_spfl));
        assertEquals("农夫山泉", text(add, R.id.tv_pp));
        type(add, R.id.tv_jj, "1.2");
        type(add, R.id.tv_lsj, "2");
        for (String barcode : new String[]{"6930000000104", "6930000000111"}) {
            // Each extra barcode goes through a dialog: et_goods_num takes the code and tv_query
            // confirms it. Two rounds add two barcodes.
            click(add, R.id.ypdmadd);
            ((EditText) dialogView(R.id.et_goods_num)).setText(barcode);
            dialogView(R.id.tv_query).performClick();
        }
        click(add, R.id.ypdzadd);
        forResult(add, GoodsYPDZAddActivity.class, y -> {
            type(y, R.id.et_barcode, "6930000000128");
            type(y, R.id.et_unit, "箱");
            type(y, R.id.et_hl, "24");
            // The pack's retail price is derived from the goods price before any save: 2 × 24 =
            // 48.0.
            assertEquals("48.0", text(y, R.id.tv_lsj));
            click(y, R.id.btn_sure);
        });
        // the picture picker is the gallery: its answer is a local file
        File photo = new File(add.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        click(add, R.id.add);
        Intent picker = shadowOf(add).getNextStartedActivity();
        // The gallery result is faked by answering the picker intent with RESULT_OK and an
        // image_Path extra that points to the written file.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_Path", photo.getPath()));
        waitFor(() -> add.findViewById(R.id.imgfl).getVisibility() == View.VISIBLE);
        click(add, R.id.img);
        // Tapping the preview starts a viewer with an image extra. That URL is kept so it can be
        // compared with the saved pict field and then fetched.
        String url = shadowOf(add).getNextStartedActivity().getStringExtra("image");

        // On this screen btn_cancle is the save action: it finishes the screen and shows 商品保存成功.
        click(add, R.id.btn_cancle);
        waitFor(add::isFinishing);
        assertEquals("商品保存成功", toast());
        // The archive only sees the result once it is handed back together with the original
        // request. The list then grows from 17 to 19 rows, the new goods plus its pack row.
        shadowOf(cx).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView list = cx.findViewById(R.id.lv_order);
        waitFor(() -> rows(list) == 19);

        JsonObject goods = db().first("base_goods", Json.eq("barcode", "6930000000011"));
        // catid 3 comes from the category choice, and lsj is the typed 2 stored with two decimals.
        assertEquals("3", Json.str(goods, "catid"));
        assertEquals("2.00", Json.str(goods, "lsj"));
        String id = Json.str(goods, "id");
        // Three barcode rows are linked to the new goods id.
        assertEquals(3, db().find("base_goodsbarcode", Json.eq("goodsid", id)).size());
        // The pack is a second base_goods row that points back to the goods through upgoodsid. Its
        // price, 48.00, is 24 × 2.00.
        JsonObject pack = db().first("base_goods", Json.eq("upgoodsid", id));
        assertEquals("6930000000128", Json.str(pack, "barcode"));
        assertEquals("48.00", Json.str(pack, "lsj"));
        assertEquals(url, Json.str(goods, "pict"));
        // Opening the stored URL must return exactly the written bytes, which shows that the
        // picture was uploaded and is served.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    /** A goods opened from the archive shows its extra barcode and stock; a new price and a dropped barcode are kept. */
    @Test
    public void editGoodsFromTheArchive() {
        GoodsCXActivity cx = archive();
        // The search narrows the archive to one goods. Its edit screen must show one extra barcode
        // in ypdmrl and a stock of 240.
        enter(cx, R.id.et_code_counts, "6920000000036");
        RecyclerView list = cx.findViewById(R.id.lv_order);
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        GoodsAddActivity edit = next(cx, GoodsAddActivity.class);
        RecyclerView barcodes = edit.findViewById(R.id.ypdmrl);
        waitFor(() -> rows(barcodes) == 1 && text(edit, R.id.tv_kc).equals("240"));

        type(edit, R.id.tv_lsj, "2.30");
        // RecyclerView only binds view holders after measure and layout. Without these calls
        // findViewHolderForAdapterPosition returns null.
        barcodes.measure(0, 0);
        barcodes.layout(0, 0, 1000, 1000);
        barcodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del).performClick();
        waitFor(() -> rows(barcodes) == 0);
        click(edit, R.id.btn_sure);
        // The save is detected by the form being cleared, with the name becoming empty.
        waitFor(() -> text(edit, R.id.et_name).isEmpty());
        assertEquals("保存成功", toast());

        // tv_search_xz runs the search again so that the row shows the saved price.
        click(cx, R.id.tv_search_xz);
        waitFor(() -> rows(list) == 1 && "零售价:2.30".equals(rowText(list, R.id.tv_lsj)));
        // After the extra barcode is deleted, goods 3 is left with one barcode row.
        assertEquals(1, db().find("base_goodsbarcode", Json.eq("goodsid", "3")).size());
    }

    /** 高级查询: a brand picked there narrows the archive to that brand's goods. */
    @Test
    public void advancedSearchByBrand() {
        GoodsCXActivity cx = archive();
        click(cx, R.id.ll_search);
        forResult(cx, GoodsSearchActivity.class, s -> {
            click(s, R.id.tv_pp);
            // The brand in row 1 of the picker, applied with bt_search, leaves two rows in the
            // archive.
            forResult(s, PPActivity.class, p -> pickRow(p, 1));
            click(s, R.id.bt_search);
        });
        RecyclerView list = cx.findViewById(R.id.lv_order);
        waitFor(() -> rows(list) == 2);
    }

    /** Dragging past the last of 50 rows loads the next page. */
    @Test
    public void loadMore() {
        // Forty goods added to the 17 seeded ones give 57, which is more than the first page of
        // 50, so a next page exists.
        for (int i = 0; i < 40; i++) {
            db().insert("base_goods", Json.obj("num", "2000" + i, "name", "测试商品" + i, "barcode", "69500000" + i, "unit", "个",
                    "lsj", "1.00", "jj", "0.50", "pict", "", "status", "1"));
        }
        GoodsCXActivity cx = start(GoodsCXActivity.class, new Intent().putExtra("type", "700410"));
        RecyclerView list = cx.findViewById(R.id.lv_order);
        waitFor(() -> rows(list) == 50);
        SmartRefreshLayout refresh = cx.findViewById(R.id.refreshLayout);
        // A tall, exact measure and layout gives the refresh layout a real size, so the touch
        // events below reach it.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1000, 200000);
        long t = SystemClock.uptimeMillis();
        // A touch down followed by a move 500 pixels upward is the drag past the list end. The
        // next page adds the remaining seven rows, 57 in all.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 500, 0));
        waitFor(() -> rows(list) == 57);
    }

    /**
     * A barcode another goods holds: typed in, the code's 条码已存在 dialog offers that goods; saved anyway, the
     * back-end's 条码已存在 is shown. A form without a name is refused first.
     */
    @Test
    public void duplicateBarcodeAndMissingName() {
        GoodsAddActivity add = start(GoodsAddActivity.class, new Intent().putExtra("type", "700410"));
        // The empty form is refused at once with a toast.
        click(add, R.id.btn_cancle);
        assertEquals("请补全其他信息", toast());

        enter(add, R.id.et_barcode, "6920000000012");
        // Entering a barcode held by another goods opens a dialog, and its tv_cancel choice loads
        // that goods into the form.
        waitDialog(R.id.tv_message);
        assertEquals("条码已存在", ((TextView) dialogView(R.id.tv_message)).getText().toString());
        dialogView(R.id.tv_cancel).performClick(); // 修改当前资料
        waitFor(() -> text(add, R.id.et_name).equals("乐事薯片原味70g"));

        // On a second screen the same barcode is set with type rather than enter, and every
        // required field is filled, so the save reaches the back-end and its refusal is awaited.
        GoodsAddActivity other = start(GoodsAddActivity.class, new Intent().putExtra("type", "700410"));
        type(other, R.id.et_barcode, "6920000000012");
        type(other, R.id.et_name, "另一种薯片");
        type(other, R.id.et_unit, "袋");
        type(other, R.id.tv_jj, "3");
        type(other, R.id.tv_lsj, "5");
        click(other, R.id.tv_spfl);
        forResult(other, ChooseFLActivity.class, p -> pickRow(p, 0));
        click(other, R.id.tv_gys);
        forResult(other, GYSActivity.class, p -> pickRow(p, 0));
        click(other, R.id.btn_cancle);
        waitToast("条码已存在");
        // The refused screen must stay open.
        assertFalse(other.isFinishing());
    }

    /**
     * Lays out the list so that row 0 gets a view holder. Returns that row's text for the given
     * id, or null if no holder is bound.
     */
    private static String rowText(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
