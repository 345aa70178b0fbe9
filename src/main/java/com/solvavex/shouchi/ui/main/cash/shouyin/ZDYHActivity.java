/*
 * Applies a whole-order discount to the amount passed in as the "amount" extra and returns the
 * resulting total. The two edit fields mirror each other: zkl shows zr as a percentage of amount,
 * and each field's TextWatcher recomputes the other. The ischangezr and ischangezkl flags stop one
 * field's update from bouncing back into the first. Confirm returns amount minus zr with result
 * code 55.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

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
import com.solvavex.shouchi.util.DoubleSave;

/**
 * 整单优惠
 */
public class ZDYHActivity extends BaseActivity {


    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.zr)
    EditText zr;
    @Bind(R.id.zkl)
    EditText zkl;
    /**
     * Each watcher clears the other's flag before it calls setText on the other field and sets it
     * back afterwards, so the resulting callback returns early instead of writing back.
     */
    boolean ischangezkl = true;
    boolean ischangezr = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_zdyh);
        ButterKnife.bind(this);
        setTitle("整单优惠");
        // The starting values, amount and 100, are set before the watchers are attached, so
        // setting them triggers no recalculation.
        amount = getIntent().getDoubleExtra("amount", 0);
        tvAmount.setText(amount + "元");
        zr.setText(amount + "");
        zkl.setText(100 + "");

        //改变折让时自动修改折扣率
        zr.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ischangezr == false) return;
                ischangezkl = false;
                String rString = editable.toString();
                double r = 0;
                try {
                    // Empty or unparseable text leaves r at 0, which writes "0" into the other
                    // field.
                    r = Double.parseDouble(rString);
                } catch (NumberFormatException e) {
                }
                if (r == 0) {
                    zkl.setText("0");
                } else {
                    // Example: amount 50 and zr 40 give 40 / 50 * 100 = 80, rounded by
                    // DoubleSave.doubleSaveTwo before it is shown in zkl.
                    double rate = r / amount * 100;
                    zkl.setText(DoubleSave.doubleSaveTwo(rate) + "");
                }
                ischangezkl = true;
            }
        });
        //改变折扣率时自动修改折让
        zkl.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ischangezkl == false) return;
                ischangezr = false;
                String rString = editable.toString();
                double r = 0;
                try {
                    r = Double.parseDouble(rString);
                } catch (NumberFormatException e) {
                }
                if (r == 0) {
                    zr.setText("0");
                } else {
                    // Example: zkl 80 on amount 50 gives 0.8 * 50 = 40 in zr.
                    double rate = (r / 100) * amount;
                    zr.setText(DoubleSave.doubleSaveTwo(rate) + "");
                }
                ischangezr = true;
            }
        });

        // Selecting all on focus lets the first keystroke replace the prefilled amount.
        zr.setSelectAllOnFocus(true);
        zr.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Set from the intent in onCreate, then read by both watchers and by the confirm check.
     */
    double amount = 0;

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        double a = 0;
        try {
            // If zr cannot be parsed it counts as 0, so the full amount is returned.
            a = Double.parseDouble(zr.getText().toString());
        } catch (NumberFormatException e) {
        }
        //优惠值不能比原来值大
        if (a > amount) {
            showToast("优惠金额不能大于应收金额");
            return;
        }
        Intent intent = getIntent();
        // Example: amount 50 and zr 40 return 10 under "amount", overwriting the incoming extra on
        // the same Intent.
        intent.putExtra("amount", DoubleSave.doubleSaveTwo(amount - a));
        setResult(55, intent);
        finish();
    }
}
