// Stand-in for com.jzxiang.pickerview:TimePickerDialog (not served): receives the chosen date.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
