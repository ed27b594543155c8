/*
 * Wires the see-car screen's widgets. inject looks up each view by id in the source through
 * ButterKnife's finder, casts it, and stores it in the activity's field of the same name. reset
 * sets those same six fields back to null so the activity no longer holds the views.
 */
package com.daltator.logistics.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class AdmissionDriverSeeCarActivity$$ViewInjector {
    /**
     * findRequiredView throws when an id is missing from the source, using the quoted field text
     * in its message, so the layout must contain all six ids.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.AdmissionDriverSeeCarActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.mjhyEdit = (EditText) finder.findRequiredView(source, R.id.mjhyEdit, "field 'mjhyEdit'");
    target.tvSearch = (TextView) finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.lvList = (ListView) finder.findRequiredView(source, R.id.lvList, "field 'lvList'");
  }

  public static void reset(com.daltator.logistics.mine.activity.AdmissionDriverSeeCarActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.mjhyEdit = null;
    target.tvSearch = null;
    target.lvList = null;
  }
}
