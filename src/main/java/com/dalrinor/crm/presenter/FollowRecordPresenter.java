/*
 * Presenter for follow-up records that forwards add, comment, praise and detail requests to the
 * shared record data model and routes each callback to the contract view. The add, detail and
 * online-comment requests wrap the call in the view's dialog, hide it on either outcome, and show
 * the error text as a toast on failure. Comment and praise loads from the database show no dialog
 * and ignore failures. The view must be usable at construction, because the constructor registers
 * the presenter with it.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.FollowRecordContract;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.model.FollowRecordDataModel;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;

import java.util.List;

public class FollowRecordPresenter implements FollowRecordContract.RecordPresenter {

    private FollowRecordDataModel recordDataModel;
    private FollowRecordContract.View view;

    public FollowRecordPresenter(FollowRecordContract.View view) {
        this.recordDataModel = FollowRecordDataModel.getInstance();
        this.view = view;
        // Registers this presenter with the view during construction, so whoever creates it does
        // not have to call setPresenter separately.
        view.setPresenter(this);
    }

    @Override
    public void addRecord(SalesRecord activity) {
        view.showDialog();
        // Obtains the model through getInstance again instead of the recordDataModel field; the
        // value of CRMConstant.isCRMModule() is passed through to the model unchanged.
        FollowRecordDataModel.getInstance().addRecord(CRMConstant.isCRMModule(), activity, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                view.hideDialog();
                // The view is closed only on success; on failure it stays open with the error
                // toast.
                view.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void addComment(int activityId, int toUid, String contentString) {
        view.showDialog();
        recordDataModel.addComment(activityId, toUid, contentString, new OnDataResultListener<DBCRMComment>() {
            @Override
            public void onLoadSuccess(DBCRMComment result) {
                // The new comment is handed to the view before the dialog is hidden.
                view.getComment(result);
                view.hideDialog();
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void addPraise(int activityId, OnLoadDataStatusListener onLoadDataStatusListener) {
        // The caller's listener is passed straight through, so the caller, not the view, handles
        // the praise result.
        recordDataModel.addPraise(activityId, onLoadDataStatusListener);
    }

    @Override
    public void getComments(int activityId) {
        // Loads the record's comments from the database; no dialog is shown and a failure leaves
        // the view unchanged.
        recordDataModel.loadRecordCommentsInDB(activityId, new OnLoadDataResultListener<List<DBCRMComment>>() {
            @Override
            public void onLoadSuccess(List<DBCRMComment> result) {
                view.getComments(result);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    @Override
    public void getPraises(int activityId) {
        recordDataModel.loadRecordPraisesInDB(activityId, new OnLoadDataResultListener<List<DBCRMPraise>>() {
            @Override
            public void onLoadSuccess(List<DBCRMPraise> result) {
                view.getPraises(result);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    @Override
    public void getPraiseIdentity(int activityId) {
        // Passes a null listener, so the model is asked to load praises but nothing here receives
        // the result.
        recordDataModel.loadPraisesIdentity(activityId, null);
    }

    @Override
    public void getPraiseIdentity(int activityId, OnLoadDataResultListener<List<DBCRMPraise>> praiseListener) {
        recordDataModel.loadPraisesIdentity(activityId, praiseListener);
    }

    @Override
    public void getCommentsIdentity(int activityId) {

    }

    @Override
    public void getRecordDetail(int activity_id) {
        view.showDialog();
        recordDataModel.getActivitySingle(activity_id, new OnDataResultListener<SalesRecord>() {
            @Override
            public void onLoadSuccess(SalesRecord result) {
                // The dialog is hidden before the record is handed over, the reverse of the order
                // in addComment.
                view.hideDialog();
                view.getActivityForQuery(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void getCommentsOnLine(int activity_id) {
        view.showDialog();
        recordDataModel.getCommentsOnline(activity_id, new OnDataResultListener<List<DBCRMComment>>() {
            @Override
            public void onLoadSuccess(List<DBCRMComment> result) {
                view.hideDialog();
                view.getComments(result);
            }

            @Override
            public void onLoadFailure(String error) {
                view.hideDialog();
                view.showToast(error);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void start(int activityId) {
        // Requests the record's comments and then its praises; each result reaches the view
        // through its own callback.
        getComments(activityId);
        getPraises(activityId);
    }

}
