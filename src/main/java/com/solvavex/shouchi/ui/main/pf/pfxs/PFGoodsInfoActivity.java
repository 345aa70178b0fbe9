/*
 * Edits one goods line. It reads a GoodsBeen, its list index and an sxt flag from the launching
 * intent, shows the goods details, and lets the user set quantity, unit price, unit and the tjcb
 * flag. Editing quantity or price recomputes the amount in tvMoneyXz. Switching unit rescales the
 * price by the ratio of conversion rates and rewrites the goods' dj, hl and unit at once. Confirm
 * writes quantity and price into the goods and returns it with the same index and sxt under result
 * code 1234.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开单添加商品
 */

public class PFGoodsInfoActivity extends BaseActivity{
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
    @Bind(R.id.tv_money_xz)
    TextView tvMoneyXz;
    @Bind(R.id.unitRG)
    RadioGroup unitRG;

    /**
     * Taken from the intent and edited in place: unit switches and the tjcb toggle change it
     * immediately, but sl and dj are only written on confirm.
     */
    GoodsBeen goods;
    /**
     * It is -1 when the caller passes no index, which is handled as a new line; it goes back
     * unchanged on confirm.
     */
    int index;
    boolean sxt;
    @Bind(R.id.tjcb)
    CheckBox tjcb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pf_goodsinfo);
        ButterKnife.bind(this);
        setTitle("商品明细");

        goods = (GoodsBeen) getIntent().getSerializableExtra("goods");
        index = getIntent().getIntExtra("index", -1);
        sxt = getIntent().getBooleanExtra("sxt", false);
        name.setText(goods.getName());
        barcode.setText(goods.getBarcode());
        gg.setText(goods.getSpec());
        kc.setText(goods.getKcsl());
        lsj.setText(goods.getLsj() + "/" + goods.getBaseunit());
        pfj.setText(goods.getPfj() + "/" + goods.getBaseunit());
        // An existing line keeps its quantity, except that 0 is shown as 1; a new line always
        // starts at 1.
        if (index != -1) {
            if (goods.getSl() == 0) {
                sl.setText("1");
            } else {
                sl.setText(goods.getSl() + "");
            }
        } else {
            sl.setText("1");
        }
        dj.setText(goods.getDj() + "");
        // Runs once before the watchers are attached so the amount matches the initial values.
        handleAmount();

        sl.addTextChangedListener(new TextWatcher() {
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
        dj.addTextChangedListener(new TextWatcher() {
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
        // Focuses the quantity field and keeps the keyboard open so the user can type right away.
        sl.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Each entry pairs a conversion rate jhl with a unit name. The base unit always comes
        // first with rate "1", followed by up to three extra units whose rate is set and is
        // neither "1" nor "1.00".
        List<JSONObject> units = new ArrayList();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jhl", "1");
            jsonObject.put("unit", goods.getBaseunit());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        units.add(jsonObject);
        if (goods.getJhl() != null && !goods.getJhl().equals("") && !goods.getJhl().equals("1") && !goods.getJhl().equals("1.00")) {
            JSONObject jsonObject2 = new JSONObject();

            try {
                jsonObject2.put("jhl", goods.getJhl());
                jsonObject2.put("unit", goods.getJunit());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            units.add(jsonObject2);
        }
        if (goods.getJhl1() != null && !goods.getJhl1().equals("") && !goods.getJhl1().equals("1") && !goods.getJhl1().equals("1.00")) {
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("jhl", goods.getJhl1());
                jsonObject2.put("unit", goods.getJunit1());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            units.add(jsonObject2);
        }
        if (goods.getJhl2() != null && !goods.getJhl2().equals("") && !goods.getJhl2().equals("1") && !goods.getJhl2().equals("1.00")) {
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("jhl", goods.getJhl2());
                jsonObject2.put("unit", goods.getJunit2());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            units.add(jsonObject2);
        }
        for (int i = 0; i < units.size(); i++) {
            JSONObject jsonObject1 = units.get(i);
            RadioButton radioButton = new RadioButton(this);
            // The tag 100 + i maps a button back to units index i; for example, the third button
            // gets tag 102 and reads units.get(2).
            radioButton.setTag(100 + i);
            radioButton.setPadding(5, 0, 0, 0);
            try {
                radioButton.setText(jsonObject1.getString("unit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            unitRG.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The base unit is checked first. A later button whose unit equals the goods' current
            // unit is then checked, and the RadioGroup unchecks the earlier button.
            if (i == 0) {
                radioButton.setChecked(true);
            } else {
                try {
                    if (jsonObject1.getString("unit").equals(goods.getUnit())) {
                        radioButton.setChecked(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Attached after the initial checks so that setting them up does not rescale the price.
        unitRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton tempButton = (RadioButton) (unitRG.findViewById(checkedId));
                // This local index is the tag value, not the field of the same name.
                int index = (int) tempButton.getTag();
                JSONObject jsonObject1 = units.get(index - 100);
                //按新单位的换算率重算单价
                try {
                    // Falls back to the stored price when the price text is not a number.
                    double curDj = goods.getDj();
                    try {
                        curDj = Double.parseDouble(dj.getText().toString());
                    } catch (NumberFormatException nfe) {

                    }
                    // Converts back to a base-unit price and then to the new unit. With dj 3 and
                    // hl "1", choosing a unit with jhl "12" gives 3 / 1 * 12 = 36; switching back
                    // gives 36 / 12 * 1 = 3. hl is then set to the new rate so the next switch
                    // divides by it.
                    double ddd = curDj / Double.parseDouble(goods.getHl()) * Double.parseDouble(jsonObject1.getString("jhl"));
                    // Setting the text fires the price watcher, which recomputes the amount.
                    dj.setText(ddd + "");
                    goods.setDj(ddd);
                    goods.setHl(jsonObject1.getString("jhl"));
                    goods.setUnit(jsonObject1.getString("unit"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Checked for any popflag other than "0"; toggling writes "1" or "0" straight into goods.
        tjcb.setChecked(!goods.getPopflag().equals("0"));
        tjcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goods.setPopflag(isChecked ? "1" : "0");
            }
        });
    }

    /**
     * A quantity or price that does not parse counts as 0, so an empty quantity shows an amount of
     * 0 while typing; with sl 2.5 and dj 4 the amount is 10.
     */
    private void handleAmount() {
        double xsl = 0,xsdj = 0;
        try {
             xsl = Double.parseDouble(sl.getText().toString());
        } catch (NumberFormatException nfe) {

        }
        try {
             xsdj = Double.parseDouble(dj.getText().toString());
        } catch (NumberFormatException nfe) {

        }
        tvMoneyXz.setText(DoubleSave.doubleSaveTwo(xsl * xsdj) + "");
    }


    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Reuses the launching intent, so its other extras go back too, with goods, sxt and index
        // overwritten.
        Intent intent = getIntent();
        double xsl, xsdj;
        try {
            // Both fields must parse; otherwise a toast shows and the screen stays open without
            // changing goods.
            xsl = Double.parseDouble(sl.getText().toString());
            xsdj = Double.parseDouble(dj.getText().toString());
        } catch (NumberFormatException nfe) {
            showToast("请输入正确的数字");
            return;
        }
        goods.setSl(xsl);
        goods.setDj(xsdj);
        intent.putExtra("goods", goods);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        // The caller tells this result apart by the code 1234.
        setResult(1234, intent);
        finish();
    }
}
