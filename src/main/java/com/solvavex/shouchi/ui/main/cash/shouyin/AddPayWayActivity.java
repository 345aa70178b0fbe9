/*
 * Shows a payment name and amount taken from the launching intent, lets the user edit the amount,
 * and hands it back to the caller with result code 66. For pay_type "3", "4" or "3/4" a radio
 * group is also shown. Its choice is stored through SPHelper under PAYTYPECHOOSE as 0 for sxt or 1
 * for smt and is restored on the next open. The keyboard is forced visible on open and toggled
 * again when leaving by either confirm or back.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;

public class AddPayWayActivity extends BaseActivity {
    @Bind(R.id.tv_pay_name)
    TextView tvPayName;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.et_ss)
    MClearEditText etSs;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.sxt)
    RadioButton sxt;
    @Bind(R.id.smt)
    RadioButton smt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_pay_way);
        ButterKnife.bind(this);
        setTitle("付款方式");

        // The caller must supply pay_type, because equals is called on it directly.
        String type = getIntent().getStringExtra("pay_type");
        if (type.equals("3") || type.equals("4")||type.equals("3/4")) {
            rg.setVisibility(View.VISIBLE);
        }
        // The saved choice is restored before the listener is attached, so restoring does not
        // trigger a write back to storage.
        if (SPHelper.getInstance().getInt("PAYTYPECHOOSE", 0) == 0) {
            sxt.setChecked(true);
        } else {
            smt.setChecked(true);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==sxt.getId()){
                    SPHelper.getInstance().putInt("PAYTYPECHOOSE",0);
                }else {
                    SPHelper.getInstance().putInt("PAYTYPECHOOSE",1);
                }
            }
        });


        // The amount defaults to 0 when absent. Concatenating it with "" prints a whole number
        // with a trailing ".0", so 12 shows as "12.0".
        double je = getIntent().getDoubleExtra("amount", 0);
        tvPayName.setText(getIntent().getStringExtra("name"));
        tvMoney.setText(je + "");
        etSs.setText(je + "");
        // With the text selected on focus, the first keystroke replaces the prefilled amount
        // instead of appending to it.
        etSs.setSelectAllOnFocus(true);
        etSs.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // A parse failure leaves d at 0, so empty or non-numeric text is rejected by the zero
        // check below along with a typed zero.
        double d = 0;
        try {
            d = Double.parseDouble(etSs.getText().toString());
        } catch (Exception e) {
        }
        if (d == 0) {
            showToast("请输入正确的金额");
        } else {
            // Reusing the launching intent sends its original extras (name, amount, pay_type) back
            // together with je and type.
            Intent intent = getIntent();
            intent.putExtra("je", d);
            intent.putExtra("type", getIntent().getStringExtra("pay_type"));
            setResult(66, intent);

            finish();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, 2);
        }


    }

    /**
     * Flag 2 is HIDE_NOT_ALWAYS; this toggles away the keyboard that onCreate forced open.
     */
    @Override
    public void onBack(View v) {
        super.onBack(v);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, 2);
    }
}
