/*
 * Binds the views of SelectTransportationPlanActivity's layout into its package-visible fields,
 * and clears them again. ButterKnife.inject in the activity's onCreate leads to inject, so it must
 * follow setContentView.
 */
package com.daltator.logistics.newdispatchsheet;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class SelectTransportationPlanActivity$$ViewInjector {
  /**
   * Every lookup is required, so a missing id fails here with an error naming the quoted field.
   * The list view with id lvlist is stored in the field xlList, so here the id and the field name
   * differ.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newdispatchsheet.SelectTransportationPlanActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, com.daltator.logistics.R.id.actionbarText, "field 'actionbarText'");
    target.tvSearch = (TextView) finder.findRequiredView(source, com.daltator.logistics.R.id.tvSearch, "field 'tvSearch'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.daltator.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.daltator.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.xlList = (XListView) finder.findRequiredView(source, R.id.lvlist, "field 'xlList'");
    target.etOrderCode = (EditText) finder.findRequiredView(source, R.id.etOrderCode, "field 'etOrderCode'");
    target.etSapOrderCode = (EditText) finder.findRequiredView(source, R.id.etSapOrderCode, "field 'etSapOrderCode'");
    target.etSupplierName = (EditText) finder.findRequiredView(source, com.daltator.logistics.R.id.etSupplierName, "field 'etSupplierName'");
    target.etAuxiliaryName = (EditText) finder.findRequiredView(source, R.id.etAuxiliaryName, "field 'etAuxiliaryName'");
  }

  /**
   * Nulls each field that inject set, releasing the activity's references to its views, including
   * the four search boxes.
   */
  public static void reset(com.daltator.logistics.newdispatchsheet.SelectTransportationPlanActivity target) {
    target.actionbarText = null;
    target.tvSearch = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.etOrderCode = null;
    target.etSapOrderCode = null;
    target.etSupplierName = null;
    target.etAuxiliaryName = null;
  }
}
