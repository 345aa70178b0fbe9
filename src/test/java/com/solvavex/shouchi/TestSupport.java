package com.solvavex.shouchi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvavex.shouchi.ui.login.UserLoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.Backend;
import standin.Db;

/**
 * Shared by the tests: the back-end stand-in, waiting on the main looper, the app's login, and the screen steps the
 * area test bases (which extend this class) have in common.
 */
public abstract class TestSupport {

    protected static Backend backend;

    /** The screens that start() and next() built in this test, oldest first: the task, as Android would keep it. */
    private static final List<ActivityController<? extends Activity>> task = new ArrayList<>();

    @Before
    public void newTask() {
        task.clear();
    }

    /** A fresh stand-in and the seed's admin logged in at store 1 (总部旗舰店); the start and cash tests set up their own. */
    @Before
    public void setUp() {
        startBackend();
        login("1001", "admin", "123456", 0);
    }

    @After
    public void tearDown() {
        idle();
        stopBackend();
    }

    /** A fresh stand-in from the seed data, with the app's HTTP pointed at it. */
    public static Backend startBackend() {
        stopBackend();
        backend = new Backend();
        Backend.configureProxy(backend.start());
        return backend;
    }

    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets ButterKnife's click debounce re-arm and posted work run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        rearmClicks();
    }

    /**
     * ButterKnife 7's click debounce is a static flag that a View.post re-arms; a click whose post never runs (its
     * view gone with an earlier test's window) would swallow the next click.
     */
    public static void rearmClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public static void click(Activity activity, int id) {
        rearmClicks();
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in through the login screen as a user does: agreement ticked, 企业号/user/password typed,
     * 登录 clicked; when the store chooser shows, the store at storeIndex is taken. Returns the
     * intent of the home screen that the login starts.
     */
    public static Intent login(String qyh, String user, String pwd, int storeIndex) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.user_count, qyh);
        type(login, R.id.user_name, user);
        type(login, R.id.et_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.tyxt)).setChecked(true);
        click(login, R.id.btn_login);
        final boolean[] chosen = {false};
        waitFor(() -> {
            if (shadowOf(login).peekNextStartedActivity() != null) return true;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (!chosen[0] && dialog instanceof BottomSheetDialog && dialog.isShowing()) {
                RecyclerView list = dialog.findViewById(R.id.rl);
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(storeIndex);
                if (row != null) {
                    row.itemView.performClick();
                    chosen[0] = true;
                }
            }
            return false;
        });
        return shadowOf(login).getNextStartedActivity();
    }

    /** The login of the seed's cashier sy01, bound to store 2. */
    public static Intent login() {
        return login("1001", "sy01", "111111", 0);
    }

    public static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The seed tenant 1001's tables in the running stand-in. */
    protected static Db db() {
        return backend.store().tenant("1");
    }

    /** Starts an activity with these string extras (name, value, ...). */
    public static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(type, intent);
    }

    /** Opens a screen as the home menu does: the screens opened since the home menu are left, so the task begins anew. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        task.clear();
        return launch(type, intent);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        task.add(screen);
        return screen.get();
    }

    /**
     * The activity `from` started last, started in turn. Robolectric applies no launch modes, so this does what Android
     * does: a screen that is singleTask in the manifest and already running gets the intent (onNewIntent), and the
     * screens above it finish; any other screen is a new instance.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        if (!singleTask(from, type)) return launch(type, intent);
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = task.get(i);
            if (screen.get().getClass() != type || screen.get().isFinishing()) continue;
            List<ActivityController<? extends Activity>> above = task.subList(i + 1, task.size());
            for (ActivityController<? extends Activity> a : above) a.get().finish();
            above.clear();
            screen.newIntent(intent);
            idle();
            return (T) screen.get();
        }
        return launch(type, intent);
    }

    private static boolean singleTask(Context context, Class<? extends Activity> type) {
        try {
            return context.getPackageManager().getActivityInfo(new ComponentName(context, type), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts what `from` started for a result, lets `act` work in it until it finishes, and hands its result back. */
    public static <T extends Activity> void forResult(Activity from, Class<T> type, Consumer<T> act) {
        T child = next(from, type);
        act.accept(child);
        waitFor(child::isFinishing);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The text of the latest toast (ToastUtils puts it into a custom view). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.textToast)).getText().toString();
    }

    public static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void waitText(Activity a, int id, String value) {
        waitFor(() -> value.equals(text(a, id)));
    }

    /** The showing dialog's view with this id, or null. */
    public static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    /** Waits for the showing dialog's view with this id and clicks it (a prompt's 确认 is R.id.tv_query). */
    public static void clickDialog(int id) {
        waitFor(() -> dialogView(id) != null);
        dialogView(id).performClick();
        idle();
    }

    /** Picks row `position` of the showing list dialog (StringDialog and the like). */
    public static void chooseInDialog(int position) {
        waitFor(() -> {
            ListView list = (ListView) dialogView(R.id.listViews);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > position;
        });
        ListView list = (ListView) dialogView(R.id.listViews);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    public static void clickRow(ListView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
        idle();
    }

    /** Lays a list out and clicks its row, once the row is there. */
    public static void clickRow(RecyclerView list, int position) {
        waitFor(() -> rows(list) > position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static void waitRows(RecyclerView list, int n) {
        waitFor(() -> rows(list) == n);
    }
}
