/*
 * Binds the eight view fields of CarActivity to the views with matching ids, and releases them
 * again. inject finds each view through the ButterKnife Finder and casts it to the field's
 * declared type. reset sets the same fields back to null. CarActivity calls ButterKnife.inject
 * right after setContentView, so these fields are filled before initview reads any of them.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class CarActivity$$ViewInjector {
  /**
   * The description string names the field so a failed lookup reports which binding broke. If the
   * layout's view has another class, the cast fails here, during inject.
   */
  public static void inject(ButterKnife.Finder finder, final CarActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.lvlist = (ListView) finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    target.tvSearch = (Button) finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvAdd = (Button) finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.etDriverName = (EditText) finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'");
    target.tvDriverName = (TextView) finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'");
  }

  /**
   * Clears exactly the fields that inject sets. Change both lists together, or a field bound in
   * inject stays referenced after reset.
   */
  public static void reset(CarActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
    target.tvSearch = null;
    target.tvAdd = null;
    target.etDriverName = null;
    target.tvDriverName = null;
  }
}
