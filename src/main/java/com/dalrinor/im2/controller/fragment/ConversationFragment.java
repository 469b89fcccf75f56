package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ConversationDetailActivity;
import com.dalrinor.im2.controller.adapter.ConversationAdapter2;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.model.socket.IMChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of a group's pinned topics; the first page loads on every resume and later pages are
 * fetched by load more.
 */
public class ConversationFragment extends IMBasicFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;

    private int position;
    List<CommonStickResponse> items = new ArrayList<>();
    private String groupId;

    ConversationAdapter2 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im2_topic, container, false);
        ButterKnife.bind(this, view);

        loadArguments();
        initView();

        return view;
    }

    private void initView() {
        adapter = new ConversationAdapter2(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.autoRefresh(false);

        ptrClassicFrameLayout.setPtrHandler(new ConversationRefreshHandler(this));
        ptrClassicFrameLayout.setOnLoadMoreListener(this);
    }

    private void loadArguments() {
        groupId = getArguments().getString("groupId", "");
        position = getArguments().getInt("mPosition", -1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CommonStickResponse commonStickResponse = items.get(position);
        ConversationDetailActivity.start(getActivity(), commonStickResponse.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (listView.getLastVisiblePosition() + 1 == listView.getCount() && listView.getCount() == 10) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void loadMore() {
        LogUtil2.logWarning(" 加载更多 ====>  ");

        if (!items.isEmpty()) {
            // The last row's insert time is the cursor for the next page.
            CommonStickResponse response = items.get(items.size() - 1);
            loadData(response.getInsert_time());
        } else {
            ToastUtils.showToast("没有更多了~");
            ptrClassicFrameLayout.setNoMoreData();
        }
    }

    final void loadData(final long date) {
        if (position == 0) {
            showLoading();
        }

        // Request type 1 is topics; NoticeFragment sends 2 and VoteFragment 3.
        IMChatManager.getInstance().getStickList(groupId, 1, date, position, new ConversationListCallback(this, date));
    }
}
