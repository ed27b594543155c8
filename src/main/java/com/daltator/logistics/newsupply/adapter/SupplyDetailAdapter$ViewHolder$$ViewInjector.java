/*
 * Binds and unbinds the TextViews of one supply-detail row holder. inject looks up nine required
 * views in the row and stores each in the matching holder field, and reset sets those same fields
 * back to null.
 */
package com.daltator.logistics.newsupply.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SupplyDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup searches source, which is the row view. If a required id is missing from the
   * layout, the lookup fails with the quoted field description instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final SupplyDetailAdapter.ViewHolder target, Object source) {
    target.tv_type = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tvgoodsMaterial = (TextView) finder.findRequiredView(source, R.id.tvgoodsMaterial, "field 'tvgoodsMaterial'");
    target.tv_goodname = (TextView) finder.findRequiredView(source, R.id.tv_goodname, "field 'tv_goodname'");
    target.tv_material = (TextView) finder.findRequiredView(source, R.id.tv_material, "field 'tv_material'");
    target.tv_spec = (TextView) finder.findRequiredView(source, R.id.tv_spec, "field 'tv_spec'");
    target.tv_weight = (TextView) finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_jiancount = (TextView) finder.findRequiredView(source, R.id.tv_jiancount, "field 'tv_jiancount'");
    target.tvweightcount = (TextView) finder.findRequiredView(source, R.id.tvweightcount, "field 'tvweightcount'");
    target.tv_note = (TextView) finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
  }

  /**
   * After this runs, the holder no longer references any row view.
   */
  public static void reset(SupplyDetailAdapter.ViewHolder target) {
    target.tv_type = null;
    target.tvgoodsMaterial = null;
    target.tv_goodname = null;
    target.tv_material = null;
    target.tv_spec = null;
    target.tv_weight = null;
    target.tv_jiancount = null;
    target.tvweightcount = null;
    target.tv_note = null;
  }
}
