/*
 * Binds BiddingSystemActivity's view fields from its layout and wires the back button. inject
 * looks up each id with ButterKnife's Finder, casts it to the field's type and stores it; only
 * onclickLayoutLeft gets a click listener, which forwards to onViewClicked. inject must run after
 * the layout is set, because a missing id makes findRequiredView fail; reset nulls the same four
 * fields.
 */
package com.daltator.logistics.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class BiddingSystemActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BiddingSystemActivity target, Object source) {
        View view;
        // The third argument only describes the binding for the error raised when the id is
        // absent.
        view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        target.actionbarText = (TextView) view;
        view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.onclickLayoutRight = (Button) view;
        view = finder.findRequiredView(source, R.id.wvContent, "field 'wvContent'");
        target.wvContent = (WebView) view;
    }

    public static void reset(BiddingSystemActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.wvContent = null;
    }
}
