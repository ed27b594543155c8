/*
 * Binds the widgets of SelectOreOccurrenceActivity's layout into the activity's package-visible
 * fields, and clears them again. ButterKnife.inject in the activity's onCreate leads to inject, so
 * it must run after setContentView for the ids to be found.
 */
package com.daltator.logistics.newdispatchsheet;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class SelectOreOccurrenceActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here with an error
   * naming the quoted field, before the activity touches any widget.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newdispatchsheet.SelectOreOccurrenceActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, com.daltator.logistics.R.id.actionbarText, "field 'actionbarText'");
    target.tvSearch = (TextView) finder.findRequiredView(source, com.daltator.logistics.R.id.tvSearch, "field 'tvSearch'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.daltator.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.daltator.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.lvlist = (XListView) finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    target.etAuxiliaryName = (EditText) finder.findRequiredView(source, R.id.etAuxiliaryName, "field 'etAuxiliaryName'");
  }

  /**
   * Nulls every field that inject set, dropping the activity's references to its views.
   */
  public static void reset(com.daltator.logistics.newdispatchsheet.SelectOreOccurrenceActivity target) {
    target.actionbarText = null;
    target.tvSearch = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
    target.etAuxiliaryName = null;
  }
}
