/*
 * Binds the views of ChangePassActivity's layout to its package-visible fields, and clears them
 * again. inject looks up each id in source through the ButterKnife finder and casts the result to
 * the field's type. reset sets the same eight fields to null, so the activity no longer holds the
 * views.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class ChangePassActivity$$ViewInjector {
  /**
   * Every view is required. The description string names the field for the finder to report if the
   * id is absent from source. Each cast assumes the layout's view type; for example,
   * R.id.onclickLayoutRight must be a Button and R.id.check_box a CheckBox.
   */
  public static void inject(final ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.ChangePassActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.etOldPass, "field 'etOldPass'");
    target.etOldPass = (EditText) view;
    view = finder.findRequiredView(source, R.id.etNewpass, "field 'etNewpass'");
    target.etNewpass = (EditText) view;
    view = finder.findRequiredView(source, R.id.etSurepass, "field 'etSurepass'");
    target.etSurepass = (EditText) view;
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = (Button) view;
  }

  /**
   * Nulls each field bound by inject. Listeners set on the views are left in place.
   */
  public static void reset(com.daltator.logistics.mine.activity.ChangePassActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etOldPass = null;
    target.etNewpass = null;
    target.etSurepass = null;
    target.checkBox = null;
    target.tvSave = null;
  }
}
