/*
 * Fills each view field of SelectTransportationAdapter.ViewHolder from a row view, and clears
 * those fields again. inject looks up every id through the ButterKnife Finder on the source and
 * casts the result to the field's widget type. reset sets all thirteen fields back to null. The
 * two methods must name the same fields, so a field added to the holder needs a line in each.
 */
package com.daltator.logistics.newdispatchsheet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SelectTransportationAdapter$ViewHolder$$ViewInjector
{
    /**
     * Reached through ButterKnife.inject(this, view) in the holder's constructor, so source is the
     * inflated row. When an id is absent, findRequiredView throws, with the quoted description in
     * its message, instead of leaving a null field.
     */
    public static void inject(ButterKnife.Finder finder, final SelectTransportationAdapter.ViewHolder target, Object source)
    {
        target.tvOrderCode = (TextView) finder.findRequiredView(source, R.id.tvOrderCode, "field 'tvOrderCode'");
        target.tvOrderCodeSenior = (TextView) finder.findRequiredView(source, R.id.tvOrderCodeSenior, "field 'tvOrderCodeSenior'");
        target.tvSapOrderCode = (TextView) finder.findRequiredView(source, R.id.tvSapOrderCode, "field 'tvSapOrderCode'");
        target.tvSupplierName = (TextView) finder.findRequiredView(source, R.id.tvSupplierName, "field 'tvSupplierName'");
        target.tvAuxiliaryName = (TextView) finder.findRequiredView(source, R.id.tvAuxiliaryName, "field 'tvAuxiliaryName'");
        target.tvReceivingUnit = (TextView) finder.findRequiredView(source, R.id.tvReceivingUnit, "field 'tvReceivingUnit'");
        target.tvGoodsName = (TextView) finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
        target.tvTotalWeight = (TextView) finder.findRequiredView(source, R.id.tvTotalWeight, "field 'tvTotalWeight'");
        target.tvRemainingWeight = (TextView) finder.findRequiredView(source, R.id.tvRemainingWeight, "field 'tvRemainingWeight'");
        // llAll is the only LinearLayout here; the cast throws ClassCastException if the row
        // layout declares another widget type for this id.
        target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.tvCarNumber = (TextView) finder.findRequiredView(source, R.id.tvCarNumber, "field 'tvCarNumber'");
        target.tvRemainQuantity = (TextView) finder.findRequiredView(source, R.id.tvRemainQuantity, "field 'tvRemainQuantity'");
        target.tvControlWayName = (TextView) finder.findRequiredView(source, R.id.tvControlWayName, "field 'tvControlWayName'");
    }

    public static void reset(SelectTransportationAdapter.ViewHolder target)
    {
        target.tvOrderCode = null;
        target.tvOrderCodeSenior = null;
        target.tvSapOrderCode = null;
        target.tvSupplierName = null;
        target.tvAuxiliaryName = null;
        target.tvReceivingUnit = null;
        target.tvGoodsName = null;
        target.tvTotalWeight = null;
        target.tvRemainingWeight = null;
        target.llAll = null;
        target.tvCarNumber = null;
        target.tvRemainQuantity = null;
        target.tvControlWayName = null;
    }
}
