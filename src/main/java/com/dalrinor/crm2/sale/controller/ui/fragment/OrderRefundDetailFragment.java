/*
 * Shows one refund read-only with a FormOrderRelationHeadView header carrying amount, creator and
 * creation date, refund date, approval status tags and a clickable approval-process row. The
 * header view and the refund arrive separately, through setupFormViewHeaderFieldType and
 * setRefund. Both call bindHeadView, which fills the header only once both exist, so either order
 * works. setRefund also asks OrderManager for approval user info, handled by
 * OrderRefundApprovalCallback.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.form.itemview.FormOrderRelationHeadView;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;

public class OrderRefundDetailFragment extends CRMFormTypeFragment {
    public OrderRefundDetailFragment() {
        mEditable = false;
    }

    OrderRefundBean refund;

    private void loadApprovalUser() {
        // Reads refund.approve_id, so it must run after refund is set, as setRefund does.
        OrderManager.getInstance().getOrderApprovalUserInfo(refund.approve_id, null, new OrderRefundApprovalCallback(this));
    }

    @Override
    public Class fetchFormHeaderClass() {
        // Choosing this header class is what makes the cast in setupFormViewHeaderFieldType hold.
        return FormOrderRelationHeadView.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    FormOrderRelationHeadView headView;

    @Override
    public void setupFormViewHeaderFieldType(FormHeaderView headerView) {
        headView = (FormOrderRelationHeadView) headerView;
        bindHeadView(headView);
    }

    public void setRefund(OrderRefundBean refund) {
        this.refund = refund;
        bindHeadView(headView);
        loadApprovalUser();
    }

    private void bindHeadView(FormOrderRelationHeadView headView) {
        if (headView != null && refund != null) {
            headView.getTvCount().setText(String.format("退款金额 %s", String.valueOf(refund.refund_money)));
            // The creator name comes from the user data manager, and the date is insert_time
            // formatted as yyyy.MM.dd.
            headView.getTvCreatorName().setText(String.format("%s %s 创建", UserManager.getInstance().getUserDataManager()
                    .getMemberName(refund.create_uid), TimeUtils2.formatTimeWithPattern(refund.insert_time, "yyyy.MM.dd")));
            headView.getTvCreateTime().setText(String.format("退款时间：%s",
                    TimeUtils2.formatTimeWithPattern(refund.refund_time, "yyyy.MM.dd")));

            TagLayoutUtils.renderTagTexts(CrmSaleUtils.createStatusTags(refund.approve_status), headView.getLayoutStatusTag());

            // Each bind installs a new OrderRefundApprovalClickListener holding this fragment.
            headView.getLayoutApprovalProcess().setOnClickListener(new OrderRefundApprovalClickListener(this));
        }
    }
}
