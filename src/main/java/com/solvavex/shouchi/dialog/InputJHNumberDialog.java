/*
 * Shows a non-cancelable dialog listing JSON rows in a RecyclerView and totals their sjsl
 * quantities on confirm. The constructor binds rl with ButterKnife, shows the window, adjusts
 * focus and keyboard flags, then attaches InputJHAdapter over the caller's list. onViewClicked
 * handles the two buttons. Confirm walks the same list objects, keeps rows with a non-zero sjsl no
 * larger than kcsl, sums them with DoubleSave.doubleSaveTwo, checks the total against goods' sysl,
 * and then calls backInterface with the total and the kept rows.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.InputJHAdapter;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InputJHNumberDialog {
    private Context context = null;
    private List<JSONObject> jsonArray = null;
    private JSONObject goods = null;
    AlertDialog vipDialog_update = null;
    DialogInterface dialogInterface = null;
    @Bind(R.id.rl)
    RecyclerView rl;

    public InputJHNumberDialog(@NonNull Context context, List<JSONObject> la, JSONObject goodsBeen, DialogInterface dialogInterface) {
        this.context = context;
        this.jsonArray = la;
        this.dialogInterface = dialogInterface;
        this.goods = goodsBeen;

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input_jhnum, null);
        // Must run before rl is used below, because rl is null until ButterKnife fills it from
        // this layout.
        ButterKnife.bind(this, layout);

        vipDialog_update = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        vipDialog_update.setCancelable(false);
        vipDialog_update.setView(layout, 0, 0, 0, 0);
        vipDialog_update.show();

        // Clearing these flags lets fields inside the window take focus and receive the soft
        // keyboard.
        vipDialog_update.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden, and the window resizes when it does appear.
        vipDialog_update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputJHAdapter adapter = new InputJHAdapter(la, context);
        rl.setLayoutManager(new LinearLayoutManager(context));
        rl.setAdapter(adapter);
    }

    public interface DialogInterface {
        /**
         * sl is the accepted total, and newlist holds the rows that contributed to it.
         */
        void backInterface(double sl, List newlist);

        void disMissInterface();
    }

    public void showToast(String toast) {
        ToastUtils.makeText(context, toast, Toast.LENGTH_SHORT);
    }
    @OnClick({R.id.tv_cancel, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The caller is notified before the window closes.
                dialogInterface.disMissInterface();
                vipDialog_update.dismiss();
                break;
            case R.id.tv_query:
                double allNum = 0;
                List<JSONObject> newList = new ArrayList<>();
                for (int i=0; i<jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.get(i);
                    try {
                        String numString = jsonObject.getString("sjsl");
                        // Blank quantities are skipped without error.
                        if (numString == null || numString.equals("")) {
                            continue;
                        }
                        // A row whose value becomes 0 after doubleSaveTwo contributes nothing and
                        // is skipped.
                        double num = DoubleSave.doubleSaveTwo(Double.parseDouble(numString));
                        if(num == 0){
                            continue;
                        }
                        // Any single row above its stock stops the confirm with a toast and no
                        // callback. For example, sjsl "3" against kcsl "2" is rejected.
                        if(!(num <= DoubleSave.doubleSaveTwo(Double.parseDouble(jsonObject.getString("kcsl"))))){
                            showToast("拣货数量不能大于库存数量");
                            return;
                        }
                        newList.add(jsonObject);
                        allNum = DoubleSave.doubleSaveTwo(allNum + num);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                try {
                    // The total is 0 when every row was skipped.
                    if(allNum == 0){
                        showToast("请输入正确的数量");
                        return;
                    }
                    // Rows of 2 and 1.5 total 3.5, which against a sysl of "3" is rejected.
                    if(allNum > Double.parseDouble(goods.getString("sysl"))){
                        showToast("数量不能大于拣货数量");
                        return;
                    }
                }catch (Exception e){
                    showToast("请输入正确的数量");
                    return;
                }
                // The callback runs before the dialog closes, with only the rows that passed every
                // check.
                dialogInterface.backInterface(allNum,newList);
                vipDialog_update.dismiss();
                break;
        }
    }
}
