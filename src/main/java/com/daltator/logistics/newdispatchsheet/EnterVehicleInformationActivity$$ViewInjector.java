/*
 * Binds the vehicle-entry screen's nine widget fields to views in a layout source, and later
 * clears them. inject looks up each view by resource id through the ButterKnife Finder, casts it
 * to the field's widget type and stores it on the target activity. reset sets the same nine fields
 * back to null. inject has to run after the layout exists, because every lookup goes through the
 * given source.
 */
package com.daltator.logistics.newdispatchsheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class EnterVehicleInformationActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the target field, which the Finder uses when it
   * reports that view; a view whose class does not match the cast fails here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newdispatchsheet.EnterVehicleInformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    // The right-hand action bar view is stored as a Button, so the layout must declare that id as
    // a Button or a subclass.
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'");
    target.etDriverName = (EditText) view;
    view = finder.findRequiredView(source, R.id.etDriverPhone, "field 'etDriverPhone'");
    target.etDriverPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.etIDCard, "field 'etIDCard'");
    target.etIDCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvCommonInformation, "field 'tvCommonInformation'");
    target.tvCommonInformation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity no longer references its views
   * after this call.
   */
  public static void reset(com.daltator.logistics.newdispatchsheet.EnterVehicleInformationActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etCarNo = null;
    target.etDriverName = null;
    target.etDriverPhone = null;
    target.etIDCard = null;
    target.tvCommonInformation = null;
    target.tvSave = null;
  }
}
