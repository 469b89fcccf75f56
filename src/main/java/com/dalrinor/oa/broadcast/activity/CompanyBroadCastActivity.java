/*
 * Main company-broadcast screen. It shows its title bar and a "send broadcast" action that opens
 * ReleaseBoardCastActivity only when a login user exists and may issue broadcasts; otherwise it
 * shows a toast. Two tabs are shown, each hosting a BroadcastFragment. The activity registers with
 * the EventBus when created and unregisters when destroyed, and it also clears the application's
 * chat session id on destroy.
 */
package com.dalrinor.oa.broadcast.activity;

import android.content.Intent;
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
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im2.oldcode.adapter.activity.ReleaseBoardCastActivity;
import com.dalrinor.oa.broadcast.fragment.BroadcastFragment;
import com.dalrinor.oa.broadcast.utils.BroadcastUtils;
import com.dalrinor.view.toast.ToastView;

import org.simple.eventbus.EventBus;

/**
 * 描述:
 * 公司广播主界面
 */

public class CompanyBroadCastActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_boradcat);
        findViewById(R.id.include_title_bar).setVisibility(View.VISIBLE); // this screen's bar (the layout hides it for screens with their own)
        // Paired with the unregister in onDestroy; if either is removed, the bus and the activity
        // registration fall out of step.
        EventBus.getDefault().register(this);
        // Builder configures the title, back text and right-hand action in one chain.
        new ActionMenuManager()
                .setText("公司广播")
                .setBackText("返回")
                .setRightText("发广播", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check comes first so that canIssueBoardCast is never called on
                        // a missing user; the user is fetched twice, once for each test.
                        if (BroadcastUtils.getLoginUser()==null||!BroadcastUtils.getLoginUser().canIssueBoardCast()) {
                            ToastView.toast(CompanyBroadCastActivity.this,"您暂时没有发广播的权限!","s");
                            return;
                        }
                        Intent intent = new Intent(CompanyBroadCastActivity.this, ReleaseBoardCastActivity.class);
                        startActivity(intent);
                    }
                });

        initViewPager();
    }

    private void initViewPager() {

        ViewGroup linearLayoutTab = (ViewGroup) findViewById(R.id.tab);
        // The pager layout is inflated without attaching and then added by hand. The viewpager and
        // viewpagertab lookups below find their views only after this addView.
        linearLayoutTab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, linearLayoutTab, false));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Both tabs use the same fragment class with no extra arguments here; only the titles and
        // positions differ.
        pages.add(FragmentPagerItem.of("我收到的", BroadcastFragment.class));
        pages.add(FragmentPagerItem.of("我发出的", BroadcastFragment.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // The tab strip is bound after the adapter is set, so it reads the page titles from that
        // adapter.
        viewPagerTab.setViewPager(viewPager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DalrinorApplication.getInstance().setChatSessionId(null);
        EventBus.getDefault().unregister(this);
    }

}
