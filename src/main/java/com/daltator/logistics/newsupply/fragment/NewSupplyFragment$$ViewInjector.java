/*
 * Copies the fragment's thirteen layout views into its matching fields and clears them again.
 * inject looks up each view by resource id in the given source through the ButterKnife finder and
 * casts it to the field's type. reset sets the same fields back to null. NewSupplyFragment calls
 * inject right after inflating its layout and reset when its view is destroyed, so the fields are
 * non-null only between those two calls.
 */
package com.daltator.logistics.newsupply.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class NewSupplyFragment$$ViewInjector {
  /**
   * Each lookup is required: the finder fails when the source holds no view with that id, and the
   * quoted text names the field in that failure. A view whose class does not match the field's
   * declared type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newsupply.fragment.NewSupplyFragment target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.xl_list = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
    target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.etGoodsNo = (EditText) finder.findRequiredView(source, R.id.etGoodsNo, "field 'etGoodsNo'");
    target.etOreOccurrence = (EditText) finder.findRequiredView(source, R.id.etOreOccurrence, "field 'etOreOccurrence'");
    target.resetButton = (TextView) finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'");
    target.confirmButton = (TextView) finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
    target.menu_right = (LinearLayout) finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.tvScrollnext = (TextView) finder.findRequiredView(source, R.id.tvScrollnext, "field 'tvScrollnext'");
  }

  /**
   * Clears every field that inject set, so the fragment no longer holds references into its
   * destroyed view hierarchy; code that runs later must null-check these fields.
   */
  public static void reset(com.daltator.logistics.newsupply.fragment.NewSupplyFragment target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xl_list = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etGoodsNo = null;
    target.etOreOccurrence = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menu_right = null;
    target.drawerLayout = null;
    target.tvScrollnext = null;
  }
}
