/*
 * Settings hub with two entries, both routed through one onViewClicked that switches on the view
 * id: tv_print opens PrinterSettingActivity and tv_bq opens BQSettingActivity.
 */
package com.solvavex.shouchi.ui.main.da.dybq;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;

public class SettingActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitle("设置");
    }

    @OnClick({R.id.tv_print, R.id.tv_bq})
    public void onViewClicked(View view) {
        // Any id other than these two falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_print:
                startActivity(PrinterSettingActivity.class);
                break;
            case R.id.tv_bq:
                startActivity(BQSettingActivity.class);
                break;
        }
    }
}
