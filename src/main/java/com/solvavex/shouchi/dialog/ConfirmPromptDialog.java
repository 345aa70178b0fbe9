/*
 * Shows the same modal title-and-message layout as a two-button dialog but reports only the
 * confirm choice. Null text arguments keep the layout's text. Confirm dismisses the dialog and
 * then calls ClickCallback.clickConfirm. Cancel only dismisses it, so the caller gets no signal
 * for a cancel.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;

public class ConfirmPromptDialog {

    AlertDialog vipDialog_update = null;
    /**
     * Stored here but not read after construction.
     */
    private Context context;
    /*****
     *
     * 保存接口
     *
     */
    ClickCallback clickCallback = null;

    /**
     * Called only when the confirm button is tapped, and only after the dialog has been dismissed.
     */
    public interface ClickCallback {
        public void clickConfirm();
    }

    public ConfirmPromptDialog(@NonNull Context context, String title, String message, String textcancel, String textconfirm, ClickCallback clickCallback) {
        this.context = context;
        this.clickCallback = clickCallback;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_message, null);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        // The dialog is not cancelable, so the back key cannot close it; closing happens only
        // through the two buttons.
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(view, 0, 0, 0, 0);
        vipDialog_update.show();
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (title != null)
            tv_title.setText(title);
        TextView tv_message = view.findViewById(R.id.tv_message);
        if (message != null)
            tv_message.setText(message);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        if (textcancel != null)
            tv_cancel.setText(textcancel);
        TextView tv_query = view.findViewById(R.id.tv_query);
        if (textconfirm != null)
            tv_query.setText(textconfirm);
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
                clickCallback.clickConfirm();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
            }
        });
    }


}
