/*
 * Binds each view field of DispatchinfoAdapter.ViewHolder to its view inside an inflated dispatch
 * row, and clears those fields again. inject looks every view up by its R.id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the holder. reset
 * sets the same fields back to null in the same order. The ViewHolder constructor calls
 * ButterKnife.inject, which reaches inject here, so all fields are filled before getView first
 * reads them.
 */
package com.daltator.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

/**
 * The field list here has to stay in step with the fields declared in
 * DispatchinfoAdapter.ViewHolder and with the ids in the dispatchinfo_item layout. Adding a view
 * means adding it to the holder, to inject and to reset.
 */
public class DispatchinfoAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so the row layout must contain every listed id. A missing
   * view fails the whole bind with an exception that names the field given in the string argument.
   * The casts are unchecked until runtime, so an id that points at a view of another type fails
   * with a ClassCastException during inflation.
   */
  public static void inject(ButterKnife.Finder finder, final DispatchinfoAdapter.ViewHolder target, Object source) {
    target.tvdispatchcode = (TextView) finder.findRequiredView(source, R.id.tvdispatchcode, "field 'tvdispatchcode'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.tvcarno = (TextView) finder.findRequiredView(source, R.id.tvcarno, "field 'tvcarno'");
    target.tvdrivername = (TextView) finder.findRequiredView(source, R.id.tvdrivername, "field 'tvdrivername'");
    target.tvdriverphone = (TextView) finder.findRequiredView(source, R.id.tvdriverphone, "field 'tvdriverphone'");
    target.tvweightcount = (TextView) finder.findRequiredView(source, R.id.tvweightcount, "field 'tvweightcount'");
    target.tvSupervisionPhotoTime = (TextView) finder.findRequiredView(source, R.id.tvSupervisionPhotoTime, "field 'tvSupervisionPhotoTime'");
    target.tvrealweightcount = (TextView) finder.findRequiredView(source, R.id.tvrealweightcount, "field 'tvrealweightcount'");
    target.tvOriginalWeight = (TextView) finder.findRequiredView(source, R.id.tvOriginalWeight, "field 'tvOriginalWeight'");
    target.tvdispatchtext = (TextView) finder.findRequiredView(source, R.id.tvdispatchtext, "field 'tvdispatchtext'");
    target.tvCarNotext = (TextView) finder.findRequiredView(source, R.id.tvCarNotext, "field 'tvCarNotext'");
    target.tvDriverNameText = (TextView) finder.findRequiredView(source, R.id.tvDriverNameText, "field 'tvDriverNameText'");
    target.tvdriverphoneText = (TextView) finder.findRequiredView(source, R.id.tvdriverphoneText, "field 'tvdriverphoneText'");
    target.tvWeightCount = (TextView) finder.findRequiredView(source, R.id.tvWeightCount, "field 'tvWeightCount'");
    target.tvRealWeightCounttext = (TextView) finder.findRequiredView(source, R.id.tvRealWeightCounttext, "field 'tvRealWeightCounttext'");
    target.tvUnloading = (TextView) finder.findRequiredView(source, R.id.tvUnloading, "field 'tvUnloading'");
    target.tvCallStatus = (TextView) finder.findRequiredView(source, R.id.tvCallStatus, "field 'tvCallStatus'");
    target.tvGoodsName = (TextView) finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
    target.tvTransOrderCode = (TextView) finder.findRequiredView(source, R.id.tvTransOrderCode, "field 'tvTransOrderCode'");
    target.tvBusinessType = (TextView) finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    target.tvSteelPlantIdentification = (TextView) finder.findRequiredView(source, R.id.tvSteelPlantIdentification, "field 'tvSteelPlantIdentification'");
    // The LinearLayout fields are the containers around label and value pairs. getView hides or
    // shows whole rows through them rather than through the TextViews.
    target.linearUnloading = (LinearLayout) finder.findRequiredView(source, R.id.linearUnloading, "field 'linearUnloading'");
    target.linearOriginalWeight = (LinearLayout) finder.findRequiredView(source, R.id.linearOriginalWeight, "field 'linearOriginalWeight'");
    target.linearCallStatus = (LinearLayout) finder.findRequiredView(source, R.id.linearCallStatus, "field 'linearCallStatus'");
    target.linearGoodsName = (LinearLayout) finder.findRequiredView(source, R.id.linearGoodsName, "field 'linearGoodsName'");
    target.linearBusinessType = (LinearLayout) finder.findRequiredView(source, R.id.linearBusinessType, "field 'linearBusinessType'");
    target.linearTransOrderCode = (LinearLayout) finder.findRequiredView(source, R.id.linearTransOrderCode, "field 'linearTransOrderCode'");
    target.linearDriverPhone = (LinearLayout) finder.findRequiredView(source, R.id.linearDriverPhone, "field 'linearDriverPhone'");
    target.linearIdentification = (LinearLayout) finder.findRequiredView(source, R.id.linearIdentification, "field 'linearIdentification'");
    target.linearrealweight = (LinearLayout) finder.findRequiredView(source, R.id.linearrealweight, "field 'linearrealweight'");
    target.linearCarrierName = (LinearLayout) finder.findRequiredView(source, R.id.linearCarrierName, "field 'linearCarrierName'");
    target.llSupervisionPhotoTime = (LinearLayout) finder.findRequiredView(source, R.id.llSupervisionPhotoTime, "field 'llSupervisionPhotoTime'");
    // recycle is the RecyclerView that createButtonMethod fills with the order's action buttons.
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  /**
   * Drops every view reference that inject stored, leaving the holder with all fields null, so it
   * must not be used for binding afterwards.
   */
  public static void reset(DispatchinfoAdapter.ViewHolder target) {
    target.tvdispatchcode = null;
    target.state = null;
    target.tvcarno = null;
    target.tvdrivername = null;
    target.tvdriverphone = null;
    target.tvweightcount = null;
    target.tvSupervisionPhotoTime = null;
    target.tvrealweightcount = null;
    target.tvOriginalWeight = null;
    target.tvdispatchtext = null;
    target.tvCarNotext = null;
    target.tvDriverNameText = null;
    target.tvdriverphoneText = null;
    target.tvWeightCount = null;
    target.tvRealWeightCounttext = null;
    target.tvUnloading = null;
    target.tvCallStatus = null;
    target.tvGoodsName = null;
    target.tvTransOrderCode = null;
    target.tvBusinessType = null;
    target.tvSteelPlantIdentification = null;
    target.linearUnloading = null;
    target.linearOriginalWeight = null;
    target.linearCallStatus = null;
    target.linearGoodsName = null;
    target.linearBusinessType = null;
    target.linearTransOrderCode = null;
    target.linearDriverPhone = null;
    target.linearIdentification = null;
    target.linearrealweight = null;
    target.linearCarrierName = null;
    target.llSupervisionPhotoTime = null;
    target.recycle = null;
  }
}
