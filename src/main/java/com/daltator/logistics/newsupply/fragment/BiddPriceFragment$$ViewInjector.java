/*
 * Binds the views of a BiddPriceFragment layout to that fragment's fields and wires their clicks.
 * inject looks up each required view by resource id in source through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the target. For nine of the views it also
 * installs a click listener that forwards to the target's single onViewClicked method, which tells
 * the views apart by id. reset sets all seventeen fields back to null. inject has to run after the
 * layout exists, and reset when that view tree is dropped.
 */
package com.daltator.logistics.newsupply.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class BiddPriceFragment$$ViewInjector {
  /**
   * The third argument of each findRequiredView call is only a description of the field or method,
   * used in the failure message when the id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.newsupply.fragment.BiddPriceFragment target, Object source) {
    // The cast is checked at run time, so a layout that uses another widget type for this id fails
    // here with a ClassCastException.
    target.actionbarText = (android.widget.TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    // One local is reused for every view that needs both a field assignment and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (android.widget.RelativeLayout) view;
    // Each listener passes the clicked view on, so onViewClicked can switch on its id and nine
    // views can share one handler.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    // Stored as a Button because the fragment sets this view's label text and visibility.
    target.onclickLayoutRight = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Only a field here; row clicks on this list are set up by the fragment itself.
    target.xl_list = (com.daltator.logistics.view.xlistview.XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBidPriceType, "field 'tvBidPriceType' and method 'onViewClicked'");
    target.tvBidPriceType = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType' and method 'onViewClicked'");
    target.tvGoodsType = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'onViewClicked'");
    target.tvState = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // These four edit fields get no listener; their text is only read when the fragment builds a
    // request.
    target.etGoodsName = (android.widget.EditText) finder.findRequiredView(source, R.id.etGoodsName, "field 'etGoodsName'");
    target.etMaterial = (android.widget.EditText) finder.findRequiredView(source, R.id.etMaterial, "field 'etMaterial'");
    target.etAddress = (android.widget.EditText) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etGoodsNo = (android.widget.EditText) finder.findRequiredView(source, R.id.etGoodsNo, "field 'etGoodsNo'");
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmButto, "field 'confirmButto' and method 'onViewClicked'");
    target.confirmButto = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The drawer and its right panel get no listener here; the fragment opens and closes the
    // drawer with the panel as argument.
    target.menu_right = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'");
    target.drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
  }

  /**
   * Sets every field that inject filled back to null, in the same order, so later code can detect
   * a destroyed view by a null field.
   */
  public static void reset(com.daltator.logistics.newsupply.fragment.BiddPriceFragment target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xl_list = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvBidPriceType = null;
    target.tvGoodsType = null;
    target.tvState = null;
    target.etGoodsName = null;
    target.etMaterial = null;
    target.etAddress = null;
    target.etGoodsNo = null;
    target.resetButton = null;
    target.confirmButto = null;
    target.menu_right = null;
    target.drawerLayout = null;
  }
}
