package com.daltator.logistics.transport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DriverActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DriverActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296334, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, 2131296865, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131296866, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
    target.lvlist = (ListView) view;
    view = finder.findRequiredView(source, 2131296510, "field 'etDriverName'");
    target.etDriverName = (EditText) view;
    view = finder.findRequiredView(source, 2131296531, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
    target.llPhone = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131297292, "field 'tvSearch'");
    target.tvSearch = (Button) view;
  }

  public static void reset(DriverActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
    target.etDriverName = null;
    target.etPhone = null;
    target.llPhone = null;
    target.tvSearch = null;
  }
}
