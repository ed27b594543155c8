/*
 * Binds ChangeCarInfoActivity's view fields to the views in a layout and later clears them again.
 * inject looks up each view by ID from source through the Finder and casts it to the field's type.
 * reset sets the same fields back to null, so the activity drops its view references once unbound.
 */
package com.daltator.logistics.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class ChangeCarInfoActivity$$ViewInjector
{
    /**
     * Fills the target's fields from source, which holds the inflated layout. findRequiredView is
     * given a description naming the field, and ButterKnife fails with it when the ID is missing.
     * The layout therefore has to contain every ID listed here.
     */
    public static void inject(ButterKnife.Finder finder, final ChangeCarInfoActivity target, Object source)
    {
        // Each cast has to match the layout's real widget class, or the cast throws
        // ClassCastException. onclick_layout_right, tvDriverLicensePhoto, tvCarPhoto and subBtn
        // are cast to Button. The ll* IDs and linearTransportVehicleType are cast to LinearLayout.
        target.actionbarText = (TextView)finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout)finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button)finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.etCarNo = (EditText)finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
        target.etOwnerName = (EditText)finder.findRequiredView(source, R.id.etOwnerName, "field 'etOwnerName'");
        target.carOwnerMobile = (EditText)finder.findRequiredView(source, R.id.carOwnerMobile, "field 'carOwnerMobile'");
        target.etCarAxle = (EditText)finder.findRequiredView(source, R.id.etCarAxle, "field 'etCarAxle'");
        target.etCarTransportNo = (EditText)finder.findRequiredView(source, R.id.etCarTransportNo, "field 'etCarTransportNo'");
        target.etWeight = (EditText)finder.findRequiredView(source, R.id.etWeight, "field 'etWeight'");
        target.tvCarKindCode = (TextView)finder.findRequiredView(source, R.id.tvCarKindCode, "field 'tvCarKindCode'");
        target.tvCarLength = (TextView)finder.findRequiredView(source, R.id.tvCarLength, "field 'tvCarLength'");
        target.vehicleType = (TextView)finder.findRequiredView(source, R.id.vehicleType, "field 'vehicleType'");
        target.tvVehicleAttribute = (TextView)finder.findRequiredView(source, R.id.tvVehicleAttribute, "field 'tvVehicleAttribute'");
        target.transportVehicleType = (TextView)finder.findRequiredView(source, R.id.transportVehicleType, "field 'transportVehicleType'");
        target.tvLongAndShortDistance = (TextView)finder.findRequiredView(source, R.id.tvLongAndShortDistance, "field 'tvLongAndShortDistance'");
        target.tvDriverLicensePhoto = (Button)finder.findRequiredView(source, R.id.tvDriverLicensePhoto, "field 'tvDriverLicensePhoto'");
        target.ivDriverLicensePhoto = (ImageView)finder.findRequiredView(source, R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto'");
        target.llDriverLicensePhoto = (LinearLayout)finder.findRequiredView(source, R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto'");
        target.linearTransportVehicleType = (LinearLayout)finder.findRequiredView(source, R.id.linearTransportVehicleType, "field 'linearTransportVehicleType'");
        target.tvCarPhoto = (Button)finder.findRequiredView(source, R.id.tvCarPhoto, "field 'tvCarPhoto'");
        target.ivCarPhoto = (ImageView)finder.findRequiredView(source, R.id.ivCarPhoto, "field 'ivCarPhoto'");
        target.llCarPhoto = (LinearLayout)finder.findRequiredView(source, R.id.llCarPhoto, "field 'llCarPhoto'");
        // llMainAll is the form's outer container; the activity puts its touch listener on it to
        // take focus away from the car number field.
        target.llMainAll = (LinearLayout)finder.findRequiredView(source, R.id.llMainAll, "field 'llMainAll'");
        target.subBtn = (Button)finder.findRequiredView(source, R.id.subBtn, "field 'subBtn'");
    }

    /**
     * Nulls exactly the fields that inject sets, so a field added to one method has to be added to
     * the other. After this, the activity must not touch those views.
     */
    public static void reset(ChangeCarInfoActivity target)
    {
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
