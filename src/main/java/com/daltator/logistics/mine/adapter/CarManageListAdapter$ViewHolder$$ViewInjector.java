/*
 * Binds each view field of CarManageListAdapter.ViewHolder to its view in a row layout, and later
 * clears those fields. inject looks up every id through ButterKnife's Finder in source, casts the
 * result to the field's declared type and stores it on target. reset sets the same fields back to
 * null. inject has to run before the holder's fields are read, and after reset every field reads
 * null.
 */
package com.daltator.logistics.mine.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class CarManageListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView makes ButterKnife throw, with the quoted field name in its message, when the
   * layout lacks an id, so no field is left silently null. The cast also fails if an id belongs to
   * a view of another type; for example, tvChange and tvDefaultCar must be Buttons.
   */
  public static void inject(ButterKnife.Finder finder, final CarManageListAdapter.ViewHolder target, Object source) {
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.tvOwnerName = (TextView) finder.findRequiredView(source, R.id.tvOwnerName, "field 'tvOwnerName'");
    target.tvOwnerPhone = (TextView) finder.findRequiredView(source, R.id.tvOwnerPhone, "field 'tvOwnerPhone'");
    target.tvCarWeight = (TextView) finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'");
    target.tvCarType = (TextView) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarlength = (TextView) finder.findRequiredView(source, R.id.tvCarlength, "field 'tvCarlength'");
    target.tvAxle = (TextView) finder.findRequiredView(source, R.id.tvAxle, "field 'tvAxle'");
    target.tvTransCertificate = (TextView) finder.findRequiredView(source, R.id.tvTransCertificate, "field 'tvTransCertificate'");
    target.tvLongAndShortDistance = (TextView) finder.findRequiredView(source, R.id.tvLongAndShortDistance, "field 'tvLongAndShortDistance'");
    target.tvChange = (Button) finder.findRequiredView(source, R.id.tvChange, "field 'tvChange'");
    target.tvDefaultCar = (Button) finder.findRequiredView(source, R.id.tvDefaultCar, "field 'tvDefaultCar'");
    target.llDefaultCar = (LinearLayout) finder.findRequiredView(source, R.id.llDefaultCar, "field 'llDefaultCar'");
    target.llChange = (LinearLayout) finder.findRequiredView(source, R.id.llChange, "field 'llChange'");
    target.linearLongAndShortDistance = (LinearLayout) finder.findRequiredView(source, R.id.linearLongAndShortDistance, "field 'linearLongAndShortDistance'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.linearSourceName = (LinearLayout) finder.findRequiredView(source, R.id.linearSourceName, "field 'linearSourceName'");
    target.tvSourceName = (TextView) finder.findRequiredView(source, R.id.tvSourceName, "field 'tvSourceName'");
  }

  /**
   * Drops every reference that inject stored, so the holder no longer keeps the row's views
   * reachable; it must be injected again before it is reused.
   */
  public static void reset(CarManageListAdapter.ViewHolder target) {
    target.tvCarNo = null;
    target.state = null;
    target.tvOwnerName = null;
    target.tvOwnerPhone = null;
    target.tvCarWeight = null;
    target.tvCarType = null;
    target.tvCarlength = null;
    target.tvAxle = null;
    target.tvTransCertificate = null;
    target.tvLongAndShortDistance = null;
    target.tvChange = null;
    target.tvDefaultCar = null;
    target.llDefaultCar = null;
    target.llChange = null;
    target.linearLongAndShortDistance = null;
    target.llAll = null;
    target.linearSourceName = null;
    target.tvSourceName = null;
  }
}
