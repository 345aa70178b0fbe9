/*
 * Shows one warehouse task bill and its goods rows, as a shelving task when the intent's type is
 * "1001" and as a picking task otherwise. getInfo fetches the bill by the intent's id into
 * billJson, and initView then rebuilds detailList, the header and the three counters. Tapping a
 * row opens a shelving or picking dialog whose dismiss callback records scrollid and reloads the
 * bill, and whose back callback advances to the next row with status "1". In picking mode a code
 * typed into saleEt is resolved to a location by seachKW, and getKCMX then lists that location's
 * goods. The buttons filter the list, show the location spread, or force-complete or return the
 * bill, finishing with result 99.
 */
package com.solvavex.shouchi.ui.main.ckgl.ylrw;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.JHRWDialog;
import com.solvavex.shouchi.dialog.SJRWDialog;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWDetailAdapter;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YLRWDetailActivity extends BaseActivity {

    @Bind(R.id.billno_xz)
    TextView billnoXz;
    @Bind(R.id.time_select)
    TextView timeSelect;
    @Bind(R.id.rwsl)
    TextView rwsl;
    @Bind(R.id.wcsl)
    TextView wcsl;
    @Bind(R.id.sysl)
    TextView sysl;
    @Bind(R.id.lv_goods_cgsh)
    RecyclerView goodsList;
    @Bind(R.id.kwfb)
    TextView kwfb;
    @Bind(R.id.qzwc)
    TextView qzwc;
    @Bind(R.id.sale_et)
    EditText saleEt;


    /**
     * Stays null until the first successful getInfo; onViewClicked and the scan listener both
     * ignore input while it is null, and it is read through its "head" and "detail" keys.
     */
    JSONObject billJson = null;
    String id = null;
    /**
     * Must be present in the intent, since onCreate and the row click handler call equals on it
     * directly.
     */
    String type = null;

    SJRWDialog sjrwDialog = null;
    JHRWDialog jhrwDialog = null;
    /**
     * Scroll target applied after each reload: "" means no scroll, "-1" means the last row, any
     * other value is the id of the row to bring into view.
     */
    String scrollid = "";

    DLRWDetailAdapter dlrwDetailAdapter = null;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged. Its rows are JSONObjects taken from the bill detail or from a location
     * lookup.
     */
    List detailList = new ArrayList();
    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ylrw_detail);
        // Binding must follow setContentLayout, because the views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        if (type.equals("1001")) {
            setTitle("上架任务详情");
            //上架
            kwfb.setVisibility(View.GONE);
            qzwc.setVisibility(View.GONE);
        } else {
            setTitle("拣货任务详情");
            //拣货
            saleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String str = saleEt.getText().toString().trim();
                    // The field is cleared before searching so that the next scanned code starts
                    // from an empty box. A code entered before the bill has loaded is discarded.
                    saleEt.setText("");
                    if (str.length() != 0 && billJson != null) {
                        seachKW(str);
                    }
                    // Returning false leaves the default editor action handling in place.
                    return false;
                }
            });
            // Focus is forced onto the input so typed or scanned codes land there without a tap.
            saleEt.setFocusableInTouchMode(true);
            saleEt.setFocusable(true);
            saleEt.requestFocus();
        }

        dlrwDetailAdapter = new DLRWDetailAdapter(detailList, this);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.setAdapter(dlrwDetailAdapter);
        dlrwDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list as currently shown, which may be filtered or
                // replaced by a location lookup.
                JSONObject jsonObject = (JSONObject) detailList.get(position);
                double s = 0;
                try {
                    // A row whose sysl is, for example, "0.00" parses to 0 and is rejected as
                    // already done. If the key is missing the JSONException is swallowed and s
                    // stays 0, with the same result.
                    s = Double.parseDouble(jsonObject.getString("sysl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (s == 0) {
                    showToast("这个商品已经完成了");
                    return;
                }
                if (type.equals("1001")) {
                    sjDialog(position, jsonObject);
                } else {
                    jhDialog(position, jsonObject);
                }
            }
        });
        // id is read before getInfo, which sends it as the bill to fetch.
        id = getIntent().getStringExtra("id");

        getInfo();
    }

    /**
     * Looks up a location whose num matches the typed code. The first match's id is passed on to
     * getKCMX, and an empty result only shows a toast.
     */
    private void seachKW(String str) {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebase.mlocal");
        params.put("table", "base_warehouse_local");
        params.put("fun", "find");
        JSONObject pds = new JSONObject();
        try {
            pds.put("num", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                // The spinner is closed before parsing, so it disappears even if reading errCode
                // or errMsg throws.
                closeLoading();
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                // errCode "100" is the success value checked by every request in this activity.
                if (errCode.equals("100")) {
                    JSONArray result = jsonObject1.getJSONArray("result");
                    if (result.length() > 0) {
                        JSONObject jsonObject = (JSONObject) result.get(0);
                        getKCMX(jsonObject.getString("id"));
                    } else {
                        showToast("没有这个库位");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error_msg) {
                closeLoading();
                showToast(error_msg);
            }
        });
    }

    /**
     * Fetches the goods of this bill stored at one location and shows them in place of the current
     * list. An empty result leaves the previous rows untouched.
     */
    private void getKCMX(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "findGoodsByBillLocal");
        JSONObject pds = new JSONObject();
        try {
            // Needs billJson already loaded; seachKW is only reached after the listener's null
            // check.
            pds.put("billid", billJson.getJSONObject("head").getString("id"));
            pds.put("localid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("result");
                    if (jsonArray.length() > 0) {
                        detailList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            // Each row is given sjsl 0 before being added to the list.
                            jsonObject.put("sjsl", 0);
                            detailList.add(jsonObject);
                        }
                        dlrwDetailAdapter.notifyDataSetChanged();
                    } else {
                        showToast("库位没有商品");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error_msg) {
                closeLoading();
                showToast(error_msg);
            }
        });
    }


    /**
     * Opens the shelving dialog on one row, passing its position and the task id. The dialog
     * reports back through the two callbacks below.
     */
    private void sjDialog(int position, JSONObject jsonObject) {
        sjrwDialog = new SJRWDialog(YLRWDetailActivity.this, jsonObject, position, id, new SJRWDialog.DialogInterface() {
            @Override
            public void disMissInterface(int position) {
                if (position == -1) {
                    // -1 from the dialog makes the next reload scroll to the last row.
                    scrollid = "-1";
                } else {
                    try {
                        // The row id is read before getInfo runs, because getInfo rebuilds
                        // detailList. Storing the id rather than the index lets initView find the
                        // row again after the reload.
                        scrollid = ((JSONObject) detailList.get(position)).getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getInfo();
            }

            @Override
            public void backInterface(int position) {
                // True when position is the last row; for example, with 5 rows and position 4 the
                // test is 5 > 4, so the dialog is told there is nothing further.
                if (position + 1 > detailList.size() - 1) {
                    sjrwDialog.loadNewJson(null, 0);
                    return;
                }
                int i = loadNextJson(position);
                // loadNextJson only ever returns a found index of at least position + 1, which is
                // 1 or more for any position of 0 or above, so 0 can mark "none found".
                if (i == 0) {
                    sjrwDialog.loadNewJson(null, 0);
                    return;
                }
                sjrwDialog.loadNewJson((JSONObject) detailList.get(i), i);
            }
        });
    }


    /**
     * Picking counterpart of sjDialog, with the same callback handling around JHRWDialog.
     */
    private void jhDialog(int position, JSONObject jsonObject) {
        jhrwDialog = new JHRWDialog(YLRWDetailActivity.this, jsonObject, position, id, new JHRWDialog.DialogInterface() {
            @Override
            public void disMissInterface(int position) {
                if (position == -1) {
                    scrollid = "-1";
                } else {
                    try {
                        scrollid = ((JSONObject) detailList.get(position)).getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getInfo();
            }

            @Override
            public void backInterface(int position) {
                if (position + 1 > detailList.size() - 1) {
                    jhrwDialog.loadNewJson(null, 0);
                    return;
                }
                int i = loadNextJson(position);
                if (i == 0) {
                    jhrwDialog.loadNewJson(null, 0);
                    return;
                }
                jhrwDialog.loadNewJson((JSONObject) detailList.get(i), i);
            }
        });
    }


    /**
     * Requests the bill's detail as page 1 with a limit of 100 rows. On success it replaces
     * billJson and redraws through initView, so every call discards the current filter or location
     * view.
     */
    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "find_detail");
        params.put("page", "1");
        params.put("limit", "100");

        JSONObject pds = new JSONObject();
        try {
            pds.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    billJson = jsonObject1.getJSONObject("result");
                    initView();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error_msg) {
                closeLoading();
                showToast(error_msg);
            }
        });
    }

    /**
     * Fills the header from head, rebuilds detailList from detail and scrolls according to
     * scrollid. It counts rows whose sysl is 0 as complete; for example, 10 rows with 3 at zero
     * set the counters to 10, 3 and 7.
     */
    private void initView() {
        try {
            JSONObject head = billJson.getJSONObject("head");
            billnoXz.setText(head.getString("billno"));
            timeSelect.setText(head.getString("billrq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int wccount = 0;

        try {
            JSONArray jsonArray = billJson.getJSONArray("detail");
            detailList.clear();
            // Stays 0 when scrollid names no row in the new detail, so the scroll then goes to the
            // first row.
            int jssl = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                detailList.add(jsonObject);
                if (!scrollid.equals("") && !scrollid.equals("-1") && jsonObject.getString("id").equals(scrollid)) {
                    jssl = i;
                }
                if (Double.parseDouble(jsonObject.getString("sysl")) == 0) {
                    wccount++;
                }
            }
            dlrwDetailAdapter.notifyDataSetChanged();
            // scrollid is never reset, so after the first dialog closes every later reload scrolls
            // again to the same target.
            if (!scrollid.equals("")) {
                if (scrollid.equals("-1")) {
                    moveToPosition(detailList.size() - 1);
                } else {
                    moveToPosition(jssl);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The counters are set outside the try and reflect whatever detailList holds, even if
        // reading detail failed.
        rwsl.setText(detailList.size() + "");
        wcsl.setText(wccount + "");
        sysl.setText((detailList.size() - wccount) + "");
    }

    /**
     * Brings row n into view using the rows currently laid out. Above the first visible row or
     * below the last, it smooth-scrolls to n. When n is on screen, it scrolls by that child's top
     * offset so the row lines up with the top; for example, with firstItem 3 and n 5 it uses child
     * index 2.
     */
    private void moveToPosition(int n) {
        int firstItem = goodsList.getChildLayoutPosition(goodsList.getChildAt(0));
        int lastItem = goodsList.getChildLayoutPosition(goodsList.getChildAt(goodsList.getChildCount() - 1));
        if (n < firstItem) {
            goodsList.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = goodsList.getChildAt(n - firstItem).getTop();
            goodsList.smoothScrollBy(0, top);
        } else {
            goodsList.smoothScrollToPosition(n);
        }
    }


    /**
     * Finds the next row after position whose status is "1", skipping others one at a time. For
     * example, with statuses 1, 0, 0, 1 and position 0, it checks rows 1 and 2 and returns 3. It
     * returns 0 when the list runs out or a row lacks status.
     */
    private int loadNextJson(int position) {
        // no further item left: 0 means nothing to load
        if (position + 1 >= detailList.size()) {
            return 0;
        }
        JSONObject jsonObject = (JSONObject) detailList.get(position + 1);
        try {
            if (jsonObject.getString("status").equals("1")) {
                return position + 1;
            } else {
                return loadNextJson(position + 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }


    @OnClick({R.id.rwsl, R.id.wcsl, R.id.sysl, R.id.kwfb, R.id.qzwc, R.id.lq})
    public void onViewClicked(View view) {
        // Every button does nothing until the bill has loaded, because each branch reads billJson.
        if (billJson == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rwsl:
                // The all, completed and remaining filters rebuild from billJson's detail rather
                // than from detailList. Choosing one therefore also discards rows shown by a
                // location scan.
                detailList.clear();
                try {
                    JSONArray jsonArray = billJson.getJSONArray("detail");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        detailList.add(jsonArray.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dlrwDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.wcsl:
                detailList.clear();
                try {
                    JSONArray jsonArray = billJson.getJSONArray("detail");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (Double.parseDouble(((JSONObject) jsonArray.get(i)).getString("sysl")) == 0) {
                            detailList.add(jsonArray.get(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dlrwDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.sysl:
                detailList.clear();
                try {
                    JSONArray jsonArray = billJson.getJSONArray("detail");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (Double.parseDouble(((JSONObject) jsonArray.get(i)).getString("sysl")) != 0) {
                            detailList.add(jsonArray.get(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dlrwDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.kwfb:
                getKWINFO();

                break;
            case R.id.qzwc:
                qzwcrw();
                break;
            case R.id.lq:
                lqrwd();
                break;
        }
    }

    /**
     * Asks the server to force-complete the bill by its head id. On success the activity finishes
     * with result code 99, and on error it stays open showing the message.
     */
    private void qzwcrw() {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "qzwcBill");
        JSONObject pds = new JSONObject();
        try {
            pds.put("id", billJson.getJSONObject("head").getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    // The result is set before finish so the caller receives code 99 when this
                    // activity closes.
                    setResult(99, getIntent());
                    finish();
                    showToast(errMsg);
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error_msg) {
                closeLoading();
                showToast(error_msg);
            }
        });
    }

    /**
     * Asks the server to return the bill by its head id. On success it finishes with result 99 in
     * the same way as a forced completion, but shows a fixed message instead of the server's.
     */
    private void lqrwd() {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "returnBill");
        JSONObject pds = new JSONObject();
        try {
            pds.put("id", billJson.getJSONObject("head").getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    setResult(99, getIntent());
                    finish();
                    showToast("退回成功");
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error_msg) {
                closeLoading();
                showToast(error_msg);
            }
        });
    }

    /**
     * Fetches how the bill's goods are spread across locations. Each entry becomes a line made of
     * localname, "有", countud as formatted by DoubleSave.stringToString, and "商品", and the lines
     * are shown in a list dialog.
     */
    private void getKWINFO() {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "findLocalGoodsByBill");
        JSONObject pds = new JSONObject();
        try {
            pds.put("billid", billJson.getJSONObject("head").getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("result");
                    List ks = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject js = jsonArray.getJSONObject(i);
                        ks.add(js.getString("localname") + "有" + DoubleSave.stringToString(js.getString("countud")) + "商品");
                    }
                    showKWINFO(ks);
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error_msg) {
                closeLoading();
                showToast(error_msg);
            }
        });
    }

    /**
     * The list is for display only: choosing any entry just dismisses the dialog.
     */
    private void showKWINFO(List<String> ks) {
        stringDialog = new StringDialog(this, "库位分布", R.style.MyDialogStyle, ks, new StringDialog.StringDialogInterface() {
            @Override
            public void chooseString(String name, int p) {
                stringDialog.dismiss();
            }
        });
        stringDialog.show();
    }


}
