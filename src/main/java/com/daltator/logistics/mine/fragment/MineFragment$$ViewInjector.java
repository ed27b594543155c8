/*
 * Copies the widgets of MineFragment's inflated layout into the fragment's package-private fields,
 * looking each one up by its resource id, and sets those fields back to null when the view goes
 * away. MineFragment calls inject in onCreateView before it touches any of these fields, and calls
 * reset from onDestroyView. As a result the fields hold live views only between those two calls.
 * Each lookup casts to the field's own widget type, so a layout element of a different type fails
 * the cast at inject time rather than later.
 */
package com.daltator.logistics.mine.fragment;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MineFragment$$ViewInjector {
    /**
     * ButterKnife's findRequiredView fails with an error naming the field (the third argument)
     * when the id is not in the source. A layout missing any of these twenty ids therefore stops
     * inject before the fragment is set up.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.fragment.MineFragment target, Object source) {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.tvname = (TextView) finder.findRequiredView(source, R.id.tvname, "field 'tvname'");
        target.tvLoginCode = (TextView) finder.findRequiredView(source, R.id.tvLoginCode, "field 'tvLoginCode'");
        target.tvCheckStatus = (TextView) finder.findRequiredView(source, R.id.tvCheckStatus, "field 'tvCheckStatus'");
        target.llInfo = (LinearLayout) finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
        target.llPersonCar = (LinearLayout) finder.findRequiredView(source, R.id.llPersonCar, "field 'llPersonCar'");
        target.llPersonDriver = (LinearLayout) finder.findRequiredView(source, R.id.llPersonDriver, "field 'llPersonDriver'");
        target.llSocialInclusion = (LinearLayout) finder.findRequiredView(source, R.id.llSocialInclusion, "field 'llSocialInclusion'");
        target.llCenterLayout = (LinearLayout) finder.findRequiredView(source, R.id.llCenterLayout, "field 'llCenterLayout'");
        target.llCarManage = (LinearLayout) finder.findRequiredView(source, R.id.llCarManage, "field 'llCarManage'");
        target.llCarLayout = (LinearLayout) finder.findRequiredView(source, R.id.llCarLayout, "field 'llCarLayout'");
        target.llTel = (LinearLayout) finder.findRequiredView(source, R.id.llTel, "field 'llTel'");
        target.llNews = (LinearLayout) finder.findRequiredView(source, R.id.llNews, "field 'llNews'");
        target.llChangePass = (LinearLayout) finder.findRequiredView(source, R.id.llChangePass, "field 'llChangePass'");
        target.llTitle = (LinearLayout) finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
        target.tvExit = (TextView) finder.findRequiredView(source, R.id.tvExit, "field 'tvExit'");
        target.tvVersion = (TextView) finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
        target.llversion = (LinearLayout) finder.findRequiredView(source, R.id.llversion, "field 'llversion'");
        // The notification toggle comes from the external switch-button library. MineFragment
        // attaches its checked-change listener to this field, so it must be bound here first.
        target.set_plan = (SwitchButton) finder.findRequiredView(source, R.id.set_plan, "field 'set_plan'");
    }

    /**
     * Clears the same set of fields that inject fills. A field added to inject but left out here
     * would keep a stale view reference after the fragment's view is destroyed.
     */
    public static void reset(com.daltator.logistics.mine.fragment.MineFragment target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.tvname = null;
        target.tvLoginCode = null;
        target.tvCheckStatus = null;
        target.llInfo = null;
        target.llPersonCar = null;
        target.llPersonDriver = null;
        target.llSocialInclusion = null;
        target.llCenterLayout = null;
        target.llCarManage = null;
        target.llCarLayout = null;
        target.llTel = null;
        target.llNews = null;
        target.llChangePass = null;
        target.llTitle = null;
        target.tvExit = null;
        target.tvVersion = null;
        target.llversion = null;
        target.set_plan = null;
    }
}
