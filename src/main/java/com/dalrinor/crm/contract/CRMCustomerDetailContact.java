/*
 * Pairs a Presenter of customer-detail actions with a View that displays their outcome. Ownership
 * changes, transfers, return to the open sea, cooperators, deletion and public-pool fetches go in
 * through void calls. The View offers stage, sales-customer and service-customer refresh
 * callbacks, plus toast and dialog controls. Only the pipeline list and the id lookups return
 * values directly.
 */
package com.dalrinor.crm.contract;

import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.bean.PubCMFetchBean;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.presenter.BasePresenter;
import com.dalrinor.crm.view.viewimpl.BaseView;

import java.util.List;

public interface CRMCustomerDetailContact {
    public interface Presenter extends BasePresenter {

        void getStages(long pipeLineId);
        /**
         * Customer ids are int here and in the open-sea, transfer and cooperator calls, but long
         * in getCustomerInfo and deleteCustomer, so callers must match each signature.
         */
        void setCMSalesOwner(int cmId,int employeeId );
        void setCMToOpenSea(List<Integer> cmIds,int reasonId);
        void customerToOther(List<Integer> cmIds,int employeeId);
        void backToOpenSeaReason();
        void getCustomerInfo(long cmId);


        void addCMCoopers(int cmId,List<Integer> ids);
        void deleteCustomer(List<Long> cmIds);
        void getCoopers(int cmId);

        void postPubCustomersFetch(PubCMFetchBean pubCMFetchBean);

        List<PipeLine> getPipeLineList();

        DBCRMContact getContact(long id);
        DBCRMStage getStage(long id);
        DBCRMPipeline getPipeLine(long id);
        DBCRMServiceLine getServiceLine(long id);
    }

    public interface View extends BaseView<Presenter> {
        void initStages(List<Stage> stageList);
        void salesCmRefresh(DBCRMCustomer dbcrmCustomer);
        void serviceCmRefresh(DBCRMServiceCustomer dbcrmServiceCustomer);

        void closeView();
        void showToast(String msg);
        void showDialog();
        void hideDialog();
    }
}
