/*
 * Binds the four view fields of AssignUnloadingAddressAdapter.ViewHolder to views in one row by
 * id, with each lookup required and cast to its widget type; reset nulls them. The holder's
 * constructor reaches inject through ButterKnife.inject, once for each newly inflated row.
 */
package com.daltator.logistics.securitycheck.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class AssignUnloadingAddressAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.securitycheck.adapter.AssignUnloadingAddressAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.llAll = (LinearLayout) view;
  }

  public static void reset(com.daltator.logistics.securitycheck.adapter.AssignUnloadingAddressAdapter.ViewHolder target) {
    target.tvCode = null;
    target.tvName = null;
    target.checkBox = null;
    target.llAll = null;
  }
}
