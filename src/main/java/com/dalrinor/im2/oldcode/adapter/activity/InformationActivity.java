/*
 * Shows a session's collection counts over three tabs of InformationFragment. Callers start it
 * through intentToCollect, which stores the session id as an extra. setTitleName reads that id
 * into sessionId, and initViewPager and isGroup rely on it, so it must run first in onCreate. Each
 * onResume asks IMChatManager for the totals again and writes them into the TextViews that
 * initViewAndData binds.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.im2.controller.fragment.InformationFragment;
import com.dalrinor.im2.model.bean.CollectTotal;
import com.dalrinor.im2.model.core.IMDMListener;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;

public class InformationActivity extends BaseActionBarActivity {
    /**
     * Intent extra key that carries the session id from intentToCollect to setTitleName.
     */
    public static final String INTENT_SESSION_ID = "INTENT_SESSION_ID";

    private TextView tvCollTextSize, tvCollFileSize, tvCollImageSize;

    private String sessionId;

    public static void intentToCollect(Context ctx, String sessionId) {
        Intent intent = new Intent(ctx, InformationActivity.class);
        intent.putExtra(INTENT_SESSION_ID, sessionId);
        ctx.startActivity(intent);
    }

    /**
     * A session id that RegularUtils.isNumeric rejects counts as a group; a numeric id is treated
     * as a single member, which selects the title text.
     */
    public boolean isGroup() {
        return !RegularUtils.isNumeric(sessionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation);
        EventBus.getDefault().register(this);
        // Comes before initViewPager because it assigns sessionId, which becomes every tab's
        // memberId argument.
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
        // Without the extra this is null, and the later calls get that null too.
        sessionId = getIntent().getStringExtra(INTENT_SESSION_ID);
        log.e("InformationActivity memberId : " + sessionId);
        if (isGroup()) {
            actionMenuManager.setBack().setText("本群收藏");
        } else {
            actionMenuManager.setBack().setText("我的收藏");
        }
    }

    public void initViewPager() {
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        // The pager layout is inflated into the tab container first, so viewpager and viewpagertab
        // can only be found after addView.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Three tabs use the same fragment class and the same memberId argument; in this code only
        // their titles differ.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("消息", InformationFragment.class, new Bundler().putString("memberId", sessionId).get())
                .add("文件", InformationFragment.class, new Bundler().putString("memberId", sessionId).get())
                .add("图片", InformationFragment.class, new Bundler().putString("memberId", sessionId).get())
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

    /**
     * Last totals received; onFinish replaces it on each refresh.
     */
    private CollectTotal total;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so the counts are refetched each
        // time it becomes visible.
        getCollectCount();
    }

    private void getCollectCount() {
        IMChatManager.getInstance().getCollectTotal(sessionId, new IMDMListener<CollectTotal>() {
            @Override
            public void onFinish(CollectTotal data) {
                // Stores the result, then shows the text, file and picture counts as decimal
                // strings in their three views.
                InformationActivity.this.total=data;
                tvCollTextSize.setText(String.valueOf(total.getTxt()));
                tvCollFileSize.setText(String.valueOf(total.getFile()));
                tvCollImageSize.setText(String.valueOf(total.getPic()));
            }
            @Override
            public void onError(String error) {
                ToastUtil.showShort(InformationActivity.this,error);
            }
        });
    }
}
