/*
 * Changes a customer's stage. The customer is read from the local customer store and updated in
 * memory, and the change is sent through the manager model, which reports back to this presenter
 * as the status listener. The progress indicator is shown at the start and hidden on every
 * outcome. Only success also posts a change event and closes the view.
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

import java.util.List;

/**
 * 功能：客户操作
 */

public class CustomerOperatePresenterImpl implements CustomerOperatePresenter, OnLoadDataStatusListener {

    private ViewCommonInterface dataInterface;
    private CustomerManagerModel customerManagerModel;

    public CustomerOperatePresenterImpl(ViewCommonInterface _dataInterface) {
        this.dataInterface = _dataInterface;
        // Field initializers run before the constructor body whatever their textual position, so
        // model, declared at the end of the class, is already set when it is handed to the manager
        // model here.
        customerManagerModel = new CustomerManagerModelImpl(model);
    }

    @Override
    public void customerChangeStage(int customerId, int stageId) {
        log.e("customerId ==> " + customerId + "\n stageId ==> " + stageId);
        dataInterface.showProgress();
        DBCRMCustomer customer = model.loadByKey(customerId);
        // An unknown id ends the flow here: progress is hidden and no request or toast is issued.
        if (customer != null) {
            customer.setStage_id(stageId);
            // Only the id and the new stage go to the manager model; the result arrives in
            // onSuccess or onFailure below.
            customerManagerModel.customerChangeStage(customer.getId(), stageId, this);
        } else {
            dataInterface.hideProgress();
        }
    }

    @Override
    public void customerToOther(List<Integer> customerIds, int newOwnerId) {

    }

    @Override
    public void customerToPool() {
    }

    @Override
    public void addJointMan(int contactId, List<Integer> userIds) {
    }

    @Override
    public void onSuccess() {
        log.e("客户阶段调整成功 ...");
        ToastView.toast(WActivityManager.getInstance().currentActivity(), "客户修改成功", "s");
        Utils.postEvent("", "contact.change");
        dataInterface.hideProgress();
        // The view is closed only after progress is hidden.
        dataInterface.viewFinish();
    }

    @Override
    public void onFailure(String error) {
        log.e("客户阶段调整失败 ...");
        ToastView.toast(WActivityManager.getInstance().currentActivity(), "客户阶段调整失败,请稍后重试", "s");
        // Unlike onSuccess, no event is posted and the view stays open.
        dataInterface.hideProgress();
    }

    private DBCRMCustomerModel model = DBCRMCustomerModel.getInstance();
}
