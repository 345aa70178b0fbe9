/*
 * Opens a modal dialog that shows a product's name and its "sl" and "sysl" values from a JSON
 * object, and lets the user edit "bcshsl". Confirm parses the edited field and writes the number
 * back into the same JSON object under "bcshsl". It then calls backInterface. Cancel closes
 * without changes. Both paths toggle soft input after dismissing.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEditDialog {

    AlertDialog vipDialog_update = null;
    private Context context;
    /*****
     *
     * 保存接口
     *
     */
    DialogInterface dialogInterface = null;

    public interface DialogInterface {
        public void backInterface();
    }

    public GoodsEditDialog(@NonNull Context context, JSONObject goods, DialogInterface dialogInterface) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_single_discount, null);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(view, 0, 0, 0, 0);
        vipDialog_update.show();

        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView sl = view.findViewById(R.id.sl);
        TextView sysl = view.findViewById(R.id.sysl);
        EditText bcsl = view.findViewById(R.id.bcsl);
        // Focus is requested before the texts are set, and the window is later forced to show the
        // keyboard, so typing starts in the bcsl field.
        bcsl.requestFocus();
        // The fields are filled in order, so a missing key stops at that key and leaves the later
        // fields with their layout text; without "sysl", for example, bcsl is not filled.
        try {
            tv_name.setText(goods.getString("name"));
            sl.setText(goods.getString("sl"));
            sysl.setText(goods.getString("sysl"));
            bcsl.setText(goods.getString("bcshsl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tv_query = view.findViewById(R.id.tv_query);//确定
        //确定数量
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before parsing, so bad input cannot keep it open.
                vipDialog_update.dismiss();
                double sh = 0;
                try {
                    // Empty or non-numeric text leaves sh at 0, so "abc" stores 0.0 under "bcshsl"
                    // and no message is shown.
                    sh = Double.parseDouble(bcsl.getText().toString());
                } catch (NumberFormatException e) {
                }
                try {
                    // put replaces the old value in the caller's JSONObject, and the key now holds
                    // a number even if it held a string before.
                    goods.put("bcshsl", sh);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialogInterface.backInterface();

                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        //强制显示输入法
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }


    /**
     * Shows a short toast through ToastUtils, using the context given to the constructor.
     */
    public void showToast(String msg) {
        ToastUtils.makeText(context, msg, Toast.LENGTH_SHORT);
    }

}
