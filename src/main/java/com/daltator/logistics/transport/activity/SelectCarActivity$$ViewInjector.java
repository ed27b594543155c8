package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

/**
 * Fills SelectCarActivity's view fields from activity_driver. ButterKnife.inject calls it from
 * onCreate.
 */
public class SelectCarActivity$$ViewInjector
{
  public SelectCarActivity$$ViewInjector()
  {
  }

  public static void inject(ButterKnife.Finder finder, final SelectCarActivity activity, Object source)
  {
    // findRequiredView throws if an id is missing from the layout, so all seven ids must exist in
    // activity_driver.
    activity.actionbarText = ((TextView)finder.findRequiredView(source, 2131296334, "field 'actionbarText'"));
    activity.onclickLayoutLeft = ((RelativeLayout)finder.findRequiredView(source, 2131296865, "field 'onclickLayoutLeft'"));
    activity.onclickLayoutRight = ((Button)finder.findRequiredView(source, 2131296866, "field 'onclickLayoutRight'"));
    activity.lvlist = ((ListView)finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'"));
    activity.tvSearch = ((Button)finder.findRequiredView(source, 2131297292, "field 'tvSearch'"));
    activity.etDriverName = ((EditText)finder.findRequiredView(source, 2131296510, "field 'etDriverName'"));
    activity.tvDriverName = ((TextView)finder.findRequiredView(source, 2131297189, "field 'tvDriverName'"));
  }

  /**
   * Nulls each injected view so the activity does not keep references to its layout.
   */
  public static void reset(SelectCarActivity activity)
  {
    activity.actionbarText = null;
    activity.onclickLayoutLeft = null;
    activity.onclickLayoutRight = null;
    activity.lvlist = null;
    activity.tvSearch = null;
    activity.etDriverName = null;
    activity.tvDriverName = null;
  }
}
