/*
 * Binds each view field of the pre-sale dispatch activity to its layout view, and later clears
 * those fields again. inject looks up every field by its resource id through the ButterKnife
 * finder and casts the view to the field's type, so it can only run once the layout has been set.
 * reset nulls the same fourteen fields so that the activity stops holding the views.
 */
package com.daltator.logistics.home.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class ZhouGangPreSaleDispatchActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks one of these ids fails here with the quoted
   * field description rather than leaving a field null. A view of the wrong type fails on its
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.home.activity.ZhouGangPreSaleDispatchActivity target, Object source) {
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.xl_list = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
    target.etDispatchNo = (EditText) finder.findRequiredView(source, R.id.etDispatchNo, "field 'etDispatchNo'");
    target.etCarNo = (EditText) finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
    target.etDriverName = (EditText) finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'");
    target.tvActualDispatch = (TextView) finder.findRequiredView(source, R.id.tvActualDispatch, "field 'tvActualDispatch'");
    target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.resetButton = (TextView) finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'");
    target.confirmButton = (TextView) finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
    target.menu_right = (LinearLayout) finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'");
  }

  /**
   * Mirrors inject field by field over the same set. A field added to one method must also be
   * added to the other.
   */
  public static void reset(com.daltator.logistics.home.activity.ZhouGangPreSaleDispatchActivity target) {
    target.drawerLayout = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xl_list = null;
    target.etDispatchNo = null;
    target.etCarNo = null;
    target.etDriverName = null;
    target.tvActualDispatch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menu_right = null;
  }
}
