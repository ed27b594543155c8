/*
 * Binds BiddPriceDetailActivity's five view fields to their layout ids and routes clicks on
 * onclickLayoutLeft to onViewClicked. reset nulls the fields but leaves the click listener on the
 * view.
 */
package com.daltator.logistics.newsupply.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.google.android.material.tabs.TabLayout;

public class BiddPriceDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BiddPriceDetailActivity target, Object source)
    {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        View view;
        // The lookup message names both the field and the click method, because this one view
        // serves both bindings.
        view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        // target is final so the anonymous listener can capture it. Each click passes on the
        // clicked view, whose id onViewClicked switches on.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.mainTabLayout = (TabLayout) finder.findRequiredView(source, R.id.mainTabLayout, "field 'mainTabLayout'");
        target.vpProject = (ViewPager) finder.findRequiredView(source, R.id.vpProject, "field 'vpProject'");
    }

    public static void reset(BiddPriceDetailActivity target)
    {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.mainTabLayout = null;
        target.vpProject = null;
    }
}
