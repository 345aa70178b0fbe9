/*
 * Base screen that inflates a shared frame with a title bar, back button, two menu slots and a
 * content container; subclasses fill the container through setContentLayout and configure the bar.
 * Each instance is tracked in a static list from onCreate to onDestroy, so killAllActivity can
 * finish them together. setRightArray shows the menu2 icon and stores labels; onMenuClick then
 * opens a popup list whose chosen label goes to menuClick, which subclasses override. Loading
 * dialogs, toasts and camera requests are thin wrappers around helper classes.
 */
package com.solvavex.shouchi.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.ScanTool;
import com.solvavex.shouchi.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    private TextView mTitle;
    private ImageView mBack;
    private TextView menu;
    private TextView menu2;
    private FrameLayout container;

    private LoadingDailog dialog;

    private String[] array;

    /**
     * Shared by all instances: onCreate adds and onDestroy removes, so it holds only activities
     * created and not yet destroyed.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        menu = findViewById(R.id.menu);
        menu2 = findViewById(R.id.menu2);
        container = findViewById(R.id.container);

        activities.add(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    /**
     * Calls finish on every tracked activity, including the caller; each one leaves the list
     * later, in its own onDestroy.
     */
    public static void killAllActivity() {
        for (Activity mactivity : activities)
            mactivity.finish();
    }

    /**
     * Inflates the layout without a parent, forces it to fill both dimensions and appends it to
     * the container frame; nothing is added if the base layout has no container.
     */
    public void setContentLayout(int res) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(res, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (container != null) {
            container.addView(view);
        }
    }

    public void setTitle(String name) {
        mTitle.setText(name);
    }

    @Override
    public void setTitle(int resId) {
        mTitle.setText((resId));
    }

    public String getTitleTex(){
        return mTitle.getText().toString();
    }

    public void setMenuText(String s){
        menu.setVisibility(View.VISIBLE);
        menu.setText(s);
    }

    /**
     * 设置menu图标
     * @param resid
     */
    public void setMenuImage(int resid){
        if (menu2!=null){
            menu2.setVisibility(View.VISIBLE);
            menu2.setBackgroundResource(resid);
        }
    }

    public TextView getMenu(){
        return menu;
    }

    public void setBackVisible(boolean isShow){
        if (isShow)
            mBack.setVisibility(View.VISIBLE);
        else
            mBack.setVisibility(View.GONE);
    }

    public void menuClick(String data){

    }

    /**
     * Meant as a layout onClick handler; it does nothing until setRightArray has supplied a
     * non-empty array.
     */
    public void onMenuClick(View view){
        if (array==null||array.length==0)return;
        showReportDialog(view);
    }

    private void showReportDialog(View anchor) {
        View poplayout = LayoutInflater.from(this).inflate(
                R.layout.popupwindow, null);
        //绑定布局中控件ID
        ListView lvReportItems = (ListView) poplayout.findViewById(R.id.lsvMore);

        //设置ListView适配器
        lvReportItems.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, array));
        //设置弹窗的宽和高(单位px)
        final PopupWindow reportWindow = new PopupWindow(poplayout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        reportWindow.setWidth(250);
        reportWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_shape_hui));
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        reportWindow.setFocusable(true);//设置拥有焦点
        reportWindow.setOutsideTouchable(true);
        //更新popupwindow状态
        reportWindow.update();

        //计算弹窗偏移位置
        int xPos = -anchor.getWidth();
        // With showAsDropDown the popup opens below the anchor, and the offset moves it left by
        // the anchor's own width; e.g. an 80 px icon shifts the 250 px popup 80 px left.
        reportWindow.showAsDropDown(anchor, xPos, 0);

        //绑定动作监听
        lvReportItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                //根据位置取菜单项
                String content = array[pos];
                menuClick(content);
                //关闭弹窗
                reportWindow.dismiss();
            }
        });
    }

    public void onBack(View v){
        onBackPressed();
    }


    public void startActivity(Class<?> clas){
        startActivity(new Intent(this,clas));
    }

    public void showToast(String msg){
        ToastUtils.makeText(this,msg, Toast.LENGTH_SHORT);
    }

    /**
     * Each call builds a new non-cancelable dialog and replaces the reference, so closeLoading
     * only dismisses the most recent one.
     */
    public void showLoading(String msg){
        dialog = new LoadingDailog.Builder(this).setMessage(msg).setCancelable(false)
                .setCancelOutside(false).create();
        dialog.show();
    }

    /**
     * Valid only after showLoading, since dialog is assigned nowhere else.
     */
    public void setMessage(String s){
        dialog.setTitle(s);
    }

    public void closeLoading(){
        if (dialog!=null)dialog.dismiss();
    }

    public void requestCemera(int requestCode){
        ScanTool.requestCemera(requestCode,this);
    }

    /**
     * 设置更多
     * @param data
     */
    public void setRightArray(String[] data){
        // Always sets the more icon, replacing any image set by an earlier setMenuImage call.
        setMenuImage(R.mipmap.more);
        array = data;
    }

}
