/*
 * Binds each view field of the transport row holder to the matching child of an inflated row, and
 * clears those fields again. inject casts every lookup to TextView or LinearLayout, so a layout
 * whose ids point at other widget types fails when the row is bound. reset nulls the same twenty
 * fields, so the holder keeps no view references afterwards.
 */
package com.daltator.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DrivertTransportAdapter$ViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject in the holder constructor, with the row view as source.
   * Every lookup is required, so a row layout missing any of these ids stops binding with an error
   * naming the field in the quoted string.
   */
  public static void inject(ButterKnife.Finder finder, final DrivertTransportAdapter.ViewHolder target, Object source) {
    target.tvdispatchcode = (TextView) finder.findRequiredView(source, R.id.tvdispatchcode, "field 'tvdispatchcode'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.tvcarno = (TextView) finder.findRequiredView(source, R.id.tvcarno, "field 'tvcarno'");
    target.tvdrivername = (TextView) finder.findRequiredView(source, R.id.tvdrivername, "field 'tvdrivername'");
    target.tvdriverphone = (TextView) finder.findRequiredView(source, R.id.tvdriverphone, "field 'tvdriverphone'");
    target.tvweightcount = (TextView) finder.findRequiredView(source, R.id.tvweightcount, "field 'tvweightcount'");
    target.tvrealweightcount = (TextView) finder.findRequiredView(source, R.id.tvrealweightcount, "field 'tvrealweightcount'");
    target.tvtime = (TextView) finder.findRequiredView(source, R.id.tvtime, "field 'tvtime'");
    // The caption views from here through tvRealWeightCounttext are relabelled by getView only
    // when driverType is not "0". Otherwise they keep the text the layout gives them.
    target.tvdispatchtext = (TextView) finder.findRequiredView(source, R.id.tvdispatchtext, "field 'tvdispatchtext'");
    target.tvBigContractNo = (TextView) finder.findRequiredView(source, R.id.tvBigContractNo, "field 'tvBigContractNo'");
    target.tvPlanNo = (TextView) finder.findRequiredView(source, R.id.tvPlanNo, "field 'tvPlanNo'");
    target.tvBillNo = (TextView) finder.findRequiredView(source, R.id.tvBillNo, "field 'tvBillNo'");
    target.tvCarNotext = (TextView) finder.findRequiredView(source, R.id.tvCarNotext, "field 'tvCarNotext'");
    target.tvDriverNameText = (TextView) finder.findRequiredView(source, R.id.tvDriverNameText, "field 'tvDriverNameText'");
    target.tvdriverphoneText = (TextView) finder.findRequiredView(source, R.id.tvdriverphoneText, "field 'tvdriverphoneText'");
    target.tvWeightCount = (TextView) finder.findRequiredView(source, R.id.tvWeightCount, "field 'tvWeightCount'");
    target.tvRealWeightCounttext = (TextView) finder.findRequiredView(source, R.id.tvRealWeightCounttext, "field 'tvRealWeightCounttext'");
    // The last three are containers: llAll goes to the list padding helper, and the other two
    // carry click listeners.
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.ll_navigation = (LinearLayout) finder.findRequiredView(source, R.id.ll_navigation, "field 'll_navigation'");
    target.ll_apply_for_appointment = (LinearLayout) finder.findRequiredView(source, R.id.ll_apply_for_appointment, "field 'll_apply_for_appointment'");
  }

  /**
   * Nulls exactly the fields that inject set, in the same order. The holder must not render a row
   * again until inject has run.
   */
  public static void reset(DrivertTransportAdapter.ViewHolder target) {
    target.tvdispatchcode = null;
    target.state = null;
    target.tvcarno = null;
    target.tvdrivername = null;
    target.tvdriverphone = null;
    target.tvweightcount = null;
    target.tvrealweightcount = null;
    target.tvtime = null;
    target.tvdispatchtext = null;
    target.tvBigContractNo = null;
    target.tvPlanNo = null;
    target.tvBillNo = null;
    target.tvCarNotext = null;
    target.tvDriverNameText = null;
    target.tvdriverphoneText = null;
    target.tvWeightCount = null;
    target.tvRealWeightCounttext = null;
    target.llAll = null;
    target.ll_navigation = null;
    target.ll_apply_for_appointment = null;
  }
}
