package com.solvavex.shouchi.masterdata;

import android.view.View;
import android.widget.TextView;

import com.solvavex.shouchi.TestSupport;

/** Master data tests: a fresh stand-in, logged in as admin at store 1 (总部旗舰店), and small screen helpers. */
public abstract class MasterDataTestBase extends TestSupport {

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void waitDialog(int id) {
        TestSupport.waitFor(() -> dialogView(id) != null);
    }
}
