/*
 * Posts new comments to the server and keeps a local comment table in step with it. The two list
 * methods read the customer's stored comment identity mark and request the changes since that
 * mark. They then save the returned maximum mark, write the insert, update and delete lists
 * through commentModel, and reread the customer's local comments to report them. A network error
 * reports failure instead, after the same local read. The add methods post a comment and store the
 * returned one locally. mCustomerId is shared state: each list call sets it, and the one-argument
 * getResultFromDB reads it.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMCommentModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Binding CRMBaseModel to List<DBCRMComment> makes the insert and update hooks take comment lists,
 * while deletes take Long keys.
 */
public class CommentRecordModelImpl extends CRMBaseModel<List<DBCRMComment>> implements CommentRecordModel {

    /**
     * The same object given to the base class, cast; a DBCRMModel that is not a DBCRMCommentModel
     * makes the constructor throw ClassCastException.
     */
    private DBCRMCommentModel commentModel;
    /**
     * Last customer id passed to getComments or getCommentsService, read by
     * getResultFromDB(boolean, listener) when the callback runs, not when the request was made.
     */
    private int mCustomerId;

    public CommentRecordModelImpl(DBCRMModel crmModel) {
        super(crmModel);
        commentModel = (DBCRMCommentModel) crmModel;
    }

    @Override
    public void addComment(int actvId, int tocommentid, String content, final OnLoadDataResultListener<DBCRMComment> resultListener) {

        HashMap<String, Object> mapParams = new HashMap<>();
        // A target of -1 leaves out to_comment_id: addComment(12, -1, "ok") sends activity_id=12
        // and content=ok, while addComment(12, 5, "ok") also sends to_comment_id=5.
        if (tocommentid != -1) {
            mapParams.put("to_comment_id", tocommentid);
        }
        mapParams.put("activity_id", actvId);
        mapParams.put("content", content);
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Crm/ActiveRecordComment", mapParams, new HttpCallBack<HttpResponse<DBCRMComment>>() {

            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception = > " + e.getMessage());
                resultListener.onLoadFailure();
            }

            @Override
            public void onResponse(HttpResponse<DBCRMComment> dbcrmCommentHttpResponse) {
                log.e("dbcrmCommentHttpResponse ==> " + dbcrmCommentHttpResponse.getData());
                DBCRMComment comment = dbcrmCommentHttpResponse.getData();
                // When the response carries no comment, onLoadFailure is called.
                if (comment != null) {
                    // The listener hears of the comment before commentModel.insert stores it
                    // locally.
                    resultListener.onLoadSuccess(comment);
                    commentModel.insert(comment);
                } else {
                    resultListener.onLoadFailure();
                }
            }
        });
    }

    @Override
    public void getComments(final int actvId, final OnLoadDataResultListener<List<DBCRMComment>> resultListener) {
        // getResultFromDB reads this field. The callbacks below pass actvId directly, so each
        // request reads back its own customer.
        mCustomerId = actvId;
        final DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(actvId);
        // With no stored mark the request asks from identity 0; a stored mark of 840 sends
        // identity=840 instead.
        long identity = 0L;
        if (customer.getComment_Identity_time() != null) {
            identity = customer.getComment_Identity_time().longValue();
        }
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(actvId));
        mapParams.put("identity", String.valueOf(identity));
        // The reply is an Identity holding insert, update and delete lists plus the new maximum
        // mark.
        OkHttpUtils.get().url(DeprecatedHttpManager.getAPI() + "/Crm/CommentIncrement").headers(DeprecatedHttpManager.getHeaders()).params(mapParams).build().execute(new HttpCallBack<HttpResponse<Identity<DBCRMComment>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                // On failure the private overload still reads the local rows, but with isSuccess
                // false only onLoadFailure is called, without the rows.
                getResultFromDB(actvId, false, resultListener);
            }

            @Override
            public void onResponse(HttpResponse<Identity<DBCRMComment>> crmIdentityHttpResponse) {
                Identity<DBCRMComment> crmIdentity = crmIdentityHttpResponse.getData();
                log.e("onResponse  : " + crmIdentity);
                // The customer row is saved with the new mark before the lists are written, so the
                // next call sends this mark.
                customer.setComment_Identity_time(crmIdentity.getMaxIdentity());
                DBCRMCustomerModel.getInstance().insertOrReplace(customer);

                // Each list is written only when it is non-empty; updateToDB writes through the
                // same insert call as insertToDB.
                if (!crmIdentity.getInsert().isEmpty()) {
                    insertToDB(crmIdentity.getInsert());
                }
                if (!crmIdentity.getUpdate().isEmpty()) {
                    updateToDB(crmIdentity.getUpdate());
                }
                if (!crmIdentity.getDelete().isEmpty()) {
                    deleteFromDB(crmIdentity.getDelete());
                }

                // Success carries the whole local list for the customer, not just the changes just
                // received.
                getResultFromDB(actvId, true, resultListener);

            }
        });
    }

    @Override
    public void getCommentsByRecord(int recordId, final OnLoadDataResultListener<List<DBCRMComment>> resultListener) {
        // Reads only the local table by record id; no server request is made.
        commentModel.loadAllByRecordId(recordId, new DMListener<List<DBCRMComment>>() {
            @Override
            public void onFinish(List<DBCRMComment> data) {
                // The rows are copied into a new ArrayList before the listener gets them.
                List<DBCRMComment> comments = new ArrayList<>();
                comments.addAll(data);
                resultListener.onLoadSuccess(comments);
            }
        });
    }

    // ================================================客服跟进记录=================================

    @Override
    public void addCommentService(int actvId, int tocommentid, String content, final OnLoadDataResultListener<DBCRMComment> resultListener) {

        HashMap<String, Object> mapParams = new HashMap<>();
        if (tocommentid != -1) {
            mapParams.put("to_comment_id", tocommentid);
        }
        mapParams.put("activity_id", actvId);
        mapParams.put("content", content);
        // Same parameters as addComment, sent to the /Customerservice endpoint instead of /Crm.
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Customerservice/ActiveRecordComment", mapParams, new HttpCallBack<HttpResponse<DBCRMComment>>() {

            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception = > " + e.getMessage());
                resultListener.onLoadFailure();
            }

            @Override
            public void onResponse(HttpResponse<DBCRMComment> dbcrmCommentHttpResponse) {
                log.e("dbcrmCommentHttpResponse ==> " + dbcrmCommentHttpResponse.getData());
                DBCRMComment comment = dbcrmCommentHttpResponse.getData();
                if (comment != null) {
                    resultListener.onLoadSuccess(comment);
                    commentModel.insert(comment);
                }
            }
        });
    }

    @Override
    public void getCommentsService(int actvId, final OnLoadDataResultListener<List<DBCRMComment>> resultListener) {
        // Both callbacks below call the one-argument getResultFromDB, which reads this field at
        // the moment they run.
        mCustomerId = actvId;
        // The mark is kept on the service customer row, separate from the one getComments uses.
        final DBCRMServiceCustomer customer = DBCRMServiceCustomerModel.getInstance().loadByKey(actvId);
        long identity = 0L;
        if (customer.getComment_Identity_time() != null) {
            identity = customer.getComment_Identity_time().longValue();
        }
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(actvId));
        mapParams.put("identity", String.valueOf(identity));
        OkHttpUtils.get().url(DeprecatedHttpManager.getAPI() + "/Customerservice/CommentIncrement").headers(DeprecatedHttpManager.getHeaders()).params(mapParams).build().execute(new HttpCallBack<HttpResponse<Identity<DBCRMComment>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                getResultFromDB(false, resultListener);
            }

            @Override
            public void onResponse(HttpResponse<Identity<DBCRMComment>> crmIdentityHttpResponse) {
                Identity<DBCRMComment> crmIdentity = crmIdentityHttpResponse.getData();
                log.e("onResponse  : " + crmIdentity);
                // The new mark is saved on the service customer row before the lists are written.
                customer.setComment_Identity_time(crmIdentity.getMaxIdentity());
                DBCRMServiceCustomerModel.getInstance().insertOrReplace(customer);

                if (!crmIdentity.getInsert().isEmpty()) {
                    insertToDB(crmIdentity.getInsert());
                }
                if (!crmIdentity.getUpdate().isEmpty()) {
                    updateToDB(crmIdentity.getUpdate());
                }
                if (!crmIdentity.getDelete().isEmpty()) {
                    deleteFromDB(crmIdentity.getDelete());
                }

                getResultFromDB(true, resultListener);

            }
        });
    }


    @Override
    protected void insertToDB(List<DBCRMComment> crmCustomers) {
        commentModel.insert(crmCustomers);
    }

    @Override
    protected void updateToDB(List<DBCRMComment> crmCustomers) {
        // Updated comments are written with the same insert call used for new ones.
        commentModel.insert(crmCustomers);
    }

    @Override
    protected void deleteFromDB(List<Long> crmCustomers) {
        // Removes local comments whose keys the server listed as deleted.
        commentModel.delete(crmCustomers);
    }

    @Override
    protected void getResultFromDB(final boolean isSuccess, final OnLoadDataResultListener<List<DBCRMComment>> listener) {
        // Resolves the customer from mCustomerId, so it reads whichever id the latest list call
        // set.
        getResultFromDB(mCustomerId, isSuccess, listener);
    }

    private void getResultFromDB(int customerId, final boolean isSuccess, final OnLoadDataResultListener<List<DBCRMComment>> listener) {
        try {
            // Blocks the calling thread for 500 ms before the query; if interrupted, the query is
            // skipped and the listener is never called.
            Thread.sleep(500);
            commentModel.loadAllByCustomerId(customerId, new DMListener<List<DBCRMComment>>() {
                @Override
                public void onFinish(List<DBCRMComment> data) {
                    // isSuccess only picks which listener method runs; the rows read are passed on
                    // success alone, and a null listener is skipped.
                    if (isSuccess) {
                        if (null != listener) listener.onLoadSuccess(data);
                    } else {
                        if (null != listener) listener.onLoadFailure();
                    }
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
