/*
 * Binds the views of ChangeDriverInfoActivity's inflated layout to its fields and clears them
 * again. inject looks up each id in source through the given ButterKnife.Finder, casts the result
 * to the field's widget type and stores it on target. reset sets the same 22 fields back to null.
 * inject must run after the layout is set, as ChangeDriverInfoActivity.onCreate does right after
 * setContentView, and before any code reads these fields.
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

// Generated code from Butter Knife. Do not modify!
public class ChangeDriverInfoActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with an error quoting the given field
   * description if source has no view with that id. Each cast that follows throws
   * ClassCastException if the layout uses another widget type there, for example if
   * R.id.onclickLayoutRight were not a Button.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.ChangeDriverInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.etlinkPhone, "field 'etlinkPhone'");
    target.etlinkPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.etCertificateNum, "field 'etCertificateNum'");
    target.etCertificateNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.etDetails, "field 'etDetails'");
    target.etDetails = (EditText) view;
    view = finder.findRequiredView(source, R.id.etIdcardNo, "field 'etIdcardNo'");
    target.etIdcardNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvDriverLicensePhoto, "field 'tvDriverLicensePhoto'");
    target.tvDriverLicensePhoto = (Button) view;
    view = finder.findRequiredView(source, R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto'");
    target.ivDriverLicensePhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto'");
    target.llDriverLicensePhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvIdCardPhoto, "field 'tvIdCardPhoto'");
    target.tvIdCardPhoto = (Button) view;
    view = finder.findRequiredView(source, R.id.ivIdCardPhoto, "field 'ivIdCardPhoto'");
    target.ivIdCardPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llCarPhoto, "field 'llCarPhoto'");
    target.llCarPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn'");
    target.subBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.etpass, "field 'etpass'");
    target.etpass = (EditText) view;
    view = finder.findRequiredView(source, R.id.etsurepass, "field 'etsurepass'");
    target.etsurepass = (EditText) view;
    view = finder.findRequiredView(source, R.id.etDriverLicense, "field 'etDriverLicense'");
    target.etDriverLicense = (EditText) view;
    view = finder.findRequiredView(source, R.id.llPass, "field 'llPass'");
    target.llPass = (LinearLayout) view;
    // llMainAll is the container whose touch listener the activity uses to take focus away from
    // the phone field.
    view = finder.findRequiredView(source, R.id.llMainAll, "field 'llMainAll'");
    target.llMainAll = (LinearLayout) view;
  }

  /**
   * Nulls each of the 22 fields that inject assigned, so the target drops its references to the
   * views; code that reads these fields after reset gets null.
   */
  public static void reset(com.daltator.logistics.mine.activity.ChangeDriverInfoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etlinkPhone = null;
    target.etName = null;
    target.tvSex = null;
    target.etCertificateNum = null;
    target.tvAddress = null;
    target.etDetails = null;
    target.etIdcardNo = null;
    target.tvDriverLicensePhoto = null;
    target.ivDriverLicensePhoto = null;
    target.llDriverLicensePhoto = null;
    target.tvIdCardPhoto = null;
    target.ivIdCardPhoto = null;
    target.llCarPhoto = null;
    target.subBtn = null;
    target.etpass = null;
    target.etsurepass = null;
    target.etDriverLicense = null;
    target.llPass = null;
    target.llMainAll = null;
  }
}
