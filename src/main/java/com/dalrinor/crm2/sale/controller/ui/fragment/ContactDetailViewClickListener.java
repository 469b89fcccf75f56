/*
 * Handles clicks in the contact detail header, choosing the action by the clicked view's id. The
 * customer-name text opens the permission screen for the contact's customer and module, and the
 * WeChat icon opens the card detail screen for the contact's relation id.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.crm2.sale.form.itemview.FormContactDetailHead;
import com.dalrinor.workspace.card.controller.activity.CardWCDetailActivity;

class ContactDetailViewClickListener implements FormContactDetailHead.OnViewClickListener {
    final ContactDetailFragment fragment;

    ContactDetailViewClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnViewClick(View view) {
        // Both branches read fields of contact, so clicks that arrive before the contact is loaded
        // are ignored.
        if (fragment.contact == null) {
            return;
        }
        int id = view.getId();
        // Ids other than these two match neither branch and do nothing.
        if (id == R.id.tv_customer_name) {
            CustomerPermissionActivity.startPermission(fragment.context, fragment.contact.customerId, fragment.module);
        } else if (id == R.id.iv_wechat) {
            Intent intent = new Intent(fragment.context, CardWCDetailActivity.class);
            intent.putExtra(CardWCDetailActivity.intentIdKey, fragment.contact.wechat_relation_id);
            fragment.context.startActivity(intent);
        }
    }
}
