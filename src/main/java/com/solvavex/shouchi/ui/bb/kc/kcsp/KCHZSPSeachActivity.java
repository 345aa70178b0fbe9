/*
 * Collects stock filter values on a screen started for a result and hands them back when search is
 * pressed. Text fields are typed in directly, while category, supplier, brand and store come from
 * picker screens through onActivityResult, and status comes from a list dialog. Each choice stores
 * a display name in its view and an id in a string field. Search copies those ids and the typed
 * texts into the launching intent and returns it with result code 77.
 */
package com.solvavex.shouchi.ui.bb.kc.kcsp;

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

public class KCHZSPSeachActivity extends BaseActivity {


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
    @Bind(R.id.tv_tm)
    EditText tvTm;
    @Bind(R.id.tv_bm)
    EditText tvBm;
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.tv_plu)
    EditText tvPlu;
    @Bind(R.id.tv_zjm)
    EditText tvZjm;
    /**
     * Ids stay empty until a picker returns a choice, and they are sent as they are, empty or not.
     * mdid is replaced in onCreate by the saved store.
     */
    String mdid = "";
    String ppid = "";
    String gysid = "";
    String flid = "";
    /**
     * Starts at 1 to match the first list entry, which onCreate shows in the status view.
     */
    String ztid = "1";

    /**
     * The order matters, since a pick at index i sets ztid to i + 1, so the four entries map to
     * "1" through "4".
     */
    List stutasList = Arrays.asList("正常", "停用", "淘汰", "全部");
    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kchzspseach);
        ButterKnife.bind(this);
        setTitle("筛选");
        // The date starts as today's date and can then be replaced through the time picker.
        time_start_select.setText(GetData.getYYMMDDTime());
        // Store name and store id are read from stored preferences under separate keys, so the
        // shown name and the sent id can differ if only one key was saved.
        tvMd.setText(SPHelper.getInstance().getString("store_name"));
        mdid = SPHelper.getInstance().getString("STORE_ID");
        tvZt.setText("正常");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker is matched on both request and result code; a data intent is read only when
        // its pair matches. The supplier branch expects result 66 for request 22.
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


    @OnClick({R.id.bt_search, R.id.time_start_select, R.id.tv_lb, R.id.tv_gys, R.id.tv_pp, R.id.tv_zt, R.id.tv_md})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // Reuses the intent that started this screen, so any extras it already carried are
                // returned along with the filter extras.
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
                intent.putExtra("plu", tvPlu.getText().toString());
                intent.putExtra("pym", tvZjm.getText().toString());
                // Result code 77 is what the caller has to check for, and the screen finishes at
                // once.
                setResult(77, intent);
                finish();
                break;
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select,KCHZSPSeachActivity.this);
                break;
            case R.id.tv_lb:
                Intent intent0 = new Intent(KCHZSPSeachActivity.this, ChooseFLActivity.class);
                // Each of the category, supplier and brand pickers is sent "add" = true, while the
                // store picker below gets no extras.
                intent0.putExtra("add", true);
                startActivityForResult(intent0, 11);
                break;
            case R.id.tv_gys:
                Intent intent2 = new Intent(KCHZSPSeachActivity.this, GYSActivity.class);
                intent2.putExtra("add", true);
                startActivityForResult(intent2, 22);
                break;
            case R.id.tv_pp:
                Intent intent3 = new Intent(KCHZSPSeachActivity.this, PPActivity.class);
                intent3.putExtra("add", true);
                startActivityForResult(intent3, 33);
                break;
            case R.id.tv_md:
                startActivityForResult(new Intent(KCHZSPSeachActivity.this, MDActivity.class), 45);
                break;
            case R.id.tv_zt:
                stringDialog = new StringDialog(this,"商品状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String s, int position) {
                        tvZt.setText(s);
                        // Turns the 0-based list position into a 1-based id, so picking the third
                        // entry gives "3".
                        ztid = "" + (position + 1);
                        // The dialog is dismissed through the field, which is set before show is
                        // called, so it already holds this dialog when a choice is made.
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
        }
    }
}
