/*
 * Runs as a single Robolectric test. It starts a Backend on a local port and routes the app's HTTP
 * to it, then finds the activity the manifest registers for MAIN/LAUNCHER in this package. It
 * builds that activity, runs queued main-looper work, and prints the visible text of its window
 * and of the latest showing dialog. The Backend is stopped at the end.
 */
package com.solvavex.shouchi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Backend;

/**
 * The start command (see README): the host's part only. Starts the back-end stand-in, points the
 * app at it, starts the launcher activity that the manifest names in Robolectric, and prints the
 * texts that the screen and its dialog show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        // start() returns the port it listens on, and configureProxy uses it so the app's requests
        // reach this Backend.
        int port = backend.start();
        Backend.configureProxy(port);
        System.out.println("back-end stand-in on 127.0.0.1:" + port);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Takes the first match. With no launcher activity in the package the list is empty and
        // get(0) throws.
        String name = found.get(0).activityInfo.name;
        launcher.setClassName(found.get(0).activityInfo.packageName, name);
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // its first screen exists before printing.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Runs whatever the activity posted during setup, such as a dialog it shows, before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        backend.stop();
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, so children of a GONE or INVISIBLE
        // group are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String text = t.getText().toString().trim();
            // An empty field prints its hint in brackets instead; e.g. a blank field with hint 密码
            // prints "[密码]".
            if (text.isEmpty() && t.getHint() != null) text = "[" + t.getHint() + "]";
            if (!text.isEmpty()) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
