/*
 * Binds CarManageActivity's layout views to its package-private fields, and clears them again.
 * inject looks up each of the nine views by resource id in source through the finder and casts it
 * to the field's type, among them the distance-type row and its label that the activity shows or
 * hides. reset sets the same nine fields back to null, so the activity must not use them after
 * reset until inject runs again.
 */
package com.daltator.logistics.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class CarManageActivity$$ViewInjector {
    /**
     * Each lookup passes the field's name, so a required view that is missing is reported against
     * that field; a view of another class fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.CarManageActivity target, Object source) {
        target.actionbarText = (TextView) finder.findRequiredView(
                source, 2131296334, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(
                source, 2131296865, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(
                source, 2131296866, "field 'onclickLayoutRight'");
        target.etCarNo = (EditText) finder.findRequiredView(
                source, 2131296492, "field 'etCarNo'");
        target.tvStatus = (TextView) finder.findRequiredView(
                source, 2131297304, "field 'tvStatus'");
        target.tvLongAndShortDistance = (TextView) finder.findRequiredView(
                source, R.id.tvLongAndShortDistance, "field 'tvLongAndShortDistance'");
        target.linearLongAndShortDistance = (LinearLayout) finder.findRequiredView(
                source, R.id.linearLongAndShortDistance, "field 'linearLongAndShortDistance'");
        target.tvSelect = (Button) finder.findRequiredView(
                source, R.id.tvSelect, "field 'tvSelect'");
        target.xlList = (XListView) finder.findRequiredView(
                source, R.id.xl_list, "field 'xlList'");
    }

    /**
     * Clears exactly the nine fields inject assigned, so the activity no longer holds references
     * to the views.
     */
    public static void reset(com.daltator.logistics.mine.activity.CarManageActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.etCarNo = null;
        target.tvStatus = null;
        target.tvLongAndShortDistance = null;
        target.linearLongAndShortDistance = null;
        target.tvSelect = null;
        target.xlList = null;
    }
}
