package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.model.http.response.TopStickListResponse;
import com.dalrinor.im2.model.socket.IMChatManager;

/**
 * A group's stuck items (topics, notices or votes) in two tabs: all, and the ones the user takes part
 * in. The header counters are filled from each list response that IMChatManager broadcasts.
 */
public abstract class GroupStickListActivity extends BasicBarActivity {

    static final String INTENT_SESSION_ID = "INTENT_SESSION_ID";

    TextView tvTotalNo;
    TextView tvOriginNo;
    TextView tvActorNo;

    String groupId;

    static void start(Context context, Class<? extends GroupStickListActivity> screen, String sessionId) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(INTENT_SESSION_ID, sessionId);
        context.startActivity(intent);
    }

    /** The screen's layout, with the counters and the "tab" container. */
    protected abstract int layoutId();

    protected abstract String screenTitle();

    /** The first tab's title; the second is always "我参与的". */
    protected abstract String allTabTitle();

    /** The list fragment of both tabs, told its tab by "mPosition": 0 all, 1 the ones taken part in. */
    protected abstract Class<? extends Fragment> pageFragment();

    /** Opens the screen that creates a new item in the group. */
    protected abstract void startCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra(INTENT_SESSION_ID);
        IMChatManager.getInstance().register(this);

        setTitle(screenTitle());
        addRightItemText("新建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCreate();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        tab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of(allTabTitle(), pageFragment(), pageArguments(0)));
        pages.add(FragmentPagerItem.of("我参与的", pageFragment(), pageArguments(1)));

        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        viewPagerTab.setViewPager(viewPager);
    }

    private Bundle pageArguments(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putInt("mPosition", position);
        return bundle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMChatManager.getInstance().unregister(this);
    }

    /** Shows the counts of one list response. */
    final void showCounts(TopStickListResponse response) {
        if (response == null) {
            return;
        }
        tvTotalNo.setText(String.valueOf(response.getTotal()));
        tvOriginNo.setText(String.valueOf(response.getMyCount()));
        tvActorNo.setText(String.valueOf(response.getMyRelationCount()));
    }
}
