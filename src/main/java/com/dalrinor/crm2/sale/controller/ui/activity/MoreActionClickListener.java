/*
 * Debounced click handler that NormalCustomerDetailActivity's view binding attaches to the
 * more-actions control; it calls rl_crm2_more_action on the target, and its base class drops rapid
 * repeat clicks.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActionClickListener extends DebouncingOnClickListener {
    final NormalCustomerDetailActivity_ViewBinding binding;
    final NormalCustomerDetailActivity target;

    MoreActionClickListener(NormalCustomerDetailActivity_ViewBinding normalCustomerDetailActivity_ViewBinding, NormalCustomerDetailActivity normalCustomerDetailActivity) {
        this.binding = normalCustomerDetailActivity_ViewBinding;
        this.target = normalCustomerDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.rl_crm2_more_action();
    }
}
