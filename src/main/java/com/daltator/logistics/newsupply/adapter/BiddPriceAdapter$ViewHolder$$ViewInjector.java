/*
 * Binds three TextView fields and one Button field of a BiddPriceAdapter row holder to views found
 * by id, and reset nulls all four. The view with id tvBidPrice is cast to Button, so in
 * item_bidd_price it must be a Button or the cast fails.
 */
package com.daltator.logistics.newsupply.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class BiddPriceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BiddPriceAdapter.ViewHolder target, Object source) {
    target.tvProjName = (TextView) finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'");
    target.tvProjDec = (TextView) finder.findRequiredView(source, R.id.tvProjDec, "field 'tvProjDec'");
    target.tvState = (TextView) finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvBidPrice = (Button) finder.findRequiredView(source, R.id.tvBidPrice, "field 'tvBidPrice'");
  }

  public static void reset(BiddPriceAdapter.ViewHolder target) {
    target.tvProjName = null;
    target.tvProjDec = null;
    target.tvState = null;
    target.tvBidPrice = null;
  }
}
