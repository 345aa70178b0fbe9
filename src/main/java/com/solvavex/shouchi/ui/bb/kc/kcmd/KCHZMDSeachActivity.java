/*
 * Filter form for a stock summary search: it gathers a start date, category, supplier, brand,
 * store and item status, plus code, barcode and name text, then returns them to whoever started
 * it. Category, supplier, brand and store come from picker activities whose replies arrive in
 * onActivityResult, each filling a visible label and a matching id field. Status comes from a
 * StringDialog and the date from ChooseTimeUtil. Pressing search copies the ids and texts into the
 * launching intent and finishes with result code 77.
 */
package com.solvavex.shouchi.ui.bb.kc.kcmd;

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
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;

import java.util.Arrays;
import java.util.List;

public class KCHZMDSeachActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.tv_lb)
    TextView tvLb;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.tv_pp)
    TextView tvPp;
    @Bind(R.id.tv_md)
    TextView tvMd;
    @Bind(R.id.tv_zt)
    TextView tvZt;
    @Bind(R.id.tv_bm)
    EditText tvBm;
    @Bind(R.id.tv_tm)
    EditText tvTm;
    @Bind(R.id.tv_name)
    EditText tvName;

    /**
     * Each id stays an empty string until its picker returns, and is sent back as-is on search.
     */
    String mdid = "";
    String ppid = "";
    String gysid = "";
    String flid = "";
    /**
     * Holds the 1-based position of the chosen status in stutasList; "1" matches the default label
     * "正常" set in onCreate.
     */
    String ztid = "1";
    /**
     * Order matters because ztid is derived from the list index, so "全部" at index 3 becomes "4".
     */
    List stutasList = Arrays.asList("正常", "停用", "淘汰", "全部");
    /**
     * Kept in a field so the dialog's own callback can dismiss it after a choice.
     */
    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kchzmdseach);
        ButterKnife.bind(this);
        setTitle("筛选");

        // The date label starts at today's date and is read back from the label when searching.
        time_start_select.setText(GetData.getYYMMDDTime());
        tvMd.setText(SPHelper.getInstance().getString("store_name"));
        // The store filter defaults to the stored "STORE_ID", with "store_name" as its label, so a
        // search without picking a store still filters by it.
        mdid = SPHelper.getInstance().getString("STORE_ID");
        tvZt.setText("正常");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A branch runs only when both codes match; the supplier picker is started with 22 but
        // must reply with 66. Any other pair, such as a cancelled picker, leaves the current label
        // and id unchanged.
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

    @OnClick({R.id.time_start_select, R.id.tv_lb, R.id.tv_gys, R.id.tv_pp, R.id.tv_md, R.id.tv_zt, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                // The picker writes the chosen date straight into the label; nothing else is
                // stored.
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.tv_lb:
                Intent toFind = new Intent(this, ChooseFLActivity.class);
                // The category, supplier and brand pickers get "add" set to true, while the store
                // picker is started without it.
                toFind.putExtra("add", true);
                startActivityForResult(toFind, 11);
                break;
            case R.id.tv_gys:
                Intent toGys = new Intent(this, GYSActivity.class);
                toGys.putExtra("add", true);
                startActivityForResult(toGys, 22);
                break;
            case R.id.tv_pp:
                Intent toPpFind = new Intent(this, PPActivity.class);
                toPpFind.putExtra("add", true);
                startActivityForResult(toPpFind, 33);
                break;
            case R.id.tv_md:
                Intent toMdFind = new Intent(this, MDActivity.class);
                startActivityForResult(toMdFind, 45);
                break;
            case R.id.tv_zt:
                // A new dialog is built on every click, replacing the previous reference.
                stringDialog = new StringDialog(this, "商品状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String data, int pos) {
                        tvZt.setText(data);
                        // Worked example: choosing "淘汰" arrives as pos 2, giving ztid "3".
                        ztid = (pos + 1) + "";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;

            case R.id.bt_search://搜索
                // The launching intent is reused as the result, so its original extras go back
                // along with these.
                Intent intent = getIntent();
                intent.putExtra("starTime", time_start_select.getText().toString());
                intent.putExtra("lb", flid);
                intent.putExtra("md", mdid);
                intent.putExtra("gys", gysid);
                intent.putExtra("pp", ppid);
                intent.putExtra("type", ztid);
                intent.putExtra("num", tvBm.getText().toString());
                intent.putExtra("barcode", tvTm.getText().toString());
                intent.putExtra("name", tvName.getText().toString());
                // 77 is the result code the caller must check for to read these extras.
                setResult(77, intent);
                finish();
                break;
        }
    }
}
