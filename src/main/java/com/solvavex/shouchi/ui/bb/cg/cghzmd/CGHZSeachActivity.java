/*
 * Filter screen for the purchase summary. It starts with both dates set to the current day and the
 * store taken from saved preferences. Category, supplier, brand and store are chosen in picker
 * activities whose replies come back through onActivityResult, and the document type is picked
 * from a list dialog. The search button writes every choice into the launching intent and finishes
 * with result code 77. The id fields collected along the way are what gets returned, while the
 * text views only show names.
 */
package com.solvavex.shouchi.ui.bb.cg.cghzmd;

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

public class CGHZSeachActivity extends BaseActivity {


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
    @Bind(R.id.tv_djlx)
    TextView tvDjlx;


    /**
     * The ids start empty and are returned as they stand, so a filter the user never picked is
     * sent as an empty string.
     */
    String mdid = "";
    String ppid = "";
    String gysid = "";
    String flid = "";
    String djlxid = "";

    /**
     * The raw list is cast to List<String> for the dialog; a position maps to an id as index plus
     * one, so "采购入库" gives "1" and "采购退厂" gives "2".
     */
    List stutasList = Arrays.asList("采购入库", "采购退厂");
    /**
     * Kept in a field so the selection callback can dismiss the dialog; a new dialog is built on
     * each tap.
     */
    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cghzseach);
        // Binding must follow setContentLayout, because the views are looked up in the layout it
        // sets.
        ButterKnife.bind(this);
        setTitle("筛选");
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());

        // The store defaults to the saved name and id, stored under the keys "store_name" and
        // "STORE_ID".
        tvMd.setText(SPHelper.getInstance().getString("store_name"));
        mdid = SPHelper.getInstance().getString("STORE_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker reply is accepted only when its request code and result code form the
        // expected pair. Any other pair, such as a cancelled picker, matches none of the branches
        // and leaves the current choices unchanged.
        if (requestCode == 45 && resultCode == 45) {
            String mdname = data.getStringExtra("name");
            tvMd.setText(mdname);
            mdid = data.getStringExtra("id");
            return;
        }
        if (requestCode == 11 && resultCode == 11) {
            String lbname = data.getStringExtra("name");
            tvLb.setText(lbname);
            flid  = data.getStringExtra("id");
            return;
        }
        // The supplier picker answers with result code 66 rather than repeating its request code
        // 22.
        if (requestCode == 22 && resultCode == 66) {
            String gysname = data.getStringExtra("name");
            tvGys.setText(gysname);
            gysid  = data.getStringExtra("id");
            return;
        }
        if (requestCode == 33 && resultCode == 33) {
            String ppname = data.getStringExtra("name");
            tvPp.setText(ppname);
            ppid  = data.getStringExtra("id");
            return;
        }



    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.tv_lb, R.id.tv_gys, R.id.tv_pp, R.id.tv_md, R.id.bt_search, R.id.tv_djlx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.tv_lb:
                Intent lbintent = new Intent(this, ChooseFLActivity.class);
                // The extra "add" set to true goes to the category, supplier and brand pickers,
                // but not to the store picker.
                lbintent.putExtra("add", true);
                startActivityForResult(lbintent, 11);
                break;
            case R.id.tv_gys:
                Intent gysintent = new Intent(this, GYSActivity.class);
                gysintent.putExtra("add", true);
                startActivityForResult(gysintent, 22);
                break;
            case R.id.tv_pp:
                Intent ppintent = new Intent(this, PPActivity.class);
                ppintent.putExtra("add", true);
                startActivityForResult(ppintent, 33);
                break;
            case R.id.tv_md:
                Intent mdintent = new Intent(this, MDActivity.class);
                startActivityForResult(mdintent, 45);
                break;
            case R.id.tv_djlx:
                stringDialog = new StringDialog(this, "单据类型", R.style.MyDialogStyle,(List<String>)stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String item, int position) {
                        tvDjlx.setText(item);
                        djlxid =  (position + 1) + "";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                // Reusing the launching intent means any extras it already carried are returned
                // along with the new ones.
                Intent intent = getIntent();
                intent.putExtra("starTime", time_start_select.getText().toString());
                intent.putExtra("endTime", time_end_select.getText().toString());
                intent.putExtra("lb", flid);
                intent.putExtra("md", mdid);
                intent.putExtra("gys", gysid);
                // Only the goods text is trimmed. Dates are sent exactly as shown, and djlxid
                // stays empty if no document type was chosen.
                intent.putExtra("goods", tvGoods.getText().toString().trim());
                intent.putExtra("pp",ppid);
                intent.putExtra("djlx",djlxid);
                setResult(77, intent);
                finish();
                break;
        }
    }

}
