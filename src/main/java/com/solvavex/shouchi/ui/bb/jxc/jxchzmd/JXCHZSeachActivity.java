/*
 * Collects report filters and hands them back to the screen that opened this one. The filters are
 * a date range, code and barcode text, and a category, supplier, brand and store. Each choice
 * button starts a picker with its own request code, and `onActivityResult` stores the returned id
 * and shows the returned name. The search button packs the dates, the trimmed texts and the ids
 * into the launching intent and finishes with result code 77.
 */
package com.solvavex.shouchi.ui.bb.jxc.jxchzmd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;

public class JXCHZSeachActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.tv_bm)
    EditText tvBm;
    @Bind(R.id.tv_tm)
    EditText tvTm;
    @Bind(R.id.tv_lb)
    TextView tvLb;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.tv_pp)
    TextView tvPp;
    @Bind(R.id.tv_md)
    TextView tvMd;

    /**
     * An id stays empty until its picker returns, so an unpicked filter is sent as an empty
     * string; `mdid` alone is preset from the saved store.
     */
    String mdid = "";
    String ppid = "";
    String gysid = "";
    String flid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_jxchzseach);
        ButterKnife.bind(this);
        setTitle("筛选");
        // Both ends of the range start as today's date in the text form `GetData` produces, so
        // searching at once covers a single day.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        // The store filter starts as the store saved in preferences, its name shown and its id
        // kept under separate keys.
        tvMd.setText(SPHelper.getInstance().getString("store_name"));
        mdid = SPHelper.getInstance().getString("STORE_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code and the result code. The supplier picker answers
        // 66 to request 22, while the others echo their own code. Any other pair, such as a
        // cancelled picker, leaves every filter as it was.
        if (requestCode == 45 && resultCode == 45) {
            tvMd.setText(data.getStringExtra("name"));
            mdid = data.getStringExtra("id");
        } else if (requestCode == 11 && resultCode == 11) {
            tvLb.setText(data.getStringExtra("name"));
            flid = data.getStringExtra("id");
        } else if (requestCode == 22 && resultCode == 66) {
            tvGys.setText(data.getStringExtra("name"));
            gysid = data.getStringExtra("id");
        } else if (requestCode == 33 && resultCode == 33) {
            tvPp.setText(data.getStringExtra("name"));
            ppid = data.getStringExtra("id");
        }
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.tv_lb, R.id.tv_gys, R.id.tv_pp, R.id.tv_md, R.id.bt_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.tv_lb:
                intent = new Intent(this, ChooseFLActivity.class);
                // Category, supplier and brand pickers get `add` set to true; the store picker is
                // started without it.
                intent.putExtra("add", true);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_gys:
                intent = new Intent(this, GYSActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 22);
                break;
            case R.id.tv_pp:
                intent = new Intent(this, PPActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 33);
                break;
            case R.id.tv_md:
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.bt_search:
                // The intent that started this screen is reused as the result, so the caller's own
                // extras come back too, and these keys overwrite any of the same name.
                intent = getIntent();
                intent.putExtra("starTime", time_start_select.getText().toString());
                intent.putExtra("endTime", time_end_select.getText().toString());
                intent.putExtra("lb", flid);
                intent.putExtra("md", mdid);
                intent.putExtra("gys", gysid);
                // Code and barcode texts are trimmed, while the dates go back exactly as shown in
                // their views.
                intent.putExtra("tm", tvTm.getText().toString().trim());
                intent.putExtra("pp", ppid);
                intent.putExtra("bm", tvBm.getText().toString().trim());
                // The caller must check for result code 77 to pick up these filters.
                setResult(77, intent);
                finish();
                break;
        }
    }
}
