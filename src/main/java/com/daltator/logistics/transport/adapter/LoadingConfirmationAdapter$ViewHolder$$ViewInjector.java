/*
 * Binds the goods name and weight input of a loading confirmation row to the holder fields, and
 * nulls them in reset. The weight view is cast to ExtendedEditText, so its layout id must point to
 * that type.
 */
package com.daltator.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.myview.ExtendedEditText;

public class LoadingConfirmationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoadingConfirmationAdapter.ViewHolder target, Object source) {
    target.goodsName = (TextView) finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'");
    target.tvWeight = (ExtendedEditText) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
  }

  public static void reset(LoadingConfirmationAdapter.ViewHolder target) {
    target.goodsName = null;
    target.tvWeight = null;
  }
}
