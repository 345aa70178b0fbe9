/*
 * Offers two buttons in a centered dialog that choose how goods data is refreshed. The all_up
 * button calls PDActivity.allDataUp and bufen_up calls PDActivity.bufenDataUp. Each of those
 * methods dismisses this dialog through the activity's own field, so the dialog does not close
 * itself here.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.solvavex.shouchi.R;

public class ChooseUPTypeDialog extends AlertDialog {

    Button all_button, bufen_button;
    PDActivity context;

    public ChooseUPTypeDialog(PDActivity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_uptype_dialog);
        all_button = (Button) findViewById(R.id.all_up);
        bufen_button = (Button) findViewById(R.id.bufen_up);

        getWindow().setGravity(Gravity.CENTER);
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度  
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值  
        // The product is already an int before the cast, so a 1080 px wide screen gives 720. The
        // height line gives 640 for a 1920 px tall screen.
        p.width = (int) (d.getWidth() * 2 / 3); // 宽度设置为屏幕的2/3
        p.height = (int) (d.getHeight() * 1 / 3); // 高度设置为屏幕的1/3
        getWindow().setAttributes(p);

        // Tapping outside closes the dialog without starting any update.
        setCanceledOnTouchOutside(true);

        all_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.allDataUp();
            }
        });

        bufen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.bufenDataUp();
            }
        });


    }

}
