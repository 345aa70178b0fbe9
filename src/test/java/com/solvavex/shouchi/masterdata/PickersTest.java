/*
 * Checks the three pickers that other screens open for choosing a store, a cashier or a person.
 * Each list loads, and a tapped row ends the picker with that picker's own result code and puts
 * the chosen name in the result intent, plus the id for cashiers. The seeded data gives three
 * stores, two cashiers and two persons.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.syy.PersonActivity;
import com.solvavex.shouchi.ui.main.da.syy.SYYActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pickers other screens open: stores (result 45), cashiers (31) and persons (32). */
@RunWith(RobolectricTestRunner.class)
public class PickersTest extends MasterDataTestBase {

    @Test
    public void storeCashierAndPersonPickers() {
        MDActivity md = start(MDActivity.class);
        RecyclerView stores = md.findViewById(R.id.lv_order);
        waitFor(() -> rows(stores) == 3);
        // Row 1 is the second store, 城东便利店.
        clickRow(stores, 1);
        assertEquals(45, shadowOf(md).getResultCode());
        assertEquals("城东便利店", shadowOf(md).getResultIntent().getStringExtra("name"));

        SYYActivity syy = start(SYYActivity.class);
        RecyclerView cashiers = syy.findViewById(R.id.lv_order);
        waitFor(() -> rows(cashiers) == 2);
        clickRow(cashiers, 1);
        assertEquals(31, shadowOf(syy).getResultCode());
        assertEquals("收银员小王", shadowOf(syy).getResultIntent().getStringExtra("name"));
        // The cashier result also carries the id, 2 for the second cashier.
        assertEquals("2", shadowOf(syy).getResultIntent().getStringExtra("id"));

        // Opened with title 采购员, the picker lists two persons, and row 0 is 管理员.
        PersonActivity person = start(PersonActivity.class, new Intent().putExtra("title", "采购员"));
        RecyclerView persons = person.findViewById(R.id.lv_order);
        waitFor(() -> rows(persons) == 2);
        clickRow(persons, 0);
        assertEquals(32, shadowOf(person).getResultCode());
        assertEquals("管理员", shadowOf(person).getResultIntent().getStringExtra("name"));
    }
}
