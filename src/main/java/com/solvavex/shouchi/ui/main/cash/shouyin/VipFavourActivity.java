/*
 * Lets the cashier find a member by typed or scanned number and hands the chosen member back to
 * the calling screen. Three paths lead into seach, which posts a vip_info find request and refills
 * memberArrayList, the list that vipAdapter displays: the keyboard action, the search button, and
 * a result for request code 1. Tapping a row puts that member's JSON into the launching Intent as
 * "member" and finishes with result code 66. The menu button opens member registration.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.vip.VipAdapter;
import com.solvavex.shouchi.ui.main.cash.vip.VipRegisterActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员查询，选中后返回会员信息
 */
public class VipFavourActivity extends BaseActivity {

    /**
     * seach clears and refills this list in place rather than replacing it, and onCreate builds
     * the adapter from it, so row positions from the ListView index straight into it.
     */
    private List<JSONObject> memberArrayList = new ArrayList<>();
    @Bind(R.id.et_vipNumber)
    EditText etVipNumber;
    @Bind(R.id.vip_list)
    ListView vipList;
    VipAdapter vipAdapter = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request code 1, the code passed to requestCemera, counts as a
        // finished scan, and its "code" extra is searched as given.
        if (resultCode == 2 && requestCode == 1) {
            //扫码完成
            String code = data.getStringExtra("code");
            seach(code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vipfavour);
        // Must run before any use of etVipNumber or vipList, which stay null until they are bound.
        ButterKnife.bind(this);
        setTitle("会员查询");
        setMenuImage(R.mipmap.ic_jia);

        vipAdapter = new VipAdapter(memberArrayList, false, this);
        vipList.setAdapter(vipAdapter);

        //选择会员
        vipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject jsonObject = memberArrayList.get(i);
                // The starting Intent is reused as the result, so the caller gets its own extras
                // back plus the selected member's JSON, and it must check for result code 66.
                Intent intent = getIntent();
                intent.putExtra("member", jsonObject.toString());
                setResult(66, intent);
                finish();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        //实现搜索功能
        etVipNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Blank input returns without searching, and returning false on both paths leaves
                // the editor action's default handling to the framework.
                String number = etVipNumber.getText().toString().trim();
                if (number.length() == 0) {
                    return false;
                }
                seach(number);
                // Cleared right after the request starts; a successful response clears it again.
                etVipNumber.setText("");
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
        etVipNumber.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.tv_search, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search://搜索
                // Unlike the keyboard path, the button warns on blank input and does not clear the
                // field before the response arrives.
                String number = etVipNumber.getText().toString().trim();
                if (number.length() == 0) {
                    showToast("请输入会员信息");
                    return;
                }
                seach(number);
                break;

            case R.id.iv_scan://扫码
                requestCemera(1);
                break;
        }
    }

    private void seach(String number) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("sysid", SPHelper.getInstance().getString("sysid"));
        maps.put("logid", SPHelper.getInstance().getString("logid"));
        maps.put("model", "vip.Vvip");
        maps.put("fun", "find");
        maps.put("table", "vip_info");
        // The term is wrapped in a JSON object under "filter" and sent as pds; for example, number
        // 1380 gives pds {"filter":"1380"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filter", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        maps.put("pds", jsonObject.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), maps, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                // errCode "100" marks success; any other code shows errMsg as a toast.
                if (errCode.equals("100")) {
                    final JSONArray result = jsonObject.getJSONArray("result");
                    // An empty result leaves the previous matches and the typed text on screen.
                    if (result.length() == 0) {
                        showToast("没有搜索到会员");
                        return;
                    }
                    // Results replace the list instead of being appended, so a second search drops
                    // earlier matches.
                    memberArrayList.clear();
                    for (int i = 0; i < result.length(); i++) {
                        // Each array element is cast to JSONObject, so the result array must hold
                        // objects.
                        memberArrayList.add((JSONObject) result.get(i));
                    }
                    vipAdapter.notifyDataSetChanged();
                    etVipNumber.setText("");
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                // A failed request only closes the loader and shows a toast, leaving the list and
                // input unchanged.
                showToast("网络请求失败");
            }
        });
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        Intent intent = new Intent(VipFavourActivity.this, VipRegisterActivity.class);
        // onActivityResult does not handle request code 0, so coming back from registration does
        // not refresh the list.
        startActivityForResult(intent, 0);
    }
}
