/*
 * Shows a form for registering a member or, when the launching intent carries a "data" JSON extra,
 * for editing that member, and saves it to the server. onCreate fills the form from the extra and
 * starts getviptype, whose response fills typeArray with the member categories; the category
 * picker and the edit-mode category label both read that array. The confirm click checks the
 * required fields, builds a JSON record from the form, posts it, and on success returns the saved
 * record's num to the caller with result code 1 and closes. ischoose mirrors the switch and is
 * sent as ispwd.
 */
package com.solvavex.shouchi.ui.main.cash.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.PromptDialog;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipRegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @Bind(R.id.et_vip_name)
    EditText etVipName;
    @Bind(R.id.et_vip_phone)
    EditText etVipPhone;
    @Bind(R.id.tv_vip_birth)
    TextView tvVipBirth;
    @Bind(R.id.tv_vip_sex)
    TextView tvVipSex;
    @Bind(R.id.tv_vip_email)
    EditText tvVipEmail;
    @Bind(R.id.tv_vip_address)
    EditText tvVipAddress;
    @Bind(R.id.tv_vip_cat)
    TextView tvVipCat;
    @Bind(R.id.tv_vip_sfz)
    EditText tvVipSfz;
    @Bind(R.id.tv_vip_pass)
    EditText tvVipPass;
    @Bind(R.id.sb_msg)
    SwitchButton sbMsg;
    @Bind(R.id.btn_sure)
    TextView btnSure;
    /**
     * Parsed "data" extra; non-null means edit mode, and its id is then sent so the server updates
     * that record instead of creating one.
     */
    JSONObject member = null;
    /**
     * Member categories from getviptype; stays null until that response succeeds.
     */
    JSONArray typeArray = null;
    /**
     * Held in a field so each dialog's own callback can dismiss it.
     */
    private StringDialog stringDialog = null;
    /**
     * Id of the chosen category; empty until set from the member or picked in the dialog, and an
     * empty value blocks saving.
     */
    String typeid = "";
    private String ischoose = "0";//"1" when the switch is on, sent as ispwd
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vipregist);
        // Must follow setContentLayout so the bound ids exist in the content view.
        ButterKnife.bind(this);
        setTitle("会员注册");
        try {
            // Without the extra, member stays null and the form opens empty for a new
            // registration.
            String value=this.getIntent().getStringExtra("data");
            if(value!=null){
                member=new JSONObject(value);
            }
            if (member!=null){
                setTitle("会员修改");
                // getString throws JSONException for any missing key, which skips the remaining
                // fields; the catch below still lets the screen open.
                etVipName.setText(member.getString("name"));
                etVipPhone.setText(member.getString("tel"));
                btnSure.setText("修改");
                tvVipBirth.setText(member.getString("birthday"));
                tvVipSex.setText(member.getString("sex"));
                tvVipEmail.setText(member.getString("email"));
                tvVipAddress.setText(member.getString("addr"));
                if(typeArray!=null){
                    for(int i=0;i<typeArray.length();i++){
                        JSONObject zw= (JSONObject)typeArray.get(i);
                        if(zw.getString("id").equals(member.getString("typeid"))){
                            tvVipCat.setText(zw.getString("name"));
                        }
                    }
                }
                // typeid is kept even before the category name is known, so an edit that leaves
                // the category alone can be saved without opening the picker.
                typeid=member.getString("typeid");
                tvVipSfz.setText(member.getString("sfzh"));
                tvVipPass.setText(member.getString("pwd"));
                sbMsg.setChecked(member.getString("ispwd").equals("1"));
                // Set directly because the change listener is attached only below, so the
                // setChecked call above did not update ischoose.
                ischoose=sbMsg.isChecked()?"1":"0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sbMsg.setOnCheckedChangeListener(this);
        // Asynchronous; the category label and the picker's list fill in only when the response
        // arrives.
        getviptype();

        etVipName.requestFocus();
        // With focus on the name field, this opens the soft keyboard when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * Posts the category request with the session sysid and logid stored in SPHelper; errCode
     * "100" is treated as success, anything else shows errMsg.
     */
    private void getviptype(){
        HashMap<String,String> pr=new HashMap<>();
        pr.put("model","vip.Vvip");
        pr.put("fun","getviptype");
        pr.put("sysid", SPHelper.getInstance().getString("sysid"));
        pr.put("logid",SPHelper.getInstance().getString("logid"));
        App.getInstance().getHttpClient().post(Api.getApi(), pr, null,new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                String errCode=object.getString("errCode");
                String errMsg=object.getString("errMsg");
                if(errCode.equals("100")){
                    typeArray=object.getJSONArray("result");
                    // In edit mode, maps the member's typeid to a label: with result
                    // [{"id":"3","name":"Gold"}] and typeid "3", the category field shows Gold. If
                    // no id matches, the field stays empty while typeid keeps its value.
                    if(member!=null){
                        for(int i=0;i<typeArray.length();i++){
                            JSONObject zw= (JSONObject)typeArray.get(i);
                            if(zw.getString("id").equals(member.getString("typeid"))){
                                tvVipCat.setText(zw.getString("name"));
                            }
                        }
                    }
                }else{
                    showToast(errMsg);
                }

            }

            @Override
            public void failed(String error) {
                showToast("网络请求失败");
            }
        });
    }
    /**
     * One handler for all five clickable views, dispatching by view id.
     */
    @OnClick({R.id.btn_sure, R.id.btn_cancle, R.id.tv_vip_birth, R.id.tv_vip_sex, R.id.tv_vip_cat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Name and phone are trimmed, so input of only spaces counts as empty; the other
                // form fields are optional.
                if(etVipName.getText().toString().trim().length()==0||etVipPhone.getText().toString().trim().length()==0||typeid.length()==0){
                    showToast("请输入必填信息");
                    return;
                }
                HashMap<String,String> pr=new HashMap<>();
                pr.put("model","vip.Vvip");
                pr.put("fun", "save");
                pr.put("table","vip_info");
                pr.put("sysid", SPHelper.getInstance().getString("sysid"));
                pr.put("logid",SPHelper.getInstance().getString("logid"));
                JSONObject pd=new JSONObject();
                try {
                    // id "0" asks for a new record; an existing member's id makes the save an
                    // update.
                    if(member!=null){
                        pd.put("id",member.getString("id"));
                    }else{
                        pd.put("id","0");
                    }

                    // The phone number is sent both as num and as tel.
                    pd.put("num",etVipPhone.getText().toString().trim());
                    pd.put("name",etVipName.getText().toString().trim());
                    pd.put("channel", "线下门店");
                    pd.put("sex",tvVipSex.getText().toString());
                    pd.put("typeid",typeid);
                    pd.put("status", "1");
                    // The store id comes from SPHelper's "STORE_ID", not from the form.
                    pd.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
                    pd.put("birthday", tvVipBirth.getText().toString());
                    pd.put("pwd", tvVipPass.getText().toString().trim());
                    pd.put("tel", etVipPhone.getText().toString().trim());
                    pd.put("sfzh", tvVipSfz.getText().toString().trim());
                    pd.put("addr",tvVipAddress.getText().toString().trim());
                    pd.put("email",tvVipEmail.getText().toString().trim());
                    // Fields the form does not collect are sent as empty strings.
                    pd.put("qq", "");
                    pd.put("wx","");
                    pd.put("dw", "");
                    pd.put("zy", "");
                    pd.put("sr","");
                    pd.put("personid","");
                    pd.put("xfcs", "");
                    pd.put("xfje", "");
                    pd.put("jfye", "");
                    pd.put("mzye", "");
                    pd.put("lastxfrq", "");
                    pd.put("lastmemo", "");
                    pd.put("memo", "");
                    pd.put("ispwd",ischoose);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The record travels as one JSON string in the pds parameter beside the routing
                // fields.
                pr.put("pds",pd.toString());
                // Both callbacks call closeLoading first, so the indicator clears on success,
                // server error and network failure.
                showLoading("上传中...");
                App.getInstance().getHttpClient().post(Api.getApi(), pr, null,new HttpClient.MyCallback() {
                    @Override
                    public void success(final JSONObject object) throws JSONException {
                        closeLoading();
                        String errCode=object.getString("errCode");
                        String errMsg=object.getString("errMsg");
                        if(errCode.equals("100")){
                            // The activity finishes only when the user confirms the prompt showing
                            // the server's errMsg.
                            new PromptDialog(VipRegisterActivity.this, "提示", errMsg, "确认", new PromptDialog.ClickCallback() {
                                @Override
                                public void clickConfirm() {
                                    // The launching intent is reused as the result, so it still
                                    // carries the original data extra beside num.
                                    Intent intent= VipRegisterActivity.this.getIntent();
                                    // result may be an object or an array
                                    try {
                                        // Tries result as an object first; if that throws, falls
                                        // back to the num of the first element of a result array,
                                        // and if both fail the intent goes back without num.
                                        intent.putExtra("num", object.getJSONObject("result").getString("num"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        try {
                                            intent.putExtra("num", ((JSONObject) object.getJSONArray("result").get(0)).getString("num"));
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    // Result code 1 tells the caller a save succeeded; cancel
                                    // finishes without calling setResult here.
                                    VipRegisterActivity.this.setResult(1,intent);
                                    VipRegisterActivity.this.finish();
                                }
                            });

                        }else{
                            showToast(errMsg);
                        }

                    }

                    @Override
                    public void failed(String error) {
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });

                break;
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.tv_vip_birth:
                // tvVipBirth's text is sent as birthday on save, so whatever date the picker
                // leaves there is what gets stored.
                ChooseTimeUtil.showTimeView(tvVipBirth,this);

                break;
            case R.id.tv_vip_sex:
                final ArrayList<String> arrayList=new ArrayList<>();
                arrayList.add("男");
                arrayList.add("女");
                stringDialog=new StringDialog(this, "选择性别", R.style.MyDialogStyle, arrayList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String text,int position) {
                        // position indexes the same list shown in the dialog, so 0 picks the first
                        // option.
                        tvVipSex.setText(arrayList.get(position));
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.tv_vip_cat:
                final ArrayList<String> zwArray=new ArrayList<>();
                try {
                    // If the types have not loaded, the null check leaves the list empty and the
                    // dialog offers no choices.
                    for(int i=0;typeArray!=null&&i<typeArray.length();i++){
                        JSONObject zw= (JSONObject)typeArray.get(i);
                        zwArray.add(zw.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                stringDialog=new StringDialog(this, "选择类型", R.style.MyDialogStyle, zwArray, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String text,int position) {
                        try {
                            // Indexes typeArray with the dialog position; this lines up because
                            // zwArray was built from typeArray in the same order, so position 2
                            // takes the third type's name and id.
                            JSONObject zw= (JSONObject)typeArray.get(position);
                            tvVipCat.setText(zw.getString("name"));
                            typeid=zw.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps ischoose as "1" or "0" for the ispwd field of the next save.
        if(isChecked){
            ischoose="1";
        }else{
            ischoose="0";
        }
    }
}
