/*
 * Moves a customer to another stage. It checks that a local customer record exists and then asks
 * CustomerManagerModel to make the change. It acts as its own OnLoadDataStatusListener: on success
 * it toasts, posts a contact change event and closes the view.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.model.CustomerManagerModel;
import com.dalrinor.crm.model.CustomerManagerModelImpl;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

public class CustomerStagePresenterImpl implements CustomerStagePresenter, OnLoadDataStatusListener {

    private DBCRMCustomerModel model;
    private CustomerManagerModel customerManagerModel;
    private ViewCommonInterface dataInterface;

    public CustomerStagePresenterImpl(ViewCommonInterface _dataInterface) {
        model = DBCRMCustomerModel.getInstance();
        dataInterface = _dataInterface;
        customerManagerModel = new CustomerManagerModelImpl(model);
    }

    @Override
    public void customerChangeStage(long customerId, int stageId) {
        log.e("customerId ==> " + customerId + "\n stageId ==> " + stageId);
        dataInterface.showProgress();
        // A missing local record ends the call quietly, with progress hidden and no request or
        // message.
        DBCRMCustomer customer = model.loadByKey(customerId);
        if(customer != null){
            // The stage is set on the loaded object before the request is made, and this presenter
            // passes itself in as the callback.
            customer.setStage_id(stageId);
            customerManagerModel.customerChangeStage(customerId,stageId,this);
        } else {
            dataInterface.hideProgress();
        }
    }

    @Override
    public void onSuccess() {
        log.e("客户阶段调整成功 ...");
        // Toasts use the current activity from WActivityManager rather than a stored context.
        ToastView.toast(WActivityManager.getInstance().currentActivity(),"客户修改成功", "s");
        Utils.postEvent("", "contact.change"); /**联系人的变化事件*/
        dataInterface.hideProgress();
        dataInterface.viewFinish();
    }

    @Override
    public void onFailure(String error) {
        log.e("客户阶段调整失败 ...");
        ToastView.toast(WActivityManager.getInstance().currentActivity(),"客户阶段调整失败,请稍后重试", "s");
        dataInterface.hideProgress();
    }
}
