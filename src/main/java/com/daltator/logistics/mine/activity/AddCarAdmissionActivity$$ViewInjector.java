/*
 * Binds the car-admission screen's widgets to the activity's package-private fields, and clears
 * them again later. inject finds each view by resource id through the finder and casts it to the
 * field's widget type. A missing id makes the finder report the quoted field name. reset sets
 * every one of those fields back to null, so the activity stops holding the views.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class AddCarAdmissionActivity$$ViewInjector {
  /**
   * Called through ButterKnife.inject(this), so source is the activity itself. Each cast must
   * match the widget in the layout: for example, onclickLayoutRight must be a Button, or the cast
   * throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.AddCarAdmissionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.etTransCard, "field 'etTransCard'");
    target.etTransCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.etOwnerName, "field 'etOwnerName'");
    target.etOwnerName = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCarType, "field 'etCarType'");
    target.etCarType = (EditText) view;
    view = finder.findRequiredView(source, R.id.llMainAll, "field 'llMainAll'");
    target.llMainAll = (LinearLayout) view;
  }

  /**
   * Nulls the same nine fields that inject assigns, so a field added to one method must also be
   * added to the other.
   */
  public static void reset(com.daltator.logistics.mine.activity.AddCarAdmissionActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etCarNo = null;
    target.etTransCard = null;
    target.etOwnerName = null;
    target.etPhone = null;
    target.etCarType = null;
    target.llMainAll = null;
  }
}
