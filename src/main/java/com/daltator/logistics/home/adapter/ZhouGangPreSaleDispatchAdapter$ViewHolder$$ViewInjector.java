/*
 * Fills and clears the view fields of ZhouGangPreSaleDispatchAdapter.ViewHolder from an inflated
 * dispatch row. inject looks up fifteen views by id: eleven TextViews, three LinearLayouts and the
 * RecyclerView that hosts the action buttons. reset sets every one of those fields back to null.
 */
package com.daltator.logistics.home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class ZhouGangPreSaleDispatchAdapter$ViewHolder$$ViewInjector
{
    /**
     * source is the row view passed in by the holder constructor. Each lookup is required, so a
     * missing id stops binding with an error naming the field, instead of leaving a null that
     * would fail later in getView.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.home.adapter.ZhouGangPreSaleDispatchAdapter.ViewHolder target, Object source)
    {
        target.tvDispatchCode = (TextView) finder.findRequiredView(source, R.id.tvDispatchCode, "field 'tvDispatchCode'");
        target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
        target.tvDriverName = (TextView) finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'");
        target.tvDriverPhone = (TextView) finder.findRequiredView(source, R.id.tvDriverPhone, "field 'tvDriverPhone'");
        target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
        target.tvLoadingInformation = (TextView) finder.findRequiredView(source, R.id.tvLoadingInformation, "field 'tvLoadingInformation'");
        target.tvAllWeight = (TextView) finder.findRequiredView(source, R.id.tvAllWeight, "field 'tvAllWeight'");
        target.tvAllQuantity = (TextView) finder.findRequiredView(source, R.id.tvAllQuantity, "field 'tvAllQuantity'");
        target.tvEntityTotalWeight = (TextView) finder.findRequiredView(source, R.id.tvEntityTotalWeight, "field 'tvEntityTotalWeight'");
        target.tvDataSource = (TextView) finder.findRequiredView(source, R.id.tvDataSource, "field 'tvDataSource'");
        target.tvActualDispatch = (TextView) finder.findRequiredView(source, R.id.tvActualDispatch, "field 'tvActualDispatch'");
        // These two containers wrap the driver name and phone rows, so getView can hide or show
        // each row as one unit.
        target.linearDriverName = (LinearLayout) finder.findRequiredView(source, R.id.linearDriverName, "field 'linearDriverName'");
        target.linearDriverPhone = (LinearLayout) finder.findRequiredView(source, R.id.linearDriverPhone, "field 'linearDriverPhone'");
        target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        // The RecyclerView is only cast here; the adapter sets it up and attaches a fresh button
        // adapter to it on every bind.
        target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    }

    /**
     * Clears exactly the fields inject sets, so keep both lists in step when a view is added or
     * removed.
     */
    public static void reset(com.daltator.logistics.home.adapter.ZhouGangPreSaleDispatchAdapter.ViewHolder target)
    {
        target.tvDispatchCode = null;
        target.state = null;
        target.tvDriverName = null;
        target.tvDriverPhone = null;
        target.tvCarNo = null;
        target.tvLoadingInformation = null;
        target.tvAllWeight = null;
        target.tvAllQuantity = null;
        target.tvEntityTotalWeight = null;
        target.tvDataSource = null;
        target.tvActualDispatch = null;
        target.linearDriverName = null;
        target.linearDriverPhone = null;
        target.llAll = null;
        target.recycle = null;
    }
}
