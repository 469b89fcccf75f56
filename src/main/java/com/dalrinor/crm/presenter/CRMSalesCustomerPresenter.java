/*
 * Loads data for the sales customer list screen. start() loads stages in the sales module, then,
 * if the network is up, shows the dialog and asks the shared CustomerDataModel for the pipeline's
 * customers. A load the application already reports as running for that pipeline is not started
 * again. Contacts and follow ways are loaded by separate calls, with contacts chosen per module.
 * The view receives only stages and dialog changes directly.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.CRMSalesCustomerContact;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.model.AddFollowRecordModel;
import com.dalrinor.crm.model.AddFollowRecordModelImpl;
import com.dalrinor.crm.model.ContactDataModel;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.List;

public class CRMSalesCustomerPresenter implements CRMSalesCustomerContact.Presenter {

    private CRMSalesCustomerContact.View view;
    private AddFollowRecordModel followRecordModel;


    public CRMSalesCustomerPresenter(CRMSalesCustomerContact.View _view) {
        this.view = _view;
        this.view.setPresenter(this);
        followRecordModel = new AddFollowRecordModelImpl();
    }


    @Override
    public void initCustomers(long productId, long pipeId, final OnLoadDataStatusListener statusListener) {
        // The application is asked whether this pipeline id is already loading, so a repeated
        // start for the same pipeline does not begin a second load.
        boolean isLoading = DalrinorApplication.getInstance().isLoading(pipeId);
        log.w(" 是否在下载。。。" + isLoading);
        if (isLoading) {
            log.w(pipeId + " 正在下载中....");
            // Only the dialog opened by start() is closed; statusListener is not called on this
            // path.
            view.hideDialog();
        } else {
            // The caller's listener is passed on, so its result comes from the model.
            CustomerDataModel.getInstance().initBasicCustomer(productId,pipeId,statusListener);
        }
    }

    @Override
    public void initContact(long pipeId) {
        if(CRMConstant.isCRMModule()){
            ContactDataModel.getInstance().initSalesContactIncrement(pipeId);
        }else{
            ContactDataModel.getInstance().initServiceContactIncrement(pipeId);
        }
    }

    @Override
    public void initStages(long pipeId) {
        DBCRMStageModel.getInstance().loadAllByPipeIdAndSort(pipeId, new DMListener<List<Stage>>() {

            @Override
            public void onFinish(List<Stage> data) {

                view.initStages(data);
            }
        });
    }

    @Override
    public void initRecordWay() {
        // No listener is passed; nothing comes back to the view from this call.
        followRecordModel.loadFollowWayIncrement();
    }

    @Override
    public void start(long productId, long pipeId, OnLoadDataStatusListener statusListener) {
        log.w(" productId ==> " + productId);
        // Stages load only in the sales module, and they load even without a network.
        if (CRMConstant.isCRMModule()) {
            initStages(pipeId);
        }
        if (Utils.isNetworkConnected(DalrinorApplication.getInstance())) {
            view.showDialog();
            initCustomers(productId,pipeId,statusListener);
        } else {
            // Offline, neither the dialog nor the customer load happens, and statusListener is not
            // called.
            ToastView.toast(DalrinorApplication.getInstance(), "无网络连接...");
        }
    }

    @Override
    public void getCustomerInfo(long pipeId,long customerId) {
        CustomerDataModel.getInstance().getCustomer(pipeId,customerId, new OnDataResultListener<Customer>() {
            @Override
            public void onLoadSuccess(Customer result) {

            }

            @Override
            public void onLoadFailure(String error) {

            }
        });
    }

    @Override
    public void start() {
    }

}
