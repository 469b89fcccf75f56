/*
 * Shows one pager tab of brief report messages as a pull-to-refresh list, with
 * IMBriefReportManager as the data source. After inflation the fragment registers with the event
 * bus and the manager, reads its tab position, and loads local rows through initData. If no rows
 * come back and the manager reports an up increment, it falls back to loadHistoryData. refreshData
 * merges new rows into the list and refreshView switches between the list and the empty notice. On
 * the first tab the host activity is told whether any rows exist, and clicking a row opens its
 * parsed extra JSON in a detail screen.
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
import com.dalrinor.im2.controller.activity.BriefReportDetailActivity;
import com.dalrinor.im2.controller.adapter.IMBriefReportAdapter;
import com.dalrinor.im2.controller.interfaces.IMSystemNotificationListener;
import com.dalrinor.im2.model.bean.BriefReportData;
import com.dalrinor.im2.model.database.secretary.entity.DBBriefReportMessage;
import com.dalrinor.im2.model.interfaces.IMSecretary;
import com.dalrinor.im2.model.socket.IMBriefReportManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 简报模块
 */
public class IMBriefReportFragment extends BasicFragment implements IMSecretary.SecretaryUpIncrementListener,
        MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.notify_data_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_notice)
    LinearLayout emptyView;

    @BindView(R.id.notify_data_recycler_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.tv_empty_info)
    TextView tvEmpty;

    private IMBriefReportAdapter adapter;

    /**
     * Backing rows for the adapter; each change made here is followed by notifyDataSetChanged so
     * the list matches.
     */
    private List<DBBriefReportMessage> notifyDataList = new ArrayList<>();

    /**
     * Top pixel offset of the first attached child, captured when the scroll state changes.
     * refreshData reuses it to keep the old top row in place after older rows are prepended.
     */
    private int lastOffset;
    /**
     * Tab index from the pager arguments. Only tab 0 marks items read and reports unread state to
     * the host.
     */
    private int mPosition;
    private long moduleType = PushModuleEnum.MODULE_TYPE_ALL.getCode();
    private LinearLayoutManager layoutManager;
    private IMSystemNotificationListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as listener only when it implements the interface; otherwise a warning
        // is logged and listener stays null.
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
        // init must run after bind, because initView uses the bound views.
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in init, so each created view registers and unregisters
        // exactly once.
        EventUtils.unregister(this);
        IMBriefReportManager.getInstance().unregister(this);
    }

    private void init() {
        EventUtils.register(this);
        IMBriefReportManager.getInstance().register(this);
        initView();
    }

    private void initView() {
        // Set before initData runs, because every manager query takes mPosition.
        mPosition = FragmentPagerItem.getPosition(getArguments());
        //recycle view
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(onScrollListener);

        adapter = new IMBriefReportAdapter(getActivity(), notifyDataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //下拉刷新
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.autoRefresh(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With rows on screen, the first row's insert time is passed, which makes
                // refreshData prepend the result. An empty list uses time 0 and appends instead.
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
        DBBriefReportMessage reportMessage = notifyDataList.get(position);
        if (reportMessage != null) {
            // The row's extra field holds JSON that is parsed into BriefReportData and handed to
            // the detail activity under the key briefReportData.
            BriefReportData briefReportData = JSONUtils.fromJson(reportMessage.getExtra(), BriefReportData.class);
            Intent intent = new Intent(getActivity(), BriefReportDetailActivity.class);
            intent.putExtra("briefReportData", briefReportData);
            startActivity(intent);

            // Only the first tab marks the opened report as read.
            if (mPosition == 0) {
                IMBriefReportManager.getInstance().setMessageRead(reportMessage.getBriefreportId(), null);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /***
     *  初始化数据
     */
    private void initData(final long moduleType, final long time) {
        // The loading indicator shown here is dismissed in the query callback. A time of 0 means a
        // fresh load whose rows are appended; a positive time means a pull-refresh whose rows are
        // prepended.
        showLoading();
        IMBriefReportManager.getInstance().getLocalData(moduleType, mPosition, time, new DMListener<List<DBBriefReportMessage>>() {
            @Override
            public void onFinish(List<DBBriefReportMessage> data) {
                if (!data.isEmpty()) {
                    refreshData(time, data);
                    ptrClassicFrameLayout.refreshComplete();
                } else if (shouldDownIncrement()) {
                    loadHistoryData(time);
                } else {
                    ptrClassicFrameLayout.refreshComplete();
                }
                // This also runs while loadHistoryData is still pending, so the empty state and
                // loading indicator are updated here and again in that callback.
                refreshView();
                dismissLoading();

                // Unread state here just means the list is non-empty, and only tab 0 reports it.
                if (mPosition == 0) {
                    if (notifyDataList.size() > 0) {
                        listener.hasUnRead(true);
                    } else {
                        listener.hasUnRead(false);
                    }
                }
            }
        });
    }


    /***
     *  加载数据
     */
    private void loadHistoryData(final long time) {
        // Rows are merged only when some arrive; the refresh header is closed and the view updated
        // either way.
        IMBriefReportManager.getInstance().getHistoryIncrementData(mPosition, time, new DMListener<List<DBBriefReportMessage>>() {
            @Override
            public void onFinish(List<DBBriefReportMessage> data) {
                if (!data.isEmpty()) {
                    refreshData(time, data);
                }
                refreshView();
                ptrClassicFrameLayout.refreshComplete();
                dismissLoading();
            }
        });
    }

    @Subscribe(tags = {@Tag("event.on.module.msg.list.clear")})
    public void msgAllReadEvent(Object o) {
        // Tab 0 only empties its list and reports that nothing is unread. Other tabs empty the
        // list and reload local data with time 0.
        if (mPosition == 0) {
            notifyDataList.clear();
            adapter.notifyDataSetChanged();

            if (mPosition == 0) {
                if (notifyDataList.size() > 0) {
                    listener.hasUnRead(true);
                } else {
                    listener.hasUnRead(false);
                }
            }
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
            // getChildAt(0) is the first attached child, so lastOffset is its top edge in pixels,
            // which is negative when the child is partly scrolled off.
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

    private void refreshData(long time, List<DBBriefReportMessage> data) {
        // Example: 5 rows are shown and a refresh with the first row's insert time returns 3 rows.
        // They take indexes 0 to 2, and the view scrolls to index 3, the old first row, at
        // lastOffset, so the visible content stays where it was.
        if (time > 0) {
            notifyDataList.addAll(0, data);
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPositionWithOffset(data.size(), lastOffset);
        } else {
            // A fresh load appends and jumps to the last row. Callers pass only non-empty data, so
            // the scroll index is at least 0.
            notifyDataList.addAll(data);
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPosition(notifyDataList.size() - 1);
        }
    }

    private boolean isFirstDownIncrement() {
        return IMBriefReportManager.getInstance().isFirstDownIncrement(mPosition);
    }

    private boolean shouldDownIncrement() {
        // Reads the manager's single up-increment flag, which takes no tab argument.
        return IMBriefReportManager.getInstance().hasUpIncrement();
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

    private void refreshView(){
        // Swaps between the list frame and the empty notice. The frame's visibility changes only
        // when isShown disagrees with the wanted state.
        if (notifyDataList.size() > 0) {
            if(!ptrClassicFrameLayout.isShown()){
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if(ptrClassicFrameLayout.isShown()){
                ptrClassicFrameLayout.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无简报内容");
        }
    }

}
