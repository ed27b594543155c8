/*
 * Binds the seven view fields of AssignUnloadingAddressActivity to views looked up by id in the
 * given source, and clears them again. inject fetches each view through the ButterKnife finder and
 * casts it to the field's widget type. The quoted field name is used in the error the finder
 * raises when a required view is missing. reset sets every field back to null so the activity no
 * longer holds the views.
 */
package com.daltator.logistics.securitycheck;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class AssignUnloadingAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AssignUnloadingAddressActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.tvDispatchOrderCode = (TextView) finder.findRequiredView(source, R.id.tvDispatchOrderCode, "field 'tvDispatchOrderCode'");
    target.etAuxiliaryName = (EditText) finder.findRequiredView(source, R.id.etAuxiliaryName, "field 'etAuxiliaryName'");
    target.tvSelect = (Button) finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.xlList = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xlList'");
  }

  public static void reset(AssignUnloadingAddressActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvDispatchOrderCode = null;
    target.etAuxiliaryName = null;
    target.tvSelect = null;
    target.xlList = null;
  }
}
