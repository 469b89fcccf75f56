/*
 * Shows a paged list of items in a RecyclerView and leaves loading, adapters and read state to a
 * SecretaryFetcher. onCreateView binds the views, restores the fetcher if needed, registers with
 * its data manager and sets up the list, whose first load uses time 0. appendData treats time 0 as
 * a fresh load that replaces dataList and any other time as a page to append, and loadMore uses
 * the last item's insert time as that time. Data-manager events reload the list or mark items read
 * until onDestroyView unregisters.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.LogUtil2;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.im2.controller.interfaces.IMSystemNotificationListener;
import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;
import com.dalrinor.im2.model.interfaces.IMSecretary;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SecretaryFragment extends BasicBarFragment implements IMSecretary.SecretaryUpIncrementListener, IMSecretary.SecretaryDataChangeListener, OnLoadMoreListener {
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF adapter;
    private IMSystemNotificationListener notificationListener;
    LinearLayout emptyView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    RecyclerView recyclerView;
    TextView tvEmpty;
    /**
     * Mutated in place and never reassigned, because createAdapter hands this instance to the
     * fetcher's adapter; each change below is followed by notifyDataSetChanged.
     */
    private List dataList = new ArrayList();
    /**
     * Set by the one-argument constructor or restored from the saved Bundle; init and every load
     * path dereference it.
     */
    private SecretaryFetcher fetcher;

    /**
     * This constructor leaves fetcher null, so the view can only be built when onCreateView
     * restores the fetcher from a saved Bundle.
     */
    public SecretaryFragment() {
    }

    private void init() {
        this.fetcher.getDataManager().register(this);
        initView();
    }

    private void initView() {
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new RecyclerAdapterWithHF(createAdapter());
        this.recyclerView.setAdapter(this.adapter);
        // Load-more starts off and appendData enables it once the list has items, while
        // pull-to-refresh stays off.
        this.ptrClassicFrameLayout.setLoadMoreEnable(false);
        this.ptrClassicFrameLayout.setPullToRefresh(false);
        this.ptrClassicFrameLayout.setPtrHandler(new SecretaryRefreshHandler(this));
        this.ptrClassicFrameLayout.setOnLoadMoreListener(this);
        refresh();
    }

    /**
     * Chooses between the list frame and the empty panel from dataList's size; with no items the
     * frame is hidden and the panel shows a fixed message.
     */
    final void updateEmptyView() {
        if (this.dataList.size() > 0) {
            if (!this.ptrClassicFrameLayout.isShown()) {
                this.ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }
            this.emptyView.setVisibility(View.GONE);
        } else {
            if (this.ptrClassicFrameLayout.isShown()) {
                this.ptrClassicFrameLayout.setVisibility(View.GONE);
            }
            this.emptyView.setVisibility(View.VISIBLE);
            this.tvEmpty.setText("暂无简报内容");
        }
    }

    public void clearData() {
        this.dataList.clear();
        this.adapter.notifyDataSetChanged();
    }

    protected CommonAdapter createAdapter() {
        return this.fetcher.createDataAdapter(getActivity(), this.dataList);
    }

    public void refresh() {
        loadLocalData(0L);
    }

    public void markAllRead() {
        showLoading();
        this.fetcher.setDataAllRead(this.fetcher.mModuleType, new SecretaryResultListener(this));
    }

    @Override // android.support.v4.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as notificationListener only if it implements
        // IMSystemNotificationListener; otherwise a warning is logged and the field stays null.
        if (context instanceof IMSystemNotificationListener) {
            this.notificationListener = (IMSystemNotificationListener) context;
        } else {
            LogUtil2.logWarning(" must implements  IMSystemNotificationListener ");
        }
    }

    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_im_notify_data, null);
        ButterKnife.bind(this, inflate);
        // On recreation the fetcher is read back under the key that onSaveInstanceState uses, and
        // a fetcher already set by the constructor is kept.
        if (bundle != null && this.fetcher == null) {
            this.fetcher = (SecretaryFetcher) bundle.getSerializable("dataFetchSaveKey");
        }
        init();
        return inflate;
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.fetcher.getDataManager().unregister(this);
    }

    @Override // android.support.v4.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("dataFetchSaveKey", this.fetcher);
    }

    @Override // com.dalrinor.im2.model.interfaces.IMSecretary.SecretaryDataChangeListener
    public void onSecretaryDataChange(String str) {
        // An empty or null id marks every item read; otherwise only the first item whose id
        // matches is marked, and the loop stops there.
        for (Object obj : this.dataList) {
            if (TextUtils.isEmpty(str)) {
                this.fetcher.setDataRead(obj);
            } else if (this.fetcher.getDataId(obj).equals(str)) {
                this.fetcher.setDataRead(obj);
                break;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.dalrinor.im2.model.interfaces.IMSecretary.SecretaryUpIncrementListener
    public void onUpIncrementComplete() {
        LogUtil2.logWarning("最新的增量完成...");
        // Reloads from time 0, so the list is replaced, not appended.
        loadLocalData(0L);
    }

    final void loadMoreData(long j) {
        this.fetcher.loadMoreDataFetch(j, new SecretaryLoadMoreCallback(this, j));
    }

    @Override // com.chanven.lib.cptr.loadmore.OnLoadMoreListener
    public void loadMore() {
        // An empty list has no cursor, so nothing loads. Otherwise the last item's insert time is
        // the cursor: if it is 1700, loadLocalData(1700) runs and appendData later appends, while
        // a time of 0 would replace the list instead.
        if (!this.dataList.isEmpty()) {
            loadLocalData(Long.valueOf(this.fetcher.getDataInsertTime(this.dataList.get(this.dataList.size() - 1))).longValue());
        }
    }

    public SecretaryFragment(SecretaryFetcher secretaryFetcher) {
        this.fetcher = secretaryFetcher;
    }

    private void loadLocalData(long j) {
        showLoading();
        this.fetcher.localDataFetch(j, new SecretaryRefreshCallback(this, j));
    }

    final void appendData(long j, List list) {
        // Example: a first load of 20 items gives 20, a following page of 10 gives 30, and a new
        // load at 0 keeps only its own items.
        if (j == 0) {
            this.dataList.clear();
        }
        this.dataList.addAll(list);
        this.adapter.notifyDataSetChanged();
        // Load-more is enabled only while items exist, and an empty result also scrolls back to
        // the top.
        if (this.dataList.size() > 0) {
            this.ptrClassicFrameLayout.setLoadMoreEnable(true);
        } else {
            this.layoutManager.scrollToPosition(0);
            this.ptrClassicFrameLayout.setLoadMoreEnable(false);
        }
    }
}
