/*
 * Binds the four TextView fields of a BidPriceAdapter row holder to views found by id, and reset
 * nulls them again. Each lookup is required, so a row layout missing tvTurn, tvBidPrice, tvBidTime
 * or tvCurrentTurnMinPrice raises an error naming that field.
 */
package com.daltator.logistics.newsupply.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class BidPriceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BidPriceAdapter.ViewHolder target, Object source) {
    target.tvTurn = (TextView) finder.findRequiredView(source, R.id.tvTurn, "field 'tvTurn'");
    target.tvBidPrice = (TextView) finder.findRequiredView(source, R.id.tvBidPrice, "field 'tvBidPrice'");
    target.tvBidTime = (TextView) finder.findRequiredView(source, R.id.tvBidTime, "field 'tvBidTime'");
    target.tvCurrentTurnMinPrice = (TextView) finder.findRequiredView(source, R.id.tvCurrentTurnMinPrice, "field 'tvCurrentTurnMinPrice'");
  }

  public static void reset(BidPriceAdapter.ViewHolder target) {
    target.tvTurn = null;
    target.tvBidPrice = null;
    target.tvBidTime = null;
    target.tvCurrentTurnMinPrice = null;
  }
}
