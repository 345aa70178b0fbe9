// Stand-in for com.jzxiang.pickerview:TimePickerDialog (not served): which fields the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
