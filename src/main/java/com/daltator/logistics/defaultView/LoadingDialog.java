/*
 * Builds a small wait dialog entirely in code: a spinning ProgressBar above one line of white
 * text, inside a dark rounded box. setText swaps the message, while taps outside never close the
 * dialog and setCancelEnable decides whether the back key can.
 */
package com.daltator.logistics.defaultView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载等待框：转圈的 ProgressBar 加一行提示文字
 */
public class LoadingDialog extends Dialog {

    private TextView mTextView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // 0xCC as the alpha byte is 204 of 255, so the box is about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        mTextView = new TextView(context);
        mTextView.setText("正在加载");
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(14);
        mTextView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(mTextView);

        setContentView(layout);
        // A transparent window background leaves only the rounded dark box visible instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps never close the dialog. The back key still cancels it unless
        // setCancelEnable(false) is called, because a Dialog is cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the default "正在加载" text and can be called while the dialog is showing.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * 是否可以用返回键取消
     */
    public void setCancelEnable(boolean enable) {
        setCancelable(enable);
    }
}
