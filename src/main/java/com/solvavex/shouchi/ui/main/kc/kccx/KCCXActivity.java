/*
 * Stock lookup screen: the user types a filter, scans a code or opens the advanced search screen,
 * and the matching stock rows appear in a list with a total quantity above it. Results arrive by
 * two paths that feed the same bills list. searchBill posts a query and fills the list in its
 * success callback, while onNewIntent takes rows and totals already fetched by KCCXSearchActivity.
 * Both paths clear bills, refill it and then notify kccxAdapter, which reads this same list
 * instance, so the list must be changed in place and never reassigned.
 */
package com.solvavex.shouchi.ui.main.kc.kccx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KCCXActivity extends BaseActivity {


    @Bind(R.id.et_search)
    MClearEditText etSearch;
    @Bind(R.id.tv_zkcsl)
    TextView tvZkcsl;
    @Bind(R.id.kc_list)
    ListView kcList;
    /**
     * bills is handed to the adapter by reference in onCreate, so replacing the bills field with a
     * new list would leave the adapter showing the old one.
     */
    KCCXAdapter kccxAdapter = null;
    List<JSONObject> bills = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ckcx_list);
        // Binding must come after setContentLayout so that the views exist, and before etSearch,
        // tvZkcsl or kcList are used below.
        ButterKnife.bind(this);
        setTitle("库存查询");
        // Any editor action with non-blank trimmed text starts a search, and blank input is
        // ignored. Returning false leaves the default handling of the action in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                if (etSearch.getText().toString().trim().length() != 0) {
                    searchBill();


                }
                return false;
            }
        });
        kccxAdapter = new KCCXAdapter(bills, this);

        kcList.setAdapter(kccxAdapter);


        // Focus plus an always-visible soft keyboard lets the user type a filter as soon as the
        // screen opens.
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }


    /**
     * Builds a query for the find_spkchz function of the report.mkcbb model. It carries the stored
     * logid and sysid, page 1 with a limit of 100 rows, and a pds JSON string holding type 1 and
     * the trimmed filter. For the input " 6901 ", pds holds type "1" and filter "6901".
     */
    private void searchBill() {
        HashMap<String, String> params = new HashMap<>();
        SPHelper spHelper = SPHelper.getInstance();
        params.put("logid", spHelper.getString("logid"));
        params.put("sysid", spHelper.getString("sysid"));
        params.put("model", "report.mkcbb");
        params.put("fun", "find_spkchz");
        params.put("page", "1");
        params.put("limit", "100");
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("type", "1");
            jsonObject.put("filter", etSearch.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("搜索中...");
        // Both callbacks close the loading indicator. On success the search box is cleared first.
        // If the result or sumrow key is missing, getJSONArray or getJSONObject throws
        // JSONException before bills.clear(), so the old rows stay in the list.
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                etSearch.setText("");
                JSONArray result = jsonObject.getJSONArray("result");
                JSONObject sumrow = jsonObject.getJSONObject("sumrow");
                tvZkcsl.setText(sumrow.getString("kcsl"));
                // The list is cleared before the refill, so a response with an empty result array
                // leaves the list empty instead of keeping the old rows.
                bills.clear();

                if (result.length() >= 1) {
                    for (int i = 0; i < result.length() - 1; i++) {
                        JSONObject jsonObject1 = result.getJSONObject(i);
                        bills.add(jsonObject1);
                    }


                }
                kccxAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });


    }


    /**
     * Receives results from KCCXSearchActivity: the row array arrives as a JSON string under
     * cgdd_info and the sumrow object under count. If either string does not parse, the
     * JSONException is caught and logged, and the list and total keep their previous contents.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String list = intent.getStringExtra("cgdd_info");
        String str = intent.getStringExtra("count");

        try {
            JSONArray jsonArray = new JSONArray(list);
            JSONObject senums = new JSONObject(str);
            tvZkcsl.setText(senums.getString("kcsl"));
            bills.clear();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length() - 1; i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    bills.add(jsonObject1);


                }
            }
            kccxAdapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Handles the scan started by requestCemera(1). Only request code 1 with result code 2 is
     * accepted. The scanned code is put into the search box and searched at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            String result = data.getStringExtra("code");
            etSearch.setText(result);
            searchBill();

        }
    }

    /**
     * The scan icon uses request code 1, which onActivityResult checks for. The search icon
     * searches only when the trimmed text is non-empty; otherwise it shows a prompt. The search
     * row opens the advanced search screen.
     */
    @OnClick({R.id.iv_search_xz, R.id.ll_search,R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                requestCemera(1);
                break;
            case R.id.iv_search_xz:
                if (etSearch.getText().toString().trim().length() > 0) {
                    searchBill();
                } else {
                    showToast("请输入信息");
                }
                break;
            case R.id.ll_search:


                startActivity(KCCXSearchActivity.class);


                break;


        }
    }
}
