/*
 * Binds the activity's widget fields to views found in a source by resource id, and clears them
 * again. inject looks up each id through the ButterKnife Finder and casts the view to the field's
 * declared widget type. reset sets every one of those same fields to null. The two methods must
 * cover the same fields, and inject has to run after the layout is set, as the activity's onCreate
 * does, before any field is used.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class ChangeShortCarInfoActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the source layout makes
   * ButterKnife throw, and the quoted field description is what appears in that error. Each cast
   * must also match the widget class in the layout, or a ClassCastException follows at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.ChangeShortCarInfoActivity target, Object source) {
    // One local is reused for every lookup; each view is assigned to its field straight after
    // being found.
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // Despite the layout-style name, the right action-bar control is cast to Button, so the layout
    // must declare a Button under onclickLayout_right.
    view = finder.findRequiredView(source, R.id.onclickLayout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.etOwnerName, "field 'etOwnerName'");
    target.etOwnerName = (EditText) view;
    view = finder.findRequiredView(source, R.id.carOwnerMobile, "field 'carOwnerMobile'");
    target.carOwnerMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCarAxle, "field 'etCarAxle'");
    target.etCarAxle = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCarTransportNo, "field 'etCarTransportNo'");
    target.etCarTransportNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.etWeight, "field 'etWeight'");
    target.etWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvCarKindCode, "field 'tvCarKindCode'");
    target.tvCarKindCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCarLength, "field 'tvCarLength'");
    target.tvCarLength = (TextView) view;
    view = finder.findRequiredView(source, R.id.vehicleType, "field 'vehicleType'");
    target.vehicleType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvVehicleAttribute, "field 'tvVehicleAttribute'");
    target.tvVehicleAttribute = (TextView) view;
    view = finder.findRequiredView(source, R.id.transportVehicleType, "field 'transportVehicleType'");
    target.transportVehicleType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLongAndShortDistance, "field 'tvLongAndShortDistance'");
    target.tvLongAndShortDistance = (TextView) view;
    // The licence and car photo triggers are Buttons even though their names start with tv,
    // matching the field types in the activity.
    view = finder.findRequiredView(source, R.id.tvDriverLicensePhoto, "field 'tvDriverLicensePhoto'");
    target.tvDriverLicensePhoto = (Button) view;
    view = finder.findRequiredView(source, R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto'");
    target.ivDriverLicensePhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto'");
    target.llDriverLicensePhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearTransportVehicleType, "field 'linearTransportVehicleType'");
    target.linearTransportVehicleType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvCarPhoto, "field 'tvCarPhoto'");
    target.tvCarPhoto = (Button) view;
    view = finder.findRequiredView(source, R.id.ivCarPhoto, "field 'ivCarPhoto'");
    target.ivCarPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llCarPhoto, "field 'llCarPhoto'");
    target.llCarPhoto = (LinearLayout) view;
    // llMainAll is the outer container whose touch listener the activity uses to drop focus from
    // the plate-number field.
    view = finder.findRequiredView(source, R.id.llMainAll, "field 'llMainAll'");
    target.llMainAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn'");
    target.subBtn = (Button) view;
  }

  /**
   * Releases every view reference held by the target, in the same set of fields that inject fills.
   * After this call any access to these fields on the target would throw a NullPointerException
   * until inject runs again.
   */
  public static void reset(com.daltator.logistics.mine.activity.ChangeShortCarInfoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etCarNo = null;
    target.etOwnerName = null;
    target.carOwnerMobile = null;
    target.etCarAxle = null;
    target.etCarTransportNo = null;
    target.etWeight = null;
    target.tvCarKindCode = null;
    target.tvCarLength = null;
    target.vehicleType = null;
    target.tvVehicleAttribute = null;
    target.transportVehicleType = null;
    target.tvLongAndShortDistance = null;
    target.tvDriverLicensePhoto = null;
    target.ivDriverLicensePhoto = null;
    target.llDriverLicensePhoto = null;
    target.linearTransportVehicleType = null;
    target.tvCarPhoto = null;
    target.ivCarPhoto = null;
    target.llCarPhoto = null;
    target.llMainAll = null;
    target.subBtn = null;
  }
}
