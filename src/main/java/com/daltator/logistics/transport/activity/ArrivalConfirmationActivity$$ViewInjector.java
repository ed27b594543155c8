/*
 * Binds the six views of ArrivalConfirmationActivity by resource id from the given source. It
 * routes clicks on four of them to the activity's onViewClicked, which tells them apart by view
 * id. inject has to run after the layout is set so that the ids resolve. reset clears the same six
 * fields. Each description string names the field, and also the method when a listener is
 * attached, for the message reported when a view is missing.
 */
package com.daltator.logistics.transport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ArrivalConfirmationActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ArrivalConfirmationActivity target, Object source)
  {
    target.actionbarText = (TextView)finder.findRequiredView(source, com.daltator.logistics.R.id.actionbarText, "field 'actionbarText'");
    // The left action-bar layout forwards its clicks to onViewClicked, which finishes the activity
    // for this id.
    target.onclickLayoutLeft = (RelativeLayout)finder.findRequiredView(source, com.daltator.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivPhoto = ((ImageView)finder.findRequiredView(source, com.daltator.logistics.R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'"));
    target.ivPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The right action-bar button is bound without a listener; the activity only makes it
    // invisible.
    target.onclickLayoutRight = ((Button)finder.findRequiredView(source, com.daltator.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'"));
    target.btnTakePhotos = ((Button)finder.findRequiredView(source, com.daltator.logistics.R.id.btnTakePhotos, "field 'btnTakePhotos' and method 'onViewClicked'"));
    target.btnTakePhotos.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.btnUpload = ((Button)finder.findRequiredView(source, com.daltator.logistics.R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'"));
    target.btnUpload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views; listeners
   * already attached to the views are not removed here.
   */
  public static void reset(ArrivalConfirmationActivity target)
  {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.ivPhoto = null;
    target.onclickLayoutRight = null;
    target.btnTakePhotos = null;
    target.btnUpload = null;
  }
}
