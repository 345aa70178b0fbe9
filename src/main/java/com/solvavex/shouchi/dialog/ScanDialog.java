/*
 * Shows the amount to pay, rounded to two decimals, and waits for a scanner to type a code into a
 * field whose soft keyboard stays hidden. The first editor action passes the trimmed text to
 * ScanCallback and closes the dialog. The cancel button closes it without calling back, and
 * neither the back key nor a touch outside the dialog closes it.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

public class ScanDialog {
    private TextView amount;
    private TextView cancel;
    private EditText editText;
    AlertDialog vipDialog_guadan = null;

    public ScanDialog(@NonNull Context context, double money, ScanCallback scanCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.scan_dialog, null);
        vipDialog_guadan = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_guadan.setView(view, 0, 0, 0, 0);
        vipDialog_guadan.show();
        vipDialog_guadan.setCancelable(false);
        vipDialog_guadan.setCanceledOnTouchOutside(false);
        amount = view.findViewById(R.id.amount);
        // DoubleSave.doubleSaveTwo produces the two-decimal value, and appending an empty string
        // turns it into text for setText.
        amount.setText(DoubleSave.doubleSaveTwo(money) + "");
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_guadan.dismiss();
            }
        });
        editText = view.findViewById(R.id.editText);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Input comes from the scanner only, so the soft keyboard stays hidden
        editText.setInputType(InputType.TYPE_NULL);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action counts, so a lone Enter still calls scanCode("") with an
                // empty string.
                String num = editText.getText().toString().trim();
                scanCallback.scanCode(num);
                editText.setText("");
                vipDialog_guadan.dismiss();
                // The field is null after this, so this instance cannot show or dismiss its dialog
                // again.
                vipDialog_guadan = null;
                return false;
            }
        });
    }

    public interface ScanCallback {
        void scanCode(String code);
    }
}
