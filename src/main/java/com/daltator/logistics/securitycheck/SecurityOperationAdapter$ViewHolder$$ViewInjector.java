/*
 * Binds the five TextView fields of SecurityOperationAdapter.ViewHolder to views in one inflated
 * row, and reset sets them back to null. Each lookup is required and cast to TextView. The row
 * view with id text5 is stored in the field text45, so the layout id and the field name differ for
 * that view.
 */
package com.daltator.logistics.securitycheck;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SecurityOperationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.securitycheck.SecurityOperationAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textBtn1, "field 'textBtn1'");
    target.textBtn1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text5, "field 'text45'");
    target.text45 = (TextView) view;
  }

  public static void reset(com.daltator.logistics.securitycheck.SecurityOperationAdapter.ViewHolder target) {
    target.text1 = null;
    target.text2 = null;
    target.textBtn1 = null;
    target.text4 = null;
    target.text45 = null;
  }
}
