/*
 * Assigns BiddPriceWebActivity's five view fields from their layout ids and nulls them in reset.
 * No click listener is bound here; the activity attaches its own to onclickLayoutLeft in initView.
 */
package com.daltator.logistics.newsupply.activity;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class BiddPriceWebActivity$$ViewInjector
{
    /**
     * Each cast must match the widget type declared for that id in the layout, or it throws
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, BiddPriceWebActivity target, Object source)
    {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        // initWeb later replaces wvContent with the WebView returned by MyWebViewUtils.
        target.wvContent = (WebView) finder.findRequiredView(source, R.id.wvContent, "field 'wvContent'");
        target.myProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    }

    public static void reset(BiddPriceWebActivity target)
    {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.wvContent = null;
        target.myProgressBar = null;
    }
}
