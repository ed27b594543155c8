/*
 * Binds the seven view fields of AssignUnloadingLocationActivity to the views with matching layout
 * ids through the supplied finder, and clears those same fields again on reset.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class AssignUnloadingLocationActivity$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, whose text argument names the field in the error
     * raised when the id is absent from source. A layout missing any of these seven ids therefore
     * fails during injection rather than later through a null field.
     */
    public static void inject(ButterKnife.Finder finder, final AssignUnloadingLocationActivity target, Object source)
    {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.tvDispatchOrderCode = (TextView) finder.findRequiredView(source, R.id.tvDispatchOrderCode, "field 'tvDispatchOrderCode'");
        target.etAuxiliaryName = (EditText) finder.findRequiredView(source, R.id.etAuxiliaryName, "field 'etAuxiliaryName'");
        target.tvSelect = (Button) finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
        target.xlList = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xlList'");
    }

    /**
     * Nulls the same seven fields that inject filled, so the activity stops holding its views; any
     * use of these fields after reset and before another inject sees null.
     */
    public static void reset(AssignUnloadingLocationActivity target)
    {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.tvDispatchOrderCode = null;
        target.etAuxiliaryName = null;
        target.tvSelect = null;
        target.xlList = null;
    }
}
