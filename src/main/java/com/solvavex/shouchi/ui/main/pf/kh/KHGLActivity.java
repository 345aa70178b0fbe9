/*
 * Shows the customer list for managing customers. Rows come from the same paged base_customer
 * query as the lookup screen and are drawn by KHCXAdapter. Tapping a row opens the detail screen
 * with that row's JSON, and the menu button opens it empty to add a customer. Each edit that
 * leaves non-blank search text starts a page-1 search, and the search icon does the same on
 * demand. onNewIntent replaces the list with rows passed in as a JSON array. Returning from the
 * detail screen with result 1 reloads page 1.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KHGLActivity extends BaseActivity {
    @Bind(R.id.et_search)
    MClearEditText etSearch;
    @Bind(R.id.rl)
    RecyclerView rl;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Reuses the lookup screen's adapter, so both lists show rows the same way.
     */
    KHCXAdapter khcxAdapter = null;
    /**
     * Rows shown by the adapter. The code changes this list in place and then notifies the
     * adapter.
     */
    List<JSONObject> bills = new ArrayList<>();
    int page = 1;
    int size = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_khgl_list);
        ButterKnife.bind(this);
        setTitle("客户管理");
        setMenuImage(R.mipmap.ic_jia);
        rl.setLayoutManager(new LinearLayoutManager(this));
        khcxAdapter = new KHCXAdapter(bills, KHGLActivity.this);
        rl.setAdapter(khcxAdapter);
        khcxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the lookup screen, a tap opens the detail screen with the row as info
                // instead of returning it. Request code 1 ties the detail screen's result to
                // onActivityResult.
                Intent intent = new Intent(KHGLActivity.this, KHGLDetailActivity.class);
                intent.putExtra("info", bills.get(position).toString());
                startActivityForResult(intent, 1);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same paging rule as the lookup screen. With size 100 and page 1, exactly 100
                // rows request page 2, while fewer rows just stop the footer.
                if (bills.size() < size * page) {
                    KHGLActivity.this.refreshLayout.finishLoadMore(true);
                } else {
                    page++;
                    searchBill();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box, or leaving only spaces, does not reload. The list keeps the
                // last results.
                if (etSearch.getText().toString().trim().length() != 0) {
                    page = 1;
                    bills.clear();
                    khcxAdapter.notifyDataSetChanged();
                    // Fires on each edit, so typing a word sends one request per character.
                    searchBill();
                }
            }
        });
        // The first load sends the box's current text as the filter.
        searchBill();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        //跳转到客户关系页面添加客户
        Intent intent = new Intent(this, KHGLDetailActivity.class);
        // Request code 1 makes a save on the detail screen reload the list through
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * Same query as the customer lookup, but without a loading dialog. On success the rows from
     * page 1 replace the whole list; rows from later pages are appended.
     */
    private void searchBill() {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.Mcustomer");
        map.put("fun", "find");
        map.put("table", "base_customer");
        map.put("page", page + "");
        map.put("limit", size + "");
        map.put("sort", "num");
        //filter
        JSONObject filterParams = new JSONObject();
        try {
            String search = etSearch.getText().toString().trim();
            filterParams.put("filter", search);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", filterParams.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws IOException, JSONException {
                // The footer is stopped whether or not errCode reports success.
                refreshLayout.finishLoadMore(true);
                String errCode = data.getString("errCode");
                if (errCode.equals("100")) {
                    // Clearing here lets the icon search and onActivityResult start page 1 without
                    // clearing first. The old rows stay visible until the response arrives.
                    if (page == 1) {
                        bills.clear();
                    }
                    JSONArray result = data.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject object = result.getJSONObject(i);
                        bills.add(object);
                    }
                    khcxAdapter.notifyDataSetChanged();
                } else {
                    showToast(data.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errorMsg) {
                // Undoes the raise made by load-more, so the next pull retries the same page. Page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                showToast("网络请求失败");
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @OnClick({R.id.iv_search_xz, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_xz:
                // Only page is reset. The success handler drops the old rows when page 1 comes
                // back.
                String search = etSearch.getText().toString().trim();
                if (search.length() > 0) {
                    page = 1;
                    searchBill();
                } else {
                    showToast("请输入信息");
                }
                break;
            case R.id.ll_search:
                startActivity(KHGLSeachActivity.class);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The JSON is parsed before clear, so text that is not a JSON array leaves the current
        // list untouched.
        String data = intent.getStringExtra("data");
        try {
            JSONArray jsonArray = new JSONArray(data);
            bills.clear();
            // page is not reset here, so a later load-more compares these rows against the
            // previous page count.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                bills.add(object);
            }
            khcxAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1. The list is cleared only when that load succeeds.
        if (resultCode == 1 && requestCode == 1) {
            page = 1;
            searchBill();
        }
    }
}
