/*
 * Filter screen that lets the user pick a start date, an end date and a store, then hands them
 * back to the screen that opened it. Both dates default to GetData.getYYMMDDTime, and the store
 * defaults to the name and id saved in SPHelper. The store picker returns through
 * onActivityResult, and the search button sends the chosen values back as the activity result.
 */
package com.solvavex.shouchi.ui.bb.xs.syhz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;

public class SYHZSeachActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.tv_md)
    TextView tvMd;
    /**
     * Store id sent back as md. onCreate sets it from the saved STORE_ID, and it changes only when
     * the store picker returns.
     */
    String mdid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_syhzseach);
        ButterKnife.bind(this);
        setTitle("筛选");
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        tvMd.setText(SPHelper.getInstance().getString("store_name"));
mdid=        SPHelper.getInstance().getString("STORE_ID");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the picker started with request code 45 that also carries result code 45
        // updates the store. Any other result leaves the name and id unchanged.
        if (requestCode == 45 &&
            resultCode == 45) {
            tvMd.setText(data.getStringExtra("name"));
            mdid= data.getStringExtra("id");
        }
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.tv_md, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.tv_md:
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.bt_search:
                // Reuses the launching intent, so any extras it already had travel back with
                // starTime, endTime and md under result code 77.
                Intent intent = getIntent();
                intent.putExtra("starTime", time_start_select.getText().toString());
                intent.putExtra("endTime", time_end_select.getText().toString());
                intent.putExtra("md", mdid);
                setResult(77, intent);
                finish();
                break;
        }
    }
}
