/*
 * Reuses the approval-verify screen to submit an order refund for approval. onCreate reads the
 * refund remark and order ID from the launching intent. initView relabels the start button and
 * gives it OrderApproveClickListener. submitRefundApprove shows a loading indicator, packs the
 * chosen approvers, remark and ID into a request, and posts it through CardDataManager with
 * OrderApproveCallback.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.workspace.card.model.http.request.CardRefundApprovePostRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;

import java.util.List;

public class CardOrderApproveActivity extends ShenPiVerifyActivity {
    private String refundRemark;
    private Long orderId;

    @Override
    protected void initView() {
        super.initView();
        tvKaishishenpi.setText("提交");
        // Replaces the superclass's click handling on this button with the refund submission
        // listener.
        tvKaishishenpi.setOnClickListener(new OrderApproveClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.refundRemark = intent.getStringExtra("remarkKey");
        // Defaults to 0 when the launching intent has no order ID.
        this.orderId = intent.getLongExtra("orderIdKey", 0);
        this.setTitle("退款审批");
    }

    /**
     * 订单退款申请
     */
    protected void submitRefundApprove(List<Long> approveUser) {
        showLoading();
        CardRefundApprovePostRequest request = new CardRefundApprovePostRequest();
        request.setApprove_user(approveUser);
        request.setRefund_remark(refundRemark);
        request.setId(orderId);
        CardDataManager.getInstance().postOrderRefundApproveInvalid(request, new OrderApproveCallback(this));
    }

    @Override
    protected Long getApproveModuleId() {
        return 36L;
    }
}
