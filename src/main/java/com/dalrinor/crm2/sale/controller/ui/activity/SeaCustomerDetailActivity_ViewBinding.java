/*
 * Binds the open-sea detail views and click handlers onto SeaCustomerDetailActivity on top of the
 * base binding. The constructor calls super first, then assigns each required view to the
 * activity's fields and attaches click listeners to three of them. unbind reverses this level and
 * calls super.unbind last.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;

public class SeaCustomerDetailActivity_ViewBinding extends CRMBaseCustomerDetailActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private SeaCustomerDetailActivity target3;

    private View headArrowView;
    private View receiveView;
    private View moreView;

    @UiThread
    public SeaCustomerDetailActivity_ViewBinding(SeaCustomerDetailActivity target3, View source) {
        super(target3, source);

        this.target3 = target3;

        // Each lookup fails when the id is missing from the layout. The description string names
        // the field in that error.
        target3.tvOpenSeaCustomer = Utils.findRequiredViewAsType(source, R.id.tv_open_sea_customer, "field 'tvOpenSeaCustomer'", TextView.class);
        target3.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        target3.tvLastBackToOpenSeaTime = Utils.findRequiredViewAsType(source, R.id.tv_last_back_to_open_sea_time, "field 'tvLastBackToOpenSeaTime'", TextView.class);
        target3.tvLastFetchUser = Utils.findRequiredViewAsType(source, R.id.tv_last_fetch_user, "field 'tvLastFetchUser'", TextView.class);
        target3.fetchOrBackCount = Utils.findRequiredViewAsType(source, R.id.fetch_or_back_count, "field 'fetchOrBackCount'", TextView.class);
        target3.tvBackReason = Utils.findRequiredViewAsType(source, R.id.tv_back_reason, "field 'tvBackReason'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.iv_crm_sea_cus_head_arrow, "field 'ivCrmSeaCusHeadArrow' and method 'onViewHeadArrowClicked'");
        target3.ivCrmSeaCusHeadArrow = Utils.castView(view, R.id.iv_crm_sea_cus_head_arrow, "field 'ivCrmSeaCusHeadArrow'", ImageView.class);
        // Kept so unbind can detach this listener. The same applies to receiveView and moreView.
        headArrowView = view;
        // The listener gets both this binding and the target, and runs onViewHeadArrowClicked as
        // the lookup text names.
        view.setOnClickListener(new SeaCustomerHeadArrowClickListener(this, target3));

        view = Utils.findRequiredView(source, R.id.rl_sea_customer_receive, "field 'rlSeaCustomerReceive' and method 'onRlSeaCustomerReceiveClicked'");
        target3.rlSeaCustomerReceive = Utils.castView(view, R.id.rl_sea_customer_receive, "field 'rlSeaCustomerReceive'", RelativeLayout.class);
        receiveView = view;
        view.setOnClickListener(new SeaCustomerReceiveClickListener(this, target3));

        view = Utils.findRequiredView(source, R.id.rl_sea_customer_more, "field 'rlSeaCustomerMore' and method 'onRlSeaCustomerMoreClicked'");
        target3.rlSeaCustomerMore = Utils.castView(view, R.id.rl_sea_customer_more, "field 'rlSeaCustomerMore'", RelativeLayout.class);
        moreView = view;
        view.setOnClickListener(new SeaCustomerMoreClickListener(this, target3));
    }

    @Override
    public void unbind() {
        SeaCustomerDetailActivity target3 = this.target3;
        // A second call fails here before anything else is touched.
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target3.tvOpenSeaCustomer = null;
        target3.ivWechat = null;
        target3.tvLastBackToOpenSeaTime = null;
        target3.tvLastFetchUser = null;
        target3.fetchOrBackCount = null;
        target3.tvBackReason = null;
        target3.ivCrmSeaCusHeadArrow = null;
        target3.rlSeaCustomerReceive = null;
        target3.rlSeaCustomerMore = null;

        // Each listener is detached before its reference is dropped.
        headArrowView.setOnClickListener(null);
        headArrowView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        super.unbind();
    }
}
