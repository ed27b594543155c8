/*
 * Connects the full car management screen to its layout. inject finds each of ten views by id in
 * the source through ButterKnife's finder, casts it to the field's type (including the app's
 * XListView for the paged list) and assigns it to the activity. reset clears the same ten fields
 * to null.
 */
package com.daltator.logistics.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class AllCarManageActivity$$ViewInjector {
    /**
     * findRequiredView throws when an id is absent, naming the field from the quoted text, so a
     * layout lacking any of these ids stops injection at that view.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.AllCarManageActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.etCarNo = (EditText) finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvLongAndShortDistance = (TextView) finder.findRequiredView(source, R.id.tvLongAndShortDistance, "field 'tvLongAndShortDistance'");
    target.linearLongAndShortDistance = (LinearLayout) finder.findRequiredView(source, R.id.linearLongAndShortDistance, "field 'linearLongAndShortDistance'");
    target.tvVehicleSource = (TextView) finder.findRequiredView(source, R.id.tvVehicleSource, "field 'tvVehicleSource'");
    target.tvSelect = (Button) finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.xlList = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xlList'");
  }

  /**
   * After reset the activity must not touch these fields, since each one is then null.
   */
  public static void reset(com.daltator.logistics.mine.activity.AllCarManageActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etCarNo = null;
    target.tvStatus = null;
    target.tvLongAndShortDistance = null;
    target.linearLongAndShortDistance = null;
    target.tvVehicleSource = null;
    target.tvSelect = null;
    target.xlList = null;
  }
}
