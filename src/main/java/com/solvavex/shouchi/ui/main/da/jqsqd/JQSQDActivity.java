/*
 * Collects Goods rows in bills, shows them through JQSQDAdapter in a swipe-to-delete list, and
 * posts them to the server as goodsid and sl pairs. Rows come from searchBill, which looks up a
 * typed or scanned code through DBHandleTool and either adds the item or raises its count. Rows
 * also come from onNewIntent, which appends the goods extra of a new intent. Tapping a row opens
 * JQSQDDialog to change its number, a swipe removes it, and a successful save empties the list.
 */
package com.solvavex.shouchi.ui.main.da.jqsqd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.PointSelectActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JQSQDActivity extends BaseActivity {

    @Bind(R.id.et_search)
    MClearEditText etSearch;
    @Bind(R.id.kc_list)
    SwipeMenuListView kcList;
    JQSQDAdapter kccxAdapter = null;
    /**
     * This list is shared with kccxAdapter by reference, so every change to it here is followed by
     * notifyDataSetChanged.
     */
    List<Goods> bills = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_jqsqd_list);
        ButterKnife.bind(this);
        setTitle("价签申请单");
        setMenuText("历史");



        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!(etSearch.getText().toString().trim().length() == 0)) {
                    searchBill(false);
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });

        kccxAdapter = new JQSQDAdapter(bills, this);
        kcList.setAdapter(kccxAdapter);
        kcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                final Goods gg = bills.get(position);
                // backInterface writes the returned number onto gg, which is the same object held
                // in bills, so a redraw is all that is needed.
                new JQSQDDialog(JQSQDActivity.this, gg, new JQSQDDialog.DialogInterface(){
                    @Override
                    public void backInterface(double number){
                        gg.setNumber(number);
                        kccxAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47,
                        0x47)));
                // set item width
                openItem.setWidth(90);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(13);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        kcList.setMenuCreator(creator);

        kcList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // position is the swiped row's index in the list, so removing by index keeps bills
                // and the adapter aligned.
                bills.remove(position);
                kccxAdapter.notifyDataSetChanged();

                return false;
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goods from the extra are appended without merging by id, so an item already in bills can
        // appear as a second row.
        List<Goods> goods = (List<Goods>) intent.getSerializableExtra("goods");
        bills.addAll(goods);
        kccxAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // scan result
        if (resultCode == 2 && requestCode == 1) {
            // Only request code 1 with result code 2 is handled, matching the 1 given to
            // requestCemera. searchBill(true) then calls requestCemera(1) again, so scans repeat
            // until a lookup fails, because searchBill returns before reaching that call.
            String barcode = data.getStringExtra("code");
            etSearch.setText(barcode);
            searchBill(true);
        }
    }

    @OnClick({R.id.iv_search_xz, R.id.iv_scan,R.id.ll_serach,R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_xz:
                if (etSearch.getText().toString().trim().length() > 0) {
                    searchBill(false);
                } else {
                    showToast("请输入信息");
                }
                break;
            case R.id.iv_scan:
                requestCemera(1);


                break;
            case R.id.ll_serach:
                Intent intent = new Intent(this, PointSelectActivity.class);
                intent.putExtra("mark","JQSQDActivity");
                startActivity(intent);
                break;
            case R.id.save:
                // An empty list is refused before any request is built.
                if(bills.size()==0)
                {
                    showToast("请选择商品");
                    return;
                }
                savedata();
                break;
        }
    }

    private void searchBill(boolean isScan) {

        // The lookup goes through DBHandleTool. A null result returns early and leaves the typed
        // text in the box.
        Goods goods= DBHandleTool.getdzcBarcodeGoods(etSearch.getText().toString().trim());
        if(goods==null){
            showToast("没有找到商品");
            return;
        }else{
            etSearch.setText("");
        }

        // Example: scanning the same barcode twice first adds the item with number 1, then finds
        // it by id in bills and raises it to 2.
        boolean flag=false;
        for (Goods g:bills) {
            if(g.getId().equals(goods.getId())){
                g.setNumber(g.getNumber()+1);
                flag=true;
                break;
            }
        }
        if(!flag){
            goods.setNumber(1);
            bills.add(goods);
        }
        kccxAdapter.notifyDataSetChanged();

        if(isScan){
            requestCemera(1);
        }


    }

    private void savedata()
    {
        // Each row becomes an object holding goodsid and sl, where sl is the row's current number,
        // including any value set through the dialog.
        JSONArray array =new JSONArray();
        for (Goods g:bills) {
            JSONObject object=new JSONObject();
            try {
                object.put("goodsid",g.getId());
                object.put("sl",g.getNumber());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid",SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbilljqsq");
        map.put("fun", "save");
        JSONObject jsObj = new JSONObject();
        try {
            // The store id comes from the STORE_ID preference, and the goods array is nested
            // inside the pds JSON string.
            jsObj.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsObj.put("goodsList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", jsObj.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws IOException, JSONException {
                // closeLoading runs in both callbacks, so the loading indicator is dismissed on
                // success, error code, and network failure.
                closeLoading();
                if (data.getString("errCode").equals("100")) {
                    showToast("数据保存成功");
                    // Only errCode "100" clears bills. On any other code the list is kept and
                    // errMsg is shown.
                    bills.clear();
                    kccxAdapter.notifyDataSetChanged();
                }else{
                    showToast(data.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });



    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // The menu text opens JQSQDLSActivity.
        startActivity(JQSQDLSActivity.class);
    }
}
