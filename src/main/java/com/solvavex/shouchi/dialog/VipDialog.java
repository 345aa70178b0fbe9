/*
 * Builds and shows a borderless member-entry dialog that passes one string back through
 * VipDialogInterface. All the listeners work on the shared dialog field. The query button and the
 * keyboard action share submit, which checks the input before closing. Every path that reaches the
 * callback dismisses the dialog first, so the callback is free to open the next screen.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.ToastUtils;

/**
 * Asks for a member before a member payment. The constructor shows the dialog at once. 确定 (or
 * the keyboard action) returns the typed card number or phone; 扫码 returns "member_code" so the
 * caller starts the scanner. 取消 closes without a callback.
 */
public class VipDialog {
    private AlertDialog dialog;

    public VipDialog(final Context context, final VipDialogInterface vipDialogInterface) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip, null);
        dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        // Zero spacing on all four sides lets the inflated layout fill the transparent-themed
        // window without the default padding.
        dialog.setView(view, 0, 0, 0, 0);
        // The back key cannot close the dialog, so the three buttons and a successful submit are
        // the only ways out.
        dialog.setCancelable(false);
        dialog.show();
        final EditText etNum = view.findViewById(R.id.et_vip_num);
        TextView tvScan = view.findViewById(R.id.tv_scan);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvQuery = view.findViewById(R.id.tv_query);
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                vipDialogInterface.backInterface("member_code");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(context, etNum, vipDialogInterface);
            }
        });
        // Any editor action submits, whatever its actionId. Returning true consumes the action, so
        // the keyboard does nothing of its own.
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit(context, etNum, vipDialogInterface);
                return true;
            }
        });
        etNum.requestFocus();
    }

    /**
     * Trims the text first, so input of only spaces counts as empty. In that case a toast asks for
     * a card number or phone, and the dialog stays open for another try. Otherwise submit closes
     * the dialog and hands the trimmed text to the callback; for example, " 138 " arrives as
     * "138".
     */
    private void submit(Context context, EditText etNum, VipDialogInterface vipDialogInterface) {
        String num = etNum.getText().toString().trim();
        if (num.isEmpty()) {
            ToastUtils.makeText(context, "请输入会员卡号或手机号", Toast.LENGTH_SHORT);
            return;
        }
        dialog.dismiss();
        vipDialogInterface.backInterface(num);
    }

    public interface VipDialogInterface {
        void backInterface(String num);
    }
}
