/*
 * Connects the bid detail fragment to its layout. inject looks up every required view in source,
 * stores each one in the matching fragment field, and installs click listeners on the discard and
 * quote buttons. reset nulls the same eighteen fields. The fragment calls inject in onCreateView
 * and reset in onDestroyView, so these fields are only usable between those two calls.
 */
package com.daltator.logistics.newsupply.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class BiddPriceDetailFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it. Each lookup fails with
   * its quoted description if the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final BiddPriceDetailFragment target, Object source) {
    target.tvProjectNo = (TextView) finder.findRequiredView(source, R.id.tvProjectNo, "field 'tvProjectNo'");
    target.tvProjectName = (TextView) finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'");
    target.tvBiddType = (TextView) finder.findRequiredView(source, R.id.tvBiddType, "field 'tvBiddType'");
    target.tvQuotedPriceType = (TextView) finder.findRequiredView(source, R.id.tvQuotedPriceType, "field 'tvQuotedPriceType'");
    target.tvIsTax = (TextView) finder.findRequiredView(source, R.id.tvIsTax, "field 'tvIsTax'");
    target.tvGoodsType = (TextView) finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvBidOpenStartTime = (TextView) finder.findRequiredView(source, R.id.tvBidOpenStartTime, "field 'tvBidOpenStartTime'");
    target.tvQuotedPriceTime = (TextView) finder.findRequiredView(source, R.id.tvQuotedPriceTime, "field 'tvQuotedPriceTime'");
    target.tcEndTime = (TextView) finder.findRequiredView(source, R.id.tcEndTime, "field 'tcEndTime'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvProjectDec = (TextView) finder.findRequiredView(source, R.id.tvProjectDec, "field 'tvProjectDec'");
    target.llBaseInfo = (LinearLayout) finder.findRequiredView(source, R.id.llBaseInfo, "field 'llBaseInfo'");
    // The single view variable is reused for both clickable buttons. Both forward clicks to the
    // same onViewClicked, which tells them apart by view id, so the listener itself needs no
    // branching.
    View view = finder.findRequiredView(source, R.id.tvDiscardBid, "field 'tvDiscardBid' and method 'onViewClicked'");
    target.tvDiscardBid = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvQuotedPrice, "field 'tvQuotedPrice' and method 'onViewClicked'");
    target.tvQuotedPrice = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The remaining containers and the two RecyclerViews get no listeners; the fragment shows or
    // hides them depending on its tab.
    target.llBiddList = (LinearLayout) finder.findRequiredView(source, R.id.llBiddList, "field 'llBiddList'");
    target.xrvBidItem = (RecyclerView) finder.findRequiredView(source, R.id.xrvBidItem, "field 'xrvBidItem'");
    target.xrvProject = (RecyclerView) finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.llbut = (LinearLayout) finder.findRequiredView(source, R.id.llbut, "field 'llbut'");
  }

  /**
   * Only the fragment's references are dropped; the listeners set in inject stay on the views.
   */
  public static void reset(BiddPriceDetailFragment target) {
    target.tvProjectNo = null;
    target.tvProjectName = null;
    target.tvBiddType = null;
    target.tvQuotedPriceType = null;
    target.tvIsTax = null;
    target.tvGoodsType = null;
    target.tvBidOpenStartTime = null;
    target.tvQuotedPriceTime = null;
    target.tcEndTime = null;
    target.tvAddress = null;
    target.tvProjectDec = null;
    target.llBaseInfo = null;
    target.tvDiscardBid = null;
    target.tvQuotedPrice = null;
    target.llBiddList = null;
    target.xrvBidItem = null;
    target.xrvProject = null;
    target.llbut = null;
  }
}
