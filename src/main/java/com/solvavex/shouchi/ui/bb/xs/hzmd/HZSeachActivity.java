/*
 * Collects filter choices for a report search and hands them back to the activity that started it.
 * onCreate fills both dates from GetData.getYYMMDDTime and preselects the md from stored
 * preferences. Taps on the lb, gys, pp and md rows open picker activities for a result, and
 * onActivityResult copies the returned name into the row and the returned id into the matching
 * field. Pressing bt_search packs the dates, ids and goods text into the result intent with code
 * 77 and finishes.
 */
package com.solvavex.shouchi.ui.bb.xs.hzmd;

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

public class HZSeachActivity extends BaseActivity {


    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.tv_goods)
    EditText tvGoods;
    @Bind(R.id.tv_lb)
    TextView tvLb;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.tv_pp)
    TextView tvPp;
    @Bind(R.id.tv_md)
    TextView tvMd;
    /**
     * flid, gysid and ppid stay empty strings until picked, and are sent that way; mdid is seeded
     * in onCreate.
     */
    String mdid="",ppid="",gysid="",flid="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hzseach);
        ButterKnife.bind(this);

        setTitle("筛选");
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        tvMd.setText(SPHelper.getInstance().getString("store_name"));
        // mdid comes from the STORE_ID preference, so a search made without opening the md picker
        // still sends that id alongside the store_name shown in tvMd.
        mdid=SPHelper.getInstance().getString("STORE_ID");
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code the picker was started with and a specific
        // result code. The gys picker, started with 22, must answer 66; the others answer with
        // their own request code. Any other pair, such as a cancelled picker, leaves labels and
        // ids unchanged.
        if (requestCode == 45 && resultCode == 45) {
            tvMd.setText(data.getStringExtra("name"));
            mdid=data.getStringExtra("id");

        } else if (requestCode == 11 && resultCode == 11) {
            tvLb.setText(data.getStringExtra("name"));
            flid=data.getStringExtra("id");

        }
        else if (requestCode == 22 && resultCode == 66) {
            tvGys.setText(data.getStringExtra("name"));
            gysid=data.getStringExtra("id");

        }
        else if (requestCode == 33 && resultCode == 33) {
            tvPp.setText(data.getStringExtra("name"));
            ppid=data.getStringExtra("id");

        }
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.tv_lb,R.id.tv_md,
            R.id.tv_gys,R.id.tv_pp,R.id.bt_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_md:
                intent = new Intent(HZSeachActivity.this, MDActivity.class);
                startActivityForResult(intent, 45);
                break;
            case R.id.bt_search:

                // getIntent reuses the launching intent, so any extras it already carries travel
                // back too, with these keys overwritten.
                intent = getIntent();
                intent.putExtra("starTime", time_start_select.getText().toString());
                intent.putExtra("endTime", time_end_select.getText().toString());
                intent.putExtra("lb", flid);
                intent.putExtra("md", mdid);
                intent.putExtra("gys",gysid);
                // Only the goods text is trimmed; for example " 123 " is sent as "123".
                intent.putExtra("goods",tvGoods.getText().toString().trim());
                intent.putExtra("pp",ppid);


                // The caller has to match result code 77 to pick these extras up.
                setResult(77, intent);
                finish();
                break;
            case R.id.time_start_select:
                // The date text views are read verbatim at search time, so whatever ChooseTimeUtil
                // leaves in them becomes the range that is sent.
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;

            case R.id.tv_lb:
                intent = new Intent(HZSeachActivity.this, ChooseFLActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 11);
                break;

            case R.id.tv_gys:
                intent = new Intent(HZSeachActivity.this, GYSActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 22);
                break;

            case R.id.tv_pp:
                intent = new Intent(HZSeachActivity.this, PPActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 33);
                break;
        }
    }
}
