package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

/**
 * Fills every view field of CarActivity; it runs from ButterKnife.inject in onCreate, so the
 * fields are set before initview uses them.
 */
public class CarActivity$$ViewInjector {
  /**
   * findRequiredView fails when a view is absent, so activity_driver must hold all eight views.
   */
  public static void inject(ButterKnife.Finder finder, final CarActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, 2131296334, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, 2131296865, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, 2131296866, "field 'onclickLayoutRight'");
    target.lvlist = (ListView) finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    target.tvSearch = (Button) finder.findRequiredView(source, 2131297292, "field 'tvSearch'");
    target.tvAdd = (Button) finder.findRequiredView(source, 2131297107, "field 'tvAdd'");
    target.etDriverName = (EditText) finder.findRequiredView(source, 2131296510, "field 'etDriverName'");
    target.tvDriverName = (TextView) finder.findRequiredView(source, 2131297189, "field 'tvDriverName'");
  }

  /**
   * Nulls exactly the fields inject assigned.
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
