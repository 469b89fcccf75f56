/*
 * Shows collection counts for one member or group, with three tabs of InformationFragment for it.
 * setTitleName reads MEMBER_ID from the intent and picks the title by whether the base member
 * record is a group. initViewPager must run after it because every tab's Bundle carries that
 * memberId. Text, file and image counts arrive from ChatCollectManager, which is asked again on
 * every onResume, or from a message.collection.count EventBus event. Both paths write the same
 * three TextViews and the total field.
 */
package com.dalrinor.im.view.view.activity;

import android.os.Bundle;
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
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.bean.CollectTotal;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.manager.data.ChatCollectManager;
import com.dalrinor.im.manager.interfaces.CollectUICallback;
import com.dalrinor.im.view.view.fragment.InformationFragment;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InformationActivity extends BaseActionBarActivity {
    private TextView tvCollTextSize;
    private TextView tvCollFileSize;
    private TextView tvCollImageSize;
    private String memberId;
    private CollectTotal total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation);
        // Registered here and unregistered in onDestroy, so count events only reach this activity
        // while it exists.
        EventBus.getDefault().register(this);
        setTitleName();
        initViewAndData();
        initViewPager();
    }

    private void initViewAndData() {
        tvCollTextSize = (TextView) findViewById(R.id.tv_textcoll_size);
        tvCollFileSize = (TextView) findViewById(R.id.tv_filecoll_size);
        tvCollImageSize = (TextView) findViewById(R.id.tv_imagecoll_size);
    }

    private void setTitleName() {
        memberId = getIntent().getStringExtra("MEMBER_ID");

        log.e("InformationActivity memberId : "+memberId);
        // The record for MEMBER_ID is expected to exist, since isGroup is called on it directly to
        // pick between the group and personal titles.
        DBBaseMember dbBaseMember = DBMemberModel.getInstance().getBaseMemberInfo(memberId);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        if (dbBaseMember.isGroup()) {
            actionMenuManager.setBack().setText("本群收藏");
        } else {
            actionMenuManager.setBack().setText("我的收藏");
        }
    }

    public void initViewPager() {
        final ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        // Inflated with attachToRoot false and then added by hand. The pager and tab strip are
        // looked up afterwards so findViewById can reach them inside the inflated layout.
        View tabLayoutRoot = LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false);
        tab.addView(tabLayoutRoot);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Each of the three tabs uses InformationFragment with its own Bundle holding only
        // memberId, so the tabs differ only in title and position.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("消息", InformationFragment.class,new Bundler().putString("memberId",memberId).get())
                .add("文件", InformationFragment.class,new Bundler().putString("memberId",memberId).get())
                .add("图片", InformationFragment.class,new Bundler().putString("memberId",memberId).get())
                .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "message.collection.del")
    public void messageCollectResult(int result) {
    }

    @Subscriber(tag = "message.collection.count")
    public void messageCountUp(CollectTotal collectTotal) {
        // Same updates as the onSuccess callback below, so whichever result arrives last sets the
        // shown counts.
        total = collectTotal;
        tvCollTextSize.setText(String.valueOf(total.getTxt()));
        tvCollFileSize.setText(String.valueOf(total.getFile()));
        tvCollImageSize.setText(String.valueOf(total.getPic()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume brings the counts up to date after returning from another
        // screen.
        getCollectCount();
    }

    private void getCollectCount(){
        ChatCollectManager.getCollectCount(memberId, new CollectUICallback<CollectTotal>() {
            @Override
            public void onSuccess(CollectTotal collectTotal) {
                total = collectTotal;
                tvCollTextSize.setText(String.valueOf(total.getTxt()));
                tvCollFileSize.setText(String.valueOf(total.getFile()));
                tvCollImageSize.setText(String.valueOf(total.getPic()));
            }

            @Override
            public void onFailure(String description) {
                log.w(" onFailure --> "+description);
            }
        });
    }
}
