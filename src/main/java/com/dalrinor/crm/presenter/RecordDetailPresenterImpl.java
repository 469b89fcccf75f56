/*
 * Drives a record's detail screen. Comments go through a comment record model and praises through
 * a praise record model, both built over singleton database models at construction. Adding a
 * comment, ordinary or service, wraps the call in the progress indicator, then hands the new
 * comment to initData or shows a failure toast. Loading calls show no progress, pass each list
 * straight to the view and ignore failures. Every praise source lands in the same getPraise view
 * method and both comment sources in getComments, so the view cannot tell which source delivered a
 * list.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.model.DBCRMCommentModel;
import com.dalrinor.crm.db.model.DBCRMPraiseModel;
import com.dalrinor.crm.model.CommentRecordModel;
import com.dalrinor.crm.model.CommentRecordModelImpl;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.PraiseRecordModel;
import com.dalrinor.crm.model.PraiseRecordModelImpl;
import com.dalrinor.crm.view.viewimpl.RecordDetailViewInterface;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class RecordDetailPresenterImpl implements RecordDetailPresenter {
    private RecordDetailViewInterface detailViewInterface;
    private CommentRecordModel commentModel;
    private PraiseRecordModel praiseRecordModel;

    public RecordDetailPresenterImpl(RecordDetailViewInterface detailViewInterface) {
        this.detailViewInterface = detailViewInterface;
        this.commentModel = new CommentRecordModelImpl(DBCRMCommentModel.getInstance());
        this.praiseRecordModel = new PraiseRecordModelImpl(DBCRMPraiseModel.getInstance());
    }

    // 添加评论
    @Override
    public void addComment(int activity_id, int toUid, String contentString) {
        // Progress is hidden on both outcomes before the view is updated or the toast is shown.
        detailViewInterface.showProgress();
        commentModel.addComment(activity_id, toUid, contentString, new OnLoadDataResultListener<DBCRMComment>() {
            @Override
            public void onLoadSuccess(DBCRMComment data) {
                detailViewInterface.hideProgress();
                detailViewInterface.initData(data);
            }

            @Override
            public void onLoadFailure() {
                detailViewInterface.hideProgress();
                // The toast takes the application instance as its context rather than the detail
                // view.
                ToastView.toast(DalrinorApplication.getInstance(), "添加评论失败!", "s");
            }
        });
    }

    // 添加service评论
    @Override
    public void addServiceComment(int activity_id, int toUid, String contentString) {
        detailViewInterface.showProgress();
        // Same flow as addComment except that the model's service variant is called; results reach
        // the same initData and the same failure toast text.
        commentModel.addCommentService(activity_id, toUid, contentString, new OnLoadDataResultListener<DBCRMComment>() {
            @Override
            public void onLoadSuccess(DBCRMComment dbCrmComment) {
                detailViewInterface.hideProgress();
                detailViewInterface.initData(dbCrmComment);
            }

            @Override
            public void onLoadFailure() {
                detailViewInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(), "添加评论失败!", "s");
            }
        });
    }

    // 加载评论
    @Override
    public void getCommentIdentity(int activity_id) {
        // Loads the record's comments via getComments; a failure is dropped silently.
        commentModel.getComments(activity_id, new OnLoadDataResultListener<List<DBCRMComment>>() {
            @Override
            public void onLoadSuccess(List<DBCRMComment> dbCrmComments) {
                detailViewInterface.getComments(dbCrmComments);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    // 加载点赞
    @Override
    public void getPraisesIdentity(int activity_id) {
        // Loads praises via loadPraises; a failure leaves the shown praises unchanged.
        praiseRecordModel.loadPraises(activity_id, new OnLoadDataResultListener<List<DBCRMPraise>>() {
            @Override
            public void onLoadSuccess(List<DBCRMPraise> dbCrmPraises) {
                detailViewInterface.getPraise(dbCrmPraises);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    @Override
    public void getServicePraisesIdentity(int activity_id) {
        // Service variant of getPraisesIdentity; its result arrives at the same getPraise view
        // method.
        praiseRecordModel.loadPraisesService(activity_id, new OnLoadDataResultListener<List<DBCRMPraise>>() {
            @Override
            public void onLoadSuccess(List<DBCRMPraise> data) {
                detailViewInterface.getPraise(data);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    // 从数据库加载评论
    @Override
    public void getCommentRecord(int activity_id) {
        // Loads comments via getCommentsByRecord and delivers them to the same getComments view
        // method that getCommentIdentity uses.
        commentModel.getCommentsByRecord(activity_id, new OnLoadDataResultListener<List<DBCRMComment>>() {
            @Override
            public void onLoadSuccess(List<DBCRMComment> data) {
                detailViewInterface.getComments(data);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    // 从数据库加载点赞
    @Override
    public void getPraisesRecord(int activity_id) {
        // Loads praises via loadLocalByRecord; like the other two praise loaders it reports to
        // getPraise and ignores failure.
        praiseRecordModel.loadLocalByRecord(activity_id, new OnLoadDataResultListener<List<DBCRMPraise>>() {
            @Override
            public void onLoadSuccess(List<DBCRMPraise> data) {
                detailViewInterface.getPraise(data);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }
}
