/*
 * Edits the label print layout kept in SPHelper. onCreate reads each integer setting, falling back
 * to a built-in default, into its text field and sets the paper-type switch. The menu action
 * checks all twenty fields and then writes them back under the same keys before closing the
 * screen. Several fields sit under keys whose names differ from the field names: bqprice* with
 * BQLSJ_*, price* with ZDJ_*, and the cd/gg/barcode *H fields with *_F keys. Reads and writes must
 * keep these pairings identical.
 */
package com.solvavex.shouchi.ui.main.da.dybq;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class BQSettingActivity extends BaseActivity {

    /**
     * Label width and height, stored as BQW and BQH. A fresh install shows 80 and 50.
     */
    @Bind(R.id.bqz_w)
    EditText bqzW;
    @Bind(R.id.bqz_h)
    EditText bqzH;
    @Bind(R.id.bqname_x)
    EditText bqnameX;
    @Bind(R.id.bqname_y)
    EditText bqnameY;
    @Bind(R.id.bqprice_x)
    EditText bqpriceX;
    @Bind(R.id.bqprice_y)
    EditText bqpriceY;
    @Bind(R.id.bqbarcode_x)
    EditText bqbarcodeX;
    @Bind(R.id.bqbarcode_y)
    EditText bqbarcodeY;
    /**
     * Although named *H, this field, like cdH, ggH and priceH, holds a value saved under a *_F
     * key. The save range-checks it as a size, together with bqnameF and bqpriceF.
     */
    @Bind(R.id.bqbarcode_h)
    EditText bqbarcodeH;
    @Bind(R.id.bqname_f)
    EditText bqnameF;
    @Bind(R.id.bqprice_f)
    EditText bqpriceF;
    /**
     * Paper-type selector. The index of its selected tab is what gets stored as BQZLX.
     */
    @Bind(R.id.bqz_button)
    SwitchMultiButton switchButton;
    @Bind(R.id.cd_x)
    EditText cdX;
    @Bind(R.id.cd_y)
    EditText cdY;
    @Bind(R.id.cd_h)
    EditText cdH;
    @Bind(R.id.gg_x)
    EditText ggX;
    @Bind(R.id.gg_y)
    EditText ggY;
    @Bind(R.id.gg_h)
    EditText ggH;
    @Bind(R.id.price_x)
    EditText priceX;
    @Bind(R.id.price_y)
    EditText priceY;
    @Bind(R.id.price_h)
    EditText priceH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_b_q_setting);
        ButterKnife.bind(this);
        setTitle("标签设置");
        setMenuText("保存");
        SPHelper sp = SPHelper.getInstance();
        // Defaults apply only while a key has never been written. After a save, the fields show
        // whatever was stored, including negative positions, which the save does not reject.
        int bqzw = sp.getInt("BQW", 80);
        int bqzh = sp.getInt("BQH", 50);
        // Appending "" turns the int into its decimal text, which Integer.parseInt reads back
        // exactly on save. An unchanged screen therefore saves the same numbers it loaded.
        bqzW.setText(bqzw + "");
        bqzH.setText(bqzh + "");

        int bqname_x = sp.getInt("BQNAME_X", 35);
        int bqname_y = sp.getInt("BQNAME_Y", 12);
        int bqname_f = sp.getInt("BQNAME_F", 3);
        bqnameX.setText(bqname_x + "");
        bqnameY.setText(bqname_y + "");
        bqnameF.setText(bqname_f + "");

        int cd_x = sp.getInt("CD_X", 35);
        int cd_y = sp.getInt("CD_Y", 24);
        int cd_f = sp.getInt("CD_F", 3);
        cdX.setText(cd_x + "");
        cdY.setText(cd_y + "");
        // cdH is filled from CD_F, and the save writes cdH back to CD_F, so the pair stays
        // consistent even though the names differ.
        cdH.setText(cd_f + "");

        int gg_x = sp.getInt("GG_X", 60);
        int gg_y = sp.getInt("GG_Y", 24);
        int gg_f = sp.getInt("GG_F", 3);
        ggX.setText(gg_x + "");
        ggY.setText(gg_y + "");
        ggH.setText(gg_f + "");

        int bqbarcode_x = sp.getInt("BQBARCODE_X", 35);
        int bqbarcode_y = sp.getInt("BQBARCODE_Y", 32);
        int bqbarcode_f = sp.getInt("BQBARCODE_F", 3);
        bqbarcodeX.setText(bqbarcode_x + "");
        bqbarcodeY.setText(bqbarcode_y + "");
        bqbarcodeH.setText(bqbarcode_f + "");

        // The price* fields use ZDJ_* keys, while the bqprice* fields below use BQLSJ_*. Swapping
        // them here or in the save would store each group's values under the other group's keys.
        int zdj_x = sp.getInt("ZDJ_X", 35);
        int zdj_y = sp.getInt("ZDJ_Y", 39);
        int zdj_h = sp.getInt("ZDJ_F", 5);
        priceX.setText(zdj_x + "");
        priceY.setText(zdj_y + "");
        priceH.setText(zdj_h + "");

        int bqlsj_x = sp.getInt("BQLSJ_X", 60);
        int bqlsj_y = sp.getInt("BQLSJ_Y", 32);
        int bqlsj_f = sp.getInt("BQLSJ_F", 7);
        bqpriceX.setText(bqlsj_x + "");
        bqpriceY.setText(bqlsj_y + "");
        bqpriceF.setText(bqlsj_f + "");

        // BQZLX defaults to 0, which selects the first of the two tab labels set just below. A
        // stored value is expected to be 0 or 1.
        int zlx = sp.getInt("BQZLX", 0);

        switchButton.setText("黑标", "标签");
        switchButton.setSelectedTab(zlx);

    }

    @Override
    public void onMenuClick(View view) {

        super.onMenuClick(view);

        // This check covers every field before any parsing below. As a result, each later
        // Integer.parseInt in this method is known to succeed.
        if (!allNumeric(bqzW, bqzH, bqnameX, bqnameY, bqnameF, cdX, cdY, cdH, ggX, ggY, ggH,
                bqbarcodeX, bqbarcodeY, bqbarcodeH, priceX, priceY, priceH, bqpriceX, bqpriceY, bqpriceF)) {
            showToast("请输入有效的整数");
            return;
        }

        // 字体大小依次检查，遇到超过12的即停止
        if (Integer.parseInt(bqnameF.getText().toString().trim()) > 12
                || Integer.parseInt(cdH.getText().toString().trim()) > 12
                || Integer.parseInt(ggH.getText().toString().trim()) > 12
                || Integer.parseInt(bqbarcodeH.getText().toString().trim()) > 12
                || Integer.parseInt(priceH.getText().toString().trim()) > 12
                || Integer.parseInt(bqpriceF.getText().toString().trim()) > 12) {
            // Example: a bqnameF of 13 fails the first test and shows the maximum-12 message.
            // Sizes of 12, 0 or a negative number all pass.
            showToast("字体最大为12");
            return;
        }
        // Nothing is written when a size is over 12. Only that upper bound is checked; positions
        // and label size take any integer. Empty or non-numeric text in any field stops the save
        // before the size check, with nothing written.
        SPHelper sp = SPHelper.getInstance();
        //设置宽高
        sp.putInt("BQW", Integer.parseInt(bqzW.getText().toString().trim()));
        // Each value is parsed again from the trimmed text; for example " 12 " is stored as 12.
        sp.putInt("BQH", Integer.parseInt(bqzH.getText().toString().trim()));
        //设置商品名称相关数据
        sp.putInt("BQNAME_X", Integer.parseInt(bqnameX.getText().toString().trim()));
        sp.putInt("BQNAME_Y", Integer.parseInt(bqnameY.getText().toString().trim()));
        sp.putInt("BQNAME_F", Integer.parseInt(bqnameF.getText().toString().trim()));
        //设置产地
        sp.putInt("CD_X", Integer.parseInt(cdX.getText().toString().trim()));
        sp.putInt("CD_Y", Integer.parseInt(cdY.getText().toString().trim()));
        sp.putInt("CD_F", Integer.parseInt(cdH.getText().toString().trim()));
        //设置规格
        sp.putInt("GG_X", Integer.parseInt(ggX.getText().toString().trim()));
        sp.putInt("GG_Y", Integer.parseInt(ggY.getText().toString().trim()));
        sp.putInt("GG_F", Integer.parseInt(ggH.getText().toString().trim()));

        //设置条形码
        sp.putInt("BQBARCODE_X", Integer.parseInt(bqbarcodeX.getText().toString().trim()));
        sp.putInt("BQBARCODE_Y", Integer.parseInt(bqbarcodeY.getText().toString().trim()));
        sp.putInt("BQBARCODE_F", Integer.parseInt(bqbarcodeH.getText().toString().trim()));

        //设置售价
        sp.putInt("ZDJ_X", Integer.parseInt(priceX.getText().toString().trim()));
        sp.putInt("ZDJ_Y", Integer.parseInt(priceY.getText().toString().trim()));
        sp.putInt("ZDJ_F", Integer.parseInt(priceH.getText().toString().trim()));

        //设置零售价
        sp.putInt("BQLSJ_X", Integer.parseInt(bqpriceX.getText().toString().trim()));
        sp.putInt("BQLSJ_Y", Integer.parseInt(bqpriceY.getText().toString().trim()));
        sp.putInt("BQLSJ_F", Integer.parseInt(bqpriceF.getText().toString().trim()));
        //设置标签纸类型
        sp.putInt("BQZLX", switchButton.getSelectedTab());
        // BQZLX is written last, from the switch's current tab. The screen closes only after every
        // key has been written.
        showToast("保存成功");
        finish();
    }

    /**
     * Returns false at the first field whose trimmed text is not a valid int. Empty text, "abc",
     * "1.5" and out-of-range values such as "3000000000" all raise NumberFormatException. With no
     * arguments it returns true.
     */
    private boolean allNumeric(EditText... fields) {
        for (EditText field : fields) {
            try {
                Integer.parseInt(field.getText().toString().trim());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

}
