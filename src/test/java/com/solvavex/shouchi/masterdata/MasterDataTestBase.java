package com.solvavex.shouchi.masterdata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import standin.Backend;
import standin.Db;

/** Master data tests: a fresh stand-in, logged in as admin at store 1 (总部旗舰店), and small screen helpers. */
public abstract class MasterDataTestBase {

    protected Backend backend;

    @Before
    public void logIn() {
        backend = TestSupport.startBackend();
        TestSupport.login("1001", "admin", "123456", 0);
    }

    @After
    public void stop() {
        TestSupport.stopBackend();
    }

    /** The tenant's tables in the stand-in. */
    protected Db db() {
        return backend.store().tenant("1");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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
        return start(type, intent);
    }

    /**
     * Runs the screen that `from` started for a result (use does what the user does there) and hands
     * its result back to `from`.
     */
    protected static <T extends Activity> T forResult(Activity from, Class<T> type, Consumer<T> use) {
        Intent request = shadowOf(from).getNextStartedActivity();
        if (request == null || !request.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + request);
        }
        T screen = start(type, request);
        use.accept(screen);
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestSupport.idle();
        return screen;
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

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The showing dialog's view with this id. */
    protected static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    protected static void waitDialog(int id) {
        TestSupport.waitFor(() -> dialogView(id) != null);
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays a list out and clicks its row. */
    protected static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }
}
