/*
 * Drives the scan-to-lookup path from start to finish. The home screen requests a scan, and the
 * capture screen returns a code typed by hand. The goods lookup screen that then opens must show
 * that item's details, and a code that no goods carry must then blank its fields.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.ui.main.da.sys.SYSGoodsActivity;
import com.solvavex.shouchi.util.ScanTool;
import com.solvavex.shouchi.util.scan.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Menu 700405: the scanner returns to the home screen, which looks the code up. */
@RunWith(RobolectricTestRunner.class)
public class ScanLookupTest extends MasterDataTestBase {

    @Test
    public void knownThenUnknownCode() {
        // Camera permission is granted first, so the scan request runs with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class);
        ScanTool.requestCemera(1, main); // what the 700405 menu does
        forResult(main, CaptureActivity.class, c -> {
            // The typed code differs from the barcode shown afterwards, yet the lookup resolves it
            // to that same item.
            type(c, R.id.et_code, "6921000000033");
            click(c, R.id.bt_confirm);
        });
        SYSGoodsActivity lookup = next(main, SYSGoodsActivity.class);
        // The lookup fills its fields asynchronously, so the test waits for stock 240 before it
        // reads the other fields.
        waitFor(() -> text(lookup, R.id.tv_kc).equals("240"));
        assertEquals("农夫山泉饮用天然水550ml", text(lookup, R.id.et_name));
        assertEquals("6920000000036", text(lookup, R.id.et_barcode));
        assertEquals("2.00", text(lookup, R.id.tv_lsj));
        assertEquals("杭州食品批发有限公司", text(lookup, R.id.tv_gys));

        EditText code = lookup.findViewById(R.id.et_barcode);
        code.setText("6999999999999");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An unknown code gives nothing to wait on, so 1.5 seconds are allowed to pass before the
        // test checks that name and stock were cleared.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("", text(lookup, R.id.et_name));
        assertEquals("", text(lookup, R.id.tv_kc));
    }
}
