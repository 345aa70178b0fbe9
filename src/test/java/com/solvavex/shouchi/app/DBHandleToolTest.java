/*
 * Exercises DBHandleTool against goods, barcode, order and member rows inserted through the DAO
 * session: which goods a code resolves to, how the next serial number follows today's orders,
 * which orders are returned as held, and that only one member is kept.
 */
package com.solvavex.shouchi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solvavex.shouchi.greendao.DaoSession;
import com.solvavex.shouchi.model.Barcode;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.GetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBHandleToolTest {

    private DaoSession session() {
        return App.getInstance().getDaoSession();
    }

    /**
     * Inserts a goods row with this id, main barcode and num, a name built from the id and bmlx
     * "1", and returns the inserted object.
     */
    private Goods goods(String id, String barcode, String num) {
        Goods g = new Goods();
        g.setId(id);
        g.setBarcode(barcode);
        g.setNum(num);
        g.setName("goods" + id);
        g.setBmlx("1");
        session().getGoodsDao().insert(g);
        return g;
    }

    @Test
    public void scaleBarcodeLookupTriesBarcodeThenBarcodeTableThenCode() {
        goods("1", "6920000000012", "A01");
        goods("2", "6920000000029", "A02");
        Barcode extra = new Barcode();
        extra.setGoodsid("2");
        extra.setBarcode("6921000000026");
        session().getBarcodeDao().insert(extra);

        // getdzcBarcodeGoods resolves a goods' own barcode, an extra barcode from the Barcode
        // table (6921000000026 gives goods 2) and a num ("A01" gives goods 1), and answers null
        // when nothing matches.
        assertEquals("1", DBHandleTool.getdzcBarcodeGoods("6920000000012").getId());
        assertEquals("2", DBHandleTool.getdzcBarcodeGoods("6921000000026").getId());
        assertEquals("1", DBHandleTool.getdzcBarcodeGoods("A01").getId());
        assertNull(DBHandleTool.getdzcBarcodeGoods("999"));
        // getBarcodeGoods answers null on a miss, not an empty list, while "0000000029", the last
        // ten digits of goods 2's barcode, finds exactly one goods.
        assertNull(DBHandleTool.getBarcodeGoods("999"));
        assertEquals(1, DBHandleTool.getBarcodeGoods("0000000029").size());
    }

    @Test
    public void serialNumbersCountUpWithinTheDayAndHeldOrdersAreKeptApart() {
        assertEquals("0001", DBHandleTool.getMaxNo());
        Orders today = new Orders();
        today.setYyyyMMdd(GetData.getYYMMDDTime());
        today.setLiushuino("0041");
        today.setStutas("1");
        today.setUp("0");
        session().getOrdersDao().insert(today);
        Orders held = new Orders();
        held.setYyyyMMdd("2020-01-01");
        held.setLiushuino("0099");
        held.setStutas("0");
        session().getOrdersDao().insert(held);

        // Today's "0041" makes the next serial "0042". The held order's higher "0099", dated
        // another day with stutas "0", is not counted, and getGuaDanData returns only that order.
        assertEquals("0042", DBHandleTool.getMaxNo());
        assertEquals(1, DBHandleTool.getGuaDanData().size());
        assertEquals("0099", DBHandleTool.getGuaDanData().get(0).getLiushuino());
    }

    @Test
    public void onlyTheLastMemberIsKept() {
        Member first = new Member();
        first.setNum("800001");
        Member second = new Member();
        second.setNum("800002");
        // A second save replaces the first member, and saving null clears it, so getLSMemner then
        // answers null.
        DBHandleTool.saveLSMemner(first);
        DBHandleTool.saveLSMemner(second);
        assertEquals("800002", DBHandleTool.getLSMemner().getNum());
        DBHandleTool.saveLSMemner(null);
        assertNull(DBHandleTool.getLSMemner());
    }
}
