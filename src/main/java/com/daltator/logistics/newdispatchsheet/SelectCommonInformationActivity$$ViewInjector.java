/*
 * Binds the common-information picker's seven widget fields to views in a layout source, and
 * clears them again. inject finds each view by resource id through the ButterKnife Finder, casts
 * it to the declared type and assigns it to the target. reset nulls the same fields.
 */
package com.daltator.logistics.newdispatchsheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class SelectCommonInformationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newdispatchsheet.SelectCommonInformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    // The list is bound as the custom XListView, which supplies the pull-to-refresh and load-more
    // callbacks the activity listens to.
    target.lvlist = (XListView) view;
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    // The text box whose trimmed content is sent as placeName on each page request.
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvLinkmanType, "field 'tvLinkmanType'");
    target.tvLinkmanType = (TextView) view;
  }

  public static void reset(com.daltator.logistics.newdispatchsheet.SelectCommonInformationActivity target) {
    target.actionbarText = null;
    target.tvSearch = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
    target.etAddress = null;
    target.tvLinkmanType = null;
  }
}
