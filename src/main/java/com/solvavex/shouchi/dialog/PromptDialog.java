/*
 * Shows a non-cancelable message dialog with a single button and calls an optional callback when
 * that button is pressed. The title, message and button text each replace the layout's text only
 * when they are not null, so passing null keeps what the layout defines.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;

public class PromptDialog {
    AlertDialog vipDialog_update = null;
    ClickCallback clickCallback = null;
    private Context context;

    /**
     * The constructor both builds and shows the dialog, so there is no separate show call. Because
     * the dialog is non-cancelable, the back key cannot close it; only the button can.
     */
    public PromptDialog(@NonNull Context context, String title, String message, String queryText, ClickCallback clickCallback) {
        this.context = context;
        this.clickCallback = clickCallback;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        this.vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        this.vipDialog_update.setCancelable(false);
        this.vipDialog_update.setView(view, 0, 0, 0, 0);
        this.vipDialog_update.show();
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (title != null)
            tv_title.setText(title);
        TextView tv_message = view.findViewById(R.id.tv_message);
        if (message != null)
            tv_message.setText(message);
        TextView query = view.findViewById(R.id.tv_query);
        if (queryText != null)
            query.setText(queryText);

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, and with a null callback the
                // button only closes it.
                vipDialog_update.dismiss();
                if(clickCallback != null)
                    clickCallback.clickConfirm();
            }
        });
    }

    public interface ClickCallback {
        void clickConfirm();
    }
}
