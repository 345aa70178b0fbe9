/*
 * Shows a non-cancelable dialog that edits the "sl", "scrq" and "bzrq" values of a JSONObject the
 * caller passes in. The constructor inflates and binds the layout, shows the dialog and copies the
 * object's values into the widgets. Confirm checks the quantity, writes sjsl, scrq and bzrq back
 * into that same object, passes it to confirmInterface and then closes. Cancel closes without any
 * callback.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//库位盘点初始化
public class KWCSHDialog {

    @Bind(R.id.tv_name)
    TextView tvName;//品名
    @Bind(R.id.tv_bm)
    TextView tvBm;//编码
    @Bind(R.id.unit)
    TextView unit;//单位
    @Bind(R.id.sjsl)
    MClearEditText sjsl;//实际数量
    @Bind(R.id.scrq)
    MClearEditText scrq;//生产日期
    @Bind(R.id.bzrq)
    MClearEditText bzrq;//保质日期


    AlertDialog vipDialog_update = null;
    //声明回调对象
    DialogInterface dialogInterface = null;
    private Context context;
    private JSONObject goods;

    public KWCSHDialog(@NonNull Context context, JSONObject object, DialogInterface dialogInterface) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.goods = object;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_kwcsh, null);
        ButterKnife.bind(this, view);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(view, 0, 0, 0, 0);
        vipDialog_update.show();
        // The two blocks fail separately. A missing "sl", "scrq" or "bzrq" key does not stop name,
        // barcode and unit from showing, and the reverse also holds.
        try {
            tvName.setText(object.getString("name"));
            tvBm.setText(object.getString("barcode"));
            unit.setText(object.getString("unit"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sjsl.setText(object.getString("sl"));
            scrq.setText(object.getString("scrq"));
            bzrq.setText(object.getString("bzrq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sjsl.requestFocus();
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 强制显示键盘
    }

    public interface DialogInterface {
        void confirmInterface(JSONObject object);
    }


    public void showToast(String tip) {
        ToastUtils.makeText(context, tip, Toast.LENGTH_SHORT);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                vipDialog_update.dismiss();
                break;
            case R.id.tv_query:
                // Unparsable text counts as 0. So "", "0", "0.00" and "abc" are all refused with a
                // toast and the dialog stays open, while "-2" or "1.5" pass.
                String slText = sjsl.getText().toString().trim();
                double slValue;
                try {
                    slValue = Double.parseDouble(slText);
                } catch (NumberFormatException e) {
                    slValue = 0;
                }
                if (slText.length() == 0 || slValue == 0) {
                    showToast("请输入数量");
                    return;
                }
                try {
                    // The untrimmed text is stored rather than slValue, so "3 " keeps its space.
                    // If any put throws, neither the callback nor the dismiss runs.
                    goods.put("sl", sjsl.getText().toString());
                    goods.put("scrq", scrq.getText().toString());
                    goods.put("bzrq", bzrq.getText().toString());
                    dialogInterface.confirmInterface(goods);
                    vipDialog_update.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
