/*
 * Drives the purchasing screens under Robolectric and checks what they store: a new supplier,
 * receipts and returns with their amounts and their effect on stock when audited or unaudited,
 * goods brought in from the picker, an order received through review, a replenishment bill, and
 * refusals of empty or already audited bills. The helpers chain together: newBill opens a bill
 * with a supplier, newReceipt fills and saves it, and open reloads a saved bill from its list for
 * a later audit or action.
 */
package com.solvavex.shouchi.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.cc.BHAddGoodsActivity;
import com.solvavex.shouchi.ui.main.cc.BHGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.cg.cgdd.CGDDActivity;
import com.solvavex.shouchi.ui.main.cg.cgdd.CGDDDetailActivity;
import com.solvavex.shouchi.ui.main.cg.cgrk.CGRKActivity;
import com.solvavex.shouchi.ui.main.cg.cgrk.CGRKDetailActivity;
import com.solvavex.shouchi.ui.main.cg.ddsh.DDSHActivity;
import com.solvavex.shouchi.ui.main.cg.ddsh.DDSHDetailActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSAddActivity;
import com.solvavex.shouchi.ui.main.cg.mdbh.MDBHActivity;
import com.solvavex.shouchi.ui.main.cg.mdbh.MDBHDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** Purchasing (menus 7002xx): suppliers, receipts and returns, orders and their receiving, store replenishment. */
@RunWith(RobolectricTestRunner.class)
public class PurchasingTest extends BillsTestBase {

    /** A new receipt (101) or return (102) at store 1, opened from its list, with supplier S001 picked. */
    private CGRKDetailActivity newBill(String type) {
        // The "type" extra picks receipt or return on the same screens, and the supplier taken is
        // row 0 of the GYSActivity list.
        CGRKActivity list = start(CGRKActivity.class, "type", type);
        TestSupport.click(list, R.id.menu2);
        CGRKDetailActivity bill = next(list, CGRKDetailActivity.class);
        TestSupport.click(bill, R.id.gys_xz);
        pick(bill, GYSActivity.class, R.id.lv_order, 0);
        return bill;
    }

    /** A receipt (101) or return (102) of supplier S001 at store 1 with these goods and quantities, saved; answers its number. */
    private String newReceipt(String type, String... barcodeAndSl) {
        CGRKDetailActivity bill = newBill(type);
        // Arguments come in barcode, quantity pairs. Each pair is scanned in with addGoods, and
        // the bill is saved once at the end.
        for (int i = 0; i < barcodeAndSl.length; i += 2) addGoods(bill, barcodeAndSl[i], barcodeAndSl[i + 1]);
        return save(bill);
    }

    private CGRKDetailActivity open(String type, String billno) {
        // A fresh list screen is started each time and its row 0 opened. The assert checks that
        // row is the expected bill, and the wait for goods lines means callers get a bill that has
        // finished loading.
        CGRKActivity list = start(CGRKActivity.class, "type", type);
        ListView rows = list.findViewById(R.id.list_bill);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() > 0);
        clickRow(rows, 0);
        CGRKDetailActivity bill = next(list, CGRKDetailActivity.class);
        assertEquals(billno, text(bill, R.id.billno_xz));
        TestSupport.waitFor(() -> ((ListView) bill.findViewById(R.id.lv_goods_cgsh)).getAdapter().getCount() > 0);
        return bill;
    }

    @Test
    public void supplierIsAddedAndFound() {
        GYSActivity list = start(GYSActivity.class, "type", "700201");
        TestSupport.click(list, R.id.menu2);
        GYSAddActivity add = next(list, GYSAddActivity.class);
        // After saving with a name and contact, the list filtered by "海鲜" shows only the new
        // supplier, which is stored with num "S004".
        TestSupport.type(add, R.id.et_name, "宁波海鲜供应");
        TestSupport.type(add, R.id.et_lxr, "王经理");
        TestSupport.click(add, R.id.btn_sure);
        waitToast("供应商保存成功");
        TestSupport.type(list, R.id.et_code_counts, "海鲜");
        RecyclerView rows = list.findViewById(R.id.lv_order);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("S004", Json.str(db().first("base_supplier", Json.eq("name", "宁波海鲜供应")), "num"));
    }

    @Test
    public void receiptOfTwoGoodsIsSavedThenAuditedAndStockGoesUp() {
        // Saving alone leaves goods 1 at store 1 at 120. Only the audit adds the 10 received (up
        // to 130) and the 24 of goods 3 (240 to 264).
        String billno = newReceipt("101", "6920000000012", "10", "6920000000036", "24");
        assertEquals("72.00", Json.str(bill(billno), "je"));
        assertEquals(120, stock("1", "1"), 0);
        audit(open("101", billno));
        assertEquals("2", Json.str(bill(billno), "status"));
        assertEquals(130, stock("1", "1"), 0);
        assertEquals(264, stock("3", "1"), 0);
    }

    @Test
    public void returnToSupplierLowersStock() {
        // A return of 4, once audited, lowers goods 1 at store 1 from 120 to 116.
        String billno = newReceipt("102", "6920000000012", "4");
        audit(open("102", billno));
        assertEquals(116, stock("1", "1"), 0);
    }

    @Test
    public void goodsPickedInThePickerComeIntoTheReceipt() {
        CGRKDetailActivity bill = newBill("101");
        // Both goods are found by name and handed back in one settle, so the bill has two lines
        // totalling 57.60.
        pickGoods(bill, "乐事薯片原味70g", "10", "可口可乐330ml", "6");
        assertEquals(2, ((ListView) bill.findViewById(R.id.lv_goods_cgsh)).getAdapter().getCount());
        assertEquals("57.60", Json.str(bill(save(bill)), "je"));
    }

    @Test
    public void priceChangedOnAPickedGoodsGoesIntoTheReceipt() {
        CGRKDetailActivity bill = newBill("101");
        TestSupport.click(bill, R.id.ll_serach);
        BHAddGoodsActivity picker = next(bill, BHAddGoodsActivity.class);
        ListView found = picker.findViewById(R.id.pinnedListView);
        TestSupport.type(picker, R.id.et_code_counts, "可口可乐330ml");
        TestSupport.waitFor(() -> found.getCount() == 1);
        found.performItemClick(null, 0, 0);
        forResult(picker, BHGoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.sl, "10");
            TestSupport.click(g, R.id.confirm);
        });
        // The row object is kept so the wait below passes only once the new search has replaced
        // the list, not on the old row that already matches the count.
        Object before = found.getItemAtPosition(0);
        TestSupport.type(picker, R.id.et_code_counts, "可口可乐");
        TestSupport.waitFor(() -> found.getCount() == 1 && found.getItemAtPosition(0) != before);
        found.performItemClick(null, 0, 0);
        // Re-picking the goods and changing only its price to 2 keeps the quantity of 10, so the
        // receipt's je is 10 × 2 = 20.00.
        forResult(picker, BHGoodsInfoActivity.class, g -> {
            TestSupport.type(g, R.id.dj, "2");
            TestSupport.click(g, R.id.confirm);
        });
        TestSupport.click(picker, R.id.settle);
        next(picker, CGRKDetailActivity.class);
        assertEquals("20.00", Json.str(bill(save(bill)), "je"));
    }

    @Test
    public void orderIsMadeThenReceivedInReview() {
        CGDDActivity orders = start(CGDDActivity.class);
        TestSupport.click(orders, R.id.menu2);
        CGDDDetailActivity order = next(orders, CGDDDetailActivity.class);
        TestSupport.click(order, R.id.gys_xz);
        pick(order, GYSActivity.class, R.id.lv_order, 0);
        // The order's 20 and 10 show in review as tv_bcsl 30.0. Saving there receives them, sets
        // shstatus to "3" and raises goods 13 to 110 and goods 14 to 310 at store 1.
        addGoods(order, "6920000000135", "20");
        addGoods(order, "6920000000142", "10");
        String billno = save(order);
        audit(order);

        DDSHActivity review = start(DDSHActivity.class);
        clickRow((ListView) review.findViewById(R.id.list_bill), 0);
        DDSHDetailActivity receive = next(review, DDSHDetailActivity.class);
        TestSupport.waitFor(() -> text(receive, R.id.tv_bcsl).equals("30.0"));
        TestSupport.click(receive, R.id.save_xz);
        TestSupport.waitFor(receive::isFinishing);
        assertEquals("3", Json.str(bill(billno), "shstatus"));
        assertEquals(110, stock("13", "1"), 0);
        assertEquals(310, stock("14", "1"), 0);
    }

    @Test
    public void replenishmentIsSavedAtRetailPrice() {
        MDBHActivity list = start(MDBHActivity.class);
        TestSupport.click(list, R.id.menu2);
        MDBHDetailActivity bill = next(list, MDBHDetailActivity.class);
        // 24 units at a 72.00 total is 3.00 each, and the bill is stored with type "20101".
        addGoods(bill, "6920000000128", "24");
        String billno = save(bill);
        assertEquals("72.00", Json.str(bill(billno), "je"));
        assertEquals("20101", Json.str(bill(billno), "type"));
    }

    @Test
    public void saveWithoutGoodsIsRefused() {
        CGRKDetailActivity bill = newBill("101");
        TestSupport.click(bill, R.id.save_xz);
        assertEquals("请至少插入一条商品", toast());
    }

    @Test
    public void auditedBillRefusesASecondAuditAndEdits() {
        String billno = newReceipt("101", "6920000000012", "10");
        // stale is opened before the audit done through a second screen, so it still shows the
        // bill as unaudited. Its own audit is refused, and stock stays at 130 because the 10 is
        // counted once.
        CGRKDetailActivity stale = open("101", billno);
        audit(open("101", billno));
        TestSupport.click(stale, R.id.sh_xz);
        clickDialog(R.id.tv_query);
        waitToast("审核的单据不能修改");
        assertEquals(130, stock("1", "1"), 0);
        // A freshly opened audited bill also refuses edits such as changing its time, with an
        // immediate toast.
        TestSupport.click(open("101", billno), R.id.time_select);
        assertEquals("审核的单据不能修改", toast());
    }

    @Test
    public void unAuditTakesTheStockBackAndReopensTheBill() {
        String billno = newReceipt("101", "6920000000012", "10");
        audit(open("101", billno));
        CGRKDetailActivity bill = open("101", billno);
        // 反审核 reverses the audit's +10 (130 back to 120), and the save button reads "保存" again, as
        // on an unaudited bill.
        action(bill, "反审核");
        waitToast("反审核成功");
        assertEquals(120, stock("1", "1"), 0);
        assertEquals("保存", text(bill, R.id.save_xz));
    }

    @Test
    public void listTotalsCountBillsAndAmounts() {
        newReceipt("101", "6920000000012", "10");
        newReceipt("101", "6920000000036", "5");
        CGRKActivity list = start(CGRKActivity.class, "type", "101");
        // The footer counts the two saved receipts and sums their amounts: 53.00 covers the 10 of
        // goods 1 and the 5 of goods 3.
        TestSupport.waitFor(() -> text(list, R.id.bill_num).equals("2"));
        assertEquals("53.00", text(list, R.id.total_je));
        assertTrue(((ListView) list.findViewById(R.id.list_bill)).getAdapter().getCount() == 2);
    }
}
