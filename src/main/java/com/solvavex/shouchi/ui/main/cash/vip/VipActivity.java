/*
 * Searches members by a number or text and lists the results, and each row's buttons open the
 * matching member screens. A search can start from the keyboard action, the search text, or a scan
 * or register screen that returns a result. Each of these paths sets filter and then calls seach,
 * which empties the shared list, posts a find request and fills the list from the reply.
 * VipAdapter holds the same list object, so the rows update when that list is changed in place and
 * notifyDataSetChanged is called.
 */
package com.solvavex.shouchi.ui.main.cash.vip;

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
import com.solvavex.shouchi.ui.main.cash.vip.czrz.HYCZActivity;
import com.solvavex.shouchi.ui.main.cash.vip.hycz.VipCZActivity;
import com.solvavex.shouchi.ui.main.cash.vip.hyxf.VipReportActivity;
import com.solvavex.shouchi.ui.main.cash.vip.jffl.JFFLActivity;
import com.solvavex.shouchi.ui.main.cash.vip.jfrz.JFRZActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity {


    @Bind(R.id.et_vipNumber)
    EditText etVipNumber;
    @Bind(R.id.vip_list)
    ListView vipList;
    /**
     * Holds the JSONObject rows of the current result; the adapter keeps this same reference, so
     * the list must be changed in place and never replaced.
     */
    private List memberArrayList = new ArrayList();
    VipAdapter vipAdapter = null;
    /**
     * Text sent as the filter value of the request; seach reads it from here, not from the input
     * box.
     */
    String filter = "";
    /**
     * Number of the latest search; replies of earlier searches are ignored.
     */
    private int searchSeq = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 takes the num extra as the filter whatever the request code, so it works
        // for the register screen opened from a row (request 1) or from the menu (request 0), and
        // the input box is left unchanged.
        if (resultCode == 1) {
            filter = data.getStringExtra("num");
            seach();
        } else if (resultCode == 2) {
            // Result code 2 counts only for request 1, the code used by requestCemera(1); the
            // returned code also goes into the input box so the shown text matches the search.
            if (requestCode == 1) {
                filter = data.getStringExtra("code");
                etVipNumber.setText(filter);
                seach();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vip);
        ButterKnife.bind(this);

        setTitle("会员管理");
        setMenuImage(R.mipmap.ic_jia);
        // Passing true makes the adapter show each row's button container, whose clicks reach the
        // listener set below.
        vipAdapter = new VipAdapter(memberArrayList, true, this);
        vipList.setAdapter(vipAdapter);

        vipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VipActivity.this, VipRegisterActivity.class);
                // Sends the member as JSON text; the register screen's result comes back to
                // onActivityResult under request 1.
                intent.putExtra("data", memberArrayList.get(position).toString());
                startActivityForResult(intent, 1);
            }
        });
        vipAdapter.setOnClick(new VipAdapter.OnClickListener() {
            @Override
            public void click(int postion, int bid) {
                // bid is the button index from VipAdapter: 0 to 4 each open one screen with the
                // member JSON as the data extra, and any other value does nothing.
                JSONObject data = (JSONObject) memberArrayList.get(postion);
                switch (bid) {
                    case 0: {
                        //充值


                        Intent intent = new Intent(VipActivity.this, VipCZActivity.class);

                        intent.putExtra("data", data.toString());
                        startActivity(intent);
                        break;
                    }
                    case 1: {


                        Intent intent = new Intent(VipActivity.this, HYCZActivity.class);
                        intent.putExtra("data", data.toString());
                        startActivity(intent);



                        break;
                    }
                    case 2: {
                        //积分返利
                        Intent intent = new Intent(VipActivity.this, JFFLActivity.class);
                        intent.putExtra("data", data.toString());
                        startActivity(intent);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(VipActivity.this, JFRZActivity.class);
                        intent.putExtra("data", data.toString());
                        startActivity(intent);
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(VipActivity.this, VipReportActivity.class);
                        intent.putExtra("data", data.toString());
                        startActivity(intent);
                        break;
                    }
                }


            }
        });

        etVipNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty trimmed input ends here with no search and no toast; returning false in
                // both cases leaves the editor's default action handling in place.
                filter = etVipNumber.getText().toString().trim();
                if (filter.length() == 0)
                    return false;
                seach();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
        // Focus plus an always-visible soft input lets typing start as soon as the screen opens.
        etVipNumber.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @OnClick({R.id.iv_scan, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                requestCemera(1);
                break;
            case R.id.tv_search:

                // Unlike the keyboard path, an empty input here shows a toast and leaves filter
                // unchanged.
                String sss = etVipNumber.getText().toString().trim();
                if (sss.length() == 0) {
                    showToast("请输入会员信息");
                    return;
                }
                filter = sss;
                seach();
                break;
        }
    }

    private void seach() {
        // Empties the rows before the request so old results are not shown while waiting or after
        // a failure.
        memberArrayList.clear();
        vipAdapter.notifyDataSetChanged();
        // Example: two quick searches take seq 1 and 2; when reply 1 arrives searchSeq is already
        // 2, so reply 1 is dropped and only reply 2 fills the list.
        final int seq = ++searchSeq;
        HashMap<String, String> params = new HashMap<>();
        // The session values from SPHelper go with every request; pds carries the filter as a JSON
        // object string such as {"filter":"123"}.
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));

        params.put("model", "vip.Vvip");
        params.put("fun", "find");
        params.put("table", "vip_info");
        JSONObject json = new JSONObject();
        try {
            json.put("filter", filter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", json.toString());


        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws JSONException {
                // Loading is closed before the staleness check, so every reply hides the
                // indicator, including one that is then dropped.
                closeLoading();
                if (seq != searchSeq)
                    return;
                String errCode = json.getString("errCode");
                String ermMsg = json.getString("errMsg");
                // Only errCode 100 is taken as success; any other code shows the server's errMsg
                // and leaves the list empty.
                if (errCode.equals("100")) {
                    JSONArray result = json.getJSONArray("result");

                    // An empty result shows a toast; the list was already cleared when the search
                    // began.
                    if (result.length() == 0) {
                        showToast("没有搜索到会员");
                        return;
                    }
                    // Appends every element of the result array, then a single notify redraws the
                    // list.
                    for (int i = 0; i < result.length(); i++) {
                        memberArrayList.add(result.get(i));
                    }
                    vipAdapter.notifyDataSetChanged();

                } else {
                    showToast(ermMsg);
                }
            }

            @Override
            public void failed(String msg) {
                // The list stays empty because it was cleared when the search began.
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // Uses request code 0; if the register screen returns result code 1, onActivityResult
        // searches by the returned num.
        startActivityForResult(new Intent(this, VipRegisterActivity.class), 0);
    }
}
