/*
 * Binds the detail screen's twelve views for ButterKnife and clears them again. inject looks up
 * each view by its resource id in the given source and stores it, cast to its widget type, in the
 * matching field of NewSupplyDetailActivity. reset sets the same twelve fields back to null. The
 * activity calls ButterKnife.inject(this) right after setContentView, so every id must already be
 * in the inflated layout.
 */
package com.daltator.logistics.newsupply.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class NewSupplyDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted field description if the id is
   * absent, so one missing view fails the whole injection. The casts fail if the layout uses a
   * different widget type for an id.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newsupply.activity.NewSupplyDetailActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.lv_list = (ListView) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.tv_time = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.et_offer = (EditText) finder.findRequiredView(source, R.id.et_offer, "field 'et_offer'");
    target.tv_offer = (TextView) finder.findRequiredView(source, R.id.tv_offer, "field 'tv_offer'");
    target.ll_baojia = (LinearLayout) finder.findRequiredView(source, R.id.ll_baojia, "field 'll_baojia'");
    target.tv_qiangdan = (TextView) finder.findRequiredView(source, R.id.tv_qiangdan, "field 'tv_qiangdan'");
    target.ll_bottom = (LinearLayout) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_qiangdan = (LinearLayout) finder.findRequiredView(source, R.id.ll_qiangdan, "field 'll_qiangdan'");
    target.ll_downtime = (LinearLayout) finder.findRequiredView(source, R.id.ll_downtime, "field 'll_downtime'");
  }

  /**
   * Nulls exactly the fields that inject set, so the activity no longer holds references to those
   * views.
   */
  public static void reset(com.daltator.logistics.newsupply.activity.NewSupplyDetailActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_list = null;
    target.tv_time = null;
    target.et_offer = null;
    target.tv_offer = null;
    target.ll_baojia = null;
    target.tv_qiangdan = null;
    target.ll_bottom = null;
    target.ll_qiangdan = null;
    target.ll_downtime = null;
  }
}
