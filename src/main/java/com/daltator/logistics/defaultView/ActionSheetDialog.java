/*
 * Builds and shows a bottom sheet made of an optional grey title, tappable option rows and a
 * separate cancel row. builder() creates the Dialog, so it must be called before setCancelable,
 * setCanceledOnTouchOutside or show, because those use the dialog field directly. Title and items
 * are only stored until show() creates every view in code, then docks the window at the bottom at
 * full width. Tapping any row dismisses the dialog, and an option row also reports its index in
 * the order of the addSheetItem calls.
 */
package com.daltator.logistics.defaultView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择框：标题、若干选项和一个取消按钮
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Pixels per dp, used for every size below. For example, at density 3 the 8 dp margin becomes
     * 24 px.
     */
    private float density;
    private String title;
    /**
     * Passed to TextView.setTextSize(int), so it is read as sp.
     */
    private int titleSize;
    /**
     * Kept in the order of the addSheetItem calls, and that order gives the index passed back to
     * the listener.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Must run before any setter that touches the dialog and before show(), because the dialog
     * field stays null until this call.
     */
    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    /**
     * The title row is added only when the title is not null.
     */
    public ActionSheetDialog setTitle(String title, int textSize) {
        this.title = title;
        this.titleSize = textSize;
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener may be null. A tap on that row still dismisses the dialog.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // The 8 dp value is used both for the outer padding and for the gap above the cancel row.
        int margin = (int) (8 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        // 标题和选项放在同一块白色圆角背景里
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackground(roundBackground());
        if (title != null) {
            TextView tvTitle = createRow(title, Color.parseColor("#8F8F8F"), titleSize);
            content.addView(tvTitle);
        }
        for (int i = 0; i < sheetItemList.size(); i++) {
            final int which = i;
            final SheetItem item = sheetItemList.get(i);
            // Adds a divider before each row except the very first one, so dividers only ever fall
            // between rows. For example, a title plus two items gives title, divider, item 0,
            // divider, item 1, and two items with no title give item 0, divider, item 1.
            if (title != null || i > 0) {
                content.addView(createDivider());
            }
            TextView tvItem = createRow(item.name, item.color.getColor(), 18);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, whether or not a listener
                    // was given.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            content.addView(tvItem);
        }
        root.addView(content);

        // The cancel row has its own rounded block below the options. It only dismisses the dialog
        // and never calls any item listener.
        TextView tvCancel = createRow("取消", SheetItemColor.Blue.getColor(), 18);
        tvCancel.setBackground(roundBackground());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(tvCancel, cancelParams);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the two white rounded blocks visible. Bottom
        // gravity with a MATCH_PARENT width makes the sheet span the screen, minus the root
        // padding.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    private TextView createRow(String text, int color, int textSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight((int) (50 * density));
        return textView;
    }

    private View createDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The divider is 1 px high, not 1 dp, so it stays a hairline at any density.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    /**
     * A new drawable is made on each call, because one drawable instance is not shared between the
     * two blocks.
     */
    private GradientDrawable roundBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        return background;
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * The only color offered. getColor parses its hex string again on every call.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public int getColor() {
            return Color.parseColor(name);
        }
    }

    /**
     * which 为选项在添加顺序中的下标，从 0 开始
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
