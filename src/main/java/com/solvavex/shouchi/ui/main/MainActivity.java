/*
 * Main screen with three tabs in a FragmentTabHost over the container view: a home fragment, a
 * report fragment and a personal fragment. Each tab takes its label and icon from tab_texts and
 * tab_icons at the same index. Back must be pressed twice within two seconds to leave. A result
 * code of 2 from a child activity opens SYSGoodsActivity with the returned "code" extra.
 */
package com.solvavex.shouchi.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.bb.BBFragment;
import com.solvavex.shouchi.ui.main.da.sys.SYSGoodsActivity;
import com.solvavex.shouchi.ui.my.MyFragment;
import com.solvavex.shouchi.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends FragmentActivity {

    @Bind(R.id.tabHost)
    FragmentTabHost tabHost;

    /**
     * Window in milliseconds within which the second back press must come.
     */
    private static final int TIME_EXIT = 2000;
    /**
     * Time of the last unconfirmed back press. It starts at 0, so the first press always shows the
     * toast.
     */
    private long mBackPressed;

    // 定义数组来存放按钮文字
    List<String> tab_texts = Arrays.asList("首页", "报表", "我的");

    // 定义数组来存放按钮图片
    List<Integer> tab_icons = Arrays.asList(
            R.drawable.syt_selector,
            R.drawable.bb_selector,
            R.drawable.my_selector);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before tabHost is used, since it fills the tabHost field.
        ButterKnife.bind(this);

        // setup must come before addTab; the fragment of the selected tab is placed in
        // R.id.container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.container);
        tabHost.getTabWidget().setDividerDrawable(null);
        // The tag and the indicator use the same index, so each tab's label, icon and fragment
        // stay matched.
        tabHost.addTab(tabHost.newTabSpec(tab_texts.get(0)).setIndicator(getTabItemView(0)), HomeFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(tab_texts.get(1)).setIndicator(getTabItemView(1)), BBFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(tab_texts.get(2)).setIndicator(getTabItemView(2)), MyFragment.class, null);

        // Crash reporting starts after the tabs exist; the false argument turns off its debug
        // mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    private View getTabItemView(int index) {
        // Inflated with no parent; the tab widget attaches the returned view as the indicator.
        View view = getLayoutInflater().inflate(R.layout.item_tab_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
        icon.setImageResource(tab_icons.get(index));
        TextView text = (TextView) view.findViewById(R.id.item_text);
        text.setText(tab_texts.get(index));
        return view;
    }

    // 两次点击返回键才退出程序
    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 stores that time. A second press at t=11500 gives 10000+2000
        // > 11500 and exits, while one at t=12500 only shows the toast again and restarts the
        // window.
        if (this.mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            ToastUtils.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT);
            this.mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, and data is read without a null check, so a caller
        // returning 2 must supply an Intent.
        if(resultCode == 2){
            String code = data.getStringExtra("code");
            Intent intent = new Intent(this, SYSGoodsActivity.class);
            intent.putExtra("code",code);
            startActivity(intent);
        }
    }
}
