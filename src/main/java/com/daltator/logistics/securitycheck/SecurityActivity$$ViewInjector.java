/*
 * Binds the five view fields of SecurityActivity to views looked up by id in the given source:
 * action bar text, left and right controls, the pull list and the scroll hint. Each view is cast
 * to its field's type, and the quoted name is used when a required view is missing. reset sets
 * every field back to null.
 */
package com.daltator.logistics.securitycheck;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class SecurityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SecurityActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.xl_list = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
    target.tvScrollnext = (TextView) finder.findRequiredView(source, R.id.tvScrollnext, "field 'tvScrollnext'");
  }

  public static void reset(SecurityActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xl_list = null;
    target.tvScrollnext = null;
  }
}
