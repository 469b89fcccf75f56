/*
 * Shows one pager tab of operation messages as a pull-to-refresh list, with IMOperateManager as
 * the data source. After inflation the fragment registers with the event bus and the manager,
 * reads its tab position, and loads local rows through initData. If no rows come back and the
 * manager reports an up increment, it falls back to loadHistoryData. refreshData merges rows and
 * refreshView toggles the empty notice. On the first tab, showUnReadTag tells the host activity
 * whether rows exist, and a clicked row opens the content URL from its extra JSON in a web view.
 */
package com.dalrinor.im2.controller.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.core.controller.fragment.BasicFragment;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.controller.adapter.IMOperationAdapter;
import com.dalrinor.im2.controller.interfaces.IMSystemNotificationListener;
import com.dalrinor.im2.model.bean.OperationExtra;
import com.dalrinor.im2.model.database.secretary.entity.DBOperationMessage;
import com.dalrinor.im2.model.interfaces.IMSecretary;
import com.dalrinor.im2.model.socket.IMOperateManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营模块
 */
public class IMOperationFragment extends BasicFragment implements IMSecretary.SecretaryUpIncrementListener,
        MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.notify_data_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_notice)
    LinearLayout emptyView;

    @BindView(R.id.notify_data_recycler_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.tv_empty_info)
    TextView tvEmpty;

    private IMOperationAdapter adapter;

    /**
     * Backing rows for the adapter; every change made here is followed by notifyDataSetChanged.
     */
    private List<DBOperationMessage> notifyDataList = new ArrayList<>();

    /**
     * Top pixel offset of the first attached child, recorded on scroll state changes and used by
     * refreshData to keep the old top row steady after a prepend.
     */
    private int lastOffset;
    /**
     * Pager tab index read from the arguments. Tab 0 alone marks items read and reports unread
     * state.
     */
    private int mPosition;
    private long moduleType = PushModuleEnum.MODULE_TYPE_ALL.getCode();
    private LinearLayoutManager layoutManager;
    private IMSystemNotificationListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes listener only if it implements the interface; otherwise a warning is
        // logged and listener stays null.
        if (context instanceof IMSystemNotificationListener) {
            listener = (IMSystemNotificationListener) context;
        } else {
            log.w(" must implements  IMSystemNotificationListener ");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.fragment_im_notify_data, null);
        ButterKnife.bind(this, view);
        // init needs the views that bind just assigned, so it must come second.
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the two registrations in init, so each view lifetime subscribes and
        // unsubscribes once.
        EventUtils.unregister(this);
        IMOperateManager.getInstance().unregister(this);
    }

    private void init() {
        EventUtils.register(this);
        IMOperateManager.getInstance().register(this);
        initView();
    }

    private void initView() {
        // Must be set before initData, since every manager query takes mPosition.
        mPosition = FragmentPagerItem.getPosition(getArguments());
        //recycle view
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(onScrollListener);

        adapter = new IMOperationAdapter(getActivity(), notifyDataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //下拉刷新
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.autoRefresh(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A non-empty list passes the first row's insert time, so refreshData prepends the
                // result; an empty list uses 0 and appends.
                if (!notifyDataList.isEmpty()) {
                    initData(moduleType, notifyDataList.get(0).getInsertTime());
                } else {
                    initData(moduleType, 0);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }
        });

        //初始化数据
        initData(moduleType, 0);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The row's extra JSON is parsed into OperationExtra; the web view opens only when parsing
        // yields an object, and it is given a fixed title and the content URL.
        OperationExtra operationExtra = JSONUtils.fromJson(notifyDataList.get(position).getExtra(), OperationExtra.class);
        if (operationExtra != null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", "示例资讯");
            intent.putExtra("url", operationExtra.getContent_url());
            startActivity(intent);
        }

        // On tab 0 the row is marked read whether or not the web view was opened.
        if (mPosition == 0) {
            IMOperateManager.getInstance().setMessageRead(notifyDataList.get(position).getOperationId(), null);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /***
     * 初始化数据
     */
    private void initData(final long moduleType, final long time) {
        // The loading indicator is dismissed in the callback. Time 0 means a fresh load that
        // appends rows; a positive time means a pull-refresh that prepends them.
        showLoading();
        IMOperateManager.getInstance().getLocalData(moduleType, mPosition, time, new DMListener<List<DBOperationMessage>>() {
            @Override
            public void onFinish(List<DBOperationMessage> data) {
                if (!data.isEmpty()) {
                    refreshData(time, data);
                    ptrClassicFrameLayout.refreshComplete();
                } else if (shouldModuleDownIncrement()) {
                    loadHistoryData(time);
                } else {
                    ptrClassicFrameLayout.refreshComplete();
                }
                // This runs even while loadHistoryData is pending, so the empty state, loading
                // indicator and unread tag are updated here and again in that callback.
                refreshView();
                dismissLoading();
                showUnReadTag();
            }
        });
    }

    private void showUnReadTag() {
        // Unread here simply means the list is non-empty, and only tab 0 reports it to the host.
        if (mPosition == 0) {
            if (notifyDataList.size() > 0) {
                listener.hasUnRead(true);
            } else {
                listener.hasUnRead(false);
            }
        }
    }

    private boolean isFirstDownIncrement() {
        return IMOperateManager.getInstance().isFirstDownIncrement(mPosition);
    }

    private boolean shouldModuleDownIncrement() {
        // Reads the manager's single up-increment flag, which does not depend on the tab.
        return IMOperateManager.getInstance().hasUpIncrement();
    }

    /***
     * 加载数据
     */
    private void loadHistoryData(final long time) {
        IMOperateManager.getInstance().getHistoryIncrementData(mPosition, time, new DMListener<List<DBOperationMessage>>() {
            @Override
            public void onFinish(List<DBOperationMessage> data) {
                // Rows are merged only when some arrive; the header, empty state and unread tag
                // are updated either way.
                if (!data.isEmpty()) {
                    refreshData(time, data);
                }
                refreshView();
                ptrClassicFrameLayout.refreshComplete();
                dismissLoading();
                showUnReadTag();
            }
        });
    }

    @Subscribe(tags = {@Tag("event.on.module.msg.list.clear")})
    public void msgAllReadEvent(Object o) {
        // Tab 0 only empties its list and reports nothing unread; other tabs empty and reload
        // local data with time 0.
        if (mPosition == 0) {
            notifyDataList.clear();
            adapter.notifyDataSetChanged();
            showUnReadTag();
        } else {
            notifyDataList.clear();
            adapter.notifyDataSetChanged();
            initData(moduleType, 0);
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // getChildAt(0) is the first attached child, so its top edge in pixels, negative when
            // partly scrolled off, becomes lastOffset.
            View topView = layoutManager.getChildAt(0);
            if (topView != null) {
                lastOffset = topView.getTop();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    private void refreshData(long time, List<DBOperationMessage> data) {
        // Example: with 4 rows shown, a refresh returning 2 older rows puts them at indexes 0 and
        // 1 and scrolls to index 2, the old first row, at lastOffset, so the content does not
        // jump.
        if (time > 0) {
            notifyDataList.addAll(0, data);
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPositionWithOffset(data.size(), lastOffset);
        } else {
            // A fresh load appends and jumps to the last row. Callers pass only non-empty data, so
            // the index is at least 0.
            notifyDataList.addAll(data);
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPosition(notifyDataList.size() - 1);
        }
    }

    @Override
    public void onUpIncrementComplete() {
        if (isFirstDownIncrement()) {
            loadHistoryData(0);
        } else {
            notifyDataList.clear();
            adapter.notifyDataSetChanged();
            initData(moduleType, 0);
        }
    }

    private void refreshView() {
        // Exactly one of the list frame and the empty notice ends up visible; the frame's
        // visibility changes only when isShown disagrees with the wanted state.
        if (notifyDataList.size() > 0) {
            if (!ptrClassicFrameLayout.isShown()) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (ptrClassicFrameLayout.isShown()) {
                ptrClassicFrameLayout.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无资讯内容");
        }
    }
}
