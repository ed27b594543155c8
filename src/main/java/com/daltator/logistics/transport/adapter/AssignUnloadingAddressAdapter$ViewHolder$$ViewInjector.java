/*
 * Binds and clears the four view fields of an AssignUnloadingAddressAdapter row holder by resource
 * id, through ButterKnife's Finder.
 */
package com.daltator.logistics.transport.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class AssignUnloadingAddressAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails if the id is missing from source and names
     * the quoted field in its message. The holder then keeps direct references to these views.
     */
    public static void inject(ButterKnife.Finder finder, final AssignUnloadingAddressAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
        target.tvCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.llAll = (LinearLayout) view;
    }

    /**
     * Nulls every bound field so the holder no longer references the row's views.
     */
    public static void reset(AssignUnloadingAddressAdapter.ViewHolder target) {
        target.tvCode = null;
        target.tvName = null;
        target.checkBox = null;
        target.llAll = null;
    }
}
