/*
 * Binds the row views of ZhouGangSalesOrderGrabbingAdapter.ViewHolder from a row view and clears
 * them again. inject looks up each id through the given ButterKnife finder, and reset sets the
 * same nine fields back to null so the holder no longer refers to those views.
 */
package com.daltator.logistics.home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class ZhouGangSalesOrderGrabbingAdapter$ViewHolder$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, which fails with the quoted field description if
     * source lacks the id, so all nine holder fields are set once this returns.
     */
    public static void inject(ButterKnife.Finder finder, final ZhouGangSalesOrderGrabbingAdapter.ViewHolder target, Object source) {
        target.tvCargoSourceNO = (TextView) finder.findRequiredView(source, R.id.tvCargoSourceNO, "field 'tvCargoSourceNO'");
        target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
        target.tvPutAddress = (TextView) finder.findRequiredView(source, R.id.tvPutAddress, "field 'tvPutAddress'");
        target.tvAllWeight = (TextView) finder.findRequiredView(source, R.id.tvAllWeight, "field 'tvAllWeight'");
        target.tvAllQuantity = (TextView) finder.findRequiredView(source, R.id.tvAllQuantity, "field 'tvAllQuantity'");
        target.tvRemarks = (TextView) finder.findRequiredView(source, R.id.tvRemarks, "field 'tvRemarks'");
        target.tvCreatTime = (TextView) finder.findRequiredView(source, R.id.tvCreatTime, "field 'tvCreatTime'");
        target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    }

    /**
     * This must clear the same fields that inject assigns, so a field added to one method needs
     * adding to the other.
     */
    public static void reset(ZhouGangSalesOrderGrabbingAdapter.ViewHolder target) {
        target.tvCargoSourceNO = null;
        target.state = null;
        target.tvPutAddress = null;
        target.tvAllWeight = null;
        target.tvAllQuantity = null;
        target.tvRemarks = null;
        target.tvCreatTime = null;
        target.llAll = null;
        target.recycle = null;
    }
}
