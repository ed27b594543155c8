/*
 * Binds the transport detail screen's title text, left and right action-bar views and goods list
 * to the activity's fields by resource id, and sets the same fields back to null on reset.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class TransportDetailActivity$$ViewInjector {
  /**
   * Each view is looked up in source through the finder. findRequiredView fails when an id is
   * missing, and the quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final TransportDetailActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.lv_list = (ListView) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
  }

  public static void reset(TransportDetailActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_list = null;
  }
}
