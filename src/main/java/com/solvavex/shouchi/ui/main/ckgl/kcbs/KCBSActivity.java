/*
 * Lets a user pick a storage location by a typed or scanned code, load its stock lines into a
 * list, open a quantity dialog per line, and send the quantities in one request. seachKW passes
 * the first matching location's id to getKCMX, which stores it in kwids and refills ordersList.
 * The submit click needs kwids to be set; uploadPDData then sends each line whose sjsl is nonzero
 * and reloads the same location on success. ordersList is shared by the adapter, the dialog
 * callbacks and the load and upload requests.
 */
package com.solvavex.shouchi.ui.main.ckgl.kcbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.KCPDDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcpd.KWSPAdapter;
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

public class KCBSActivity extends BaseActivity {

    @Bind(R.id.et_num)
    MClearEditText etNum;
    @Bind(R.id.rl)
    RecyclerView rl;
    KWSPAdapter kwspAdapter = null;
    KCPDDialog kcpdDialog = null;
    /**
     * Stock lines of the current location. getKCMX refills this same instance and the adapter is
     * built on it; each line gets an sjsl of "0" on load, which uploadPDData reads back.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    /**
     * Id of the location whose stock is shown. It stays empty until getKCMX succeeds, and the
     * submit click refuses to upload while it is empty.
     */
    private String kwids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kwpd);
        ButterKnife.bind(this);
        setTitle("库存报损");
        initView();
    }

    /**
     * 上传盘点更新
     * */

    private void uploadPDData() {
        // Uses the same envelope as the other two requests: session ids from SPHelper, a model and
        // fun naming the server call, and the arguments as a JSON string under pds.
        HashMap<String, String> data = new HashMap<>();
        data.put("logid", SPHelper.getInstance().getString("logid"));
        data.put("sysid", SPHelper.getInstance().getString("sysid"));
        data.put("model", "warehousebill.Mbillwarehouse");
        data.put("fun", "sjOrJhNoBill");

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < ordersList.size(); i++) {
            JSONObject orderItem = ordersList.get(i);
            try {
                // getDouble also parses the string "0" written by getKCMX, so lines left at zero
                // are dropped; quantities 0, 2, 0 send one entry. An item missing any key read
                // here throws JSONException, is logged and left out, while the other items still
                // go.
                if (orderItem.getDouble("sjsl") != 0) {
                    JSONObject list = new JSONObject();
                    list.put("goodsid", orderItem.getString("goodsid"));
                    list.put("sl", orderItem.getString("sjsl"));
                    list.put("scrq", orderItem.getString("scrq"));
                    list.put("bzrq", orderItem.getString("bzrq"));
                    jsonArray.put(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject pds = new JSONObject();
        try {
            pds.put("localid", kwids);
            pds.put("type", 1004);
            pds.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent even when every quantity is zero, with an empty list.
        data.put("pds", pds.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), data, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast("该库位盘点完成");
                    // Reloading sets every sjsl back to "0", so a second submit without new
                    // entries sends an empty list.
                    getKCMX(kwids);
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String data) {
                closeLoading();
                showToast(data);
            }
        });
    }


    private void initView() {

        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action with non-blank text starts a lookup; returning false leaves
                // the default action handling in place.
                String number = etNum.getText().toString().trim();
                if (number.length() != 0) {
                    seachKW(number);
                }
                return false;
            }
        });

        etNum.setFocusableInTouchMode(true);
        etNum.setFocusable(true);
        etNum.requestFocus();
        // The "bs" argument is passed through to the adapter as shown.
        kwspAdapter = new KWSPAdapter(ordersList, this, "bs");
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(kwspAdapter);
        kwspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                kcpdDialog = new KCPDDialog(KCBSActivity.this, ordersList.get(position), position, "报损数量", new KCPDDialog.DialogInterface() {
                    @Override
                    public void disMissInterface(int position) {
                        // A position of -1 scrolls to the last line; any other position is
                        // scrolled to. In both cases the adapter redraws so that changes to the
                        // items show.
                        if (position == -1) {
                            moveToPosition(ordersList.size() - 1);
                            kwspAdapter.notifyDataSetChanged();
                        }else{
                            moveToPosition(position);
                            kwspAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void backInterface(int position) {
                        // Steps to the next line. With 3 lines and position 2, pos 3 is past index
                        // 2, so the dialog gets null and 0.
                        int pos = position + 1;
                        if (pos > ordersList.size() - 1) {
                            kcpdDialog.loadNewJson(null, 0);
                        } else {
                            kcpdDialog.loadNewJson(ordersList.get(pos), pos);
                        }
                    }
                });
            }
        });
    }

    /**
     * Brings item n to the top of the list. When n is on screen its child index is n - firstItem;
     * with items 3 to 8 visible and n = 5, the list scrolls by the top of child 2. Otherwise
     * smoothScrollToPosition only brings the item into view.
     */
    private void moveToPosition(int n) {
        //先获取屏幕上显示的第一项和最后一项的Position

        int firstItem = rl.getChildLayoutPosition(rl.getChildAt(0));
        int lastItem = rl.getChildLayoutPosition(rl.getChildAt(rl.getChildCount() - 1));
        //然后区分情况
        if (n >= firstItem && n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = rl.getChildAt(n - firstItem).getTop();
            rl.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上时
            rl.smoothScrollToPosition(n);
        }
    }

    /**
     * All three views share this handler, which switches on the view id.
     */
    @OnClick({R.id.iv_scan, R.id.tv_search_xz, R.id.sc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Request code 1 is the one onActivityResult checks for.
                requestCemera(1);
                break;
            case R.id.tv_search_xz:
                String number = etNum.getText().toString().trim();
                if (number.length() != 0) {
                    seachKW(number);
                } else {
                    showToast("请输入货架号");
                }
                break;
            case R.id.sc:
                // kwids is set only by a successful getKCMX, so a submit before any location has
                // loaded stops here.
                if (kwids.equals("")) {
                    showToast("请先扫描库位码");
                    return;
                }
                uploadPDData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled; the returned code is shown in the
        // field and looked up at once.
        if (resultCode == 2 && requestCode == 1) {
            etNum.setText(data.getStringExtra("code"));
            seachKW(data.getStringExtra("code"));
        }
    }

    /**
     * 搜索货架
     */

    private void seachKW(String kwNum) {
        HashMap<String, String> data = new HashMap<>();
        data.put("logid", SPHelper.getInstance().getString("logid"));
        data.put("sysid", SPHelper.getInstance().getString("sysid"));
        data.put("model", "warehousebase.mlocal");
        data.put("table", "base_warehouse_local");
        data.put("fun", "find");

        JSONObject pds = new JSONObject();
        try {
            pds.put("num", kwNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        data.put("pds", pds.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), data, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    // Only the first match is used; its id, not the typed code, is what getKCMX
                    // and the upload receive.
                    if (jsonArray.length() > 0) {
                        JSONObject qualificationItem = (JSONObject) jsonArray.get(0);
                        getKCMX(qualificationItem.getString("id"));
                    } else {
                        showToast("没有这个库位");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String data) {
                closeLoading();
                showToast(data);
            }
        });
    }


    private void getKCMX(final String kwid) {
        HashMap<String, String> data = new HashMap<>();
        data.put("logid", SPHelper.getInstance().getString("logid"));
        data.put("sysid", SPHelper.getInstance().getString("sysid"));
        data.put("model", "warehousereport.mreport");
        data.put("fun", "find_local_kcmx");
        // Only page 1 with a limit of 100 is requested; no later pages are fetched.
        data.put("page", "1");
        data.put("limit", "100");

        JSONObject pds = new JSONObject();
        try {
            pds.put("localid", kwid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        data.put("pds", pds.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), data, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    // kwids changes only here, after the server accepts the call, so a failed load
                    // keeps the previous location for submit.
                    kwids = kwid;
                    JSONArray result = response.getJSONArray("result");
                    // The list is cleared before the length check, so a location with no lines
                    // leaves the list empty.
                    ordersList.clear();
                    if (result.length() > 1) {
                        // The loop stops before the last result entry: 4 entries give 3 lines, and
                        // a single entry gives none and takes the else branch.
                        for (int i = 0; i < result.length() - 1; i++) {

                            JSONObject jsonObject = (JSONObject) result.get(i);
                            jsonObject.put("sjsl", "0");
                            ordersList.add(jsonObject);
                        }
                        kwspAdapter.notifyDataSetChanged();
                    } else {
                        kwspAdapter.notifyDataSetChanged();
                        showToast("库位没有该商品");
                    }

                } else {
                    showToast(errMsg);
                }

            }

            @Override
            public void failed(String data) {
                closeLoading();
                showToast(data);
            }
        });
    }

}
