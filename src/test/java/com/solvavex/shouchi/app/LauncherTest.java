/*
 * Resolves the app's single launcher activity, runs it under Robolectric and checks the login
 * screen: its three input fields, an agreement checkbox that starts unticked, and the dialog shown
 * on start, whose "同意" button ticks the box and closes the dialog.
 */
package com.solvavex.shouchi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsLoginAndTheAgreementDialogTicksItsBox() throws Exception {
        // The query is limited to the app's own package, so exactly one activity there must
        // declare MAIN with LAUNCHER.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        // The activity class is loaded by the name the package manager reports. setup() takes it
        // through create, start and resume before get() returns it, so its views and any dialog
        // opened on start exist.
        Activity login = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
                .setup().get();
        assertNotNull((EditText) login.findViewById(R.id.user_count));
        assertNotNull((EditText) login.findViewById(R.id.user_name));
        assertNotNull((EditText) login.findViewById(R.id.et_pwd));
        CheckBox agree = login.findViewById(R.id.tyxt);
        assertFalse(agree.isChecked());

        // The latest dialog is the one opened while the login screen came up. Its button is found
        // by its visible text in the window's view tree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View yes = find(dialog.getWindow().getDecorView(), "同意");
        yes.performClick();
        TestSupport.idle();
        assertTrue(agree.isChecked());
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search for the first TextView, Buttons included, whose text equals the string.
     * Children are tried in order, and null comes back when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
