/*
 * Binds and clears the six TextView fields of a DriverAdapter row holder through ButterKnife's
 * Finder. These are three value fields and three label fields, each found by resource id.
 */
package com.daltator.logistics.transport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class DriverAdapter$ViewHolder$$ViewInjector {
    /**
     * Each findRequiredView call fails, naming the quoted field, if the id is absent from source.
     * This means driverlist_item must contain all six ids.
     */
    public static void inject(ButterKnife.Finder finder, final DriverAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvdrivercode, "field 'tvdrivercode'");
        target.tvdrivercode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvdrivername, "field 'tvdrivername'");
        target.tvdrivername = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvdriverphone, "field 'tvdriverphone'");
        target.tvdriverphone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvcarNo, "field 'tvcarNo'");
        target.tvcarNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvname, "field 'tvname'");
        target.tvname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvphonetext, "field 'tvphonetext'");
        target.tvphonetext = (TextView) view;
    }

    /**
     * Nulls all six fields so the holder releases the row's views.
     */
    public static void reset(DriverAdapter.ViewHolder target) {
        target.tvdrivercode = null;
        target.tvdrivername = null;
        target.tvdriverphone = null;
        target.tvcarNo = null;
        target.tvname = null;
        target.tvphonetext = null;
    }
}
