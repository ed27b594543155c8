/*
 * Builds a horizontal bottom bar in code: setNavigation makes one equal-width tab per label, each
 * with a selector icon over a text label. Selection is shown by setting each tab's selected state,
 * which a ViewGroup passes down to its icon and label, so the selector image and text color follow
 * it. Tapping a tab selects it and then calls the listener, while setTabsDisplay only changes what
 * is shown.
 */
package com.daltator.logistics.myview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每个标签是一个图标（selector 图片）加一行文字，选中的标签处于 selected 状态。
 * 点击标签时选中它并回调 onTabSelected；setTabsDisplay 只改变选中显示，不回调。
 */
public class MyTabWidget extends LinearLayout {

    /**
     * Holds the tabs in creation order, so a tab's index in this list is the index reported to the
     * listener.
     */
    private final List<View> mTabs = new ArrayList<>();
    private OnTabSelectedListener mTabListener;

    public MyTabWidget(Context context) {
        this(context, null);
    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 生成标签
     *
     * @param labels            标签文字
     * @param selectorDrawables 标签图标（按选中状态切换的 selector）
     */
    public void setNavigation(CharSequence[] labels, int[] selectorDrawables) {
        // Clearing both the views and mTabs lets setNavigation be called again without doubling
        // the tabs.
        removeAllViews();
        mTabs.clear();
        float density = getResources().getDisplayMetrics().density;
        int iconSize = (int) (24 * density);
        int padding = (int) (5 * density);
        // The empty state set matches every state, so it must stay last. Selected text is blue and
        // all other text is grey.
        ColorStateList textColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#1E7CE8"), Color.parseColor("#999999")});
        // selectorDrawables needs at least labels.length entries, because it is indexed with the
        // same i.
        for (int i = 0; i < labels.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(selectorDrawables[i]);
            // The icon is a 24 dp square, for example 72 px at density 3.
            tab.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView label = new TextView(getContext());
            label.setText(labels[i]);
            label.setTextSize(12);
            label.setTextColor(textColor);
            tab.addView(label);

            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The display is updated before the listener runs, so the listener already
                    // sees the new selection.
                    setTabsDisplay(getContext(), index);
                    if (mTabListener != null) {
                        mTabListener.onTabSelected(index);
                    }
                }
            });
            // Zero width with weight 1 splits the bar evenly. For example, four tabs each get a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
    }

    /**
     * 设置选中的标签（只改变显示）
     */
    public void setTabsDisplay(Context context, int index) {
        // An index outside the range leaves every tab unselected.
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == index);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        // May be null, in which case a tap only changes the display.
        mTabListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
