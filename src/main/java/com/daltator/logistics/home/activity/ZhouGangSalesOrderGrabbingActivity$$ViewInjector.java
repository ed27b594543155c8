/*
 * Binds the activity's view fields to views found by id in its layout, and clears them again.
 * inject looks up each id through the ButterKnife finder and casts the view to the field's
 * declared type. reset sets the same twelve fields back to null.
 */
package com.daltator.logistics.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class ZhouGangSalesOrderGrabbingActivity$$ViewInjector {
    /**
     * findRequiredView fails when the id is absent from source, and its third argument names the
     * field in that error. Each cast must match the widget type in the layout, or a
     * ClassCastException is thrown at injection time.
     */
    public static void inject(ButterKnife.Finder finder, final ZhouGangSalesOrderGrabbingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) view;
        view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.actionbarText = (TextView) view;
        view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.onclickLayoutRight = (Button) view;
        view = finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
        target.xl_list = (XListView) view;
        view = finder.findRequiredView(source, R.id.etCargoSourceNO, "field 'etCargoSourceNO'");
        target.etCargoSourceNO = (EditText) view;
        view = finder.findRequiredView(source, R.id.etGoodsNo, "field 'etGoodsNo'");
        target.etGoodsNo = (EditText) view;
        view = finder.findRequiredView(source, R.id.etBillNo, "field 'etBillNo'");
        target.etBillNo = (EditText) view;
        view = finder.findRequiredView(source, R.id.etAddPutAddress, "field 'etAddPutAddress'");
        target.etAddPutAddress = (EditText) view;
        view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'");
        target.resetButton = (TextView) view;
        view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
        target.confirmButton = (TextView) view;
        view = finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'");
        target.menu_right = (LinearLayout) view;
    }

    /**
     * Drops every view reference held by the target. The fields must be injected again before any
     * code touches them.
     */
    public static void reset(ZhouGangSalesOrderGrabbingActivity target) {
        target.drawerLayout = null;
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.xl_list = null;
        target.etCargoSourceNO = null;
        target.etGoodsNo = null;
        target.etBillNo = null;
        target.etAddPutAddress = null;
        target.resetButton = null;
        target.confirmButton = null;
        target.menu_right = null;
    }
}
