/*
 * Changes the password on the server. onViewClicked checks the three inputs, and uploadData posts
 * the old and new passwords together with the stored logid and sysid. On success the new password
 * replaces the saved login_pwd and the screen closes. Any other result only shows a toast.
 */
package com.solvavex.shouchi.ui.my;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity {
    @Bind(R.id.ymm)
    MClearEditText ymm;
    @Bind(R.id.xmm)
    MClearEditText xmm;
    @Bind(R.id.qrxmm)
    MClearEditText qrxmm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xgmm);
        ButterKnife.bind(this);
        setTitle("修改密码");
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        String oldPwd = ymm.getText().toString();
        String newPwd = xmm.getText().toString();
        String newPwd2 = qrxmm.getText().toString();
        // The old and new passwords must both be non-empty. The confirmation is compared only
        // after that, so a filled new password with an empty confirmation reports a mismatch.
        if (newPwd.length() > 0 && oldPwd.length() > 0){
            if (!newPwd.equals(newPwd2)){
                showToast("两次密码输入不一致");
                return;
            }
            uploadData(oldPwd, newPwd);
        }else {
            showToast("请输入完整密码");
        }
    }
    /**
     * newpwd fills both newpwd1 and newpwd2, because onViewClicked has already required the two
     * entries to match.
     */
    private void uploadData(String oldPwd, final String newpwd){
        JSONObject pdsObj = new JSONObject();
        try {
            pdsObj.put("oldpwd", oldPwd);
            pdsObj.put("newpwd1", newpwd);
            pdsObj.put("newpwd2", newpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String logid = SPHelper.getInstance().getString("logid");
        String sysid = SPHelper.getInstance().getString("sysid");

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("logid",logid);
        dataMap.put("sysid",sysid);
        dataMap.put("model","system.muser");
        dataMap.put("fun","modifypwd");
        // pds carries the password fields as a JSON string inside the form map.
        dataMap.put("pds", pdsObj.toString());
        showLoading("修改中...");
        App.getInstance().getHttpClient().post(Api.getApi(), dataMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // Loading is closed before the reply is read, so a missing errCode or errMsg,
                // which makes getString throw, does not leave the loading view up.
                closeLoading();
                String errCode = data.getString("errCode");
                String errMsg = data.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast("密码修改成功");
                    // Keeps the saved login password in step with the one the server now holds.
                    SPHelper.getInstance().putString("login_pwd",newpwd);
                    finish();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String err) {
                closeLoading();
                showToast("网络请求失败,请重试");
            }
        });
    }
}
