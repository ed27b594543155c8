/*
 * Binds and clears the five TextViews of SecurityOperationAdapter.ViewHolder. ButterKnife.inject
 * in the holder's constructor calls inject with the inflated row, and reset nulls the same fields.
 */
package com.daltator.logistics.securitycheck.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SecurityOperationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SecurityOperationAdapter.ViewHolder target, Object source) {
    // Every id must exist in the securitycheckoperation_item layout, because findRequiredView
    // fails for a missing view.
    target.text1 = (TextView) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text2 = (TextView) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.textBtn1 = (TextView) finder.findRequiredView(source, R.id.textBtn1, "field 'textBtn1'");
    target.text4 = (TextView) finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text5 = (TextView) finder.findRequiredView(source, R.id.text5, "field 'text5'");
  }

  public static void reset(SecurityOperationAdapter.ViewHolder target) {
    target.text1 = null;
    target.text2 = null;
    target.textBtn1 = null;
    target.text4 = null;
    target.text5 = null;
  }
}
