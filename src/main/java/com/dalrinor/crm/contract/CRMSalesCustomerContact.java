/*
 * Sets out how the sales customer screen's presenter loads stages, contacts, record ways and
 * customers, while the View reports only stages and dialog state.
 */
package com.dalrinor.crm.contract;

import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crmservice.presenter.BasePresenter;
import com.dalrinor.crmservice.view.BaseView;

import java.util.List;

public interface CRMSalesCustomerContact {
    public interface Presenter extends BasePresenter {
        /**
         * Takes a load-status listener, as initCustomers does, in place of a View callback.
         */
        void start(long cooperationId,long cooperationDetailId,OnLoadDataStatusListener listener);
        void initStages(long pipeLineId);
        void initContact(long customerId);
        void initRecordWay();
        void initCustomers(long cId,long pipeLineId,OnLoadDataStatusListener listener);
        void getCustomerInfo(long cId,long pipeLineId);
    }

    public interface View extends BaseView<Presenter> {
        void showDialog();
        void hideDialog();
        void initStages(List<Stage> stageList);
    }

}
