/*
 * Adds comments to records and loads a customer's comments through a comment model built over the
 * singleton comment database model. Each constructor sets a different view reference, and each
 * operation uses only one of them. addComment reports to the ViewDataInterface view. getComment,
 * answered in onLoadSuccess, reports to the CustomerInfoViewInterface view.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.model.DBCRMCommentModel;
import com.dalrinor.crm.model.CommentRecordModel;
import com.dalrinor.crm.model.CommentRecordModelImpl;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.view.viewimpl.CustomerInfoViewInterface;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.telnozo.utils.log;

import java.util.List;

public class RecordCommentPresenterImpl implements RecordCommentPresenter, OnLoadDataResultListener<List<DBCRMComment>>,
        OnLoadDataStatusListener {

    private CustomerInfoViewInterface viewInterface;
    private CommentRecordModel model;
    private int customerId;

    private ViewDataInterface<DBCRMComment> viewDataInterface;

    public RecordCommentPresenterImpl(CustomerInfoViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        model = new CommentRecordModelImpl(DBCRMCommentModel.getInstance());
    }

    /**
     * Only this constructor sets viewDataInterface, which addComment needs; the other two leave it
     * null.
     */
    public RecordCommentPresenterImpl(ViewDataInterface<DBCRMComment> _viewDataInterface) {
        this.viewDataInterface = _viewDataInterface;
        model = new CommentRecordModelImpl(DBCRMCommentModel.getInstance());
    }

    /**
     * Only this constructor sets customerId; after the first constructor getComment queries with
     * customer id 0.
     */
    public RecordCommentPresenterImpl(CustomerInfoViewInterface viewInterface, int customerId) {
        this.viewInterface = viewInterface;
        this.customerId = customerId;
        model = new CommentRecordModelImpl(DBCRMCommentModel.getInstance());
    }

    @Override
    public void addComment(int activityId, int toUid, String contentString) {
        viewDataInterface.showProgress();
        model.addComment(activityId, toUid, contentString, new OnLoadDataResultListener<DBCRMComment>() {
            @Override
            public void onLoadSuccess(DBCRMComment comment) {
                viewDataInterface.hideProgress();
                log.e("DBCRMComment ==> " + comment);
                // A null comment on success hides progress but leaves the view's data untouched.
                if (comment != null) viewDataInterface.initData(comment);
            }
            @Override
            public void onLoadFailure() {
                viewDataInterface.hideProgress();
            }
        });
    }

    @Override
    public void getComment() {
        // This presenter is its own listener, so the list arrives in onLoadSuccess below.
        model.getComments(customerId , this);
    }

    @Override
    public void onLoadSuccess(List<DBCRMComment> data) {
        viewInterface.getComments(data);
    }

    @Override
    public void onLoadFailure() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String error) {

    }
}
