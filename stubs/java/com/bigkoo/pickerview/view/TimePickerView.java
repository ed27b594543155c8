/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView; not served): a
 * dialog of NumberPicker columns (year 1900-2100, month, day, hour, minute, second; shown as
 * setType says), starting at the time it was built and keeping the last choice. 确定 hands the
 * chosen time to OnTimeSelectListener.onTimeSelect, 清空 calls onTimeempty, 取消 just closes.
 * Fields of hidden columns keep the build time's values.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Calendar start = Calendar.getInstance();
    private final NumberPicker[] columns = new NumberPicker[6];
    private final OnTimeSelectChangeListener changeListener;

    public TimePickerView(Context context, boolean[] type, final OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener) {
        super(context);
        this.changeListener = changeListener;
        start.set(Calendar.MILLISECOND, 0);
        // The 清空 button and its onTimeempty callback exist only in this stub. The public
        // Android-PickerView TimePickerView bar offers just 取消 and 确定 around the title, and its
        // OnTimeSelectListener declares only onTimeSelect.
        addButton("清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onTimeempty(v);
                }
                dismiss();
            }
        });
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onTimeSelect(getDate(), v);
                }
                dismiss();
            }
        });
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
                if (TimePickerView.this.changeListener != null) {
                    TimePickerView.this.changeListener.onTimeSelectChanged(getDate());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && type[i]) {
                NumberPicker column = addColumn(LABELS[i]);
                column.setMinValue(RANGES[i][0]);
                column.setMaxValue(RANGES[i][1]);
                column.setValue(start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                column.setOnValueChangedListener(onChange);
                columns[i] = column;
            }
        }
        fitDays();
    }

    /** Keeps the day column within the chosen month. */
    private void fitDays() {
        if (columns[2] != null) {
            Calendar c = getCalendar();
            c.set(Calendar.DAY_OF_MONTH, 1);
            columns[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private Calendar getCalendar() {
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null && i != 2) {
                c.set(FIELDS[i], columns[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = columns[2] != null ? columns[2].getValue() : start.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Date getDate() {
        return getCalendar().getTime();
    }
}
