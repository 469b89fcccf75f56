/*
 * Loads the secretary-notify customer list through the CustomerDataModel singleton and drives a
 * SecNotifyCusManager.View while the request runs. Both getSecNotifyCustomer overloads show the
 * dialog first. On success they hide it and pass the list to initCustomer; on failure they hide it
 * and show the error text as a toast. The constructor wires itself into the view, so creating the
 * presenter is all a view needs to do.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.SecNotifyCustomerBean;
import com.dalrinor.crm.bean.secNotifyCusReqBean;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.OnDataResultListener;

import java.util.HashMap;
import java.util.List;

/**
 * MVP架构中的P层
 */
public class SecNotifyCusManagePresenter implements SecNotifyCusManager.Presenter {

    private SecNotifyCusManager.View view;
    private CustomerDataModel model;

    public SecNotifyCusManagePresenter(SecNotifyCusManager.View _view){
        model = CustomerDataModel.getInstance();
        view = _view;
        // Called last, after view and model are set, so the view may use the presenter as soon as
        // setPresenter runs.
        view.setPresenter(this);
    }


    @Override
    public void start() {
    }

    @Override
    public void getSecNotifyCustomer(HashMap mapParams) {
        view.showDialog();
        model.getSecretaryNotifyCustomerList(mapParams, new OnDataResultListener<List<SecNotifyCustomerBean>>() {
            @Override
            public void onLoadSuccess(List<SecNotifyCustomerBean> result) {
                view.hideDialog();
                view.initCustomer(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void getSecNotifyCustomer(secNotifyCusReqBean reqObj) {
        view.showDialog();
        model.getSecretaryNotifyCustomerList(reqObj, new OnDataResultListener<List<SecNotifyCustomerBean>>() {
            @Override
            public void onLoadSuccess(List<SecNotifyCustomerBean> result) {
                view.hideDialog();
                view.initCustomer(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }
}
