/*
 * Drop-down menu view that lists the inventory stores with selection and a footer holding manage
 * and done actions. During setup it builds the store row adapter, registers itself with
 * InventoryManager and starts a store-increase fetch whose StorageSelectCallback reloads the rows
 * from InventoryManager's full store list. A store delete takes that id out of the selection, and
 * footer clicks go to the listener set by the host, carrying the selected ids on done. The adapter
 * is created in configRecyclerView, and every later step that reads the selection expects it to
 * exist.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.notify.DRPStoreIncreaseListener;
import com.dalrinor.drp.manager.notify.DRPStoreOperateListener;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.OffsetItemDecoration;
import com.dalrinor.view.dropdownmenu.submenu.type.StoreMenuType;

import java.util.List;

public class StorageSelectView extends MenuView implements DRPStoreIncreaseListener, DRPStoreOperateListener, View.OnClickListener {

    /**
     * Row adapter for stores that holds the selected ids; it is null until configRecyclerView
     * runs.
     */
    StoreMenuType storeAdapter;

    public StorageSelectView(Context context) {
        super(context);
    }

    public StorageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorageSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getRootResourceID() {
        return R.layout.tab_store_select_menu;
    }

    @Override
    protected void configRecyclerView(RecyclerView recyclerView) {
        super.configRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The divider is one unit thick and starts 50dp from the left edge, converted to pixels
        // for the screen density.
        recyclerView.addItemDecoration(new OffsetItemDecoration(1).setLeftOffset(CommonUtils.dipToPx(50)));
        // Registered as an item delegate on the base view's types, so each store row is drawn by
        // this adapter.
        storeAdapter = new StoreMenuType(mContext, types);
        types.addItemViewDelegate(storeAdapter);
    }

    @Override
    protected void configRootView(Context context) {
        super.configRootView(context);
        // Registration comes before the fetch, so this view already receives increase and delete
        // notices when the first result arrives.
        InventoryManager.getInstance().register(this);
        registerStoreCallback();
        bindFooterListeners();
    }


    private void bindFooterListeners() {
        TextView tvClassifyManage = (TextView) getFooterView().findViewById(R.id.tv_manage);
        tvClassifyManage.setOnClickListener(this);
        Button btnDoneClassify = (Button) getFooterView().findViewById(R.id.btn_done);
        btnDoneClassify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set, since both branches check for null.
        switch (v.getId()) {
            case R.id.btn_done: {
                if (storeClickListener != null) {
                    // Passes the adapter's selection as the list of selected store ids.
                    storeClickListener.onClickDoneClick(storeAdapter.getSelectedIds());
                }
                break;
            }
            case R.id.tv_manage:
                if (storeClickListener != null) {
                    storeClickListener.onClickClassifyManageClick();
                }
                break;
        }
    }

    @Override
    public void onStoreChange(Type type, Long id) {
        // Only deletes change anything; other change types leave the selection as it is.
        if (type == Type.DELETE) {
            if (storeAdapter.getSelectedIds().contains(id)) {
                // The id is a Long, so this calls remove(Object), which removes the value rather
                // than an index; the next done click will not report the deleted store.
                storeAdapter.getSelectedIds().remove(id);
            }
        }
    }

    @Override
    public void onStoreIncreaseSuccess() {
        reloadStores();
    }

    /**
     * Visible within the package so StorageSelectCallback can trigger it; it replaces the rows
     * with every store InventoryManager currently holds.
     */
    final void reloadStores() {
        List stores = InventoryManager.getInstance().getAllStores();
        reloadView(stores);
    }

    /*------------------------- 仓库回调接口 -------------------------------*/

    public interface StoreOnClickClickListener {
        public void onClickClassifyManageClick();

        public void onClickDoneClick(List<Long> selectedList);
    }

    /**
     * Null until the host calls setStoreOnClickListener, and done and manage clicks do nothing
     * until then.
     */
    private StoreOnClickClickListener storeClickListener = null;

    public void setStoreOnClickListener(StoreOnClickClickListener listener) {
        this.storeClickListener = listener;
    }

    /**
     * Each call starts a new store-increase fetch with a new StorageSelectCallback bound to this
     * view.
     */
    public void registerStoreCallback() {
        InventoryManager.getInstance().fetchStoreIncrease(new StorageSelectCallback(this));
    }
}
