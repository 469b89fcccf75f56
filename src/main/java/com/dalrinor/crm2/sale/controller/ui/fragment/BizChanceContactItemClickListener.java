/*
 * Opens the contact detail screen for a row tapped in the business chance contact list, using the
 * ids on the tapped ContactModel and the fragment's context and role flag.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceContactDetailActivity;
import com.dalrinor.crm2.sale.model.vo.ContactModel;

class BizChanceContactItemClickListener implements CustomerDetailBaseType.OnItemHoldViewClickListener {
    final BizChanceDetailContactFragment contactFragment;

    BizChanceContactItemClickListener(BizChanceDetailContactFragment contactFragment1) {
        this.contactFragment = contactFragment1;
    }

    @Override
    public void onClickItem(Object obj, int position) {
        // The row item arrives as Object and is cast to ContactModel, so this listener only fits
        // lists whose items are ContactModel.
        ContactModel contactModel = (ContactModel) obj;
        // The fragment's ownerOrCooperator value travels with the contact, customer and biz ids,
        // so the detail screen opens under the same role as the list.
        BizChanceContactDetailActivity.startBizDetail(contactFragment.getContext(),
                contactModel.id,
                contactModel.customer_id,
                contactModel.bizId, contactFragment.ownerOrCooperator);
    }
}
