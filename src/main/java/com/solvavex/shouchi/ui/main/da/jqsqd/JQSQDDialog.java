/*
 * Shows a modal dialog for editing one item's quantity. The constructor builds and shows the
 * dialog at once, fills the name and current quantity from either a Goods or a JSONObject row with
 * goodsname and sl keys, and wires the two buttons. Confirming parses the entered number and hands
 * it to the caller's DialogInterface.backInterface, which does any saving; cancelling just closes.
 * Either button also hides the soft keyboard that the window forces visible.
 */
package com.solvavex.shouchi.ui.main.da.jqsqd;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改数量的对话框
 */

public class JQSQDDialog<T> {

    /**
     * Created and shown in the constructor; both button listeners dismiss this same instance.
     */
    AlertDialog vipDialog_update = null;
    DialogInterface dialogInterface = null;

    private Context context;

    public JQSQDDialog(final @NonNull Context context, final T data, final DialogInterface dialogInterface) {
        super();
        this.context = context;
        this.dialogInterface = dialogInterface;


        View view =
                LayoutInflater.from(context).inflate(R.layout.dialog_jqsqd, null);
        vipDialog_update = new AlertDialog.Builder(context,
                R.style.Theme_Transparent).create();
        // Not cancelable, so back presses and outside taps are ignored and only the two buttons
        // close the dialog.
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(view, 0, 0, 0, 0);
        vipDialog_update.show();
        final TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        final MClearEditText sl = (MClearEditText) view.findViewById(R.id.sl);

        // Any other data type leaves the name and quantity at the layout's own defaults.
        if (data instanceof Goods) {
            Goods goods = (Goods) data;
            tvName.setText(goods.getName());
            // Appending "" turns the number into its text form for the field.
            sl.setText(goods.getNumber() + "");
        } else if (data instanceof JSONObject) {

            try {
                tvName.setText(((JSONObject) data).getString("goodsname"));
                sl.setText(((JSONObject) data).getString("sl"));
            } catch (JSONException e) {
                // A missing key stops filling at that field and is only logged; the dialog still
                // opens.
                e.printStackTrace();
            }
        }

        sl.requestFocus();

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvQuery = (TextView) view.findViewById(R.id.tv_query);
        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or unparseable input stays 0 and gets the same message as an entered zero;
                // the dialog stays open to correct it. Negative numbers pass through.
                double a = 0;
                try {
                    a = Double.parseDouble(sl.getText().toString());
                } catch (NumberFormatException e) {
                }
                if (a == 0) {
                    showToast("请输入正确的数量");
                    return;
                }
                // For an entry of 2.5 the dialog closes first, then 2.5 goes to the caller, then
                // the keyboard is hidden.
                vipDialog_update.dismiss();
                dialogInterface.backInterface(a);

                InputMethodManager m = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggling with HIDE_NOT_ALWAYS closes the keyboard that the window mode below
                // keeps open.
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Cancel closes without calling backInterface, so the caller's data stays as it was.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
                InputMethodManager m = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        Window window = vipDialog_update.getWindow();
        // Set after show(), this keeps the keyboard up so the focused quantity field can be typed
        // into at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Called only from the confirm button, and only with a non-zero value.
     */
    public interface DialogInterface {
        void backInterface(double num);
    }

    public void showToast(String content) {
        ToastUtils.makeText(context, content, Toast.LENGTH_SHORT);
    }
}
