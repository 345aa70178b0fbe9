/*
 * Opens a modal dialog for entering a quantity for one product, showing the product's name and
 * fetching its current stock from the server. The constructor reads "name" and "id" from the given
 * JSON and starts the stock request. The confirm button and the keyboard's action key both pass
 * the typed text to InputCallback.inputCode, while cancel calls dissmiss. Each path dismisses the
 * dialog and toggles soft input. The stock request runs asynchronously and updates the kc label
 * only when the server answers with errCode "100" and a non-empty result.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeKCDialog {

    /**
     * Cleared to null once a confirm, cancel or editor action has dismissed the dialog.
     */
    AlertDialog vipDialog_guadan = null;

    /*****
     *
     * 保存接口
     *
     */
    public interface InputCallback {
        /**
         * Receives the raw text of the quantity field, unparsed and possibly empty; no numeric
         * check happens before this call.
         */
        public void inputCode(String code);

        void dissmiss();
    }

    public ChangeKCDialog(Context context, JSONObject goods, boolean disablenum, InputCallback inputCallback) {
        View view = (View) LayoutInflater.from(context).inflate(R.layout.change_kc_dialog, null);
        vipDialog_guadan = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        // The dialog is not cancelable, so the back key does not close it; only the two buttons or
        // the editor action do.
        vipDialog_guadan.setCancelable(false);
        vipDialog_guadan.setView(view, 0, 0, 0, 0);
        vipDialog_guadan.show();

        TextView title = view.findViewById(R.id.title);
        TextView kc = view.findViewById(R.id.kc);


        MClearEditText etGoodsNum = view.findViewById(R.id.et_goods_num);//数量
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tv_query = view.findViewById(R.id.tv_query);//确定

        // A missing "name" skips both the title and the stock request, while a missing "id" skips
        // only the request; either way the exception is printed and the dialog stays open.
        try {
            title.setText(goods.getString("name"));
            getGoodskc(goods.getString("id"), kc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //确定数量
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputCallback.inputCode(etGoodsNum.getText().toString());
                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputCallback.dissmiss();
                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        //输入法确定键直接提交数量
        etGoodsNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This handler fires for any editor action, not only done. Returning false leaves
                // the event to the framework's default handling as well.
                inputCallback.inputCode(etGoodsNum.getText().toString());
                vipDialog_guadan.dismiss();
                vipDialog_guadan = null;
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
        // Focusing the field, together with forcing the soft input state to visible below, brings
        // up the keyboard as soon as the dialog appears.
        etGoodsNum.requestFocus();
        //强制显示输入法
        vipDialog_guadan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * Builds the form parameters for the report model: logid and sysid come from shared
     * preferences, and limit "1" asks for one row. A pds JSON carries today's date from GetData,
     * type "1" and the goods id.
     */
    private void getGoodskc(String id, TextView kc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "report.Mkcbb");
        params.put("fun", "find_spkchz_market");
        params.put("limit", "1");
        JSONObject obj = new JSONObject();
        try {
            obj.put("startrq", GetData.getYYMMDDTime());
            obj.put("type", "1");
            obj.put("goodsid", id);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", obj.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            // Failures are ignored, so the stock label keeps its layout text.
            @Override
            public void failed(String msg) {
            }

            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                // Only errCode "100" counts as success, and errMsg is read but never shown. For
                // example, a result of [{"kcsl":"12"}] sets the label to 库存:12.
                if (errCode.equals("100")) {
                    JSONArray result = jsonObject.getJSONArray("result");
                    if (result.length() > 0) {
                        JSONObject goodskc = (JSONObject) result.get(0);
                        kc.setText("库存:" + goodskc.getString("kcsl"));
                    }
                }
            }
        });

    }
}
