/*
 * Contract between the secretary-notify customer screen and its presenter: the view renders the
 * list, toggles a loading dialog and shows messages, while the presenter requests the list with
 * raw map parameters or a request bean.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.SecNotifyCustomerBean;
import com.dalrinor.crm.bean.secNotifyCusReqBean;
import com.dalrinor.crmservice.view.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * MVP架构中的约定--M与P，V与P的约定
 */
public interface SecNotifyCusManager {
    interface View extends BaseView<Presenter> {

        //初始化UI
        void initCustomer(List<SecNotifyCustomerBean> data);

        void showDialog();

        void hideDialog();

        void showToast(String msg);
    }

    interface Presenter extends BasePresenter{

        void getSecNotifyCustomer(HashMap mapParams);

        void getSecNotifyCustomer(secNotifyCusReqBean reqObj);

    }
}
