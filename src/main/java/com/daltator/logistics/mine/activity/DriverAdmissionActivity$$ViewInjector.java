/*
 * Binds the thirteen views of DriverAdmissionActivity's layout to the activity's fields, and
 * clears them again. These are the list, the filter drawer and its inputs, and the action bar
 * controls. inject resolves each id in source through the ButterKnife finder and casts it to the
 * field's type. reset sets the same thirteen fields to null.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class DriverAdmissionActivity$$ViewInjector {
  /**
   * Every view is required. The description string names the field for the finder to report if the
   * id is absent. Each cast assumes the layout's type; for example, R.id.lvlist must be an
   * XListView and R.id.drawerLayout the androidx DrawerLayout.
   */
  public static void inject(final ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.DriverAdmissionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    target.lvlist = (XListView) view;
    view = finder.findRequiredView(source, R.id.etDriver, "field 'etDriver'");
    target.etDriver = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload'");
    target.btnUpload = (Button) view;
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'");
    target.resetButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
    target.confirmButton = (TextView) view;
    // The id is menu_right while the field is menuRight; the description uses the field name.
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'");
    target.menuRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.tvDriverStatus, "field 'tvDriverStatus'");
    target.tvDriverStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
  }

  /**
   * Drops the references bound by inject so the views are no longer held by the activity.
   * Listeners set on the views are left in place.
   */
  public static void reset(com.daltator.logistics.mine.activity.DriverAdmissionActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
    target.etDriver = null;
    target.etPhone = null;
    target.btnUpload = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menuRight = null;
    target.drawerLayout = null;
    target.tvDriverStatus = null;
    target.tvStatus = null;
  }
}
