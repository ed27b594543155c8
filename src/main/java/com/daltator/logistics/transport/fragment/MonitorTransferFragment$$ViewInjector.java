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

/**
 * Binds the fragment's view fields from the inflated layout, and each lookup names its field.
 * Every field is required, so a missing view makes the lookup fail.
 */
public class MonitorTransferFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MonitorTransferFragment fragment, Object source)
  {
    // Only xl_list and etSupplier use R.id constants. The literal ids do not follow changes to R
    // and must match the current resource values.
    fragment.drawerLayout = ((DrawerLayout)finder.findRequiredView(source, 2131296468, "field 'drawerLayout'"));
    fragment.actionbarText = ((TextView)finder.findRequiredView(source, 2131296334, "field 'actionbarText'"));
    fragment.onclickLayoutLeft = ((RelativeLayout)finder.findRequiredView(source, 2131296865, "field 'onclickLayoutLeft'"));
    fragment.onclickLayoutRight = ((Button)finder.findRequiredView(source, 2131296866, "field 'onclickLayoutRight'"));
    fragment.xl_list = ((XListView)finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'"));
    fragment.menu_right = ((LinearLayout)finder.findRequiredView(source, 2131296810, "field 'menu_right'"));
    fragment.etDispatchNo = ((EditText)finder.findRequiredView(source, 2131296507, "field 'etDispatchNo'"));
    fragment.etDriverName = ((EditText)finder.findRequiredView(source, 2131296510, "field 'etDriverName'"));
    fragment.etCarNO = ((EditText)finder.findRequiredView(source, 2131296491, "field 'etCarNO'"));
    fragment.etSupplier = ((EditText)finder.findRequiredView(source, R.id.etSupplier, "field 'etSupplier'"));
    fragment.resetButton = ((TextView)finder.findRequiredView(source, 2131296947, "field 'resetButton'"));
    fragment.confirmButton = ((TextView)finder.findRequiredView(source, 2131296424, "field 'confirmButton'"));
    fragment.tvStartTime = ((TextView)finder.findRequiredView(source, 2131297301, "field 'tvStartTime'"));
    fragment.tvEndTime = ((TextView)finder.findRequiredView(source, 2131297194, "field 'tvEndTime'"));
    fragment.tvStatus = ((TextView)finder.findRequiredView(source, 2131297304, "field 'tvStatus'"));
  }
  
  /**
   * Nulls exactly the fields injected above. When a field is added or removed, both lists must
   * change together.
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
