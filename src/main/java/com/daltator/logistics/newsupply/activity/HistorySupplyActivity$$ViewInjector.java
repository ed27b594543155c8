/*
 * Binds the four view fields of HistorySupplyActivity to views in its layout and clears them
 * again. inject looks up each view by its resource id through the Finder and casts it to the
 * field's widget type. reset sets the same four fields back to null.
 */
package com.daltator.logistics.newsupply.activity;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class HistorySupplyActivity$$ViewInjector {
  /**
   * The last argument names the field for the error ButterKnife raises when the id is missing from
   * the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newsupply.activity.HistorySupplyActivity target, Object source) {
    target.actionbarText = (android.widget.TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (android.widget.Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.lv_historylist = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_historylist, "field 'lv_historylist'");
  }

  public static void reset(com.daltator.logistics.newsupply.activity.HistorySupplyActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_historylist = null;
  }
}
