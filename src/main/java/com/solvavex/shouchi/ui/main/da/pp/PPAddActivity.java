/*
 * Creates or edits one base_goodsbrand record. With a "json" extra, the form is filled from that
 * row, and the parsed row's id is later sent with the save. Without it, the screen is in
 * new-record mode and getNum asks the server for a number to prefill. The confirm button needs
 * both fields to be non-blank, then save posts the record and finishes on errCode "100". The field
 * jsonObject is set only by onCreate and is the one place both requests look for an id.
 */
package com.solvavex.shouchi.ui.main.da.pp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PPAddActivity extends BaseActivity {

    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.et_name)
    EditText etName;
    /**
     * Parsed row being edited; null marks a new record.
     */
    JSONObject jsonObject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_pp);
        ButterKnife.bind(this);

        String json = getIntent().getStringExtra("json");
        // The presence of the "json" extra alone chooses edit mode over new-record mode.
        if(json != null){
            setTitle("编辑品牌");
            try {
                // If parsing succeeds but a key is missing, the error is only logged. jsonObject
                // stays set, so save still sends the id. Name is filled before num, so a missing
                // "num" leaves the name filled and the number empty.
                jsonObject = new JSONObject(json);
                etName.setText(jsonObject.getString("name"));
                etNum.setText(jsonObject.getString("num"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            setTitle("新增品牌");
            getNum();
        }
        // Focuses the name field and asks for the soft keyboard to be shown right away.
        etName.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_sure:
                // Both trimmed fields must be non-empty; for example, a name of only spaces counts
                // as empty and blocks saving.
                if (etName.getText().toString().trim().length() <= 0 || etNum.getText().toString().trim().length() <= 0) {
                    showToast("请补全其他信息");
                    return;
                }
                save();
                break;
        }
    }
    /**
     * Called only from onCreate's new-record branch, where this.jsonObject is still null, so the
     * id sent is "0".
     */
    private void getNum(){
        HashMap<String, String> values = new HashMap<>();
        values.put("logid", SPHelper.getInstance().getString("logid"));
        values.put("sysid", SPHelper.getInstance().getString("sysid"));
        values.put("table", "base_goodsbrand");
        values.put("fun", "getnum");
        values.put("model", "base.mbase");
        // This local object shadows the field; the field is reached through this.jsonObject.
        JSONObject jsonObject = new JSONObject();
        try {
            if(this.jsonObject != null){
                jsonObject.put("id",this.jsonObject.getString("id"));
            }else{
                jsonObject.put("id", "0");
            }
            jsonObject.put("num", "04");
            jsonObject.put("name", "");
            jsonObject.put("level", "1");
            jsonObject.put("pid", "0");
            jsonObject.put("status", "1");
            jsonObject.put("lastflag", "1");
            jsonObject.put("upnum", "00");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        values.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), values, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errcode = jsonObject.getString("errCode");
                String msg = jsonObject.getString("errMsg");

                if (errcode.equals("100")) {
                    // The server's result string fills the number field, and the user can still
                    // change it before saving.
                    String json = jsonObject.getString("result");
                    etNum.setText(json);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void failed(String error) {
                // A failure only closes the loading indicator and shows no message. The number
                // stays empty until the user types one, which the confirm check requires.
                closeLoading();
            }
        });
    }
    private void save(){

        HashMap<String, String> values = new HashMap<>();
        values.put("logid", SPHelper.getInstance().getString("logid"));
        values.put("sysid", SPHelper.getInstance().getString("sysid"));
        // The stored STORE_ID is sent both as a top-level parameter and inside pds as "market".
        values.put("market", SPHelper.getInstance().getString("STORE_ID"));
        values.put("model", "base.mbase");
        values.put("fun", "save");
        values.put("table", "base_goodsbrand");

        JSONObject jsonObject = new JSONObject();
        try {
            if(this.jsonObject != null){
                // Only an edited record carries an id; a new one sends no id key at all.
                jsonObject.put("id",this.jsonObject.getString("id"));
            }
            jsonObject.put("num", etNum.getText().toString().trim());
            jsonObject.put("name", etName.getText().toString().trim());
            jsonObject.put("memo","");
            jsonObject.put("upnum", "00");
            jsonObject.put("pid", "0");
            jsonObject.put("status", "1");
            jsonObject.put("level", "1");
            jsonObject.put("market",SPHelper.getInstance().getString("STORE_ID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        values.put("pds", jsonObject.toString());

        // Every callback below closes this indicator before anything else.
        showLoading("保存中...");

        App.getInstance().getHttpClient().post(Api.getApi(), values, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();

                String errcode = jsonObject.getString("errCode");
                String msg = jsonObject.getString("errMsg");

                if (errcode.equals("100")) {
                    showToast("品牌保存成功");

                    // Finishing returns to the screen below; when that is PPActivity, its onResume
                    // reloads the list with the saved record.
                    finish();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                // The form stays open with its entered text, so the user can tap confirm again.
                showToast(error);
            }
        });

    }
}
