/*
 * Shows one goods item passed in the intent and lets the user edit its quantity and unit price,
 * with the total refreshed whenever either field changes. onCreate reads the item, its list index,
 * the sxt flag and a caller mark, fills the views and attaches watchers that call handleAmount.
 * Confirm parses both fields, writes them into the item, and returns it with sxt and index under
 * result code 1234 on the starting intent, then finishes.
 */
package com.solvavex.shouchi.ui.main.cc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.DoubleSave;

/**
 * 商品明细界面
 */

public class BHGoodsInfoActivity extends BaseActivity {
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
    EditText sl;
    @Bind(R.id.dj)
    EditText dj;
    @Bind(R.id.tv_money_xz)
    TextView tvMoneyXz;

    /**
     * Read from the goods extra and used with no null check, so callers must always supply it.
     */
    GoodsBeen goods;
    /**
     * Stays -1 when no index extra is given; in that case the quantity always starts at 1.
     */
    int index;
    boolean sxt;
    String mark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_b_h_goodsinfo);
        ButterKnife.bind(this);
        setTitle("商品明细");
        goods = (GoodsBeen) getIntent().getSerializableExtra("goods");
        index = getIntent().getIntExtra("index",-1);
        sxt = getIntent().getBooleanExtra("sxt",false);
        mark = getIntent().getStringExtra("mark");
        // Defaulting to empty keeps the equals call below from failing on null.
        if (mark == null){
            mark = "";
        }
        // When opened from MDBHDetailActivity, the price is read-only and only the quantity can be
        // changed.
        if (mark.equals("MDBHDetailActivity")){
            dj.setEnabled(false);
        }
        name.setText(goods.getName());
        barcode.setText(goods.getBarcode());
        gg.setText(goods.getSpec());
        kc.setText(goods.getKcsl());
        lsj.setText(goods.getLsj() + "/" + goods.getUnit());
        pfj.setText(goods.getPfj() + "/" + goods.getUnit());
        // With an index, the saved quantity is shown, except 0.0 becomes 1 so the field never
        // starts at zero; a saved 2.5 shows "2.5".
        if (index != -1){
            if (goods.getSl() == 0.0){
                sl.setText("1");
            }else{
                sl.setText(goods.getSl() + "");
            }
        }else{
            sl.setText("1");
        }
        dj.setText(goods.getDj() + "");
        // Runs once for the starting values because the watchers are only attached afterwards.
        handleAmount();
        sl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handleAmount();
            }
        });
        dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handleAmount();
            }
        });
        // Focusing the quantity field together with the always-visible soft input mode opens the
        // keyboard on entry.
        sl.requestFocus();
        //弹出输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 处理总价
     */
    @SuppressLint("SetTextI18n")
    private void handleAmount() {
        // Text that does not parse, such as an empty field or a lone ".", counts as 0, so the
        // total shows 0 while the user types instead of throwing.
        double _sl = 0;
        double _dj = 0;
        try{
            _sl = Double.parseDouble(sl.getText().toString());
        }catch (NumberFormatException n){
        }
        try{
            _dj = Double.parseDouble(dj.getText().toString());
        }catch (NumberFormatException n){
        }
        // For example, quantity 3 and price 2.5 give 7.5, which passes through
        // DoubleSave.doubleSaveTwo before display.
        tvMoneyXz.setText(DoubleSave.doubleSaveTwo(_sl * _dj) + "");
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // The result reuses the intent that started this screen, so its other extras go back to
        // the caller as well.
        Intent intent = getIntent();
        double _sl;
        double _dj;
        try{
            _sl = Double.parseDouble(sl.getText().toString());
            _dj = Double.parseDouble(dj.getText().toString());
        }catch (NumberFormatException n){
            // If either field fails to parse, nothing is saved and the screen stays open.
            return;
        }
        goods.setSl(_sl);
        goods.setDj(_dj);
        intent.putExtra("goods",goods);
        intent.putExtra("sxt",sxt);
        intent.putExtra("index", index);
        // The caller must check for result code 1234, not RESULT_OK, to pick up the edited item.
        setResult(1234, intent);
        finish();
    }
}
