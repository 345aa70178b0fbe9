package com.solvavex.shouchi.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.dialog.DownloadDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

/** Start area tests: a fresh stand-in per test and small screen helpers. */
public abstract class StartTestBase {

    protected Backend backend;

    @Before
    public void startBackend() {
        downloadsSeen = 0;
        backend = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        TestSupport.stopBackend();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity that `from` started last (taken off its queue), started in turn. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the latest toast (ToastUtils puts it into a custom view). */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.textToast)).getText().toString();
    }

    protected static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(toast()));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The showing dialog's view with this id, or null. */
    protected static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    /** Lays a list out and clicks its row. */
    protected static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    private static int downloadsSeen;

    /**
     * Waits until a download dialog that was not waited for before has been shown and has closed (the download
     * ended: done or failed).
     */
    protected static void waitDownload() {
        TestSupport.waitFor(() -> {
            List<Dialog> downloads = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DownloadDialog) downloads.add(d);
            }
            if (downloads.size() <= downloadsSeen || downloads.get(downloads.size() - 1).isShowing()) return false;
            downloadsSeen = downloads.size();
            return true;
        });
    }

    /** Waits for the showing dialog's button with this id and clicks it. */
    protected static void clickDialog(int id) {
        TestSupport.waitFor(() -> dialogView(id) != null);
        dialogView(id).performClick();
        TestSupport.idle();
    }
}
