/*
 * Wraps a ListView with a pull-down header at row 0 and a load-more footer as the last row.
 * onTouchEvent sizes the header while the list is at the top and fires onRefresh on release past a
 * threshold. The footer click and reaching the bottom both go through startLoadMore. The
 * mPullRefreshing and mPullLoading flags keep refresh and load from overlapping. They stay set
 * until the caller calls stopRefresh or stopLoadMore, so both must be called once the work
 * finishes or the gestures stay blocked.
 */
package com.daltator.logistics.view.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 第 0 行是下拉刷新的头部，所以数据行的 position 从 1 开始；底部是"加载更多"一行，
 * setPullLoadEnable(true) 时显示。在顶部下拉并松开时回调 onRefresh；点击底部或滑动到底部时回调 onLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * One listener receives both callbacks.
     */
    private IXListViewListener mListViewListener;
    /**
     * The caller's scroll listener, which is called after this class has handled each event.
     */
    private OnScrollListener mScrollListener;

    private TextView mHeaderText;
    private TextView mFooterText;
    /**
     * 下拉超过这个高度松开才刷新
     */
    private int mRefreshHeight;
    /**
     * Current header height in pixels; both the touch logic and the layout read it.
     */
    private int mHeaderHeight;
    /**
     * -1 means no gesture is being tracked.
     */
    private float mLastY = -1;

    /**
     * Gates loading; set only by setPullLoadEnable.
     */
    private boolean mPullLoadEnable;
    /**
     * While true, pulls are ignored and loading is refused until stopRefresh.
     */
    private boolean mPullRefreshing;
    /**
     * While true, further loads are refused until stopLoadMore.
     */
    private boolean mPullLoading;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A 50dp threshold; at density 3 this is 150px.
        mRefreshHeight = (int) (50 * density);
        int padding = (int) (12 * density);

        // 头部：高度随下拉变化，平时为 0
        LinearLayout headerView = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setTextColor(Color.GRAY);
        mHeaderText.setText("下拉刷新");
        // Starts at height 0, so the list looks normal until pulled.
        headerView.addView(mHeaderText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The header is not selectable and takes position 0, so data rows start at 1.
        addHeaderView(headerView, null, false);
        setHeaderDividersEnabled(false);

        // 底部：加载更多
        LinearLayout footerView = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setTextColor(Color.GRAY);
        mFooterText.setPadding(0, padding, 0, padding);
        mFooterText.setText("加载更多");
        // Hidden until setPullLoadEnable(true).
        mFooterText.setVisibility(View.GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerView.addView(mFooterText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer becomes the last row, so getCount() - 1 is its position.
        addFooterView(footerView, null, false);

        // Calls super because this class's own setOnScrollListener only stores the caller's
        // listener; this registration lets onScrollStateChanged see the list reach the bottom.
        super.setOnScrollListener(this);
    }

    /**
     * 是否显示"加载更多"
     */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // Resets the label in case it was left at the loading text.
        mFooterText.setText("加载更多");
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * 刷新结束，收起头部
     */
    public void stopRefresh() {
        mPullRefreshing = false;
        // Collapses the header, which was held at mRefreshHeight during the refresh.
        setHeaderHeight(0);
        mHeaderText.setText("下拉刷新");
    }

    /**
     * 加载结束，底部恢复为"加载更多"
     */
    public void stopLoadMore() {
        mPullLoading = false;
        mFooterText.setText("加载更多");
    }

    private void startLoadMore() {
        // Refuses while disabled, while a load or refresh is running, or without a listener.
        if (!mPullLoadEnable || mPullLoading || mPullRefreshing || mListViewListener == null) {
            return;
        }
        // Set before the callback, so a second click or scroll during the load is ignored.
        mPullLoading = true;
        mFooterText.setText("正在加载...");
        mListViewListener.onLoadMore();
    }

    private void setHeaderHeight(int height) {
        // Clamps at zero: a 10px header dragged up by 30px becomes 0, not negative.
        mHeaderHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = mHeaderText.getLayoutParams();
        lp.height = mHeaderHeight;
        mHeaderText.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers a move whose down event this view never saw.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // 在顶部往下拉时拉出头部
                if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (mHeaderHeight > 0 || deltaY > 0)) {
                    // The header grows by half the finger travel: a 100px drag adds 50px. The int
                    // cast truncates, so a 1px move adds nothing.
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / 2));
                    mHeaderText.setText(mHeaderHeight >= mRefreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header row pinned at the top while it grows.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mPullRefreshing && mHeaderHeight > 0) {
                    // Past the threshold, the header is held at mRefreshHeight and onRefresh
                    // fires. Otherwise it snaps shut.
                    if (mHeaderHeight >= mRefreshHeight && mListViewListener != null) {
                        mPullRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        mHeaderText.setText("正在刷新...");
                        mListViewListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        // Always passes the event on, so normal ListView scrolling still works.
        return super.onTouchEvent(ev);
    }

    /**
     * 调用者的滚动监听另外保存，滚动事件先在这里处理再转给它
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Doesn't call super, so this view stays the ListView's registered listener.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 列表往上滑过（头部已滑出）并停下时底部已显示出来，就加载更多；在顶部下拉不算
        if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards every scroll event unchanged.
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
