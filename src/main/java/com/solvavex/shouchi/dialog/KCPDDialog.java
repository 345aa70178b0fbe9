/*
 * Shows a non-cancelable stock-count dialog for one item held in a JSONObject, lets the user type
 * a count into sjsl, and reports back through DialogInterface. The constructor inflates and binds
 * the layout, shows the dialog and fills the widgets. loadNewJson then swaps in another item while
 * the dialog stays open, or closes the dialog when given null. goodJson and index are shared by
 * all these paths, so a confirm or cancel reports the index of the item last loaded.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//库存盘点
public class KCPDDialog {

    @Bind(R.id.tv_name)
    TextView tvName;//品名
    @Bind(R.id.tv_bm)
    TextView tvBm;//编码
    @Bind(R.id.rw_num)
    TextView rwNum;//任务数量
    @Bind(R.id.unit)
    TextView unit;//单位
    @Bind(R.id.sjsl)
    MClearEditText sjsl;//实际数量
    @Bind(R.id.scrq)
    TextView scrq;//生产日期
    @Bind(R.id.bzrq)
    TextView bzrq;//保质日期
    @Bind(R.id.sjtitle)
    TextView sjtitle;//实际数量标题

    AlertDialog vipDialog_update = null;
    //声明回调对象
    DialogInterface dialogInterface = null;
    private Context context;
    private JSONObject goodJson;
    private int index;
    private String title;

    public KCPDDialog(@NonNull Context context, JSONObject object, int id, String bt, DialogInterface dialogInterface) {
        this.context = context;
        this.goodJson = object;
        this.index = id;
        this.title = bt;
        this.dialogInterface = dialogInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_kcpd, null);
        ButterKnife.bind(this, view);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(view, 0, 0, 0, 0);
        vipDialog_update.show();
        sjtitle.setText(bt);
        sjtitle.setHint(bt);
        // Keys are read in order, so a missing key throws and leaves that widget and every later
        // one unfilled. For example, without "unit", sjsl, scrq and bzrq also keep their layout
        // text.
        try {
            tvName.setText(object.getString("name"));
            tvBm.setText(object.getString("barcode"));
            rwNum.setText(DoubleSave.stringToString(object.getString("kcsl")));
            unit.setText(object.getString("unit"));
            sjsl.setText(object.getString("sjsl"));
            scrq.setText(object.getString("scrq"));
            bzrq.setText(object.getString("bzrq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // setSelection(0) overrides the range just set and leaves the cursor at the start.
        // Select-all-on-focus then selects the whole count when requestFocus focuses the field, so
        // typing replaces the old value.
        sjsl.setSelection(0, sjsl.getText().toString().trim().length());
        sjsl.setSelection(0);
        sjsl.setSelectAllOnFocus(true);
        sjsl.requestFocus();
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 强制显示键盘
    }

    public void loadNewJson(JSONObject object, int id) {
        // A null item ends the session. The caller gets disMissInterface(-1) instead of an item
        // index, the dialog closes, and the keyboard, forced visible at construction, is toggled
        // off.
        if (object == null) {
            dialogInterface.disMissInterface(-1);
            vipDialog_update.dismiss();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return;
        }
        // The dialog stays open and only goodJson, index and the widgets change, so later confirms
        // and cancels refer to this item.
        goodJson = object;
        index = id;
        try {
            tvName.setText(object.getString("name"));
            tvBm.setText(object.getString("barcode"));
            rwNum.setText(DoubleSave.stringToString(object.getString("kcsl")));
            unit.setText(object.getString("unit"));
            sjsl.setText(object.getString("sjsl"));
            scrq.setText(object.getString("scrq"));
            bzrq.setText(object.getString("bzrq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the constructor, this leaves the selection spanning the whole text, e.g. 0 to 2
        // for "12".
        sjsl.setSelection(0, sjsl.getText().toString().trim().length());
        sjsl.setSelectAllOnFocus(true);
    }


    /**
     * backInterface follows a confirmed count. disMissInterface gets the current index on cancel,
     * or -1 when loadNewJson receives null.
     */
    public interface DialogInterface {
        void backInterface(int index);

        void disMissInterface(int index);
    }


    public void showToast(String tip) {
        ToastUtils.makeText(context, tip, Toast.LENGTH_SHORT);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialogInterface.disMissInterface(index);
                vipDialog_update.dismiss();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_query:
                // Only blank input is refused, and the dialog stays open. Any other text is stored
                // trimmed, without being parsed as a number.
                if (sjsl.getText().toString().trim().length() == 0) {
                    showToast("请输入数量");
                    return;
                }
                try {
                    // put changes the JSONObject the caller passed in, so the caller sees the
                    // count through its own reference. The dialog is not dismissed here.
                    goodJson.put("sjsl", sjsl.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialogInterface.backInterface(index);
                break;
        }
    }

}
