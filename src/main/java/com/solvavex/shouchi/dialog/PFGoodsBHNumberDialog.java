/*
 * Shows a non-cancelable dialog for editing a GoodsBeen's quantity, dj, unit and popflag, and
 * writes the result back into that same object. The constructor builds a list of units, each
 * paired with a jhl factor, and turns it into radio buttons. It keeps the current dj, jhl, unit
 * and popflag in fields, and picking another unit rescales the dj field by the ratio of the two
 * factors. Confirm parses the quantity and dj fields, stores them with unit, jhl and popflag into
 * goods, and calls backInterface with no arguments. Cancel closes without touching goods.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//个数输入框
public class PFGoodsBHNumberDialog {

    AlertDialog vipDialog_update = null;
    //声明回调对象
    DialogInterface dialogInterface = null;
    private Context context;
    double dj=0.0;
    String jhl ="1";
    String unit ="";
    String popflag="";

    public PFGoodsBHNumberDialog(@NonNull Context context, GoodsBeen goods,boolean isXuanDan,DialogInterface Ointerface) {
        this.context = context;
        this.dialogInterface = Ointerface;


        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pfbh_number, null);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(view, 0, 0, 0, 0);
        vipDialog_update.show();
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        EditText etGoodsNum = (EditText) view.findViewById(R.id.et_goods_num);
        EditText etGoodsDj = (EditText) view.findViewById(R.id.et_goods_dj);
        TextView tvGoodsKc = view.findViewById(R.id.kc);
        tvGoodsKc.setText(goods.getKcsl());
        final RadioGroup unitRG = (RadioGroup) view.findViewById(R.id.unitRG);
        // Entry 0 is always the base unit with factor "1".
        final List<JSONObject> units = new ArrayList<>();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("jhl","1");
            jsonObject1.put("unit",goods.getBaseunit());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        units.add(jsonObject1);
        // A factor is skipped when null, empty, "1" or "1.00", so the list holds one to four
        // entries. A factor written "1.0" does not match and still adds a unit.
        if(goods.getJhl()!=null&&!goods.getJhl().equals("")&&!goods.getJhl().equals("1")&&!goods.getJhl().equals("1.00")) {
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("jhl",goods.getJhl());
                jsonObject2.put("unit",goods.getJunit());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            units.add(jsonObject2);
        }
        if(goods.getJhl1()!=null&&!goods.getJhl1().equals("")&&!goods.getJhl1().equals("1")&&!goods.getJhl1().equals("1.00")) {
            JSONObject jsonObject3 = new JSONObject();
            try {
                jsonObject3.put("jhl",goods.getJhl1());
                jsonObject3.put("unit",goods.getJunit1());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            units.add(jsonObject3);
        }
        if(goods.getJhl2()!=null&&!goods.getJhl2().equals("")&&!goods.getJhl2().equals("1")&&!goods.getJhl2().equals("1.00")) {
            JSONObject jsonObject4 = new JSONObject();
            try {
                jsonObject4.put("jhl",goods.getJhl2());
                jsonObject4.put("unit",goods.getJunit2());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            units.add(jsonObject4);
        }
        for (int i = 0; i < units.size(); i++) {
            JSONObject o = units.get(i);
            RadioButton radioButton = new RadioButton(context);
            // The tag is the list index plus 100, and the change listener subtracts 100, e.g. tag
            // 102 maps back to units.get(2).
            radioButton.setTag(i + 100);
            radioButton.setPadding(5, 0, 0, 0);
            try {
                radioButton.setText(o.getString("unit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            unitRG.addView(radioButton, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // The base unit is checked first. Any later unit whose name equals goods.getUnit()
            // then takes over, because checking a button in a RadioGroup unchecks the previous
            // one.
            if (i == 0) {
                radioButton.setChecked(true);
            } else {
                try {
                    if (o.getString("unit").equals(goods.getUnit())) {
                        radioButton.setChecked(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        dj=goods.getDj();
        // jhl starts as goods.getHl(), which the first unit switch divides by.
        jhl=goods.getHl();
        unit=goods.getUnit();
        popflag=goods.getPopflag();
        // This is attached after the initial checks, so those checks trigger no rescale.
        unitRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radiobt = (RadioButton) unitRG.findViewById(checkedId);
                int index = (int) radiobt.getTag() - 100;
                JSONObject object = units.get(index);
                try {
                    try {
                        // The shown dj is the starting point if it parses; otherwise the last dj
                        // value is kept.
                        dj = Double.parseDouble(etGoodsDj.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // This rescales by the new factor over the old one. For example, dj 2.5 at jhl
                    // "1" switched to a unit with "12" gives 2.5 / 1 * 12 = 30.0, and switching
                    // back gives 2.5. jhl is updated after this line, so the next switch divides
                    // by the shown unit's factor.
                    dj = dj/Double.parseDouble(jhl)*Double.parseDouble(object.getString("jhl"));
                    etGoodsDj.setText(""+dj);
                    jhl=object.getString("jhl");
                    unit=object.getString("unit");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        CheckBox checkBox = view.findViewById(R.id.tjcb);
        // Only popflag "0" leaves the box unchecked. The listener is attached afterwards, so this
        // initial state does not rewrite popflag.
        if(goods.getPopflag().equals("0")){
            checkBox.setChecked(false);
        }else{
            checkBox.setChecked(true);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(isChecked){
                   popflag="1";
               }else{
                   popflag="0";
               }
            }
        });

        tvName.setText(goods.getName());
        if (isXuanDan){
            etGoodsNum.setText(""+goods.getSl());
        }else{
            etGoodsNum.setText("1");
        }
        // setSelection(0) cancels the range just set. Select-all-on-focus then selects the whole
        // text once the field gains focus.
        etGoodsNum.setSelection(0, etGoodsNum.getText().toString().trim().length());
        etGoodsNum.setSelection(0);
        etGoodsNum.setSelectAllOnFocus(true);

        etGoodsDj.setText(""+goods.getDj());
        etGoodsDj.setSelection(0, etGoodsDj.getText().toString().trim().length());
        etGoodsDj.setSelection(0);
        etGoodsDj.setSelectAllOnFocus(true);

        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_query);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double inputSl;
                double inputDj;
                try {
                    // Both fields must parse. Otherwise a toast appears and the dialog stays open
                    // with goods unchanged.
                    inputSl = Double.parseDouble(etGoodsNum.getText().toString());
                    inputDj = Double.parseDouble(etGoodsDj.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的数字");
                    return;
                }
                // goods is updated before backInterface runs, so the callback sees the new values.
                // The stored dj is the typed value, not this class's dj field.
                vipDialog_update.dismiss();
                goods.setPopflag(popflag);
                goods.setUnit(unit);
                goods.setHl(jhl);
                goods.setSl(inputSl);
                goods.setDj(inputDj);
                dialogInterface.backInterface();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog_update.dismiss();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        etGoodsNum.setSelection(etGoodsNum.getText().length());

        etGoodsNum.requestFocus();
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 强制显示键盘
    }


    /**
     * Called only after a successful confirm. It carries no data because goods itself was updated.
     */
    public interface DialogInterface {
        void backInterface();
    }


    public void showToast(String tip) {
        ToastUtils.makeText(context, tip, Toast.LENGTH_SHORT);
    }

}
