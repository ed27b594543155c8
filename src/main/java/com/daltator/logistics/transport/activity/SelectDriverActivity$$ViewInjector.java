/*
 * Binds the driver-selection screen's views into fields of SelectDriverActivity and clears them
 * again. inject looks up each view by resource id through the ButterKnife finder and casts it to
 * the field's type; the quoted field description is what findRequiredView reports if the view is
 * absent. reset nulls the same eight fields, so the activity stops holding view references after
 * teardown.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SelectDriverActivity$$ViewInjector
{
    /**
     * The target's fields are assigned directly from here, so they must stay non-private and in
     * this package; source is whatever the finder searches for the ids.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.transport.activity.SelectDriverActivity target, Object source)
    {
        // The layout id carries a trailing underscore that the field name lacks; the lookup uses
        // the id exactly as written.
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText_, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.lvlist = (ListView) finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
        target.etDriverName = (EditText) finder.findRequiredView(source, R.id.etDriverName, "field 'etDriverName'");
        target.etPhone = (EditText) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.llPhone = (LinearLayout) finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
        target.tvSearch = (Button) finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    }

    /**
     * Clears exactly the fields inject sets, so a view added to one method must be added to the
     * other.
     */
    public static void reset(com.daltator.logistics.transport.activity.SelectDriverActivity target)
    {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.lvlist = null;
        target.etDriverName = null;
        target.etPhone = null;
        target.llPhone = null;
        target.tvSearch = null;
    }
}
