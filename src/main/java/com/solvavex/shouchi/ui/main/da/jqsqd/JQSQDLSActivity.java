/*
 * Lists bills of the bill.mbilljqsq model from the server and lets the user filter, edit and
 * delete them. getData posts a find_list query built from the store id, the start and end date
 * fields and the user name field, then replaces the shared bills list that the adapter shows.
 * Tapping a row opens JQSQDDialog, and changeData saves the new quantity. Swiping a row shows a
 * delete item handled by delData. Each request shows a loading indicator, and each callback closes
 * it before touching bills or showing a message.
 */
package com.solvavex.shouchi.ui.main.da.jqsqd;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价签流水
 */

public class JQSQDLSActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by unbind; they
     * are null before bind runs.
     */
    @Bind(R.id.kc_list)
    SwipeMenuListView kcList;
    @Bind(R.id.start)
    TextView start;
    @Bind(R.id.end)
    TextView end;
    @Bind(R.id.et_order)
    MClearEditText etOrder;
    @Bind(R.id.iv_search)
    ImageView ivSearch;

    JQSQDAdapter kccxAdapter = null;

    /**
     * The backing list is shared with the adapter. List positions index into it directly, and each
     * change must be followed by notifyDataSetChanged.
     */
    List<JSONObject> bills = new ArrayList<>();

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);

        setContentLayout(R.layout.activity_jqsqd_ls);
        // Must run after setContentLayout so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        setTitle("价签申请单历史");

        kccxAdapter = new JQSQDAdapter(bills, this);
        kcList.setAdapter(kccxAdapter);
        // A tap edits the row's quantity and the swipe menu deletes the row (changeData / delData).
        kcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The row JSONObject itself is passed, so the dialog reads its goodsname and sl
                // keys.
                new JQSQDDialog(JQSQDLSActivity.this, bills.get(position), new JQSQDDialog.DialogInterface() {
                    @Override
                    public void backInterface(double number) {
                        changeData(bills.get(position), number);
                    }
                });
            }
        });
        kcList.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                // This red item is the menu's only one, so index in the menu click listener is
                // always 0.
                item.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47, 0x47)));
                item.setWidth(90);
                item.setTitle("删除");
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }
        });
        kcList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is looked up by position here but removed from bills only after the
                // server confirms.
                delData(bills.get(position), position);
                return false;
            }
        });

        // Both fields get the same GetData value, so the first query's range starts and ends on
        // one date.
        start.setText(GetData.getYYMMDDTime());
        end.setText(GetData.getYYMMDDTime());

        getData();
    }

    /**
     * Saves a new quantity for one bill line; pds carries sl, the row's billno, and its id under
     * the key list.
     */
    private void changeData(final JSONObject jsonObject, final double num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbilljqsq");
        map.put("fun", "edit");


        // If billno or id is missing, the exception is only logged and the request is still sent
        // without that key.
        JSONObject params = new JSONObject();
        try {
            params.put("sl", num);
            params.put("billno", jsonObject.getString("billno"));
            params.put("list", jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", params.toString());

        showLoading("修改中...");
        App.getInstance().getHttpClient().post(
                Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(final JSONObject response) throws IOException, JSONException {

                        closeLoading();

                        String errorCode = response.getString("errCode");
                        if (errorCode.equals("100")) { //请求成功
                            // The quantity is written into the same row object the adapter shows,
                            // so the list updates without a reload; editing to 2.5 stores 2.5
                            // under sl.
                            jsonObject.put("sl", num);
                            kccxAdapter.notifyDataSetChanged();
                            showToast(response.getString("errMsg"));
                        } else {
                            // Any other code leaves the row unchanged and only shows the server's
                            // errMsg.
                            showToast(response.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String error) {
                        //请求失败
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });
    }

    /**
     * Deletes one bill line by its id; index is the list position at swipe time and is used to
     * drop the row locally.
     */
    private void delData(final JSONObject object, final int index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbilljqsq");
        map.put("fun", "del");


        JSONObject params = new JSONObject();
        try {
            params.put("list", object.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", params.toString());

        showLoading("删除中...");
        App.getInstance().getHttpClient().post(
                Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(final JSONObject response) throws IOException, JSONException {

                        closeLoading();

                        String errorCode = response.getString("errCode");
                        if (errorCode.equals("100")) { //请求成功
                            // Removal happens only on errCode 100, so a failed delete keeps the
                            // row in the list.
                            bills.remove(index);
                            kccxAdapter.notifyDataSetChanged();
                            showToast(response.getString("errMsg"));
                        } else {
                            showToast(response.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String error) {
                        //请求失败
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });
    }

    /**
     * Requests page 1 with a limit of 100, sorted by id descending, filtered by store, date range
     * and user name.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbilljqsq");
        map.put("fun", "find_list");
        map.put("page", "1");
        map.put("limit", "100");
        map.put("sort", "id desc");

        JSONObject object = new JSONObject();
        try {
            object.put("market", SPHelper.getInstance().getString("STORE_ID"));
            // The dates are the text currently shown in the start and end fields.
            object.put("startaddrq", start.getText().toString());
            object.put("endaddrq", end.getText().toString());
            object.put("username", etOrder.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", object.toString());

        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(
                Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(final JSONObject response) throws IOException, JSONException {
                        closeLoading();

                        String errorCode = response.getString("errCode");

                        if (errorCode.equals("100")) { //查询成功
                            JSONArray jsonArray = response.getJSONArray("result");

                            // bills is cleared only on success, so a failed search keeps the
                            // previous rows; the new rows are added in the order the server
                            // returns them.
                            bills.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                bills.add(jsonObject);
                            }
                            kccxAdapter.notifyDataSetChanged();

                        } else {
                            //查询失败
                            showToast(response.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String error) {
                        //请求失败
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });
    }

    /**
     * Reached through the ViewBinder's debounced listeners for the two date fields and the search
     * icon.
     */
    @OnClick({R.id.start, R.id.end, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                // start is passed to the picker, and the callback reloads using whatever the
                // fields show by then.
                ChooseTimeUtil.showTimeView(start, JQSQDLSActivity.this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        getData();
                    }
                });
                break;
            case R.id.end:
                ChooseTimeUtil.showTimeView(end, JQSQDLSActivity.this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        getData();
                    }
                });
                break;
            case R.id.iv_search:
                // Only the search icon requires a user name; date changes and the first load
                // search with whatever the field holds, even if it is empty.
                if (etOrder.getText().toString().length() == 0) {
                    showToast("请输入员工信息");
                    return;
                }
                getData();
                break;
        }
    }
}
