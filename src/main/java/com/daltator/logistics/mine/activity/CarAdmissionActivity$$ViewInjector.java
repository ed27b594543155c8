/*
 * Binds CarAdmissionActivity's layout views to its package-private fields, and clears them again.
 * inject looks up each of the seven views by resource id in source through the finder and casts it
 * to the field's type. reset sets the same seven fields back to null, so inject must run before
 * the activity touches any of them.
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

public class CarAdmissionActivity$$ViewInjector {
    /**
     * Each lookup passes the field's name, so a required view that is missing is reported against
     * that field; a view of another class fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.CarAdmissionActivity target, Object source) {
        target.actionbarText = (TextView) finder.findRequiredView(
                source, 2131296334, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(
                source, 2131296865, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(
                source, 2131296866, "field 'onclickLayoutRight'");
        target.mjhyEdit = (EditText) finder.findRequiredView(
                source, R.id.mjhyEdit, "field 'mjhyEdit'");
        target.tvSearch = (Button) finder.findRequiredView(
                source, 2131297292, "field 'tvSearch'");
        target.linearMjhyEdit = (LinearLayout) finder.findRequiredView(
                source, R.id.linear_mjhy_edit, "field 'linearMjhyEdit'");
        target.xlList = (XListView) finder.findRequiredView(
                source, R.id.xlList, "field 'xlList'");
    }

    /**
     * Clears exactly the fields inject assigned, so the activity stops holding references to the
     * views.
     */
    public static void reset(com.daltator.logistics.mine.activity.CarAdmissionActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.mjhyEdit = null;
        target.tvSearch = null;
        target.linearMjhyEdit = null;
        target.xlList = null;
    }
}
