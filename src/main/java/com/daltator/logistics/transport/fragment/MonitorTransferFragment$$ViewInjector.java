/*
 * Binds the views of MonitorTransferFragment's inflated layout to its package-private fields and
 * clears them again. inject looks up each id in source through the ButterKnife Finder, casts the
 * result to the field's type and assigns it. It passes the field name along so that a missing view
 * can be reported by name. reset nulls the same fifteen fields. The fragment reaches these through
 * ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.daltator.logistics.transport.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class MonitorTransferFragment$$ViewInjector
{
  /**
   * Each cast must match the view class that the layout declares under that id; a mismatch throws
   * ClassCastException at inject time.
   */
  public static void inject(ButterKnife.Finder finder, MonitorTransferFragment fragment, Object source)
  {
    fragment.drawerLayout = ((DrawerLayout)finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"));
    fragment.actionbarText = ((TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'"));
    fragment.onclickLayoutLeft = ((RelativeLayout)finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'"));
    fragment.onclickLayoutRight = ((Button)finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'"));
    fragment.xl_list = ((XListView)finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'"));
    fragment.menu_right = ((LinearLayout)finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'"));
    fragment.etDispatchNo = ((EditText)finder.findRequiredView(source, R.id.etDispatchNo, "field 'etDispatchNo'"));
    fragment.etDriverName = ((EditText)finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'"));
    fragment.etCarNO = ((EditText)finder.findRequiredView(source, R.id.etCarNO, "field 'etCarNO'"));
    fragment.etSupplier = ((EditText)finder.findRequiredView(source, R.id.etSupplier, "field 'etSupplier'"));
    fragment.resetButton = ((TextView)finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'"));
    fragment.confirmButton = ((TextView)finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'"));
    fragment.tvStartTime = ((TextView)finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"));
    fragment.tvEndTime = ((TextView)finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"));
    fragment.tvStatus = ((TextView)finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"));
  }
  
  /**
   * Nulling the fields lets the fragment detect a destroyed view, as the getDate callback does
   * with xl_list.
   */
  public static void reset(MonitorTransferFragment fragment)
  {
    fragment.drawerLayout = null;
    fragment.actionbarText = null;
    fragment.onclickLayoutLeft = null;
    fragment.onclickLayoutRight = null;
    fragment.xl_list = null;
    fragment.menu_right = null;
    fragment.etDispatchNo = null;
    fragment.etDriverName = null;
    fragment.etCarNO = null;
    fragment.etSupplier = null;
    fragment.resetButton = null;
    fragment.confirmButton = null;
    fragment.tvStartTime = null;
    fragment.tvEndTime = null;
    fragment.tvStatus = null;
  }
}
