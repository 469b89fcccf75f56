/*
 * Shows a group's votes in two tabs, each a VoteFragment for the group id from the "group_id"
 * extra: type 0 in the first tab and type 1 in the second. The add action opens VoteCreateActivity
 * for the same group. A tab click switches the pager, asks the adapter to refresh that page and
 * records it in currentIndex, so onResume refreshes the same page when the screen comes back.
 * Three counters at the top are filled from a string list posted on the event bus under
 * "topic_vote_updata_activity", with registration held from onCreate to onDestroy.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Intent;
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
import com.dalrinor.im.view.view.fragment.VoteFragment;
import com.telnozo.utils.log;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class VoteActivity extends BaseActionBarActivity {
    private TextView tvTotalNo;
    private TextView tvOriginNo;
    private TextView tvActorNo;
    private String groupId;
    private CommontFragmentPagerAdapter<VoteFragment> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        actionMenuManager.setBack().setBackText("返回").setText("群内投票").setAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(VoteActivity.this,VoteCreateActivity.class);
                it.putExtra("group_id", groupId);
                startActivity(it);
            }
        });
        // The add listener reads groupId only when clicked, so setting it here is early enough for
        // it. It must still come before initViewPager, because the tab bundles take its value when
        // they are built.
        groupId = getIntent().getStringExtra("group_id");
        log.e("groupId : "+groupId);
        initView();
        initViewPager();
        // Registration comes after initView, so an event delivered from here on finds the counter
        // TextViews already assigned.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        tvTotalNo = (TextView) findViewById(R.id.tv_total_no);
        tvOriginNo = (TextView) findViewById(R.id.tv_origin_no);
        tvActorNo = (TextView) findViewById(R.id.tv_actor_no);
    }

    /**
     * Starts at 0 to match the first tab. It changes only through the tab click listeners below
     * and is read by onResume.
     */
    private int currentIndex;
    public void initViewPager() {
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        tab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        // Both pages use the same fragment class and differ only in the "type" argument, 0 or 1,
        // placed in each page's own Bundle.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putInt("type", 0);
        pages.add(FragmentPagerItem.of("全部投票", VoteFragment.class, bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putString("group_id", groupId);
        bundle1.putInt("type", 1);
        pages.add(FragmentPagerItem.of("我参与的", VoteFragment.class, bundle1));

        adapter = new CommontFragmentPagerAdapter<VoteFragment>(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        // Clicking a tab selects its page, forces a refresh of that fragment and stores the index,
        // so onResume refreshes the same tab later.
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

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_vote_updata_activity")
    public void onupdata(List<String> response){
        log.i("onupdata      :"+response);
        updatview(response);
    }

    private void updatview(List<String> response){
        log.i("list: "+response);
        // Only a list of exactly three entries is applied: index 0 goes to the origin counter, 1
        // to the total and 2 to the actor count. A list of any other size leaves the counters
        // unchanged.
        if(!response.isEmpty() && response.size() == 3){
            tvOriginNo.setText(String.format("%s",response.get(0)));
            tvTotalNo.setText(String.format("%s",response.get(1)));
            tvActorNo.setText(String.format("%s",response.get(2)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.i("VoteActivity   onResume      :"+currentIndex);
        // onResume runs after onCreate, so the adapter already exists here and refreshes whichever
        // tab was last clicked.
        adapter.refreshFragment(currentIndex);
    }
}
