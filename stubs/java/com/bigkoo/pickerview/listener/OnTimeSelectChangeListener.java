/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectChangeListener; not
 * served): told the time shown each time a column of the time picker turns.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
