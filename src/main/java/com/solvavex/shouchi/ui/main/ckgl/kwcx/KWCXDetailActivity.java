/*
 * Shows the stock movement records for one goods item at one location, identified by the JSON row
 * that KWCXListActivity passes as the "info" extra. search queries find_local_flow one page of 100
 * rows at a time and appends each page to the list that the adapter displays. Pull-down refresh is
 * off, and pulling up at the end of the list asks for the next page. When a request fails, the
 * page counter is rolled back, so the next pull asks for the same page again.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库位查询 流水账
 */
public class KWCXDetailActivity extends BaseActivity {


    @Bind(R.id.rl)
    RecyclerView rl;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    KWCXDetailAdapter kwcxAdapter = null;
    /**
     * search appends to this list and then notifies the adapter that was built on it; the list is
     * never cleared, so pages accumulate.
     */
    List<JSONObject> list = new ArrayList<>();
    JSONObject jsonObject;

    /**
     * page is 1-based and names the page being or last requested; size is sent as limit and also
     * drives the end-of-data test in the load-more listener.
     */
    int page = 1;
    int size = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kwcx_list);
        ButterKnife.bind(this);
        setTitle("库位库存流水");


        kwcxAdapter = new KWCXDetailAdapter(list, KWCXDetailActivity.this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(kwcxAdapter);

        try {
            // If the extra is not valid JSON, the exception is printed, jsonObject stays null and
            // no first request is made.
            jsonObject = new JSONObject(getIntent().getStringExtra("info"));
            search(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshLayout.setEnableRefresh(false);//禁止下拉刷新
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // A short page means the end was reached. For example, with page 2 and size 100,
                // fewer than 200 loaded rows ends the footer without a request, while exactly 200
                // moves on to page 3.
                if (list.size() < size * page) {
                    //没有数据
                    refreshLayout.finishLoadMore(true);
                } else {
                    page++;
                    search(jsonObject);
                    //联网加载数据
                }
            }
        });
    }

    private void search(JSONObject jsonObject) {

        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousereport.mreport");
        map.put("fun", "find_local_flow");
        map.put("page", page + "");//页码
        map.put("limit", size + "");//数量
        JSONObject json = new JSONObject();
        try {
            // goodsid and localid from the selected row identify the records; if a key is missing,
            // pds lacks that key and any key after it.
            json.put("goodsid", jsonObject.getString("goodsid"));
            json.put("localid", jsonObject.getString("localid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", json.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws JSONException {
                closeLoading();
                String errCode = data.getString("errCode");
                if (errCode.equals("100")) {
                    // The footer is finished as a success before the rows are checked, so the
                    // empty-result branch also stops its animation.
                    refreshLayout.finishLoadMore(true);
                    JSONArray resultArr = data.getJSONArray("result");
                    // As on the search screen, the last element of result is skipped; for example,
                    // 101 elements add 100 rows, which makes a full page. If a later page comes
                    // back empty, page stays advanced, so list.size() falls below size*page and
                    // further pulls stop asking.
                    if (resultArr.length() <= 1) {
                        showToast("没有数据");
                    } else {
                        for (int i = 0; i < resultArr.length() - 1; i++) {
                            list.add((JSONObject) resultArr.get(i));
                        }
                        kwcxAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Rolling page back makes the next pull request the page that failed; page 1
                    // is never lowered to 0.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.finishLoadMore(false);
                    showToast(data.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
                // This is the same rollback as for a server error code, so network failures and
                // error replies both leave page ready to retry.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore(false);
            }
        });
    }


}
