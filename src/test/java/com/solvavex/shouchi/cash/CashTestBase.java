package com.solvavex.shouchi.cash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.dialog.DownloadDialog;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.warehouse.NullTextToastShadow;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import standin.Backend;
import standin.Db;

/**
 * Cash and member tests: a fresh stand-in, the cashier logged in at store 1 (总部旗舰店) and the home screen's
 * download of goods, pay types and promotions into the local tables done; then the steps the screens share.
 */
@Config(shadows = NullTextToastShadow.class)
public abstract class CashTestBase {

    protected Backend backend;

    @Before
    public void logIn() {
        backend = TestSupport.startBackend();
        Intent home = TestSupport.login("1001", "admin", "123456", 0);
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // The home screen downloads goods, pay types and promotions; its dialog closes at the end.
        TestSupport.waitFor(() -> {
            boolean shown = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DownloadDialog) {
                    if (d.isShowing()) return false;
                    shown = true;
                }
            }
            return shown;
        });
    }

    @After
    public void stop() {
        TestSupport.idle();
        TestSupport.stopBackend();
    }

    protected Db db() {
        return backend.store().tenant("1");
    }

    protected static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity `from` started last, started in turn. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts what `from` started for a result, lets `act` work in it until it finishes, and hands its result back. */
    protected static <T extends Activity> void forResult(Activity from, Class<T> type, Consumer<T> act) {
        T child = next(from, type);
        act.accept(child);
        TestSupport.waitFor(child::isFinishing);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestSupport.idle();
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

    protected static void waitText(Activity a, int id, String value) {
        TestSupport.waitFor(() -> value.equals(text(a, id)));
    }

    /** The showing dialog, once it has a view with this id. */
    protected static Dialog dialogWith(int id) {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view of the showing dialog (a prompt's 确认 is R.id.tv_query). */
    protected static void clickDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        TestSupport.idle();
    }

    protected static String dialogText(int id) {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    protected static void typeDialog(int id, String value) {
        ((TextView) dialogWith(id).findViewById(id)).setText(value);
    }

    protected static void clickRow(ListView list, int position) {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
        TestSupport.idle();
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static void waitRows(RecyclerView list, int n) {
        TestSupport.waitFor(() -> rows(list) == n);
    }
}
