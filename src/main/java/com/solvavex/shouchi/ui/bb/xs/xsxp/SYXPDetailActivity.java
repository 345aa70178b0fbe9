/*
 * Shows one sale's header, item lines and payments, looked up by the "id" extra that the list
 * screen puts in its Intent. onCreate starts three independent requests with the same id. Each
 * request fills its own part of the screen in its callback, so they can finish in any order and
 * one failing does not stop the others. The refund button in the layout is hidden. detailsList is
 * non-null only after the item request's callback has run.
 */
package com.solvavex.shouchi.ui.bb.xs.xsxp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.history.HistoryDetailAdapter;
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

public class SYXPDetailActivity extends BaseActivity {

    @Bind(R.id.maxno)
    TextView maxno;
    @Bind(R.id.data)
    TextView data;
    @Bind(R.id.cashier_name)
    TextView cashierName;
    @Bind(R.id.sale_type)
    TextView saleType;
    @Bind(R.id.sale_state)
    TextView saleState;
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.tv_zl)
    TextView tvZl;
    @Bind(R.id.goods_detail)
    ListView goodsDetail;
    @Bind(R.id.tv_pay1)
    TextView tvPay1;
    @Bind(R.id.refund_detail_btn)
    Button refundDetailBtn;
    /**
     * Stays null until getDetail's response arrives, then is rebuilt on each response.
     */
    List<Details> detailsList=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");
        refundDetailBtn.setVisibility(View.GONE);
        getOrder();
        getDetail();
        getPayment();
    }

    /**
     * Loads the sale header: the first row of result fills the number, date, cashier, type and
     * amount fields.
     */
    private void getOrder(){
        HashMap<String, String> mPost = new HashMap<>();
        mPost.put("logid", SPHelper.getInstance().getString("logid"));
        mPost.put("sysid",SPHelper.getInstance().getString("sysid"));
        mPost.put("model", "pos.Mreport");
        mPost.put("fun", "find_selldetail_head");
        mPost.put("page","1");
        mPost.put("limit","100");

        JSONObject pds=new JSONObject();
        try {
            pds.put("id",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPost.put("pds",pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), mPost, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                String errCode = response.getString("errCode");
                if (errCode.equals("100")){
                    JSONArray result=response.getJSONArray("result");
                    // Any exception here, such as an empty result or a missing key, is caught and
                    // ignored. Fields set before the failure keep their new text, and later ones
                    // keep the layout's text.
                    try {
                        JSONObject jsonObject=result.getJSONObject(0);
                        maxno.setText(jsonObject.getString("billno"));
                        data.setText(jsonObject.getString("sendrq"));
                        cashierName.setText(jsonObject.getString("syyname"));
                        saleType.setText(jsonObject.getString("typename"));
                        saleState.setText("已上传");
                        tvSs.setText(jsonObject.getString("xsjje"));
                        tvYs.setText(jsonObject.getString("xsjje"));
                        tvZl.setText("0");
                    }catch (Exception e){

                    }

                }else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String s) {
                // Each request shows its own toast on failure, so up to three can appear when all
                // requests fail.
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Loads the item lines, parses their numeric strings into Details objects and sizes the
     * ListView to match the row count.
     */
    private void getDetail(){
        HashMap<String, String> mPost = new HashMap<>();
        mPost.put("logid", SPHelper.getInstance().getString("logid"));
        mPost.put("sysid",SPHelper.getInstance().getString("sysid"));
        mPost.put("model", "pos.Mreport");
        mPost.put("fun", "find_selldetail");
        mPost.put("page","1");
        mPost.put("limit","100");

        JSONObject pds=new JSONObject();
        try {
            pds.put("id",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPost.put("pds",pds.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), mPost, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errCode = response.getString("errCode");
                // A new list is created on every response, even when errCode is not the success
                // code.
                detailsList=new ArrayList<>();
                if (errCode.equals("100")){
                    JSONArray result=response.getJSONArray("result");
                    for (int i=0;i<result.length();i++){
                        JSONObject jsonObject=result.getJSONObject(i);
                        Details details=new Details();
                        details.setName(jsonObject.getString("name"));
                        // Quantity and amounts arrive as strings and are parsed with
                        // Double.parseDouble. A value that is not a number throws
                        // NumberFormatException out of this callback.
                        details.setNumber(Double.parseDouble(jsonObject.getString("sl")));
                        details.setDpAmount(Double.parseDouble(jsonObject.getString("xsj")));
                        details.setAmount(Double.parseDouble(jsonObject.getString("xsjje")));
                        detailsList.add(details);
                    }
                    HistoryDetailAdapter adapter=new HistoryDetailAdapter(detailsList,SYXPDetailActivity.this);
                    goodsDetail.setAdapter(adapter);

                    // The height is set to 35 dp per row so that it matches the row count. For
                    // example, 4 rows at density 2.0 give 4 × 70 = 280 px. The cast assumes the
                    // parent's LayoutParams carry margins; the margins are zeroed before the
                    // params are applied again.
                    ViewGroup.LayoutParams layoutParams = goodsDetail.getLayoutParams();
                    layoutParams.height = detailsList.size()*dip2px(SYXPDetailActivity.this,35);
                    ((ViewGroup.MarginLayoutParams)layoutParams).setMargins(0,0,0,0);
                    goodsDetail.setLayoutParams(layoutParams);
                    adapter.notifyDataSetChanged();

                }else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String s) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating. For example, 35
     * dp at density 1.5 is 52.5, which is returned as 52.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Loads the payments, at most 10 per request, and shows them all on one line.
     */
    private void getPayment(){
        HashMap<String, String> mPost = new HashMap<>();
        mPost.put("logid", SPHelper.getInstance().getString("logid"));
        mPost.put("sysid",SPHelper.getInstance().getString("sysid"));
        mPost.put("model", "pos.Mreport");
        mPost.put("fun", "find_selldetail_payment");
        mPost.put("page","1");
        mPost.put("limit","10");

        JSONObject pds=new JSONObject();
        try {
            pds.put("id",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPost.put("pds",pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), mPost, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errCode = response.getString("errCode");
                if (errCode.equals("100")){
                    JSONArray result=response.getJSONArray("result");
                    String detail="";
                    // Each payment adds two spaces and then name[amount]. Two payments give "
                    // A[10]  B[5]", starting with two spaces; an empty result sets empty text.
                    for (int i=0;i<result.length();i++){
                        detail+="  ";
                        JSONObject jsonObject=result.getJSONObject(i);
                        detail+=jsonObject.getString("name")+"["+jsonObject.getString("payje")+"]";
                    }
                    tvPay1.setText(detail);
                }else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String s) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
