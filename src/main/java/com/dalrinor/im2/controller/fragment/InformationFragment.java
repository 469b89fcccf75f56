/*
 * Shows one tab of collected messages for a member: the pager position picks the collect type, and
 * memberId comes from the fragment arguments. Each load shows the loading indicator and asks
 * IMChatManager for the list, and CollectListCallback replaces the adapter and empty view when it
 * answers. Loads happen when the view is built, on every onResume, and when an EventBus event
 * tagged message.collection.del carries 0. Item clicks open a detail screen through
 * InformationItemClickListener, and pulls go to InformationRefreshListener.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.util.LogUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.CollectMessageAdapter;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InformationFragment extends IMBasicFragment {
    private View rootView;
    /**
     * These package-visible fields are read and written by the callback and listener classes in
     * this package.
     */
    PullableListView listView;
    PullToRefreshLayout refreshLayout;
    LinearLayout emptyView;

    CollectMessageAdapter adapter;
    private int position;
    private String memberId;

    private void initViews() {
        position = FragmentPagerItem.getPosition(getArguments());
        LogUtil.e(" FragmentPagerItem  position  :" + position);
        LogUtil.e(" memberId  :" + getArguments().getString("memberId"));
        memberId = getArguments().getString("memberId");
        listView = (PullableListView) rootView.findViewById(R.id.lv_infomation);
        emptyView = (LinearLayout) rootView.findViewById(R.id.null_view);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView.setOnItemClickListener(itemClickListener);
        // Together with onResume, this starts two loads when the fragment first appears; each
        // callback replaces the adapter, so the answer that arrives later is shown.
        loadCollects(memberId, position);
        refreshLayout.setOnRefreshListener(new InformationRefreshListener(this));
    }


    @Subscriber(tag = "message.collection.del")
    public void messageCollectResult(int result) {
        // Only a result of 0 reloads the list; other values are ignored.
        if (result == 0) {
            loadCollects(memberId, position);
        }
    }

    /**
     * This field initializer runs when the fragment is constructed, before initViews attaches the
     * listener to the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new InformationItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers messageCollectResult for deletion events; the matching unregister call is in
        // onDestroy.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_infomation, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCollects(memberId, position);
    }

    private void loadCollects(String memberId, int type) {
        showLoading();
        IMChatManager.getInstance().getCollectList(toCollectType(type), memberId, new CollectListCallback(this, type));
    }

    private int toCollectType(int pageType) {
        // Maps positions 0, 1 and 2 to types 1, 2 and 3; any other position yields 0. For example,
        // the second tab (position 1) requests type 2.
        int type = 0;
        switch (pageType) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
        }
        return type;
    }
}
