/*
 * Shows two tabbed settings pages, interactive messages and reminder settings, in a ViewPager
 * linked to a SmartTabLayout. The title comes from the intent extra under sIntentTitleKey, or a
 * default when that extra is empty or missing. Page changes are reported to a PageChangeListener
 * holding this activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.card.controller.fragment.CardRemindSettingFragment;
import com.dalrinor.workspace.card.controller.fragment.InteractiveMessageSettingFragment;

public class CardMessageSettingActivity extends BasicBarActivity {
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;

    ViewPager viewpager;
    SmartTabLayout viewpagertab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_message_setting);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(sIntentTitleKey);
        setTitle(TextUtils.isEmpty(title) ? "消息设置" : title);
        setBarShadowVisible(false);

        pagerItems = new FragmentPagerItems(this);
        // Each page fragment gets an empty url argument.
        pagerItems.add(FragmentPagerItem.of("互动消息", InteractiveMessageSettingFragment.class, new Bundler().putString("url", "").get()));
        pagerItems.add(FragmentPagerItem.of("提醒设置", CardRemindSettingFragment.class, new Bundler().putString("url", "").get()));

        // Uses the support fragment manager, so the two pages are support fragments owned by this
        // activity.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(pagerAdapter);

        // Linked after the adapter is set, so the tabs are built from the two pager items.
        viewpagertab.setViewPager(viewpager);
        viewpagertab.setOnPageChangeListener(new PageChangeListener(this));
    }
}
