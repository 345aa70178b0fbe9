/*
 * Shows a bottom-sheet numeric keypad for entering a new quantity for one LSDetails item.
 * Constructing the object inflates inputjpview, binds the keys, shows the dialog at once, and
 * fills in the item name and current number; no separate show call exists. Each key press edits
 * the text in number. Confirm parses that text, passes it through DoubleSave.doubleSaveThree, and
 * hands a nonzero result to the callback before dismissing.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.util.DoubleSave;

public class ChangeGoodsNum {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.oldnum)
    TextView oldnum;
    @Bind(R.id.number)
    TextView number;

    BottomSheetDialog dialog;

    /**
     * Holds the caller's callback, which is set first in the constructor and invoked only from the
     * confirm key.
     */
    ChangeGoodsNumInterface changeGoodsNumInterface = null;

    public ChangeGoodsNum(Context context, LSDetails model, ChangeGoodsNumInterface inter) {
        changeGoodsNumInterface = inter;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inputjpview, null);
        ButterKnife.bind(this, view);
        dialog = new BottomSheetDialog(context);
        // The dismiss listener does nothing, so closing the sheet by swiping or tapping outside
        // reports no value.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setContentView(view);
        dialog.show();

        name.setText(model.getName());
        oldnum.setText("数量:"+model.getNumber());

    }


    @OnClick({R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.b0, R.id.b00, R.id.bdian, R.id.btg, R.id.bconfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.b1:
            case R.id.b2:
            case R.id.b3:
            case R.id.b4:
            case R.id.b5:
            case R.id.b6:
            case R.id.b7:
            case R.id.b8:
            case R.id.b9:
                // Digits append unless more than two decimals already follow the point. "1.23"
                // splits into ["1","23"], which is not over two, so "1.234" is allowed; the next
                // digit is then refused.
                String before = number.getText().toString();
                if (before.contains(".")) {
                    // A trailing point such as "5." splits into just ["5"], so the length check is
                    // skipped and the digit is appended.
                    String[] split = before.split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() > 2) {
                            return;
                        }
                    }
                }
                number.setText(before + ((TextView) view).getText().toString());
                break;
            case R.id.b0:
            case R.id.b00:
                String before0 = number.getText().toString();
                // Empty text becomes "0" for both b0 and b00, so pressing b00 first never gives
                // "00".
                if (before0.length() == 0) {
                    number.setText("0");
                    return;
                }
                if (before0.contains(".")) {
                    String[] split = before0.split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() > 2) {
                            return;
                        }
                    }
                } else {

                    // Without a point, a current value of zero refuses more zeros, which keeps "0"
                    // from growing into "00".
                    if (Double.parseDouble(before0) == 0) {
                        return;
                    }
                }
                number.setText(before0 + ((TextView) view).getText().toString());
                break;
            case R.id.bdian:
                String zero = number.getText().toString();
                // A leading point on empty text is refused, so the text never starts with ".".
                if (zero.length() == 0) {
                    return;
                }
                if (!zero.contains(".")) {
                    number.setText(zero + ".");
                }
                break;
            case R.id.btg:
                String graydd = number.getText().toString();
                // Deleting on empty text does nothing instead of calling substring with a negative
                // end.
                if (graydd.length() > 0) {
                    number.setText(graydd.substring(0, graydd.length() - 1));
                }
                break;
            case R.id.bconfirm:

                String graydd1 = number.getText().toString();
                if (graydd1.length() == 0) {
                    return;
                }
                // Java parses "5." as 5.0, so a trailing point still confirms. A value that comes
                // out as 0 after rounding is ignored and the sheet stays open.
                double je = DoubleSave.doubleSaveThree(Double.parseDouble(graydd1));
                if (je == 0) {
                    return;
                }
                // The callback runs before the dialog is dismissed.
                changeGoodsNumInterface.confirms(je);
                dialog.dismiss();
                break;

        }

    }

    /**
     * Receives the confirmed quantity after DoubleSave.doubleSaveThree has been applied; it is
     * called only with a nonzero value.
     */
    public interface ChangeGoodsNumInterface {
        void confirms(double dd);
    }
}
