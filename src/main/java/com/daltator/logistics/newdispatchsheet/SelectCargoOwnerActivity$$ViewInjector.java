/*
 * Binds the cargo-owner picker's six widget fields to views in a layout source, and clears them
 * again. inject finds each view by resource id through the ButterKnife Finder, casts it and
 * assigns it to the target. reset nulls the same fields so the activity drops its views.
 */
package com.daltator.logistics.newdispatchsheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SelectCargoOwnerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newdispatchsheet.SelectCargoOwnerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    // The result list is bound as a plain ListView, so row positions reported on click start at
    // zero with no header row.
    target.lvlist = (ListView) view;
    view = finder.findRequiredView(source, R.id.etCodeValue, "field 'etCodeValue'");
    // The search box whose trimmed text is sent as codeValue on each lookup.
    target.etCodeValue = (EditText) view;
  }

  public static void reset(com.daltator.logistics.newdispatchsheet.SelectCargoOwnerActivity target) {
    target.actionbarText = null;
    target.tvSearch = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
    target.etCodeValue = null;
  }
}
