package com.solvavex.shouchi.warehouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.JsonObject;
import com.solvavex.shouchi.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Json;

/** Warehouse tests: a fresh stand-in, logged in as admin at store 1 (总部旗舰店), and small screen helpers. */
public abstract class WarehouseTestBase extends TestSupport {

    /** A task as if admin had taken it on the pending-task screen. */
    protected void taken(String taskId) {
        db().updateById("warehouse_task", taskId, t -> {
            t.addProperty("acceptstatus", "2");
            t.addProperty("acceptuser", "1");
        });
    }

    /** The stock of a goods batch at a location, summed over its rows. */
    protected double stock(String localid, String goodsid) {
        double n = 0;
        for (JsonObject s : db().find("warehouse_localstock", r -> Json.str(r, "localid").equals(localid)
                && Json.str(r, "goodsid").equals(goodsid))) {
            n += Json.dbl(s, "sl");
        }
        return n;
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The text of the screen's own view (not of a list row using the same id). */
    public static String text(Activity a, int id) {
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    public static void waitText(Activity a, int id, String text) {
        TestSupport.waitFor(() -> text.equals(text(a, id)));
    }

    /** The latest showing dialog that holds a view with this id (the loading dialogs come and go in between). */
    protected static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    protected static Dialog waitDialog(int id) {
        TestSupport.waitFor(() -> dialog(id) != null);
        return dialog(id);
    }

    /** Clicks the screen's own view with this id where the rows of its lists use the same id (findViewById finds a row's). */
    protected static void clickOwn(Activity a, int id) {
        View v = own(a.getWindow().getDecorView(), id);
        v.performClick();
        TestSupport.idle();
    }

    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        if (!(v instanceof ViewGroup) || v instanceof RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = own(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** Waits until no loading dialog shows (it closes when the answer is in). */
    protected static void waitRequests() {
        TestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingDailog && d.isShowing()) return false;
            }
            return true;
        });
    }

    protected static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    protected static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        TestSupport.idle();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A laid-out row of a list. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        TestSupport.idle();
    }
}
