/*
 * Shows a centered dialog that lists bill numbers from a JSONArray through ChooseNoAdapter. The
 * clicked entry goes to PDActivity.chooseNo, which dismisses this dialog and opens the scan
 * screen. The window is sized from the activity's display when the dialog is created, and tapping
 * outside cancels it.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvavex.shouchi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseNoDialog extends AlertDialog {
    ListView listViews;
    TextView title;
    JSONArray jsonArray;
    /**
     * Typed as PDActivity rather than a plain Context, so both the window manager and the chooseNo
     * callback can be reached.
     */
    PDActivity context;

    public ChooseNoDialog(PDActivity context, int themeResId, JSONArray jsonArray) {
        super(context, themeResId);
        this.context = context;
        this.jsonArray = jsonArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        //初始化界面控件
        listViews = (ListView) findViewById(R.id.listViews);
        title = (TextView) findViewById(R.id.title);
        title.setText("选择盘点单号");
        //设置窗口特性
        getWindow().setGravity(Gravity.CENTER);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math on the display size: a 1080 by 1920 screen gives a window 720 wide and 960
        // high.
        lp.width = display.getWidth() * 2 / 3; //设置宽度
        lp.height = display.getHeight() / 2; //设置高度
        getWindow().setAttributes(lp);
        //设置部分属性
        setCanceledOnTouchOutside(true);
        //设置适配器
        ChooseNoAdapter adapter = new ChooseNoAdapter(context, jsonArray);
        listViews.setAdapter(adapter);
        // Click positions match array indices because the adapter reads this same jsonArray.
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // An element that can't be read throws JSONException, which is only printed,
                    // so the dialog stays open.
                    context.chooseNo((JSONObject) jsonArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
