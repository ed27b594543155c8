/*
 * Binds the four views of LoadingConfirmationActivity's layout to its fields. inject looks up each
 * id through the ButterKnife finder, and its last argument names the field in the error
 * ButterKnife raises when a required view is missing. reset sets the same four fields back to
 * null, so they can be used again only after another inject.
 */
package com.daltator.logistics.transport.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class LoadingConfirmationActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.transport.activity.LoadingConfirmationActivity target, Object source) {
		target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
		target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
		target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
		target.lvlist = (ListView) finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
	}

	public static void reset(com.daltator.logistics.transport.activity.LoadingConfirmationActivity target) {
		target.actionbarText = null;
		target.onclickLayoutLeft = null;
		target.onclickLayoutRight = null;
		target.lvlist = null;
	}
}
