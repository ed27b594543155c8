/*
 * Binds and clears the seven TextView fields of a DispatchdetailAdapter row holder through
 * ButterKnife's Finder, looking each one up by its resource id.
 */
package com.daltator.logistics.transport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DispatchdetailAdapter$ViewHolder$$ViewInjector {
    /**
     * Each view comes from findRequiredView, which fails with the quoted field name if the id is
     * not found under source. The result is cast to TextView before it is stored on the holder.
     */
    public static void inject(ButterKnife.Finder finder, final DispatchdetailAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvgoodsMaterial, "field 'tvgoodsMaterial'");
        target.tvgoodsMaterial = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goodname, "field 'tv_goodname'");
        target.tv_goodname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_material, "field 'tv_material'");
        target.tv_material = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_spec, "field 'tv_spec'");
        target.tv_spec = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
        target.tv_weight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
        target.tv_note = (TextView) view;
    }

    /**
     * Nulls all seven fields, including tv_material, so the holder drops its references to the
     * row's views.
     */
    public static void reset(DispatchdetailAdapter.ViewHolder target) {
        target.tv_type = null;
        target.tvgoodsMaterial = null;
        target.tv_goodname = null;
        target.tv_material = null;
        target.tv_spec = null;
        target.tv_weight = null;
        target.tv_note = null;
    }
}
