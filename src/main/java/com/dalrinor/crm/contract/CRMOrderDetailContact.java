/*
 * Defines the order detail screen's contract: the Presenter loads an order or a customer, and the
 * View receives the resulting Order or Customer. Each load has a plain form and a WithListener
 * form.
 */
package com.dalrinor.crm.contract;

import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.presenter.BasePresenter;
import com.dalrinor.crm.view.viewimpl.BaseView;

public interface CRMOrderDetailContact {
    public interface Presenter extends BasePresenter {
        void getOrderInfo(int oId);
        /**
         * The listener passed here has the same type as the one on the View's matching
         * WithListener callback, so it can be carried from request to display.
         */
        void getOrderInfoWithListener(int oId,OnDataResultListener<DBCRMPipeline> listener);
        void getCustomerInfo(long cId);
        void getCustomerInfoWithListener(long cId,OnDataResultListener<DBCRMPipeline> listener);
        DBCRMPipeline getPipeLine(long pipeLineId);
        DBCRMServiceLine getServiceLine(long serviceLineId);
    }

    public interface View extends BaseView<Presenter> {
        void orderInfo(Order order);
        void orderInfoWithListener(Order order,OnDataResultListener<DBCRMPipeline> listener);
        void initCM(Customer customer);
        void initCMWithListener(Customer customer,OnDataResultListener<DBCRMPipeline> listener);
        void showToast(String msg);
        void showDialog();
        void hideDialog();
    }
}
