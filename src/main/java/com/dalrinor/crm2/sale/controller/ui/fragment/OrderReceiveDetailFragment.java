/*
 * Shows one receipt read-only with a FormOrderRelationHeadView header carrying amount, creator and
 * creation date, receipt date, approval status tags and a clickable approval-process row. The
 * header view and the receipt arrive separately, through setupFormViewHeaderFieldType and
 * setReceive. Both call bindHeadView, which fills the header only once both exist, so either order
 * works. setReceive also asks OrderManager for approval user info, handled by
 * OrderReceiveApprovalCallback.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.form.itemview.FormOrderRelationHeadView;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;

public class OrderReceiveDetailFragment extends CRMFormTypeFragment {
    public OrderReceiveDetailFragment() {
        mEditable = false;
    }

    OrderReceiveBean receive;

    private void loadApprovalUser() {
        // Reads receive.approve_id, so it must run after receive is set, as setReceive does.
        OrderManager.getInstance().getOrderApprovalUserInfo(receive.approve_id, null, new OrderReceiveApprovalCallback(this));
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

    public void setReceive(OrderReceiveBean receive) {
        this.receive = receive;
        bindHeadView(headView);
        loadApprovalUser();
    }

    private void bindHeadView(FormOrderRelationHeadView headView) {
        if (headView != null && receive != null) {
            headView.getTvCount().setText(String.format("回款金额 %s", String.valueOf(receive.receive_money)));
            // The creator name comes from the user data manager, and the date is insert_time
            // formatted as yyyy.MM.dd.
            headView.getTvCreatorName().setText(String.format("%s %s 创建", UserManager.getInstance().getUserDataManager()
                    .getMemberName(receive.create_uid), TimeUtils2.formatTimeWithPattern(receive.insert_time, "yyyy.MM.dd")));
            headView.getTvCreateTime().setText(String.format("回款时间：%s",
                    TimeUtils2.formatTimeWithPattern(receive.receive_time, "yyyy.MM.dd")));
            TagLayoutUtils.renderTagTexts(CrmSaleUtils.createStatusTags(receive.approve_status), headView.getLayoutStatusTag());

            // Each bind installs a new OrderReceiveApprovalClickListener holding this fragment.
            headView.getLayoutApprovalProcess().setOnClickListener(new OrderReceiveApprovalClickListener(this));
        }
    }
}
