/*
 * Binds the vehicle-switch screen's thirteen views into fields of SwitchVehiclesActivity and
 * clears them again. inject looks up each id through the ButterKnife finder, casts the view to the
 * field's type, and gives findRequiredView a field description to report if the view is missing.
 * reset nulls the same fields. Besides the title bar, the views are three search inputs, four
 * labels describing the current order, a search button, a confirm button and the paged XListView.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class SwitchVehiclesActivity$$ViewInjector
{
    /**
     * Assigns package-private fields of the target directly, so the activity's view fields must
     * stay non-private and in this package.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.transport.activity.SwitchVehiclesActivity target, Object source)
    {
        // The title id ends with an underscore that the field name does not; the lookup uses the
        // id as written.
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText_, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        // The three EditTexts are the search filters that the activity reads on each page request.
        target.etDispatchCode = (EditText) finder.findRequiredView(source, R.id.etDispatchCode, "field 'etDispatchCode'");
        target.etCarNo = (EditText) finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
        target.etDriverName = (EditText) finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'");
        // These four labels show the order being changed, filled from the intent extra after
        // injection.
        target.tvCurrentCarNo = (TextView) finder.findRequiredView(source, R.id.tvCurrentCarNo, "field 'tvCurrentCarNo'");
        target.tvCurrentDriverName = (TextView) finder.findRequiredView(source, R.id.tvCurrentDriverName, "field 'tvCurrentDriverName'");
        target.tvCurrentGoodsName = (TextView) finder.findRequiredView(source, R.id.tvCurrentGoodsName, "field 'tvCurrentGoodsName'");
        target.tvCurrentGoodsDescribe = (TextView) finder.findRequiredView(source, R.id.tvCurrentGoodsDescribe, "field 'tvCurrentGoodsDescribe'");
        target.tvSelect = (Button) finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
        target.btConfirmSwitch = (Button) finder.findRequiredView(source, R.id.btConfirmSwitch, "field 'btConfirmSwitch'");
        // The id xl_list maps to the field xlList; the cast needs the layout to declare an
        // XListView, not a plain ListView.
        target.xlList = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xlList'");
    }

    /**
     * Nulls exactly the fields inject sets; a view added to inject needs a matching line here.
     */
    public static void reset(com.daltator.logistics.transport.activity.SwitchVehiclesActivity target)
    {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.etDispatchCode = null;
        target.etCarNo = null;
        target.etDriverName = null;
        target.tvCurrentCarNo = null;
        target.tvCurrentDriverName = null;
        target.tvCurrentGoodsName = null;
        target.tvCurrentGoodsDescribe = null;
        target.tvSelect = null;
        target.btConfirmSwitch = null;
        target.xlList = null;
    }
}
