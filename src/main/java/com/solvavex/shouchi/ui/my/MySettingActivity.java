/*
 * Settings screen that mirrors three boolean preferences in switches and routes five menu rows.
 * onCreate binds views, loads each switch from SPHelper with its own default, and then attaches
 * listeners that write every toggle back under the same key. onViewClicked dispatches on view id:
 * two rows open plain screens, one asks for confirmation before account deactivation, and two open
 * YSZCActivity with different "s" extras. zhuxiaozhanghao posts the deactivation request through
 * the shared HttpClient and, on errCode "100", clears the login flag and returns to the login
 * screen.
 */
package com.solvavex.shouchi.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.dialog.PromptDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.login.UserLoginActivity;
import com.solvavex.shouchi.ui.login.YSZCActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.Constant;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MySettingActivity extends BaseActivity {


    @Bind(R.id.printxp_sb)
    SwitchButton printxpSb;
    @Bind(R.id.zkspjf_sb)
    SwitchButton zkspjfSb;
    @Bind(R.id.lkl_sb)
    SwitchButton lklSb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activitymy_setting);
        setTitle("设置");
        ButterKnife.bind(this);
        // Defaults apply when a key was never stored: printer and zkspjf start on, lkl starts off.
        printxpSb.setChecked(SPHelper.getInstance().getBoolean(Constant.IS_PRINTER, true));
        zkspjfSb.setChecked(SPHelper.getInstance().getBoolean(Constant.IS_ZKSPJF, true));
        lklSb.setChecked(SPHelper.getInstance().getBoolean(Constant.IS_LKL, false));
        // Listeners are attached only after the initial setChecked calls, so loading the stored
        // values does not write them straight back.
        printxpSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPHelper.getInstance().putBoolean(Constant.IS_PRINTER, isChecked);
            }
        });
        zkspjfSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPHelper.getInstance().putBoolean(Constant.IS_ZKSPJF, isChecked);
            }
        });
        lklSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPHelper.getInstance().putBoolean(Constant.IS_LKL, isChecked);
            }
        });
    }


    @OnClick({R.id.cyspll, R.id.yjfk, R.id.zxzh, R.id.yhxy, R.id.yszc})
    public void onViewClicked(View view) {
        // An id not in the listed five falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.cyspll:
                startActivity(CYGoodsActivity.class);

                break;
            case R.id.yjfk:
                startActivity(YJFKActivity.class);

                break;
            case R.id.zxzh:

                // The request is sent only from clickConfirm; choosing cancel leaves the account
                // untouched.
                new ConfirmPromptDialog(MySettingActivity.this, "提示", "确认注销账号?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        zhuxiaozhanghao();
                    }
                });
                break;
            case R.id.yhxy:

                // Both agreement rows open the same activity and differ only in the "s" extra, "1"
                // here and "2" below.
                Intent intent = new Intent(MySettingActivity.this,YSZCActivity.class);
                intent.putExtra("s","1");
                startActivity(intent);

                break;
            case R.id.yszc:

                Intent intent1 = new Intent(MySettingActivity.this,YSZCActivity.class);
                intent1.putExtra("s","2");
                startActivity(intent1);

                break;
        }
    }

    private void zhuxiaozhanghao() {
        // The request reuses the log-upload form: logid and sysid identify the session, model and
        // fun select the server handler, and pds carries the JSON payload as a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString(Constant.logid));
        map.put("sysid", SPHelper.getInstance().getString(Constant.sysid));
        map.put("model", "download.LogManage");
        map.put("fun", "upErrLog");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constant.syjh, SPHelper.getInstance().getString(Constant.syjh));
            jsonObject.put("dt", GetData.getDataTime());
            // The content text reads "deactivate account", which is how this log entry is told
            // apart from ordinary feedback.
            jsonObject.put("content", "注销账号");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", jsonObject.toString());

        // Both callbacks close this loading indicator, so every path through the post ends with it
        // dismissed.
        showLoading("提交申请中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                closeLoading();
                // errCode is compared as the string "100"; a missing errCode makes getString
                // throw, and that escapes through success's throws clause.
                if (json.getString("errCode").equals("100")) {
                    new PromptDialog(MySettingActivity.this, "提示", "注销申请已提交\n7天内不登录账号会自动注销", "确认", new PromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            // The login flag is cleared before the login screen starts, so a
                            // relaunch does not treat the user as still signed in.
                            SPHelper.getInstance().putBoolean(Constant.IS_LOGIN, false);
                            startActivity(UserLoginActivity.class);
                            finish();

                        }
                    });
                } else {
                    showToast(json.getString("errMsg"));
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("请求失败" + error);
            }
        });
    }
}
