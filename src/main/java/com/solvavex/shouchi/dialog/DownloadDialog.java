/*
 * A non-cancelable progress dialog, sized from the screen, with a text line and a progress bar
 * that setMessage updates. The views are looked up in onCreate, which runs on the first show.
 * setMessage must therefore be called only after show(); before that, tv and progressBar are null.
 */
package com.solvavex.shouchi.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;

public class DownloadDialog extends AlertDialog {

    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context context;
    private TextView tv;
    private ProgressBar progressBar;


    public DownloadDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns this so calls can be chained; the progress value is on the ProgressBar's own scale.
     */
    public DownloadDialog setMessage(String message, int progress) {
        tv.setText(message);
        progressBar.setProgress(progress);
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog);
        tv = findViewById(R.id.tv_loadingText);
        progressBar = findViewById(R.id.progressBar);
        Window dialogWindow = getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        Activity topActivity = (Activity) context;
        Display d = topActivity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Width is 4/5 and height 1/5 of the screen, in integer arithmetic; a 1080 by 1920 display
        // gives an 864 by 384 dialog.
        p.width = d.getWidth() * 4 / 5;    //宽度设置为屏幕的0.8
        p.height = d.getHeight() / 5;    //高度设置为屏幕的0.2
        dialogWindow.setAttributes(p);     //设置生效
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


}
