/*
 * Lists notice entries for one group in a pull-to-refresh ListView and opens NoticeDetailActivity
 * for a tapped row. loadStickList sends the group id, type code 2, a date cursor and the tab
 * position to IMChatManager, and NoticeStickListCallback receives this fragment together with that
 * cursor. The first page reloads on every resume, and load-more pages by the insert time of the
 * last adapter row.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dalrinor.im2.controller.activity.NoticeDetailActivity;
import com.dalrinor.im2.controller.adapter.NoticeAdapter;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.model.socket.IMChatManager;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends IMBasicFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;

    private int position;
    List<CommonStickResponse> items = new ArrayList<>();
    private String groupId;

    NoticeAdapter adapter;

    @SuppressLint("InflateParams") @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent, the layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_notice,null);

        ButterKnife.bind(this,view);
        loadArguments();
        initView();

        return view;
    }

    private void initView() {
        adapter = new NoticeAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // Load-more starts disabled and is switched on later by onScrollStateChanged.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.autoRefresh(false);

        ptrClassicFrameLayout.setPtrHandler(new NoticeRefreshHandler(this));
        ptrClassicFrameLayout.setOnLoadMoreListener(this);
    }

    private void loadArguments() {
        // getArguments() must be non-null here; missing keys leave groupId empty and position at
        // -1.
        groupId = getArguments().getString("groupId","");
        position = getArguments().getInt("mPosition", -1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CommonStickResponse commonStickResponse = items.get(position);
        NoticeDetailActivity.start(getActivity(),commonStickResponse.getId());
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume reloads from cursor 0, so coming back from NoticeDetailActivity fetches the
        // first page again.
        loadStickList(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {  //数据已经停止
            // Example: with 10 rows and row 9 last visible, 9 + 1 == 10 and load-more turns on;
            // with 7 rows it never turns on.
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

        // The last adapter row's insert time is the paging cursor; an empty list has nothing to
        // page from, so the footer is set to no more data.
        if (!items.isEmpty()) {
            CommonStickResponse response = adapter.getItem(adapter.getCount() - 1);
            loadStickList(response.getInsert_time());
        } else {
            ToastUtils.showToast("没有更多了~");
            ptrClassicFrameLayout.setNoMoreData();
        }
    }

    final void loadStickList(final long date) {

        // Only the fragment at tab position 0 shows the loading indicator; the default of -1 does
        // not.
        if (position == 0) {
            showLoading();
        }

        IMChatManager.getInstance().getStickList(groupId, 2, date, position, new NoticeStickListCallback(this, date));
    }
}
