/*
 * Records counted quantities for one bill, kept in local greenDAO tables and grouped by hjh value.
 * A code that is typed, ended with a newline, confirmed or scanned goes to searchCode. searchCode
 * finds the goods through getGoods, asks for a quantity in a dialog, and inserts or updates a
 * PDSaveGoods row keyed by bill, goods id, barcode and hjh. The hjhEt value is required before
 * entry and selects which saved rows getListData shows in the list. The spinner offers the hjh
 * values already saved for the bill. The PDFS preference decides whether a repeated entry adds to
 * the stored quantity or replaces it. The menu action posts the listed rows to the server.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.greendao.PDBarcodeDao;
import com.solvavex.shouchi.greendao.PDGoodsDao;
import com.solvavex.shouchi.greendao.PDSaveGoodsDao;
import com.solvavex.shouchi.model.PDBarcode;
import com.solvavex.shouchi.model.PDGoods;
import com.solvavex.shouchi.model.PDSaveGoods;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.Tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanPDActivity extends BaseActivity {

    /**
     * These view fields are filled by the generated ViewBinder in ButterKnife.bind and are null
     * before that call.
     */
    @Bind(R.id.no_tv)
    TextView noTv;
    @Bind(R.id.pdr_et)
    EditText pdrEt;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.et_code_counts)
    EditText etCodeCounts;
    @Bind(R.id.tv_scan)
    TextView tvScan;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.hjh_et)
    EditText hjhEt;
    @Bind(R.id.spinner)
    Spinner spinner;
    /**
     * Spinner adapter over the distinct hjh values already saved for this bill.
     */
    private ArrayAdapter<String> arr_adapter;

    /**
     * noid and billno come from the "noid" and "no" Intent extras. noid is stored on every new row
     * and sent as billid. billno is shown in noTv and is the No value that every query filters on.
     */
    String noid;
    String billno;
    ChooseGoodsAdapter chooseGoodsAdapter;
    /**
     * Rows of this bill for the current hjh, reloaded by getListData. It is null until hjhEt first
     * has text. The list click handler indexes it by position, so it must be the same list the
     * adapter was built from.
     */
    List<PDSaveGoods> goodsList = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up each required
        // id in it.
        setContentLayout(R.layout.activity_pdscan);
        if(SPHelper.getInstance().getBoolean("PDFS")){
            setTitle("初盘");
        }else {
            setTitle("复盘");
        }
        setMenuText("上传");
        ButterKnife.bind(this);

        billno = getIntent().getStringExtra("no");
        noid = getIntent().getStringExtra("noid");
        noTv.setText(billno);

        // When the bill already has a saved row, its pdr is reused and the field is locked, so
        // later rows carry the same pdr. Otherwise pdr starts from the stored "syyName" value and
        // stays editable.
        PDSaveGoods pdSaveGoods = App.getInstance().getDaoSession().getPDSaveGoodsDao().queryBuilder().where(PDSaveGoodsDao.Properties.No.eq(noTv.getText().toString())).limit(1).unique();
        //系统用户
        if (pdSaveGoods != null) {
            pdrEt.setText(pdSaveGoods.getPdr());
            pdrEt.setEnabled(false);
        } else {
            pdrEt.setText(SPHelper.getInstance().getString("syyName"));
        }

        etCodeCounts.setFocusable(true);
        etCodeCounts.setFocusableInTouchMode(true);
        etCodeCounts.requestFocus();
        // At this point hjhEt is still empty, so getListData returns early. The list only fills
        // once an hjh value is set.
        initViewList();
        // The raw SQL suffix groups rows by HJH, giving one row per hjh value. For saved hjh
        // values A1, A1, B2 the spinner gets A1 and B2.
        List<PDSaveGoods> pdSaveGoodsList = App.getInstance().getDaoSession().getPDSaveGoodsDao().
                queryBuilder().where(new WhereCondition.StringCondition("NO = ? GROUP BY HJH", noTv.getText().toString())).
                build().list();
        final List data_list = new ArrayList();

        for(PDSaveGoods pdSaveGoods1 :pdSaveGoodsList){
            data_list.add(pdSaveGoods1.getHjh());
        }
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_list);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arr_adapter);

        // Picking an entry copies its hjh into hjhEt, and hjhEt's watcher then reloads the list.
        // Android also reports the spinner's initial selection, so a bill with saved rows opens on
        // its first hjh.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hjhEt.setText((CharSequence) data_list.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Keeps the soft keyboard hidden when the screen opens, even though etCodeCounts has just
        // requested focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = etCodeCounts.getText().toString();
                // A newline in the entry marks a finished entry. Every newline is removed wherever
                // it sits, so "6901234\n" becomes "6901234". The
                // text written back has no newline, so this watcher does not search again.
                if (key.contains("\n")) {
                    key = key.replace("\n", "");
                    etCodeCounts.setText(key);
                    // isScan is false here, so the camera is not reopened after the quantity
                    // dialog.
                    searchCode(key, false);
                }
            }
        });

        hjhEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty hjh leaves the current list as it is. Any other change, including each
                // typed character, queries the rows again for the new value.
                if(hjhEt.getText().toString().length()==0){

                }else {
                    getListData();
                }
            }
        });
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // goodsList is null while no hjh has been entered, and empty when the hjh has no saved
        // rows. In both cases there is nothing to upload.
        if (goodsList == null || goodsList.size() == 0) {
            showToast("还没有盘点商品");
            return;
        }
        //点盘商品
        JSONArray detail = new JSONArray();
        // Each row becomes {id, barcode, number}. A JSONException on one row leaves only that row
        // out of detail.
        for (PDSaveGoods goods : goodsList) {
            JSONObject pdGoods = new JSONObject();
            try {
                pdGoods.put("id", goods.getId());
                pdGoods.put("barcode", goods.getBarcode());
                pdGoods.put("number", goods.getNumber());
                detail.put(pdGoods);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //参数

        JSONObject head = new JSONObject();
        // billid and pdr are taken from the first row. hjh is read from hjhEt, the same value
        // getListData used to filter goodsList.
        PDSaveGoods pdGoods = goodsList.get(0);
        try {
            head.put("syjh", SPHelper.getInstance().getString("syjh"));
            head.put("billid", pdGoods.getNoid());
            head.put("pdr", pdGoods.getPdr());
            head.put("hjh", hjhEt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject param = new JSONObject();
        try {
            param.put("head", head);
            param.put("detail", detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole payload is sent as one form field, pds, holding the string form of
        // {"head":{...},"detail":[...]}.
        Map<String, String> maps = new HashMap<>();
        maps.put("model", "bill.mbillpd");
        maps.put("fun", "savePdGoodsByHjh");
        maps.put("logid", SPHelper.getInstance().getString("logid"));
        maps.put("sysid", SPHelper.getInstance().getString("sysid"));
        maps.put("pds", param.toString());
        showLoading("上传盘点单...");
        // An errCode of "100" is treated as success and closes the screen. The server's errMsg is
        // then shown whatever the code is.
        App.getInstance().getHttpClient().post(Api.getApi(), maps, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                if (jsonObject.get("errCode").toString().equals("100")) {
                    showToast("上传完成");
                    finish();
                }
                showToast(jsonObject.get("errMsg").toString());
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");

            }
        });
    }

    /**
     * Reloads the rows for this bill and the current hjh, rebuilds the adapter, shows the row
     * count in totalTv, and clears etCodeCounts for the next entry. The cleared text contains no
     * newline, so the entry watcher does not search.
     */
    private void getListData(){
        if(hjhEt.getText().toString().length()==0){
            return;
        }
    goodsList = App.getInstance().getDaoSession().getPDSaveGoodsDao().queryBuilder().where(PDSaveGoodsDao.Properties.No.eq(noTv.getText().toString()), PDSaveGoodsDao.Properties.Hjh.eq(hjhEt.getText().toString())).build().list();
    chooseGoodsAdapter = new ChooseGoodsAdapter(this, goodsList);
        list.setAdapter(chooseGoodsAdapter);
        totalTv.setText(String.valueOf(goodsList.size()));
        etCodeCounts.setText("");
}

    /**
     * Refreshes the list and installs the row click handler. It is called again after every save
     * and delete, and each call replaces the previous listener.
     */
    private void initViewList() {
       getListData();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(hjhEt.getText().toString().length()==0){
                    showToast("请先输入货架号");
                    return;
                }
                // The position indexes goodsList, which is the list backing the adapter built in
                // getListData.
                final PDSaveGoods pdSaveGoods = goodsList.get(position);
                View view1 = LayoutInflater.from(ScanPDActivity.this).inflate(R.layout.goodspddialog, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(ScanPDActivity.this, R.style.MyDialogStyle).create();
                alertDialog.setCancelable(true);
                alertDialog.setView(view1, 0, 0, 0, 0);
                alertDialog.show();
                ((TextView) view1.findViewById(R.id.barcode)).setText(pdSaveGoods.getBarcode());
                ((TextView) view1.findViewById(R.id.price)).setText(pdSaveGoods.getLsj().toString());
                ((TextView) view1.findViewById(R.id.ypnumber)).setText(pdSaveGoods.getNumber().toString());
                ((TextView) view1.findViewById(R.id.ypunit)).setText(pdSaveGoods.getUnit());
                final EditText ed_number = view1.findViewById(R.id.number);
                // The number field starts empty, while the stored quantity is shown in ypnumber.
                ed_number.setText("");
                ((TextView) view1.findViewById(R.id.unit)).setText(pdSaveGoods.getUnit());
                ((TextView) view1.findViewById(R.id.name)).setText(pdSaveGoods.getName());
                ed_number.setFocusable(true);
                ed_number.setFocusableInTouchMode(true);
                ed_number.requestFocus();

                TextView tv_cancel = view1.findViewById(R.id.cancel);
                // In this dialog the cancel view is relabelled and deletes the tapped row, and the
                // list is then reloaded.
                tv_cancel.setText("删除");
                TextView tv_confirm = view1.findViewById(R.id.confirm);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.getInstance().getDaoSession().getPDSaveGoodsDao().delete(pdSaveGoods);
                        initViewList();
                        alertDialog.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String num = ed_number.getText().toString();
                        if (num.length() == 0) {
                            showToast("请输入数量");
                            return;
                        }
                        // Here the typed number always replaces the stored quantity, whatever PDFS
                        // is. This differs from the dialog in searchCode.
                        pdSaveGoods.setNumber(Double.parseDouble(num));
                        App.getInstance().getDaoSession().getPDSaveGoodsDao().update(pdSaveGoods);
                        initViewList();
                        alertDialog.dismiss();
                    }
                });
                // Shows the keyboard after a 300 ms delay, once the dialog is on screen and
                // ed_number has requested focus.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) ed_number.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_number, 0);
                    }
                }, 300);

            }
        });
    }


    @OnClick({R.id.tv_scan, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                // 100 is the request code that onActivityResult checks for a returned scan.
                requestCemera(100);
                break;
            case R.id.tv_ok:
                // An empty entry field is refused. Otherwise its whole text is searched, with no
                // newline needed.
                if (etCodeCounts.length() == 0) {
                    showToast("请输入商品信息");
                    return;
                }
                searchCode(etCodeCounts.getText().toString(), false);
                break;
        }
    }

    /**
     * Looks a code up first in PDGoods, then, for numeric text only, through the PDBarcode table.
     * It returns null when nothing matches.
     */
    private PDGoods getGoods(String text) {
        // Clears greenDAO's cached entities so the queries below return fresh objects. Without
        // this, a PDGoods whose barcode was overwritten in memory during an earlier PDBarcode
        // match could be handed back still carrying that barcode.
        App.getInstance().getDaoSession().getPDGoodsDao().detachAll();
        App.getInstance().getDaoSession().getPDSaveGoodsDao().detachAll();
        App.getInstance().getDaoSession().getPDBarcodeDao().detachAll();


        PDGoods goods = null;
        int type = 1;
        // Numeric text must equal a barcode exactly. Other text matches any name containing it, so
        // "tea" becomes "%tea%". limit(1) keeps only the first matching row.
        if (Tool.isNumeric(text)) {
            type = 1;
            goods = App.getInstance().getDaoSession().getPDGoodsDao().queryBuilder().where(PDGoodsDao.Properties.Barcode.eq(text)).limit(1).unique();
        } else {
            type = 2;
            goods = App.getInstance().getDaoSession().getPDGoodsDao().queryBuilder().where(PDGoodsDao.Properties.Name.like("%" + text + "%")).limit(1).unique();
        }

        if (goods != null)
            return goods;


        //查辅条码
        if (type == 1) {
            // The PDBarcode row's id is used as the goods id. The found goods then takes the
            // scanned barcode in memory, so the saved row records the code that was actually
            // entered.
            PDBarcode barcode = App.getInstance().getDaoSession().getPDBarcodeDao().queryBuilder().where(PDBarcodeDao.Properties.Barcode.eq(text)).limit(1).unique();
            if (barcode != null) {
                goods = App.getInstance().getDaoSession().getPDGoodsDao().queryBuilder().where(PDGoodsDao.Properties.Id.eq(barcode.getId())).limit(1).unique();
                goods.setBarcode(barcode.getBarcode());
            }
        }

        return goods;
    }

    /**
     * Requires both a pdr and an hjh before looking anything up. When isScan is true, the camera
     * is reopened after a confirmed quantity.
     */
    private void searchCode(String text, final boolean isScan) {
        if (pdrEt.getText().toString().length() == 0) {
            showToast("请输入盘点人");
            return;
        }
        if(hjhEt.getText().toString().length()==0){
            showToast("请输入货架号");
            return;
        }
        PDGoods pdGoods = getGoods(text);
        if (pdGoods == null) {
            showToast("没有搜索到这个商品");
            return;
        }

        // saveGoods is a new row with a quantity of 0 that carries the bill, pdr, hjh and noid. It
        // is inserted only if the user confirms and no matching row exists.
        final PDSaveGoods saveGoods = new PDSaveGoods();
        saveGoods.setBarcode(pdGoods.getBarcode());
        saveGoods.setId(pdGoods.getId());
        saveGoods.setLsj(pdGoods.getLsj());
        saveGoods.setName(pdGoods.getName());
        saveGoods.setUnit(pdGoods.getUnit());

        saveGoods.setNumber(0D);
        saveGoods.setNo(billno);
        saveGoods.setPdr(pdrEt.getText().toString());
        saveGoods.setHjh(hjhEt.getText().toString());
        saveGoods.setNoid(noid);


        // Finds the existing row for this bill, goods id, barcode and hjh. unique() expects at
        // most one such row and returns null when there is none.
        final PDSaveGoods pdSaveGoods = App.getInstance().getDaoSession().getPDSaveGoodsDao().queryBuilder().where(PDSaveGoodsDao.Properties.No.eq(billno), PDSaveGoodsDao.Properties.Id.eq(pdGoods.getId()), PDSaveGoodsDao.Properties.Barcode.eq(pdGoods.getBarcode()),PDSaveGoodsDao.Properties.Hjh.eq(hjhEt.getText().toString())).unique();
        View view = LayoutInflater.from(this).inflate(R.layout.goodspddialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        final AlertDialog alertDialog = builder.create();
        // Not cancelable, so the dialog closes only through its cancel or confirm view.
        alertDialog.setCancelable(false);
        alertDialog.setView(view);
        alertDialog.show();
        ((TextView) view.findViewById(R.id.barcode)).setText(saveGoods.getBarcode());
        ((TextView) view.findViewById(R.id.price)).setText(saveGoods.getLsj().toString());
        // ypnumber shows the stored quantity only when a matching row exists.
        if (pdSaveGoods != null)
            ((TextView) view.findViewById(R.id.ypnumber)).setText(pdSaveGoods.getNumber().toString());
        ((TextView) view.findViewById(R.id.ypunit)).setText(saveGoods.getUnit());
        final EditText ed_number = view.findViewById(R.id.number);
        ed_number.setText("");
        ((TextView) view.findViewById(R.id.unit)).setText(saveGoods.getUnit());
        ((TextView) view.findViewById(R.id.name)).setText(saveGoods.getName());

        ed_number.setFocusable(true);
        ed_number.setFocusableInTouchMode(true);
        ed_number.requestFocus();

        TextView tv_cancel = view.findViewById(R.id.cancel);
        TextView tv_confirm = view.findViewById(R.id.confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = ed_number.getText().toString();
                if (num.length() == 0) {
                    showToast("请输入数量");
                    return;
                }
                saveGoods.setNumber(Double.parseDouble(num));

                // With PDFS true, a repeat entry adds to the stored quantity: 3 stored plus 2
                // typed gives 5. With PDFS false it replaces the quantity, giving 2. With no
                // existing row, both branches insert saveGoods.
                if (SPHelper.getInstance().getBoolean("PDFS")) {
                    if (pdSaveGoods == null) {

                        App.getInstance().getDaoSession().getPDSaveGoodsDao().insert(saveGoods);
                    } else {
                        pdSaveGoods.setNumber(pdSaveGoods.getNumber() + saveGoods.getNumber());
                        App.getInstance().getDaoSession().getPDSaveGoodsDao().update(pdSaveGoods);
                    }
                } else {
                    if (pdSaveGoods == null) {
                        App.getInstance().getDaoSession().getPDSaveGoodsDao().insert(saveGoods);
                    } else {
                        pdSaveGoods.setNumber(saveGoods.getNumber());
                        App.getInstance().getDaoSession().getPDSaveGoodsDao().update(pdSaveGoods);
                    }
                }
                // Reloads the list before dismissing, so the new or changed row is shown at once.
                initViewList();
                if (isScan) {
                    requestCemera(100);
                }
                alertDialog.dismiss();
            }
        });
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) ed_number.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_number, 0);
            }
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent means there is no result to read.
        if (data == null) {
            return;
        }

        // Only request 100 with result code 2 carries a scanned "code". It is searched with isScan
        // true, so scanning continues after each confirm.
        if (requestCode == 100 && resultCode == 2) {
            String code = data.getStringExtra("code");
            searchCode(code, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the row list when the activity is destroyed.
        if (goodsList != null) {
            goodsList.clear();
            goodsList = null;
        }
    }
}
