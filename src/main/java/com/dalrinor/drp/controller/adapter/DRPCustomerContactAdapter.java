/*
 * Binds contact rows in a customer's detail list. Each ContactModel is handed to a contact view,
 * and tapping that view opens the contact's detail screen for the customer held by the host
 * activity. Tapping the phone icon lets the user pick one of the contact's mobile numbers, or
 * shows a toast when there is none.
 */
package com.dalrinor.drp.controller.adapter;

import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.view.CRMContactView;
import com.dalrinor.drp.controller.ui.activity.customer.DRPContactDetailActivity;
import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerDetailActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 客户模块的联系人adapter
 */
public class DRPCustomerContactAdapter implements ItemViewDelegate<Object> {

    /**
     * Must be assigned before any contact view is tapped, because openContactDetail reads both the
     * activity and its loaded customer detail.
     */
    public DRPCustomerDetailActivity activity;

    protected void openContactDetail(ViewHolder holder, ContactModel item) {
        DRPContactDetailActivity.startDrpDetail(activity, item.id, activity.customerDetail.getCustomer());
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        final ContactModel item = (ContactModel) o;
        CRMContactView contactView = (CRMContactView) holder.getView(R.id.crm_contact);
        ImageView contactMobile = holder.getView(R.id.img_contact_mobile);
        contactView.setModel(item);
        contactView.setOnClickListener(v -> openContactDetail(holder, item));
        contactMobile.setOnClickListener(v -> {
            // The mobile field is one string that is parsed into a list, so the choice dialog can
            // offer each number separately.
            List<String> mobileList = CommonUtils.parseStringList(item.mobile);
            if (!ListUtils.isEmpty(mobileList)) {
                // Uses the row view's own context rather than the activity field, so the phone
                // path does not depend on activity being set.
                CommonUtils.showPhoneChoiceDialog(holder.getConvertView().getContext(), mobileList);
            } else {
                ToastUtils.showToast(holder.getConvertView().getContext().getText(R.string.text_error_contact_no_mobile));
            }
        });
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ContactModel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_contact;
    }
}
