/*
 * Shows a bid's details as tabbed pages. Each title in mTitleList gets a tab and a
 * BiddPriceDetailFragment, which receives the BiddPriceBean from the launching Intent plus its
 * page index. onCreate injects the views and reads the bean, then runs initData before initView,
 * because initView loops over the titles that initData creates. Leaving through the header's left
 * layout or the hardware back key broadcasts the action refreshBidFragment and finishes the
 * activity.
 */
package com.daltator.logistics.newsupply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BiddPriceBean;
import com.daltator.logistics.newsupply.fragment.BiddPriceDetailFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiddPriceDetailActivity extends BaseActivity {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.mainTabLayout)
    TabLayout mainTabLayout;
    @InjectView(R.id.vpProject)
    ViewPager vpProject;

    private List<String> mTitleList;
    private Map<String, String> hashMap;
    private int tabPosition = 0;//判断当前的页面
    private BiddPriceBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidd_detail);
        // Views must be injected before initView, which uses every injected field.
        ButterKnife.inject(this);

        // getSerializableExtra returns null when the "bean" extra is missing, and that null is
        // then passed unchanged to every fragment.
        bean = (BiddPriceBean)getIntent().getSerializableExtra("bean");
        initData();
        initView();
    }

    private void initData() {
        mTitleList = new ArrayList<>();
        mTitleList.add("基本信息");

        hashMap = new HashMap<>();
    }

    private void initView() {
        actionbarText.setText("竞价详情");
        mainTabLayout.setTabMode(TabLayout.MODE_FIXED);
        onclickLayoutRight.setVisibility(View.GONE);

        final List<Fragment> fragmentList = new ArrayList<>();
        // With the single title added in initData, this loop runs once and builds one tab and one
        // fragment with position 0.
        for (int i = 0; i < mTitleList.size(); i++) {
            // setupWithViewPager at the end of this method replaces these tabs, since it rebuilds
            // the tabs from the adapter's page titles.
            mainTabLayout.addTab(mainTabLayout.newTab().setText(mTitleList.get(i)));

            BiddPriceDetailFragment fragment = new BiddPriceDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Setting the limit to the page count keeps every fragment's view alive while the user
        // swipes between pages.
        vpProject.setOffscreenPageLimit(fragmentList.size());


        // getItem hands back the fragments built above. FragmentPagerAdapter calls it only for
        // pages whose fragment is not already in the fragment manager.
        FragmentPagerAdapter adapter1 = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        };
        vpProject.setAdapter(adapter1);

        vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index of the page now on screen.
                tabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mainTabLayout.setupWithViewPager(vpProject);
    }


    @OnClick(R.id.onclickLayoutLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclickLayoutLeft:

                Intent intent = new Intent();
                intent.setAction("refreshBidFragment");
                // A null permission lets any receiver registered for refreshBidFragment get this
                // broadcast.
                sendBroadcast(intent,null);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key broadcasts and finishes; every other key goes
        // straight to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.setAction("refreshBidFragment");
            sendBroadcast(intent,null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
