/*
 * Keeps a local greenDAO table of approvals in step with the server, and puts the approval HTTP
 * calls behind one lazily created singleton. Each HTTP method builds a request model, sends it
 * through HttpManager and reports to an optional listener. Most write calls that succeed then ask
 * ApprovalManager for an incremental resync, and getApprovaldata applies what the server sends
 * back. getApprovaldata writes the returned inserts, updates and deletes to the DBApprovalList
 * table and stores sync cursors in preferences; the list, detail and badge queries then read that
 * table. Most database work is queued on one single-thread executor, so it runs in submission
 * order, and results come back through notifyFinish on the main looper or through handler.
 */
package com.dalrinor.workspace.oa.model;

import android.os.Looper;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalIncrementResponse;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.bean.ApprovalUserInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApproveUserInfo;
import com.dalrinor.workspace.oa.model.bean.ApproverCommentData;
import com.dalrinor.workspace.oa.model.bean.ApproverCommentListResponseModel;
import com.dalrinor.workspace.oa.model.db.OADBManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.oa.model.db.dao.DBApprovalListDao;
import com.dalrinor.workspace.oa.model.request.AddModelRelationRquestModel;
import com.dalrinor.workspace.oa.model.request.AddReadLogRequestModel;
import com.dalrinor.workspace.oa.model.request.ApprovalChangeRequestModel;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateRequestModel;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateValueModel;
import com.dalrinor.workspace.oa.model.request.ApprovalDetialAddCopyRequestModel;
import com.dalrinor.workspace.oa.model.request.ApprovalNeedMeRequestModel;
import com.dalrinor.workspace.oa.model.request.ApproverAddCommentRequestModel;
import com.dalrinor.workspace.oa.model.request.ApproverCommentListRequestModel;
import com.dalrinor.workspace.oa.model.request.CancelApproveRquestModel;
import com.dalrinor.workspace.oa.model.request.DeleteApproveRquestModel;
import com.dalrinor.workspace.oa.model.request.GetApprovalListRquestModel;
import com.dalrinor.workspace.oa.model.request.GetApproveDetailRquestModel;
import com.dalrinor.workspace.oa.model.request.GetApproveUserRequestModel;
import com.dalrinor.workspace.oa.model.request.GetModelRelationRquestModel;
import com.dalrinor.workspace.oa.model.request.GetMyApproveUserInfoRequestModel;
import com.dalrinor.workspace.oa.model.request.ObsoleteApproveRquestModel;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.utils.AppUtils2;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * desc:审批Model层
 */
public class ApprovalDataManager extends BaseManager{
    /**
     * The single shared instance. getInstance creates it on first use, and clearInstance closes
     * its database manager and then drops it.
     */
    private static ApprovalDataManager mInstance;
    /**
     * Created and connected on the first call to getOADBManager. Every DAO access in this class
     * goes through that getter, so no query runs before initConnection has been called.
     */
    private OADBManager oaDBManager;
    /**
     * One worker thread for database work. Queued tasks run one after another in submission order,
     * so a write queued before a read is already applied when the read runs, and no two queued DAO
     * calls overlap.
     */
    private ExecutorService singleThread = Executors.newSingleThreadExecutor();
    private static int NOTTRUNME = 1;//未审批
    /**
     * NEEDME and PASSME are the Current_approve values the local queries match; the Is_approver,
     * Is_cc and Status columns narrow them further.
     */
    private static int NEEDME = 2;//待我审批
    private static int PASSME = 3;//审批我的
    /**
     * Status codes matched against the Status column. Open lists use UNSTART and PROCESS; finished
     * lists use UNAGREE, COMPLETE and the two delete codes, 5 and 7.
     */
    private static int UNSTART = 1;//未开始
    private static int PROCESS = 2;//进行中
    private static int UNAGREE = 3;//不同意
    private static int COMPLETE = 4;//完成
    private static int DELETE = 5;//删除
    private static int DELETE7 = 7;//删除

    /**
     * Sent as module_type by getApprovaldata to ask for one slice of the list: REQUESTTYPE1 sends
     * apply, 2 sends approve and 3 sends cc. The full sync sends an empty string.
     */
    public static final String MODULE_TYPE_APPLY="apply",MODULE_TYPE_APPROVE="approve",
        MODULE_TYPE_CC="cc";

    private ApprovalDataManager() {
    }

    /**
     * The constructor does no work, so building the singleton opens nothing; the database
     * connection opens only when getOADBManager is first called.
     */
    public static ApprovalDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new ApprovalDataManager();
        }
        return mInstance;
    }

    /**
     * Closes the current instance's database manager before forgetting the instance, so the next
     * getInstance builds a fresh manager with a fresh connection.
     */
    static public void clearInstance() {
        if (mInstance != null){
            mInstance.getOADBManager().close();
        }
        mInstance = null;
    }

    /**
     * Tells the server that an approval was read, then marks the local row read and raises
     * onCopyApprovalReadListener. The listener receives the HttpResponse on success and the
     * message text otherwise.
     */
    public void AddReadLog(final Long approveId, final HttpInterface<HttpResponse<Object>> httpInterface) {
        AddReadLogRequestModel model = new AddReadLogRequestModel();
        model.setApprove_id(approveId + "");
        try {
            HttpManager.postString(model, new HttpCallBack<HttpResponse<Object>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // On a network error the local row is still marked read (is_read = 1) and the
                    // event still raised. The unread-copy badge therefore drops whether or not the
                    // server recorded the read.
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            // load looks up by primary key, so approveId must be the row key. A
                            // missing row skips the update, but the event is still raised.
                            DBApprovalList maindb = getOADBManager().getDaoSession().getDBApprovalListDao().load(approveId);
                            if (maindb != null) {
                                maindb.setIs_read(1);
                                getOADBManager().getDaoSession().getDBApprovalListDao().update(maindb);
                            }
                            notifyAllOnMainThread("onCopyApprovalReadListener");
                        }
                    });
                    // The listener is told right away, while the database update is only queued,
                    // so the listener can run before the row is written.
                    if (httpInterface != null){
                        httpInterface.onFail(HttpCallBack.errorMessage(e));
                    }
                }

                @Override
                public void onResponse(HttpResponse<Object> response) {
                    // This is the same local update as the error path, and it runs even when the
                    // server answers with a failure.
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            DBApprovalList maindb = getOADBManager().getDaoSession().getDBApprovalListDao().load(approveId);
                            if (maindb != null) {
                                maindb.setIs_read(1);
                                getOADBManager().getDaoSession().getDBApprovalListDao().update(maindb);
                            }
                            notifyAllOnMainThread("onCopyApprovalReadListener");
                        }
                    });
                    if (response.isSuccess()) {
                        if (httpInterface != null)
                            httpInterface.onSuccess(response);
                    } else {
                        if (httpInterface != null)
                            httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            // Only an exception thrown while sending the request lands here. It is printed, and
            // neither the listener nor the local update runs.
            e.printStackTrace();
        }
    }

    /**
     * Posts a comment on an approval. The listener receives the whole HttpResponse on success or
     * the message on failure; nothing is written locally.
     */
    public void addApprovalComment(long approveId, long toCommentId, String content, List<FilePath> files,final HttpInterface listener) {
        ApproverAddCommentRequestModel model = new ApproverAddCommentRequestModel();
        model.setApprove_id(approveId);
        // Zero means a top-level comment, so to_comment_id is set only for a reply. For example,
        // toCommentId 42 sends to_comment_id 42, while 0 leaves the field unset.
        if(toCommentId != 0){
            model.setTo_comment_id(toCommentId);
        }
        model.setContent(content);

        HttpManager.postString(model, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                if(listener != null){
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if(response.isSuccess()){
                    if(listener != null)
                        listener.onSuccess(response);
                }else{
                    if(listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Adds copy recipients with a PUT. On success it triggers an incremental resync through
     * ApprovalManager, so the local table picks up the change instead of being edited here.
     */
    public void addCopyToApproval(ApprovalDetialAddCopyRequestModel model, final HttpInterface listener) {
        HttpManager.put(model, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                // This error path reports e.toString() rather than HttpCallBack.errorMessage, so
                // the failure text differs from the one the GET helpers give.
                if (listener != null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response);
                    // The resync here runs even when no listener was passed, unlike the other
                    // write helpers below.
                    ApprovalManager.getInstance().getApprovalIncrement();
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Links related content to an approval with a PUT; on success the list is resynced.
     */
    public void addRelation(AddModelRelationRquestModel model, final HttpInterface listener) {
        HttpManager.put(model, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                // With a null listener the response is ignored entirely, including the resync. The
                // same rule holds in cancel, change, delete, invalidate, putNeedApproval and
                // create.
                if (listener!= null){
                    if (response.isSuccess()) {
                        listener.onSuccess(response);
                        ApprovalManager.getInstance().getApprovalIncrement();
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 取消审批
     *
     */
    public void cancelApproval(String id,final HttpInterface listener ){
        // Sends the id as a DELETE request. Success resyncs the list, so the local row changes
        // only when that sync arrives.
        CancelApproveRquestModel model = new CancelApproveRquestModel();
        model.setId(id);
        HttpManager.delete(model, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener!=null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (listener!= null){
                    if (response.isSuccess()) {
                        listener.onSuccess(response);
                        ApprovalManager.getInstance().getApprovalIncrement();
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 重新审批
     *
     */
    public void changeMyApproval(final ApprovalChangeRequestModel model, final HttpInterface listener ){
        // Sends the edited request model with a PUT. On success observers, then the listener, then
        // the resync are triggered, in that order.
        HttpManager.put(model, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener!=null){
                    listener.onFail(e.toString());
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (listener!= null){
                    if (response.isSuccess()) {
                        // onApprovalCreateComplete is raised before the listener and the resync,
                        // the same order sendCreateApproval uses, so observers of new approvals
                        // also see this call.
                        notifyAllOnMainThread("onApprovalCreateComplete");
                        listener.onSuccess(response);
                        ApprovalManager.getInstance().getApprovalIncrement();
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }

            }
        });
    }

    /**
     * Deletes one approval. The id is wrapped in a one-element array because the request model
     * takes an array of ids.
     */
    public void deleteApproval(Long id, final HttpInterface listener) {
        DeleteApproveRquestModel model = new DeleteApproveRquestModel();
        model.setIds(new Long[]{id});
        HttpManager.delete(model, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response);
                        ApprovalManager.getInstance().getApprovalIncrement();
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends the id and the reason through a DELETE request. On success the list is resynced rather
     * than edited locally.
     */
    public void deleteApproveInvalid(String id, String invalidReason, final HttpInterface listener){
        ObsoleteApproveRquestModel requestModel = new ObsoleteApproveRquestModel();
        requestModel.setId(id);
        requestModel.setInvalid_reason(invalidReason);
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response);
                        ApprovalManager.getInstance().getApprovalIncrement();
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Reads open approvals from the local table on the executor and delivers them through
     * notifyFinish on the main looper.
     */
    public <T> void getAllUnFinishApprovalList(final int sourcetype,final List<Long> ids,final List<String> formId,final List<String> status,
                                 final DMListener<List<DBApprovalList>> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Each where call adds a condition joined with AND to the earlier ones, so the
                // caller filters and the sourcetype conditions must all hold.
                QueryBuilder<DBApprovalList> queryBuilder = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
                // ids filters on the Uid column and formId filters on Form_id. A null or empty
                // list adds no condition.
                if (ids != null && ids.size()>0){
                    queryBuilder.where(DBApprovalListDao.Properties.Uid.in(ids));
                }
                if (formId != null && formId.size()>0){
                    queryBuilder.where(DBApprovalListDao.Properties.Form_id.in(formId));
                }
                if (status != null && status.size() >0){
                    // A first status entry of "0" means all statuses and drops the whole status
                    // filter, even when later entries exist. For example, ["0","3"] adds nothing,
                    // and ["3"] adds Status in (3).
                    if(!status.get(0).equals("0")){
                        queryBuilder.where(DBApprovalListDao.Properties.Status.in(status));
                    }
                }

                // sourcetype 0 keeps rows whose Uid is the current user, 1 keeps rows with
                // Current_approve NEEDME and the approver flag, and 2 keeps rows with the cc flag.
                // Each also requires UNSTART or PROCESS, so a caller status filter outside those
                // two returns no rows. Any other sourcetype keeps only the caller filters and
                // applies no ordering.
                if (sourcetype == 0){
                    //我发起的
                    queryBuilder.where(DBApprovalListDao.Properties.Uid.in(ApprovalUtils.getUserId()),DBApprovalListDao.Properties.Status.in(UNSTART, PROCESS));
                    queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                }else if (sourcetype == 1){
                    //待我审批
                    queryBuilder.where(DBApprovalListDao.Properties.Current_approve.eq(NEEDME),
                            DBApprovalListDao.Properties.Status.in(UNSTART,PROCESS),DBApprovalListDao.Properties.Is_approver.eq(1));
                    queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                }else if (sourcetype == 2){
                    //抄送我的
                    queryBuilder.where(DBApprovalListDao.Properties.Is_cc.eq(1),
                            DBApprovalListDao.Properties.Status.in(UNSTART,PROCESS));
                    queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                }


                // No limit is set, so every matching row is loaded.
                List<DBApprovalList> list = queryBuilder.list();
                if (list != null && list.size()>0){
                    // setToModel runs on each row before delivery, mirroring the setToDB call made
                    // before rows are written.
                    for (DBApprovalList maindb : list) {
                        maindb.setToModel();
                    }
                }
                AppUtils2.notifyFinish(
                        Looper.getMainLooper(), listener, list);
            }
        });
    }

    /**
     * Loads one approval by primary key on the executor and calls setToModel on it. The listener
     * receives null when no row has that key.
     */
    public void getApproval(final long id,final DMListener<DBApprovalList> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                DBApprovalList maindb = getOADBManager().getDaoSession().getDBApprovalListDao().load(id);
                if (maindb != null){
                    maindb.setToModel();
                }
                AppUtils2.notifyFinish(
                        Looper.getMainLooper(), listener, maindb);
            }
        });
    }

    /**
     * Fetches an approval's comments from the server. On success the listener gets only the list
     * inside the response data, not the HttpResponse.
     */
    public void getApprovalComment(long approveId, final HttpInterface listener) {
        ApproverCommentListRequestModel model = new ApproverCommentListRequestModel();
        model.setApprove_id(approveId);

        HttpManager.get(model, new HttpCallBack<HttpResponse<ApproverCommentData>>() {
            @Override
            public void onError(Call call, Exception e) {
                if(listener != null){
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<ApproverCommentData> response) {
                if(response.isSuccess()){
                    if(listener != null){
                        List<ApproverCommentListResponseModel> data = response.getData().getList();
                        listener.onSuccess(data);
                    }
                }else{
                    if(listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 获取审批详情页数据
     *
     */
    public void getApprovalDetail(final long id, final int dataType, final HttpInterface listener) {
        // id and dataType are sent as decimal strings; for example, id 15 and dataType 2 become
        // "15" and "2".
        GetApproveDetailRquestModel model = new GetApproveDetailRquestModel();
        model.setId("" + id);
        model.setData_type("" + dataType);
        HttpManager.get(model, new HttpCallBack<HttpResponse<ApprovalDetailOrCreateBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<ApprovalDetailOrCreateBean> response) {
                if (response.isSuccess()) {
                    if (listener != null){
                        ApprovalDetailOrCreateBean data = response.getData();
                        listener.onSuccess(data);
                    }
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * requesttype values for getApprovaldata: 0 is the full sync, 1 the apply module, 2 the
     * approve module and 3 the cc module.
     */
    public static final int REQUESTTYPE0=0;
    public static final int REQUESTTYPE1=1;
    public static final int REQUESTTYPE2=2;
    public static final int REQUESTTYPE3=3;

    /**
     * Pulls changes since the stored cursor for one requesttype and applies them to the local
     * table on the executor. It then advances the cursors and finally reports the response data to
     * the callback.
     */
    public void getApprovaldata(final int requesttype, final HttpInterface callback){
        // An unknown requesttype keeps identity 0 and an empty module_type, is sent with limit 20
        // and increment_type 1, and later stores no cursor.
        long identity=0;
        String module_type="";
        if (requesttype == REQUESTTYPE0){
            // Each module reads its own cursor key, so syncing one module does not move the
            // others.
            identity = ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT");
        }else if (requesttype == REQUESTTYPE1){
            identity = ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_APPLY");
            module_type=MODULE_TYPE_APPLY;
        }else if (requesttype == REQUESTTYPE2){
            identity = ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_APPROVE");
            module_type=MODULE_TYPE_APPROVE;
        }else if (requesttype == REQUESTTYPE3){
            identity = ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_CC");
            module_type=MODULE_TYPE_CC;
        }

        GetApprovalListRquestModel requestmodel = new GetApprovalListRquestModel();
        requestmodel.setModule_type(module_type);
        requestmodel.setIdentity(String.valueOf(identity));
        // The full sync asks for up to 1000 records with increment_type 0; module syncs ask for 20
        // with increment_type 1.
        if (requesttype == REQUESTTYPE0){
            requestmodel.setLimit("1000");
            requestmodel.setIncrement_type(String.valueOf(0));
        }else{
            requestmodel.setLimit("20");
            requestmodel.setIncrement_type(String.valueOf(1));
        }


        // The payload carries insert, update and delete lists plus identity cursors. It is typed
        // to DBApprovalList so inserted and updated records can be stored directly.
        HttpManager.get(requestmodel, new HttpCallBack<HttpResponse<ApprovalIncrementResponse<DBApprovalList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (callback != null)
                    callback.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(final HttpResponse<ApprovalIncrementResponse<DBApprovalList>> response) {
                // When the response or its data is null, the method returns here without calling
                // the callback.
                if (response == null || response.getData() == null)
                    return;
                // All database writes and preference updates for this response are queued on the
                // single thread, so they cannot interleave with queued list queries.
                singleThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Inserts and updates are both written with insertOrReplaceInTx, so a
                        // record already stored under its key is overwritten. setToDB runs first
                        // on each record.
                        if (response.getData().getInsert().size()>0){
                            for (int i = 0; i < response.getData().getInsert().size(); i++) {
                                response.getData().getInsert().get(i).setToDB();
                            }
                            getOADBManager().getDaoSession().getDBApprovalListDao().insertOrReplaceInTx(response.getData().getInsert());
                        }
                        if (response.getData().getUpdate().size()>0) {
                            for (int i = 0; i < response.getData().getUpdate().size(); i++) {
                                response.getData().getUpdate().get(i).setToDB();
                            }
                            getOADBManager().getDaoSession().getDBApprovalListDao().insertOrReplaceInTx(response.getData().getUpdate());
                        }
                        // Deleted records arrive as strings holding their keys, and each must
                        // parse as a decimal long. For example, "2048" deletes key 2048. All the
                        // keys are removed in one transaction.
                        if (response.getData().getDelete().size()>0) {
                            List<Long> apporoveListSQL = new ArrayList<>();
                            for (int i = 0; i < response.getData().getDelete().size(); i++) {
                                apporoveListSQL.add(Long.parseLong(response.getData().getDelete().get(i)));
                            }
                            getOADBManager().getDaoSession().getDBApprovalListDao().deleteByKeyInTx(apporoveListSQL);
                        }

                        // After writing, a record is removed again unless the current user is an
                        // approver on it, created it, or is copied on it. The table thus keeps
                        // only approvals that involve this user.
                        for (DBApprovalList approvalSQL : response.getData().getInsert()) {
                            if (!approvalSQL.getIs_approver() && !approvalSQL.getUid().equals(ApprovalUtils.getUserId()) && !approvalSQL.getIs_cc()) {
                                getOADBManager().getDaoSession().getDBApprovalListDao().delete(approvalSQL);
                            }
                        }
                        for (DBApprovalList approvalSQL : response.getData().getUpdate()) {
                            if (!approvalSQL.getIs_approver() && !approvalSQL.getUid().equals(ApprovalUtils.getUserId()) && !approvalSQL.getIs_cc()) {
                                getOADBManager().getDaoSession().getDBApprovalListDao().delete(approvalSQL);
                            }
                        }

                        // Sorts the insert list by insert_time ascending, so index 0 is the oldest
                        // new record. The sorted list is also what the callback later receives.
                        Collections.sort(response.getData().getInsert(), new Comparator<DBApprovalList>() {
                            @Override
                            public int compare(DBApprovalList lhs, DBApprovalList rhs) {
                                return lhs.getInsert_time().compareTo(rhs.getInsert_time());
                            }
                        });

                        //全部
                        if (requesttype == REQUESTTYPE0){
                            // The full sync stores the overall cursor and, when module_identity is
                            // present, reseeds all three module cursors, so a later module sync
                            // continues from this point.
                            ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT", response.getData().getIdentity());
                            if (response.getData().getModule_identity() != null){
                                ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_APPLY", response.getData().getModule_identity().getApply());
                                ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_APPROVE", response.getData().getModule_identity().getApprove());
                                ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_CC", response.getData().getModule_identity().getCc());
                            }
                            // Only the full sync raises onApprovalIncrementComplete; the module
                            // syncs raise no event.
                            notifyAllOnMainThread("onApprovalIncrementComplete");
                        }//我发起的
                        else if (requesttype == REQUESTTYPE1){
                            // Module syncs store their own cursor and the insert_time of the
                            // oldest inserted record as the *_DB floor that getFinishApprovalList
                            // filters on. For example, inserts with times 300, 100 and 200 sort to
                            // 100, 200, 300, so 100 is stored. With no inserts the floor is left
                            // unchanged.
                            ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_APPLY", response.getData().getIdentity());
                            if (response.getData().getInsert().size()>0){
                                ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_APPLY_DB", response.getData().getInsert().get(0).getInsert_time());
                            }
                        }//审批我的
                        else if (requesttype == REQUESTTYPE2){
                            ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_APPROVE", response.getData().getIdentity());
                            if (response.getData().getInsert().size()>0) {
                                ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_APPROVE_DB", response.getData().getInsert().get(0).getInsert_time());
                            }
                        }//抄送我的
                        else if (requesttype == REQUESTTYPE3){
                            ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_CC", response.getData().getIdentity());
                            if (response.getData().getInsert().size()>0) {
                                ApprovalUtils.putPrefLong("APPROVAL_LIST_INCREMENT_CC_DB", response.getData().getInsert().get(0).getInsert_time());
                            }
                        }

                        // The callback is posted through handler after all database work and
                        // cursor updates, so the table already reflects the response. The data is
                        // applied before isSuccess is checked, so a response marked failed still
                        // changes the table.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    if (response.isSuccess()){
                                        callback.onSuccess(response.getData());
                                    }else{
                                        callback.onFail(response.getMsg());
                                    }
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Fetches the approver chain for an approval id. filterCc is passed through as given,
     * including null, and the listener gets the response data.
     */
    public void getApproveUserInfo(final long id, final Integer filterCc, final HttpInterface<ApprovalUserInfoBean> listener){
        GetApproveUserRequestModel model = new GetApproveUserRequestModel();
        model.setId(id);
        model.setFilterCc(filterCc);

        HttpManager.get(model, new HttpCallBack<HttpResponse<ApprovalUserInfoBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<ApprovalUserInfoBean> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Reads finished approvals from the local table on the executor, capped at limit rows, newest
     * first.
     */
    public <T> void getFinishApprovalList(final int limit,final int sourcetype,final List<Long> ids,final List<String> formId,final List<String> status,
                               final DMListener<List<DBApprovalList>> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBApprovalList> queryBuilder = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
                // global query builder flag
                QueryBuilder.LOG_SQL = true;
                if (ids != null && ids.size()>0){
                    queryBuilder.where(DBApprovalListDao.Properties.Uid.in(ids));
                }
                if (formId != null && formId.size()>0){
                    queryBuilder.where(DBApprovalListDao.Properties.Form_id.in(formId));
                }
                if (status != null && status.size() >0){
                    if(!status.get(0).equals("0")){
                        queryBuilder.where(DBApprovalListDao.Properties.Status.in(status));
                    }
                }

                // Each source also requires insert_time at or after the matching *_DB floor stored
                // by getApprovaldata. Rows older than the oldest record fetched by the last module
                // sync of that kind are therefore left out.
                if (sourcetype == 0){
                    queryBuilder.where(DBApprovalListDao.Properties.Uid.in(ApprovalUtils.getUserId()),
                            DBApprovalListDao.Properties.Status.in(UNAGREE, COMPLETE, DELETE,DELETE7),
                            DBApprovalListDao.Properties.Insert_time.ge(ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_APPLY_DB")));
                    queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                }else if (sourcetype == 1){
                    // The approve source checks Current_approve PASSME and the approver flag but
                    // no status, unlike the apply and cc sources.
                    queryBuilder.where(DBApprovalListDao.Properties.Current_approve.eq(PASSME),
                            DBApprovalListDao.Properties.Is_approver.eq(1),DBApprovalListDao.Properties.Insert_time.ge(ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_APPROVE_DB")));
                    queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                }else if (sourcetype == 2){
                    // The cc source leaves out DELETE but keeps DELETE7, whereas the apply source
                    // accepts both.
                    queryBuilder.where(DBApprovalListDao.Properties.Is_cc.eq(1),
                            DBApprovalListDao.Properties.Status.in(UNAGREE,COMPLETE,DELETE7),DBApprovalListDao.Properties.Insert_time.ge(ApprovalUtils.getPrefLong("APPROVAL_LIST_INCREMENT_CC_DB")));
                    queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                }
                // The limit applies to every sourcetype, including values outside 0 to 2, which
                // carry only the caller filters and no ordering.
                queryBuilder.limit(limit);
                List<DBApprovalList> list = queryBuilder.list();
                if (list != null && list.size()>0){
                    for (DBApprovalList maindb : list) {
                        maindb.setToModel();
                    }
                }

                AppUtils2.notifyFinish(
                        Looper.getMainLooper(), listener, list);
            }
        });
    }

    /**
     * Picks the approver step to report from the approver chain: the first step whose status code
     * is NOSTART, RUNNING, REJECT or CANCEL, or else the last step.
     */
    public void getLastApprovalUserInfo(long id, Integer filterCc, final ResultCallBack<ApprovalInfoBean> callBack) {
        getApproveUserInfo(id, filterCc, new HttpInterface<ApprovalUserInfoBean>() {
            @Override
            public void onFail(String msg) {
                if (callBack != null)
                    callBack.onFail(msg);
            }

            @Override
            public void onSuccess(ApprovalUserInfoBean data) {
                // A null payload ends here without calling callBack.
                if (data == null)
                    return;
                List<ApprovalInfoBean> approvalInfoBeanList = data.getApprove_info();
                // Defaults to the last step, so a chain with no step in those four states reports
                // its final step. For steps in some other state, then RUNNING, then NOSTART, the
                // RUNNING step is picked because the loop stops at the first match.
                ApprovalInfoBean targetApprovalInfoBean = approvalInfoBeanList.get(approvalInfoBeanList.size() - 1);
                for (ApprovalInfoBean approvalInfoBean : approvalInfoBeanList) {
                    // Status is compared as a string against each enum code, so the codes must be
                    // the decimal form of the numeric status.
                    String approvalInfoBeanStatus = String.valueOf(approvalInfoBean.getStatus());
                    if (approvalInfoBeanStatus.equals(ApprovalStatusENum.NOSTART.getCode()) || approvalInfoBeanStatus.equals(ApprovalStatusENum.RUNNING.getCode())) {
                        targetApprovalInfoBean = approvalInfoBean;
                        break;
                    } else if (approvalInfoBeanStatus.equals(ApprovalStatusENum.REJECT.getCode()) || approvalInfoBeanStatus.equals(ApprovalStatusENum.CANCEL.getCode())) {
                        targetApprovalInfoBean = approvalInfoBean;
                        break;
                    }
                }
                if (callBack != null)
                    callBack.onSuccess(targetApprovalInfoBean);
            }
        });
    }

    /**
     * Runs on the caller's thread, not the executor. Builds a one-line text for the newest row
     * with Current_approve NEEDME and status 1 or 2, or returns an empty string when none exists.
     */
    public String getLatestApprovalDescribe(){
        QueryBuilder<DBApprovalList>  queryBuilder = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
        queryBuilder.where(DBApprovalListDao.Properties.Current_approve.eq(NEEDME),
                DBApprovalListDao.Properties.Status.in(1, 2));
        queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
        queryBuilder.limit(1);

        // build().list() runs the query at once on the calling thread.
        List<DBApprovalList> data = queryBuilder.build().list();
        String descri="";
        if (data != null && data.size() >0){
            DBApprovalList maindb = data.get(0);
            // uid must parse as a long for the member name lookup. The text joins that name, a
            // fixed phrase and the title.
            descri = ApprovalUtils.getMemberName(Long.valueOf(maindb.getUid()))+"发来的审批"+maindb.getTitle();
        }

        return descri;
    }

    /**
     * Runs the same query as getLatestApprovalDescribe, but on the executor. The listener gets the
     * newest row, or null when none match, and setToModel is not called on it.
     */
    public void getLatestNeedMeToApproval(final DMListener<DBApprovalList> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBApprovalList> queryBuilder = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
                queryBuilder.where(DBApprovalListDao.Properties.Current_approve.eq(NEEDME),
                        DBApprovalListDao.Properties.Status.in(1, 2));
                queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                queryBuilder.limit(1);

                List<DBApprovalList> data = queryBuilder.build().list();

                AppUtils2.notifyFinish(
                        Looper.getMainLooper(), listener, (data != null && data.size() > 0) ? data.get(0) : null);
            }
        });
    }

    /**
     * Builds two lists of rows with Form_apply 4. Index 0 holds rows with status 1 or 2 and no
     * limit; index 1 holds rows with status 3, 4 or 5, capped at limit. Both are ordered newest
     * first.
     */
    public void getMyApprovalOfAttendance(final int limit, final boolean isMyApproval, final DMListener<List<List<DBApprovalList>>> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<List<DBApprovalList>> response = new ArrayList<>();
                List<DBApprovalList> myList = null;
                QueryBuilder<DBApprovalList> queryBuilder = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
                queryBuilder.where(DBApprovalListDao.Properties.Form_apply.eq(4),
                        DBApprovalListDao.Properties.Status.in(1, 2));
                // With isMyApproval false, the first list takes Current_approve NEEDME and the
                // second PASSME. With true, both lists take rows whose Uid is the current user.
                if (!isMyApproval){
                    queryBuilder.where(DBApprovalListDao.Properties.Current_approve.eq(NEEDME));
                }else{
                    queryBuilder.where(DBApprovalListDao.Properties.Uid.eq(ApprovalUtils.getUserId()));
                }
                queryBuilder.orderDesc(DBApprovalListDao.Properties.Insert_time);
                // The first list has no limit, so every matching row is loaded and passed through
                // setToModel.
                myList = queryBuilder.list();
                for (int j = 0; j < myList.size(); j++) {
                    myList.get(j).setToModel();
                }
                response.add(myList);
                List<DBApprovalList> passMeList = null;
                QueryBuilder<DBApprovalList> queryBuilder1 = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
                queryBuilder1.where(DBApprovalListDao.Properties.Form_apply.eq(4),
                        DBApprovalListDao.Properties.Status.in(3, 4,5));
                if (!isMyApproval){
                    queryBuilder1.where(DBApprovalListDao.Properties.Current_approve.eq(PASSME));
                }else{
                    queryBuilder1.where(DBApprovalListDao.Properties.Uid.eq(ApprovalUtils.getUserId()));
                }
                queryBuilder1.orderDesc(DBApprovalListDao.Properties.Insert_time);
                queryBuilder1.limit(limit);
                passMeList = queryBuilder1.list();
                for (int j = 0; j < passMeList.size(); j++) {
                    passMeList.get(j).setToModel();
                }
                response.add(passMeList);
                AppUtils2.notifyFinish(
                        Looper.getMainLooper(), listener, response);
            }
        });
    }

    /**
     * On the executor, counts rows with Current_approve NEEDME and status 1 or 2 for the badge.
     */
    public void getNeedMeApprovalBadgeCount(final DMListener<Integer> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBApprovalList> lazyQuery = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
                lazyQuery.where(DBApprovalListDao.Properties.Current_approve.eq(NEEDME),
                        DBApprovalListDao.Properties.Status.in(1, 2));
                long count = lazyQuery.count();
                // The long count is turned into an int through its decimal string. A count beyond
                // int range would throw NumberFormatException on the executor, and the listener
                // would not be called.
                AppUtils2.notifyFinish(
                        Looper.getMainLooper(), listener, Integer.parseInt("" + count));
            }
        });
    }

    /**
     * Gives the same count as getNeedMeApprovalBadgeCount, but on the caller's thread and as a
     * long.
     */
    public long getNeedMeApprovalBadgeCountSync() {
        QueryBuilder<DBApprovalList> lazyQuery = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
        lazyQuery.where(DBApprovalListDao.Properties.Current_approve.eq(NEEDME),
                DBApprovalListDao.Properties.Status.in(1, 2));
        long count = lazyQuery.count();
        return count;
    }

    /**
     * Lazily opens the database on first use. Whichever thread calls first runs initConnection,
     * and every later call returns the same manager until clearInstance.
     */
    public OADBManager getOADBManager() {
        if (oaDBManager == null) {
            oaDBManager = new OADBManager();
            oaDBManager.initConnection();
        }
        return oaDBManager;
    }

    /**
     * Fetches related content for an approval. The listener gets the list from the response data,
     * or the message or exception text on failure.
     */
    public void getRelation(GetModelRelationRquestModel model, final HttpInterface<List<Relation.RelationBean>> listener) {
        HttpManager.get(model, new HttpCallBack<HttpResponse<List<Relation.RelationBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse<List<Relation.RelationBean>> response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * On the executor, counts copied rows that are unread and not in either delete status.
     * AddReadLog sets is_read to 1, which drops a row from this count.
     */
    public void getUnReadCopyApprovalBadgeCount(final DMListener<Integer> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBApprovalList> lazyQuery = getOADBManager().getDaoSession().getDBApprovalListDao().queryBuilder();
                // notIn excludes both delete codes, 5 and 7, so those rows never count as unread.
                lazyQuery.where(DBApprovalListDao.Properties.Is_cc.eq(1),
                        DBApprovalListDao.Properties.Status.notIn(DELETE, DELETE7),
                        DBApprovalListDao.Properties.Is_read.eq(0));
                long count = lazyQuery.count();
                AppUtils2.notifyFinish(
                        Looper.getMainLooper(), listener, Integer.parseInt("" + count));
            }
        });
    }

    /**
     * Passes type and approvalData to the onConfigApprovalDataForCRMListener observers through
     * notifyAllObservers, not the main-thread variant used elsewhere in this class.
     */
    public void notifyApprovalDataToCRM(int type, ApprovalData approvalData) {
        notifyAllObservers("onConfigApprovalDataForCRMListener", type, approvalData);
    }

    /**
     * Raises OnNotifyToApprovalListener with no arguments, also through notifyAllObservers.
     */
    public void notifyToApproval() {
        notifyAllObservers("OnNotifyToApprovalListener");
    }

    /**
     * Sends the ApprovalNeedMeRequestModel with a PUT. On success the resync updates the local
     * row, provided a listener was given.
     */
    public void putNeedApproval(ApprovalNeedMeRequestModel model, final HttpInterface listener){
        HttpManager.put(model, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                if(listener != null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (listener!= null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response);
                        ApprovalManager.getInstance().getApprovalIncrement();
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Creates an approval on the server. The local table is not written here; it gets the new
     * record from the resync that follows success.
     */
    public void sendCreateApproval(long form_id,
                                   List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> approve_info_list,
                                   final List<String> executors,
                                   List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_info_list,
                                   List<ApprovalCreateValueModel> formData, long unionId,
                                   long time, Relation relation, final HttpInterface listener) throws Exception {
        ApprovalCreateRequestModel approvalCreateRequestModel = new ApprovalCreateRequestModel();
        List<String> approveUids = new ArrayList<>();

        // Only each approver's uid is sent, in list order. Copy recipients, executors and form
        // data go as the objects given.
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : approve_info_list) {
            approveUids.add(info.getUid());
        }
        approvalCreateRequestModel.setForm_id(form_id);
        approvalCreateRequestModel.setApprove_user(approveUids);
        approvalCreateRequestModel.setExecutor(executors);
        approvalCreateRequestModel.setCc_user(cc_info_list);
        approvalCreateRequestModel.setFormdata(formData);
        approvalCreateRequestModel.setUnion_id(unionId);
        approvalCreateRequestModel.setAction_time(time);
        approvalCreateRequestModel.setContent_relation(relation);
        // Sent through postString, like AddReadLog and addApprovalComment, whereas the edits above
        // use put or delete.
        HttpManager.postString(approvalCreateRequestModel, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        notifyAllOnMainThread("onApprovalCreateComplete");
                        listener.onSuccess(response);
                        ApprovalManager.getInstance().getApprovalIncrement();
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Queues an update of an existing row. A null entity is ignored, and no event is raised
     * afterwards.
     */
    public void updata(final DBApprovalList maindb){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                if (maindb != null){
                    // setToDB returns the entity that is passed to update, so conversion and write
                    // happen in one step.
                    getOADBManager().getDaoSession().getDBApprovalListDao().update(maindb.setToDB());
                }
            }
        });
    }

    /**
     * Queues an update of the row exactly as given, without setToDB. It then calls
     * ApprovalManager.onApprovalIncrementComplete from the executor thread once the write is done.
     */
    public void updateApprove(final DBApprovalList dbApprovalList) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getOADBManager().getDaoSession().getDBApprovalListDao().update(dbApprovalList);
                ApprovalManager.getInstance().onApprovalIncrementComplete();
            }
        });
    }

    /**
     * An overload keyed by form id that fetches ApproveUserInfo for a form rather than for an
     * existing approval. The listener gets the response data.
     */
    public void getApproveUserInfo(String formId, final HttpInterface<ApproveUserInfo> listener) {
        GetMyApproveUserInfoRequestModel model = new GetMyApproveUserInfoRequestModel();
        model.setForm_id(formId);
        HttpManager.get(model, new HttpCallBack<HttpResponse<ApproveUserInfo>>() {

            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<ApproveUserInfo> response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }
}
