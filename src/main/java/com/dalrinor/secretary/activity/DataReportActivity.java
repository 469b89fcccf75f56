package com.dalrinor.secretary.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.im2.secretary.fragment.BriefReportFragment;

import org.simple.eventbus.EventBus;

/**
 * 小秘书里面的数据简报: unread brief reports on tab 0 and read ones on tab 1. Mark all read is
 * sent to the tabs under the tag "brief.report.set.all.read".
 */
public class DataReportActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_boradcat);
        findViewById(R.id.include_title_bar).setVisibility(View.VISIBLE); // this screen's bar (the layout hides it for screens with their own)
        initAction();
        initViewPager();
    }

    private void initAction() {
        actionMenuManager.setBack().setText("数据简报").setRightText("全标已读", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ServiceEvents(), "brief.report.set.all.read");
            }
        });
    }

    private void initViewPager() {
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        tab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        // BriefReportFragment takes its page position as the isRead flag: 0 unread, 1 read.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("未读简报", BriefReportFragment.class));
        pages.add(FragmentPagerItem.of("已读简报", BriefReportFragment.class));

        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        viewPagerTab.setViewPager(viewPager);
    }
}
