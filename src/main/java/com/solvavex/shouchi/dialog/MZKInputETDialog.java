/*
 * Shows a non-cancelable dialog with the "cardno" and "mzye" values from a JSONObject, plus a
 * digits-only entry field that is shown unless "ispwd" is "0". Confirm hands the typed text and
 * the ispwd flag to InputCallback, and cancel only closes. Both buttons toggle the keyboard,
 * dismiss the dialog and null its reference, so an instance serves a single showing.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.shouchi.R;

import org.json.JSONException;
import org.json.JSONObject;

//卡号、余额及密码输入框
public class MZKInputETDialog {
    AlertDialog vipDialog_guadan = null;
    /**
     * Set from the JSON "ispwd" value and passed to the callback. It stays false if reading any of
     * the keys throws.
     */
    boolean ispwd = false;
    public MZKInputETDialog(Context context, JSONObject jsonObject, InputCallback inputCall) {
        // These are final copies so the click listeners below can capture them.
        final Context context1 = context;
        final InputCallback inputCallback=inputCall;
        View view = LayoutInflater.from(context).inflate(R.layout.mzk_put_pwd_dialog, null);
        vipDialog_guadan = new AlertDialog.Builder(context).create();
        vipDialog_guadan.setCancelable(false);
        vipDialog_guadan.setView(view, 0, 0, 0, 0);
        vipDialog_guadan.show();


        final EditText etGoodsNum = (EditText) view.findViewById(R.id.et_goods_num);
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView confirm = (TextView) view.findViewById(R.id.tv_query);
        etGoodsNum.setInputType(InputType.TYPE_CLASS_NUMBER);

        final TextView tvCardno = (TextView) view.findViewById(R.id.cardNo);
        final TextView tvCardye = (TextView) view.findViewById(R.id.cardYE);
        final LinearLayout isPwd=(LinearLayout) view.findViewById(R.id.inputLL);
        try {
            tvCardno.setText(jsonObject.getString("cardno"));
            tvCardye.setText(jsonObject.getString("mzye"));
            // Only the exact string "0" hides the input row, and INVISIBLE keeps its space in the
            // layout. Any other value, e.g. "1", sets ispwd true. If "cardno" or "mzye" is
            // missing, this check is skipped, leaving the field visible with ispwd false.
            if(jsonObject.getString("ispwd").equals("0")){
                isPwd.setVisibility(View.INVISIBLE);
                etGoodsNum.setVisibility(View.INVISIBLE);
                ispwd = false;
            }else{
                ispwd = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context1.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // The text goes out untrimmed and may be empty, as it is when the field was
                // hidden.
                inputCallback.inputCode(etGoodsNum.getText().toString(),ispwd);
                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context1.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
            }
        });
        etGoodsNum.requestFocus();
        vipDialog_guadan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 强制显示键盘
    }
    public interface InputCallback{
        void inputCode(String code,boolean isPwd);
    }
}
