/*
 * Shows a non-cancelable input dialog with a title, a text field, and confirm, cancel, scan and
 * coupon controls, and reports what the user chose through the DialogInterface callback. The
 * constructor builds and shows the dialog at once and wires every control. When a member is given,
 * it then starts an asynchronous coupon lookup that fills jsonArray and reveals the coupon label.
 * Every control that leaves the dialog dismisses it itself, and cancel is the only one that
 * reports nothing to the caller.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInputDialog {
    AlertDialog vipDialog_update = null;
    DialogInterface dipDialogInterface = null;
    private Context context;
    /**
     * Coupon list from the last successful lookup. It stays null until loadYhq's response arrives,
     * so a coupon click before then, or when no member was given, passes null to clickYHQ.
     */
    JSONArray jsonArray;

    /**
     * s becomes the title text; member may be null, in which case no coupon lookup is made and the
     * coupon label is never filled in.
     */
    public PayInputDialog(@NonNull Context context, String s, Member member, DialogInterface dipDialogInterface) {
        this.context = context;
        this.dipDialogInterface = dipDialogInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.pay_input_dialog, null);
        this.vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        this.vipDialog_update.setCancelable(false);
        this.vipDialog_update.setView(view, 0, 0, 0, 0);
        this.vipDialog_update.show();
        TextView title = view.findViewById(R.id.title);
        title.setText(s);
        EditText goodNum = view.findViewById(R.id.et_goods_num);
        goodNum.setFocusable(true);
        goodNum.setFocusableInTouchMode(true);
        goodNum.requestFocus();
        TextView yhq = view.findViewById(R.id.yhq);
        yhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
                dipDialogInterface.clickYHQ(jsonArray);
            }
        });
        // The keyboard action reads the trimmed text and clears the field before checking it, so a
        // blank entry leaves the dialog open with an empty field and calls nothing.
        goodNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String num = goodNum.getText().toString().trim();
                goodNum.setText("");
                if(num.length() != 0){
                    vipDialog_update.dismiss();
                    // Here the dialog is dismissed before the callback runs, which is the reverse
                    // of the confirm button's order below.
                    dipDialogInterface.backInterface(num);
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state instead of forcing it
                    // hidden.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView query = view.findViewById(R.id.tv_query);
        ImageView scan = view.findViewById(R.id.ivvip_scan);
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input keeps the dialog open and shows a toast; otherwise the trimmed text
                // goes to backInterface and then the dialog closes.
                if(goodNum.getText().toString().trim().isEmpty()){
                    showToast("请输入信息");
                }else{
                    dipDialogInterface.backInterface(goodNum.getText().toString().trim());
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    vipDialog_update.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog_update.dismiss();
                // The fixed value "scancode" travels through the same backInterface channel as
                // typed input, so the receiver has to tell it apart from an entered value.
                dipDialogInterface.backInterface("scancode");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        goodNum.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains
        // focus, so the field is ready for typing as soon as the dialog appears.
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if(member != null)
            loadYhq(yhq, member.getId());
    }

    /**
     * Requests the first page of up to 100 coupons with status 1 for vipID. The request sends the
     * session's logid and sysid from shared preferences, and carries the member id inside the JSON
     * pds string.
     */
    private void loadYhq(TextView yhq, String vipID){
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("model", "vip.Vcoupon");
        map2.put("fun", "getVipCouponList");
        map2.put("limit", "100");
        map2.put("page", "1");
        map2.put("status", "1");
        map2.put("logid", SPHelper.getInstance().getString("logid"));
        map2.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds2 = new JSONObject();
        try {
            pds2.put("vipid", vipID);
        } catch (JSONException e) {
        }
        map2.put("pds", pds2.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), map2, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                // The array is stored even when it is empty, but only a non-empty list changes the
                // label. For example, three entries make the label show the count 3 and become
                // visible; with none, its text and visibility stay as the layout set them.
                jsonArray = jsonObject.getJSONArray("result");
                if(jsonArray.length() > 0){
                    yhq.setText("有" + jsonArray.length() + "张优惠券");
                    yhq.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(String error) {
                // A failed request only shows a toast, so jsonArray keeps its earlier value, which
                // is null if no lookup has succeeded.
                showToast("网络请求失败");
            }
        });
    }

    public void showToast(String message){
        ToastUtils.makeText(context, message,0);
    }

    /**
     * backInterface receives either the trimmed entry or "scancode"; clickYHQ receives the stored
     * coupon array, which may be null.
     */
    public interface DialogInterface{
        void backInterface(String num);
        void clickYHQ(JSONArray jsonArray);
    }
}
