/*
 * Shows a short message centred on screen using the custom toastview layout instead of the default
 * toast look.
 */
package com.solvavex.shouchi.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvavex.shouchi.R;

public class ToastUtils {
    public static void makeText(Context context, CharSequence text, int duration)
    {
        // The layout is inflated without a parent because it becomes the toast's own view.
        View layout= LayoutInflater.from(context).inflate(R.layout.toastview,null);
        TextView textView = layout.findViewById(R.id.textToast);
        textView.setText(text);
        // The toast is created without text because the message is shown in the inflated TextView,
        // which setView installs in place of the default view.
        Toast toast = Toast.makeText(context,null,duration);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setView(layout);
        toast.show();
    }
}
