/*
 * Shows an order return read-only. setupHeaderLayout inflates a custom header and wires its
 * approval row to ApprovalOpenListener. onCreateView requests form fields by form id and the
 * order's return list, handing the results to OrderReturnFieldsCallback and
 * OrderReturnDetailCallback. setReturn loads a return's values into the form, while
 * showApprovalStatus and showReturnTimes fill header text. loadCustomer and loadApprovalUser issue
 * further requests whose results go to their own callbacks bound to this fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderReturnBean;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;

import java.util.HashMap;
import java.util.List;

public class OrderReturnDetailFragment extends CRMFormTypeFragment {
    /**
     * Header views stay null until setupHeaderLayout runs, and the show methods use them without
     * checks.
     */
    public TextView moneyView;
    public LinearLayout statusTagLayout;
    public TextView creatorView;
    protected TextView createTimeView;
    protected TextView returnTimeView;
    protected TextView approvalProcessView;
    protected RelativeLayout approvalProcessLayout;

    /**
     * orderId must be set before onCreateView, which reads it through loadReturnList.
     */
    public long orderId;
    public long returnId;

    public OrderReturnDetailFragment() {
        mEditable = false;
    }


    public OrderReturnBean returnBean;


    protected HashMap<String, Object> formFieldValues = new HashMap<>();

    /**
     * Created once with the fragment, so every header inflation shares the same listener.
     */
    View.OnClickListener approvalClickListener = new ApprovalOpenListener(this);


    private void loadFormFields() {
        // formFieldListener is declared below, but as a field initializer it already exists when
        // this runs.
        FormManager.getInstance().getFormDataManager().getFieldByFormId(3L, formFieldListener);
    }

    private DMListener<List<DBFormField>> formFieldListener= new OrderReturnFieldsCallback(this);


    protected void loadCustomer(long customer_id) {
        CustomerDataManager.getInstance().getCustomer(customer_id, new OrderCustomerNameCallback(this));
    }

    protected void loadApprovalUser(long approve_id) {
        OrderManager.getInstance().getOrderApprovalUserInfo(approve_id, null, new ApprovalInfoCallback(this));
    }

    protected void loadReturnList() {
        OrderManager.getInstance().getOrderReturnList(orderId, new OrderReturnDetailCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadFormFields();
        loadReturnList();
        return view;
    }

    @Override
    public void setupHeaderLayout(LinearLayout layout) {
        super.setupHeaderLayout(layout);
        // With attachToRoot true, inflate returns the passed layout itself, so the lookups below
        // search the whole header container.
        View headerLayout = getActivity().getLayoutInflater().inflate(R.layout.activity_crm2_order_return_detail, layout, true);
        moneyView = (TextView) headerLayout.findViewById(R.id.tv_order_return_money);
        statusTagLayout = (LinearLayout) headerLayout.findViewById(R.id.layout_order_status_tag);
        creatorView = (TextView) headerLayout.findViewById(R.id.tv_order_return_creator);
        createTimeView = (TextView) headerLayout.findViewById(R.id.tv_order_create_time);
        returnTimeView = (TextView) headerLayout.findViewById(R.id.tv_order_return_create_time);
        approvalProcessView = (TextView) headerLayout.findViewById(R.id.tv_return_approval_process);
        approvalProcessLayout = (RelativeLayout) headerLayout.findViewById(R.id.layout_approval_process);
        approvalProcessLayout.setOnClickListener(approvalClickListener);
    }

    @Override
    public int getModule() {
        return 1;
    }

    public void showApprovalStatus(ApprovalInfoBean bean) {
        String userName = UserManager.getInstance().getUserDataManager().getMemberName(bean.getUid());
        // The numeric status is turned into its decimal string before the enum lookup.
        String statusText = ApprovalStatusENum.statusOf(String.valueOf(bean.getStatus())).getName();
        // The text is the member name and the status name joined by one space.
        approvalProcessView.setText(userName + " " + statusText);
    }

    public void showReturnTimes(OrderReturnBean returnBean) {
        // Both dates go through formatYearMonthDay, and the create line appends a fixed suffix
        // meaning created.
        createTimeView.setText(String.format("%s 创建", TimeUtils2.formatYearMonthDay(returnBean.insert_time)));
        returnTimeView.setText(TimeUtils2.formatYearMonthDay(returnBean.returned_time));
    }

    public void setReturn(OrderReturnBean returnBean) {
        // Order matters: old values are cleared before the new map becomes the defaults, and
        // reloadFormView comes last, after the values are in place.
        formFieldValues = returnBean.toFormFieldModelMap();
        removeAllValues();
        setupDefaultValues(formFieldValues);
        reloadFormView();
    }



}
