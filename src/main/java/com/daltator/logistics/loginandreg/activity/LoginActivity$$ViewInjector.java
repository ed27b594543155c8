/*
 * Binds LoginActivity's thirteen view fields to the views with matching ids found in the given
 * source, and reset clears the same thirteen fields again.
 */
package com.daltator.logistics.loginandreg.activity;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is missing from the source,
   * and each cast fails if the layout holds a different widget type for that id. The fields must
   * stay non-private because they are assigned directly here.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.loginandreg.activity.LoginActivity target, Object source) {
    target.actionbarText = (android.widget.TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.onclickLayoutLeft = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (android.widget.Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.etNumber = (android.widget.EditText) finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    // Field names do not always match their ids: et_password is bound to etPwd and btn_login to
    // subBtn, so renaming either side means changing both this line and the annotation.
    target.et_password = (android.widget.EditText) finder.findRequiredView(source, R.id.etPwd, "field 'et_password'");
    target.btn_login = (android.widget.Button) finder.findRequiredView(source, R.id.subBtn, "field 'btn_login'");
    target.bt_regperson = (android.widget.Button) finder.findRequiredView(source, R.id.bt_regperson, "field 'bt_regperson'");
    target.bt_regbusiness = (android.widget.Button) finder.findRequiredView(source, R.id.bt_regbusiness, "field 'bt_regbusiness'");
    target.cbIsLogin = (android.widget.CheckBox) finder.findRequiredView(source, R.id.cbIsLogin, "field 'cbIsLogin'");
    target.forBut = (android.widget.Button) finder.findRequiredView(source, R.id.forBut, "field 'forBut'");
    target.registerPanel = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.registerPanel, "field 'registerPanel'");
    target.loginPanel = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.loginPanel, "field 'loginPanel'");
    target.screen = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.screen, "field 'screen'");
  }

  /**
   * Drops every reference set by inject, so the target no longer holds the views once they are not
   * needed.
   */
  public static void reset(com.daltator.logistics.loginandreg.activity.LoginActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etNumber = null;
    target.et_password = null;
    target.btn_login = null;
    target.bt_regperson = null;
    target.bt_regbusiness = null;
    target.cbIsLogin = null;
    target.forBut = null;
    target.registerPanel = null;
    target.loginPanel = null;
    target.screen = null;
  }
}
