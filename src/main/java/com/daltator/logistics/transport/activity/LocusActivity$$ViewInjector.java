/*
 * Binds the views of a LocusActivity to its fields. Each required id is looked up in the source
 * and cast to the field's widget type. reset nulls the same fields again. inject must run after
 * the layout is set, because a required lookup fails when its id is absent.
 */
package com.daltator.logistics.transport.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class LocusActivity$$ViewInjector {
  /**
   * The field name is passed with each lookup so a missing id is reported against that field.
   */
  public static void inject(ButterKnife.Finder finder, final LocusActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.wvContent, "field 'wvContent'");
    target.wvContent = (WebView) view;
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = (ProgressBar) view;
  }

  /**
   * Nulls every field inject set, so the activity no longer holds the views or the WebView.
   */
  public static void reset(LocusActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.wvContent = null;
    target.myProgressBar = null;
  }
}
