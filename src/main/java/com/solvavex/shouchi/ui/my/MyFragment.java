/*
 * Shows account and device details read from SPHelper and Tool, and offers logout, settings,
 * password change and an update link. The view is inflated and bound once, then reused. Each
 * onResume runs checkVersion, which fetches a version list and compares its first entry with the
 * installed version. When the remote version is newer, it shows newbb and sets url on the UI
 * thread, and tapping newbb opens url through a VIEW intent.
 */
package com.solvavex.shouchi.ui.my;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.ui.login.UserLoginActivity;
import com.solvavex.shouchi.ui.main.BaseFragment;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.ToastUtils;
import com.solvavex.shouchi.util.Tool;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    /**
     * Cached root view. Later onCreateView calls return it without inflating or binding again.
     */
    private View rootView;

    @Bind(R.id.tv_qyh)
    TextView tvQyh;
    @Bind(R.id.tv_xm)
    TextView tvXm;
    @Bind(R.id.tv_dqzh)
    TextView tvDqzh;
    @Bind(R.id.tv_gzdp)
    TextView tvGzdp;
    @Bind(R.id.tv_sbh)
    TextView tvSbh;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.newbb)
    TextView newbb;
    /**
     * Download address of a newer version. Only checkVersion's UI-thread runnable writes it, and
     * the newbb click reads it.
     */
    String url;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call fills the fields. initView does not run again while the view is
        // cached, so later changes in SPHelper are not shown.
        if (rootView == null) {
            View view = inflater.inflate(R.layout.fragment_my, container, false);
            ButterKnife.bind(this, view);
            initView();
            rootView = view;
        }
        return rootView;
    }

    public void initView() {
        tvQyh.setText(SPHelper.getInstance().getString("login_qyh"));
        tvXm.setText(SPHelper.getInstance().getString("syyName"));
        tvDqzh.setText(SPHelper.getInstance().getString("login_gh"));
        tvGzdp.setText(SPHelper.getInstance().getString("store_name"));
        tvSbh.setText(Tool.getSN(getContext()));
        tvVersion.setText(Tool.getAppVersionName(getContext()));
    }

    @OnClick({R.id.tv_btn, R.id.setting, R.id.ll_pwd, R.id.newbb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                ConfirmPromptDialog confirmPromptDialog = new ConfirmPromptDialog(getActivity(), "退出提示", "确定要退出当前账户吗?","取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        // Clears IS_LOGIN before opening the login screen and finishing the host
                        // activity, so the stored state also ends the session.
                        SPHelper.getInstance().putBoolean("IS_LOGIN", false);
                        startActivity(UserLoginActivity.class); // 跳转到登录页面
                        getActivity().finish();
                    }
                });
                break;
            case R.id.setting:
                startActivity(MySettingActivity.class);
                break;
            case R.id.ll_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.newbb:
                // Does nothing until checkVersion has found a newer version and set url.
                if (url != null) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException anf) {
                        ToastUtils.makeText(getActivity(), "请先安装浏览器或打开商米商店安装", Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    /**
     * Uses only the first element of the returned JSON array. An empty array changes nothing, and
     * failed leaves newbb as it was.
     */
    private void checkVersion(final Context context) {
        String logid = "0";
        String sysid = SPHelper.getInstance().getString("sysid");

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("logid", logid);
        dataMap.put("sysid", sysid);
        dataMap.put("model", "system.Mlogin");
        dataMap.put("fun", "getAppVersion");
        dataMap.put("appType", "7");
        App.getInstance().getHttpClient().get("http://www.posvendor.example:26666/app/posapp/updateVer.json", null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response data) throws IOException, JSONException {
                String json = data.body().string();
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() > 0) {
                    final JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    String version = Tool.getAppVersionName(context);
                    // Versions are compared as doubles. A remote "2.1" against an installed "2.0"
                    // gives 2.1 > 2.0 and shows the label. A non-numeric value in either string
                    // makes parseDouble throw NumberFormatException.
                    final double aDouble = Double.parseDouble(jsonObject.getString("fileversion"));
                    final Activity activity = getActivity();
                    // The fragment may be detached by the time the reply arrives. With no activity
                    // there is nothing to update, so the reply is dropped.
                    if (activity == null) {
                        return;
                    }
                    if (aDouble > Double.parseDouble(version)) {
                        // The label and url are set inside runOnUiThread, so they change on the
                        // main thread, where the click handler reads url.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newbb.setVisibility(View.VISIBLE);
                                newbb.setText("(新版本:" + aDouble + " 点击更新)");
                                try {
                                    // If filename is missing, the label still shows but url keeps
                                    // its earlier value.
                                    url = "http://www.posvendor.example:26666/app/posapp/" + jsonObject.getString("filename");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // INVISIBLE hides newbb but keeps its space in the layout.
                                newbb.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void failed(String err) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again on every resume, so returning to the fragment refreshes the update label.
        checkVersion(getActivity());
    }
}
