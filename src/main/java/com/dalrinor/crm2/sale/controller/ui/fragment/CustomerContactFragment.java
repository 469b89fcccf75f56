/*
 * Lists a customer's contacts, with an add row whose presence depends on the customer type and on
 * permissions. readArguments reads the type and id and sets enableLoading and isFirstLoad.
 * initListeners then either shows a no-permission marker for Sea customers without contact
 * permission, or requests the contact list and a contact increment from ContactManager. Each
 * increment-complete notice re-reads the list, and showContacts replaces the previous contacts or
 * marker in items. onDataChanged stores the customer's owner and cooperators and moves the add
 * label to the top when it applies.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.type.ContactDetailType;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

public class CustomerContactFragment extends BaseCustomerDetailFragment implements ContactIncrementListener {

    /**
     * Mirrors the contact rows currently in items so showContacts can remove exactly them.
     */
    protected List<ContactModel> contacts = new ArrayList<>();
    protected CRMEmptyTypeModel emptyModel;
    protected String addItemLabel = "添加联系人";
    /**
     * Filled from the latest DBCustomer in onDataChanged and checked there against the current
     * user.
     */
    public long ownerUid;
    public String cooperatorIds;

    private void refreshAll() {
        setupTabs();
        refreshContactIncrement();
    }

    public static CustomerContactFragment newInstance(long customerId) {
        // Defaults to the Normal type, where the add row follows canAddContact and the first load
        // is on.
        return newInstance(CRMDetailFragment.CustomerType.Normal, customerId);
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        return new ContactItemClickListener(this);
    }

    protected void setupTabs() {
        ContactManager.getInstance().getCustomerContactList(customerId, new CustomerContactsCallback(this));
    }

    protected void refreshContactIncrement() {
        ContactManager.getInstance().getContactIncrement(customerId);
    }

    protected boolean canAddContact() {
        return SalePermissionChecker.hasOpenSeaPermission(1);
    }

    protected boolean hasContactPermission() {
        // Compares the result for operation permission id 7200 with sPermissionAllow; Sea
        // customers without it get neither the add row nor the contact list.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7200L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected void initViews(View view) {
        if (enableLoading) {
            items.add(addItemLabel);
            adapter.notifyDataSetChanged();
        }
        rv_main_list.setAdapter(adapter);
    }

    @Override
    protected void readArguments() {
        customerType = (CRMDetailFragment.CustomerType) getArguments().getSerializable(CUSTOMER_TYPE_KEY);
        customerId = getArguments().getLong(CUSTOMER_ID_KEY);

        // With no type in the arguments, enableLoading and isFirstLoad keep whatever values they
        // already had.
        if (customerType!=null){
            switch (customerType) {
                case Sea://公海
                    // Sea customers need both the open-sea permission for 1 and the contact
                    // permission before the add row is allowed.
                    if (canAddContact() && hasContactPermission()) {
                        enableLoading = true;
                    } else {
                        enableLoading = false;
                    }
                    isFirstLoad = hasContactPermission();
                    break;
                case Recycle:
                // Recycle and White customers never get the add row or a first load.
                case White:
                    enableLoading = false;
                    isFirstLoad = false;
                    break;
                case Normal:
                    if (canAddContact()) {
                        enableLoading = true;
                    } else {
                        enableLoading = false;
                    }
                    isFirstLoad = true;
                    break;
                // Any other type turns both flags on.
                default:
                    enableLoading = true;
                    isFirstLoad = true;
                    break;
            }
        }
    }

    @Override
    protected void initListeners() {
        // For a Sea customer without contact permission, no data is requested; the previous marker
        // is swapped for the no-permission one.
        if (customerType.equals(CRMDetailFragment.CustomerType.Sea) && !hasContactPermission()) {
            finishRefresh();

            items.remove(emptyModel);
            emptyModel = new CRMEmptyTypeModel(R.drawable.no_permissions, "客户领取后可见");
            items.add(emptyModel);
            adapter.notifyDataSetChanged();
            return;
        }

        refreshAll();
    }

    @Override
    public void onContactIncrementComplete() {
        // Only the list is re-read here, not another increment, so a completed increment does not
        // set off a new one.
        setupTabs();
    }

    @Override
    protected void register() {
        ContactManager.getInstance().register(this);
    }

    @Override
    public void refreshData() {
        initListeners();
    }

    @Override
    protected void unregister2() {
        ContactManager.getInstance().unregister(this);
    }

    @Override
    protected CustomerDetailBaseType createBodyType() {
        return new ContactDetailType();
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return new ContactHeaderClickListener(this);
    }

    public static CustomerContactFragment newInstance(CRMDetailFragment.CustomerType type, long customerId) {
        Bundle args = new Bundle();
        args.putSerializable(CUSTOMER_TYPE_KEY, type);
        args.putLong(CUSTOMER_ID_KEY, customerId);

        CustomerContactFragment fragment = new CustomerContactFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDataChanged(Object data) {
        if (data instanceof DBCustomer) {
            DBCustomer customer = (DBCustomer) data;
            ownerUid = customer.getOwner_uid();
            cooperatorIds = customer.getCooperator_ids();
            // Returns unless the add row is enabled and isSelfOrLeader holds for the owner uid or for
            // the cooperator ids.
            if (!enableLoading || !(CrmSaleUtils.isSelfOrLeader(ownerUid) || CrmSaleUtils.isSelfOrLeaderById(cooperatorIds))) {
                return;
            }
            // Removing before inserting at index 0 keeps a single add label, so a second customer
            // update does not add a duplicate.
            items.remove(addItemLabel);
            items.add(0, addItemLabel);
            // Without an adapter, items is still changed but nothing is notified.
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void showContacts(List<ContactModel> contactModels) {
        finishRefresh();

        // The old contacts and old marker (empty or no-permission) go first, so repeated calls
        // never stack rows.
        items.removeAll(contacts);
        items.remove(emptyModel);

        contacts.clear();
        // A result ListUtils counts as empty shows a new empty marker instead of contacts.
        if (ListUtils.isEmpty(contactModels)) {
            emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无联系人");
            items.add(emptyModel);
        } else {
            contacts.addAll(contactModels);
            items.addAll(contacts);
        }
        adapter.notifyDataSetChanged();
    }

}
