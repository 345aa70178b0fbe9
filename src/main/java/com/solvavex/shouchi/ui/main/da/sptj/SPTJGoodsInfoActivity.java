/*
 * Shows one goods item from the goods extra and lets the user type a number into dj. On confirm
 * the number goes into sl when the add flag is set and into newlsj otherwise. The item is then
 * sent back with result code 1234, together with the sxt and index values it arrived with.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;

/**
 * description 商品明细
 */
public class SPTJGoodsInfoActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.barcode)
    TextView barcode;
    @Bind(R.id.gg)
    TextView gg;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.lsj)
    TextView lsj;
    @Bind(R.id.pfj)
    TextView pfj;
    @Bind(R.id.dj)
    TextView dj;

    GoodsBeen goods;
    boolean sxt;
    /**
     * -1 means no position in the caller's list; with add it decides whether dj starts filled.
     */
    int index;
    boolean add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sptj_goodsinfo);
        ButterKnife.bind(this);
        setTitle("商品明细");

        Intent intent = getIntent();
        goods = (GoodsBeen) intent.getSerializableExtra("goods");
        index = intent.getIntExtra("index", -1);
        sxt = intent.getBooleanExtra("sxt", false);

        add = intent.getBooleanExtra("add", false);

        name.setText(goods.getName());
        barcode.setText(goods.getBarcode());
        gg.setText(goods.getSpec());
        kc.setText(goods.getKcsl());
        lsj.setText(goods.getLsj() + "/" + goods.getUnit());
        pfj.setText(goods.getPfj() + "/" + goods.getUnit());


        // Only editing an existing entry, with add false and a real index, fills dj with the
        // current newlsj; a new pick starts empty.
        if (!add && index != -1) {
            dj.setText(goods.getNewlsj() + "");
        }
        dj.requestFocus();
        // Focus on dj plus a forced keyboard lets a number be typed straight away.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @OnClick(R.id.confirm)
    public void onViewClicked() {

        // The launching intent is reused as the result, so any extra the caller sent comes back
        // along with the updated goods.
        Intent intent = getIntent();
        double value;
        try {
            value = Double.parseDouble(dj.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (add) {
            // The field must hold a number; empty or non-numeric text is rejected with a prompt. In
            // add mode the value goes to sl, otherwise to newlsj.
            goods.setSl(value);
        } else {
            goods.setNewlsj(value);
        }
        intent.putExtra("goods", goods);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        // 1234 is the result code the caller checks; leaving by back never reaches this line, so
        // the caller receives nothing.
        setResult(1234, intent);
        finish();
    }
}
