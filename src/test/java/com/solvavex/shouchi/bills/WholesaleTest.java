/*
 * Covers the wholesale screens: customer bills of type 105 (sale), 106 (return) and 205 (order),
 * and adding customers. newBill opens a bill of the given type and picks customer row 1. The local
 * addGoods scans a barcode and completes the goods screen with a quantity and an optional price.
 * Stock checks on goods 1 at store 1 agree with a starting stock of 120: an order leaves it there,
 * a sale of 2 drops it to 118, and a return of 3 raises it to 123.
 */
package com.solvavex.shouchi.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.main.pf.kh.KHCXActivity;
import com.solvavex.shouchi.ui.main.pf.kh.KHGLActivity;
import com.solvavex.shouchi.ui.main.pf.kh.KHGLDetailActivity;
import com.solvavex.shouchi.ui.main.pf.pfxs.PFGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.pf.pfxs.PFXSActivity;
import com.solvavex.shouchi.ui.main.pf.pfxs.PFXSDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** Wholesale (menus 7006xx): sales 105, returns 106 and orders 205 to a customer; customers. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleTest extends BillsTestBase {

    /** A new wholesale bill of this type at store 1 for customer row 1 of the picker (城西超市, C001). */
    private PFXSDetailActivity newBill(String type) {
        // The bill type travels as the "type" extra of the list screen, so a single helper opens
        // sales, returns and orders.
        PFXSActivity list = start(PFXSActivity.class, "type", type);
        TestSupport.click(list, R.id.menu2);
        PFXSDetailActivity bill = next(list, PFXSDetailActivity.class);
        TestSupport.click(bill, R.id.gys_xz);
        pick(bill, KHCXActivity.class, R.id.rl, 1);
        return bill;
    }

    /** Scans a barcode into the wholesale bill and takes it with this quantity (and price, when given). */
    private static void addGoods(PFXSDetailActivity bill, String barcode, String sl, String dj) {
        TestSupport.type(bill, R.id.et_code_counts, barcode);
        TestSupport.click(bill, R.id.tv_ok);
        forResult(bill, PFGoodsInfoActivity.class, g -> {
            ((TextView) g.findViewById(R.id.sl)).setText(sl);
            if (dj != null) ((TextView) g.findViewById(R.id.dj)).setText(dj);
            TestSupport.click(g, R.id.confirm);
        });
    }

    @Test
    public void customerIsAddedAndFound() {
        KHGLActivity list = start(KHGLActivity.class);
        TestSupport.click(list, R.id.menu2);
        KHGLDetailActivity add = next(list, KHGLDetailActivity.class);
        TestSupport.type(add, R.id.name, "萧山批发部");
        // Category row 1 is saved as custcatname 批发客户, and the new customer gets the next number,
        // C003.
        chooseFrom(add, R.id.fl, 1);
        TestSupport.click(add, R.id.bt_search);
        waitToast("保存成功");
        TestSupport.type(list, R.id.et_search, "萧山");
        // The list search for "萧山" must narrow the rows to exactly this one customer.
        TestSupport.click(list, R.id.iv_search_xz);
        RecyclerView rows = list.findViewById(R.id.rl);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        JsonObject saved = db().first("base_customer", Json.eq("name", "萧山批发部"));
        assertEquals("C003", Json.str(saved, "num"));
        assertEquals("批发客户", Json.str(saved, "custcatname"));
    }

    @Test
    public void saleOfTwoGoodsToACustomerLowersStock() {
        PFXSDetailActivity bill = newBill("105");
        addGoods(bill, "6920000000012", "2", null);
        addGoods(bill, "6920000000050", "1", null);
        String billno = save(bill);
        // Two of goods 1 and one of goods 5 come to je 44.00.
        assertEquals("44.00", Json.str(bill(billno), "je"));
        audit(bill);
        // Only the audit lowers stock: 120 − 2 = 118 for goods 1, and goods 5 is now at 19.
        assertEquals(118, stock("1", "1"), 0);
        assertEquals(19, stock("5", "1"), 0);
    }

    @Test
    public void goodsWithoutAQuantityStayOnTheirScreen() {
        PFXSDetailActivity bill = newBill("105");
        TestSupport.type(bill, R.id.et_code_counts, "6920000000012");
        TestSupport.click(bill, R.id.tv_ok);
        PFGoodsInfoActivity goods = next(bill, PFGoodsInfoActivity.class);
        ((TextView) goods.findViewById(R.id.sl)).setText("");
        TestSupport.click(goods, R.id.confirm);
        assertEquals("请输入正确的数字", toast());
        // The refused goods screen stays open, so nothing is added to the bill.
        assertFalse(goods.isFinishing());
    }

    @Test
    public void auditedReturnRaisesStock() {
        PFXSDetailActivity bill = newBill("106");
        addGoods(bill, "6920000000012", "3", null);
        save(bill);
        audit(bill);
        // A return adds its quantity back: 120 + 3 = 123.
        assertEquals(123, stock("1", "1"), 0);
    }

    @Test
    public void orderIsSavedWithoutTouchingStock() {
        PFXSDetailActivity bill = newBill("205");
        addGoods(bill, "6920000000012", "5", null);
        String billno = save(bill);
        assertEquals("205", Json.str(bill(billno), "type"));
        assertEquals("城西超市", text(bill, R.id.gys_xz));
        // The order is saved with type 205 and its customer, and goods 1 stays at 120.
        assertEquals(120, stock("1", "1"), 0);
    }

    @Test
    public void billWithoutACustomerIsRefused() {
        PFXSActivity list = start(PFXSActivity.class, "type", "105");
        TestSupport.click(list, R.id.menu2);
        PFXSDetailActivity bill = next(list, PFXSDetailActivity.class);
        TestSupport.type(bill, R.id.et_code_counts, "6920000000012");
        TestSupport.click(bill, R.id.tv_ok);
        // Scanning before a customer is picked is refused with a toast.
        assertEquals("客户不能为空", toast());
    }

    @Test
    public void customerWithoutANameIsRefused() {
        KHGLActivity list = start(KHGLActivity.class);
        TestSupport.click(list, R.id.menu2);
        KHGLDetailActivity add = next(list, KHGLDetailActivity.class);
        chooseFrom(add, R.id.fl, 1);
        TestSupport.click(add, R.id.bt_search);
        // A customer with a category but no name is not saved.
        assertEquals("请输入完成信息", toast());
    }

    @Test
    public void customerWhoKeepsPricesIsOfferedTheLastPrice() {
        PFXSDetailActivity first = newBill("105");
        addGoods(first, "6920000000012", "2", "5.5");
        save(first);
        audit(first);
        PFXSDetailActivity second = newBill("105");
        TestSupport.type(second, R.id.et_code_counts, "6920000000012");
        TestSupport.click(second, R.id.tv_ok);
        PFGoodsInfoActivity goods = next(second, PFGoodsInfoActivity.class);
        // After a sale of goods 1 at 5.5 to this customer was audited, the next bill for the same
        // customer proposes 5.5 on the goods screen.
        assertEquals("5.5", text(goods, R.id.dj));
    }
}
