/*
 * Wires and unwires the view fields of MyNoticeAdapter.ViewHolder: inject looks up each of the
 * seven row views by id and casts it into the holder, and reset sets the same fields back to null
 * so the holder drops its view references.
 */
package com.daltator.logistics.home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class MyNoticeAdapter$ViewHolder$$ViewInjector
{
    /**
     * findRequiredView fails instead of returning null when an id is absent, and the description
     * string names the field in that failure, so a layout missing any of these ids breaks as soon
     * as the holder is built.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.home.adapter.MyNoticeAdapter.ViewHolder target, Object source)
    {
        target.tvProjectName = (TextView) finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'");
        target.tvProjectContext = (TextView) finder.findRequiredView(source, R.id.tvProjectContext, "field 'tvProjectContext'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvstate = (TextView) finder.findRequiredView(source, R.id.tvstate, "field 'tvstate'");
        target.tvNoticeText = (TextView) finder.findRequiredView(source, R.id.tvNoticeText, "field 'tvNoticeText'");
        target.tvIsWinBid = (TextView) finder.findRequiredView(source, R.id.tvIsWinBid, "field 'tvIsWinBid'");
        target.llWinBidBid = (LinearLayout) finder.findRequiredView(source, R.id.llWinBidBid, "field 'llWinBidBid'");
    }

    /**
     * Clears exactly the field set that inject assigns, so adding a view field means editing both
     * methods.
     */
    public static void reset(com.daltator.logistics.home.adapter.MyNoticeAdapter.ViewHolder target)
    {
        target.tvProjectName = null;
        target.tvProjectContext = null;
        target.tvTime = null;
        target.tvstate = null;
        target.tvNoticeText = null;
        target.tvIsWinBid = null;
        target.llWinBidBid = null;
    }
}
