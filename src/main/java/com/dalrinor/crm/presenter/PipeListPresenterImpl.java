/*
 * Loads pipeline data for a list view from two sources. loadLocalData hands the stored pipelines
 * to the view's initData. loadIdentityData asks the pipeline model for fresh data, which comes
 * back to this presenter's own listener methods and reaches initIdentityData. loadIdentityData
 * also triggers customer and contact identity loads and initSalesCooper, whose results this
 * presenter does not receive. The progress indicator shown by loadLocalData is hidden only by
 * those listener methods, so loadIdentityData must also be called for it to disappear.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.model.ContactModel;
import com.dalrinor.crm.model.ContactModelImpl;
import com.dalrinor.crm.model.CustomerDataModel;
import com.dalrinor.crm.model.CustomerManagerModel;
import com.dalrinor.crm.model.CustomerManagerModelImpl;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model.PipLineModel;
import com.dalrinor.crm.model.PipLineModelImpl;
import com.dalrinor.crm.view.viewimpl.ViewDataIdentityInterface;
import com.telnozo.utils.log;

import java.util.List;

public class PipeListPresenterImpl implements ViewPresenter, OnLoadDataResultListener<List<PipeLine>> {

    private DBCRMPipeLineModel dbModel = DBCRMPipeLineModel.getInstance();
    private ViewDataIdentityInterface<List<PipeLine>> pipeLine;
    private PipLineModel model;
    private CustomerManagerModel customerListModel;

    public PipeListPresenterImpl(ViewDataIdentityInterface<List<PipeLine>> _pipeLine) {
        this.pipeLine = _pipeLine;
        model = new PipLineModelImpl(dbModel);
        customerListModel = new CustomerManagerModelImpl(DBCRMCustomerModel.getInstance());
        contactModel = new ContactModelImpl(DBCRMContactModel.getInstance());
    }

    @Override
    public void onLoadSuccess(List<PipeLine> data) {
        log.e("加载数据成功  : " + data);
        pipeLine.hideProgress();
        pipeLine.initIdentityData(data , false);
    }

    @Override
    public void onLoadFailure() {
        pipeLine.hideProgress();
    }

    @Override
    public void loadIdentityData() {
        model.onLoadData(this);
        // Pipe id -1 with a null listener; no result comes back to this presenter.
        customerListModel.getCustomerIdentityByPipeId(-1, null);
        contactModel.loadIdentityData();
        CustomerDataModel.getInstance().initSalesCooper();
    }

    @Override
    public void loadLocalData() {
        // Progress is shown only when the pipeline store reports no data, so cached rows are
        // rendered without the progress indicator.
        if (!dbModel.isDBNotNull()){
            pipeLine.showProgress();
        }
        model.loadFromDb(new OnLoadLocalResultListener<List<PipeLine>>() {
            @Override
            public void onLocalData(List<PipeLine> data) {
                // Local data goes to initData, not initIdentityData, and does not hide progress.
                pipeLine.initData(data);
            }
        });
    }

    private ContactModel contactModel;
}
