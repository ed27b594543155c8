/*
 * Binds the photo viewer's title text, back layout, right button and zoomable image view from a
 * layout by resource id, and clears those references again. inject looks up each view through the
 * ButterKnife finder and gives the back layout a click listener that calls the activity's
 * onViewClicked. reset sets the same four fields back to null.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.myview.SwZoomDragImageView;

public class PhotoActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing, and the quoted text names the field for that
     * error.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltator.logistics.mine.activity.PhotoActivity target, Object source) {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        View view;
        view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        // PhotoActivity.onCreate later replaces this listener with its own, and both paths end in
        // finish().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked();
                    }
                });
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.ttv = (SwZoomDragImageView) finder.findRequiredView(source, R.id.ttv, "field 'ttv'");
    }

    public static void reset(com.daltator.logistics.mine.activity.PhotoActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.ttv = null;
    }
}
