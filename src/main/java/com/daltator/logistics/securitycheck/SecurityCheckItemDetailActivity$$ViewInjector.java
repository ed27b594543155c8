/*
 * Binds the detail screen's title text, its left and right title-bar controls and its ListView by
 * id into SecurityCheckItemDetailActivity's fields, failing on any missing id. reset sets those
 * four fields back to null.
 */
package com.daltator.logistics.securitycheck;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SecurityCheckItemDetailActivity$$ViewInjector
{
  /**
   * Reached through ButterKnife.inject(this) in onCreate, after setContentView, so the source is
   * the activity and its content view.
   */
  public static void inject(ButterKnife.Finder finder, SecurityCheckItemDetailActivity activity, Object source)
  {
    activity.actionbarText = ((TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'"));
    activity.onclickLayoutLeft = ((RelativeLayout)finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'"));
    activity.onclickLayoutRight = ((Button)finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'"));
    activity.lv_list = ((ListView)finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'"));
  }

  public static void reset(SecurityCheckItemDetailActivity activity)
  {
    activity.actionbarText = null;
    activity.onclickLayoutLeft = null;
    activity.onclickLayoutRight = null;
    activity.lv_list = null;
  }
}
