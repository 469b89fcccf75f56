/*
 * Lists warehouses from InventoryManager's store cache in a RecyclerView and refreshes them when
 * the manager reports a store increase. onCreate binds views, registers this activity as a
 * listener, sets the title and builds the adapter, then starts the increase fetch; onDestroy
 * unregisters. Subclasses change the title and the item click handling through setPageTitle and
 * onItemClick.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.drp.controller.adapter.DRPStoreListAdapter;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.notify.DRPStoreIncreaseListener;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.OffsetItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DRPStorageListActivity extends BasicBarActivity implements
        DRPStoreIncreaseListener, MultiItemTypeAdapter.OnItemClickListener {

    DRPStoreListAdapter adapter;
    RecyclerView rvStore;
    List<DBDRPStore> stores = new ArrayList<>();


    /**
     * The list is cleared and refilled in place because the adapter was given this same list
     * object in initView.
     */
    final void refreshStores() {
        stores.clear();
        stores.addAll(InventoryManager.getInstance().getAllStores());
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        showLoading();
        InventoryManager.getInstance().fetchStoreIncrease(new StorageListCallback(this));
    }


    private void initView() {
        adapter = new DRPStoreListAdapter(this, stores);
        rvStore.setLayoutManager(new LinearLayoutManager(this));
        rvStore.addItemDecoration(new OffsetItemDecoration().setLeftOffset(CommonUtils.dipToPx(15)));
        rvStore.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    protected void setPageTitle() {
        setTitle("仓库列表");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manager);
        // Binding must come before initView, which uses rvStore as filled in by the generated
        // binding.
        ButterKnife.bind(this);
        // Registering before initData means this activity is already listening when the fetch
        // starts.
        InventoryManager.getInstance().register(this);
        setPageTitle();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InventoryManager.getInstance().unregister(this);
    }

    @Override
    public void onStoreIncreaseSuccess() {
        refreshStores();
    }

    /**
     * No action here; the manage and select lists override it.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
