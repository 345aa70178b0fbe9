/*
 * Drives the store-operation screens under Robolectric the way a user would: it opens a list
 * activity, goes to a detail screen, fills it through pickers, dialogs and scanned barcodes, then
 * reads back the saved bill, a preference or the stock. The private helpers hold the shared
 * setups. newTransfer opens a transfer from store 1 to store 2. openToReceive and receive take
 * that transfer into store 2 once it has been saved and audited. newCountEntry saves a count entry
 * for the first count plan. The assertions depend on a fixed data set of stores, barcodes and
 * starting stock.
 */
package com.solvavex.shouchi.bills;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cc.dbck.DBCKActivity;
import com.solvavex.shouchi.ui.main.cc.dbck.DBCKDetailActivity;
import com.solvavex.shouchi.ui.main.cc.dbrk.DBRKDetailActivity;
import com.solvavex.shouchi.ui.main.cc.dbrk.DBRKGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.StoreBHActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.StoreBHDetailActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.StoreBHSeachActivity;
import com.solvavex.shouchi.ui.main.cc.pdcy.PDCYActivity;
import com.solvavex.shouchi.ui.main.cc.pdcy.PDCYSeachActivity;
import com.solvavex.shouchi.ui.main.cc.pdlr.StorePDLRActivity;
import com.solvavex.shouchi.ui.main.cc.pdlr.StorePDLRDetailActivity;
import com.solvavex.shouchi.ui.main.ckgl.lxpd.PDActivity;
import com.solvavex.shouchi.ui.main.ckgl.lxpd.ScanPDActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.syy.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Json;

/** Store operations (menus 7005xx): requisitions, transfers out and in, offline counting, count entry, count differences. */
@RunWith(RobolectricTestRunner.class)
public class StoreOperationsTest extends BillsTestBase {

    /** A new transfer from store 1 to store 2 (row 1 of the store picker). */
    private DBCKDetailActivity newTransfer() {
        // The same DBCKActivity serves both sides of a transfer: extra type1 "10701" opens it as
        // the transfer-out list, and "10702" in openToReceive opens it as the list of transfers
        // waiting to be received.
        DBCKActivity list = start(DBCKActivity.class, "type1", "10701");
        TestSupport.click(list, R.id.menu2);
        DBCKDetailActivity bill = next(list, DBCKDetailActivity.class);
        TestSupport.click(bill, R.id.gys_xz);
        // Row 1 of the store picker becomes the receiving store, which the stock checks later read
        // as store "2".
        pick(bill, MDActivity.class, R.id.lv_order, 1);
        return bill;
    }

    /** The sent transfer at the top of the transfer-in list, opened for receiving. */
    private DBRKDetailActivity openToReceive() {
        DBCKActivity list = start(DBCKActivity.class, "type1", "10702");
        clickRow((ListView) list.findViewById(R.id.list_bill), 0);
        DBRKDetailActivity bill = next(list, DBRKDetailActivity.class);
        // The goods of the opened bill appear only after loading, so this waits for at least one
        // row; onlyTheReceivedQuantityArrives clicks row 0 of this list right after.
        TestSupport.waitFor(() -> ((ListView) bill.findViewById(R.id.lv_goods_cgsh)).getAdapter().getCount() > 0);
        return bill;
    }

    /**
     * Saves the received bill, confirms the dialog and blocks until the screen finishes, so any
     * stock read afterwards comes after the receipt has gone through.
     */
    private static void receive(DBRKDetailActivity bill) {
        TestSupport.click(bill, R.id.save_xz);
        clickDialog(R.id.tv_query);
        TestSupport.waitFor(bill::isFinishing);
    }

    /** A count entry for count plan 1 (store 1) with one goods, saved. */
    private String newCountEntry(String barcode, String sl) {
        StorePDLRActivity list = start(StorePDLRActivity.class);
        // Opening a new entry waits until the STORE_LIST preference has been written, so the steps
        // below run only after the list screen has stored it.
        TestSupport.waitFor(() -> !SPHelper.getInstance().getString("STORE_LIST").isEmpty());
        TestSupport.click(list, R.id.menu2);
        StorePDLRDetailActivity bill = next(list, StorePDLRDetailActivity.class);
        chooseFrom(bill, R.id.billno_xz, 0);
        // Choosing plan row 0 fills the store field from that plan; waiting for 总部旗舰店 makes sure
        // the plan's store is set before any goods are scanned.
        TestSupport.waitFor(() -> text(bill, R.id.cgmd_xz).equals("总部旗舰店"));
        addGoods(bill, barcode, sl);
        TestSupport.click(bill, R.id.save_xz);
        // After saving, the bill-number field shows the saved number, recognised here by its "PD2"
        // prefix, and that number is returned so callers can look the bill up.
        TestSupport.waitFor(() -> text(bill, R.id.billno_xz).startsWith("PD2"));
        return text(bill, R.id.billno_xz);
    }

    @Test
    public void requisitionIsSaved() {
        StoreBHActivity list = start(StoreBHActivity.class);
        TestSupport.click(list, R.id.menu2);
        StoreBHDetailActivity bill = next(list, StoreBHDetailActivity.class);
        TestSupport.click(bill, R.id.cgmd_xz);
        pick(bill, MDActivity.class, R.id.lv_order, 2);
        addGoods(bill, "6920000000036", "48");
        // save returns the bill number and bill(...) reads the stored record: picker row 2 gives
        // outmarket "3", the receiving side is store "1", and 48 units come to je 48.00.
        JsonObject saved = bill(save(bill));
        assertEquals("3", Json.str(saved, "outmarket"));
        assertEquals("1", Json.str(saved, "inmarket"));
        assertEquals("48.00", Json.str(saved, "je"));
    }

    @Test
    public void requisitionKeepsItsPersonWhenSavedAgain() {
        StoreBHActivity list = start(StoreBHActivity.class);
        TestSupport.click(list, R.id.menu2);
        StoreBHDetailActivity bill = next(list, StoreBHDetailActivity.class);
        TestSupport.click(bill, R.id.cgmd_xz);
        pick(bill, MDActivity.class, R.id.lv_order, 2);
        TestSupport.click(bill, R.id.cgy_xz);
        pick(bill, PersonActivity.class, R.id.lv_order, 1);
        addGoods(bill, "6920000000036", "4");
        String billno = save(bill);
        // person1 is read once after the first save, then again after audit, which saves the bill
        // a second time; the two values must match.
        String person = Json.str(bill(billno), "person1");
        audit(bill);
        assertEquals(person, Json.str(bill(billno), "person1"));
    }

    @Test
    public void requisitionSearchShowsTheServersMessage() {
        StoreBHActivity list = start(StoreBHActivity.class);
        TestSupport.click(list, R.id.ll_search);
        StoreBHSeachActivity search = next(list, StoreBHSeachActivity.class);
        // The session is dropped: the stand-in knows neither id (an unknown logid alone falls back to sysid).
        SPHelper.getInstance().putString("logid", "expired");
        SPHelper.getInstance().putString("sysid", "expired");
        TestSupport.click(search, R.id.bt_search);
        waitToast("登录已失效,请重新登录");
    }

    @Test
    public void transferLeavesOneStoreAndArrivesInTheOther() {
        DBCKDetailActivity out = newTransfer();
        addGoods(out, "6920000000128", "10");
        addGoods(out, "6920000000135", "6");
        save(out);
        audit(out);
        // Audit alone takes the 10 out of store 1, leaving 190, while store 2 still shows 72
        // because nothing has been received yet.
        assertEquals(190, stock("12", "1"), 0);
        assertEquals(72, stock("12", "2"), 0);
        receive(openToReceive());
        // Receiving adds exactly what was sent: 72 + 10 = 82 for goods 12 in store 2.
        assertEquals(82, stock("12", "2"), 0);
        assertEquals(42, stock("13", "2"), 0);
        assertEquals(84, stock("13", "1"), 0);
    }

    @Test
    public void transferCountsWeighedGoodsByTheirWeight() {
        DBCKDetailActivity out = newTransfer();
        addGoods(out, "10002", "2.5");
        // A weighed item keeps its decimal quantity: 2.5 is shown as is, not rounded to a whole
        // number.
        assertEquals("2.5", text(out, R.id.tv_sl));
    }

    @Test
    public void offlineCountOfTwoGoodsIsUploaded() {
        PDActivity pd = start(PDActivity.class);
        // Waits for the PDDOWNTIME preference to be filled before opening count row 0.
        TestSupport.waitFor(() -> !SPHelper.getInstance().getString("PDDOWNTIME", "").isEmpty());
        clickRow((RecyclerView) pd.findViewById(R.id.bottomrl), 0);
        chooseInDialog(0);
        ScanPDActivity scan = next(pd, ScanPDActivity.class);
        TestSupport.type(scan, R.id.hjh_et, "A1");
        count(scan, "6920000000012", "3");
        count(scan, "6921000000033", "50");
        TestSupport.click(scan, R.id.menu);
        TestSupport.waitFor(scan::isFinishing);
        // The entry is found by the shelf code "A1" typed into hjh_et, and its lines by the
        // entry's id stored in billid.
        JsonObject entry = db().first("bill", Json.eq("hjh", "A1"));
        List<JsonObject> lines = db().find("bill_detail", Json.eq("billid", Json.str(entry, "id")));
        assertEquals(2, lines.size());
        // The second line returned holds the 50 counted for barcode 6921000000033, stored against
        // goodsid "3".
        assertEquals("50", Json.str(lines.get(1), "sl"));
        assertEquals("3", Json.str(lines.get(1), "goodsid"));
    }

    /**
     * Enters one counted goods: type the barcode, press OK, then give the quantity in the dialog
     * that opens and confirm it.
     */
    private static void count(ScanPDActivity scan, String barcode, String number) {
        TestSupport.type(scan, R.id.et_code_counts, barcode);
        TestSupport.click(scan, R.id.tv_ok);
        typeInDialog(R.id.number, number);
        clickDialog(R.id.confirm);
    }

    @Test
    public void countEntryIsSaved() {
        String billno = newCountEntry("6920000000012", "118");
        JsonObject saved = bill(billno);
        assertEquals("1", Json.str(saved, "pdid"));
        assertEquals("1", Json.str(saved, "market"));
    }

    @Test
    public void countDifferencesAreListedAgainstBookStock() {
        newCountEntry("6920000000012", "118");
        PDCYActivity pdcy = start(PDCYActivity.class);
        TestSupport.click(pdcy, R.id.ll_search);
        forResult(pdcy, PDCYSeachActivity.class, s -> {
            waitLoaded(s, "billnoArray");
            chooseFrom(s, R.id.pdd, 0);
            TestSupport.click(s, R.id.bt_search);
        });
        RecyclerView rows = pdcy.findViewById(R.id.list_bill);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // With a single difference row listed, the count-difference amount and the book-stock
        // amount are read from the screen's totals.
        assertEquals("-9.60", text(pdcy, R.id.cc_je));
        assertEquals("576.00", text(pdcy, R.id.kc_je));
    }

    @Test
    public void transferWithoutGoodsIsRefused() {
        DBCKDetailActivity bill = newTransfer();
        TestSupport.click(bill, R.id.save_xz);
        // A transfer with a store but no goods is refused at save, and the toast is read straight
        // away.
        assertEquals("请至少插入一条商品", toast());
    }

    @Test
    public void countWithAnUnknownBarcodeFindsNothing() {
        StorePDLRActivity list = start(StorePDLRActivity.class);
        TestSupport.waitFor(() -> !SPHelper.getInstance().getString("STORE_LIST").isEmpty());
        TestSupport.click(list, R.id.menu2);
        StorePDLRDetailActivity bill = next(list, StorePDLRDetailActivity.class);
        chooseFrom(bill, R.id.billno_xz, 0);
        TestSupport.waitFor(() -> text(bill, R.id.cgmd_xz).equals("总部旗舰店"));
        // A barcode with no matching goods makes the search answer with a toast instead of adding
        // a line.
        TestSupport.type(bill, R.id.et_code_counts, "6999999999999");
        TestSupport.click(bill, R.id.tv_ok);
        waitToast("没有搜索到商品");
    }

    @Test
    public void onlyTheReceivedQuantityArrives() {
        DBCKDetailActivity out = newTransfer();
        addGoods(out, "6920000000128", "10");
        save(out);
        audit(out);
        DBRKDetailActivity in = openToReceive();
        clickRow((ListView) in.findViewById(R.id.lv_goods_cgsh), 0);
        // The goods screen changes the received quantity of the only line from the 10 sent to 7
        // before the bill is received.
        forResult(in, DBRKGoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.shsl, "7");
            TestSupport.click(g, R.id.confirm);
        });
        receive(in);
        assertEquals(190, stock("12", "1"), 0);
        // Store 1 has still lost all 10 (190), but store 2 gains only the 7 received: 72 + 7 = 79.
        assertEquals(79, stock("12", "2"), 0);
    }
}
