/*
 * Feedback screen that checks the typed text and posts it to the server. onViewClicked rejects
 * input shorter than five characters and otherwise builds the same log-upload request as account
 * deactivation, with the user's text as content. A loading indicator covers the request. The
 * screen closes only when errCode is "100"; any other reply or a failure shows a toast and keeps
 * the text for another try.
 */
package com.solvavex.shouchi.ui.my;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.Constant;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YJFKActivity extends BaseActivity {


    @Bind(R.id.info)
    EditText info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_yjfk);
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Length counts characters of the raw text, spaces included: "abcd" gives 4 and is
        // rejected, while "abcde" gives 5 and is sent.
        if (info.getText().toString().length() < 5) {
            showToast("输入不能小于5个字");
        } else {

            HashMap<String, String> map = new HashMap<>();
            map.put("logid", SPHelper.getInstance().getString(Constant.logid));
            map.put("sysid", SPHelper.getInstance().getString(Constant.sysid));
            map.put("model", "download.LogManage");
            map.put("fun", "upErrLog");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(Constant.syjh, SPHelper.getInstance().getString(Constant.syjh));
                jsonObject.put("dt", GetData.getDataTime());
                // The text is sent as typed, with no trimming.
                jsonObject.put("content", info.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            map.put("pds", jsonObject.toString());

            showLoading("提交中...");
            App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
                @Override
                public void success(JSONObject json) throws IOException, JSONException {
                    closeLoading();
                    if (json.getString("errCode").equals("100")) {
                        showToast("提交成功");
                        // finish runs only on success, so an error reply leaves the typed feedback
                        // in place for a retry.
                        finish();
                    } else {
                        showToast(json.getString("errMsg"));
                    }
                }

                @Override
                public void failed(String error) {
                    closeLoading();
                    // The failure detail is appended straight after the prefix, with no separator.
                    showToast("请求失败" + error);
                }
            });
        }
    }
}
