/*
 * Defines the contract between a screen's view and its presenter. The presenter takes activity ids
 * and runs comment, praise and record operations. The view receives the results as comment lists,
 * single comments, praise lists or a SalesRecord, along with loading-dialog, toast and finish
 * signals.
 */
package com.dalrinor.crm.contract;

import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.presenter.BasePresenter;
import com.dalrinor.crm.view.viewimpl.BaseView;

import java.util.List;

public interface FollowRecordContract {

    interface View extends BaseView<RecordPresenter> {
        //显示加载框
        void showDialog();
        //隐藏加载框
        void hideDialog();

        void getComments(List<DBCRMComment> comments);

        void getComment(DBCRMComment comment);

        void getPraises(List<DBCRMPraise> praises);

        void getActivityForQuery(SalesRecord record);

        void showToast(String msg);

        void viewFinish();
    }

    interface RecordPresenter extends BasePresenter{

        void addComment(int activityId, int toCommentId, String content);

        void getComments(int activityId);

        void getCommentsOnLine(int activityId);

        void getCommentsIdentity(int activityId);

        /**
         * Overload of getPraiseIdentity that hands its result to the given listener; the
         * one-argument form below takes no listener.
         */
        void getPraiseIdentity(int activityId, OnLoadDataResultListener<List<DBCRMPraise>> onLoadDataResultListener);

        void addPraise(int activityId, OnLoadDataStatusListener loadDataStatusListener);

        void getPraiseIdentity(int activityId);


        void getPraises(int activityId);

        void addRecord(SalesRecord record);

        void getRecordDetail(int activityId);

        @Override
        void start();

        /**
         * Overload that carries the activity id, beside the no-argument start inherited from
         * BasePresenter.
         */
        void start(int activityId);
    }
}
