/*
 * Binds DispatchActivity's seven view fields to the views with matching ids during
 * ButterKnife.inject, and sets them back to null in reset. Each lookup casts to the field's type,
 * so a layout view of a different class fails during inject. DispatchActivity injects right after
 * setContentView, before initview attaches listeners to these fields.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DispatchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DispatchActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.lv_list = (ListView) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.tvdriver = (TextView) finder.findRequiredView(source, R.id.tvdriver, "field 'tvdriver'");
    target.tvcar = (TextView) finder.findRequiredView(source, R.id.tvcar, "field 'tvcar'");
    target.check_box = (CheckBox) finder.findRequiredView(source, R.id.check_box, "field 'check_box'");
  }

  /**
   * Clears exactly the fields that inject sets. Both lists must change together, or reset leaves
   * some views referenced.
   */
  public static void reset(DispatchActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_list = null;
    target.tvdriver = null;
    target.tvcar = null;
    target.check_box = null;
  }
}
