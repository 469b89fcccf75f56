/*
 * Lists the votes of one group with pull-to-refresh and load-more, reading "group_id" and "type"
 * from the fragment arguments. Each load calls ChatDataManager.getStickList with the group id, a
 * time cursor, the page size, the request type and the direction. Results come back asynchronously
 * as EventBus events: "topic_vote_down" for a refresh and "topic_vote_more" for a page appended at
 * the end. Handlers skip events whose action differs from this fragment's requestType, so
 * instances of different types can share these tags. After each non-empty result, three counts are
 * reposted under "topic_vote_updata_activity".
 */
package com.dalrinor.im.view.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.common.http.response.stick.ToupiaoResponse;
import com.dalrinor.im.adapter.VoteAdapter;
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

public class VoteFragment extends Fragment {

    private View view;
    private VoteAdapter mAdapter;
    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private String groupid;
    /**
     * Compared with each event's action to decide whether a result belongs to this fragment.
     */
    private int requestType;//请求类型
    private EmptyView mEmptyView;


    /**
     * Returns a fragment with no arguments set; onCreateView reads group_id and type from the
     * arguments.
     */
    public VoteFragment getinstance() {
        VoteFragment f = new VoteFragment();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vote, container, false);
        // Read before initListView so that the adapter is built with the group id.
        groupid = getArguments().getString("group_id");
        requestType =  getArguments().getInt("type");
        initListView();
        initdata(0,requestType);

        return view;
    }
    /**
     * Restarts from the first page, the same as a pull-to-refresh.
     */
    public void resetData(){
        initdata(0,requestType);
    }
    // direction: 0 refresh, 1 load more; also invoked by name from EmptyView
    private void initdata(int direction, int requesttype) {
        EventBus.getDefault().register(this);
        if (groupid == null) {
            groupid = getArguments().getString("group_id");
        }
        // The time cursor is 0 for a refresh or an empty list; for load more it is the insert time
        // of the last item, so items at times 500, 400, 300 give 300. Both branches make the same
        // call and differ only in this cursor.
        long latstime = 0;
        if (mAdapter.getCount() > 0) {
            if (direction == 1) {
                latstime = mAdapter.getItem(mAdapter.getCount() - 1).getInsert_time();
            }
            ChatDataManager.getinstance().getStickList(3,groupid, latstime, Constant.Config.LIST_ROWS, requesttype,direction);
        } else
            ChatDataManager.getinstance().getStickList(3,groupid, latstime, Constant.Config.LIST_ROWS, requesttype,direction);
    }

    private void initListView() {

        mEmptyView = (EmptyView) view.findViewById(R.id.comment_emptyview);
        // The pager position from the arguments is passed to the adapter.
        int index = FragmentPagerItem.getPosition(getArguments());
        listView = (PullableListView) view.findViewById(R.id.lv_vote);
        mAdapter = new VoteAdapter(getActivity(), index,groupid);
        listView.setAdapter(mAdapter);
        ptrl = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                initdata(0,requestType);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                initdata(1,requestType);

            }
        });
        mEmptyView.addExtraView(ptrl);
        // The retry listener calls initdata by its name with these boxed arguments (0,
        // requestType), so renaming initdata or changing its parameters breaks retry. requestType
        // is already set here because onCreateView assigns it before calling initListView.
        Object[] param = {0, requestType};
        mEmptyView.setRetryListener(this, "initdata", param);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_vote_down")
    public void ondata(ServiceEvents<ToupiaoResponse> serviceEvents) {
        log.i("ondata      :" + serviceEvents + "  " + requestType);

        if (serviceEvents.getAction() == requestType) {
            // The refresh indicator stops before the container is checked, so it also stops when
            // the result has no container.
            ptrl.refreshFinish(0);
            if (serviceEvents.getContainer() != null) {
                // Mode 0 is passed to setData for a refresh and 1 for load more. An empty first
                // page shows the "no more data" message, and a null container leaves the view as
                // it is.
                if (serviceEvents.getContainer().getData().size() > 0) {
                    mEmptyView.hide();
                    mAdapter.setData(serviceEvents.getContainer().getData(), 0);
                    // The counts go out in a fixed order: my_count, total, my_relation_count;
                    // receivers read them by position.
                    List<String> upDatalist = new LinkedList<>();
                    upDatalist.add("" + serviceEvents.getContainer().getMy_count());
                    upDatalist.add("" + serviceEvents.getContainer().getTotal());
                    upDatalist.add("" + serviceEvents.getContainer().getMy_relation_count());
                    EventBus.getDefault().post(upDatalist, "topic_vote_updata_activity");

                } else
                    mEmptyView.showMessage("没有更多数据了~", R.drawable.vote_group);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_vote_more")
    public void onmoredata(ServiceEvents<ToupiaoResponse> serviceEvents) {
        log.i("onmoredata      :" + serviceEvents + "  " + requestType);
        if (serviceEvents.getAction() == requestType) {
            if (serviceEvents.getContainer() != null) {
                    // An empty page stops the load-more indicator, shows a "no more data" toast
                    // and returns early, leaving the current items in place.
                    if(serviceEvents.getContainer().getData().isEmpty()){
                        ptrl.loadmoreFinish(0);
                        ToastView.toast(getActivity(),"没有更多数据了~");
                        return;
                    }
                if (serviceEvents.getContainer().getData().size() > 0) {
                    mEmptyView.hide();
                    mAdapter.setData(serviceEvents.getContainer().getData(), 1);
                    List<String> upDatalist = new LinkedList<>();
                    upDatalist.add("" + serviceEvents.getContainer().getMy_count());
                    upDatalist.add("" + serviceEvents.getContainer().getTotal());
                    upDatalist.add("" + serviceEvents.getContainer().getMy_relation_count());
                    EventBus.getDefault().post(upDatalist, "topic_vote_updata_activity");
                } else {
                    if (mAdapter.getCount() > 0) {
                        mEmptyView.hide();
                    } else {
                        mEmptyView.showMessage("没有更多数据了~", R.drawable.vote_group);
                    }
                }
            }
            // Stops the load-more indicator after a non-empty page or a null container.
            ptrl.loadmoreFinish(0);

        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "topic_vote_error")
    public void onError(int requestType) {

    }
}
