/*
 * Bridges DispatchReasonActivity back to the white-list search: the chosen reason text is passed
 * to moveOutWhiteList on the fragment, reached through the WhiteListChildClickListener that
 * created this forwarder.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.controller.ui.activity.DispatchReasonActivity;

class ReasonSelectedForwarder implements DispatchReasonActivity.ReasonSelectedListener {
    final com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner;

    ReasonSelectedForwarder(com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReasonSelected(String reason) {
        owner.fragment.moveOutWhiteList(reason);
    }
}
