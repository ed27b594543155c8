/*
 * Binds SelectCarActivity's seven views into its fields for ButterKnife and clears them again;
 * inject runs from the activity's onCreate after setContentView.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SelectCarActivity$$ViewInjector
{
  public SelectCarActivity$$ViewInjector()
  {
  }

  /**
   * Each view is found by its R.id under source. findRequiredView fails, naming the field, if an
   * id is missing, so the layout must contain all of them as the listed widget types.
   */
  public static void inject(ButterKnife.Finder finder, final SelectCarActivity activity, Object source)
  {
    activity.actionbarText = ((TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'"));
    activity.onclickLayoutLeft = ((RelativeLayout)finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'"));
    activity.onclickLayoutRight = ((Button)finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'"));
    activity.lvlist = ((ListView)finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'"));
    activity.tvSearch = ((Button)finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'"));
    activity.etDriverName = ((EditText)finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'"));
    activity.tvDriverName = ((TextView)finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'"));
  }

  /**
   * Nulls the bound fields so the activity stops referencing its views.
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
