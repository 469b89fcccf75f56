package com.dalrinor.im2.secretary.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.controller.activity.BriefReportDetailActivity;
import com.dalrinor.im2.controller.adapter.DataReportAdapter;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.im2.model.bean.BriefReportData;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;
import com.dalrinor.im2.secretary.db.model.DBBriefReportMessageModel;
import com.dalrinor.im2.secretary.presenter.BriefReportPresenterImpl;
import com.dalrinor.im2.secretary.view.BriefReportView;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Brief report list for one tab. The tab position doubles as the isRead flag passed to the
 * presenter, 0 for unread and 1 for read.
 */
public class BriefReportFragment extends Fragment implements BriefReportView, DBBriefReportMessageModel.Callback {

    private View view;
    private PullableListView listView;
    private DataReportAdapter adapter;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Brief report queries always use notify type 3 and module type 30100.
     */
    private int notifyType = 3;
    private int moduleType = 30100;
    /**
     * Page number used by load-more. It is restored per tab in onResume and only raised by
     * setPage.
     */
    private int mPage = 1;
    private List<BriefReportMessage> mBRMsgList = new ArrayList<>();
    private NativePlugin plugin;
    private BriefReportPresenterImpl mPresenter;
    private int tabPosition; // 0或1
    private int isRead;
    private boolean isFirstComing;
    private boolean isClickItem;
    private int firstPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy so the "brief.report.set.all.read" subscriber stops
        // with the fragment.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_brief_report, container, false);
        tabPosition = FragmentPagerItem.getPosition(getArguments());
        isRead = tabPosition;
        plugin = new NativePlugin(getActivity());
        isFirstComing = true;
        mPresenter = new BriefReportPresenterImpl(getActivity(), this, tabPosition);
        // Must run before refresh and initData: their callbacks reach setData, which needs
        // adapter, listView and pullToRefreshLayout.
        initView(tabPosition);
        refresh(tabPosition);
        initData(tabPosition);
        return view;
    }

    private void initData(int isRead) {
        mPresenter.getInitData(notifyType, moduleType, isRead);
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BriefReportMessage brMsg = (BriefReportMessage) parent.getAdapter().getItem(position);
            // setToModel is called before getExtra, whose result is cast to BriefReportData for
            // the detail screen.
            brMsg.setToModel();
            BriefReportData brData = (BriefReportData) brMsg.getExtra();
            Intent intent = new Intent(getActivity(), BriefReportDetailActivity.class);
            intent.putExtra("briefReportData", brData);
            startActivity(intent);
            if (tabPosition == 0) { // 未读情况下, 查看日报详情自动将其标为已读.
                mPresenter.setMessageRead(brMsg, BriefReportFragment.this);
            }
        }
    };

    private void initView(final int isRead) {
        adapter = new DataReportAdapter(getActivity(), mBRMsgList);
        listView = (PullableListView) view.findViewById(R.id.pl_brief_report);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // setData reverses every list, so the end of the loaded data sits at the top. Pulling down
        // there asks for more; pulling up reloads.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadMore(isRead);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh(isRead);
            }
        });
    }

    private void loadMore(int isRead) {
        mPresenter.getLoadmoreData(notifyType, moduleType, mPage, isRead);
    }

    private void refresh(int isRead) {
        mPresenter.getRefreshData(notifyType, moduleType, isRead, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object result) {
            }

            @Override
            public void onLoadFailure() {
            }
        });
    }

    @Override
    public void getLoadMoreData(int notifyType, int moduleType) {

    }

    @Override
    public void onFinish() {
        // Callback after setMessageRead. Reloads with mPage - 1, e.g. mPage 3 asks for page 2.
        mPresenter.getLoadmoreData(notifyType, moduleType, mPage - 1, isRead);
    }

    @Override
    public void onRefreshSuccess(List<BriefReportMessage> messageList) {
        log.e("briefReport  -->" + messageList);
        setData(messageList);
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMoreSuccess(int page, List<BriefReportMessage> messageList) {
        adapter.getCount();
        setPage(page);
        setData(messageList);
        pullToRefreshLayout.loadmoreFinish(0);
    }

    @Override
    public void onSearchSuccess(int moduleType, List<BriefReportMessage> messageList) {

    }

    /**
     * Each result replaces the whole list instead of appending. The old size is kept to hold the
     * scroll place, e.g. old 20 and new 35 selects row 15. messageList is reversed in place, so
     * the caller's list changes order.
     */
    private void setData(List<BriefReportMessage> messageList) {
        int scrollIndex = mBRMsgList.size();
        mBRMsgList.clear();
        if(messageList != null && !messageList.isEmpty()) {
            Collections.reverse(messageList);
            mBRMsgList.addAll(messageList);
        }
        adapter.notifyDataSetChanged();
        // On page 1 the last row is selected.
        if(mPage == 1 && messageList.size() > 0) {
            listView.setSelection(messageList.size() - 1);
        }else {
            listView.setSelection(messageList.size() - scrollIndex);
        }
        if (tabPosition == 0) { // 未读情况下
            // Only the unread tab posts its count.
            Utils.postEvent(messageList.size(), "brief.report.show.right.text");
        }
    }

    @Override
    public void refreshData(int notifyType, int actionId, int page) {

    }

    @Override
    public void setAllRead(int notyfyAll, int moduleTypeAll, OnLoadDataResultListener resultListener) {
        mPresenter.setAllRead(notyfyAll, moduleTypeAll, resultListener);
    }

    // 当前fragment被销毁的时候
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 当该fragment又显示在屏幕的时候
    @Override
    public void onResume() {
        super.onResume();
        // Per-tab keys page_0 and page_1 in the "BriefReportFragment" file, defaulting to 1.
        SharedPreferences Fragmentpage = getActivity().getSharedPreferences("BriefReportFragment", Context.MODE_PRIVATE);
        Fragmentpage.edit();
        if (tabPosition == 0) {
            mPage = Fragmentpage.getInt("page_0", 1);
        } else {
            mPage = Fragmentpage.getInt("page_1", 1);
        }
        // The first resume after onCreateView skips this because initData has just run.
        // isFirstComing is cleared in the first onPause.
        if (!isFirstComing) {
            mPresenter.getLoadmoreData(notifyType, moduleType, mPage - 1, isRead);
        }
    }

    // 用户界面离开fragment的瞬间: 同一个 activity 中的其它 fragment 可见时
    @Override
    public void onPause() {
        super.onPause();
        if (isFirstComing) {
            isFirstComing = false;
        }
        SharedPreferences Fragmentpage = getActivity().getSharedPreferences("BriefReportFragment", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = Fragmentpage.edit();
        if (tabPosition == 0) {
            edit.putInt("page_0", mPage);
            edit.commit();
        } else {
            edit.putInt("page_1", mPage);
            edit.commit();
        }
        if (listView != null) {
            firstPosition = listView.getFirstVisiblePosition();
            isClickItem = true;
        }
    }

    private void setPage(int page) {
        // Pages of 0 or below are ignored.
        if (page > 0) {
            mPage = page;
        }
    }

    // 设置全部已读
    @Subscriber(tag = "brief.report.set.all.read")
    public void setAllRead(ServiceEvents event) {
        // Marks all type 3 / 30100 messages read, then reloads the current tab. Failure is
        // ignored.
        setAllRead(notifyType, moduleType, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object result) {
                refresh(tabPosition);
            }

            @Override
            public void onLoadFailure() { }
        });
    }

}
