/*
 * Login screen that restores saved credentials and agreement choices, then runs a chain of
 * requests ending in MainActivity. A login tap validates the form and posts the credentials; a
 * success reply is stored in SPHelper preferences and triggers getMarket, whose result goes
 * through showMarket to pick one store, saveCurrentMarket stores it and calls getAppTypeMenu, and
 * a good menu reply replaces the local menu table and opens MainActivity. Later requests read the
 * logid and sysid saved from the login reply, so this order is required. If the login request
 * fails, matching the last stored credentials opens MainActivity offline.
 */
package com.solvavex.shouchi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.BottomSheetStringDialog;
import com.solvavex.shouchi.dialog.XYYSDialog;
import com.solvavex.shouchi.model.MenuFLModel;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.Tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity {

    @Bind(R.id.user_count)
    EditText userloginQyh;
    @Bind(R.id.user_name)
    EditText userloginUesr;
    @Bind(R.id.et_pwd)
    EditText userloginPwd;
    @Bind(R.id.jzmm)
    CheckBox jzmm;
    @Bind(R.id.yszc)
    TextView yszc;
    @Bind(R.id.tyxt)
    CheckBox tyxt;
    /**
     * Market id bound to the user in the login reply; kept as a field so showMarket, reached from
     * a later callback, can prefer that store.
     */
    String loginmarketid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the ids resolve against the login layout.
        ButterKnife.bind(this);
        // Prefilled from the values the last successful login stored.
        userloginQyh.setText(SPHelper.getInstance().getString("login_qyh"));
        userloginUesr.setText(SPHelper.getInstance().getString("login_gh"));

        boolean isjzmm = SPHelper.getInstance().getBoolean("login_jzmm");
        jzmm.setChecked(isjzmm);
        // The remember-password choice is saved on every toggle, not only on a successful login.
        jzmm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPHelper.getInstance().putBoolean("login_jzmm",isChecked);
            }
        });
        // The password field is prefilled only when remember-password is on, although a successful
        // login stores the password either way.
        if (isjzmm)userloginPwd.setText(SPHelper.getInstance().getString("login_pwd"));
        //同意协议
        boolean istyxt = SPHelper.getInstance().getBoolean("login_tyxy");
        tyxt.setChecked(istyxt);
        tyxt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPHelper.getInstance().putBoolean("login_tyxy",isChecked);
            }
        });

        App.getInstance().getDaoSession().clear();

        //如果没有登录过
        if (!SPHelper.getInstance().getBoolean("LOGINONE", false)) {
            new XYYSDialog(this, new XYYSDialog.XYYSDialogInterface() {
                @Override
                public void tyxy() {
                    tyxt.setChecked(true);
                }
            });
            SPHelper.getInstance().putBoolean("LOGINONE", true);
        }
        // Span offsets in this string: 4 to 8 covers 用户协议 (user agreement) and 9 to 13 covers 隐私政策
        // (privacy policy), skipping 和 at index 8; they open YSZCActivity with extra s set to 1
        // and 2. Changing the text requires updating these offsets.
        String str = "是否同意用户协议和隐私政策";
        SpannableString ss = new SpannableString(str);

        ClickableSpan clickAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(UserLoginActivity.this,YSZCActivity.class);
                intent.putExtra("s", "1");
                startActivity(intent);
            }
        };
        ss.setSpan(clickAgreement, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(UserLoginActivity.this,YSZCActivity.class);
                intent.putExtra("s","2");
                startActivity(intent);
            }
        };
        ss.setSpan(clickPolicy, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        yszc.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        yszc.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Checks run in order, agreement box first, then all three fields non-empty; any failure shows
     * a toast and sends no request.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        //是否同意
        if (!tyxt.isChecked()){
            showToast("同意才能登录");
            return;
        }
        //判断不能为空
        if (userloginQyh.getText().toString().isEmpty()||userloginUesr.getText().toString().isEmpty()
                || userloginPwd.getText().toString().isEmpty()) {
            showToast("请补全用户信息！");
            return;
        }
        // fun, model and logid go as plain form fields while the credentials travel as one JSON
        // string in pds; logid is 0 here, and the one later requests use comes back in user.logid.
        HashMap<String, String> params = new HashMap<>();
        params.put("fun", "login");
        params.put("model", "system.mlogin");
        params.put("logid", "0");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", userloginQyh.getText().toString());
            jsonObject.put("gh", userloginUesr.getText().toString());
            jsonObject.put("pwd", userloginPwd.getText().toString());
            jsonObject.put("logtype", "app");
            jsonObject.put("clientid", Tool.getSN(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("登录中...");
        // The endpoint is derived from the entered enterprise code, while later requests call
        // Api.getApi with no argument.
        App.getInstance().getHttpClient().post(Api.getApi(userloginQyh.getText().toString()), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                // errCode 100 is the only success code accepted; any other reply shows errMsg and
                // stops.
                if (!jsonObject.get("errCode").toString().equals("100")) {
                    showToast(jsonObject.get("errMsg").toString());
                    return;
                }
                JSONObject result = jsonObject.getJSONObject("result");
                JSONObject customer = result.getJSONObject("customer");
                JSONObject user = result.getJSONObject("user");
                JSONObject sys = result.getJSONObject("sys");
                JSONObject pos = result.getJSONObject("pos");
                // All five sections are read up front; getJSONObject throws JSONException if any
                // is absent.
                JSONObject pos_rule = result.getJSONObject("pos_rule");

                //暂存收银员绑定的门店
                loginmarketid = user.getString("market");
                // A user with an empty market id stops here, before anything from this reply is
                // stored.
                if (loginmarketid.isEmpty()) {
                    showToast("请绑定门店!!!");
                    return;
                }
                SPHelper sp = SPHelper.getInstance();
                sp.putString("USERMARKET",loginmarketid);
                //判断是否换了账套
                if (!(sp.getString("login_qyh", "").equals(userloginQyh.getText().toString())))
                    sp.putString("IS_LOGIN_TIME", "");
                //记录账号信息
                sp.putString("login_qyh", userloginQyh.getText().toString());
                sp.putString("login_gh", userloginUesr.getText().toString());
                // Stored whether or not remember-password is on; failed compares against it for
                // offline login.
                sp.putString("login_pwd", userloginPwd.getText().toString());
                //记录用户信息
                sp.putString("syyid", user.getString("id"));
                sp.putString("syyno", user.getString("gh"));
                sp.putString("syyName", user.getString("cname"));
                sp.putString("max_zkl", user.getString("zkl"));
                sp.putString("logid", user.getString("logid"));
                //记录系统信息
                sp.putString("sysid", sys.getString("id"));
                sp.putString("program_code", sys.getString("program_qrcode"));
                //设备信息
                sp.putString("syjh", pos.getString("syjh"));
                // 记录顾客信息
                sp.putString("customerid", customer.getString("id"));
                sp.putString("customername", customer.getString("cname"));
                //pos设置
                sp.putBoolean("th", pos_rule.getString("th").equals("1"));
                sp.putBoolean("cyxp", pos_rule.getString("cyxp").equals("1"));
                sp.putBoolean("ckxp", pos_rule.getString("ckxp").equals("1"));
                sp.putBoolean("scsp", pos_rule.getString("scsp").equals("1"));
                sp.putBoolean("sylx", pos_rule.getString("sylx").equals("1"));
                sp.putBoolean("gd", pos_rule.getString("gd").equals("1"));
                sp.putBoolean("szsyj", pos_rule.getString("szsyj").equals("1"));
                sp.putBoolean("fjzkqx", pos_rule.getString("fjzkqx").equals("1"));
                // These three keys are reset to empty on every successful login.
                sp.putString("SB_merchant_no", "");//商户号
                sp.putString("SB_access_token", "");//临时令牌
                sp.putString("SB_terminal_id", "");//终端号

                // Market download starts only after logid and sysid are stored, since getMarket
                // reads them from preferences.
                getMarket();
            }

            @Override
            public void failed(String s) {
                closeLoading();
                showToast("网络请求失败");
                //判断离线登录（如果和上次都一样，则允许登录）
                String login_qyh = userloginQyh.getText().toString();
                String login_gh = userloginUesr.getText().toString();
                String login_pwd = userloginPwd.getText().toString();

                SPHelper sp = SPHelper.getInstance();
                String qyh = sp.getString("login_qyh", "");
                String gh = sp.getString("login_gh", "");
                String pwd = sp.getString("login_pwd", "");
                // Offline entry needs all three fields to equal the last stored ones; e.g. with no
                // earlier login the stored values are empty and never match the non-empty input
                // that validation requires. killAllActivity also finishes this screen, since it is
                // in the base list.
                if (login_qyh.equals(qyh) && login_gh.equals(gh) && login_pwd.equals(pwd)) {
                    killAllActivity();
                    startActivity(MainActivity.class);
                }
            }
        });
    }

    /**
     * Requests the market table with empty page and limit and hands the result array to
     * showMarket.
     */
    private void getMarket() {
        HashMap<String,String> params = new HashMap<>();
        params.put("model","base.mbase");
        params.put("fun", "find");
        params.put("table", "base_market");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("page","");
        params.put("limit","");
        showLoading("下载门店...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                if (!jsonObject.get("errCode").toString().equals("100")) {
                    showToast(jsonObject.get("errMsg").toString());
                    return;
                }
                JSONArray result = jsonObject.getJSONArray("result");
                showMarket(result);
            }

            @Override
            public void failed(String s) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Picks a store in three steps: a one-element array is taken directly, else the element whose
     * id equals loginmarketid, else a bottom sheet of names. Example: three stores, none matching,
     * shows three names, and tapping the second saves element 1. An empty array reaches the sheet
     * with no names.
     */
    private void showMarket(JSONArray array) throws JSONException {
        if (array.length()==1) {//如果只有一个门店直接拿
            saveCurrentMarket((JSONObject) array.get(0));
            return;
        }
        for (int j = 0; j < array.length(); j++) {//如果有用户绑定的门店则跳过选择
            JSONObject marketObject = (JSONObject) array.get(j);
            if (marketObject.getString("id").equals(loginmarketid)) {
                saveCurrentMarket(marketObject);
                return;
            }
        }
        List<String> keys = new ArrayList<>();//选择门店弹窗
        for (int i = 0; i < array.length(); i++) {
            // keys is filled in array order, so the sheet position in click indexes the same
            // element.
            keys.add(((JSONObject) array.get(i)).getString("name"));
        }
        new BottomSheetStringDialog(this, "选择门店", keys, new BottomSheetStringDialog.BottomSheetStringDialogInterface() {
            @Override
            public void click(final int position) {
                try {
                    JSONObject jsonObject = array.getJSONObject(position);
                    saveCurrentMarket(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the chosen store and sets IS_LOGIN before the menu request; getString throws
     * JSONException at the first missing key, so the keys after it are not stored and the menu
     * request is not made.
     */
    private void saveCurrentMarket(JSONObject jsonObject) throws JSONException {
        SPHelper sp = SPHelper.getInstance();
        sp.putString("STORE_ID", jsonObject.getString("id"));
        sp.putString("store_name", jsonObject.getString("name"));
        sp.putString("STORE_ADDRESS", jsonObject.getString("addr"));
        sp.putString("STORE_PHONE", jsonObject.getString("phone"));
        sp.putString("STORE_TYPE", jsonObject.getString("type"));
        sp.putString("STORE_PAY_TYPE", jsonObject.getString("paychannel_type"));
        sp.putString("STORE_NUM", jsonObject.getString("num"));
        sp.putBoolean("IS_LOGIN", true);

        getAppTypeMenu();
    }

    private void getAppTypeMenu() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "system.Mlogin");
        params.put("fun", "getAppTypeMenu");
        params.put("appType", "7");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        showLoading("下载菜单...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                // Only on errCode 100 is the local menu table replaced, deleteAll then insertInTx
                // with the Gson-parsed list, before MainActivity opens and this screen finishes.
                if (jsonObject.get("errCode").toString().equals("100")) {
                    JSONArray array = (JSONArray)jsonObject.get("result");
                    Gson gson = new Gson();
                    List<MenuFLModel> list = gson.fromJson(array.toString(), new TypeToken<List<MenuFLModel>>() {
                    }.getType());
                    App.getInstance().getDaoSession().getMenuFLModelDao().deleteAll();
                    App.getInstance().getDaoSession().getMenuFLModelDao().insertInTx(list);

                    startActivity(MainActivity.class);
                    finish();
                } else {
                    showToast(jsonObject.get("errMsg").toString());
                }
            }
            @Override
            public void failed(String s) {
                // On failure the screen stays open, with IS_LOGIN and the store already saved.
                closeLoading();
                showToast("菜单下载失败");
            }
        });
    }

}
