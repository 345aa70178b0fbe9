/*
 * Creates or edits one supplier record and posts it to the server. onCreate chooses the mode from
 * the "json" extra: without it the form is blank; with it the fields, jyfsId and flid are filled
 * from that object, which is kept in jsonObject. getFL loads the category list into flArray, and
 * the tv_jyfs and tv_fl pickers update a label together with its code. The confirm button requires
 * a non-blank name, then save posts the form and finishes once errCode "100" comes back.
 */
package com.solvavex.shouchi.ui.main.cg.gys;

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
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GYSAddActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_lxr)
    EditText etLxr;
    @Bind(R.id.et_lxdh)
    EditText etLxdh;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_jyfs)
    TextView tvJyfs;
    @Bind(R.id.tv_fl)
    TextView tvFl;
    /**
     * Null until getFL gets errCode "100". While it is null, the category tap retries the request
     * instead of opening a picker.
     */
    JSONArray flArray;


    /**
     * Set only in edit mode. save reads its id and num, and sends empty strings for both when it
     * is null.
     */
    JSONObject jsonObject = null;
    StringDialog stringDialog = null;
    /**
     * Defaults to "1" for a new record. Edit mode overwrites it with the record's jyfs, and the
     * picker sets it from the chosen position.
     */
    String jyfsId = "1";
    /**
     * Empty until a category is picked or read from the record's supcat. save sends it as supcat.
     */
    String flid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_gys);

        ButterKnife.bind(this);
        String str = getIntent().getStringExtra("json");
        if (str == null) {
            setTitle("新增供应商");
        } else {
            setTitle("编辑供应商");
            // If str does not parse, jsonObject stays null and save treats the record as new. If a
            // key is missing, jsonObject is already set, but every field after that key keeps its
            // default.
            try {
                jsonObject = new JSONObject(str);
                etName.setText(jsonObject.getString("name"));
                etLxr.setText(jsonObject.getString("lxr"));
                etAddress.setText(jsonObject.getString("addr"));
                etLxdh.setText(jsonObject.getString("phone"));
                jyfsId = jsonObject.getString("jyfs");

                // A jyfs outside "1".."5" is still kept in jyfsId for save, but tvJyfs keeps the
                // layout's text.
                if (jyfsId.equals("1")) {
                    tvJyfs.setText("经销");
                } else if (jyfsId.equals("2")) {
                    tvJyfs.setText("成本代销");
                } else if (jyfsId.equals("3")) {
                    tvJyfs.setText("联营");
                } else if (jyfsId.equals("4")) {
                    tvJyfs.setText("租赁");
                } else if (jyfsId.equals("5")) {
                    tvJyfs.setText("扣率代销");
                }
                flid = jsonObject.getString("supcat");
                tvFl.setText(jsonObject.getString("supcatname"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Requested in both modes so the category picker has data. The tv_fl case handles a reply
        // that has not arrived yet.
        getFL();
        etName.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Asks for the category list. On errCode "100" the whole result array becomes flArray, and
     * each element supplies numname for the label and id for flid. Other codes toast errMsg, and a
     * network failure shows a fixed message; both leave flArray unchanged.
     */
    private void getFL() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "base.mselect");
        params.put("fun", "getlastsupcat");
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    flArray = jsonObject.getJSONArray("result");

                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String e) {
                showToast("网络请求失败");
            }
        });

    }

    @OnClick({R.id.tv_jyfs, R.id.tv_fl, R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jyfs:
                // The order must match the codes: index i becomes code i+1, the same mapping
                // GYSAdapter and onCreate use. For example, picking 租赁 at index 3 stores "4".
                String[] jyfs = new String[]{"经销", "成本代销", "联营", "租赁", "扣率代销"};
                List<String> jyfsList = new ArrayList<>();
                jyfsList.addAll(Arrays.asList(jyfs));

                // Kept in a field so the callback can dismiss it. Each tap replaces the previous
                // instance.
                stringDialog = new StringDialog(this, "选择经营方式", R.style.MyDialogStyle, jyfsList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int position) {
                        tvJyfs.setText(str);
                        // codes are 1-based: "1" .. "5"
                        jyfsId = String.valueOf(position + 1);
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.tv_fl:
                // While categories are missing, the tap only resends the request and opens
                // nothing, so the user has to tap again after it returns.
                if (flArray == null) {
                    getFL();
                    break;
                }
                List<String> flList = new ArrayList<>();
                // Labels are added in flArray order so that the picked position indexes straight
                // back into flArray for its id.
                for (int i = 0; i < flArray.length(); i++) {
                    JSONObject object = null;
                    try {
                        object = flArray.getJSONObject(i);
                        String numname = object.getString("numname");
                        flList.add(numname);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                stringDialog = new StringDialog(this, "供应商分类", R.style.MyDialogStyle, flList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int position) {
                        tvFl.setText(str);
                        try {
                            JSONObject json = flArray.getJSONObject(position);
                            flid = json.getString("id");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_sure:
                // Only the name is checked. Contact, phone and address may be blank and go out as
                // empty strings, and supcat goes out as whatever flid holds.
                if (etName.getText().toString().trim().length() > 0) {
                    save();
                } else {
                    showToast("请补全其他信息");
                }
                break;
        }
    }

    /**
     * Posts fun save on base_supplier, with STORE_ID both as a form field and inside pds. pds
     * carries id and num from the edited record, or empty strings for a new one. It also holds the
     * trimmed inputs, jyfsId and flid, plus fixed defaults such as upnum "00" and status "1", and
     * empty values for fields this screen does not edit.
     */
    private void save() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "base.Msupplier");
        params.put("fun", "save");
        params.put("table", "base_supplier");
        JSONObject object = new JSONObject();
        try {
            if (jsonObject != null) {

                object.put("id", jsonObject.getString("id"));
                object.put("num", jsonObject.getString("num"));

            } else {
                object.put("id", "");
                object.put("num", "");
            }

            object.put("market", SPHelper.getInstance().getString("STORE_ID"));
            object.put("name", etName.getText().toString().trim());
            object.put("memo", "");
            object.put("upnum", "00");
            object.put("pym", "");
            object.put("status", "1");
            object.put("jyfs", jyfsId);
            object.put("jsfs", "");
            object.put("fkfs", "");
            object.put("supcat", flid);
            object.put("cgy", "");
            object.put("psfs", "");
            object.put("tax", "");
            object.put("lxr", etLxr.getText().toString().trim());
            object.put("phone", etLxdh.getText().toString().trim());
            object.put("tel", "");
            object.put("bank", "");
            object.put("bankno", "");
            object.put("addr", etAddress.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", object.toString());
        // Both callbacks close the loading indicator, so a reply or a failure each release it.
        showLoading("保存中...");

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast("供应商保存成功");
                    // When this screen was opened from GYSActivity, that screen's onResume then
                    // reloads the list with the saved record.
                    finish();
                } else {
                    // On a server error the screen stays open with the input intact, so the user
                    // can correct it and save again.
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String e) {
                closeLoading();
                showToast(e);
            }
        });

    }
}
