/*
 * Lists a customer's contacts, with an add-contact header row when the user holds operation
 * permission 7154. prepareData starts an incremental contact fetch for the customer, and initView
 * builds the adapter and loads the list. registerListeners subscribes to the contact data manager
 * and turns off pull refresh and load-more. Contact changes and the end of the incremental fetch
 * both call onRefresh, which asks the loader for the contacts again.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.drp.controller.adapter.DRPCustomerContactAdapter;
import com.dalrinor.drp.controller.adapter.items.AddHeadAdapter;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.customer.CustomerDetailLoader;
import com.dalrinor.drp.controller.ui.activity.customer.DRPContactCreateActivity;
import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerDetailActivity;
import com.dalrinor.drp.manager.dataManager.DRPContactDataManager;
import com.dalrinor.drp.manager.notify.DRPContactDataChangeListener;
import com.dalrinor.drp.manager.notify.DRPContactIncrementListener;
import com.dalrinor.permission.data.PermissionDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DRPCustomerDetailContactFragment extends DRPBaseFragment implements DRPContactDataChangeListener, DRPContactIncrementListener {

    private CustomerDetailLoader customerActivity;
    /**
     * Adapter rows: an optional "head" string, the contact models, and the "empty" string for the
     * placeholder.
     */
    private List items = new ArrayList();

    @SuppressLint("ValidFragment")
    public DRPCustomerDetailContactFragment(CustomerDetailLoader customerDetailLoader) {
        this.customerActivity = customerDetailLoader;
    }

    @Override
    void onRefresh() {
        customerActivity.loadContacts(new CustomerContactCallback(this));
    }

    @Override
    void loadMore() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DRPContactDataManager.getInstance().unregister(this);
    }

    private void onAddContactClicked(View view) {
        // Requires the host activity to be a DRPCustomerDetailActivity, which supplies the
        // customer name passed to the create screen.
        DRPContactCreateActivity.startCreateWithCustomer(getActivity(), ContactCreateActivity.CreateType.NORMAL_CREATE, customerActivity.getCustomerId(), ((DRPCustomerDetailActivity) getActivity()).getCustomerName());
    }

    @Override
    void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DRPCustomerContactAdapter drpCustomerContactAdapter = new DRPCustomerContactAdapter();
        // The contact delegate gets the host activity by cast, so hosting this fragment elsewhere
        // throws ClassCastException.
        drpCustomerContactAdapter.activity = (DRPCustomerDetailActivity) getActivity();
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), items);
        // The header delegate exists only with this permission. refreshContacts checks the same
        // permission before adding the "head" row, so rows and delegates agree.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7154L) == PermissionDataManager.sPermissionAllow) {
            adapter.addItemViewDelegate(new AddHeadAdapter(getActivity(), view -> onAddContactClicked(view), "添加联系人"));
        }
        adapter.addItemViewDelegate(drpCustomerContactAdapter);
        adapter.addItemViewDelegate(new EmptyStateAdapter(getActivity(), 0, "联系人"));
        recyclerView.setAdapter(adapter);
        // prepareData has already started the incremental fetch, and its completion calls
        // onRefresh again.
        onRefresh();
    }

    @Override
    void prepareData() {
        DRPContactDataManager.getInstance().getContactIncrement(customerActivity.getCustomerId());
    }

    @Override
    void registerListeners() {
        DRPContactDataManager.getInstance().register(this);
        // This runs after the base class attaches its refresh listener, so disabling refresh and
        // load-more here takes effect.
        overScrollLayout.setFooterView(null);
        overScrollLayout.setHeaderView(null);
        overScrollLayout.setRefreshEnable(false);
        overScrollLayout.setLoadMoreEnable(false);
    }

    @Override
    public void onDRPContactChangeSuccess() {
        onRefresh();
    }

    @Override
    public void onDRPContactIncrementComplete() {
        onRefresh();
    }

    final void refreshContacts(List<ContactModel> contactModels) {
        items.clear();
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7154L) == PermissionDataManager.sPermissionAllow) {
            items.add("head");
        }
        if (null != contactModels && contactModels.size() > 0) {
            // ColorDrawable(0) is fully transparent; it is set only when there are contacts.
            recyclerView.setBackground(new ColorDrawable(0));
            items.addAll(contactModels);
        }

        // The placeholder goes in when no contacts were added. With the permission, the list then
        // holds only "head", giving ["head", "empty"]; without it the list is empty, giving
        // ["empty"].
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7154L) == PermissionDataManager.sPermissionAllow) {
            if (items.size() == 1) {
                items.add("empty");
            }
        } else {
            if (items.size() == 0) {
                items.add("empty");
            }
        }
        // The whole list was replaced, so the adapter is told to redraw all rows.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
