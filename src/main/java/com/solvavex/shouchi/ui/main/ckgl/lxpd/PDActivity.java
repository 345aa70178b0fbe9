/*
 * Drives an offline stock-count menu. On start it downloads goods data when no completed download
 * is recorded or the recorded time lacks today's date, then lists four actions in a RecyclerView.
 * Count actions store the PDFS flag and fetch bill numbers into ChooseNoDialog, whose pick opens
 * ScanPDActivity. Delete groups local records by number for DeleteNoDialog, and update opens
 * ChooseUPTypeDialog. Dialogs call back into public methods that dismiss the dialog held in the
 * matching field, so each show method must have set that field first.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.DownloadDialog;
import com.solvavex.shouchi.greendao.PDSaveGoodsDao;
import com.solvavex.shouchi.model.PDSaveGoods;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.PDDownChangeUtil;
import com.solvavex.shouchi.util.PDDownUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDActivity extends BaseActivity {


    /**
     * Holds the menu JSONObjects. loadBottom clears it first so that a repeat call doesn't
     * duplicate the four entries.
     */
    List list2 = new ArrayList();
    /**
     * Only one progress dialog exists at a time, and null means none is showing.
     */
    private DownloadDialog downloadDialog;
    @Bind(R.id.bottomrl)
    RecyclerView bottomrl;
    private DeleteNoDialog deleteNoDialog;
    ChooseUPTypeDialog chooseUPTypeDialog;
    private ChooseNoDialog chooseNoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pd);
        ButterKnife.bind(this);
        setTitle("离线盘点");
        downData();
        loadBottom();
    }

    public void loadBottom() {
        list2.clear();
        // The three arrays are parallel: index i of each builds menu item i, and the switch below
        // relies on this order.
        String commonMenuTitles[] = {"初盘", "复盘", "删除本地盘点数据", "更新商品数据"};
        // The subtitles state that an initial count adds quantities and a recount replaces them.
        String commonMenuSub[] = {"初盘为累加数量", "复盘为替换数据", "删除已经盘点的数据", "全部更新/部分更新"};
        int iconResIds[] = {R.mipmap.bb_1_2, R.mipmap.bb_1_3, R.mipmap.h_5_4_3, R.mipmap.h_5_4_4};
        for (int i = 0; i < commonMenuTitles.length; i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", commonMenuTitles[i]);
                jsonObject.put("sub", commonMenuSub[i]);
                jsonObject.put("img", iconResIds[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list2.add(jsonObject);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bottomrl.setLayoutManager(layoutManager);
        LXPDSubdapter adapter = new LXPDSubdapter(list2, this);
        bottomrl.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        //初盘，获取盘点单号
                        SPHelper spPDhelper = SPHelper.getInstance();
                        // PDFS is stored as true for the initial count, while case 1 stores false
                        // for the recount, before the same bill-number fetch runs.
                        spPDhelper.putBoolean("PDFS", true);
                        downloadPandianNo();
                        break;
                    case 1:
                        //复盘
                        SPHelper spPDfhelper = SPHelper.getInstance();
                        spPDfhelper.putBoolean("PDFS", false);
                        downloadPandianNo();
                        break;
                    case 2:
                        //删除本地盘点数据
                        List<PDSaveGoods> PDSaveGoodslist = App.getInstance().getDaoSession().getPDSaveGoodsDao().queryBuilder().where(new WhereCondition.StringCondition("1 GROUP BY " + PDSaveGoodsDao.Properties.No.name)).build().list();
                        if (PDSaveGoodslist.size() == 0) {
                            // When there are no local records at all, a warning is shown and no
                            // dialog opens.
                            showToast("还没有生成盘点单");
                            return;
                        }
                        showDeletePDDH(PDSaveGoodslist);
                        break;
                    case 3:
                        //更新商品数据
                        chooseUPTypeDialog = new ChooseUPTypeDialog(PDActivity.this, R.style.MyDialogStyle);
                        chooseUPTypeDialog.show();
                        break;
                }
            }
        });
    }

    private void downData() {
        SPHelper spPDhelper = SPHelper.getInstance();
        // An empty value means no completed download has been recorded. downInfo writes this key
        // when progress reaches 100.
        String PDDOWN = spPDhelper.getString("PDDOWNTIME", "");
        if (PDDOWN.equals("")) {
            showDownLodingDialog("下载商品....");
            PDDownUtil.getGoodsInfo(PDActivity.this);
        } else {
            String Times = GetData.getYYMMDDTime();
            // The stored time string is searched for today's date text. If that text is absent, a
            // change download through PDDownChangeUtil starts with both page counters reset to 1.
            // A download from the same day skips fetching entirely.
            if (!PDDOWN.contains(Times)) {
                showDownLodingDialog("下载商品....");
                PDDownChangeUtil pdDownUtil = new PDDownChangeUtil();
                pdDownUtil.barcodePage = 1;
                pdDownUtil.page = 1;
                pdDownUtil.getGoodsInfo(PDActivity.this);
            }
        }
    }

    //显示下载数据进度框
    public void showDownLodingDialog(String text) {
        // Repeat calls while the dialog exists only replace its message and set its progress to 0.
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(PDActivity.this);
            downloadDialog.setCancelable(false);
            downloadDialog.show();
        }
        downloadDialog.setMessage(text, 0);
    }

    //关闭下载数据进度框
    public void closeDowmLodingDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            // Cleared so that the next showDownLodingDialog builds a new dialog.
            downloadDialog = null;
        }
    }


    public void downInfo(final String message, final int progress) {
        // The work is posted with runOnUiThread so the dialog and toast are touched on the UI
        // thread, whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadDialog.setMessage(message, progress);
                // Progress 100 closes the dialog and records the completion time that downData
                // checks against today's date on the next start.
                if (progress == 100) {
                    closeDowmLodingDialog();
                    SPHelper spPDhelper = SPHelper.getInstance();
                    spPDhelper.putString("PDDOWNTIME", GetData.getDataTime());
                }
                // A message containing "失败" (failed) or "错误" (error) closes the progress view and
                // shows the message as a toast.
                if (message.contains("失败")) {
                    closeDowmLodingDialog();
                    showToast(message);
                }
                if (message.contains("错误")) {
                    closeDowmLodingDialog();
                    showToast(message);
                }
            }
        });
    }


    //盘点，获取盘点单号网络请求
    private void downloadPandianNo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillpd");
        params.put("fun", "getpdbillno");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        showLoading("下载盘点单号...");
        // The success callback receives parsed JSON. Only an errCode of "100" continues to the
        // bill list, and any other code shows errMsg instead.
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.get("errCode").toString();
                if (!errCode.equals("100")) {
                    showToast(jsonObject.get("errMsg").toString());
                    return;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // The "result" array goes straight to ChooseNoDialog, whose rows display "billno";
                // chooseNo later needs both "billno" and "id" from the picked element.
                showChoosePDDH(jsonArray);

            }

            @Override
            public void failed(String errMessage) {
                closeLoading();
                showToast("网络请求失败");
            }
        });

    }


    //选择盘点单号对话框
    private void showChoosePDDH(JSONArray jsonArray) {
        // Kept in the field so that chooseNo can dismiss it.
        chooseNoDialog = new ChooseNoDialog(PDActivity.this, R.style.MyDialogStyle, jsonArray);
        chooseNoDialog.show();
    }

    //选择盘点单回调
    public void chooseNo(JSONObject jsonObject) {
        try {
            String billno = jsonObject.getString("billno");
            String id = jsonObject.getString("id");
            // The dialog is dismissed only after both keys are read. A missing key throws first,
            // so the dialog stays open and no screen opens.
            chooseNoDialog.dismiss();
            //Intent进入盘点界面
            Intent intent = new Intent(PDActivity.this, ScanPDActivity.class);
            // The scan screen receives the bill number under "no" and its id under "noid".
            intent.putExtra("no", billno);
            intent.putExtra("noid", id);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //删除盘点单号对话框
    private void showDeletePDDH(List<PDSaveGoods> list) {
        deleteNoDialog = new DeleteNoDialog(PDActivity.this, R.style.MyDialogStyle, list);
        deleteNoDialog.show();
    }

    //删除盘点单号回调
    public void deletepdd(String no) {
        deleteNoDialog.dismiss();
        // Removes every row whose No equals the picked number, not just the grouped record shown
        // in the list. Entities already loaded in the session stay attached.
        App.getInstance().getDaoSession().getPDSaveGoodsDao().queryBuilder().where(PDSaveGoodsDao.Properties.No.eq(no)).buildDelete().executeDeleteWithoutDetachingEntities();
        showToast("删除完成");
    }


    //数据更新全部按钮
    public void allDataUp() {
        chooseUPTypeDialog.dismiss();
        showDownLodingDialog("下载商品....");
        // barcodePage is static on PDDownUtil, so it is reset to 1 before each full download.
        PDDownUtil.barcodePage = 1;
        PDDownUtil.getGoodsInfo(PDActivity.this);
    }

    //数据更新部分按钮
    public void bufenDataUp() {
        chooseUPTypeDialog.dismiss();
        showDownLodingDialog("下载商品....");
        // A fresh PDDownChangeUtil is made on each call, with both page counters set to 1 before
        // getGoodsInfo, matching the path in downData.
        PDDownChangeUtil pdDownUtil = new PDDownChangeUtil();
        pdDownUtil.barcodePage = 1;
        pdDownUtil.page = 1;
        pdDownUtil.getGoodsInfo(PDActivity.this);
    }

}
