/*
 * Wraps the approval server endpoints for a singleton presenter built on DataManager, sending
 * requests through HttpManager and reporting back through OAHttpListener. Approval lists and
 * custom form definitions are synced incrementally: each sync reads a stored identity from a DB
 * model, sends it, applies the returned insert, update and delete lists to the local tables, then
 * stores the new identity for the next call. The list getters return cached rows at once and can
 * also start a refresh whose result arrives later through the listener. The remaining methods each
 * send one request, and several bracket it with the inherited showLoading and closeLoading.
 */
package com.dalrinor.oa.Approval.presenter;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.oa.Approval.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.bean.ApprovalIncrementResponse;
import com.dalrinor.oa.Approval.bean.ApproveUserInfo;
import com.dalrinor.oa.Approval.request.ApprovalChangeRequestModel;
import com.dalrinor.oa.Approval.request.ApprovalCreateRequestModel;
import com.dalrinor.oa.Approval.request.ApprovalDetialAddCopyRequestModel;
import com.dalrinor.oa.Approval.model.request.ApprovalNeedMeRequestModel;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.oa.db.model.DBCustomDetailModel;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ApprovalMainPresenter extends DataManager {
    /**
     * Module keys serve twice: as the module_type request parameter and as the key under which
     * each module's sync identity is stored in DBApprovalMainModel.
     */
    public static final String MODULE_TYPE_APPLY = "apply";
    public static final String MODULE_TYPE_APPROVE = "approve";
    public static final String MODULE_TYPE_CC = "cc";


    /**
     * Creates the shared instance lazily on first call and returns the same object afterwards.
     */
    public static ApprovalMainPresenter getmInstance() {
        if (mInstance == null) {
            mInstance = new ApprovalMainPresenter();
        }
        return mInstance;
    }


    /**
     * Holds the instance handed out by getmInstance; it is public, so it can also be read or
     * replaced directly.
     */
    public static ApprovalMainPresenter mInstance;
    public final static int REQUESTTYPE0 = 0 ;  //获取全部审批
    public final static int REQUESTTYPE1 = 1 ;  //我发起的
    public final static int REQUESTTYPE2 = 2 ;  //待我审批的
    public final static int REQUESTTYPE3 = 3 ;  //抄送我的

    /**
     * onSucess receives a payload that differs by method: the increment data for syncs, the detail
     * bean, the raw HttpResponse for write calls, or ApproveUserInfo.
     */
    public interface OAHttpListener<T> {
        void onSucess(T baseData);
        void onFail(String erro);
    }

    /**
     * Syncs approvals into DBApprovalMainModel starting from the stored identity for the chosen
     * scope. For example, requesttype 2 sends module_type "approve", the stored approve identity,
     * limit 20 and increment_type 1. Requesttype 0 sends an empty module_type, the global
     * identity, limit 1000 and increment_type 0. Any other value sends an empty module_type,
     * identity 0, limit 20 and increment_type 1, and stores no identity afterwards.
     */
    public void getApprovaldata(int requesttype ,final OAHttpListener callback) {
        // Defaults apply when requesttype matches none of the four constants.
        long increment = 0;
        String type = "";
        if(requesttype==REQUESTTYPE0){
            increment = DBApprovalMainModel.getInstance().getIncrementTime();
        }else if(requesttype==REQUESTTYPE1){
            type = MODULE_TYPE_APPLY;
            increment = DBApprovalMainModel.getInstance().getApprovalIncrementTime(type);
        }else if(requesttype==REQUESTTYPE2){
            type = MODULE_TYPE_APPROVE;
            increment = DBApprovalMainModel.getInstance().getApprovalIncrementTime(type);
        }else if(requesttype==REQUESTTYPE3){
            type = MODULE_TYPE_CC;
            increment = DBApprovalMainModel.getInstance().getApprovalIncrementTime(type);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("module_type",type);
        params.put("identity",String.valueOf(increment));
        // A full sync asks for up to 1000 rows, while the per-module scopes page in 20 at a time.
        if(requesttype == REQUESTTYPE0){
            params.put("limit","1000");
            params.put("increment_type",String.valueOf(0));
        }else {
            params.put("limit","20");
            params.put("increment_type",String.valueOf(1));
        }

        HttpManager.get(HttpManager.getAPI() + "/Approve/ApproveIncrement", params, new HttpCallBack<HttpResponse<ApprovalIncrementResponse<DBApprovalMain>>>() {

            @Override
            public void onError(Call call, Exception e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ApprovalIncrementResponse<DBApprovalMain>> response) {
                // If the response or its data is null, nothing is written and neither callback
                // fires, so a caller waiting on this sync gets no signal.
                if(response!=null&&response.getData()!=null)
                {
                    // New and updated records both go through setToDB on each bean and then
                    // DBApprovalMainModel.insert, so an update is written the same way as a new
                    // row. The size checks skip the DB call when a list is empty.
                    if(response.getData().getInsert().size() > 0){
                        for (int i = 0;i < response.getData().getInsert().size();i++)
                        {
                            response.getData().getInsert().get(i).setToDB();
                        }
                        DBApprovalMainModel.getInstance().insert(response.getData().getInsert());
                    }
                    if(response.getData().getUpdate().size() > 0){
                        for (int i = 0;i < response.getData().getUpdate().size();i++)
                        {
                            response.getData().getUpdate().get(i).setToDB();
                        }
                        DBApprovalMainModel.getInstance().insert(response.getData().getUpdate());
                    }
                    if(response.getData().getDelete().size() > 0){
                        for (int i = 0;i < response.getData().getDelete().size();i++)
                        {
                            response.getData().getDelete().get(i);
                        }
                        DBApprovalMainModel.getInstance().delete(response.getData().getDelete());
                    }

                    //数据校正
                    for (DBApprovalMain bean:response.getData().getInsert()) {

                        // Rows that were just written are removed again unless the current user is
                        // an approver, the creator or a cc recipient. This runs after the inserts,
                        // so records the user has no role in do not stay in the local table.
                        if(bean.getIs_approver()==false&&!bean.getUid().equals(Utils.getUserId())&&bean.getIs_cc()==false){
                            DBApprovalMainModel.getInstance().delete(bean);
                        }
                    }
                    for (DBApprovalMain ubean:response.getData().getUpdate()) {
                        if(ubean.getIs_approver()==false&&!ubean.getUid().equals(Utils.getUserId())&&ubean.getIs_cc()==false){
                            DBApprovalMainModel.getInstance().delete(ubean);
                        }
                    }
                    // A full sync stores the global identity and, when module_identity is present,
                    // also advances all three per-module identities, so a later per-module request
                    // starts after the full sync. A per-module sync advances only its own key.
                    if(requesttype == REQUESTTYPE0){
                        DBApprovalMainModel.getInstance().setIncrementTime(response.getData().getIdentity());
                        if (response.getData().getModule_identity() != null) {
                            DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPLY,response.getData().getModule_identity().getApply());
                            DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPROVE,response.getData().getModule_identity().getApprove());
                            DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_CC,response.getData().getModule_identity().getCc());
                        }
                    }else if(requesttype == REQUESTTYPE1){
                        DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPLY,response.getData().getIdentity());
                    }else if(requesttype == REQUESTTYPE2){
                        DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPROVE,response.getData().getIdentity());
                    }else if(requesttype == REQUESTTYPE3){
                        DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_CC,response.getData().getIdentity());
                    }



                    // The DB writes above happen before this check, so an unsuccessful response
                    // that carries data still changes the cache. On success the listener receives
                    // the whole ApprovalIncrementResponse whether or not any rows changed.
                    if (response.isSuccess()) {
                        if(response.getData().getInsert().size() > 0 || response.getData().getUpdate().size() > 0 || response.getData().getDelete().size() > 0)
                        {
                            callback.onSucess(response.getData());
                        }else {
                            callback.onSucess(response.getData());
                        }
                    } else {
                        callback.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Returns the cached custom form list at once. When isconfirm is false it also starts
     * getCustomData, whose result reaches listener later, so the returned list can be older than
     * what the callback reports.
     */
    public List<DBApprovalCustom> getApprovalCustomList(final OAHttpListener listener,boolean isconfirm) {
        List<DBApprovalCustom> list = new ArrayList<>();
        list = DBApprovalCustomTypeModel.getInstance().getCustomList();
        if (!isconfirm) {
            this.getCustomData(listener);
        }
        return list;
    }

    /**
     * Syncs custom form types from the server, starting at the identity stored in
     * DBApprovalCustomTypeModel.
     */
    public void getCustomData(final OAHttpListener callback) {
        long identity = DBApprovalCustomTypeModel.getInstance().getIncrementTime();
        HashMap<String ,String> params = new HashMap<>();
        params.put("identity",String.valueOf(identity));
        HttpManager.get(HttpManager.getAPI() + "/Crm/FormIncrement",params,new HttpCallBack<HttpResponse<IncrementResponse<DBApprovalCustom>>>() {

            @Override
            public void onError(Call call, Exception e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementResponse<DBApprovalCustom>> response) {
                // Inserts, updates and deletes are applied in that order, and then maxIdentity is
                // stored. A null response or null data skips all of this and fires no callback.
                if(response!=null&&response.getData()!=null){
                    DBApprovalCustomTypeModel.getInstance().insert(response.getData().getInsert());
                    DBApprovalCustomTypeModel.getInstance().updata(response.getData().getUpdate());
                    DBApprovalCustomTypeModel.getInstance().delete(response.getData().getDelete());
                    DBApprovalCustomTypeModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                    // Success is reported even when all three lists are empty.
                    if(response.isSuccess()){
                        callback.onSucess(response.getData());
                    }else{
                        callback.onFail(response.getMsg());
                    }
                }

            }
        });
    }


    /**
     * Same pattern as getApprovalCustomList, but scoped to one form: cached fields for formid come
     * back at once, and a refresh for that form starts only when isconfirm is false.
     */
    public List<DBCustomDetail> getCustomDetailList(final OAHttpListener listener , boolean isconfirm ,long formid) {
        List<DBCustomDetail> list = new ArrayList<>();
        list = DBCustomDetailModel.getInstance().getCustomDetailList(formid);
        if (!isconfirm) {
            this.getCustomDetail(listener,formid);
        }
        return list;
    }

    /**
     * Syncs the fields of one form from the same FormIncrement endpoint, adding the form id as the
     * id parameter.
     */
    public void getCustomDetail(final OAHttpListener listener ,long formid) {
        // Each form keeps its own identity, keyed by formid written as a string, so syncing one
        // form does not move another form's position.
        long identity = DBCustomDetailModel.getInstance().getIncrementTime(formid + "");
        HashMap<String ,String> params = new HashMap<>();
        params.put("identity",String.valueOf(identity));
        params.put("id",String.valueOf(formid));
        HttpManager.get(HttpManager.getAPI() + "/Crm/FormIncrement",params,new HttpCallBack<HttpResponse<IncrementResponse<DBCustomDetail>>>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementResponse<DBCustomDetail>> response) {
                if(response!=null&&response.getData()!=null){
                    // Rows are written under the form id from the response's form_data, while the
                    // identity below is stored under the requested formid.
                    DBCustomDetailModel.getInstance().insert(response.getData().getInsert(),response.getData().getForm_data().getId());
                    DBCustomDetailModel.getInstance().updata(response.getData().getUpdate(),response.getData().getForm_data().getId());
                    DBCustomDetailModel.getInstance().delete(response.getData().getDelete(),response.getData().getForm_data().getId());
                    DBCustomDetailModel.getInstance().setIncrementTime(response.getData().getMaxIdentity(),formid + "");
                    if(response.isSuccess()){
                        // Unlike getCustomData, the listener is called on success only when
                        // something was inserted, updated or deleted, so an unchanged form
                        // produces no callback at all.
                        if(response.getData().getInsert().size() > 0 || response.getData().getUpdate().size() > 0 || response.getData().getDelete().size() > 0)
                        {
                            listener.onSucess(response.getData());
                        }
                    }else{
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取审批详情
     * @param detailid 审批id
     * @param datatype 数据类型
     * @param listener 结果回调
     */
    public void getApprovalDetail(long detailid,int datatype,final OAHttpListener listener) {
        // The loading indicator is closed on both the error and the response paths.
        this.showLoading();
        HashMap<String ,String> params = new HashMap<>();
        params.put("id",String.valueOf(detailid));
        params.put("data_type",String.valueOf(datatype));

        HttpManager.get(HttpManager.getAPI() + "/Approve/Approve",params,new HttpCallBack<HttpResponse<ApprovalDetailOrCreateBean>>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<ApprovalDetailOrCreateBean> approvalDetailOrCreateBeanHttpResponse) {
                // The server's data object is passed to the listener only when the response
                // reports success; otherwise the server message goes to onFail.
                closeLoading();
                ApprovalDetailOrCreateBean result =  approvalDetailOrCreateBeanHttpResponse.getData();
                closeLoading();

                if(approvalDetailOrCreateBeanHttpResponse.isSuccess()){
                    if(listener!=null){
                        listener.onSucess(result);
                    }
                }else{
                    listener.onFail(approvalDetailOrCreateBeanHttpResponse.getMsg());
                }

            }
        });
    }

    /**
     * Creates an approval from a form. approve_user must be non-null because it is iterated; an
     * empty list sends no approvers. unioid is sent as union_id and changetime as action_time.
     */
    public void sendCreateApproval(
                                   long form_id,
                                   List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> approve_user,
                                   List<String> executor,
                                   List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user,
                                   List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> formdata,
                                   long unioid,
                                   long changetime,
                                   final OAHttpListener listener) throws Exception {

        ApprovalCreateRequestModel requestModel = new ApprovalCreateRequestModel();

        // Only the uid of each approver is sent, while cc_user and formdata are passed to the
        // request model as full objects.
        List<String> approvaeuserlist = new ArrayList<>();
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo bean : approve_user){
            approvaeuserlist.add(bean.getUid());
        }

        requestModel.setForm_id(form_id);
        requestModel.setApprove_user(approvaeuserlist);
        requestModel.setExecutor(executor);
        requestModel.setCc_user(cc_user);
        requestModel.setFormdata(formdata);
        requestModel.setUnion_id(unioid);
        requestModel.setAction_time(changetime);

        // On success the listener receives the HttpResponse itself rather than its data; errors
        // are reported with e.toString(), which includes the exception class.
        HttpManager.post(HttpManager.getAPI() + "/Approve/Approve",requestModel,new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {

                if(response.isSuccess()){
                    listener.onSucess(response);
                }else{
                    listener.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * Deletes the approval with the given id through an HTTP DELETE on the same path used for
     * create and detail, with the loading indicator shown until the call ends.
     */
    public void deleteApproval(String id,final OAHttpListener listener) {
        this.showLoading();
        HashMap<String ,String> params = new HashMap<>();
        params.put("id",id);

        HttpManager.delete(HttpManager.getAPI() + "/Approve/Approve",params,new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();
                if(response.isSuccess()){
                    listener.onSucess(response);
                }else{
                    listener.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * Voids an approval by sending its id and the reason text as invalid_reason in an HTTP DELETE.
     */
    public void deleteApproveInvalid(String id ,String content,final OAHttpListener listener) {
        this.showLoading();
        HashMap<String ,String> params = new HashMap<>();
        params.put("id",id);
        params.put("invalid_reason",content);

        HttpManager.delete(HttpManager.getAPI() + "Approve/ApproveInvalid",params,new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();
                if(response.isSuccess()){
                    listener.onSucess(response);
                }else{
                    listener.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * Submits the current user's approval decision held in requestModel as a PUT to ApproveUser,
     * showing the loading indicator until the call ends.
     */
    public void putNeedApproval(ApprovalNeedMeRequestModel requestModel, final OAHttpListener listener) {
        this.showLoading();
        HttpManager.put(HttpManager.getAPI() + "/Approve/ApproveUser",requestModel,new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();
                if(response.isSuccess()){
                    listener.onSucess(response);
                }else{
                    listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Edits an existing approval with a PUT to the create path; no loading indicator is shown
     * before the request.
     */
    public void changeMyApproval(ApprovalChangeRequestModel requestModel, final OAHttpListener listener) {
        HttpManager.put(HttpManager.getAPI() + "/Approve/Approve",requestModel,new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                if(response.isSuccess()){
                    listener.onSucess(response);
                }else{
                    listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Updates the approval's users, such as adding cc recipients, through a PUT to EditUser;
     * listener may be null.
     */
    public void addCopyToApproval(ApprovalDetialAddCopyRequestModel requestModel, final OAHttpListener listener) {
        this.showLoading();
        HttpManager.put(HttpManager.getAPI() + "Approve/EditUser",requestModel,new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                // With a null listener, failures pass silently and only the loading indicator is
                // closed.
                if(listener!=null){
                    listener.onFail(e.toString());
                }
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();
                if(response.isSuccess()){
                    if(listener!=null){
                        listener.onSucess(response);
                    }else{
                        // A successful call with no listener shows the server message as a toast
                        // instead.
                        DataManager.toast(response.getMsg());
                    }
                }else{
                    if(listener!=null){
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Fetches approver information for a form. The listener is typed, so on success it receives
     * the ApproveUserInfo data directly.
     */
    public void getApproveUserInfo(String formId, final OAHttpListener<ApproveUserInfo> listener) {

        HashMap<String ,String> param = new HashMap<>();
        param.put("form_id",formId);
        HttpManager.get(HttpManager.getAPI() + "Approve/MyApproveUserInfo" ,param ,new HttpCallBack<HttpResponse<ApproveUserInfo>>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ApproveUserInfo> response) {
                if(response.isSuccess()){
                    listener.onSucess(response.getData());
                }else{
                    listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Records a read entry for an approval and reports through HttpInterface rather than
     * OAHttpListener, passing the whole response on success.
     */
    public void AddReadLog(Long taskId , final HttpInterface<com.dalrinor.common.http.HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        HashMap<String, String> map = new HashMap<>();
        // String concatenation turns a null taskId into the text "null" rather than throwing.
        map.put("approve_id", taskId + "");
        // An exception thrown while issuing the request is only printed, and httpInterface gets no
        // callback in that case.
        try {
            HttpManager.post(HttpManager.getAPI() + "Approve/ReadLog", map, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {

                @Override
                public void onError(Call call, Exception e) {

                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if(response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
