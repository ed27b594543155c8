/*
 * Fills each widget field of a DriverManageActivity with the view that the finder locates in
 * source by resource id, and reset clears those same fields again. The activity calls inject only
 * after setContentView, so every id can be found in the inflated layout.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class DriverManageActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * absent. The casts assume the layout's view types, so onclick_layout_right must be a Button,
   * while resetButton and confirmButton only need to be TextViews.
   */
  public static void inject(ButterKnife.Finder finder, final DriverManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.xl_list, "field 'xlList'");
    target.xlList = (XListView) view;
    view = finder.findRequiredView(source, R.id.tvAccountType, "field 'tvAccountType'");
    target.tvAccountType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDriverType, "field 'tvDriverType'");
    target.tvDriverType = (TextView) view;
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'");
    target.resetButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
    target.confirmButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_bar_slide, "field 'bottomBarSlide'");
    target.bottomBarSlide = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'");
    target.menuRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'");
    target.etDriverName = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload'");
    target.btnUpload = (Button) view;
  }

  /**
   * Nulls the same fourteen fields that inject assigns, dropping the activity's references to its
   * views; a field added to inject needs a matching line here.
   */
  public static void reset(DriverManageActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.tvAccountType = null;
    target.tvDriverType = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.bottomBarSlide = null;
    target.menuRight = null;
    target.drawerLayout = null;
    target.etPhone = null;
    target.etDriverName = null;
    target.btnUpload = null;
  }
}
