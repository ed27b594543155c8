/*
 * Shows a set of local images in a CycleViewPager that fills this FrameLayout. setImageResources
 * stores the caller's list and listener and installs a new ADPagerAdapter. That adapter builds one
 * ImageView per page, asks the listener to load the drawable into it and routes clicks back
 * through onImageClick with the entry and its position.
 */
package com.daltator.logistics.imagecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 首页轮播图：CycleViewPager 循环翻页。
 * 图片由 listener.displayImage_local 设置，点击回调 onImageClick。
 */
public class ImageCycleView extends FrameLayout {

    private CycleViewPager mViewPager;
    /**
     * After setImageResources this holds the caller's list itself, and the adapter reads it live
     * for its page count and entries.
     */
    private ArrayList<ADInfo> mInfos = new ArrayList<>();
    private ImageCycleViewListener mListener;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is created here and fills the whole frame, so this view has no layout file.
        mViewPager = new CycleViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置轮播的图片
     *
     * @param infos    图片信息
     * @param listener 显示图片和点击的回调
     */
    public void setImageResources(ArrayList<ADInfo> infos, ImageCycleViewListener listener) {
        mInfos = infos;
        mListener = listener;
        // A new adapter is installed on each call, so the pager rebuilds its pages for the new
        // list and listener.
        mViewPager.setAdapter(new ADPagerAdapter());
    }

    private class ADPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count is the size of mInfos, so an empty list gives no pages.
            return mInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // CycleViewPager 首尾各多一页，同一张图可能同时显示两次，所以每次都新建 ImageView
            final ADInfo info = mInfos.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onImageClick(info, position, v);
                }
            });
            // The listener is called here and in the click handler with no null check, so
            // setImageResources must be given a non-null listener.
            mListener.displayImage_local(info.getId(), imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view returned by instantiateItem. That view is also the page key,
            // which is why isViewFromObject compares by identity.
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        /**
         * 点击图片
         */
        void onImageClick(ADInfo info, int position, View imageView);

        /**
         * 显示网络图片
         */
        void displayImage(String imageURL, ImageView imageView);

        /**
         * 显示本地图片
         */
        void displayImage_local(int drawableId, ImageView imageView);
    }
}
