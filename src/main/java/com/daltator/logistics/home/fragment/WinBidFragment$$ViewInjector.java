/*
 * Binds WinBidFragment's list view: inject finds R.id.xlList in the given source and stores it in
 * xlList, and reset sets that field back to null.
 */
package com.daltator.logistics.home.fragment;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.view.xlistview.XListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WinBidFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final WinBidFragment target, Object source)
    {
        target.xlList = (XListView) finder.findRequiredView(source, R.id.xlList, "field 'xlList'");

    }

    public static void reset(WinBidFragment target)
    {

        target.xlList = null;
    }
}
