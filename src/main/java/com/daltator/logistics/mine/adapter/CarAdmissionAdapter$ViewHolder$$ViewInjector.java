/*
 * Fills the ten view fields of a car admission list row holder from an inflated row layout, and
 * clears them again. inject runs once per newly inflated row, from the holder's constructor. Each
 * lookup is by resource id and casts to the field's declared widget type. reset nulls every field
 * that inject set, so nothing keeps the row views alive.
 */
package com.daltator.logistics.mine.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class CarAdmissionAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CarAdmissionAdapter.ViewHolder target, Object source) {
        // Each lookup throws if the id is absent from the row layout, and the quoted text names
        // the field in that error.
        target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
        target.tvCarWeight = (TextView) finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'");
        target.tvCarType = (TextView) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
        target.tvCarLength = (TextView) finder.findRequiredView(source, R.id.tvCarLength, "field 'tvCarLength'");
        target.tvCarAxle = (TextView) finder.findRequiredView(source, R.id.tvCarAxle, "field 'tvCarAxle'");
        target.tvTransportNo = (TextView) finder.findRequiredView(source, R.id.tvTransportNo, "field 'tvTransportNo'");
        target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
        target.tvRelieve = (Button) finder.findRequiredView(source, R.id.tvRelieve, "field 'tvRelieve'");
        target.lldiaodu = (LinearLayout) finder.findRequiredView(source, R.id.lldiaodu, "field 'lldiaodu'");
        target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    }

    /**
     * Nulls all ten references that inject set.
     */
    public static void reset(CarAdmissionAdapter.ViewHolder target) {
        target.tvCarNo = null;
        target.tvCarWeight = null;
        target.tvCarType = null;
        target.tvCarLength = null;
        target.tvCarAxle = null;
        target.tvTransportNo = null;
        target.tvCompany = null;
        target.tvRelieve = null;
        target.lldiaodu = null;
        target.llAll = null;
    }
}
