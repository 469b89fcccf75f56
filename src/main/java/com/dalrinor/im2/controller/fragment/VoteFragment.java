/*
 * Lists vote entries for one group in a pull-to-refresh ListView and opens VoteDetailActivity for
 * a tapped row. It sends type code 3 to IMChatManager with a date cursor and the tab position, and
 * passes this fragment and the cursor to VoteStickListCallback. The first page loads once, when
 * the view is created, and an empty list makes load-more do nothing.
 */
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
import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.im2.controller.adapter.VoteListAdapter;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.model.socket.IMChatManager;

import java.util.ArrayList;
import java.util.List;

public class VoteFragment extends IMBasicFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;

    private int position;
    List<CommonStickResponse> items = new ArrayList<>();
    private String groupId;

    VoteListAdapter adapter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against container without attaching, so the root takes its layout params from
        // the parent.
        View view = inflater.inflate(R.layout.fragment_vote, container, false);
        ButterKnife.bind(this, view);

        loadArguments();
        initView();
        // The first page loads with cursor 0 after the arguments are read and the list is set up,
        // once for each view creation.
        loadStickList(0);

        return view;
    }

    private void initView() {
        adapter = new VoteListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.autoRefresh(false);

        ptrClassicFrameLayout.setPtrHandler(new VoteRefreshHandler(this));
        ptrClassicFrameLayout.setOnLoadMoreListener(this);
    }

    private void loadArguments() {
        // getArguments() must be non-null here; missing keys give an empty groupId and a position
        // of -1.
        groupId = getArguments().getString("groupId","");
        position = getArguments().getInt("mPosition", -1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CommonStickResponse commonStickResponse = items.get(position);
        VoteDetailActivity.start(getActivity(),commonStickResponse.getId());
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {  //数据已经停止
            // Load-more turns on only when scrolling stops at the last row of exactly 10 rows, for
            // example last visible 9 with count 10; any other count leaves it unchanged.
            if (listView.getLastVisiblePosition() + 1 == listView.getCount() && listView.getCount() == 10) {  //如果是列表的底部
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

        // Pages by the insert time of the last adapter row; an empty list sends no request and
        // leaves the footer as it is.
        if (!items.isEmpty()) {
            CommonStickResponse response = adapter.getItem(adapter.getCount() - 1);
            loadStickList(response.getInsert_time());
        }
    }

    final void loadStickList(final long date) {

        // Only tab position 0 shows the loading indicator before the request is sent.
        if (position == 0) {
            showLoading();
        }

        IMChatManager.getInstance().getStickList(groupId, 3, date, position, new VoteStickListCallback(this, date));
    }
}
