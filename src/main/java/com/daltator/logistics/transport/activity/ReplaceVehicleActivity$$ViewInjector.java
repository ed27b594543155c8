/*
 * Binds the views of ReplaceVehicleActivity's layout into that activity's fields and releases them
 * again. ButterKnife.inject(this) in the activity's onCreate reaches inject, so it must run after
 * setContentView or the lookups have nothing to find.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class ReplaceVehicleActivity$$ViewInjector
{
  public ReplaceVehicleActivity$$ViewInjector()
  {
  }

  /**
   * Each field is filled from the view with the matching R.id under source. findRequiredView fails
   * with an error naming the field if that id is absent, so all ten views must exist in the
   * layout, and the casts require each to be the listed widget type.
   */
  public static void inject(ButterKnife.Finder finder, final ReplaceVehicleActivity activity, Object source)
  {
    activity.actionbarText = ((TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'"));
    activity.onclickLayoutLeft = ((RelativeLayout)finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'"));
    activity.onclickLayoutRight = ((Button)finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'"));
    activity.tvDispatchCode = ((TextView)finder.findRequiredView(source, R.id.tvDispatchCode, "field 'tvDispatchCode'"));
    activity.tvCurrentCarNo = ((TextView)finder.findRequiredView(source, R.id.tvCurrentCarNo, "field 'tvCurrentCarNo'"));
    activity.tvCurrentDriverName = ((TextView)finder.findRequiredView(source, R.id.tvCurrentDriverName, "field 'tvCurrentDriverName'"));
    activity.tvCarrierName = ((TextView)finder.findRequiredView(source, R.id.tvCarrierName, "field 'tvCarrierName'"));
    activity.tvCarNo = ((TextView)finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'"));
    activity.tvDriverName = ((TextView)finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'"));
    activity.btConfirm = ((Button)finder.findRequiredView(source, R.id.btConfirm, "field 'btConfirm'"));
  }

  /**
   * Sets every bound field back to null so the activity no longer holds references to its views.
   */
  public static void reset(ReplaceVehicleActivity activity)
  {
    activity.actionbarText = null;
    activity.onclickLayoutLeft = null;
    activity.onclickLayoutRight = null;
    activity.tvDispatchCode = null;
    activity.tvCurrentCarNo = null;
    activity.tvCurrentDriverName = null;
    activity.tvCarrierName = null;
    activity.tvCarNo = null;
    activity.tvDriverName = null;
    activity.btConfirm = null;
  }
}
