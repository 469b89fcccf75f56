/*
 * Customer contact tab for the service side. It registers with ServiceContactDataManager and loads
 * the customer's contacts through that manager into a ContactListCallback. Item clicks go to
 * ContactItemClickListener, and the header opens ServiceContactCreateActivity for a new contact.
 * Adding contacts and the contact permission are decided by two separate checks: one through
 * SalePermissionChecker and one through operation id 7201.
 */
package com.dalrinor.crm2.service.controller.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.BaseCustomerDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerContactFragment;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.service.controller.activity.ServiceContactCreateActivity;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

public class ServiceCustomerContactFragment extends CustomerContactFragment {
    public static ServiceCustomerContactFragment newInstance(long id) {
        // The one-argument form defaults the customer type to Normal.
        return newInstance(CRMDetailFragment.CustomerType.Normal, id);
    }

    /**
     * Stores the type and id in the arguments under BaseCustomerDetailFragment's keys before the
     * fragment is returned.
     */
    public static ServiceCustomerContactFragment newInstance(CRMDetailFragment.CustomerType type, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, type);
        bundle.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, id);
        ServiceCustomerContactFragment fragment = new ServiceCustomerContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void register() {
        ServiceContactDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister2() {
        ServiceContactDataManager.getInstance().unregister(this);
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        // Each call builds a new listener bound to this fragment.
        return new ContactItemClickListener(this);
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        // The header click opens the service contact create screen in normal mode for this
        // customerId; the clicked view is not used.
        return v -> ServiceContactCreateActivity.startCreate(context, ContactCreateActivity.CreateType.NORMAL_CREATE, customerId);
    }

    @Override
    protected void setupTabs() {
        // Logs first, then asks the manager for the contact list of customerId, with
        // ContactListCallback receiving the result.
        com.telnozo.utils.log.e(" 本地数据库获取联系人详情");
        ServiceContactDataManager.getInstance().getCustomerContactList(customerId, new ContactListCallback(this));
    }

    @Override
    protected void refreshContactIncrement() {
        // Asks the manager for the contact increment of this customer, with no callback passed
        // here.
        ServiceContactDataManager.getInstance().getContactIncrement(customerId);
    }

    @Override
    protected boolean canAddContact() {
        // Adding contacts depends on the open-sea permission of the service (2), as the sale tab
        // checks it for the sale (1). This is separate from the operation-id
        // check below.
        return SalePermissionChecker.hasOpenSeaPermission(2);
    }

    @Override
    protected boolean hasContactPermission() {
        // Permitted only when the manager returns exactly sPermissionAllow for operation id 7201.
        int auth = PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7201L));
        return auth == PermissionDataManager.sPermissionAllow.intValue();
    }
}
