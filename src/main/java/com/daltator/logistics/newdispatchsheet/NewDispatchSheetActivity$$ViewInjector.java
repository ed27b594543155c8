/*
 * Binds the views of NewDispatchSheetActivity's layout to the activity's package-private fields,
 * and later clears them. inject looks up each view by its resource ID through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. reset sets the same
 * fields back to null. The activity calls ButterKnife.inject right after setContentView, so the
 * layout must already be inflated when inject runs.
 */
package com.daltator.logistics.newdispatchsheet;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class NewDispatchSheetActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView fails if the ID is not found in source, and the
   * quoted field name is used in that failure message. Each cast must match the widget class in
   * the layout, so changing a view's class in the XML means changing both the activity field and
   * the cast here.
   */
  public static void inject(ButterKnife.Finder finder, final NewDispatchSheetActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.tvTransportPlan = (TextView) finder.findRequiredView(source, R.id.tvTransportPlan, "field 'tvTransportPlan'");
    target.tvSelectOreOccurrence = (TextView) finder.findRequiredView(source, R.id.tvSelectOreOccurrence, "field 'tvSelectOreOccurrence'");
    target.tvCargoOwner = (TextView) finder.findRequiredView(source, R.id.tvCargoOwner, "field 'tvCargoOwner'");
    target.tvCommonInformation = (TextView) finder.findRequiredView(source, R.id.tvCommonInformation, "field 'tvCommonInformation'");
    target.text1 = (TextView) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text2 = (TextView) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text3 = (TextView) finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text4 = (TextView) finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text5 = (TextView) finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.edit4 = (EditText) finder.findRequiredView(source, R.id.edit4, "field 'edit4'");
    // text7 and text8 are cast to EditText even though their names follow the TextView fields, so
    // the layout must declare them as editable fields.
    target.text7 = (EditText) finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text8 = (EditText) finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.edit1 = (EditText) finder.findRequiredView(source, R.id.edit1, "field 'edit1'");
    target.text9 = (TextView) finder.findRequiredView(source, R.id.text9, "field 'text9'");
    target.text10 = (TextView) finder.findRequiredView(source, R.id.text10, "field 'text10'");
    target.edit3 = (EditText) finder.findRequiredView(source, R.id.edit3, "field 'edit3'");
    target.Define = (TextView) finder.findRequiredView(source, R.id.Define, "field 'Define'");
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to inject must also be nulled
   * here.
   */
  public static void reset(NewDispatchSheetActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvTransportPlan = null;
    target.tvSelectOreOccurrence = null;
    target.tvCargoOwner = null;
    target.tvCommonInformation = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.edit4 = null;
    target.text7 = null;
    target.text8 = null;
    target.edit1 = null;
    target.text9 = null;
    target.text10 = null;
    target.edit3 = null;
    target.Define = null;
  }
}
