/*
 * Shows a picking dialog that the user cannot cancel, for one goods line, and posts the picked
 * quantity against a scanned warehouse location. The constructor binds the layout, fills the
 * labels from goodJson and calls getKcInfo to list where stock exists. Entering or scanning a
 * location code runs seachKW, which resolves the location id and hands it to getKCMX to load the
 * stock rows there. Those rows go into mutableList, either prefilled into sjNum or chosen through
 * InputJHNumberDialog, and confirming validates the input before saveData posts one entry per row.
 * kwID and mutableList carry state between these asynchronous steps, and the context must be a
 * YLRWDetailActivity because the loading calls cast it.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWDetailActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JHRWDialog {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_bm)
    TextView tvBm;
    @Bind(R.id.rw_num)
    TextView rwNum;
    @Bind(R.id.sy_num)
    TextView syNum;
    @Bind(R.id.kw_num)
    EditText kwNum;
    @Bind(R.id.sj_num)
    EditText sjNum;

    private Context context;
    /**
     * Position of the current line in the host's list. It is reported back through DialogInterface
     * after a save and on cancel.
     */
    private int index;

    /**
     * Sent with every save as the bill that the picked entries belong to.
     */
    private String billid;

    /**
     * The current goods line. Its name, barcode, sl, sysl, unit, num and id keys are read, and
     * sysl caps the quantity that can be confirmed.
     */
    private JSONObject goodJson;

    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.unit)
    TextView unit;
    @Bind(R.id.kwText)
    TextView kwText;
    AlertDialog vipDialog_update = null;
    DialogInterface dialogInterface = null;

    /**
     * Id of the location confirmed by getKCMX; empty means no usable location. It is cleared when
     * a new search starts, when the location holds no stock and after a successful save, and
     * confirming is refused while it is empty.
     */
    String kwID = "";

    /**
     * Stock rows picked for saving, held as JSONObject. At save time each row must carry sjsl,
     * scrq and bzrq.
     */
    List mutableList = new ArrayList<>();

    /**
     * Builds and shows the dialog at once. ButterKnife.bind must run before any bound field is
     * used, which is why it comes right after the inflate.
     */
    public JHRWDialog(@NonNull Context context, JSONObject goodJson, int index, String billid, DialogInterface dialogInterface) {
        this.context = context;
        this.goodJson = goodJson;
        this.index = index;
        this.billid = billid;
        this.dialogInterface = dialogInterface;
        View viewVip_update = LayoutInflater.from(context).inflate(R.layout.dialog_ckgl, null);
        ButterKnife.bind(this, viewVip_update);
        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        // Back presses and outside taps cannot close the dialog. It closes only through tv_cancel,
        // loadNewJson(null) or the dismiss callback of InputJHNumberDialog.
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(viewVip_update, 0, 0, 0, 0);
        vipDialog_update.show();
        titleName.setText("拣货数量");
        try {
            tvName.setText(goodJson.getString("name"));
            tvBm.setText(goodJson.getString("barcode"));
            rwNum.setText(DoubleSave.stringToString(goodJson.getString("sl")));
            syNum.setText(DoubleSave.stringToString(goodJson.getString("sysl")));
            unit.setText(goodJson.getString("unit"));
            // It sits inside the try, so if any of the keys above is missing, the stock summary is
            // not requested.
            getKcInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        kwNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String kwName = kwNum.getText().toString().trim();
                if (kwName.length() == 0) {
                    // Returning false, here and after the search, leaves the editor action to the
                    // default handling.
                    return false;
                }
                // 扫库位
                seachKW(kwName);
                return false;
            }
        });

        // Focuses the location field and keeps the soft keyboard visible, so the operator can type
        // or scan a location as soon as the dialog opens.
        kwNum.setFocusableInTouchMode(true);
        kwNum.setFocusable(true);
        kwNum.requestFocus();
        Window window = vipDialog_update.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    //重新加载num
    public void loadNewJson(JSONObject goodJson, int index) {
        // A null line means there is nothing left to pick. The host is told with -1 in place of an
        // index, and the dialog and keyboard are closed.
        if (goodJson == null) {
            dialogInterface.disMissInterface(-1);
            vipDialog_update.dismiss();
            //隐藏虚拟键盘
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // Otherwise the dialog is reused for the next line: the labels are refilled and the
            // stock summary is fetched again for the new goods.
            this.goodJson = goodJson;
            this.index = index;
            try {
                tvName.setText(goodJson.getString("name"));
                tvBm.setText(goodJson.getString("barcode"));
                rwNum.setText(DoubleSave.stringToString(goodJson.getString("sl")));
                syNum.setText(DoubleSave.stringToString(goodJson.getString("sysl")));
                unit.setText(goodJson.getString("unit"));
                getKcInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //获取库存信息
    private void getKcInfo() {
        // Asks the stock report for the goods' num, first page of 20 rows, without a location
        // filter. The answer fills kwText with every location that holds stock.
        HashMap<String, String> pdb = new HashMap<>();
        pdb.put("logid", SPHelper.getInstance().getString("logid"));
        pdb.put("sysid", SPHelper.getInstance().getString("sysid"));
        pdb.put("model", "warehousereport.mreport");
        pdb.put("fun", "find_local_kcmx");
        pdb.put("page", "1");
        pdb.put("limit", "20");
        JSONObject picParams = new JSONObject();
        try {
            picParams.put("num", goodJson.getString("num"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pdb.put("pds", picParams.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), pdb, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jb) throws IOException, JSONException {
                String errCode = jb.getString("errCode");
                String errMsg = jb.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jb.getJSONArray("result");
                    // The loop stops one element short, so the last element of result is never
                    // listed, and a result of one element leaves kwText unchanged.
                    if (jsonArray.length() > 1) {
                        String name = "";
                        for (int i = 0; i < jsonArray.length() - 1; i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            double num = Double.parseDouble(item.getString("kcsl"));
                            if (!(num == 0)) {
                                // Only the first two dash-separated parts of localname are shown.
                                // For example, "A-01-03" with kcsl 5 and unit 箱 is shown as
                                // "A-01有", then the formatted 5, then 箱 and three spaces.
                                String[] lastNameArr = item.getString("localname").split("-");
                                name = name + lastNameArr[0] + "-" + lastNameArr[1];
                                name = name + "有" + DoubleSave.stringToString(item.getString("kcsl")) + item.getString("unit") + "   ";
                            }
                        }
                        // Rows with a zero kcsl are skipped, so if every row is zero, kwText is
                        // still made visible but with empty text.
                        kwText.setVisibility(View.VISIBLE);
                        kwText.setText(name);
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    //搜索库位
    private void seachKW(String s) {
        // Clearing kwID first means a location from an earlier search cannot be saved while this
        // lookup is pending or after it fails.
        kwID = "";
        HashMap<String, String> pdb = new HashMap<>();
        pdb.put("logid", SPHelper.getInstance().getString("logid"));
        pdb.put("sysid", SPHelper.getInstance().getString("sysid"));
        pdb.put("model", "warehousebase.mlocal");
        pdb.put("table", "base_warehouse_local");
        pdb.put("fun", "find");
        JSONObject picParams = new JSONObject();
        try {
            picParams.put("num", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pdb.put("pds", picParams.toString());

        ((YLRWDetailActivity) context).showLoading("加载中...");

        App.getInstance().getHttpClient().post(Api.getApi(), pdb, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jb) throws IOException, JSONException {
                ((YLRWDetailActivity) context).closeLoading();
                String errCode = jb.getString("errCode");
                String errMsg = jb.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jb.getJSONArray("result");
                    if (jsonArray.length() > 0) {
                        // Only the first matching location is used. Its id is passed on to load
                        // the stock rows at that location.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        getKCMX(jsonObject.getString("id"));
                    } else {
                        showToast("没有这个库位");
                        // Clears the location field so the next scan starts from an empty field.
                        kwNum.setText("");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errorMsg) {
                ((YLRWDetailActivity) context).closeLoading();
                showToast(errorMsg);
            }
        });
    }

    //获取库存明细
    private void getKCMX(String kwid) {
        // Runs the same stock report as getKcInfo, this time filtered by both location id and
        // goods num, and decides how the picked quantity is taken.
        HashMap<String, String> pdb = new HashMap<>();
        pdb.put("logid", SPHelper.getInstance().getString("logid"));
        pdb.put("sysid", SPHelper.getInstance().getString("sysid"));
        pdb.put("model", "warehousereport.mreport");
        pdb.put("fun", "find_local_kcmx");
        pdb.put("page", "1");
        pdb.put("limit", "20");
        JSONObject picParams = new JSONObject();
        try {
            picParams.put("localid", kwid);
            picParams.put("num", goodJson.getString("num"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pdb.put("pds", picParams.toString());

        ((YLRWDetailActivity) context).showLoading("加载中...");

        App.getInstance().getHttpClient().post(Api.getApi(), pdb, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jb) throws IOException, JSONException {
                ((YLRWDetailActivity) context).closeLoading();
                String errCode = jb.getString("errCode");
                String errMsg = jb.getString("errMsg");
                if (errCode.equals("100")) {
                    final JSONArray jsonArray = jb.getJSONArray("result");
                    // As in getKcInfo, the last element is not a stock row, so more than one
                    // element means at least one row at this location.
                    if (jsonArray.length() > 1) {
                        kwID = kwid;
                        // Exactly one row: it is taken without checking kcsl, and a zero stock
                        // prefills 0.0, which confirming then rejects.
                        if (jsonArray.length() == 2) {
                            JSONObject obj = (JSONObject) jsonArray.get(0);
                            sjNum.setFocusable(true);
                            sjNum.setFocusableInTouchMode(true);
                            sjNum.requestFocus();
                            double kcsl = Double.parseDouble(obj.getString("kcsl"));
                            double sysl = Double.parseDouble(goodJson.getString("sysl"));
                            // The prefill is the smaller of the stock here and the remaining
                            // quantity. For example, kcsl 8 and sysl 5 give "5.0", because a
                            // double joined to "" keeps its decimal.
                            if (kcsl > sysl) {
                                sjNum.setText(sysl + "");
                            } else {
                                sjNum.setText(kcsl + "");
                            }
                            mutableList.clear();
                            mutableList.add(obj);
                            // The keyboard is requested 500 ms later on the timer's thread, so
                            // sjNum has focus by then. The timer cancels itself after this single
                            // run.
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    InputMethodManager inputManager = (InputMethodManager) sjNum.getContext().
                                            getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.showSoftInput(sjNum, 0);
                                    timer.cancel();
                                }
                            };
                            timer.schedule(task, 500);
                        } else {
                            // More rows: rows with a zero kcsl are dropped, and each kept row
                            // starts with sjsl "0", ready for the quantity input.
                            List<JSONObject> jsonArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                try {
                                    JSONObject obj = (JSONObject) jsonArray.get(i);
                                    double kcsl = Double.parseDouble(obj.getString("kcsl"));
                                    if (!(kcsl == 0)) {
                                        obj.put("sjsl", "0");
                                        jsonArrayList.add(obj);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (jsonArrayList.size() == 0) {
                                // No stock left at this location, so kwID is cleared again and
                                // confirming stays blocked.
                                kwID = "";
                                showToast("这个货位没有这个商品");
                                return;
                            }
                            // One row with stock left is handled like the single-row case above,
                            // including the delayed keyboard.
                            if (jsonArrayList.size() == 1) {
                                JSONObject obj = (JSONObject) jsonArrayList.get(0);
                                sjNum.setFocusable(true);
                                sjNum.setFocusableInTouchMode(true);
                                sjNum.requestFocus();
                                double kcsl = Double.parseDouble(obj.getString("kcsl"));
                                double sysl = Double.parseDouble(goodJson.getString("sysl"));
                                if (kcsl > sysl) {
                                    sjNum.setText(sysl + "");
                                } else {
                                    sjNum.setText(kcsl + "");
                                }
                                mutableList.clear();
                                mutableList.add(obj);
                                final Timer timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        InputMethodManager inputManager = (InputMethodManager) sjNum.getContext().
                                                getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(sjNum, 0);
                                        timer.cancel();
                                    }
                                };
                                timer.schedule(task, 500);
                                return;
                            }
                            // Several rows with stock: InputJHNumberDialog takes over the per-row
                            // quantities and reports back through the callbacks below.
                            new InputJHNumberDialog(context, jsonArrayList, goodJson, new InputJHNumberDialog.DialogInterface() {
                                @Override
                                public void disMissInterface() {
                                    // When that dialog is closed this way, this dialog closes too,
                                    // and the host gets -1 as with an empty line.
                                    dialogInterface.disMissInterface(-1);
                                    vipDialog_update.dismiss();
                                }

                                @Override
                                public void backInterface(double xj, List list) {
                                    // xj is written as the total to confirm, and sjNum is locked
                                    // so it cannot be edited away from the rows' own sjsl values
                                    // now in mutableList.
                                    sjNum.setText(xj + "");
                                    sjNum.setEnabled(false);
                                    mutableList.clear();
                                    mutableList.addAll(list);
                                }
                            });
                        }
                    } else {
                        showToast("库位没有该商品");
                        kwNum.setText("");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errorMsg) {
                ((YLRWDetailActivity) context).closeLoading();
                showToast(errorMsg);
            }
        });
    }

    public void showToast(String msg) {
        ToastUtils.makeText(context, msg, 0);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_query, R.id.iv_scan})
    public void onViewClicked(View view) {
        // All three bound buttons arrive here, and their ids pick the branch.
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel reports the current index rather than -1 before closing and hiding the
                // keyboard.
                dialogInterface.disMissInterface(index);
                vipDialog_update.dismiss();
                //隐藏虚拟键盘
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_query:
                // The checks run in this order: location text present, quantity above zero and not
                // above sysl, then a resolved kwID. The first check that fails shows its toast and
                // stops.
                if (kwNum.length() == 0) {
                    showToast("请选择库位");
                    return;
                }
                String sjsl = sjNum.getText().toString().trim();
                try {
                    // The catch below also covers empty or non-numeric input, which
                    // Double.parseDouble rejects, and a missing sysl key, so each of these shows
                    // the same quantity message.
                    double doubleSjsl = DoubleSave.doubleSaveTwo(Double.parseDouble(sjsl));
                    if (doubleSjsl == 0) {
                        showToast("请输入正确的数量");
                        return;
                    }
                    double dj = DoubleSave.doubleSaveTwo(Double.parseDouble(goodJson.getString("sysl")));
                    if (doubleSjsl > dj) {
                        showToast("数量不能大于拣货数量");
                        return;
                    }
                } catch (Exception e) {
                    showToast("请输入正确的数量");
                    return;
                }
                if (kwID.isEmpty()) {
                    showToast("请先搜索库位");
                    return;
                }
                // With a single row, the typed quantity becomes its sjsl. With several rows from
                // InputJHNumberDialog, sjNum is locked, and each row keeps the sjsl it came back
                // with.
                if (mutableList.size() == 1) {
                    JSONObject object = (JSONObject) mutableList.get(0);
                    try {
                        object.put("sjsl", sjNum.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //保存库位
                saveData();
                break;
            case R.id.iv_scan:
                // The scan button runs the same location search as the keyboard action, using the
                // text already in the field.
                String kwName = kwNum.getText().toString().trim();
                if (kwName.length() == 0) {
                    return;
                }
                // 扫库位
                seachKW(kwName);
                break;
        }
    }

    //确定保存商品
    private void saveData() {
        // Posts one entry per row of mutableList, all tied to the current goods line and to kwID,
        // under billid. On success the dialog resets for the next location.
        HashMap<String, String> pdb = new HashMap<>();
        pdb.put("logid", SPHelper.getInstance().getString("logid"));
        pdb.put("sysid", SPHelper.getInstance().getString("sysid"));
        pdb.put("model", "warehousebill.Mbillwarehouse");
        pdb.put("fun", "sjOrJh");
        JSONArray effData = new JSONArray();
        for (int i = 0; i < mutableList.size(); i++) {
            JSONObject infoObj = (JSONObject) mutableList.get(i);
            JSONObject picEff = new JSONObject();
            try {
                picEff.put("detailid", goodJson.getString("id"));
                picEff.put("localid", kwID);
                // sl is the row's own sjsl, not the sjNum text, so a row without sjsl causes a
                // JSONException and that entry is sent with the keys set before it.
                picEff.put("sl", infoObj.getString("sjsl"));
                picEff.put("scrq", infoObj.getString("scrq"));
                picEff.put("bzrq", infoObj.getString("bzrq"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            effData.put(picEff);
        }
        JSONObject picParams = new JSONObject();
        try {
            picParams.put("billid", billid);
            picParams.put("list", effData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pdb.put("pds", picParams.toString());

        ((YLRWDetailActivity) context).showLoading("保存中...");

        App.getInstance().getHttpClient().post(Api.getApi(), pdb, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jb) throws IOException, JSONException {
                ((YLRWDetailActivity) context).closeLoading();
                String errCode = jb.getString("errCode");
                String errMsg = jb.getString("errMsg");
                if (errCode.equals("100")) {
                    // Clears the location and quantity and unlocks sjNum before notifying the
                    // host, then puts focus back on the location field for the next scan.
                    kwID = "";
                    kwNum.setText("");
                    sjNum.setText("");
                    sjNum.setEnabled(true);
                    dialogInterface.backInterface(index);
                    kwNum.setFocusable(true);
                    kwNum.setFocusableInTouchMode(true);
                    kwNum.requestFocus();
                    // Same delayed keyboard request as in getKCMX, this time for the location
                    // field.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) kwNum.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(kwNum, 0);
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 500);
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errorMsg) {
                ((YLRWDetailActivity) context).closeLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Callbacks to the host. backInterface gets the index after each successful save.
     * disMissInterface gets the index on cancel, or -1 when the dialog closes because no line
     * remains or the quantity dialog closed it.
     */
    public interface DialogInterface {
        void backInterface(int postion);

        void disMissInterface(int index);
    }
}
