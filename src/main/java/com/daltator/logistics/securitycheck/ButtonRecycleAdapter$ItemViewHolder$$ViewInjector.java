/*
 * Binds the one TextView field of a ButtonRecycleAdapter.ItemViewHolder from a source view by id,
 * and reset sets that field back to null.
 */
package com.daltator.logistics.securitycheck;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class ButtonRecycleAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ButtonRecycleAdapter.ItemViewHolder target, Object source) {
    target.tvSingeBgBtn = (TextView) finder.findRequiredView(source, R.id.tvSingeBgBtn, "field 'tvSingeBgBtn'");
  }

  public static void reset(ButtonRecycleAdapter.ItemViewHolder target) {
    target.tvSingeBgBtn = null;
  }
}
