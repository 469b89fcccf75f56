/*
 * Lists conversation topics for one group, filtered by a request type, in a pull-to-refresh list
 * with an empty-state view. initData asks ChatDataManager for a page, and results come back as
 * event-bus posts. "get.conversation" replaces the list, "get.conversation.more" appends to it,
 * and "get.conversation.error" stops both spinners and updates the empty-view tips. The two data
 * handlers ignore responses whose action differs from this fragment's request type. Successful
 * loads post count strings under "conversation.set.title".
 */
package com.dalrinor.im.view.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.http.response.stick.ConversationResponseModel;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im.adapter.ConversationAdapter;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.data.ChatDataManager;
import com.dalrinor.utils.Constant;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ConversationFragment extends Fragment {
    private View view;
    private int index;
    private PullableListView listView;
    private EmptyView mEmptyView;
    private PullToRefreshLayout ptrl;
    private ConversationAdapter adapter;
    /**
     * Read from the "type" argument; it is passed to the adapter and to every data request, and
     * compared with each response's action.
     */
    private int requestType = 0;
    private int type = 1;
    private String groupid;
    private String group_id = "";
    private int start = 0;
    private int limit = 10;

    /**
     * Returns a new fragment with no arguments; onCreateView reads "group_id" and "type" from the
     * arguments, so the caller must set a bundle first.
     */
    public ConversationFragment getinstance() {
        ConversationFragment fragment = new ConversationFragment();
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_conversation, null);
        index = 0;
        groupid = getArguments().getString("group_id");
        requestType = getArguments().getInt("type");
        initView();
        // The first load uses mode 0, which replaces the list.
        initData(0, requestType);
        setListener();
        return view;
    }

    private void initView() {
        mEmptyView = (EmptyView) view.findViewById(R.id.commont_emptyview);
        ptrl = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        listView = (PullableListView) view.findViewById(R.id.lv_conversation);
        adapter = new ConversationAdapter(getActivity(), requestType);
        listView.setAdapter(adapter);
        mEmptyView.addExtraView(ptrl);
        // Retry is wired by the method name "initData" and an argument array that matches
        // initData(0, requestType).
        Object[] param = {0, requestType};
        mEmptyView.setRetryListener(this, "initData", param);
    }

    private void setListener() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling down returns to the first page, and pulling up passes mode 1 to append
                // after the last item.
                index = 0;
                initData(0, requestType);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                initData(1, requestType);
            }
        });

    }

    public void resetData() {
        log.i("resetData      :" + requestType);
        initData(0, requestType);
    }

    /**
     * Mode 0 sends a cursor of 0 to reload from the start. Mode 1 sends the insert time of the
     * last adapter item as the cursor: if the last shown topic has time T, T is sent. With an
     * empty adapter the cursor stays 0 in both modes. The group id falls back to the arguments
     * while it is still null.
     */
    private void initData(int type, int requesttype) {
        EventBus.getDefault().register(this);
        if (groupid == null) {
            groupid = getArguments().getString("group_id");
        }
        long latstime = 0;
        if (adapter.getCount() > 0) {
            if (type == 1) {
                latstime = adapter.getItem((adapter.getCount() - 1))
                        .getInserttime();
            }
            ChatDataManager.getinstance().getStickList(1, groupid, latstime,
                    Constant.Config.LIST_ROWS, requesttype, type);
        } else {
            ChatDataManager.getinstance().getStickList(1, groupid, latstime,
                    Constant.Config.LIST_ROWS, requesttype, type);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "get.conversation")
    public void setData(ServiceEvents<ConversationResponseModel> response) {
        log.i("setData      :" + response.getAction() + "   requesttype  " + requestType);
        // Only a first-page event replaces the data through setdata(..., 0); it then posts three
        // counts in the order my count, total, relation count.
        if (response.getAction() == requestType) {
            if (response.getContainer().getData().size() > 0) {
                mEmptyView.hide();
                ptrl.refreshFinish(0);
                adapter.setdata(response.getContainer().getData(), 0);
                List<String> upDatalist = new LinkedList<String>();
                upDatalist.add(response.getContainer().getMyCount() + "");
                upDatalist.add(response.getContainer().getTotal() + "");
                upDatalist.add(response.getContainer().getMyRelationCount() + "");
                EventBus.getDefault().post(upDatalist, "conversation.set.title");
            } else {
                ptrl.refreshFinish(0);
                mEmptyView.showMessage("没有更多数据了~", R.drawable.toptopic);
            }
        }

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "get.conversation.more")
    public void setMoreData(ServiceEvents<ConversationResponseModel> response) {
        log.i("setMoreData      :" + response.getAction() + "   requesttype  " + requestType);
        // A mismatched action or a null container skips straight to the load-more finish at the
        // end.
        if (response.getAction() == requestType && response.getContainer() != null) {
            // An empty page ends loading, shows a no-more-data toast and returns before the shared
            // finish call below.
            if (response.getContainer().getData().isEmpty()) {
                ptrl.loadmoreFinish(0);
                ToastView.toast(getActivity(), "没有更多数据了~");
                return;
            }
            if (response.getContainer().getData().size() > 0) {
                mEmptyView.hide();
                // Appends the page with mode 1 and posts only the total for the title.
                adapter.setdata(response.getContainer().getData(), 1);
                List<String> upDatalist = new LinkedList<String>();
                upDatalist.add(response.getContainer().getTotal() + "");
                EventBus.getDefault().post(upDatalist, "conversation.set.title");
            } else if (adapter.getCount() > 0) {
                mEmptyView.hide();
            } else {
                mEmptyView.showMessage("没有更多数据了~", R.drawable.toptopic);
            }

        }
        ptrl.loadmoreFinish(0);
    }

    @Subscriber(tag = "get.conversation.error")
    private void showError(Integer code) {
        DataManager.toast(code + "");
        ptrl.refreshFinish(0);
        ptrl.loadmoreFinish(0);
        mEmptyView.updateTips();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes away; registration happens in initData.
        EventBus.getDefault().unregister(this);
    }

}
