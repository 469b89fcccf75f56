/*
 * Presenter for the order detail screen. It loads the order through an OrderModel and the related
 * customer through CustomerDataModel, and it reads pipelines and service lines straight from their
 * database models. Each remote load shows the view's dialog and hides it on both outcomes. The
 * WithListener variants pass the caller's pipeline listener on to the view along with the loaded
 * data.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.contract.CRMOrderDetailContact;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMOrderModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OrderModel;
import com.dalrinor.crm.model.OrderModelImpl;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;

public class OrderDetailPresenter implements CRMOrderDetailContact.Presenter {

    private OrderModel orderModel;
    private CRMOrderDetailContact.View view;

    public OrderDetailPresenter(boolean isCRM, CRMOrderDetailContact.View view) {
        this.view = view;
        // The presenter registers itself with the view before orderModel is assigned, so the view
        // must not call order methods from inside setPresenter.
        view.setPresenter(this);
        // isCRM is only forwarded to OrderModelImpl; the presenter never reads it itself.
        orderModel = new OrderModelImpl(isCRM, DBCRMOrderModel.getInstance());
    }

    @Override
    public void start() {

    }

    @Override
    public void getCustomerInfo(long customer_id) {
        view.showDialog();
        // The id is passed with a null first argument. Failures go to the view's showToast rather
        // than to a direct toast.
        CustomerDataModel.getInstance().getCustomer(null, customer_id, new OnDataResultListener<Customer>() {
            @Override
            public void onLoadSuccess(Customer result) {
                view.hideDialog();
                view.initCM(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void getCustomerInfoWithListener(long customer_id, final OnDataResultListener<DBCRMPipeline> listener) {
        view.showDialog();
        CustomerDataModel.getInstance().getCustomer(null, customer_id, new OnDataResultListener<Customer>() {
            @Override
            public void onLoadSuccess(Customer result) {
                view.hideDialog();
                view.initCMWithListener(result, listener);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void getOrderInfo(int orderId) {
        view.showDialog();
        orderModel.getOrder(orderId, new OnDataResultListener<Order>() {
            @Override
            public void onLoadSuccess(Order result) {
                view.hideDialog();
                view.orderInfo(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                // Order load errors bypass the view and are toasted on the current activity from
                // WActivityManager.
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error);
            }
        });
    }

    @Override
    public void getOrderInfoWithListener(int orderId, final OnDataResultListener<DBCRMPipeline> listener) {
        view.showDialog();
        orderModel.getOrder(orderId, new OnDataResultListener<Order>() {
            @Override
            public void onLoadSuccess(Order result) {
                view.hideDialog();
                view.orderInfoWithListener(result, listener);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error);
            }
        });
    }

    @Override
    public DBCRMPipeline getPipeLine(long id) {
        // Looks up the pipeline and returns it directly, with no dialog or callback.
        return DBCRMPipeLineModel.getInstance().loadPipeByKey(id);
    }

    @Override
    public DBCRMServiceLine getServiceLine(long id) {
        // Service lines come from DBCRMServiceLineModel, through its loadPipeByKey method.
        return DBCRMServiceLineModel.getInstance().loadPipeByKey(id);
    }
}
