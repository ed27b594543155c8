/*
 * Connects NewInformationActivity's view fields to its layout. inject looks up each view by its id
 * through the ButterKnife finder and casts it to the field's declared type. reset clears the same
 * thirteen fields back to null, so the activity no longer holds the views.
 */
package com.daltator.logistics.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class  NewInformationActivity$$ViewInjector {
  /**
   * Each quoted field name goes to the finder so that a missing id can be reported by that name. A
   * view whose class differs from the cast fails here with a ClassCastException; for example, a
   * non-EditText under R.id.tvBossName would fail.
   */
  public static void inject(ButterKnife.Finder finder, final NewInformationActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.etLogincode = (TextView) finder.findRequiredView(source, R.id.etLogincode, "field 'etLogincode'");
    target.tvCompanyName = (TextView) finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvBossName = (EditText) finder.findRequiredView(source, R.id.tvBossName, "field 'tvBossName'");
    target.tvBossPhone = (EditText) finder.findRequiredView(source, R.id.tvBossPhone, "field 'tvBossPhone'");
    target.tvContactsName = (EditText) finder.findRequiredView(source, R.id.tvContactsName, "field 'tvContactsName'");
    target.tvContactsPhone = (EditText) finder.findRequiredView(source, R.id.tvContactsPhone, "field 'tvContactsPhone'");
    target.tvLandline = (EditText) finder.findRequiredView(source, R.id.tvLandline, "field 'tvLandline'");
    target.tvDestination = (TextView) finder.findRequiredView(source, R.id.tvDestination, "field 'tvDestination'");
    target.etDetail = (EditText) finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'");
    target.subBtn = (Button) finder.findRequiredView(source, R.id.subBtn, "field 'subBtn'");
  }

  /**
   * Nulls the same fields that inject assigns, in the same order, so a binding added to or removed
   * from one method must be mirrored in the other.
   */
  public static void reset(NewInformationActivity target) {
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
    target.subBtn = null;
  }
}
