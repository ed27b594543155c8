/*
 * Binds the action-bar title, the left and right controls and the XListView onto the target
 * activity's fields, looking each one up by id through the finder and casting it to the field's
 * type. reset nulls the same four fields so the activity drops its references to those views.
 */
package com.daltator.logistics.transport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DispatchInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.transport.activity.DispatchInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
    target.xl_list = (com.daltator.logistics.view.xlistview.XListView) view;
  }

  public static void reset(com.daltator.logistics.transport.activity.DispatchInfoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xl_list = null;
  }
}
