/*
 * Pairs the service screen's presenter and view: the presenter loads service lines and starts
 * cooperation data, and the view receives the lines and shows or hides a loading dialog.
 */
package com.dalrinor.crmservice.contract;

import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crmservice.presenter.BasePresenter;
import com.dalrinor.crmservice.view.BaseView;

import java.util.List;

public interface CRMServiceMainViewContact {
    interface Presenter extends BasePresenter {
        void initServiceCooper();

        void loadServiceLine();

        void initCooper();
    }

    interface View extends BaseView<Presenter> {
        void initServiceLine(List<PipeLine> pipeLines);
        void showDialog();

        void hideDialog();

    }
}
