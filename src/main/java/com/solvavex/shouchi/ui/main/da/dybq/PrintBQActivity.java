/*
 * Looks up goods by a typed or scanned code, previews a label for the chosen item in an on-screen
 * frame scaled from saved label settings, and prints labels over Bluetooth with a
 * zpBluetoothPrinter. A search posts to the API, and the result goes to showGoods, which either
 * takes the single hit or asks the user to pick one. chooseGoods then stores the pick in
 * jsonObject and fills the preview. Two saved checkboxes, which cannot both be on, decide what
 * happens next: print at once, or add the item to the PrintGoods table for a later batch print.
 * print1 prints the current item and print2 prints the stored batch; both share the lazily
 * connected printer and the layout fields that loadData refreshes on every onResume.
 */
package com.solvavex.shouchi.ui.main.da.dybq;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.dialog.GoodsListDialog;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.model.PrintGoods;
import com.solvavex.shouchi.ui.login.BaseActivity;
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

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintBQActivity extends BaseActivity {

    @Bind(R.id.sale_et)
    MClearEditText saleEt;
    @Bind(R.id.nameTV)
    TextView nameTV;
    @Bind(R.id.number)
    MClearEditText number;
    @Bind(R.id.cdTV)
    TextView cdTV;
    @Bind(R.id.ggTV)
    TextView ggTV;
    @Bind(R.id.barcodeTV)
    TextView barcodeTV;
    @Bind(R.id.zdjTV)
    TextView zdjTV;
    @Bind(R.id.priceTV)
    TextView priceTV;
    @Bind(R.id.ll)
    FrameLayout ll;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.checkbox2)
    CheckBox checkbox2;
    @Bind(R.id.btn_print)
    Button btn_print;
    SPHelper spHelper = SPHelper.getInstance();
    /**
     * Label size in label units; the printer gets 8 times these values and the preview scales them
     * by the screen width divided by w.
     */
    int w = 0;
    int h = 0;
    /**
     * The fields from here to lsjt form x, y and font-size triples, one triple for each printed
     * item; loadData fills them, and both the preview and the print methods read them.
     */
    int namex = 0;
    int namey = 0;
    int namet = 0;
    int cdx = 0;
    int cdy = 0;
    int cdf = 0;
    int ggx = 0;
    int ggy = 0;
    int ggf = 0;
    int barcodex = 0;
    int barcodey = 0;
    int barcodeh = 0;
    int zdjx = 0;
    int zdjy = 0;
    int zdjt = 0;
    int lsjx = 0;
    int lsjy = 0;
    int lsjt = 0;
    /**
     * bqz chooses which bytes are written to the printer after each label is printed.
     */
    int bqz = 0;
    /**
     * The goods record last picked by chooseGoods; it stays null until then, and single printing
     * is refused while it is null.
     */
    JSONObject jsonObject = null;
    StringDialog stringDialog = null;
    /**
     * The printer connection is created on the first print and reused by later prints. It is set
     * back to null after any connect or write failure so the next print reconnects, and it is
     * closed in onDestroy.
     */
    zpBluetoothPrinter zpSDK = null;
    /**
     * Refreshed from preferences by ListBluetoothDevice before every print.
     */
    String SelectedBDAddress = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_print_bq);
        setTitle("");
        ButterKnife.bind(this);
        // A scanner or keyboard enter action lands here. The field is cleared before the search so
        // the next scan starts empty, and blank input is ignored. Returning false leaves the
        // default editor handling in place.
        saleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String s = saleEt.getText().toString().trim();
                saleEt.setText("");
                if (s.length() != 0){
                    seachGoodsBarcode(s);
                }
                return false;
            }
        });
        // The two checkboxes restore their saved state. Checking one unchecks the other and saves
        // false for the other's key, so at most one mode stays on. That setChecked(false) call
        // also fires the other listener, which saves the same false value again.
        checkbox.setChecked(SPHelper.getInstance().getBoolean("ZDPRINT",false));
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPHelper.getInstance().putBoolean("ZDPRINT",b);
                if (b){
                    checkbox2.setChecked(false);
                    SPHelper.getInstance().putBoolean("BCPRINT",false);
                }
            }
        });

        checkbox2.setChecked(SPHelper.getInstance().getBoolean("BCPRINT",false));
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPHelper.getInstance().putBoolean("BCPRINT",b);
                if (b){
                    checkbox.setChecked(false);
                    SPHelper.getInstance().putBoolean("ZDPRINT",false);
                }
            }
        });
        setTitle("");
        setMenuText("");
    }

    /**
     * Reads the label size and each item's position and font size from preferences. The second
     * argument is the default used when nothing is stored, for example a 100 by 50 label.
     */
    private void loadData() {
        w = spHelper.getInt("",100);
        h = spHelper.getInt("",50);
        namex = spHelper.getInt("BQNAME_X",40);
        namey = spHelper.getInt("BQNAME_Y",5);
        namet = spHelper.getInt("BQNAME_F",3);
        cdx = spHelper.getInt("",40);
        cdy = spHelper.getInt("",15);
        cdf = spHelper.getInt("",3);
        ggx = spHelper.getInt("",70);
        ggy = spHelper.getInt("",15);
        ggf = spHelper.getInt("",3);
        barcodex = spHelper.getInt("BQBARCODE_X",40);
        barcodey = spHelper.getInt("BQBARCODE_Y",25);
        barcodeh = spHelper.getInt("BQBARCODE_F",3);
        zdjx = spHelper.getInt("",40);
        zdjy = spHelper.getInt("",35);
        zdjt = spHelper.getInt("",5);
        lsjx = spHelper.getInt("",70);
        lsjy = spHelper.getInt("",30);
        lsjt = spHelper.getInt("",10);
        bqz = spHelper.getInt("",0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate picks up values saved while another screen, such as
        // the one opened from the menu, was in front.
        loadData();

        // sx is preview pixels per label unit, with 20 px kept as a margin. Example: a 720 px
        // screen gives 700, and with w = 100 sx = 7.0, so h = 50 sets the frame height to 350 px.
        int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth()-20;
        float sx = (float) (1.0 * mScreenWidth / w);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        layoutParams.height = (int) (h * sx);
        ll.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams)nameTV.getLayoutParams();
        // Margins are label coordinates times sx, so the preview keeps the same proportions as the
        // printed label; namex 40 at sx 7.0 gives a 280 px left margin.
        layoutParams1.leftMargin = (int)(namex*sx);
        layoutParams1.topMargin = (int)(namey*sx);
        nameTV.setLayoutParams(layoutParams1);
        nameTV.setText("");
        // namet*16/3 is integer arithmetic, so font size 3 becomes 16 sp, 5 becomes 26 and 10
        // becomes 53.
        nameTV.setTextSize(namet*16/3);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)cdTV.getLayoutParams();
        layoutParams2.leftMargin = (int)(cdx*sx);
        layoutParams2.topMargin = (int)(cdy*sx);
        cdTV.setLayoutParams(layoutParams2);
        cdTV.setText("");
        cdTV.setTextSize(cdf*16/3);

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams)ggTV.getLayoutParams();
        layoutParams3.leftMargin = (int)(ggx*sx);
        layoutParams3.topMargin = (int)(ggy*sx);
        ggTV.setLayoutParams(layoutParams3);
        ggTV.setText("");
        ggTV.setTextSize(ggf*16/3);

        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams)barcodeTV.getLayoutParams();
        layoutParams4.leftMargin = (int)(barcodex*sx);
        layoutParams4.topMargin = (int)(barcodey*sx);
        barcodeTV.setLayoutParams(layoutParams4);
        // Every resume resets the preview to sample text, while jsonObject keeps the last chosen
        // item for printing.
        barcodeTV.setText("1234567890");
        barcodeTV.setTextSize(barcodeh*16/3);

        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams)zdjTV.getLayoutParams();
        layoutParams5.leftMargin = (int)(zdjx*sx);
        layoutParams5.topMargin = (int)(zdjy*sx);
        zdjTV.setLayoutParams(layoutParams5);
        zdjTV.setText("2.00");
        zdjTV.setTextSize(zdjt*16/3);

        FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams)priceTV.getLayoutParams();
        layoutParams6.leftMargin = (int)(lsjx*sx);
        layoutParams6.topMargin = (int)(lsjy*sx);
        priceTV.setLayoutParams(layoutParams6);
        priceTV.setText("1.00");
        priceTV.setTextSize(lsjt*16/3);
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // The menu opens SettingActivity; when the user comes back, onResume reloads the layout
        // values.
        startActivity(SettingActivity.class);
    }

    @OnClick({R.id.yxsp, R.id.iv_choosegod, R.id.iv_scan, R.id.btn_print,R.id.delall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delall:
                // Deletes every stored PrintGoods row, but only after the user confirms.
                new ConfirmPromptDialog(this, "", "", "", "", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        App.getInstance().getDaoSession().getPrintGoodsDao().deleteAll();
                        showToast("");
                    }
                });
                break;
            case R.id.yxsp:
                // Shows the stored batch in a dialog; an empty or null list shows a toast instead.
                List<PrintGoods> goodsList = App.getInstance().getDaoSession().getPrintGoodsDao().queryBuilder().list();
                if (goodsList == null || goodsList.size() == 0) {
                    showToast("\u6ca1\u6709\u5546\u54c1\u4fe1\u606f");
                    return;
                }
                new GoodsListDialog(this, "", goodsList, null).show();
                break;
            case R.id.iv_choosegod:
                // Searches with the current field text and, unlike the editor action, leaves the
                // text in place.
                if (saleEt.getText().toString().trim().length() == 0) {
                    showToast("");
                    return;
                }
                seachGoodsBarcode(saleEt.getText().toString().trim());
                break;
            case R.id.iv_scan:
                // Request code 1 is the one onActivityResult matches to get the scanned code back.
                requestCemera(1);
                break;
            case R.id.btn_print:
                // Batch mode prints the whole stored list; the break inside this block keeps it
                // from falling through to the single-item print below. Both paths print only when
                // ListBluetoothDevice finds a saved printer address.
                if (checkbox2.isChecked()){
                    List<PrintGoods> goodsList1 = App.getInstance().getDaoSession().getPrintGoodsDao().queryBuilder().list();
                    if (goodsList1 == null || goodsList1.size() == 0) {
                        showToast("");
                        return;
                        }
                    if (ListBluetoothDevice()
                            ){
                        print2(goodsList1);
                    }
                    break;
                }
                if (jsonObject == null){
                    showToast("");
                    return;
                }
                if (ListBluetoothDevice()
                        ){
                    print1();

                }
                break;
        }
    }

    public void seachGoodsBarcode(String str){
        // Builds the form request from the session IDs in preferences and asks for the first page,
        // with up to 20 matches.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mgoodsbase");
        map.put("", "findPos");
        map.put("table", "base_goodsbase");
        map.put("page", "1");
        map.put("limit", "20");
        // This local object holds only the request filter, the query text plus the store ID. It
        // shadows the field that holds the chosen goods, which this method leaves untouched.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filter", str);
            jsonObject.put("pricemarketid", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                // errCode "100" with a non-zero count sends the result array to showGoods; a count
                // of zero or any other code only shows a toast.
                if (json.get("errCode").toString().equals("100")) {
                    if (json.getInt("count") != 0) {
                        showGoods(json.getJSONArray("result"));
                    } else {
                        showToast("");
                    }
                } else {
                    showToast("");
                }
            }
            @Override
            public void failed(String msg) {
                // The failure message from the HTTP client is shown to the user as it is.
                showToast(""+msg);
            }
        });
    }

    private void showGoods(final JSONArray jsonArray) {
        // A single match is taken directly without asking the user. More matches show a name list,
        // and the picked position indexes back into jsonArray.
        if (jsonArray.length() == 1) {
            try {
                chooseGoods(jsonArray.getJSONObject(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                strings.add(((JSONObject)jsonArray.get(i)).getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        stringDialog = new StringDialog(this, "", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
            @Override
            public void chooseString(String str, int position) {
                try {
                    chooseGoods(jsonArray.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is kept in a field so this callback can close it after the pick is
                // handled.
                stringDialog.dismiss();
            }
        });
        stringDialog.show();
    }

    private void chooseGoods(JSONObject jsonObject) {
        // The record is stored before anything else, so the auto-print path below and any later
        // print1 call read this item.
        this.jsonObject = jsonObject;
        // 切换软键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // All preview texts are set in one try block, so a missing key throws and leaves the views
        // after it unchanged.
        try {
            nameTV.setText(this.jsonObject.getString("name"));
            cdTV.setText(this.jsonObject.getString(""));
            ggTV.setText(this.jsonObject.getString("spec"));
            barcodeTV.setText(this.jsonObject.getString("barcode"));
            zdjTV.setText(this.jsonObject.getString("price"));
            priceTV.setText(this.jsonObject.getString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Auto-print mode goes through the btn_print branch of onViewClicked, so the
        // printer-address check still applies. Batch mode instead converts the record into a
        // PrintGoods with Gson and inserts it into the table.
        if (checkbox.isChecked()){
            onViewClicked(btn_print);
        }else if (checkbox2.isChecked()){
            PrintGoods printGoods = new Gson().fromJson(this.jsonObject.toString(), new TypeToken<PrintGoods>() {
            }.getType());
            // The copy count comes from the number field; empty or non-numeric text keeps 1, and 0
            // also becomes 1. For example, "3" stores 3 copies.
            int num = 1;
            try {
                num = Integer.parseInt(number.getText().toString().trim());
            }catch (Exception e){

            }
            printGoods.setNumber(num==0?1:num);
            App.getInstance().getDaoSession().getPrintGoodsDao().insert(printGoods);
        }
    }

    public void print1() {
        // Connects lazily to the saved address; a false result or an exception shows a toast,
        // drops the half-built printer and stops.
        if (zpSDK == null){
            zpSDK = new zpBluetoothPrinter(this);
            try {
                if (!zpSDK.connect(SelectedBDAddress)) {
                    showToast("");
                    zpSDK = null;
                    return;
                }
            } catch (Exception e) {
                showToast("");
                zpSDK = null;
                return;
            }
        }
        // Uses the same copy-count rule as chooseGoods: unparsable text and 0 both give one label.
        int num = 1;
        try {
            num = Integer.parseInt(number.getText().toString().trim());
        }catch (Exception e){

        }
        num = num==0?1:num;
        for (int i=0;i<num;i++) {
            String name = null;
            String cd = null;
            String spec = null;
            String barcode = null;
            String price = null;
            String lsj = null;
            // The strings are read again for each copy; a missing key throws and leaves that key
            // and every later one as null for this label.
            try {
                name = jsonObject.getString("name");
                cd = jsonObject.getString("");
                spec = jsonObject.getString("spec");
                barcode = jsonObject.getString("barcode");
                price = jsonObject.getString("price");
                lsj = jsonObject.getString("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Label units are multiplied by 8 for the printer and y is shifted up by 32; for
            // example, namex 40 and namey 5 draw the name at (320, 8).
            zpSDK.pageSetup(8*w, 8*h);
            zpSDK.drawText(8*namex,8*namey - 32, name,namet, 0, 1, false, false);
            zpSDK.drawText(8*cdx,8*cdy - 32, cd,cdf, 0, 1, false, false);
            zpSDK.drawText(8*ggx,8*ggy - 32, spec,ggf, 0, 1, false, false);
            zpSDK.drawText(8*barcodex,8*barcodey - 32, barcode,barcodeh, 0, 1, false, false);
            zpSDK.drawText(8*zdjx,8*zdjy - 32, price,zdjt, 0, 0, false, false);
            // The dashes are drawn at the same position and size as the price, on top of it.
            zpSDK.drawText(8*zdjx,8*zdjy - 32, "------",zdjt, 0, 0, false, false);
            zpSDK.drawText(8*lsjx,8*lsjy - 32, lsj,lsjt, 0, 0, false, false);
            // After each page prints, one trailer write follows: bqz 0 writes a single 0x0C byte,
            // any other value writes an empty array. A failed write closes the connection and
            // drops the remaining copies.
            zpSDK.print();
            if (bqz==0){
                if (!zpSDK.Write(new byte[]{0x0C})) {
                    showToast("");//显示错误信息(Show error message)
                    zpSDK.disconnect();
                    zpSDK = null;
                    return;
                }
            }else {
                if (!zpSDK.Write(new byte[]{})) {
                    showToast("");//显示错误信息(Show error message)
                    zpSDK.disconnect();
                    zpSDK = null;
                    return;
                }
            }
        }

    }
    /**
     * Uses the same lazy connection as print1, then prints each stored item as many times as its
     * saved number.
     */
    public void print2(List<PrintGoods> goodsList) {
        if (zpSDK == null){
            zpSDK = new zpBluetoothPrinter(this);
            try {
                if (!zpSDK.connect(SelectedBDAddress)) {
                    showToast("");
                    zpSDK = null;
                    return;
                }
            } catch (Exception e) {
                showToast("");
                zpSDK = null;
                return;
            }
        }
        for (PrintGoods goods:goodsList){
            String name = goods.getName();
            String cd = goods.getCd();
            String spec = goods.getSpec();
            String barcode = goods.getBarcode();
            String price = goods.getPrice();
            String lsj = goods.getLsj();
            for (int i=0;i<goods.getNumber();i++){
                zpSDK.pageSetup(8*w, 8*h);
                zpSDK.drawText(8*namex,8*namey - 32, name,namet, 0, 1, false, false);
                zpSDK.drawText(8*cdx,8*cdy - 32, cd,cdf, 0, 1, false, false);
                zpSDK.drawText(8*ggx,8*ggy - 32, spec,ggf, 0, 1, false, false);
                zpSDK.drawText(8*barcodex,8*barcodey - 32, barcode,barcodeh, 0, 1, false, false);
                zpSDK.drawText(8*zdjx,8*zdjy - 32, price,zdjt, 0, 0, false, false);
                zpSDK.drawText(8*zdjx,8*zdjy - 32, "------",zdjt, 0, 0, false, false);
                zpSDK.drawText(8*lsjx,8*lsjy - 32, lsj,lsjt, 0, 0, false, false);
                zpSDK.print();
                // A failed write returns before the deleteAll below, so the stored batch is kept
                // and can be printed again.
                if (bqz==0){
                    if (!zpSDK.Write(new byte[]{0x0C})) {
                        showToast("");//显示错误信息(Show error message)
                        zpSDK.disconnect();
                        zpSDK = null;
                        return;
                    }
                }else {
                    if (!zpSDK.Write(new byte[]{})) {
                        showToast("");//显示错误信息(Show error message)
                        zpSDK.disconnect();
                        zpSDK = null;
                        return;
                    }
                }
            }
        }
        // The batch is cleared only after every label was written.
        showToast("");
        App.getInstance().getDaoSession().getPrintGoodsDao().deleteAll();

    }

    
    public boolean ListBluetoothDevice() {
        // Reads the saved printer address into the field that print1 and print2 connect to. When
        // it is empty, the toast is posted to the UI thread so this can be called from any thread,
        // and false makes callers skip printing.
        SelectedBDAddress =SPHelper.getInstance().getString("BLUETHOOSE_ADD","");
        if (SelectedBDAddress.equals("")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("");
                }
            });
            return false;
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the printer connection if one is still open.
        if (zpSDK != null) {
            zpSDK.disconnect();
            zpSDK = null;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0x2 for request code 1 counts as a scan; the scanned text is read
        // from the "code" extra and searched like typed input.
        if (resultCode == 0x2 && requestCode == 1) {
            final String key = data.getStringExtra("code");
            seachGoodsBarcode(key);
        }
    }
}
