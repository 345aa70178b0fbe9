package com.solvavex.shouchi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvavex.shouchi.ui.login.UserLoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.Backend;

/** Shared by the tests: the back-end stand-in, waiting on the main looper, and the app's login. */
public final class TestSupport {

    private static Backend backend;

    private TestSupport() {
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
}
