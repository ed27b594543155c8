/*
 * Binds the views of a DriverActivity to its fields. inject looks up each id in the source, casts
 * the view to the field's widget type and stores it. reset nulls those same fields again. inject
 * has to run after the layout is inflated, because a required lookup fails when its id is not
 * found in the source.
 */
package com.daltator.logistics.transport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DriverActivity$$ViewInjector {
  /**
   * Each lookup passes the field name so a missing id can be reported against that field. The
   * casts assume each id is bound to the widget type its field declares.
   */
  public static void inject(ButterKnife.Finder finder, final DriverActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    target.lvlist = (ListView) view;
    view = finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'");
    target.etDriverName = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
    target.llPhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = (Button) view;
  }

  /**
   * Clears every field that inject assigned, so the activity stops referencing the views after
   * this call.
   */
  public static void reset(DriverActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
    target.etDriverName = null;
    target.etPhone = null;
    target.llPhone = null;
    target.tvSearch = null;
  }
}
