/*
 * Presents the sales main screen's pipeline list. Cached pipelines load from the local database
 * first; a later increment fetches updates, and a sales cooper initialisation runs alongside.
 * Local results reach the view through onLocalData. start does not run the increment, so the view
 * must call initPipeIncrement itself.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.contract.CRMSalesMainContact;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model.PipLineModel;
import com.dalrinor.crm.model.PipLineModelImpl;

import java.util.List;

public class CrmSalesMainPresenter implements CRMSalesMainContact.Presenter, OnLoadLocalResultListener<List<PipeLine>> {

    private CRMSalesMainContact.View view;
    private PipLineModel model;

    public CrmSalesMainPresenter(CRMSalesMainContact.View view) {
        this.view = view;
        // The view is given this presenter before the model exists, so the view must not call back
        // into it during setPresenter.
        view.setPresenter(this);
        this.model = new PipLineModelImpl(DBCRMPipeLineModel.getInstance());
    }

    @Override
    public void initPipeList() {
        model.loadFromDb(this);
    }

    @Override
    public void initPipeIncrement() {
        // The blocking dialog appears only when the local pipeline table is empty, meaning a first
        // sync. When cached data is present, the increment refreshes silently. Both outcomes call
        // hideDialog, whether or not it was shown.
        if(!DBCRMPipeLineModel.getInstance().isDBNotNull()){
            view.showDialog();
        }

        model.onLoadData(new OnLoadDataResultListener<List<PipeLine>>() {
            @Override
            public void onLoadSuccess(List<PipeLine> result) {
                view.hideDialog();
                view.initPipeLineIncrement(result);

            }

            @Override
            public void onLoadFailure() {
                view.hideDialog();
            }
        });
    }

    @Override
    public void initCooper() {
        CustomerDataModel.getInstance().initSalesCooper();
    }

    @Override
    public void start() {
        initPipeList();
        initCooper();
    }

    @Override
    public void onLocalData(List<PipeLine> result) {
        view.initPipeLine(result);
    }
}
