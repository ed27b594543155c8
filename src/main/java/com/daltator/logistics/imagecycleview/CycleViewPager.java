/*
 * Shows a pager whose pages wrap around. Any adapter it is given is wrapped in an inner adapter
 * that adds one extra page at each end. An inner page-change listener waits for a scroll to come
 * to rest on one of those extra pages, then jumps without animation to the real page showing the
 * same item. The listener relies on the outer mAdapter count and on the position it saved in
 * onPageSelected.
 */
package com.daltator.logistics.imagecycleview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CycleViewPager extends ViewPager {

	/**
	 * 自定义的adapter
	 */
	private InnerPagerAdapter mAdapter;
	
	public CycleViewPager(Context context){
		super(context);
		// Passing null still goes through the override below, so the wrapping listener is
		// installed even if no caller sets one.
		this.setOnPageChangeListener(null);
	}
	
	public CycleViewPager(Context context,AttributeSet attrs){
		super(context, attrs);
		this.setOnPageChangeListener(null);
	}
	
	/**
	 * ViewPager的内部adapter改由InnerPagerAdapter管理
	 */
	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(mAdapter = new InnerPagerAdapter(adapter));
		// Position 1 is the first real item; position 0 is the copy of the last.
		setCurrentItem(1);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// A caller's listener is forwarded to by the wrapper rather than replacing it, so the
		// wrap-around jump keeps working.
		super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
	}

	private class InnerPagerAdapter extends PagerAdapter {
			
		private  PagerAdapter adapter;

		public InnerPagerAdapter(PagerAdapter adpater) {
			this.adapter = adpater;
			//注册一个数据改变时，需要更新时的通知
			this.adapter.registerDataSetObserver(new DataSetObserver(){

				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetChanged();
				}
				
			});
			
		}

		@Override
		public int getCount() {
			// The count is the real count plus two, or zero when there are no items: position 0
			// shows the last item and position count+1 shows the first. With 3 items there are 5
			// pages showing items [2,0,1,2,0].
			return this.adapter.getCount() == 0 ? 0 : this.adapter.getCount() + 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return this.adapter.isViewFromObject(view, object);
		}

		//在指定位置创建view，同时需要处理越界问题
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int itemIndex;
			// With 3 items, position 0 gives item 2, position 4 gives item 0 and position 2 gives
			// item 1.
			if(position == 0){
				itemIndex = this.adapter.getCount() - 1;
			}else if(position == this.adapter.getCount() + 1){
				itemIndex = 0; //如果到最后一页，跳转到第一页
			}else{
				itemIndex = position - 1;
			}
			
			return  this.adapter.instantiateItem(container, itemIndex);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			this.adapter.destroyItem(container, position, object);
		}

		
	}

	private class InnerOnPageChangeListener implements OnPageChangeListener{

		private OnPageChangeListener listener;
		
		/**
		 * Last selected page, read when scrolling stops to decide whether to jump.
		 */
		private int position;
			
		public InnerOnPageChangeListener(OnPageChangeListener listener){
			this.listener = listener;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			//将事件转发出去
			if(listener != null){
				listener.onPageScrollStateChanged(state);
			}
			
			// Jumping only when idle leaves a swipe uncut. With 3 items (count 5), resting on page
			// 4 jumps to 1 and resting on page 0 jumps to 3, without smooth scrolling since both
			// pages show the same item.
			if(state == ViewPager.SCROLL_STATE_IDLE){				
				if(position == mAdapter.getCount() - 1){
					setCurrentItem(1,false);
				}else if(position == 0){
					setCurrentItem(mAdapter.getCount() - 2,false);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if(listener != null){
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			this.position = position;
			if(listener != null){
				listener.onPageSelected(position);
			}
		}
		
	}
}
