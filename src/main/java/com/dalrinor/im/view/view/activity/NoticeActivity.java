/*
 * Shows a group's notices in two tabs, "all" and "joined", each a NoticeFragment given the group
 * id and a type of 0 or 1. Three count labels are filled from a three-item list posted on the
 * EventBus tag "topic_vote_updata_activity" and delivered on the main thread. The current tab's
 * fragment is refreshed through the adapter whenever a tab is tapped and each time the activity
 * resumes.
 */
package com.dalrinor.im.view.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im.adapter.CommontFragmentPagerAdapter;
import com.dalrinor.im.view.view.fragment.NoticeFragment;
import com.telnozo.utils.log;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 通知
 */
public class NoticeActivity extends BaseActionBarActivity {

    private CommontFragmentPagerAdapter<NoticeFragment> adapter;
    private TextView tvTotalNo;
    private TextView tvOriginNo;
    private TextView tvActorNo;

    /**
     * Written on each tab tap and on every resume; onResume reads it from the pager, so pages
     * reached by swiping are also counted.
     */
    private int currentIndex;
    private String groupID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setActivityTitle("群内通知");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before initViewPager because both page bundles carry it. A missing extra leaves it
        // null, and that null is passed on to the fragments.
        groupID = getIntent().getStringExtra("group_id");
        log.e("group_id : " + groupID);
        initView();
        initViewPager();
        // Registered after the labels are found, so an incoming update always has views to write
        // to.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        tvTotalNo = (TextView)findViewById(R.id.tv_total_no);
        tvOriginNo = (TextView)findViewById(R.id.tv_origin_no);
        tvActorNo = (TextView)findViewById(R.id.tv_actor_no);
    }

    private void initViewPager() {
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        // The pager and tab strip are looked up only after this layout has been added to the tab
        // container.
        View tab_view = LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false);
        tab.addView(tab_view);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupID);
        // Type 0 marks the all-notices page and type 1 below marks the joined page; the same
        // NoticeFragment class serves both.
        bundle.putInt("type", 0);
        pages.add(FragmentPagerItem.of("全部通知", NoticeFragment.class, bundle));

        Bundle bundle1 = new Bundle();
        bundle1.putString("group_id", groupID);
        bundle1.putInt("type", 1);
        pages.add(FragmentPagerItem.of("我参与的", NoticeFragment.class, bundle1));

        adapter = new CommontFragmentPagerAdapter<>(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);

        viewPagerTab.setViewPager(viewPager);

        // These listeners replace the tab strip's own click handling, so a tap also refreshes that
        // page, even when it is already showing.
        viewPagerTab.getTabAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                adapter.refreshFragment(0);
                currentIndex = 0;
            }
        });
        viewPagerTab.getTabAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                adapter.refreshFragment(1);
                currentIndex = 1;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "topic_vote_updata_activity")
    public void onupdata(List<String> response) {
        log.i("onupdata      :" +response);

        updatview(response);
    }

    private void updatview(List<String> response) {
        log.i("list: " +response);
        // Only a list of exactly three items is applied; in order, the items fill the origin,
        // total and actor labels. Any other size leaves the labels unchanged.
        if(!response.isEmpty() && response.size() == 3) {
            tvOriginNo.setText(String.format("%s",response.get(0)));
            tvTotalNo.setText(String.format("%s",response.get(1)));
            tvActorNo.setText(String.format("%s",response.get(2)));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        currentIndex = ((ViewPager) findViewById(R.id.viewpager)).getCurrentItem();
        log.i("NoticeActivity   onResume      :" +currentIndex);


        // The adapter is created in onCreate, so it is set here; this refreshes the page shown
        // when returning from another screen.
        adapter.refreshFragment(currentIndex);
    }
}
