/*
 * Binds the view fields of TakePhotoActivity to the views with matching ids in its layout. Clicks
 * on the back layout, the take-photo button and the upload button all go to the one onViewClicked
 * method, which tells them apart by view id. inject must run after the layout is set, and reset
 * clears the same fields.
 */
package com.daltator.logistics.transport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class TakePhotoActivity$$ViewInjector {
  /**
   * finder.findRequiredView looks up each id in source, and the quoted text names the field and
   * method in the error it reports when a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.transport.activity.TakePhotoActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    // view is reused for each view that needs both a field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.gvPhotos = (GridView) finder.findRequiredView(source, R.id.gvPhotos, "field 'gvPhotos'");
    // The right action-bar button gets a field but no listener, so clicks on it are not routed
    // anywhere.
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.btnTakePhotos, "field 'btnTakePhotos' and method 'onViewClicked'");
    target.btnTakePhotos = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.llBottom = (LinearLayout) finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
  }

  /**
   * Nulls each field that inject assigned; the listeners set on those views are not removed.
   */
  public static void reset(com.daltator.logistics.transport.activity.TakePhotoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.gvPhotos = null;
    target.onclickLayoutRight = null;
    target.btnTakePhotos = null;
    target.btnUpload = null;
    target.llBottom = null;
  }
}
