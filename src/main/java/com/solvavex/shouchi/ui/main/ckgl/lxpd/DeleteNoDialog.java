/*
 * Shows a centered list of local PDSaveGoods numbers using DeleteNoAdapter. Tapping a row passes
 * that record's getNo to PDActivity.deletepdd, which dismisses the dialog and deletes every stored
 * record with that number. The size and the outside-touch cancel match ChooseNoDialog.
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
import com.solvavex.shouchi.model.PDSaveGoods;

import java.util.List;

public class DeleteNoDialog extends AlertDialog {
    ListView listViews;
    TextView title;
    /**
     * This is the same list instance the adapter reads, so a click position indexes the row the
     * user saw.
     */
    List<PDSaveGoods> PDSaveGoodsList;
    PDActivity context;

    public DeleteNoDialog(PDActivity context, int themeResId, List<PDSaveGoods> list) {
        super(context, themeResId);
        this.context = context;
        PDSaveGoodsList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        //初始化界面控件
        listViews = (ListView) findViewById(R.id.listViews);
        title = (TextView) findViewById(R.id.title);
        title.setText("删除盘点单");
        //设置窗口特性
        getWindow().setGravity(Gravity.CENTER);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth() * 2 / 3; //设置宽度
        // The height is half the screen in whole pixels, so 1920 gives 960, and the width is two
        // thirds, so 1080 gives 720.
        lp.height = display.getHeight() / 2; //设置高度
        getWindow().setAttributes(lp);
        //设置部分属性
        setCanceledOnTouchOutside(true);
        //设置适配器
        DeleteNoAdapter adapter = new DeleteNoAdapter(context, PDSaveGoodsList);
        listViews.setAdapter(adapter);
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                context.deletepdd(PDSaveGoodsList.get(i).getNo());
            }
        });
    }


}
