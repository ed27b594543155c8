/*
 * Binds each view field of DriverAdmissionListAdapter.ViewHolder to its view in a row layout, and
 * clears them again. inject finds each id through ButterKnife's Finder in source, casts it to the
 * field's type (a RecyclerView for recycle) and stores it on target. reset sets the same fields to
 * null.
 */
package com.daltator.logistics.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DriverAdmissionListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView makes ButterKnife throw, naming the quoted field, when an id is absent from
   * the layout, so after inject returns each listed field holds a view of the cast type.
   */
  public static void inject(ButterKnife.Finder finder, final DriverAdmissionListAdapter.ViewHolder target, Object source) {
    target.tvIDCard = (TextView) finder.findRequiredView(source, R.id.tvIDCard, "field 'tvIDCard'");
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.tvDriverName = (TextView) finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'");
    target.tvDriverPhone = (TextView) finder.findRequiredView(source, R.id.tvDriverPhone, "field 'tvDriverPhone'");
    target.tvOwnerName = (TextView) finder.findRequiredView(source, R.id.tvOwnerName, "field 'tvOwnerName'");
    target.tvOwnerPhone = (TextView) finder.findRequiredView(source, R.id.tvOwnerPhone, "field 'tvOwnerPhone'");
    target.tvCarWeight = (TextView) finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'");
    target.tvCarType = (TextView) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarlength = (TextView) finder.findRequiredView(source, R.id.tvCarlength, "field 'tvCarlength'");
    target.tvAverage = (TextView) finder.findRequiredView(source, R.id.tvAverage, "field 'tvAverage'");
    target.tvAccount = (TextView) finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  /**
   * Afterwards every field reads null and the holder keeps none of the row's views reachable; it
   * must be injected again before it is reused.
   */
  public static void reset(DriverAdmissionListAdapter.ViewHolder target) {
    target.tvIDCard = null;
    target.tvCarNo = null;
    target.state = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvOwnerName = null;
    target.tvOwnerPhone = null;
    target.tvCarWeight = null;
    target.tvCarType = null;
    target.tvCarlength = null;
    target.tvAverage = null;
    target.tvAccount = null;
    target.llAll = null;
    target.recycle = null;
  }
}
