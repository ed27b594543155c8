/*
 * Binds the views of one monitor-transfer list row to the fields of
 * MonitorTransferAdapter.ViewHolder, and clears them again. The holder's constructor calls
 * ButterKnife.inject, which reaches inject here with a finder and the row view as source. Each id
 * is looked up in that view, cast to its widget type and stored in the matching holder field.
 * reset does the reverse and sets every one of those fields back to null. The holder fields are
 * package-visible, so these static methods can write them directly.
 */
package com.daltator.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class MonitorTransferAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up thirty-three views: twenty-three TextViews, nine LinearLayouts and one RecyclerView.
   * findRequiredView fails with an error naming the quoted field when the row view lacks that id,
   * so the row layout must contain every id listed here. A cast fails if an id belongs to a
   * different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final MonitorTransferAdapter.ViewHolder target, Object source) {
    // The text fields come first: dispatch code, status, plate, owner, weights and labels, which
    // the adapter rewrites on every bind.
    target.tvdispatchcode = (TextView) finder.findRequiredView(source, R.id.tvdispatchcode, "field \'tvdispatchcode\'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field \'state\'");
    target.tvcarno = (TextView) finder.findRequiredView(source, R.id.tvcarno, "field \'tvcarno\'");
    target.tvdrivername = (TextView) finder.findRequiredView(source, R.id.tvdrivername, "field \'tvdrivername\'");
    target.tvdriverphone = (TextView) finder.findRequiredView(source, R.id.tvdriverphone, "field \'tvdriverphone\'");
    target.tvweightcount = (TextView) finder.findRequiredView(source, R.id.tvweightcount, "field \'tvweightcount\'");
    target.tvrealweightcount = (TextView) finder.findRequiredView(source, R.id.tvrealweightcount, "field \'tvrealweightcount\'");
    target.tvOriginalWeight = (TextView) finder.findRequiredView(source, R.id.tvOriginalWeight, "field \'tvOriginalWeight\'");
    target.tvdispatchtext = (TextView) finder.findRequiredView(source, R.id.tvdispatchtext, "field \'tvdispatchtext\'");
    target.tvCarNotext = (TextView) finder.findRequiredView(source, R.id.tvCarNotext, "field \'tvCarNotext\'");
    target.tvDriverNameText = (TextView) finder.findRequiredView(source, R.id.tvDriverNameText, "field \'tvDriverNameText\'");
    target.tvdriverphoneText = (TextView) finder.findRequiredView(source, R.id.tvdriverphoneText, "field \'tvdriverphoneText\'");
    target.tvWeightCount = (TextView) finder.findRequiredView(source, R.id.tvWeightCount, "field \'tvWeightCount\'");
    target.tvRealWeightCounttext = (TextView) finder.findRequiredView(source, R.id.tvRealWeightCounttext, "field \'tvRealWeightCounttext\'");
    target.tvUnloading = (TextView) finder.findRequiredView(source, R.id.tvUnloading, "field \'tvUnloading\'");
    target.tvCallStatus = (TextView) finder.findRequiredView(source, R.id.tvCallStatus, "field \'tvCallStatus\'");
    target.tvGoodsName = (TextView) finder.findRequiredView(source, R.id.tvGoodsName, "field \'tvGoodsName\'");
    target.tvTransOrderCode = (TextView) finder.findRequiredView(source, R.id.tvTransOrderCode, "field \'tvTransOrderCode\'");
    target.tvBusinessType = (TextView) finder.findRequiredView(source, R.id.tvBusinessType, "field \'tvBusinessType\'");
    target.tvSteelPlantIdentification = (TextView) finder.findRequiredView(source, R.id.tvSteelPlantIdentification, "field \'tvSteelPlantIdentification\'");
    target.tvSupplier = (TextView) finder.findRequiredView(source, R.id.tvSupplier, "field \'tvSupplier\'");
    target.tvTakePhone = (TextView) finder.findRequiredView(source, R.id.tvTakePhone, "field \'tvTakePhone\'");
    target.tvPlaceSDischarge = (TextView) finder.findRequiredView(source, R.id.tvPlaceSDischarge, "field \'tvPlaceSDischarge\'");
    // These are row containers that can be shown or hidden as a whole. The adapter toggles
    // linearTransOrderCode and linearDriverNameText based on the bean's identType.
    target.linearCallStatus = (LinearLayout) finder.findRequiredView(source, R.id.linearCallStatus, "field \'linearCallStatus\'");
    target.linearGoodsName = (LinearLayout) finder.findRequiredView(source, R.id.linearGoodsName, "field \'linearGoodsName\'");
    target.linearBusinessType = (LinearLayout) finder.findRequiredView(source, R.id.linearBusinessType, "field \'linearBusinessType\'");
    target.linearTransOrderCode = (LinearLayout) finder.findRequiredView(source, R.id.linearTransOrderCode, "field \'linearTransOrderCode\'");
    target.linearDriverNameText = (LinearLayout) finder.findRequiredView(source, R.id.linearDriverNameText, "field \'linearDriverNameText\'");
    target.linearDriverPhone = (LinearLayout) finder.findRequiredView(source, R.id.linearDriverPhone, "field \'linearDriverPhone\'");
    target.linearIdentification = (LinearLayout) finder.findRequiredView(source, R.id.linearIdentification, "field \'linearIdentification\'");
    target.linearrealweight = (LinearLayout) finder.findRequiredView(source, R.id.linearrealweight, "field \'linearrealweight\'");
    target.linearUnloading = (LinearLayout) finder.findRequiredView(source, R.id.linearUnloading, "field \'linearUnloading\'");
    // This is the nested RecyclerView that hosts the row's action buttons. It must be bound before
    // the adapter sets a button adapter on it.
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field \'recycle\'");
  }

  /**
   * Drops every reference assigned in inject, so a holder kept after its row is gone no longer
   * points at those views. Any later use of a field meets null.
   */
  public static void reset(MonitorTransferAdapter.ViewHolder target) {
    target.tvdispatchcode = null;
    target.state = null;
    target.tvcarno = null;
    target.tvdrivername = null;
    target.tvdriverphone = null;
    target.tvweightcount = null;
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
    target.tvSupplier = null;
    target.tvTakePhone = null;
    target.tvPlaceSDischarge = null;
    target.linearCallStatus = null;
    target.linearGoodsName = null;
    target.linearBusinessType = null;
    target.linearTransOrderCode = null;
    target.linearDriverNameText = null;
    target.linearDriverPhone = null;
    target.linearIdentification = null;
    target.linearrealweight = null;
    target.linearUnloading = null;
    target.recycle = null;
  }
}
