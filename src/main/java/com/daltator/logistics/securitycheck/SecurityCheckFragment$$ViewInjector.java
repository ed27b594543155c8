/*
 * Binds the security-check fragment's title bar, filter drawer and list views. inject finds each
 * required view by id in the source and casts it into the fragment's field, and reset nulls those
 * fields again. SecurityCheckFragment calls reset from onDestroyView. Its success callback and
 * delayed refresh stop check xl_list for null to tell whether this has happened.
 */
package com.daltator.logistics.securitycheck;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class SecurityCheckFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SecurityCheckFragment fragment, Object source)
  {
    fragment.actionbarText = ((TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'"));
    fragment.onclickLayoutLeft = ((RelativeLayout)finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'"));
    fragment.onclickLayoutRight = ((Button)finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'"));
    // The list is the project's XListView, which the fragment drives for its refresh and load-more
    // callbacks.
    fragment.xl_list = ((XListView)finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'"));
    fragment.etCarNo = ((EditText)finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'"));
    fragment.etSupplierName = ((EditText)finder.findRequiredView(source, R.id.etSupplierName, "field 'etSupplierName'"));
    fragment.resetButton = ((TextView)finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'"));
    fragment.confirmButton = ((TextView)finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'"));
    fragment.menu_right = ((LinearLayout)finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'"));
    fragment.drawerLayout = ((DrawerLayout)finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"));
  }

  /**
   * Nulls every bound field so the fragment holds no view after its view is destroyed.
   */
  public static void reset(SecurityCheckFragment fragment)
  {
    fragment.actionbarText = null;
    fragment.onclickLayoutLeft = null;
    fragment.onclickLayoutRight = null;
    fragment.xl_list = null;
    fragment.etCarNo = null;
    fragment.etSupplierName = null;
    fragment.resetButton = null;
    fragment.confirmButton = null;
    fragment.menu_right = null;
    fragment.drawerLayout = null;
  }
}
