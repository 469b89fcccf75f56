/*
 * Shows one type of pinned group post, with the type and group id taken from the arguments, in a
 * pull-to-refresh list with an empty-state view. Loads go out through
 * ChatDataManager.getStickList, and results come back as EventBus events. "topic_notice_down"
 * carries a first page or a refresh, "topic_notice_more" carries the next page and
 * "topic_notice_error" reports a failure. The handlers drop responses whose action differs from
 * requestType. After a non-empty page, the counts are reposted on "topic_vote_updata_activity".
 */
package com.dalrinor.im.view.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.http.response.stick.NoticeResponse;
import com.dalrinor.im.adapter.NoticeAdapter;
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

public class NoticeFragment extends Fragment {

    private PullToRefreshLayout ptrl;

    private PullableListView listView;

    private NoticeAdapter mAdapter;

    private View view;

    private String groupId;//群id

    private int requestType = 0;//类型id

    private EmptyView mEmptyView;


    /**
     * Returns a new fragment with no arguments; group_id and type must be set on it before
     * onCreateView reads them.
     */
    public NoticeFragment getinstance() {
        NoticeFragment fragment = new NoticeFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notice, container, false);

        // Both values must be in the arguments. requestType both filters incoming events and is
        // passed to the adapter.
        groupId = getArguments().getString("group_id");
        requestType = getArguments().getInt("type");
        initRefresh();
        initdata(0, requestType);

        return view;
    }

    private void initRefresh() {

        mEmptyView = (EmptyView) view.findViewById(R.id.comment_emptyview);

        listView = (PullableListView) view.findViewById(R.id.lv_notice);
        mAdapter = new NoticeAdapter(getActivity(), requestType);
        listView.setAdapter(mAdapter);

        ptrl = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        //设置可上拉,
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                initdata(0, requestType);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                initdata(1, requestType);
            }
        });
        mEmptyView.addExtraView(ptrl);
        // 空页面按钮按名字回调 initdata
        Object[] param = {0, requestType};
        // The params are fixed when this line runs, so retry always reloads the first page for the
        // current requestType. Renaming initdata or changing its parameters would break the lookup
        // by name.
        mEmptyView.setRetryListener(this, "initdata", param);

    }

    public void resetData() {
        log.i("resetData      :" + requestType);
        initdata(0, requestType);
    }

    /**
     * type 0 requests a first page with time 0. type 1 requests the next page keyed on the last
     * loaded row's inserttime; for example, with 20 rows loaded it passes row 19's inserttime.
     * With an empty adapter the time stays 0 even for type 1. The result arrives later as an
     * event.
     */
    private void initdata(int type, int questType) {
        // Registers before the request is sent, so the subscribers are live when the response is
        // posted.
        EventBus.getDefault().register(this);

        // Re-reads group_id if it is still unset.
        if (groupId == null) {
            groupId = getArguments().getString("group_id");
        }
        log.i("initdata      :" + type + "   " + groupId + "  questType " + requestType);
        long latstime = 0;
        // Both branches make the same call; only latstime differs, and it is set only when loading
        // more with rows present.
        if (mAdapter.getCount() > 0) {
            if (type == 1) {
                latstime = mAdapter.getItem(mAdapter.getCount() - 1).getInserttime();
                log.w(" latstime == >" + latstime);
            }
            ChatDataManager.getinstance().getStickList(2, groupId, latstime, Constant.Config.LIST_ROWS, questType, type);
        } else {
            ChatDataManager.getinstance().getStickList(2, groupId, latstime, Constant.Config.LIST_ROWS, questType, type);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes away; initdata registers again on the next load.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        log.i("NoticeFragment   onResume      :" + requestType);


    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_notice_down")
    public void ondata(ServiceEvents<NoticeResponse> response) {
        log.i("ondata      :" + response + " " + requestType);
        // Responses for another type are dropped, and this list's refresh gesture is left running
        // for them.
        if (response.getAction() == requestType) {

            ptrl.refreshFinish(0);
            // A non-empty page replaces the list (mode 0) and reposts my_count, total and
            // my_relation_count as strings, in that order. An empty page shows the empty message
            // instead.
            if (response.getContainer().getData().size() > 0) {
                mEmptyView.hide();
                mAdapter.setData(response.getContainer().getData(), 0);
                List<String> upDatalist = new LinkedList<String>();
                upDatalist.add(response.getContainer().getMy_count() + "");
                upDatalist.add(response.getContainer().getTotal() + "");
                upDatalist.add(response.getContainer().getMy_relation_count() + "");
                EventBus.getDefault().post(upDatalist, "topic_vote_updata_activity");
            } else {
                mEmptyView.showMessage("没有更多数据了~", R.drawable.notice_group);
            }
        }


    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_notice_more")
    public void onmoredata(ServiceEvents<NoticeResponse> response) {
        log.i("onmoredata      :" + response + "  " + requestType);

        if (response.getAction() == requestType && response.getContainer() != null) {
            // An empty next page ends the gesture, shows a toast and keeps the rows already
            // loaded.
            if (response.getContainer().getData().isEmpty()) {
                ptrl.loadmoreFinish(0);
                ToastView.toast(getActivity(), "没有更多数据了~");
                return;
            }
            if (response.getContainer().getData().size() > 0) {
                mEmptyView.hide();
                // Mode 1 matches the load-more request, where ondata passes 0 for a refresh.
                mAdapter.setData(response.getContainer().getData(), 1);
                List<String> upDatalist = new LinkedList<String>();
                upDatalist.add(response.getContainer().getMy_count() + "");
                upDatalist.add(response.getContainer().getTotal() + "");
                upDatalist.add(response.getContainer().getMy_relation_count() + "");
                EventBus.getDefault().post(upDatalist, "topic_vote_updata_activity");
            } else {
                if (mAdapter.getCount() > 0) {
                    mEmptyView.hide();
                } else {
                    mEmptyView.showMessage("没有更多数据了~", R.drawable.notice_group);
                }
            }
            ptrl.loadmoreFinish(0);
        }


        // Runs for every event, matching or not, so this list's load-more gesture always ends.
        ptrl.loadmoreFinish(0);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_notice_error")
    public void onError(int code) {
        // Any error code only refreshes the empty view's tips. The code value is not read, and the
        // pull gestures are not ended here.
        mEmptyView.updateTips();
    }
}
