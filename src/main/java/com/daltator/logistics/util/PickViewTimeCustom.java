/*
 * Wraps a Bigkoo TimePickerView, shown as a bottom dialog, and writes the chosen time as formatted
 * text into a TextView. A constructor decides which wheels appear and builds the picker at once.
 * setCurrentOpiont then names the target view and shows the picker. On selection the callback
 * formats the Date through getTime, sets the text, and passes the same string to an optional
 * GetMyData listener. The flags set in the constructors decide both the wheel set and the format
 * index passed to AppUtils.
 */
package com.daltator.logistics.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Date;
import java.util.List;

public class PickViewTimeCustom {

    /**
     * Receives the same formatted string that is written to the TextView, once per confirmed
     * selection.
     */
    public interface GetMyData {
        void getData(String time);
    }

    private GetMyData getMyData;
    
    /**
     * Target of the selection callbacks. Only setCurrentOpiont sets it, so that method must run
     * before the user can confirm a time.
     */
    private TextView textView;
    private TimePickerView pvTime;
    private Context context;
    /**
     * These flags feed the setType array and getTime. isTrueOrFalse only steers the format choice
     * and switches no wheel.
     */
    private boolean isYearMonthDay;
    private boolean isTrueOrFalse;
    private boolean isHour;
    private boolean isMin;
    private boolean isMiles=false;
    private List<Integer> hourList;
    private List<Integer> minList;

    /**
     * With true, all six wheels show and getTime uses format 6. With false, only the hour and
     * minute wheels show and getTime uses format 7. The two lists are handed to
     * initTimePickerHourAndSec.
     */
    public PickViewTimeCustom(Context context, boolean isYearMonthDay, List<Integer> hourList,List<Integer> minList) {
        this.context = context;
        this.isYearMonthDay = isYearMonthDay;
        this.isTrueOrFalse = isYearMonthDay;
        this.isHour = true;
        this.isMin = true;
        this.isMiles = isYearMonthDay;
        initTimePickerHourAndSec(hourList,minList);
    }

    /**
     * The hour, minute and second wheels all follow isTrueOrFalse. For example, (true, false)
     * shows only year, month and day and formats with index 1, while (false, true) shows hour,
     * minute and second and formats with index 5.
     */
    public PickViewTimeCustom(Context context, boolean isYearMonthDay, boolean isTrueOrFalse) {
        this.context = context;
        this.isYearMonthDay = isYearMonthDay;
        this.isTrueOrFalse = isTrueOrFalse;
        this.isHour = isTrueOrFalse;
        this.isMin = isTrueOrFalse;
        this.isMiles = isTrueOrFalse;//控制秒
        initTimePicker();
    }

    /**
     * Retargets the already built picker, so one instance can serve several fields in turn.
     */
    public void setCurrentOpiont(TextView textView) {
        this.textView = textView;
        pvTime.show();
    }

    /**
     * Builds the picker used by the three-argument constructor and stores it in pvTime; its dialog
     * is styled afterwards.
     */
    private void initTimePicker() {
        //时间选择器
        TimePickerBuilder pvTimeBilder = new TimePickerBuilder(context, new OnTimeSelectListener() {

            //时间选择后回调
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime runs twice, once for the view and once for the listener, and yields the
                // same string both times.
                textView.setText(getTime(date));
                if (getMyData!=null){
                    getMyData.getData(getTime(date));
                }

            }

            @Override
            public void onTimeempty(View view) {
				
				// An empty selection clears the field here, whereas initTimePickerHourAndSec
				// leaves it as it is.
				textView.setText("");

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        });
        // The six flags switch the year, month, day, hour, minute and second wheels, in that
        // order. isDialog makes the picker live in its own Dialog.
        pvTime=pvTimeBilder
                .setType(new boolean[]{isYearMonthDay, isYearMonthDay, isYearMonthDay, isHour, isMin,isMiles})
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        // Styling happens only when a dialog exists. The content container spans the full width
        // with no side margins at the bottom, and the window slides in and sits at the bottom.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }


    /**
     * Same build and styling as initTimePicker; it is used by the constructor that takes the hour
     * and minute lists.
     */
    private void initTimePickerHourAndSec(List<Integer> hourList,List<Integer> minList) {
        //时间选择器
        TimePickerBuilder pvTimeBilder = new TimePickerBuilder(context, new OnTimeSelectListener() {

            //时间选择后回调
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(getTime(date));
                if (getMyData!=null){
                    getMyData.getData(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View view) {
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        });
        pvTime=pvTimeBilder
                .setType(new boolean[]{isYearMonthDay, isYearMonthDay, isYearMonthDay, isHour, isMin,isMiles})
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Chooses an AppUtils format index from the flags. When isTrueOrFalse is set, it uses 6 or 5
     * depending on isYearMonthDay. Otherwise it uses 7 for the hour-and-minute-only layout and 1
     * for any other combination.
     */
    private String getTime(Date date) {
        if (isTrueOrFalse){
            if (isYearMonthDay){
                return AppUtils.getSimpleDateFormat(6).format(date);
            }else{
                return AppUtils.getSimpleDateFormat(5).format(date);
            }
        }else {
            if (!isYearMonthDay&&isHour&&isMin&&!isMiles){
                return AppUtils.getSimpleDateFormat(7).format(date);
            }else {
                return AppUtils.getSimpleDateFormat(1).format(date);
            }
        }
    }

    /**
     * Optional. While it is null, selections only update the TextView.
     */
    public void setMyData(GetMyData getMyData){
        this.getMyData = getMyData;
    }

}
