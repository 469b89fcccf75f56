/*
 * Shows the collected items of one session in three swipeable tabs for messages, files and images.
 * Each tab is an InformationFragment that gets the same session id under the key memberId. The id
 * arrives in the INTENT_SESSION_ID extra set by start. onCreate reads it in initTitle before
 * setupViewPager builds the tabs, so that order matters. The count totals are fetched again in
 * every onResume through IMChatManager, and a CollectTotalListener holding this activity receives
 * them.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.fragment.InformationFragment;
import com.dalrinor.im2.model.bean.CollectTotal;
import com.dalrinor.im2.model.socket.IMChatManager;

import app.log.LogUtil2;

import org.simple.eventbus.EventBus;

public class InformationActivity extends BasicBarActivity {

    /**
     * Count labels for the three tabs, bound in bindCountViews after setContentView has inflated
     * the layout.
     */
    TextView textCollSize;
    TextView fileCollSize;
    TextView imageCollSize;
    CollectTotal collectTotal;
    private String sessionId;

    /**
     * Runs on every onResume, so the totals are fetched again each time the screen returns to the
     * foreground. sessionId must already have been read by initTitle.
     */
    private void loadCollectTotal() {
        IMChatManager.getInstance().getCollectTotal(sessionId, new CollectTotalListener(this));
    }

    private void bindCountViews(){
        textCollSize = (TextView) findViewById(R.id.tv_textcoll_size);
        fileCollSize = (TextView) findViewById(R.id.tv_filecoll_size);
        imageCollSize = (TextView) findViewById(R.id.tv_imagecoll_size);
    }

    private void initTitle() {
        // This is null if the activity was started without the extra.
        sessionId = getIntent().getStringExtra("INTENT_SESSION_ID");

        LogUtil2.logError("InformationActivity memberId : " + sessionId);

        if (isGroupSession()) {
            setTitle("本群收藏");
        } else {
            setTitle("我的收藏");
        }
    }

    /**
     * If RegularUtils.isNumeric accepts the id, for example an all-digit id, this returns false
     * and the title is the personal one. Any other id is treated as a group and gets the group
     * title.
     */
    public boolean isGroupSession() {
        return !RegularUtils.isNumeric(sessionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation);
        // Registration is paired with unregister in onDestroy, so EventBus does not keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);

        // initTitle sets sessionId, which setupViewPager passes to every tab, so it must run
        // first.
        initTitle();
        bindCountViews();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCollectTotal();
    }

    public void setupViewPager() {
        // The tab strip and the pager come from viewpager_basic, which is inflated into the tab
        // container. viewpager and viewpagertab can only be found after addView has attached them.
        ViewGroup container = (ViewGroup) findViewById(R.id.tab);
        View viewPagerTabs = LayoutInflater.from(this).inflate(R.layout.viewpager_basic, container, false);
        container.addView(viewPagerTabs);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout)findViewById(R.id.viewpagertab);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundler bundler;

        // A fresh Bundler is used for each tab so every fragment gets its own arguments bundle.
        // Here the tabs differ only by title.
        bundler = new Bundler();
        bundler.putString("memberId", sessionId);
        creator.add("消息", InformationFragment.class, bundler.get());

        bundler = new Bundler();
        bundler.putString("memberId", sessionId);
        creator.add("文件", InformationFragment.class, bundler.get());

        bundler = new Bundler();
        bundler.putString("memberId", sessionId);
        creator.add("图片", InformationFragment.class, bundler.get());

        FragmentPagerItems pages = creator.create();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager, pages);
        viewPager.setAdapter(adapter);
        // The tab strip is linked only after the pager has its adapter, so the titles come from
        // the pages.
        viewPagerTab.setViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }

    /**
     * Entry point for callers. The extra key must match the one initTitle reads.
     */
    public static void start(Context context, String sessionId) {
        Intent starter = new Intent(context, InformationActivity.class);
        starter.putExtra("INTENT_SESSION_ID", sessionId);
        context.startActivity(starter);
    }
}
