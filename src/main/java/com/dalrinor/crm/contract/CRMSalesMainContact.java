/*
 * Contract for the sales main screen: the Presenter loads the pipeline list, a pipeline increment
 * and cooperators, and the View takes full or incremental pipeline lists.
 */
package com.dalrinor.crm.contract;

import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crmservice.presenter.BasePresenter;
import com.dalrinor.crmservice.view.BaseView;

import java.util.List;

public interface CRMSalesMainContact {
    public interface Presenter extends BasePresenter {

        void initPipeList();
        void initPipeIncrement();
        void initCooper();
    }

    public interface View extends BaseView<Presenter> {
        void initPipeLine(List<PipeLine> pipeLineList);
        void initPipeLineIncrement(List<PipeLine> pipeLineList);

        void showDialog();
        void hideDialog();
    }

}
