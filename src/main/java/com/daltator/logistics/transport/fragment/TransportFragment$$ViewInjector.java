/*
 * Binds the view fields of TransportFragment to the widgets of an inflated layout, and later
 * clears them. inject is reached through ButterKnife.inject(this, view) in the fragment's
 * onCreateView. Each statement looks up one resource id in source through the finder and casts the
 * result to the field's declared type. reset is reached through ButterKnife.reset in onDestroyView
 * and sets the same fields back to null, so the two methods must list the same fields. The fields
 * are package-private in the fragment, which lets this class in the same package assign them
 * directly.
 */
package com.daltator.logistics.transport.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

public class TransportFragment$$ViewInjector {
    /**
     * findRequiredView fails with the quoted description when the id is missing from source, so
     * every id listed here must exist in the transportfragment layout. Each cast must match the
     * widget class used there, or a ClassCastException follows. The fragment's initview runs right
     * after this method and dereferences many of these fields, so none may be left unassigned.
     */
    public static void inject(ButterKnife.Finder finder, final TransportFragment target, Object source) {
        target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawerLayout_transport, "field 'drawerLayout'");
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayout_left, "field 'onclickLayoutLeft'");
        // onclickLayout_right is cast to Button, while the left control is a RelativeLayout. The
        // fragment calls setText on this one to show the filter label, which needs a TextView
        // subtype.
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayout_right, "field 'onclickLayoutRight'");
        target.xl_list = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
        target.menu_right = (LinearLayout) finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'");
        target.linearAddress = (LinearLayout) finder.findRequiredView(source, R.id.linearAddress, "field 'linearAddress'");
        target.resetButton = (TextView) finder.findRequiredView(source, R.id.resetButton, "field 'resetButton'");
        target.confirmButton = (TextView) finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
        target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvPriceType = (TextView) finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType'");
        target.llTaketype = (LinearLayout) finder.findRequiredView(source, R.id.ll_taketype, "field 'llTaketype'");
        target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
        target.tvGoodsNo = (TextView) finder.findRequiredView(source, R.id.tvGoodsNo, "field 'tvGoodsNo'");
        target.etGoodsNo = (EditText) finder.findRequiredView(source, R.id.etGoodsNo, "field 'etGoodsNo'");
        target.tvTransNo = (TextView) finder.findRequiredView(source, R.id.tvTransNo, "field 'tvTransNo'");
        target.etTransNo = (EditText) finder.findRequiredView(source, R.id.etTransNo, "field 'etTransNo'");
        target.tvPutAddress = (TextView) finder.findRequiredView(source, R.id.tvPutAddress, "field 'tvPutAddress'");
        target.etPutAddress = (EditText) finder.findRequiredView(source, R.id.etPutAddress, "field 'etPutAddress'");
        target.etCarrier = (EditText) finder.findRequiredView(source, R.id.etCarrier, "field 'etCarrier'");
        target.llCarrier = (LinearLayout) finder.findRequiredView(source, R.id.llCarrier, "field 'llCarrier'");
        target.etAddress = (EditText) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
        target.etCustomerName = (EditText) finder.findRequiredView(source, R.id.etCustomerName, "field 'etCustomerName'");
        target.etNumber = (EditText) finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
        target.etBillNo = (EditText) finder.findRequiredView(source, R.id.etBillNo, "field 'etBillNo'");
        target.llBillNo = (LinearLayout) finder.findRequiredView(source, R.id.llBillNo, "field 'llBillNo'");
        target.ll_Status = (LinearLayout) finder.findRequiredView(source, R.id.ll_Status, "field 'll_Status'");
        target.tvBusinessType = (TextView) finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
        target.tvOreOccurrence = (TextView) finder.findRequiredView(source, R.id.tvOreOccurrence, "field 'tvOreOccurrence'");
        target.etOreOccurrence = (EditText) finder.findRequiredView(source, R.id.etOreOccurrence, "field 'etOreOccurrence'");
        target.tvTransportationType = (TextView) finder.findRequiredView(source, R.id.tvTransportationType, "field 'tvTransportationType'");
    }

    /**
     * Nulling every field drops the fragment's references to the destroyed view tree. Code that
     * runs later, such as the fragment's delayed stopRefresh task, checks xl_list for null for
     * this reason.
     */
    public static void reset(TransportFragment target) {
        target.drawerLayout = null;
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.xl_list = null;
        target.menu_right = null;
        target.linearAddress = null;
        target.resetButton = null;
        target.confirmButton = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvPriceType = null;
        target.llTaketype = null;
        target.tvStatus = null;
        target.tvGoodsNo = null;
        target.etGoodsNo = null;
        target.tvTransNo = null;
        target.etTransNo = null;
        target.tvPutAddress = null;
        target.etPutAddress = null;
        target.etCarrier = null;
        target.llCarrier = null;
        target.etAddress = null;
        target.etCustomerName = null;
        target.etNumber = null;
        target.etBillNo = null;
        target.llBillNo = null;
        target.ll_Status = null;
        target.tvBusinessType = null;
        target.tvOreOccurrence = null;
        target.etOreOccurrence = null;
        target.tvTransportationType = null;
    }
}
