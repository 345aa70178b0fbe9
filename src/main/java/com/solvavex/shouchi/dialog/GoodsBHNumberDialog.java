/*
 * Opens a modal dialog to edit the quantity and unit price of a GoodsBeen in place. The fields
 * start from the goods' values, except that the quantity shows "1" unless disablenum is true.
 * Confirm parses both fields, writes them back with setSl and setDj, and then calls backInterface
 * so the caller can refresh. Cancel closes without changing anything. Both buttons toggle soft
 * input after closing.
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
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.ToastUtils;

public class GoodsBHNumberDialog {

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

    /**
     * disablenum only chooses the starting quantity, goods.getSl() when true and "1" when false;
     * the field stays editable either way.
     */
    public GoodsBHNumberDialog(@NonNull Context context, GoodsBeen goods, boolean disablenum, DialogInterface dialogInterface) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_bh_number, null);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(view, 0, 0, 0, 0);
        vipDialog_update.show();

        TextView tv_name = view.findViewById(R.id.tv_name);
        EditText et_goods_num = view.findViewById(R.id.et_goods_num);//数量
        EditText et_goods_dj = view.findViewById(R.id.et_goods_dj);//单价
        tv_name.setText(goods.getName());
        if (disablenum) {
            et_goods_num.setText(goods.getSl() + "");
        } else {
            et_goods_num.setText("1");
        }
        // The next line at once collapses this full-range selection to position 0; what takes
        // effect on focus is setSelectAllOnFocus.
        et_goods_num.setSelection(0, et_goods_num.getText().toString().trim().length());
        et_goods_num.setSelection(0);
        et_goods_num.setSelectAllOnFocus(true);

        // The price field gets the same treatment, starting from goods.getDj() turned into text,
        // for example "12.5".
        et_goods_dj.setText(goods.getDj() + "");
        et_goods_dj.setSelection(0, et_goods_dj.getText().toString().trim().length());
        et_goods_dj.setSelection(0);
        et_goods_dj.setSelectAllOnFocus(true);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tv_query = view.findViewById(R.id.tv_query);//确定
        //确定数量
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must parse as doubles. Empty or non-numeric text keeps the dialog
                // open with a message and leaves goods unchanged.
                double inputSl;
                double inputDj;
                try {
                    inputSl = Double.parseDouble(et_goods_num.getText().toString());
                    inputDj = Double.parseDouble(et_goods_dj.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的数字");
                    return;
                }
                // The dialog closes only after both parses succeed. goods is updated before
                // backInterface runs, so the callback sees the new values; inputs "3" and "12.5"
                // set sl to 3.0 and dj to 12.5.
                vipDialog_update.dismiss();
                goods.setSl(inputSl);
                goods.setDj(inputDj);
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
        // Moves the cursor to the end of the quantity text, replacing the earlier cursor at index
        // 0. Focusing the field with setSelectAllOnFocus then selects its whole text, so typing
        // replaces the old value.
        et_goods_num.setSelection(et_goods_num.getText().length());
        et_goods_num.requestFocus();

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
