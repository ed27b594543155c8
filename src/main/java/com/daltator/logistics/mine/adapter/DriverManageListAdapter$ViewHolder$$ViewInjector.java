/*
 * Binds a driver-list row's child views onto a DriverManageListAdapter.ViewHolder. inject looks up
 * each view id in the source through the Finder and casts the result into the holder's matching
 * field, while reset sets the same eleven fields back to null. The holder then reads its views
 * from these fields.
 */
package com.daltator.logistics.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DriverManageListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so an id absent from the source fails here, and the quoted text names
   * the field in that failure; the casts assume each id is the widget type its field declares.
   */
  public static void inject(ButterKnife.Finder finder, final DriverManageListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'");
    target.tvDriverName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvIdCard, "field 'tvIdCard'");
    target.tvIdCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLicenseNmber, "field 'tvLicenseNmber'");
    target.tvLicenseNmber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvQualificationNo, "field 'tvQualificationNo'");
    target.tvQualificationNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAccountStatus, "field 'tvAccountStatus'");
    target.tvAccountStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.llAll = (LinearLayout) view;
    // recycle is the RecyclerView that the adapter later fills with this row's action buttons.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = (RecyclerView) view;
  }

  /**
   * Nulls every field that inject set, so the holder no longer keeps references to the row's
   * views.
   */
  public static void reset(DriverManageListAdapter.ViewHolder target) {
    target.tvPhone = null;
    target.state = null;
    target.tvDriverName = null;
    target.tvSex = null;
    target.tvIdCard = null;
    target.tvLicenseNmber = null;
    target.tvQualificationNo = null;
    target.tvAddress = null;
    target.tvAccountStatus = null;
    target.llAll = null;
    target.recycle = null;
  }
}
