package com.dalrinor.crm.tools;

/**
 * 上下文间传递信息
 */
public interface ContextCommunication {

    //===============================添加客户监听===============================
    interface AddCustomerListener {
        //确定按钮被点击获取数据
        void onConfirmClick();
    }

    //===============================编辑客户监听===============================
    interface EditCustomerListener {
        //点击了编辑按钮
        void onEditStatus();

        //点击了确定跟进按钮
        void onConfirmStatus();
    }

    //===============================编辑客户责任人监听===============================
    interface EditCustomerPassListener {
        //点击了移交按钮
        void onEditPass();

    }


    //===============================订单获取审批信息===============================
    interface OrdersApprovalStatusListener {

        //订单
        void getApprovalInfo(String operationType, String objectID);
        //回款
        void getOrderTicketInfo(int objectID, int orderTicketRecordID);

    }

}
