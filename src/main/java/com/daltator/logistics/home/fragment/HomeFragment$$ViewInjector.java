/*
 * Binds HomeFragment's header, banner and grid views by id and clears them again, using the
 * ButterKnife Finder passed in. ButterKnife.inject and ButterKnife.reset in HomeFragment reach
 * these two methods.
 */
package com.daltator.logistics.home.fragment;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.imagecycleview.ImageCycleView;

public class HomeFragment$$ViewInjector {
    /**
     * Each lookup is required, so a layout missing any of these five ids fails here. The quoted
     * field name is used in that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.adViewHome = (ImageCycleView) finder.findRequiredView(source, R.id.adViewHome, "field 'adViewHome'");
        target.functionRecycler = (RecyclerView) finder.findRequiredView(source, R.id.functionRecycler, "field 'functionRecycler'");
    }

    /**
     * Nulls the same five fields so the fragment stops referencing views after its view is
     * destroyed.
     */
    public static void reset(HomeFragment target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.adViewHome = null;
        target.functionRecycler = null;
    }
}
