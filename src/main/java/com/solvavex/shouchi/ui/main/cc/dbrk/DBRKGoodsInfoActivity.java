/*
 * Shows one goods line of a transfer-in bill and lets the user type the received quantity, with a
 * subtotal that updates as they type. The GoodsBeen, its list index and an sxt flag come in the
 * launching intent. On confirm the parsed received quantity is written into the goods object, and
 * all three values are returned with result code 1234. handleAmount is the only subtotal path; it
 * runs once on create and again after every edit to shsl.
 */
package com.solvavex.shouchi.ui.main.cc.dbrk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.DoubleSave;

/**
 * 描述：调拨入库商品明细
 */
public class DBRKGoodsInfoActivity extends BaseActivity {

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
    @Bind(R.id.sl)
    TextView sl;
    @Bind(R.id.dj)
    TextView dj;
    @Bind(R.id.shsl)
    TextView shsl;

    @Bind(R.id.tv_money_xz)
    TextView tvMoneyXz;
    GoodsBeen goods;

    /**
     * sxt is not used here; it is read from the launching intent and returned unchanged in the
     * result.
     */
    boolean sxt = false;
    /**
     * -1 when the launching intent has no "index" extra; the value is returned as received.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_dbrk_goodsinfo);
        ButterKnife.bind(this);
        setTitle("商品明细");
        goods = (GoodsBeen) getIntent().getSerializableExtra("goods");
        index = getIntent().getIntExtra("index", -1);
        sxt = getIntent().getBooleanExtra("sxt", false);
        name.setText(goods.getName());
        barcode.setText(goods.getBarcode());
        gg.setText(goods.getSpec());
        kc.setText(goods.getKcsl());
        lsj.setText(goods.getLsj() + "/" + goods.getUnit());
        pfj.setText(goods.getPfj() + "/" + goods.getUnit());

        // Without an index, the ordered-quantity field shows "1" instead of the goods object's sl.
        if (index != -1) {
            sl.setText(goods.getSl() + "");
        } else {
            sl.setText("1");
        }

        dj.setText(goods.getDj() + "");
        shsl.setText(goods.getSjsl() + "");
        handleAmount();
        shsl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                handleAmount();


            }
        });
        // Puts focus and a visible soft keyboard on the received-quantity field, since that is the
        // only value confirm reads back.
        shsl.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * 计算小计
     */
    private void handleAmount() {
        // A blank or non-numeric field counts as 0 instead of throwing. For example shsl "4" and
        // dj "2.5" give 10.0, while an empty shsl gives 0.
        double count = 0;
        try {
            count = Double.parseDouble(shsl.getText().toString());
        } catch (NumberFormatException nfe) {
        }
        double dj = 0;
        try {
            dj = Double.parseDouble(this.dj.getText().toString());
        } catch (NumberFormatException nfe) {
        }
        tvMoneyXz.setText(DoubleSave.doubleSaveTwo(count * dj) + "");

    }


    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Reuses the launching intent, so every extra it came with is also returned, with goods,
        // sxt and index overwritten.
        Intent intent = getIntent();
        double count = 0;
        try {
            // Blank or invalid input is stored as a received quantity of 0, the same way
            // handleAmount treats it.
            count = Double.parseDouble(shsl.getText().toString());
        } catch (NumberFormatException nfe) {
        }
        goods.setSjsl(count);
        intent.putExtra("goods", goods);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        setResult(1234, intent);
        finish();
    }

}
