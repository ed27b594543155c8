/*
 * Binds the five view fields of SecurityCheckOperationlActivity to views found by resource id in
 * the given source, and clears them again. inject has to run after the layout is set, because each
 * lookup is required and the field name is passed for the lookup's failure message. reset nulls
 * the same fields so that the activity keeps no view references after teardown.
 */
package com.daltator.logistics.securitycheck;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class SecurityCheckOperationlActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.securitycheck.SecurityCheckOperationlActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the cast that follows assumes the layout's
    // widget type matches the field's type.
    view = finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
    target.xl_list = (XListView) view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDispatchCode, "field 'tvDispatchCode'");
    target.tvDispatchCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
  }

  public static void reset(com.daltator.logistics.securitycheck.SecurityCheckOperationlActivity target) {
    target.xl_list = null;
    target.actionbarText = null;
    target.tvDispatchCode = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
  }
}
