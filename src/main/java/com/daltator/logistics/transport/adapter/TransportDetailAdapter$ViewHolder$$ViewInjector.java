/*
 * Binds the seven widget fields of TransportDetailAdapter.ViewHolder to views in a row, and clears
 * them again. inject casts each required lookup to the field's type, so etdispatchweight must be
 * an ExtendedEditText in the layout. Any missing id fails with a message naming the field, and
 * reset nulls the same fields.
 */
package com.daltator.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.myview.ExtendedEditText;

public class TransportDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransportDetailAdapter.ViewHolder target, Object source) {
    target.tvgoodname = (TextView) finder.findRequiredView(source, R.id.tvgoodname, "field 'tvgoodname'");
    target.tvspec = (TextView) finder.findRequiredView(source, R.id.tvspec, "field 'tvspec'");
    target.tvmaterial = (TextView) finder.findRequiredView(source, R.id.tvmaterial, "field 'tvmaterial'");
    target.tvweight = (TextView) finder.findRequiredView(source, R.id.tvweight, "field 'tvweight'");
    target.etdispatchweight = (ExtendedEditText) finder.findRequiredView(source, R.id.etdispatchweight, "field 'etdispatchweight'");
    target.radioButton = (RadioButton) finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.llCbox = (LinearLayout) finder.findRequiredView(source, R.id.llCbox, "field 'llCbox'");
  }

  /**
   * Covers exactly the fields that inject sets.
   */
  public static void reset(TransportDetailAdapter.ViewHolder target) {
    target.tvgoodname = null;
    target.tvspec = null;
    target.tvmaterial = null;
    target.tvweight = null;
    target.etdispatchweight = null;
    target.radioButton = null;
    target.llCbox = null;
  }
}
