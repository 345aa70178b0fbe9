/*
 * Runs a putaway dialog for one bill line. It shows the item's name, barcode, quantities and unit,
 * lets the user look up a storage location by its code, and saves an entered quantity to that
 * location on the server. seachKW records the matched location's id and code, and the confirm
 * handler saves only when the field still holds that code and the quantity is valid. After a
 * successful save the location state is cleared and backInterface reports the index. loadNewJson
 * then swaps in another line, or closes the dialog when it is given null. The context must be a
 * YLRWDetailActivity, because both requests cast it to show and hide the loading indicator.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWDetailActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SJRWDialog{
    AlertDialog vipDialog_update = null;
    private Context context;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_bm)
    TextView tvBm;
    @Bind(R.id.rw_num)
    TextView rwNum;
    @Bind(R.id.sy_num)
    TextView syNum;
    @Bind(R.id.unit)
    TextView unit;
    @Bind(R.id.kw_num)
    MClearEditText kwNum;
    @Bind(R.id.sj_num)
    MClearEditText sjNum;

    /**
     * The current line's JSON. It needs name, barcode, sl, sysl and unit for display, and id, scrq
     * and bzrq for saving.
     */
    private JSONObject goodJson;
    /**
     * Position of goodJson in the caller's list, handed back unchanged through both callbacks.
     */
    private int index;
    private String billid;
    /**
     * Server id of the location found by the last lookup; an empty value means no location is
     * chosen.
     */
    String kwID;
    /**
     * The code that produced kwID. Confirm compares it with the field's text, so an edited code is
     * never saved with a stale id.
     */
    String kwIDNum = "";
    DialogInterface dialogInterface = null;

    public SJRWDialog(@NonNull Context context, JSONObject goodJson, int index, String billid, DialogInterface dialogInterface) {
        this.kwID = "";
        this.context = context;
        this.goodJson = goodJson;
        this.index = index;
        this.billid = billid;
        this.dialogInterface = dialogInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ckgl, null);
        // Binding has to come before any field use below, because the fields are null until it
        // runs.
        ButterKnife.bind(this, view);
        this.vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        this.vipDialog_update.setCancelable(false);
        this.vipDialog_update.setView(view, 0, 0, 0, 0);
        this.vipDialog_update.show();
        // A missing key throws and skips the remaining setText calls. For example, a line without
        // "sl" leaves rwNum, syNum and unit as the layout set them.
        try {
            tvName.setText(goodJson.getString("name"));
            tvBm.setText(goodJson.getString("barcode"));
            rwNum.setText(DoubleSave.stringToString(goodJson.getString("sl")));
            syNum.setText(DoubleSave.stringToString(goodJson.getString("sysl")));
            unit.setText(goodJson.getString("unit"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Submitting the location field starts a lookup for its trimmed text; empty input is
        // ignored.
        kwNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String kw = kwNum.getText().toString().trim();
                if(kw.length() != 0)
                    seachKW(kw);
                return false;
            }
        });
        kwNum.requestFocus();
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * With null, the caller gets disMissInterface(-1) instead of an index, then the dialog closes
     * and the keyboard is toggled. With a line, the dialog stays open and refreshes the same five
     * views, and kwID and the location field are left as they are.
     */
    public void loadNewJson(JSONObject goodJson, int index) {
        if (goodJson == null) {
            dialogInterface.disMissInterface(-1);
            vipDialog_update.dismiss();
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            this.goodJson = goodJson;
            this.index = index;
            try {
                tvName.setText(goodJson.getString("name"));
                tvBm.setText(goodJson.getString("barcode"));
                rwNum.setText(DoubleSave.stringToString(goodJson.getString("sl")));
                syNum.setText(DoubleSave.stringToString(goodJson.getString("sysl")));
                unit.setText(goodJson.getString("unit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the storage location whose num equals the code and treats errCode "100" as success.
     * Any other code shows errMsg.
     */
    private void seachKW(String kw){
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("logid", SPHelper.getInstance().getString("logid"));
        map2.put("sysid", SPHelper.getInstance().getString("sysid"));
        map2.put("model", "warehousebase.mlocal");
        map2.put("table", "base_warehouse_local");
        map2.put("fun", "find");
        JSONObject pds2 = new JSONObject();
        try {
            pds2.put("num", kw);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map2.put("pds", pds2.toString());
        ((YLRWDetailActivity)context).showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map2, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                ((YLRWDetailActivity)context).closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    if(jsonArray.length() > 0){
                        // Only the first match is used, even when several come back.
                        JSONObject object = (JSONObject) jsonArray.get(0);
                        kwID = object.getString("id");
                        kwIDNum = kw;
                        // Writing kw back into the field makes its text equal kwIDNum exactly,
                        // which the confirm check relies on.
                        kwNum.setText(kw);
                        sjNum.setFocusable(true);
                        sjNum.setFocusableInTouchMode(true);
                        sjNum.requestFocus();
                        // The keyboard is requested 500 ms after focus moves to the quantity
                        // field. The timer cancels itself after that single run, which also ends
                        // its thread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager)sjNum.getContext().
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(sjNum, 0);
                                timer.cancel();
                            }
                        }, 500);
                    }else{
                        // No match clears the field but keeps the previous kwID and kwIDNum; the
                        // empty field still fails the confirm check.
                        showToast("没有这个库位");
                        kwNum.setText("");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String message) {
                ((YLRWDetailActivity)context).closeLoading();
                showToast(message);
            }
        });
    }
    public void showToast(String message){
        ToastUtils.makeText(context, message,0);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_query, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel reports the current index, unlike the null case in loadNewJson, which
                // reports -1.
                dialogInterface.disMissInterface(index);
                vipDialog_update.dismiss();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_query:
                // The kwNum text must match the last location found, whose kwID is used.
                if(kwNum.length() == 0 || kwID.length() == 0 || !kwNum.getText().toString().trim().equals(kwIDNum)){
                    showToast("请选择库位");
                }else {
                    String sjsl = sjNum.getText().toString().trim();
                    try {
                        // With sysl "5", an input of "6" exceeds the remaining quantity, "0" and
                        // "abc" are rejected as invalid, and "3" goes on to saveData. A missing or
                        // non-numeric sysl also lands in the catch. Each break leaves the switch
                        // without saving.
                        double sjslDouble = Double.parseDouble(sjsl);
                        if(sjslDouble == 0){
                            showToast("请输入正确的数量");
                            break;
                        }
                        double caus = Double.parseDouble(goodJson.getString("sysl"));
                        if(sjslDouble > caus){
                            showToast("数量不能大于上架数量");
                            break;
                        }
                    }catch (Exception ex){
                        showToast("请输入正确的数量");
                        break;
                    }
                    saveData();
                }
                break;
            // The scan icon runs the same lookup as the keyboard action, using the field's current
            // text.
            case R.id.iv_scan:
                String kw = kwNum.getText().toString().trim();
                if(kw.length() != 0)
                    seachKW(kw);
                break;

        }
    }

    /**
     * Sends one putaway record for billid through sjOrJh: the line id, kwID as localid, the
     * trimmed quantity as text, and the line's scrq and bzrq. A missing key stops filling the
     * record at that key, and the request is still sent.
     */
    private void saveData() {
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("logid", SPHelper.getInstance().getString("logid"));
        map2.put("sysid", SPHelper.getInstance().getString("sysid"));
        map2.put("model", "warehousebill.Mbillwarehouse");
        map2.put("fun", "sjOrJh");
        JSONObject shangjia = new JSONObject();
        try {
            shangjia.put("detailid", goodJson.getString("id"));
            shangjia.put("localid", kwID);
            shangjia.put("sl", sjNum.getText().toString().trim());
            shangjia.put("scrq", goodJson.getString("scrq"));
            shangjia.put("bzrq", goodJson.getString("bzrq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray listJson = new JSONArray();
        listJson.put(shangjia);
        JSONObject pds2 = new JSONObject();
        try {
            pds2.put("billid", billid);
            pds2.put("list", listJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map2.put("pds", pds2.toString());
        ((YLRWDetailActivity)context).showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map2, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                ((YLRWDetailActivity)context).closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    // Clearing kwID makes confirm reject the next save until a new lookup
                    // succeeds, even though kwIDNum keeps its old value.
                    kwID = "";
                    kwNum.setText("");
                    sjNum.setText("");
                    // The caller is told about the saved line before focus returns to the location
                    // field for the next entry.
                    dialogInterface.backInterface(index);
                    kwNum.setFocusable(true);
                    kwNum.setFocusableInTouchMode(true);
                    kwNum.requestFocus();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager)kwNum.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(kwNum, 0);
                            timer.cancel();
                        }
                    }, 500);
                } else {
                    // On a server error, the entered location and quantity stay in place so the
                    // user can retry.
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String message) {
                ((YLRWDetailActivity)context).closeLoading();
                showToast(message);
            }
        });
    }

    /**
     * backInterface fires after each successful save. disMissInterface fires when the dialog
     * closes, with the index, or with -1 when loadNewJson received null.
     */
    public interface DialogInterface{
        void backInterface(int index);
        void disMissInterface(int index);
    }
}
