/*
 * Binds each view of the RecipientActivity layout to its matching field through ButterKnife's
 * finder and routes clicks from three of them to onViewClicked; reset nulls those same fields so
 * the activity no longer holds the views.
 */
package com.daltator.logistics.transport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class RecipientActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which in ButterKnife fails when source lacks the
   * id; the text argument names the field (and method) so that failure says what was missing. Each
   * cast assumes the layout declares that id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.transport.activity.RecipientActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (android.widget.RelativeLayout) view;
    // The anonymous listener captures target, which is why that parameter is final, and passes the
    // clicked view on so onViewClicked can tell the three views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // onclickLayoutRight is only assigned, with no click listener attached in this method.
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.etQuality, "field 'etQuality'");
    target.etQuality = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.etWeight, "field 'etWeight'");
    target.etWeight = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.gvPhoto, "field 'gvPhoto'");
    target.gvPhoto = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.btnTakePhotos, "field 'btnTakePhotos' and method 'onViewClicked'");
    target.btnTakePhotos = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = (android.widget.LinearLayout) view;
  }

  /**
   * Clears exactly the nine fields that inject assigns; the click listeners set by inject stay on
   * the views themselves.
   */
  public static void reset(com.daltator.logistics.transport.activity.RecipientActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etQuality = null;
    target.etWeight = null;
    target.gvPhoto = null;
    target.btnTakePhotos = null;
    target.btnUpload = null;
    target.llBottom = null;
  }
}
