/*
 * Lets the user choose search filters and then runs the search. onCreate loads a category list
 * from the server into beenModels. Clicking one of the four text views opens a StringDialog, and
 * the choice sets the shown text and one of the ID strings. The search button builds a filter
 * object from whichever IDs are non-empty and posts a find request on table base_customer. When
 * errCode is "100" it opens KHGLActivity with the result array as JSON text. The category chooser
 * only has entries once downMenu's request has succeeded.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cc.BeenModel;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KHGLSeachActivity extends BaseActivity {

    @Bind(R.id.fl)
    TextView fl;
    @Bind(R.id.jyfs)
    TextView jyfs;
    @Bind(R.id.jsfs)
    TextView jsfs;
    @Bind(R.id.status)
    TextView status;
    /**
     * Filled by downMenu's success callback and empty until then; the category dialog reads it
     * both to build its entries and to map a pick back to an id.
     */
    List<BeenModel> beenModels = new ArrayList<>();
    /**
     * Index 0 here gives statusID "0", which searchBill treats as no status filter; picks 1 to 5
     * are sent as their index.
     */
    List stutasList = Arrays.asList("全部", "正常", "停止供货", "冻结", "停用", "淘汰");
    List jyfsList = Arrays.asList("经销", "代销", "联营", "租赁");
    List jsfsList = Arrays.asList("实销实结", "账期", "现结", "其他");

    List strings = new ArrayList();
    /**
     * An empty string means the filter was never chosen, and searchBill then leaves its key out of
     * pds.
     */
    String flID = "";
    String statusID = "";
    String jyfsID = "";
    String jsfsID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_khgl_search);
        ButterKnife.bind(this);
        setTitle("客户管理查询");

        downMenu();
    }

    /**
     * The result arrives asynchronously on the callback, so a click on the category view before it
     * lands shows an empty dialog.
     */
    private void downMenu() {
        Map<String, String> params = new HashMap();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.mselect");
        params.put("fun", "getlastcustcat");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                JSONArray jsonArray = result.getJSONArray("result");
                Gson gson = new Gson();
                // Replaces the list as a whole instead of appending, so a repeated load cannot
                // duplicate categories.
                beenModels = gson.fromJson(jsonArray.toString(), new TypeToken<List<BeenModel>>() {
                }.getType());
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Holds the most recently opened dialog so each chooseString callback can dismiss it.
     */
    StringDialog stringDialog = null;

    @OnClick({R.id.fl, R.id.jyfs, R.id.jsfs, R.id.status, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl:
                // Rebuilt on every opening so entries from an earlier opening are not repeated; it
                // follows beenModels order, which lets the picked index i be used directly on
                // beenModels.
                strings.clear();
                for (BeenModel beenModel : beenModels) {
                    strings.add(beenModel.getNumname());
                }
                stringDialog = new StringDialog(this, "客户分类", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int i) {
                        //分类选择
                        fl.setText(str);
                        // Keeps the category's id, not its shown name, for the query.
                        flID = beenModels.get(i).getId();
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.jyfs:
                stringDialog = new StringDialog(this, "选择经营方式", R.style.MyDialogStyle, jyfsList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int i) {
                        jyfs.setText(str);
                        // The code is 1-based: picking the second entry (i = 1) gives "2".
                        jyfsID = i + 1 + "";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.jsfs:
                stringDialog = new StringDialog(this, "选择结算方式", R.style.MyDialogStyle, jsfsList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int i) {
                        jsfs.setText(str);
                        jsfsID = i + 1 + "";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.status:
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int i) {
                        status.setText(str);
                        // Unlike the two lists above, this code is 0-based, so picking the first
                        // entry gives "0", which searchBill drops.
                        statusID = i + "";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                searchBill();
                break;
        }
    }

    //调查询接口
    private void searchBill() {
        // Requests the first page of up to 1000 records sorted by num, narrowed by pds; if no
        // filter was chosen, pds is sent as "{}".
        Map<String, String> params = new HashMap();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.Mcustomer");
        params.put("fun", "find");
        params.put("table", "base_customer");
        params.put("page", "1");
        params.put("limit", "1000");
        params.put("sort", "num");
        JSONObject pds = new JSONObject();
        try {
            if (!flID.equals("")) {
                pds.put("custcat", flID);
            }
            if (!jyfsID.equals("")) {
                pds.put("jyfs", jyfsID);
            }
            if (!jsfsID.equals("")) {
                pds.put("jsfs", jsfsID);
            }
            // "0" comes only from the first status entry and is left out, so the search then
            // covers every status.
            if (!statusID.equals("") && !statusID.equals("0")) {
                pds.put("status", statusID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("搜索中...");

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws IOException, JSONException {
                closeLoading();
                // Only errCode "100" counts as success; any other code shows the server's errMsg
                // and stays on this screen.
                if (result.getString("errCode").equals("100")) {

                    JSONArray contents = result.getJSONArray("result");
                    Intent intent = new Intent(KHGLSeachActivity.this, KHGLActivity.class);
                    // The whole result array goes across as raw JSON text under the key "data".
                    intent.putExtra("data", contents.toString());
                    startActivity(intent);
                } else {
                    showToast(result.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errMsg) {
                // Also clears the loading indicator that was shown before the request.
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
