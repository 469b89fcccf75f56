/*
 * Shows two web pages as swipeable tabs, with the tab strip placed in the toolbar instead of the
 * title. Each URL comes from the current user's other config and is wrapped as a
 * WebViewBasicFragment inside a ViewPager.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.controller.fragment.WebViewBasicFragment;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;

public class SalesStaffActivity extends BasicBarActivity {

    ViewPager viewpager;
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems fragmentItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_staff);
        getIntent().getStringExtra(sIntentTitleKey);
        // The tab strip replaces the title in the toolbar
        getCustomTitleView().removeAllViews();
        // Inflated without a parent; it is attached to the title area only at the end of onCreate.
        View customView = getLayoutInflater().inflate(R.layout.view_smart_tab, null);
        setBarShadowVisible(false);
        // Binding must run before viewpager is touched, because the field is null until the
        // binding assigns it.
        ButterKnife.bind(this);
        fragmentItems = new FragmentPagerItems(this);

        Bundler staffArgs = new Bundler();
        // Each tab receives its page address under the "url" argument key.
        staffArgs.putString("url", CommonUtils.getCurrentUser().getOther_config().getData_url_card_staff());
        fragmentItems.add(FragmentPagerItem.of("AI雷达", WebViewBasicFragment.class, staffArgs.get()));

        Bundler promotionArgs = new Bundler();
        promotionArgs.putString("url", CommonUtils.getCurrentUser().getOther_config().getCard_promotion());
        fragmentItems.add(FragmentPagerItem.of("推广雷达", WebViewBasicFragment.class, promotionArgs.get()));

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentItems);
        // With two pages, a limit of 2 keeps both tab fragments around when switching.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);

        SmartTabLayout viewById = (SmartTabLayout) customView.findViewById(R.id.viewpager_tab_title);
        // The page listener is set on the tab layout after setViewPager links the layout to the
        // pager.
        viewById.setViewPager(viewpager);
        viewById.setOnPageChangeListener(new PageChangeListener(this));

        // Added last, once the strip is wired to the pager.
        getCustomTitleView().addView(customView);
    }
}
