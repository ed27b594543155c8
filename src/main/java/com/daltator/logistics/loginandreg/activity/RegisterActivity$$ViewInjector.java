/*
 * Binds each view field of RegisterActivity to its layout view by id, and clears those bindings
 * again. inject looks up every id through the ButterKnife finder against the given source and
 * casts the result to the field's declared type. reset sets the same fields back to null. inject
 * has to run after the activity's content view is set, because the lookups search that view
 * hierarchy.
 */
package com.daltator.logistics.loginandreg.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class RegisterActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so an id missing from the inflated layout fails during
   * injection instead of leaving a null field. The quoted field name is what the finder reports in
   * that case. Each cast must match the widget type declared in the layout, or a
   * ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.et_drivername = (EditText) finder.findRequiredView(source, R.id.et_drivername, "field 'et_drivername'");
    target.tv_drivername = (TextView) finder.findRequiredView(source, R.id.tv_drivername, "field 'tv_drivername'");
    target.et_password = (EditText) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_surepass = (EditText) finder.findRequiredView(source, R.id.et_surepass, "field 'et_surepass'");
    target.et_phone = (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.tv_phone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.et_messagecode = (EditText) finder.findRequiredView(source, R.id.et_messagecode, "field 'et_messagecode'");
    target.subBtn = (Button) finder.findRequiredView(source, R.id.subBtn, "field 'subBtn'");
    target.tv_login = (TextView) finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_gainmessage = (TextView) finder.findRequiredView(source, R.id.tv_gainmessage, "field 'tv_gainmessage'");
    // This id is cast to Button, which matches the declared type of the onclickLayoutRight field
    // in the activity, even though the id name suggests a layout.
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.et_companyname = (EditText) finder.findRequiredView(source, R.id.et_companyname, "field 'et_companyname'");
    target.et_companyshortname = (EditText) finder.findRequiredView(source, R.id.et_companyshortname, "field 'et_companyshortname'");
    target.et_personname = (EditText) finder.findRequiredView(source, R.id.et_personname, "field 'et_personname'");
    target.ll_companyinfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_companyinfo, "field 'll_companyinfo'");
    // The two photo slots each get their own clickable container and their own image view, and the
    // activity tells them apart only by these ids.
    target.llBusinessPhoto = (LinearLayout) finder.findRequiredView(source, R.id.llBusinessPhoto, "field 'llBusinessPhoto'");
    target.llBusinessPhoto2 = (LinearLayout) finder.findRequiredView(source, R.id.llBusinessPhoto2, "field 'llBusinessPhoto2'");
    target.ivBusinessPhoto = (ImageView) finder.findRequiredView(source, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto'");
    target.ivBusinessPhoto2 = (ImageView) finder.findRequiredView(source, R.id.ivBusinessPhoto2, "field 'ivBusinessPhoto2'");
    target.tv_address = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
  }

  /**
   * Drops every bound view reference so the target no longer holds the views. After this the
   * fields are null, and any access to them before another inject throws NullPointerException.
   */
  public static void reset(RegisterActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.et_drivername = null;
    target.tv_drivername = null;
    target.et_password = null;
    target.et_surepass = null;
    target.et_phone = null;
    target.tv_phone = null;
    target.et_messagecode = null;
    target.subBtn = null;
    target.tv_login = null;
    target.tv_gainmessage = null;
    target.onclickLayoutRight = null;
    target.et_companyname = null;
    target.et_companyshortname = null;
    target.et_personname = null;
    target.ll_companyinfo = null;
    target.llBusinessPhoto = null;
    target.llBusinessPhoto2 = null;
    target.ivBusinessPhoto = null;
    target.ivBusinessPhoto2 = null;
    target.tv_address = null;
  }
}
