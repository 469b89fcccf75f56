package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dalrinor.im2.controller.fragment.NoticeFragment;
import com.dalrinor.im2.model.http.response.TopStickListResponse;
import com.dalrinor.im2.model.interfaces.IMStick;
import com.dalrinor.im2.model.socket.IMChatManager;

/**
 * NoticeActivity1 of a group in two tabs (all, and the ones the user takes part in). The header counters are
 * filled from each list response that IMChatManager broadcasts.
 */
public class NoticeActivity extends BasicBarActivity implements IMStick.OnGetNoticeListListener {

    private static final String INTENT_SESSION_ID = "INTENT_SESSION_ID";

    TextView tvTotalNo;
    TextView tvOriginNo;
    TextView tvActorNo;

    private String groupId;

    public static void start(Context context, String sessionId) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra(INTENT_SESSION_ID, sessionId);
        context.startActivity(intent);
    }

    public static void intentToNoticeList(Context context, String sessionId) {
        start(context, sessionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra(INTENT_SESSION_ID);
        IMChatManager.getInstance().register(this);

        setTitle("群内通知");
        addRightItemText("新建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeCreateActivity.start(NoticeActivity.this, groupId, false);
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        tab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        // Both pages show NoticeFragment and differ only by "mPosition": 0 all, 1 the ones taken part in.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("全部通知", NoticeFragment.class, pageArguments(0)));
        pages.add(FragmentPagerItem.of("我参与的", NoticeFragment.class, pageArguments(1)));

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

    @Override
    public void onGetNotices(TopStickListResponse response) {
        if (response == null) {
            return;
        }
        tvTotalNo.setText(String.valueOf(response.getTotal()));
        tvOriginNo.setText(String.valueOf(response.getMyCount()));
        tvActorNo.setText(String.valueOf(response.getMyRelationCount()));
    }
}
