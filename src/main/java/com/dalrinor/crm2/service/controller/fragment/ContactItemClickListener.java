package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.controller.activity.ServiceContactDetailActivity;

class ContactItemClickListener implements CustomerDetailBaseType.OnItemHoldViewClickListener {
    final ServiceCustomerContactFragment contactFragment;

    ContactItemClickListener(ServiceCustomerContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void onClickItem(Object obj, int position) {
        // The cast assumes every item in this list is a ContactModel.
        ContactModel contactModel = (ContactModel) obj;
        // Owner and cooperators are read from the fragment at click time, so changes made after the
        // list was built still apply; the owner, a cooperator or their leaders may edit.
        ServiceContactDetailActivity.startDetailWithOwner(contactFragment.getContext(), contactModel.id, contactModel.customer_id,
                contactFragment.ownerUid, contactFragment.cooperatorIds,
                CrmSaleUtils.isSelfOrLeader(contactFragment.ownerUid) || CrmSaleUtils.isSelfOrLeaderById(contactFragment.cooperatorIds), false);
    }
}
