/*
 * Form screen that creates or edits one goods category, with the mode chosen by intent extras.
 * With a "json" extra it is in edit mode: the fields are filled from that category, and the cancel
 * button becomes an add-subcategory button that reopens this screen with the category as parent.
 * Without it, it is in add mode: an optional "upjson" parent fills the parent number, and getNum
 * asks the server for the next number. On confirm, save posts the form with fun "save"; on success
 * a prompt dialog's confirm opens FLActivity. The fields jsonObject (edit target) and upjson
 * (parent) decide which ids go into both requests.
 */
package com.solvavex.shouchi.ui.main.da.fl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.PromptDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryAddActivity extends BaseActivity {
    @Bind(R.id.et_upnum)
    TextView etUpnum;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.btn_cancle)
    TextView btnCancle;
    /**
     * Category being edited, parsed from the "json" extra, and non-null only in edit mode. save
     * copies its id, upnum and pid into the request only when it is set.
     */
    JSONObject jsonObject = null;

    /**
     * Parent category from the "upjson" extra, set only in add mode. Its num becomes the new
     * category's upnum and its id becomes the pid.
     */
    JSONObject upjson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_category);
        ButterKnife.bind(this);

        String json = getIntent().getStringExtra("json");

        String json_up = getIntent().getStringExtra("upjson");
        if (json == null) {
            setTitle("新增分类");

            if (json_up != null) {
                try {
                    upjson = new JSONObject(json_up);
                    // Shows the parent number right away; getNum's success handler sets it again
                    // once the server answers.
                    etUpnum.setText(upjson.getString("num"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // getNum must run after upjson is parsed, because it reads upjson to send upnum and
            // pid.
            getNum();
        } else {
            try {
                jsonObject = new JSONObject(json);
                // A missing key throws JSONException, which is only printed. Fields set before the
                // bad key keep their text, and later fields stay empty.
                etUpnum.setText(jsonObject.getString("upnum"));
                etNum.setText(jsonObject.getString("num"));
                etName.setText(jsonObject.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setTitle("编辑分类");
            // onViewClicked compares the button text against this exact literal to choose between
            // opening a subcategory form and finishing, so the two literals must match.
            btnCancle.setText("新增子分类");

        }
        etName.requestFocus();
        CategoryAddActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // The choice is made by button text. In edit mode the text matches and jsonObject
                // is set; any other text closes the screen.
                if (btnCancle.getText().toString().equals("新增子分类")) {
                    Intent intent = new Intent(CategoryAddActivity.this, CategoryAddActivity.class);
                    // The edited category is passed as the parent. The new instance gets upjson
                    // and no json, so it opens in add mode under it.
                    intent.putExtra("upjson", jsonObject.toString());
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.btn_sure:
                // Name and number must both be non-blank after trimming; the parent number is not
                // checked.
                if (etName.getText().toString().trim().length() > 0 && etNum.getText().toString().trim().length() > 0) {
                    save();
                } else {
                    showToast("请补全其他信息");
                }
                break;
        }
    }

    /**
     * Asks the server for the next category number with fun "getnumCat", sending a blank category
     * template in pds. Only an errCode of "100" fills the number and parent fields; any other code
     * shows errMsg.
     */
    private void getNum() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("table", "base_goodscat");
        params.put("fun", "getnumCat");
        params.put("model", "base.mbase");
        JSONObject jsonObject = new JSONObject();
        try {
            if (upjson != null) {
                jsonObject.put("upnum", upjson.getString("num"));
                jsonObject.put("pid", upjson.getString("id"));
            }
            jsonObject.put("num", "");
            jsonObject.put("name", "");
            // The template always sends level "1" and id "0", whether or not there is a parent.
            jsonObject.put("level", "1");
            jsonObject.put("id", "0");

            jsonObject.put("status", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    String result = jsonObject.getString("result");
                    etNum.setText(result);

                    if (upjson != null) {
                        etUpnum.setText(upjson.getString("num"));

                    } else {
                        // With no parent, the parent number shows "00".
                        etUpnum.setText("00");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                // No message is shown on failure, and the number field keeps whatever it held.
                closeLoading();
            }
        });
    }

    /**
     * Posts the form with fun "save" under a loading indicator, which is closed in both callbacks.
     */
    private void save() {


        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "base.mbase");
        params.put("fun", "save");
        params.put("table", "base_goodscat");
        JSONObject jsonObject_ = new JSONObject();
        try {

            // Edit mode sends the edited category's id, upnum and pid. Add mode sends upnum and
            // pid from the parent when there is one. With neither, none of these keys are sent.
            if (jsonObject != null) {
                jsonObject_.put("id", jsonObject.getString("id"));
                jsonObject_.put("upnum", jsonObject.getString("upnum"));
                jsonObject_.put("pid", jsonObject.getString("pid"));
            } else {
                if (upjson != null) {
                    jsonObject_.put("upnum", upjson.getString("num"));
                    jsonObject_.put("pid", upjson.getString("id"));
                }
            }
            // onViewClicked has already checked that the trimmed number and name are non-empty.
            jsonObject_.put("num", etNum.getText().toString().trim());
            jsonObject_.put("name", etName.getText().toString().trim());
            jsonObject_.put("memo", "");

            jsonObject_.put("status", "1");
            // The store id from preferences goes both into the top-level "market" param and inside
            // pds.
            jsonObject_.put("market", SPHelper.getInstance().getString("STORE_ID"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject_.toString());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    // Only the dialog's confirm navigates, and it goes to FLActivity through
                    // BaseActivity's startActivity helper.
                    new PromptDialog(CategoryAddActivity.this, "提示", "类别保存成功", "确认", new PromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            startActivity(FLActivity.class);
                        }
                    });
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast(msg);
            }
        });
    }
}
