package com.solvavex.shouchi.util.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;

/**
 * Scanner screen started by ScanTool. The camera is a device, so the code is read from a text
 * field the way a keyboard-wedge scanner types it: 确定 or the Enter/IME action returns it with
 * setResult(2) and extra "code". Back finishes with no result.
 */
public class CaptureActivity extends BaseActivity {
    private EditText etCode;
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_capture);
        setTitle("扫一扫");
        etCode = findViewById(R.id.et_code);
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                confirm();
                return true;
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        etCode.requestFocus();
    }

    private void confirm() {
        if (finished) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请扫描或输入条码");
            return;
        }
        finished = true;
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(2, intent);
        finish();
    }
}
