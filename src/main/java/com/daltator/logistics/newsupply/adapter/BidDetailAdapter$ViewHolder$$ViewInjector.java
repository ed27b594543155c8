/*
 * Binds the six TextView fields of a BidDetailAdapter row holder to views found by id in the row,
 * and reset sets every one back to null. inject must run before onBindViewHolder, because that
 * method reads all six fields without checking them.
 */
package com.daltator.logistics.newsupply.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class BidDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BidDetailAdapter.ViewHolder target, Object source) {
    // Each lookup is required, so if a row layout lacks any of these ids, an error naming the
    // quoted field is raised here instead of leaving a null field.
    target.tvProductName = (TextView) finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvMaterial = (TextView) finder.findRequiredView(source, R.id.tvMaterial, "field 'tvMaterial'");
    target.tvSpec = (TextView) finder.findRequiredView(source, R.id.tvSpec, "field 'tvSpec'");
    target.tvWeight = (TextView) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvItemWeight = (TextView) finder.findRequiredView(source, R.id.tvItemWeight, "field 'tvItemWeight'");
    target.tvQuantity = (TextView) finder.findRequiredView(source, R.id.tvQuantity, "field 'tvQuantity'");
  }

  public static void reset(BidDetailAdapter.ViewHolder target) {
    target.tvProductName = null;
    target.tvMaterial = null;
    target.tvSpec = null;
    target.tvWeight = null;
    target.tvItemWeight = null;
    target.tvQuantity = null;
  }
}
