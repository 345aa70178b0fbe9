/*
 * Lets the user look up a customer and pick one to send back to the calling screen. searchBill
 * loads customer rows from the shared API in pages of 100, filtered by the search text, and
 * appends them to bills, which KHCXAdapter draws. A new search from the keyboard action, the
 * search icon or a return from the add screen clears bills, sets page to 1 and calls searchBill.
 * Load-more raises page and appends, and a failed load lowers page again so the same page can be
 * retried. Tapping a row returns its JSON to the caller and closes the screen.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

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

/**
 * 描述 客户查询
 */
public class KHCXActivity extends BaseActivity {

    @Bind(R.id.et_search)
    MClearEditText etSearch;
    @Bind(R.id.rl)
    RecyclerView rl;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    KHCXAdapter khcxAdapter = null;

    /**
     * Rows shown by the adapter. The activity changes this list in place and then calls
     * notifyDataSetChanged so the adapter sees the change.
     */
    List<JSONObject> bills = new ArrayList<>();
    /**
     * 1-based page number sent to the server. Load-more raises it, and every new search resets it
     * to 1.
     */
    int page = 1;
    /**
     * Rows per page, sent as limit. It is also the threshold that tells a full page from the last,
     * shorter one.
     */
    int size = 100;

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden whenever the screen comes back to the front, and pans the
        // window rather than resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_khcx_list);
        ButterKnife.bind(this);
        setTitle("客户查询");
        setMenuImage(R.mipmap.ic_jia);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only non-empty text starts a search here; this check does not trim, so text of
                // only spaces still searches. Returning false leaves the editor's default action
                // handling in place.
                if (etSearch.getText().toString().length() != 0) {
                    bills.clear();
                    khcxAdapter.notifyDataSetChanged();
                    page = 1;
                    searchBill();
                }
                return false;
            }
        });
        rl.setLayoutManager(new LinearLayoutManager(this));
        khcxAdapter = new KHCXAdapter(bills, KHCXActivity.this);
        rl.setAdapter(khcxAdapter);
        khcxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reuses the intent that started this screen, so the caller gets its own extras
                // back plus info, which holds the tapped row's JSON text. Result code 11 marks a
                // picked customer.
                Intent intent = getIntent();
                intent.putExtra("info", bills.get(position).toString());
                setResult(11, intent);
                finish();
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A full page means more rows may exist. For example, with size 100 and page 2,
                // 200 rows request page 3. A count of 150 means page 2 was short, so the footer
                // just stops.
                if (bills.size() < size * page) {
                    KHCXActivity.this.refreshLayout.finishLoadMore(true);
                } else {
                    page++;
                    searchBill();
                }
            }
        });
        // The first load runs before any typing and sends whatever the box holds as the filter.
        searchBill();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        //跳转到客户关系页面添加客户
        Intent intent = new Intent(this, KHGLDetailActivity.class);
        // Request code 1 matches the check in onActivityResult, which reloads the list after the
        // add screen returns.
        startActivityForResult(intent, 1);
    }

    /**
     * Posts a find call on base_customer for the current page and filter, then appends the
     * returned rows. A new search must clear bills and set page to 1 before calling this.
     */
    private void searchBill() {
        HashMap<String, String> map = new HashMap<>();
        // Both ids are read from stored preferences and go with every request.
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

        // The loading dialog is closed in both the success and failure callbacks.
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws IOException, JSONException {
                closeLoading();
                refreshLayout.finishLoadMore(true);
                String errCode = data.getString("errCode");
                // Only errCode "100" adds rows. Any other code shows errMsg and leaves the list
                // unchanged.
                if (errCode.equals("100")) {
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
                closeLoading();
                // Undoes the raise made by load-more. For example, if a failed request for page 3
                // sets page back to 2, the next pull asks for page 3 again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                showToast("网络请求失败");
                refreshLayout.finishLoadMore(false);
            }
        });
    }


    @OnClick(R.id.iv_search_xz)
    public void onViewClicked() {
        // Trimmed here, so text of only spaces gets the prompt instead of a search.
        String search = etSearch.getText().toString().trim();
        if (search.length() > 0) {
            bills.clear();
            khcxAdapter.notifyDataSetChanged();
            page = 1;
            searchBill();
        } else {
            showToast("请输入信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from request 1 reloads from page 1. Other returns leave the list as
        // it is.
        if (resultCode == 1 && requestCode == 1) {
            bills.clear();
            khcxAdapter.notifyDataSetChanged();
            page = 1;
            searchBill();
        }
    }
}
