/*
 * Binds the twenty-one view fields of a NewSupplyListAdapter row holder to views found by id:
 * seventeen TextViews, three LinearLayouts, and the RecyclerView that holds the row's buttons.
 * reset sets all of them back to null. The holder constructor calls inject, so the fields are
 * filled before getView reads them.
 */
package com.daltator.logistics.newsupply.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class NewSupplyListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewSupplyListAdapter.ViewHolder target, Object source) {
    // Every lookup is required: an id missing from the row layout raises an error carrying the
    // quoted field name, so a layout mismatch shows here rather than as a null field later in
    // getView.
    target.tv_contract_number = (TextView) finder.findRequiredView(source, R.id.tv_contract_number, "field 'tv_contract_number'");
    target.tv_corpName = (TextView) finder.findRequiredView(source, R.id.tv_corpName, "field 'tv_corpName'");
    target.tv_customer = (TextView) finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
    target.tv_targetPlace = (TextView) finder.findRequiredView(source, R.id.tv_targetPlace, "field 'tv_targetPlace'");
    target.tv_putGoodsPlace = (TextView) finder.findRequiredView(source, R.id.tv_putGoodsPlace, "field 'tv_putGoodsPlace'");
    target.tv_allweight = (TextView) finder.findRequiredView(source, R.id.tv_allweight, "field 'tv_allweight'");
    // The field tv_allquantity is found under the id tv_allnumber, so renaming either one means
    // editing this line; the error text still names tv_allquantity.
    target.tv_allquantity = (TextView) finder.findRequiredView(source, R.id.tv_allnumber, "field 'tv_allquantity'");
    target.tv_sendform = (TextView) finder.findRequiredView(source, R.id.tv_sendform, "field 'tv_sendform'");
    target.tv_privcetype = (TextView) finder.findRequiredView(source, R.id.tv_privcetype, "field 'tv_privcetype'");
    target.tv_transportprice = (TextView) finder.findRequiredView(source, R.id.tv_transportprice, "field 'tv_transportprice'");
    target.tv_allprice = (TextView) finder.findRequiredView(source, R.id.tv_allprice, "field 'tv_allprice'");
    target.tv_creattime = (TextView) finder.findRequiredView(source, R.id.tv_creattime, "field 'tv_creattime'");
    target.tvBusinessType = (TextView) finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvDischargePlace = (TextView) finder.findRequiredView(source, R.id.tvDischargePlace, "field 'tvDischargePlace'");
    target.tvSteelPlantIdentification = (TextView) finder.findRequiredView(source, R.id.tvSteelPlantIdentification, "field 'tvSteelPlantIdentification'");
    target.tvNotes = (TextView) finder.findRequiredView(source, R.id.tvNotes, "field 'tvNotes'");
    // llAll is the row container that getView passes to AppUtils.listLinePadding.
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.linearSendForm = (LinearLayout) finder.findRequiredView(source, R.id.linearSendForm, "field 'linearSendForm'");
    target.linearPriceType = (LinearLayout) finder.findRequiredView(source, R.id.linearPriceType, "field 'linearPriceType'");
    // recycle hosts the row's button grid; createButtonMethod gives it a layout and a new adapter
    // on each bind.
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  /**
   * Clears every binding so the holder no longer refers to the row's views; it must be injected
   * again before reuse.
   */
  public static void reset(NewSupplyListAdapter.ViewHolder target) {
    target.tv_contract_number = null;
    target.tv_corpName = null;
    target.tv_customer = null;
    target.tv_targetPlace = null;
    target.tv_putGoodsPlace = null;
    target.tv_allweight = null;
    target.tv_allquantity = null;
    target.tv_sendform = null;
    target.tv_privcetype = null;
    target.tv_transportprice = null;
    target.tv_allprice = null;
    target.tv_creattime = null;
    target.tvBusinessType = null;
    target.tvStatus = null;
    target.tvDischargePlace = null;
    target.tvSteelPlantIdentification = null;
    target.tvNotes = null;
    target.llAll = null;
    target.linearSendForm = null;
    target.linearPriceType = null;
    target.recycle = null;
  }
}
