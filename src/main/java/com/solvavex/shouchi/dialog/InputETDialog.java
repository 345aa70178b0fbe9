/*
 * Shows a non-cancelable single-field input dialog whose title, hint and input type come from the
 * caller, and passes the entered text to an InputCallback. The confirm button and any editor
 * action on the field both send the raw text to inputCode and then close the dialog. Cancel calls
 * dissmiss and then closes. The text is not checked, so an empty field arrives as "". The keyboard
 * is forced visible on open and toggled to hide on close.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavex.shouchi.R;

public class InputETDialog {
    AlertDialog vipDialog_guadan = null;

    public InputETDialog(final Context context, String title, String hint, int inputType, final InputCallback inputCallback) {
        View layout = LayoutInflater.from(context).inflate(R.layout.input_et_dialog, null);
        vipDialog_guadan = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_guadan.setCancelable(false);
        vipDialog_guadan.setView(layout, 0, 0, 0, 0);
        vipDialog_guadan.show();
        TextView titleone = layout.findViewById(R.id.title);
        final EditText etGoodsNum = layout.findViewById(R.id.et_goods_num);
        // inputType takes android.text.InputType flags, for example a number type that restricts
        // the keyboard.
        etGoodsNum.setInputType(inputType);
        TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
        TextView tv_query = layout.findViewById(R.id.tv_query);
        titleone.setText(title);
        etGoodsNum.setHint(hint);
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it executes while the dialog is still on
                // screen.
                inputCallback.inputCode(etGoodsNum.getText().toString());
                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the caller first, then closes.
                inputCallback.dissmiss();
                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Fires for any editor action on the field, such as Done or Enter, and submits exactly as
        // confirm does.
        etGoodsNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                inputCallback.inputCode(etGoodsNum.getText().toString());
                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning false leaves the action unconsumed, so the system's default handling
                // for it still runs.
                return false;
            }
        });
        etGoodsNum.requestFocus();
        // Keyboard forced open along with the focused field when the window appears.
        vipDialog_guadan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public interface InputCallback {
        void inputCode(String code);
        void dissmiss();
    }
}
