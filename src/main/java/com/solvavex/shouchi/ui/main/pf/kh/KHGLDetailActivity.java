/*
 * Shows a form to add a customer or to edit an existing one, and sends the result to the server.
 * onCreate fills the form with defaults, or from a JSON record passed in the "info" intent extra,
 * and then starts loading the category list. Each picker field opens a StringDialog, and the
 * choice is stored as a code in one of the *ID fields. The save button checks the name and flID
 * and then posts every field together. When the server answers with errCode "100", the activity
 * finishes with result code 1.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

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

public class KHGLDetailActivity extends BaseActivity {
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.fl)
    TextView fl;
    @Bind(R.id.jyfs)
    TextView jyfs;
    @Bind(R.id.jsfs)
    TextView jsfs;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.khj)
    TextView khj;
    @Bind(R.id.lxr)
    EditText lxr;
    @Bind(R.id.lxdh)
    EditText lxdh;
    @Bind(R.id.address)
    EditText address;
    /**
     * Category list from the getlastcustcat request; it stays null until that request succeeds,
     * and a dialog position indexes straight into it.
     */
    JSONArray jsonArray;
    /**
     * The record being edited, or null when adding a new customer; save checks this to decide
     * whether to send the existing num and id.
     */
    JSONObject jsonObject = null;
    /**
     * Picker options; the code saved for status, jyfs and jsfs is the option's position plus one,
     * so the first option is "1".
     */
    List stutasList = Arrays.asList("正常", "停止供货", "冻结", "停用", "淘汰");
    List jyfsList = Arrays.asList("经销", "代销", "联营", "租赁");
    List jsfsList = Arrays.asList("实销实结", "账期", "现结", "其他");
    /**
     * Category names shown in the fl dialog, rebuilt from jsonArray on each click.
     */
    List strings = new ArrayList();
    List khjList = Arrays.asList("不记忆客户价", "记忆客户价");
    String flID = "";
    /**
     * Defaults match the texts set in onCreate: statusID "1" and jyfsID "1" are the first list
     * entries, and khjID "1" is khjList's second entry. jsfsID and flID start empty and have no
     * preset text.
     */
    String statusID = "1";
    String jyfsID = "1";
    String jsfsID = "";
    String khjID = "1";
    /**
     * Holds the most recently opened dialog so each chooseString callback can dismiss it.
     */
    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_khgl_detail);
        ButterKnife.bind(KHGLDetailActivity.this);
        jyfs.setText("经销");
        khj.setText("记忆客户价");
        status.setText("正常");
        // A missing "info" extra means add mode, so the preset texts and default IDs are used as
        // they are.
        String info = getIntent().getStringExtra("info");
        if (info == null) {
            setTitle("客户新增");
        } else {
            setTitle("客户详情");
            // getString throws when a key is absent, so one missing key skips filling every field
            // after it while the IDs read before it are kept.
            try {
                jsonObject = new JSONObject(info);
                statusID = jsonObject.getString("status");
                // An unknown status code matches no case, so the label keeps its preset text while
                // statusID holds the server's value and is sent back unchanged on save.
                switch (statusID) {
                    case "1":
                        status.setText("正常");
                        break;
                    case "2":
                        status.setText("停止供货");
                        break;
                    case "3":
                        status.setText("冻结");
                        break;
                    case "4":
                        status.setText("停用");
                        break;
                    case "5":
                        status.setText("淘汰");
                        break;
                }
                jyfsID = jsonObject.getString("jyfs");
                switch (jyfsID) {
                    case "1":
                        jyfs.setText("经销");
                        break;
                    case "2":
                        jyfs.setText("代销");
                        break;
                    case "3":
                        jyfs.setText("联营");
                        break;
                    case "4":
                        jyfs.setText("租赁");
                        break;
                }
                jsfsID = jsonObject.getString("jsfs");
                switch (jsfsID) {
                    case "1":
                        jsfs.setText("实销实结");
                        break;
                    case "2":
                        jsfs.setText("账期");
                        break;
                    case "3":
                        jsfs.setText("现结");
                        break;
                    case "4":
                        jsfs.setText("其他");
                        break;
                }
                khjID = jsonObject.getString("saveprice");
                // saveprice "1" shows khjList's second entry and any other value shows the first,
                // which agrees with how the khj dialog encodes positions.
                khj.setText(khjID.equals("1") ? "记忆客户价" : "不记忆客户价");
                flID = jsonObject.getString("custcat");
                fl.setText(jsonObject.getString("custcatname"));
                name.setText(jsonObject.getString("name"));
                lxdh.setText(jsonObject.getString("tel"));
                lxr.setText(jsonObject.getString("lxr"));
                address.setText(jsonObject.getString("addr"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs in both modes, and the fl dialog depends on its result; the keyboard is then forced
        // open on the name field.
        getkhfl();
        name.requestFocus();
        //强制打开软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Posts a request for the category list; on errCode "100" it keeps the "result" array in
     * jsonArray, otherwise jsonArray keeps its previous value.
     */
    private void getkhfl() {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mselect");
        map.put("fun", "getlastcustcat");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                closeLoading();
                if (object.getString("errCode").equals("100")) {
                    jsonArray = object.getJSONArray("result");
                }
            }

            @Override
            public void failed(String errorMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.bt_search, R.id.fl, R.id.jyfs, R.id.jsfs, R.id.status, R.id.khj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // Only the name and the category are required, so a customer can be saved with an
                // empty jsfsID and empty contact fields.
                if (name.getText().toString().trim().length() == 0 || flID.equals("")) {
                    showToast("请输入完成信息");
                } else {
                    save();
                }
                break;
            case R.id.fl:
                // When jsonArray is still null the loop runs zero times, and the dialog opens with
                // an empty list.
                strings.clear();
                // categories may not be loaded yet if the request is pending or failed
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        strings.add(jsonObject.getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                stringDialog = new StringDialog(this, "选择客户分类", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        fl.setText(string);
                        try {
                            // position indexes jsonArray directly, which lines up with strings as
                            // long as every entry has a "name" key.
                            flID = jsonArray.getJSONObject(position).getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.jyfs:
                stringDialog = new StringDialog(this, "选择经营方式", R.style.MyDialogStyle, jyfsList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        jyfs.setText(string);
                        // Example: choosing the second entry, position 1, stores jyfsID "2", which
                        // onCreate maps back to the same text.
                        jyfsID = "" + (position + 1);
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.jsfs:
                stringDialog = new StringDialog(this, "选择结算方式", R.style.MyDialogStyle, jsfsList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        jsfs.setText(string);
                        jsfsID = "" + (position + 1);
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.status:
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        status.setText(string);
                        statusID = "" + (position + 1);
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.khj:
                stringDialog = new StringDialog(this, "选择客户价", R.style.MyDialogStyle, khjList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        khj.setText(string);
                        // Unlike the other pickers this stores the position itself: the first
                        // entry gives "0" and the second gives "1", matching the saveprice check
                        // in onCreate.
                        khjID = "" + position;
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            default:
                // Only the six ids listed in @OnClick are routed here, so this branch marks a view
                // being added to the annotation without a case.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    private void save() {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.Mcustomer");
        map.put("fun", "save");
        map.put("table", "base_customer");
        JSONObject object = new JSONObject();
        try {
            // When editing, num and id come from the loaded record so the server updates that
            // customer. A new customer sends an empty num and no id.
            if (jsonObject != null) {
                object.put("num", jsonObject.getString("num"));
                object.put("id", jsonObject.getString("id"));
            } else {
                object.put("num", "");
            }
            object.put("custcat", flID);
            object.put("name", name.getText().toString().trim());
            object.put("saveprice", khjID);
            object.put("status", statusID);
            object.put("jsfs", jsfsID);
            object.put("jyfs", jyfsID);
            object.put("lxr", lxr.getText().toString().trim());
            object.put("tel", lxdh.getText().toString().trim());
            object.put("addr", address.getText().toString().trim());
            object.put("pwd_sup", "");
            object.put("pwd_cust", "");
            object.put("appid_cust", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole record goes as one JSON string in the "pds" parameter, and the other entries
        // say which model, function and table handle it.
        map.put("pds", object.toString());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                closeLoading();
                if (object.getString("errCode").equals("100")) {
                    // Result code 1 with the original intent lets the calling screen tell that a
                    // save succeeded. The toast still shows after finish, since it is not tied to
                    // this window.
                    setResult(1, getIntent());
                    finish();
                    showToast("保存成功");
                } else {
                    showToast(object.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errorMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
