/*
 * Binds each widget of the carrier information screen to its field on CarrierInfoActivity, and
 * later clears those references. inject runs once the layout is set, with a Finder and a source
 * from which views are looked up by resource id. Every lookup is required, so an id missing from
 * the layout stops binding with an error naming the field. reset is the counterpart and sets the
 * same fields back to null. Both methods must cover the same set of fields, and each cast must
 * agree with the widget type in the layout and with the field's declared type.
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

/**
 * Holds only static helpers. ButterKnife finds this class from the target class name plus the
 * $$ViewInjector suffix, so both names must stay in step.
 */
public class CarrierInfoActivity$$ViewInjector {
  /**
   * One local view is reused for every lookup. Each pair of lines fetches a view and casts it into
   * the field, so a layout change that swaps a widget type shows up here as a ClassCastException
   * rather than later in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final CarrierInfoActivity target, Object source) {
    View view;
    // The quoted text is used only in the failure message when the id is not found, so it should
    // keep naming the field it fills.
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    // etLogincode is bound as a TextView, matching its field type; the activity only writes the
    // login name into it.
    view = finder.findRequiredView(source, R.id.etLogincode, "field 'etLogincode'");
    target.etLogincode = (TextView) view;
    // From here the form inputs are bound as EditText because the activity reads their text for
    // validation and submission. Date fields such as tvLicenseStart stay TextView because the date
    // picker fills them.
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBossName, "field 'tvBossName'");
    target.tvBossName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBossPhone, "field 'tvBossPhone'");
    target.tvBossPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvContactsName, "field 'tvContactsName'");
    target.tvContactsName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvContactsPhone, "field 'tvContactsPhone'");
    target.tvContactsPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvLandline, "field 'tvLandline'");
    target.tvLandline = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvDestination, "field 'tvDestination'");
    target.tvDestination = (TextView) view;
    view = finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'");
    target.etDetail = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvLicenseNmber, "field 'tvLicenseNmber'");
    target.tvLicenseNmber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvLicenseDepartment, "field 'tvLicenseDepartment'");
    target.tvLicenseDepartment = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvLicenseStart, "field 'tvLicenseStart'");
    target.tvLicenseStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLicenseEnd, "field 'tvLicenseEnd'");
    target.tvLicenseEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBankNmber, "field 'tvBankNmber'");
    target.tvBankNmber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBankDepartment, "field 'tvBankDepartment'");
    target.tvBankDepartment = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBankStart, "field 'tvBankStart'");
    target.tvBankStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBankEnd, "field 'tvBankEnd'");
    target.tvBankEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBossNmber, "field 'tvBossNmber'");
    target.tvBossNmber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBossDepartment, "field 'tvBossDepartment'");
    target.tvBossDepartment = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvBossStart, "field 'tvBossStart'");
    target.tvBossStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBossEnd, "field 'tvBossEnd'");
    target.tvBossEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTransNmber, "field 'tvTransNmber'");
    target.tvTransNmber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvTransDepartment, "field 'tvTransDepartment'");
    target.tvTransDepartment = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvTransStart, "field 'tvTransStart'");
    target.tvTransStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTransEnd, "field 'tvTransEnd'");
    target.tvTransEnd = (TextView) view;
    // llCompanyInfo and llBasicsInfo are the two panels switched by the tabs tvBasicsInfo and
    // tvCompanyInfo, which are bound just after.
    view = finder.findRequiredView(source, R.id.llCompanyInfo, "field 'llCompanyInfo'");
    target.llCompanyInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llBasicsInfo, "field 'llBasicsInfo'");
    target.llBasicsInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvBasicsInfo, "field 'tvBasicsInfo'");
    target.tvBasicsInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCompanyInfo, "field 'tvCompanyInfo'");
    target.tvCompanyInfo = (TextView) view;
    // Photo slots come in pairs. The ll row opens the photo source dialog, and the iv image shows
    // the picked or stored picture and opens it full size.
    view = finder.findRequiredView(source, R.id.llBusinessPhoto, "field 'llBusinessPhoto'");
    target.llBusinessPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto'");
    target.ivBusinessPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llBankPhoto, "field 'llBankPhoto'");
    target.llBankPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivBankPhoto, "field 'ivBankPhoto'");
    target.ivBankPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llBossPhoto, "field 'llBossPhoto'");
    target.llBossPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivBossPhoto, "field 'ivBossPhoto'");
    target.ivBossPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llBossPhotoSide, "field 'llBossPhotoSide'");
    target.llBossPhotoSide = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivBossPhotoSide, "field 'ivBossPhotoSide'");
    target.ivBossPhotoSide = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llTransPhoto, "field 'llTransPhoto'");
    target.llTransPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivTransPhoto, "field 'ivTransPhoto'");
    target.ivTransPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llWeituoPhoto, "field 'llWeituoPhoto'");
    target.llWeituoPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivWeituoPhoto, "field 'ivWeituoPhoto'");
    target.ivWeituoPhoto = (ImageView) view;
    // subBtn is the last binding. A new field needs a lookup here and a matching null assignment
    // in reset.
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn'");
    target.subBtn = (Button) view;
  }

  /**
   * Clears every field bound in inject so the activity no longer holds the views. After this call
   * any field access in the activity would hit null, so it must not run while the screen is still
   * in use.
   */
  public static void reset(CarrierInfoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etLogincode = null;
    target.tvCompanyName = null;
    target.tvBossName = null;
    target.tvBossPhone = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.tvLandline = null;
    target.tvDestination = null;
    target.etDetail = null;
    target.tvLicenseNmber = null;
    target.tvLicenseDepartment = null;
    target.tvLicenseStart = null;
    target.tvLicenseEnd = null;
    target.tvBankNmber = null;
    target.tvBankDepartment = null;
    target.tvBankStart = null;
    target.tvBankEnd = null;
    target.tvBossNmber = null;
    target.tvBossDepartment = null;
    target.tvBossStart = null;
    target.tvBossEnd = null;
    target.tvTransNmber = null;
    target.tvTransDepartment = null;
    target.tvTransStart = null;
    target.tvTransEnd = null;
    target.llCompanyInfo = null;
    target.llBasicsInfo = null;
    target.tvBasicsInfo = null;
    target.tvCompanyInfo = null;
    target.llBusinessPhoto = null;
    target.ivBusinessPhoto = null;
    target.llBankPhoto = null;
    target.ivBankPhoto = null;
    target.llBossPhoto = null;
    target.ivBossPhoto = null;
    target.llBossPhotoSide = null;
    target.ivBossPhotoSide = null;
    target.llTransPhoto = null;
    target.ivTransPhoto = null;
    target.llWeituoPhoto = null;
    target.ivWeituoPhoto = null;
    target.subBtn = null;
  }
}
