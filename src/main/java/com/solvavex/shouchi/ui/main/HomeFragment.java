/*
 * Builds the home screen of a store app and handles its menu. On the first view creation it reads
 * level "2" menu groups and their children from the local database into an adapter, then logs in
 * again with saved credentials, and on success downloads data in full or only the changed part.
 * Menu taps pass a permission lookup, then a switch on the menu code opens the matching screen.
 * The sync button fetches the store list and saves the chosen store into preferences. Each resume
 * asks the server for pending transfer tasks and flags the adapter. showDownLodingDialog, downInfo
 * and closeDowmLodingDialog share one download dialog.
 */
package com.solvavex.shouchi.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.BottomSheetStringDialog;
import com.solvavex.shouchi.dialog.DownloadDialog;
import com.solvavex.shouchi.greendao.MenuFLModelDao;
import com.solvavex.shouchi.greendao.QXMenuModelDao;
import com.solvavex.shouchi.model.MenuFLModel;
import com.solvavex.shouchi.model.QXMenuModel;
import com.solvavex.shouchi.ui.login.UserLoginActivity;
import com.solvavex.shouchi.ui.main.cash.history.HistoryActivity;
import com.solvavex.shouchi.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.shouchi.ui.main.cash.sydz.SKFSHZActivity;
import com.solvavex.shouchi.ui.main.cash.vip.VipActivity;
import com.solvavex.shouchi.ui.main.cc.dbck.DBCKActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.StoreBHActivity;
import com.solvavex.shouchi.ui.main.cc.pdcy.PDCYActivity;
import com.solvavex.shouchi.ui.main.cc.pdlr.StorePDLRActivity;
import com.solvavex.shouchi.ui.main.cg.cgdd.CGDDActivity;
import com.solvavex.shouchi.ui.main.cg.cgrk.CGRKActivity;
import com.solvavex.shouchi.ui.main.cg.ddsh.DDSHActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.cg.mdbh.MDBHActivity;
import com.solvavex.shouchi.ui.main.ckgl.cwcsh.CWCSHActivity;
import com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcbs.KCBSActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcpd.KWPDActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcyw.KCYWActivity;
import com.solvavex.shouchi.ui.main.ckgl.kwcx.KWCXActivity;
import com.solvavex.shouchi.ui.main.ckgl.lxpd.PDActivity;
import com.solvavex.shouchi.ui.main.ckgl.rwcx.RWCXActivity;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWActivity;
import com.solvavex.shouchi.ui.main.da.fl.FLActivity;
import com.solvavex.shouchi.ui.main.da.jqsqd.JQSQDActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.ui.main.da.spda.GoodsCXActivity;
import com.solvavex.shouchi.ui.main.da.sptj.SPTJActivity;
import com.solvavex.shouchi.ui.main.kc.bs.SPBSActivity;
import com.solvavex.shouchi.ui.main.kc.dppd.DPPDActivity;
import com.solvavex.shouchi.ui.main.kc.kccx.KCCXActivity;
import com.solvavex.shouchi.ui.main.kc.sspd.StorePDActivity;
import com.solvavex.shouchi.ui.main.kc.wpspcx.WPGoodsActivity;
import com.solvavex.shouchi.ui.main.pf.kh.KHGLActivity;
import com.solvavex.shouchi.ui.main.pf.pfxs.PFXSActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.BFCSHDownUtil;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.DownUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.ScanTool;
import com.solvavex.shouchi.util.Tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {


    /**
     * Filled by the view binder in onCreateView and set to null again by its unbind.
     */
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.rl)
    RecyclerView recyclerView;

    /**
     * Caches the inflated layout so later onCreateView calls return the same view and do not
     * repeat the login, the menu query or the adapter setup.
     */
    private View rootView;

    /**
     * Null whenever no download dialog is open; showDownLodingDialog creates it once, and
     * closeDowmLodingDialog dismisses it and resets it to null.
     */
    private DownloadDialog downloadDialog;



    /**
     * downInfo posts through this handler, so dialog updates and toasts run on the main thread
     * whichever thread calls downInfo.
     */
    Handler mainHandler=new Handler(Looper.getMainLooper());

    /**
     * Created in onCreateView; loadDLRW, which runs from onResume, later sets its transfer-task
     * flag.
     */
    Homedapter homedapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the view; rootView stays set for the fragment's lifetime.
        if (rootView == null) {
            View view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);

            // Shows the store name that saveCurrentMarket stores when a store is chosen.
            titleName.setText(SPHelper.getInstance().getString("store_name"));

            rootView = view;
            // The login request is asynchronous, so the menu below is built while it is still in
            // flight.
            autoLogin();

            List<MenuFLModel> homeDatas = App.getInstance().getDaoSession().getMenuFLModelDao().queryBuilder().where(MenuFLModelDao.Properties.Level.eq("2")).list();
            List<JSONObject> allDatas= new ArrayList<>();
            for (MenuFLModel homeData:homeDatas) {
                // These four group codes are left out of the home list, together with all of their
                // children.
                if (!homeData.getCode().equals("7021")&&
                        !homeData.getCode().equals("7022")&&
                        !homeData.getCode().equals("7023")&&
                        !homeData.getCode().equals("7024")){
                    // The children of a group are the rows whose Upcode equals the group's code.
                    List<MenuFLModel> list = App.getInstance().getDaoSession().getMenuFLModelDao().queryBuilder().where(MenuFLModelDao.Properties.Upcode.eq(homeData.getCode())).list();
                     JSONObject menu=new JSONObject();
                     try {
                         menu.put("name",homeData.getCname());
                         menu.put("code",homeData.getCode());
                         menu.put("list",list);
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     // The entry is added even if a put threw, so the adapter may get an entry
                     // that is missing keys.
                     allDatas.add(menu);

                }

            }

            homedapter = new Homedapter(allDatas,getContext());
            // Every item tap reaches the same onClick(code) path, which checks permission first.
            homedapter.setClickListener(new Homedapter.HomedapterInterface() {
                @Override
                public void click(MenuFLModel model) {
                    onClick(model.getCode());
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(homedapter);


        }

        return rootView;
    }

    /**
     * Posts the login fields saved in preferences, plus the device serial from Tool.getSN as
     * client id. Success refreshes logid and sysid and starts the download; an error code sends
     * the user back to the login screen.
     */
    private void autoLogin(){
        HashMap<String, String> pars = new HashMap<>();
        pars.put("fun", "login");
        pars.put("model", "system.mlogin");
        pars.put("logid", "0");
        JSONObject jsObj=new JSONObject();
        try {
            jsObj.put("code", SPHelper.getInstance().getString("login_qyh"));
            jsObj.put("gh", SPHelper.getInstance().getString("login_gh"));
            jsObj.put("pwd", SPHelper.getInstance().getString("login_pwd"));
            jsObj.put("logtype", "app");
            jsObj.put("clientid", Tool.getSN(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pars.put("pds", jsObj.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonRs) throws IOException, JSONException {


                // In every response handled here, an errCode of "100" means success; any other
                // value carries an errMsg.
                String errCode = jsonRs.get("errCode").toString();
                if (errCode.equals("100")) {
                    JSONObject jsonObject = jsonRs.getJSONObject("result");
                    JSONObject userObj=jsonObject.getJSONObject("user");
                    JSONObject sysObj=jsonObject.getJSONObject("sys");
                    SPHelper instance = SPHelper.getInstance();
                    // Later requests such as getMarket and loadDLRW send logid and sysid, so they
                    // are stored before downLoadData starts.
                    instance.putString("logid",userObj.getString("logid"));
                    instance.putString("sysid",sysObj.getString("id"));
                    downLoadData();
                } else {
                    showToast(jsonRs.get("errMsg").toString());
                    // Clears the login flag and finishes the hosting activity, so the user cannot
                    // return here without logging in again.
                    SPHelper.getInstance().putBoolean("IS_LOGIN",false);
                    startActivity(UserLoginActivity.class);
                    getActivity().finish();
                }
            }

            @Override
            public void failed(String error) {
            }
        });

    }

    /**
     * Picks a full or a partial download. If download_time is empty (it is written only when a
     * download reaches 100), the full download runs. If IS_LOGIN_TIME equals today's date from
     * GetData.getYYMMDDTime, only changed data is downloaded. On any other day the full download
     * runs again.
     */
    private void downLoadData() {
        if (SPHelper.getInstance().getString("download_time","").equals("")){
            downData();
        }else{
            String s = SPHelper.getInstance().getString("IS_LOGIN_TIME","");
            if (s.equals(GetData.getYYMMDDTime())){//如果当前时间和登陆时间相同 则下载变化的
                downBFData();
            }else{
                downData();
            }
        }

        // Today's date is stored only after the comparison above. Storing it first would make the
        // check always match, and every login would take the partial path.
        SPHelper.getInstance().putString("IS_LOGIN_TIME",GetData.getYYMMDDTime());
    }

    private void downData(){
        // The dialog is opened before the download starts, so downInfo finds a dialog to update.
        showDownLodingDialog("下载基本信息");
        // Progress and failure messages from DownUtil arrive in downInfo as a message and a
        // number.
        new DownUtil(new DownUtil.DownUtilInterface() {
            @Override
            public void downMessage(String message, int i) {
                downInfo(message,i);
            }
        });
    }
    private void downBFData(){
        showDownLodingDialog("下载分类");
        // Passes the fragment itself to the partial download.
        BFCSHDownUtil.downloadAllMenus(this);
    }

    /**
     * Reuses an open dialog instead of stacking a second one, and resets its progress to 0 with
     * the new message.
     */
    public void showDownLodingDialog(String msg) {
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(getContext());
            downloadDialog.show();
        }
        downloadDialog.setMessage(msg, 0);
    }
    /**
     * Resetting the field to null lets the next showDownLodingDialog create a fresh dialog.
     */
    public void closeDowmLodingDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }

    }

    /**
     * A progress value of 100 closes the dialog and records download_time, which downLoadData
     * later checks. Any message containing "失败" closes the dialog and shows the message as a
     * toast. Both checks run on each call, so a message can trigger both.
     */
    public void downInfo(String msg, int n) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog may already be closed by an earlier 100 or failure message, so
                // updates without a dialog are skipped.
                if (downloadDialog != null) {
                    downloadDialog.setMessage(msg, n);
                }
                if (n == 100) {
                    closeDowmLodingDialog();
                    SPHelper.getInstance().putString("download_time",GetData.getDataTime());
                }
                if (msg.contains("失败")) {
                    closeDowmLodingDialog();
                    showToast(msg);
                }
            }
        });
    }

    @OnClick(R.id.iv_sync)
    public void onViewClicked(View view) {
        // Reached through the debouncing listener set by the view binder, so rapid repeated taps
        // do not start several store requests.
        if (view.getId() == R.id.iv_sync) {//切换门店 刷新数据
            getMarket();
        }
    }

    /**
     * Requests the base_market table with empty page and limit, using the logid and sysid saved by
     * autoLogin.
     */
    private void getMarket() {     HashMap<String, String> pars = new HashMap<>();
        pars.put("model", "base.mbase");
        pars.put("fun", "find");
        pars.put("table", "base_market");
        pars.put("logid",SPHelper.getInstance().getString("logid"));
        pars.put("sysid",SPHelper.getInstance().getString("sysid"));
        pars.put("page", "");
        pars.put("limit", "");
        showLoading("下载门店...");
        App.getInstance().getHttpClient().post(Api.getApi(), pars, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject jsonRs) throws IOException, JSONException {
                // The loading indicator is closed on both success and failure before the result is
                // handled.
                closeLoading();
                String errCode = jsonRs.get("errCode").toString();
                if (errCode.equals("100")) {
                    JSONArray array = jsonRs.getJSONArray("result");
                    showMarket(array);

                } else {
                    showToast(jsonRs.get("errMsg").toString());
                }
            }


            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * With exactly one store, that store is saved and a toast is shown; no download follows.
     * Otherwise, if a store's id equals the saved USERMARKET value, that store is saved silently.
     * If none match, a bottom sheet lists the store names, and picking index s saves array[s] and
     * starts a full download. An empty array skips both loops and opens an empty sheet.
     */
    private void showMarket(JSONArray array) throws JSONException {
        if (array.length()==1){
            JSONObject jsonObject = (JSONObject) array.get(0);
            saveCurrentMarket(jsonObject);
            showToast("只有一个门店");
            return;
        }
        // Defaults to "", which only matches a store whose id is also empty.
        String marketId=SPHelper.getInstance().getString("USERMARKET","");
        for (int i=0;i<array.length();i++){
            JSONObject jsonObject = (JSONObject) array.get(i);
            if ((jsonObject.getString("id")).equals(marketId)){
                saveCurrentMarket(jsonObject);
                return;
            }
        }
        List<String> gysStrings=new ArrayList<>();
        for (int i=0;i<array.length();i++){
            JSONObject jsonObject = (JSONObject) array.get(i);
            gysStrings.add(jsonObject.getString("name"));
        }

        new BottomSheetStringDialog(getActivity(),"选择门店", gysStrings, new BottomSheetStringDialog.BottomSheetStringDialogInterface() {
            @Override
            public void click(int s) {
                try {
                    // The sheet index lines up with the array because names were added in array
                    // order.
                    JSONObject jsonObject = array.getJSONObject(s);
                    saveCurrentMarket(jsonObject);
                    downData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Each getString throws if its key is missing. The stores already written stay saved, the
     * later ones are skipped, and the title is not updated.
     */
    private void saveCurrentMarket(JSONObject object) throws JSONException {
        SPHelper instance = SPHelper.getInstance();
        instance.putString("STORE_ID",object.getString("id"));
        instance.putString("store_name",object.getString("name"));
        instance.putString("STORE_ADDRESS",object.getString("addr"));
        instance.putString("STORE_PHONE",object.getString("phone"));
        instance.putString("STORE_TYPE",object.getString("type"));
        instance.putString("STORE_PAY_TYPE",object.getString("paychannel_type"));
        instance.putString("STORE_NUM",object.getString("num"));
        titleName.setText(object.getString("name"));
    }

    /**
     * Returns null when no permission row has this code; the limit of 1 keeps unique() from
     * failing on duplicate rows.
     */
    private QXMenuModel checkQx(String code) {
        return   App.getInstance().getDaoSession().getQXMenuModelDao().queryBuilder().where(QXMenuModelDao.Properties.Code.eq(code)).limit(1).unique();
    }

    /**
     * Tapping any menu code without a permission row shows a toast and stops. A code with
     * permission that is not listed in the switch does nothing.
     */
    private void onClick(String code){
        if (checkQx(code)==null){
            showToast("没有权限");
            return;
        }
        switch (code){
            case "700101":{//扫码收银
                Intent intent = new Intent(getContext(), ScanReceiptActivity.class);
                // Stored details are cleared only when the saved "moshi" value differs from the
                // mode being opened. This entry opens mode "0" and clears when "1" is saved; the
                // next case does the reverse.
                if (SPHelper.getInstance().getString("moshi","0").equals("1")){
                    DBHandleTool.deleteYXDetails();
                }
                intent.putExtra("moshi","0");
                startActivity(intent);

            }
                break;
            case "700102":{//商详扫码
                Intent intent = new Intent(getContext(), ScanReceiptActivity.class);
                if (SPHelper.getInstance().getString("moshi","0").equals("0")){
                    DBHandleTool.deleteYXDetails();
                }
                intent.putExtra("moshi","1");
                startActivity(intent);

            }
                break;
            case "700103"://订单查询
                startActivity(HistoryActivity.class);
                break;
            case "700104":{
                    //收款对账
                Intent intent = new Intent(getActivity(), SKFSHZActivity.class);
                intent.putExtra("title", "收银对账");
                startActivity(intent);
            }
                break;
            case "700105":{//会员管理
                startActivity(VipActivity.class);
            }
                break;
            case "700106":
                // Starts the same full download that downLoadData uses when no download has been
                // recorded.
                downData();
                break;
            case "700201":
                //供应商
                Intent intent = new Intent(getActivity(), GYSActivity.class);
                intent.putExtra("type", "700201");
                startActivity(intent);
                break;
            case "700202"://采购入库
            {
                // The purchase entries 700202 and 700203 open the same activity and differ only in
                // the type extra, "101" or "102".
                Intent intents = new Intent(getActivity(), CGRKActivity.class);
                intents.putExtra("type", "101");
                startActivity(intents);
            }
            break;
            case "700203"://采购退货
            {
                Intent intents = new Intent(getActivity(), CGRKActivity.class);
                intents.putExtra("type", "102");
                startActivity(intents);
            }
            break;
            case "700204":
                //采购订单
                startActivity(new Intent(getActivity(), CGDDActivity.class));
                break;
            case "700205":
                //订单收货
                startActivity(new Intent(getActivity(), DDSHActivity.class));
                break;
            case "700206":
                //门店补货
                startActivity(new Intent(getActivity(), MDBHActivity.class));
                break;
            case "700301":{
                //库存查询
                startActivity(KCCXActivity.class);
            }
            break;
            case "700302":{
                Intent intent1 = new Intent(getActivity(), SPBSActivity.class);
                intent1.putExtra("type", "103");
                startActivity(intent1);
            }
                break;
            case "700303":{
                Intent intent1 = new Intent(getActivity(), SPBSActivity.class);
                intent1.putExtra("type", "104");
                startActivity(intent1);
            }
            break;
            case "700304":
                startActivity(StorePDActivity.class);
                break;
            case "700305":
                //单品盘点
                startActivity(DPPDActivity.class);
                break;
            case "700306":
                startActivity(WPGoodsActivity.class);
                break;
            case "700401":
                startActivity(FLActivity.class);
                break;
            case "700402":{
                Intent intent1 = new Intent(getActivity(), GoodsCXActivity.class);
                intent1.putExtra("type", "700402");
                startActivity(intent1);
            }
            break;
            case "700403":
                    //品牌
                startActivity(PPActivity.class);
                break;
            case "700404":
                startActivity(SPTJActivity.class);
                break;
            case "700405":
                // Asks for the camera through ScanTool with request code 1 instead of opening a
                // screen directly.
                ScanTool.requestCemera(1, getActivity());
                break;
            case "700410":{
                Intent intent1 = new Intent(getActivity(), GoodsCXActivity.class);
                intent1.putExtra("type", "700410");
                startActivity(intent1);
            }
            break;
            case "700411":{
                Intent intent1 = new Intent(getActivity(), GoodsCXActivity.class);
                intent1.putExtra("type", "700411");
                startActivity(intent1);
            }
            break;
            case "700412":{
                Intent intent1 = new Intent(getActivity(), GYSActivity.class);
                intent1.putExtra("type", "700412");
                startActivity(intent1);
            }
            break;
            case "700413":
                startActivity(new Intent(getActivity(), JQSQDActivity.class));
                break;

            case "700501":
                startActivity(StoreBHActivity.class);
                break;
            case "700502":
                // Entries 700502 and 700503 both open DBCKActivity and differ only in the "type1"
                // extra.
                Intent intent2 = new Intent(getActivity(), DBCKActivity.class);
                intent2.putExtra("type1", "10701");
                startActivity(intent2);
                break;
            case "700503":
                Intent intent3 = new Intent(getActivity(), DBCKActivity.class);
                intent3.putExtra("type1", "10702");
                startActivity(intent3);
                break;
            case "700504":
                startActivity(PDActivity.class);
                break;
            case "700505":
                startActivity(StorePDLRActivity.class);
                break;
            case "700506":
                startActivity(PDCYActivity.class);
                break;

            case "700601":
            {
                Intent intent1 = new Intent(getActivity(), PFXSActivity.class);
                intent1.putExtra("type", "105");
                startActivity(intent1);
            }
            break;
            case "700602":{
                Intent intent1 = new Intent(getActivity(), PFXSActivity.class);
                intent1.putExtra("type", "106");
                startActivity(intent1);
            }
            break;
            case "700603":{
                Intent intent1 = new Intent(getActivity(), PFXSActivity.class);
                intent1.putExtra("type", "205");
                startActivity(intent1);
            }
            break;
            case "700604"://客户管理
                startActivity(new Intent(getActivity(), KHGLActivity.class));
                break;

            case "700701":{
                startActivity(new Intent(getActivity(), DLRWActivity.class));
            }
            break;
            case "700702":
            {
                Intent intent1 = new Intent(getActivity(), YLRWActivity.class);
                intent1.putExtra("type", "1001");
                startActivity(intent1);
            }
            break;
            case "700703":
            {
                Intent intent1 = new Intent(getActivity(), YLRWActivity.class);
                intent1.putExtra("type", "1002");
                startActivity(intent1);
            }
            break;
            case "700705":
                startActivity(new Intent(getActivity(), KWCXActivity.class));
                break;
            case "700706":
                startActivity(new Intent(getActivity(), KWPDActivity.class));
                break;
            case "700707":
                startActivity(new Intent(getActivity(), KCBSActivity.class));
                break;
            case "700708":
                startActivity(new Intent(getActivity(), KCYWActivity.class));
                break;
            case "700709":
                startActivity(new Intent(getActivity(), CWCSHActivity.class));
                break;


            case "700710":
                startActivity(new Intent(getActivity(), RWCXActivity.class));
                break;
        }
    }

    /**
     * Asks for up to 100 unaccepted transfer tasks for the current store. The date range runs from
     * GetData.getAnyTime(3) to GetData.getAnyTime(0). One or more results set the adapter's flag;
     * an empty result clears it.
     */
    private  void loadDLRW(){
        //未接收的调拨任务
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid",SPHelper.getInstance().getString("logid"));
        pars.put("sysid",SPHelper.getInstance().getString("sysid"));

        pars.put("model","warehousebill.Mbillwarehouse");
        pars.put("fun","find_unAcceptlist");
        pars.put("page","1");
        pars.put("limit","100");

        JSONObject jsonObject1=new JSONObject();
        try {
            jsonObject1.put("startrq", GetData.getAnyTime(3));
            jsonObject1.put("endrq", GetData.getAnyTime(0));
            jsonObject1.put("market", SPHelper.getInstance().getString("STORE_ID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        pars.put("pds", jsonObject1.toString());
        App.getInstance().getHttpClient().post(Api.getApi(),pars,null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonRs) throws IOException, JSONException {
                String code = jsonRs.getString("errCode");
                String message = jsonRs.getString("errMsg");

                if (code.equals("100")){
                    JSONArray jsonArray = jsonRs.getJSONArray("result");
                    // For example, a result array of length 2 sets the flag to true, and length 0
                    // sets it to false.
                    if (jsonArray.length()>0){
                        homedapter.setDlrw(true);
                    }else{
                        homedapter.setDlrw(false);
                    }

                }else{
                    showToast(message);
                }
            }

            @Override
            public void failed(String error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from screens opened by onClick, so the
        // transfer-task flag follows the latest server state.
        loadDLRW();
    }
}
