/*
 * Renders each goods JSONObject as a dppd_item row. Name, barcode, unit and picture come from the
 * object, while each bound row fetches its stock figure with a separate server call. The stock
 * TextView's tag holds the goods id of its latest request, so a reply that arrives after the row
 * was rebound to other goods is dropped.
 */
package com.solvavex.shouchi.ui.main.kc.dppd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DPPDAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {
    Context mcontext;
    public DPPDAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.dppd_item,data);
        this.mcontext=context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView imgView=helper.getView(R.id.imgView);

        TextView tv_good_name=helper.getView(R.id.tv_good_name);
        TextView tv_pay_code=helper.getView(R.id.tv_pay_code);
        TextView tv_sl=helper.getView(R.id.tv_sl);
        TextView tv_unit=helper.getView(R.id.tv_unit);

        // A missing key throws JSONException, and the remaining fields are skipped. Because id is
        // read last, the stock request is only made when every earlier key is present.
        try {
            tv_good_name.setText(item.getString("name"));
            tv_pay_code.setText("条码:"+item.getString("barcode"));
            tv_unit.setText("单位:"+item.getString("unit"));
            Glide.with(mcontext).load(item.getString("pict")).placeholder(R.mipmap.sp_pic).dontAnimate().into(imgView);
            getGoodskc(item.getString("id"),tv_sl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getGoodskc(String goodsid,TextView tv_sl){
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("model", "report.Mkcbb");
        params.put("fun","find_spkchz_market");
        // Only the first result row is used, so one row is requested. startrq is today's date from
        // GetData.
        params.put("limit","1");
        JSONObject object=new JSONObject();
        try {
            object.put("startrq", GetData.getYYMMDDTime());
            object.put("type","1");
            object.put("goodsid",goodsid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds",object.toString());
        // The tag is set before posting. If the view is recycled for other goods before the reply,
        // convert sets a new tag and this reply fails the check below.
        tv_sl.setTag(goodsid);
        App.getInstance().getHttpClient().post(Api.getApi(),params,null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode=jsonObject.getString("errCode");
                String msg=jsonObject.getString("errMsg");
                if(errCode.equals("100")){
                    JSONArray jsonArray=jsonObject.getJSONArray("result");
                    if(jsonArray.length()>0&&goodsid.equals(tv_sl.getTag())){
                        JSONObject object=(JSONObject)jsonArray.get(0);
                        tv_sl.setText("库存:"+object.getString("kcsl"));
                    }
                }
            }

            @Override
            public void failed(String error) {

            }
        });
    }


}
