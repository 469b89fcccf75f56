/*
 * Runs the CRM service screen's data flow. start shows a loading dialog, reads cached service
 * lines, then asks the pipeline model for a remote increment, and afterwards starts the
 * service-cooperation increment. The presenter registers itself as the increment's listener:
 * onSuccess reloads the local lines and hides the dialog, while onFailure hides it and shows the
 * error.
 */
package com.dalrinor.crmservice.presenter;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.CustomerManagerModel;
import com.dalrinor.crm.model.CustomerManagerModelImpl;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model.PipLineModel;
import com.dalrinor.crm.model.PipLineModelImpl;
import com.dalrinor.crmservice.contract.CRMServiceMainViewContact;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.List;

public class CrmServiceMainPresenter implements CRMServiceMainViewContact.Presenter, OnLoadDataStatusListener {
    /**
     * Screen that shows the dialog and the service lines; it receives this presenter in the
     * constructor.
     */
    private   CRMServiceMainViewContact.View view;
    /**
     * Reads cached service lines and fetches remote increments.
     */
    private PipLineModel model;
    private CustomerManagerModel managerModel;

    /**
     * The presenter registers itself with the view before its models exist, so the view must not
     * call into it from setPresenter.
     */
    public CrmServiceMainPresenter(CRMServiceMainViewContact.View _view) {
        view = _view;
        view.setPresenter(this);
        model = new PipLineModelImpl(DBCRMPipeLineModel.getInstance());
        managerModel = new CustomerManagerModelImpl(DBCRMCustomerModel.getInstance());
    }

    @Override
    public void initServiceCooper() {
        managerModel.initServiceCooperationIncrement();
    }

    @Override
    public void loadServiceLine() {
        // The dialog stays up until a non-empty local result arrives or the remote increment
        // finishes in onSuccess or onFailure.
        view.showDialog();
        model.loadLocalServiceLine(new OnLoadLocalResultListener<List<PipeLine>>() {
            @Override
            public void onLocalData(List<PipeLine> result) {
                log.w("onLocalDataSuccess: "+result);
                // An empty cache keeps the dialog up until the remote increment ends.
                if (!result.isEmpty()){
                    view.hideDialog();
                    view.initServiceLine(result);
                }
                // The remote increment is requested after every local read, empty or not, with
                // this presenter as the listener that receives onSuccess or onFailure.
                model.loadServiceLine(CrmServiceMainPresenter.this);
            }
        });
    }

    @Override
    public void start() {
        // Both calls start work without waiting on each other, so the cooperation increment runs
        // while the service lines are still loading.
        loadServiceLine();
        initServiceCooper();
    }

    @Override
    public void initCooper() {
        CustomerDataModel.getInstance().initServiceCooper();
    }

    @Override
    public void onSuccess() {
        log.w( "服务线增量成功 ==>  : " );
        model.loadLocalServiceLine(new OnLoadLocalResultListener<List<PipeLine>>() {
            @Override
            public void onLocalData(List<PipeLine> result) {
                log.w( "服务线增量后的数据   ==>  "+ result);
                // Only a non-empty result reaches the view, so an empty reload leaves what is
                // already shown; the dialog is hidden on both branches.
                if (!result.isEmpty()){
                    view.hideDialog();
                    view.initServiceLine(result);
                }else {
                    view.hideDialog();
                }
            }
        });
    }

    @Override
    public void onFailure(String error) {
        view.hideDialog();
        // The application context is used, so the toast does not depend on an activity being
        // alive.
        ToastView.toast(DalrinorApplication.getInstance(), error, "s");
    }
}
