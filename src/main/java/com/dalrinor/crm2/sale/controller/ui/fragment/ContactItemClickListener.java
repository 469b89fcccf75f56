/*
 * Click handler for a contact row: it opens that contact's detail screen with the contact's id and
 * customer id, and allows editing when either the owner check or the cooperator check in
 * CrmSaleUtils passes.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactDetailActivity;
import com.dalrinor.crm2.sale.model.vo.ContactModel;

class ContactItemClickListener implements CustomerDetailBaseType.OnItemHoldViewClickListener {
    final CustomerContactFragment fragment;

    ContactItemClickListener(CustomerContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickItem(Object o, int pos) {
        // Every item given to this listener must be a ContactModel, or the cast throws
        // ClassCastException.
        ContactModel model = (ContactModel) o;
        // The owner and cooperators come from the fragment, not from the contact; the owner, a
        // cooperator or their leaders may edit.
        ContactDetailActivity.startDetailWithOwner(
            fragment.getContext(),
            model.id,
            model.customer_id,
            fragment.ownerUid,
            fragment.cooperatorIds,
            CrmSaleUtils.isSelfOrLeader(fragment.ownerUid) || CrmSaleUtils.isSelfOrLeaderById(fragment.cooperatorIds),
            false
        );
    }
}
