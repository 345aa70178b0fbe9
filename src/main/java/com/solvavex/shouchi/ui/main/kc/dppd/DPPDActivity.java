/*
 * Runs a single-item stock count screen. Goods are loaded from the server page by page into
 * ordersList and shown through DPPDAdapter, and ChangeKCDialog lets the user enter a counted
 * quantity for one row, which changekc saves. getData is the only loader: the page counter and the
 * three filter ids decide what it asks for, and its flag picks append or replace. A scan (request
 * 1, answered with result code 2 and a "code" extra) loads with sxt set, so a single match opens
 * the dialog at once and a successful save starts the next scan.
 */
package com.solvavex.shouchi.ui.main.kc.dppd;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ChangeKCDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.CenterLayoutManager;
import com.solvavex.shouchi.ui.main.da.spda.GoodsSearchActivity;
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

public class DPPDActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows of the current search and is handed to DPPDAdapter. getData clears or appends
     * to it before calling notifyDataSetChanged, and item clicks index into it by position.
     */
    List<JSONObject> ordersList=new ArrayList<>();
    DPPDAdapter historyOrderAdapter=null;
    /**
     * Brand, category and supplier ids come from the search screen's result, and empty means no
     * filter. Any non-empty one replaces the text filter in getData.
     */
    String ppid="";
    String flid="";
    String gysid="";
    /**
     * page is 1-based, and each request asks for size rows.
     */
    int page=1;
    int size=50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goodscx);
        ButterKnife.bind(this);
        setTitle("单品盘点");
        // The keyboard action starts a fresh page-1 search only when the text is not blank.
        // Returning false leaves the event unconsumed.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(etCodeCounts.getText().toString().trim().length()!=0){
                    page=1;
                    getData(false,false);
                }
                return false;
            }
        });
        historyOrderAdapter =new DPPDAdapter(ordersList,this);
        CenterLayoutManager linearLayoutManager=new CenterLayoutManager((this));
        lvOrder.setLayoutManager(linearLayoutManager);
        lvOrder.setAdapter(historyOrderAdapter);
        historyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject=ordersList.get(position);
                showDialog(jsonObject,false);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Compares the whole list against the rows the loaded pages could hold. A short
                // last page stops paging.
                if (ordersList.size()<page*size){
                    refreshlayout.finishLoadMore(0);
                    return;
                }
                // With size 50, suppose page 2 left 100 rows: 100 < 100 is false, so page becomes
                // 3 and its rows are appended. Had page 2 returned 30 rows, 80 < 100 ends paging
                // above.
                page++;
                getData(true,false);
            }
        });
    }

    private void showDialog(JSONObject jsonObject,boolean sxt){
        new ChangeKCDialog( this,jsonObject,sxt,new ChangeKCDialog.InputCallback() {
            @Override
            public void inputCode(String code) {
                if(code.isEmpty()){
                    showToast("请输入库存数量");
                    return;
                }
                // Unparseable input such as "1.2.3" shows a message and nothing is saved.
                double num=0;
                    try {
                        num=Double.parseDouble(code);
                    }catch (NumberFormatException e){
                        showToast("请输入库存数量");
                        return;
                    }

                try {
                    changekc(jsonObject.getString("id"),num,sxt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void dissmiss() {

            }
        }

        );
    }

    /**
     * 库存调整
     */
    private void changekc(String goodsid,double sl,boolean sxt){
        HashMap<String, String> params = new HashMap<>();
        params.put("model","bill.mbillkctz");
        params.put("fun","savesingleGoods");
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("logid",SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        JSONObject sucess=new JSONObject();
        try {
            sucess.put("market", SPHelper.getInstance().getString("STORE_ID"));
            sucess.put("goodsid",goodsid);
            // The quantity travels as text inside the pds JSON. For example, 5 typed in the dialog
            // parses to 5.0 and is sent as "5.0".
            sucess.put("sl", sl+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds",sucess.toString());
        showLoading("保存库存...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String code=jsonObject.getString("errCode");
                String msg=jsonObject.getString("errMsg");
                // "100" counts as success. sxt picks the follow-up: reopen the scanner for the
                // next count, or reload the list so the new stock shows.
                if(code.equals("100")){
                    showToast("保存成功");
                    if(sxt){
                        requestCemera(1);
                    }else {
                        getData(false,false);
                    }

                }else {
                    showToast(msg);
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast(error);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume. Coming back from the scanner or the
        // search screen therefore also triggers this page-1 reload.
        page=1;
        getData(false,false);
    }


    @OnClick({R.id.iv_scan,R.id.ll_search,R.id.tv_search_xz})
    public void onViewClicked(View view) {
        // Search restarts at page 1 with the current text and filters. Scan opens the camera as
        // request 1, and the filter button opens GoodsSearchActivity as request 4; both results
        // are handled in onActivityResult.
        switch (view.getId()){
            case R.id.tv_search_xz:
                page=1;
                getData(false,false);
                break;
            case R.id.iv_scan:
                requestCemera(1);
                break;
            case R.id.ll_search:
                Intent intent=new Intent(this, GoodsSearchActivity.class);
                startActivityForResult(intent,4);
                break;

        }
    }

    /**
     * flag true appends the next page for load-more, and false replaces the list. sxt true marks a
     * scan-driven load.
     */
    private void getData(boolean flag,boolean sxt){
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.Mgoodsbase");
        params.put("fun","find");
        params.put("table","base_goodsbase");
        params.put("fzflag","0");
        params.put("market",SPHelper.getInstance().getString("STORE_ID"));
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(size));
        JSONObject object=new JSONObject();
        try {
            if(gysid.length()!=0)
                object.put("supid",gysid);
            if(flid.length()!=0)
                object.put("catid",flid);
            if(ppid.length()!=0)
                object.put("brandid",ppid);
            // The typed text is sent only when no id filter is set. For example, with a brand
            // chosen, whatever is in etCodeCounts is ignored.
            if(object.length()==0){
                object.put("market",SPHelper.getInstance().getString("STORE_ID"));
                object.put("filter",etCodeCounts.getText().toString());
                object.put("file","");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds",object.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String code=jsonObject.getString("errCode");
                String msg=jsonObject.getString("errMsg");
                // The list is cleared before errCode is checked, so a fresh load that returns an
                // error leaves it empty. The failed callback leaves the list untouched.
                if(!flag){
                    ordersList.clear();
                }
                if(code.equals("100")){
                    JSONArray data=jsonObject.getJSONArray("result");
                    for (int j=0;j<data.length();j++){
                        JSONObject p=data.getJSONObject(j);
                        ordersList.add(p);
                    }
                    historyOrderAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore(0);
                    // With flag false the list holds only this response. Size 1 therefore means
                    // the scanned code matched exactly one goods, and its dialog opens directly
                    // with sxt kept true.
                    if(ordersList.size()==1&&sxt){
                        showDialog(ordersList.get(0),sxt);
                    }

                }else {
                    historyOrderAdapter.notifyDataSetChanged();
                    if(flag){
                        // Undoes the increment from onLoadMore. For example, a failed page 3 puts
                        // page back to 2, so the next pull asks for 3 again.
                        page--;
                    }
                    refreshLayout.finishLoadMore(0);
                    showToast(msg);
                }
            }

            @Override
            public void failed(String error) {
                if(flag){
                    page--;
                }
                refreshLayout.finishLoadMore(0);
                showToast(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //解码
        if (resultCode == 2) {
            switch (requestCode) {
                case 1:
                    etCodeCounts.setText(data.getStringExtra("code"));
                    getData(false,true);
                    break;
            }
        }else if(resultCode==4&&requestCode==4){
            page=1;
            ppid=data.getStringExtra("pp");
            flid=data.getStringExtra("fl");
            gysid=data.getStringExtra("gys");
            getData(false,false);
        }
    }

}
