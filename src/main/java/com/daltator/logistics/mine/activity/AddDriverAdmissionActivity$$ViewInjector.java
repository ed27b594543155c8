/*
 * Binds the driver-admission screen's widgets to the activity's fields, and nulls them again.
 * inject looks up each view by resource id through the finder and casts it to the field's type;
 * for example, etPhone is bound as a TextView and tvSelect as a Button. reset clears the same six
 * fields.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class AddDriverAdmissionActivity$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this) after the layout is set. A missing id makes the
   * finder report the quoted field name, and a widget of another type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.AddDriverAdmissionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = (Button) view;
    view = finder.findRequiredView(source, R.id.lvList, "field 'lvList'");
    target.lvList = (ListView) view;
  }

  /**
   * Must clear exactly the fields that inject assigns, so the two methods stay in step.
   */
  public static void reset(com.daltator.logistics.mine.activity.AddDriverAdmissionActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etPhone = null;
    target.tvSelect = null;
    target.lvList = null;
  }
}
