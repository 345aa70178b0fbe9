/*
 * Opens a non-cancelable dialog to enter a new value for a GoodsBeen. The constructor shows the
 * dialog, so creating the object is enough. It displays the goods name and getLsj value and, when
 * isUpdateNewPrice is true, pre-fills the input with getNewlsj. Confirm parses the input, writes
 * it into the goods through setSl, then calls backInterface. Cancel only closes. Both buttons then
 * toggle the soft keyboard to hide it.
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

public class GoodsTJDialog {
    private Context context;
    AlertDialog vipDialog_update = null;
    DialogInterface dialogInterface = null;

    public GoodsTJDialog(@NonNull Context context, GoodsBeen goods, boolean isUpdateNewPrice, DialogInterface dialogInterface) {
        this.context = context;
        this.dialogInterface = dialogInterface;

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sptj, null);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        // With cancelable false, the back key does not close the dialog, so it closes through the
        // two buttons.
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(layout, 0, 0, 0, 0);
        vipDialog_update.show();

        TextView tv_name = layout.findViewById(R.id.tv_name);
        TextView et_goods_price = layout.findViewById(R.id.et_goods_price);
        EditText et_goods_dj = layout.findViewById(R.id.et_goods_dj);

        // Appending "" turns the numeric value into text, so 12.5 shows as "12.5".
        et_goods_price.setText(goods.getLsj() + "");
        tv_name.setText(goods.getName());

        // When false, the input keeps whatever text the layout gives it.
        if(isUpdateNewPrice){
            et_goods_dj.setText(goods.getNewlsj() + "");
        }


        // A final local so the confirm listener below can capture the input field.
        final EditText newprice = et_goods_dj;

        newprice.setSelection(0, newprice.getText().toString().trim().length());

        newprice.setSelection(0);
        // With select-all-on-focus set before requestFocus, the pre-filled value is selected when
        // focus arrives, so typing replaces it.
        newprice.setSelectAllOnFocus(true);
        newprice.requestFocus();
        // Forces the keyboard visible when the window opens, which is why both buttons toggle it
        // afterwards.
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
        TextView tv_query = layout.findViewById(R.id.tv_query);

        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double dealPrice = 0;
                // Text that is not a number or that parses to 0 shows a toast and returns without
                // calling back; the dialog stays open to correct it. Negative values pass.
                try {
                    dealPrice = Double.parseDouble(newprice.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的单价");
                    return;
                }
                if(dealPrice == 0){
                    showToast("请输入正确的单价");
                    return;
                }
                // setSl runs before backInterface, so the callback already sees the new value on
                // the same goods object. An input of "8.5" is stored as 8.5.
                vipDialog_update.dismiss();
                goods.setSl(dealPrice);

                dialogInterface.backInterface();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Takes no arguments. The caller reads the result from the goods object it passed in.
     */
    public interface DialogInterface {
        void backInterface();
    }

    public void showToast(String toast) {
        ToastUtils.makeText(context, toast, Toast.LENGTH_SHORT);
    }
}
