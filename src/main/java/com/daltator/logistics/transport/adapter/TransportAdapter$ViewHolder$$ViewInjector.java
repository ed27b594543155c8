/*
 * Binds each widget field of TransportAdapter.ViewHolder to its view in an inflated row, and
 * clears the fields again. inject looks up each id in source through the ButterKnife finder and
 * casts the result to the field's declared widget type. reset sets the same fields back to null.
 * ButterKnife.inject in the holder's constructor leads here with the row view as source, so the
 * fields can be used right after the holder is built.
 */
package com.daltator.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class TransportAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when the id is missing
   * from source, so the row layout must contain every id listed here. A view of another class
   * fails at the cast instead. The order of the lookups does not matter, because each one assigns
   * only its own field.
   */
  public static void inject(ButterKnife.Finder finder, final TransportAdapter.ViewHolder target, Object source) {
    target.tvtransportcode = (TextView) finder.findRequiredView(source, R.id.tvtransportcode, "field 'tvtransportcode'");
    target.tvsupplycode = (TextView) finder.findRequiredView(source, R.id.tvsupplycode, "field 'tvsupplycode'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.tv_customer = (TextView) finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
    // The ids here match the field names one to one. Any swap of displayed values between
    // tv_targetPlace and tv_putGoodsPlace happens in the adapter, not in this binding.
    target.tv_targetPlace = (TextView) finder.findRequiredView(source, R.id.tv_targetPlace, "field 'tv_targetPlace'");
    target.tv_putGoodsPlace = (TextView) finder.findRequiredView(source, R.id.tv_putGoodsPlace, "field 'tv_putGoodsPlace'");
    target.tv_allweight = (TextView) finder.findRequiredView(source, R.id.tv_allweight, "field 'tv_allweight'");
    target.tv_allquantity = (TextView) finder.findRequiredView(source, R.id.tv_allquantity, "field 'tv_allquantity'");
    target.tv_residueweight = (TextView) finder.findRequiredView(source, R.id.tv_residueweight, "field 'tv_residueweight'");
    target.tv_residuequantity = (TextView) finder.findRequiredView(source, R.id.tv_residuequantity, "field 'tv_residuequantity'");
    target.tv_privcetype = (TextView) finder.findRequiredView(source, R.id.tv_privcetype, "field 'tv_privcetype'");
    target.tv_transportprice = (TextView) finder.findRequiredView(source, R.id.tv_transportprice, "field 'tv_transportprice'");
    target.tv_allprice = (TextView) finder.findRequiredView(source, R.id.tv_allprice, "field 'tv_allprice'");
    target.tv_creattime = (TextView) finder.findRequiredView(source, R.id.tv_creattime, "field 'tv_creattime'");
    target.tvDischargePlace = (TextView) finder.findRequiredView(source, R.id.tvDischargePlace, "field 'tvDischargePlace'");
    target.tvBusinessType = (TextView) finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    target.tv_fadan = (TextView) finder.findRequiredView(source, R.id.tv_fadan, "field 'tv_fadan'");
    target.tvNotes = (TextView) finder.findRequiredView(source, R.id.tvNotes, "field 'tvNotes'");
    target.tvSteelPlantIdentification = (TextView) finder.findRequiredView(source, R.id.tvSteelPlantIdentification, "field 'tvSteelPlantIdentification'");
    target.linearSendForm = (LinearLayout) finder.findRequiredView(source, R.id.linearSendForm, "field 'linearSendForm'");
    target.linearPriceType = (LinearLayout) finder.findRequiredView(source, R.id.linearPriceType, "field 'linearPriceType'");
    target.linearIdentification = (LinearLayout) finder.findRequiredView(source, R.id.linearIdentification, "field 'linearIdentification'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    // recycle is bound like the other fields and later hosts the per-row button grid.
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  /**
   * Sets every field that inject assigned back to null, covering exactly the same fields, so the
   * holder no longer refers to the row's views. Using the holder after this throws on the first
   * widget call.
   */
  public static void reset(TransportAdapter.ViewHolder target) {
    target.tvtransportcode = null;
    target.tvsupplycode = null;
    target.state = null;
    target.tv_customer = null;
    target.tv_targetPlace = null;
    target.tv_putGoodsPlace = null;
    target.tv_allweight = null;
    target.tv_allquantity = null;
    target.tv_residueweight = null;
    target.tv_residuequantity = null;
    target.tv_privcetype = null;
    target.tv_transportprice = null;
    target.tv_allprice = null;
    target.tv_creattime = null;
    target.tvDischargePlace = null;
    target.tvBusinessType = null;
    target.tv_fadan = null;
    target.tvNotes = null;
    target.tvSteelPlantIdentification = null;
    target.linearSendForm = null;
    target.linearPriceType = null;
    target.linearIdentification = null;
    target.llAll = null;
    target.recycle = null;
  }
}
