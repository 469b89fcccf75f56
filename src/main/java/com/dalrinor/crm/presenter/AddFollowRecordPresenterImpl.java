/*
 * Drives the add-follow-record screen by forwarding each action to its own
 * AddFollowRecordModelImpl and turning the model's callbacks into view updates. The presenter
 * itself is the listener for loading follow ways and for saving records. Each of these calls shows
 * progress first, and each callback hides it and then passes data, closes the screen or toasts the
 * error. The picture upload uses its own listener instead and reports straight to the record view.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.model.AddFollowRecordModel;
import com.dalrinor.crm.model.AddFollowRecordModelImpl;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.view.viewimpl.AddRecordViewInterface;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.util.List;

public class AddFollowRecordPresenterImpl implements AddFollowRecordPresenter , OnLoadDataResultListener<List<FollowWay>>, OnLoadDataStatusListener {

    /**
     * Gets progress show/hide calls and the loaded follow-way list.
     */
    private ViewDataInterface<List<FollowWay>> viewDataInterface;
    private AddFollowRecordModel model;
    /**
     * Gets the uploaded picture result and the close-screen call.
     */
    private AddRecordViewInterface anInterface;

    public AddFollowRecordPresenterImpl(ViewDataInterface<List<FollowWay>> _viewDataInterface,AddRecordViewInterface _anInterface) {
        this.viewDataInterface = _viewDataInterface;
        this.anInterface = _anInterface;
        this.model = new AddFollowRecordModelImpl();
    }

    //////////////////////////////////////AddFollowRecordPresenter impl////////////////////////////
    @Override
    public void loadFollowWay() {
        viewDataInterface.showProgress();
        model.loadFollowWayInDB(this);
    }

    @Override
    public void AddSalesRecord(SalesRecord record) {
        viewDataInterface.showProgress();
        model.addSalesRecord(record,this);
    }

    @Override
    public void addServiceSalesRecord(SalesRecord record) {
        viewDataInterface.showProgress();
        model.addServiceSalesRecord(record,this);
    }

    @Override
    public void upLoadPic(File compress) {
        // No progress is shown here, so the upload result reaches upLoadPicResult without touching
        // viewDataInterface.
        model.upLoadToRecordPic(compress, new OnLoadLocalResultListener<ActivityAttachment>() {

            @Override
            public void onLocalData(ActivityAttachment result) {
                log.e(" is in main thread " + Utils.isInMainThread());
                log.e("result ==> " + result);
                anInterface.upLoadPicResult(result);
            }
        });

    }
    //////////////////////////////////////******************* OnLoadDataResultListener ***********//////////////////////////////////

    @Override
    public void onLoadSuccess(List<FollowWay> result) {
        viewDataInterface.hideProgress();
        viewDataInterface.initData(result);
    }

    @Override
    public void onLoadFailure() {
        // Failure only hides progress; the view gets no data and no message.
        viewDataInterface.hideProgress();
    }



    //////////////////////////////////////*************** OnLoadDataStatusListener ***************///////////////////////////////


    @Override
    public void onSuccess() {
        viewDataInterface.hideProgress();
        // Success hides progress and then closes the screen.
        anInterface.viewFinish();
    }



    @Override
    public void onFailure(String error) {
        viewDataInterface.hideProgress();
        // The error toast uses the application instance as its context rather than the view.
        ToastView.toast(DalrinorApplication.getInstance(), error,"s");
    }
}
