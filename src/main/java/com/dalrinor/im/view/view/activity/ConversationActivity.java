/*
 * Shows a group's topics in two tabs backed by ConversationFragment, built with type 0 and type 1
 * and both carrying "group_id". Tab clicks and onResume ask the pager adapter to refresh a page,
 * and currentIndex remembers the tab last chosen by a click. Title counts arrive through EventBus
 * under "conversation.set.title". The activity registers in onCreate and unregisters in onDestroy,
 * which also clears the application's chat session id.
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
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.adapter.CommontFragmentPagerAdapter;
import com.dalrinor.im.view.view.fragment.ConversationFragment;
import com.telnozo.utils.log;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ConversationActivity extends BaseActionBarActivity  {
    private TextView tvTotalNo;
    private TextView tvOriginNo;
    private TextView tvActorNo;
    private String group_id;

    private CommontFragmentPagerAdapter<ConversationFragment> adapter;
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        EventBus.getDefault().register(this);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setBackText("返回").setText("话题置顶");
        group_id = getIntent().getStringExtra("group_id");
        log.e("group_id : " + group_id);
        // initView binds the three count views that showTitle writes to.
        initView();
        setFragment();
    }

    private void setFragment() {

        final ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        // The pager layout is inflated with attachToRoot false and then added by hand, and only
        // after this do the viewpager and viewpagertab ids resolve.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);

        // Each page gets its own Bundle; both carry the group id and differ only in type, 0 for
        // the first tab and 1 for the second.
        Bundle bundle = new Bundle();
        bundle.putString("group_id", group_id);
        bundle.putInt("type",0);
        pages.add(FragmentPagerItem.of("全部话题", ConversationFragment.class, bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putString("group_id", group_id);
        bundle1.putInt("type",1);
        pages.add(FragmentPagerItem.of("我参与的", ConversationFragment.class, bundle1));

        adapter = new CommontFragmentPagerAdapter<>(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // setViewPager builds the tab views, so getTabAt can only be called after it.
        viewPagerTab.setViewPager(viewPager);

        // Setting this listener replaces the tab's own click handling, so a tap switches page,
        // refreshes it and records the index, while a swipe changes page without updating
        // currentIndex.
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

    private void initView() {
        tvTotalNo = (TextView) findViewById(R.id.tv_total_no);
        tvOriginNo = (TextView) findViewById(R.id.tv_origin_no);
        tvActorNo = (TextView) findViewById(R.id.tv_actor_no);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WApplication.getInstance().setChatSessionId(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "conversation.set.title")
    private void showTitle(List<String> list) {
        log.i("list: " + list);
        // Only a list of exactly three entries is used, filling tvOriginNo, tvTotalNo and
        // tvActorNo in that order; for example, ["2","10","5"] sets origin "2", total "10" and
        // actor "5".
        if (!list.isEmpty() && list.size() == 3) {
            tvOriginNo.setText(String.format("%s", list.get(0)));
            tvTotalNo.setText(String.format("%s", list.get(1)));
            tvActorNo.setText(String.format("%s", list.get(2)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.i("ConversationActivity   onResume      :" + currentIndex);
        // On return, the last clicked tab is refreshed (0 if none was clicked); adapter is already
        // set because setFragment runs in onCreate, which comes before onResume.
        adapter.refreshFragment(currentIndex);
    }
}
