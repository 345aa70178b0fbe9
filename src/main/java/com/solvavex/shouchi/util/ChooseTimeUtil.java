/*
 * Shows a non-cyclic year-month-day picker dialog and writes the chosen date into a TextView in
 * yyyy-MM-dd form. The two-argument overload passes a null callback. When a callback is given, it
 * fires after the text is set, so it can read the new value from the TextView. The dialog uses the
 * title colour resource and the fragment tag "YEAR_MONTH_DAY".
 */
package com.solvavex.shouchi.util;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.solvavex.shouchi.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChooseTimeUtil {
    /**
     * 选择时间的弹窗
     */
    public static void showTimeView(TextView mTvTime, FragmentActivity fragmentActivity){
        showTimeView( mTvTime,  fragmentActivity, null);
    }
    /**
     * 选择时间的弹窗
     */
    public static void showTimeView(TextView mTvTime, FragmentActivity fragmentActivity, final ChooseTimeUtilInterface chooseTimeUtilInterface){
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("选择日期")
                .setWheelItemTextSize(16)
                .setThemeColor(fragmentActivity.getResources().getColor(R.color.title))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The pattern gives a four-digit year with a two-digit month and day,
                        // joined by hyphens, formatted in the device's default time zone.
                        SimpleDateFormat u = new SimpleDateFormat("yyyy-MM-dd");
                        String str = u.format(new Date(millseconds));
                        mTvTime.setText(str);
                        // The callback receives no date; receivers read it from the TextView,
                        // which is already updated at this point.
                        if (chooseTimeUtilInterface!=null){
                            chooseTimeUtilInterface.callback();
                        }
                    }
                }).build();
        mDialogYearMonthDay.show(fragmentActivity.getSupportFragmentManager(), "YEAR_MONTH_DAY");
    }

    /**
     * Single no-argument hook that callers use to react after a date has been written.
     */
    public interface ChooseTimeUtilInterface{
        public void callback();
    }
}
