/*
 * Shows one invoice read-only with a FormOrderRelationHeadView header carrying amount, creator and
 * creation date, invoice date, approval status tags and a clickable approval-process row. The
 * header view and the invoice arrive separately, through setupFormViewHeaderFieldType and
 * setInvoice. Both call bindHeadView, which fills the header only once both exist, so either order
 * works. setInvoice also asks OrderManager for approval user info, handled by
 * OrderInvoiceApprovalCallback.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.form.itemview.FormOrderRelationHeadView;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;

public class OrderInvoiceDetailFragment extends CRMFormTypeFragment {

    public OrderInvoiceDetailFragment() {
        mEditable = false;
    }

    OrderInvoiceBean invoice;

    private void loadApprovalUser() {
        // Reads invoice.approve_id, so it must run after invoice is set, as setInvoice does.
        OrderManager.getInstance().getOrderApprovalUserInfo(invoice.approve_id, null, new OrderInvoiceApprovalCallback(this));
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

    public void setInvoice(OrderInvoiceBean invoice) {
        this.invoice = invoice;
        bindHeadView(headView);
        loadApprovalUser();
    }

    private void bindHeadView(FormOrderRelationHeadView headView) {
        if (headView != null && invoice != null) {
            headView.getTvCount().setText(String.format("开票金额 %s", String.valueOf(invoice.invoice_money)));
            // The creator name comes from the user data manager, and the date is insert_time
            // formatted as yyyy.MM.dd.
            headView.getTvCreatorName().setText(String.format("%s %s 创建", UserManager.getInstance().getUserDataManager()
                    .getMemberName(invoice.create_uid), TimeUtils2.formatTimeWithPattern(invoice.insert_time, "yyyy.MM.dd")));
            headView.getTvCreateTime().setText(String.format("开票时间：%s",
                    TimeUtils2.formatTimeWithPattern(invoice.invoice_time, "yyyy.MM.dd")));

            TagLayoutUtils.renderTagTexts(CrmSaleUtils.createStatusTags(invoice.approve_status), headView.getLayoutStatusTag());

            // Each bind installs a new OrderInvoiceApprovalClickListener holding this fragment.
            headView.getLayoutApprovalProcess().setOnClickListener(new OrderInvoiceApprovalClickListener(this));
        }
    }
}
