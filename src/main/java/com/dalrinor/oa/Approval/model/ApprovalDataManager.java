/*
 * Keeps the local approval store in step with the server and sends approval actions, all through
 * one lazily created singleton. The increment methods read a stored cursor ("identity") from a DB
 * model and send it with a GET request. They write the returned insert, update and delete sets
 * into that model, save the new cursor, and then report to an OAHttpListener. The action methods
 * (create, delete, invalidate, approve, change, add copy, read log) send one request each and pass
 * the success data or the error message back. Several of them wrap the call with the inherited
 * showLoading/closeLoading pair. getApprovalIconCount chains the DB count query, an observer
 * notification and a full increment sync.
 */
package com.dalrinor.oa.Approval.model;

import com.dalrinor.AppManager;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.model.bean.ApprovalIncrementResponse;
import com.dalrinor.oa.Approval.model.bean.ApproveUserInfo;
import com.dalrinor.oa.Approval.model.request.ApprovalChangeRequestModel;
import com.dalrinor.oa.Approval.model.request.ApprovalCreateRequestModel;
import com.dalrinor.oa.Approval.model.request.ApprovalDetialAddCopyRequestModel;
import com.dalrinor.oa.Approval.model.request.ApprovalNeedMeRequestModel;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.oa.db.model.DBCustomDetailModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Extends DataManager, which supplies the showLoading, closeLoading and static toast helpers used
 * by the request methods below.
 */
public class ApprovalDataManager extends DataManager {


    /**
     * Created on the first getInstance call and set back to null by clearInstance, so the next
     * getInstance after a clear builds a fresh manager.
     */
    private static ApprovalDataManager mInstance;
    /**
     * getApprovaldata maps codes 1 to 3 onto the module strings below. Code 0 leaves module_type
     * empty and uses the global cursor instead of a per-module one.
     */
    public static final int REQUESTTYPE0 = 0;  // 增量更新
    public static final int REQUESTTYPE1 = 1; // 我申请
    public static final int REQUESTTYPE2 = 2; // 我审批
    public static final int REQUESTTYPE3 = 3; // 抄送我
    /**
     * Sent as module_type and also used as the key for each module's own cursor in
     * DBApprovalMainModel.
     */
    public static final String MODULE_TYPE_APPLY = "apply";  // 我申请
    public static final String MODULE_TYPE_APPROVE = "approve"; // 我审批
    public static final String MODULE_TYPE_CC = "cc";  // 抄送我


    private ApprovalDataManager() {

    }

    /**
     * The check and the assignment are not synchronized, so there is one instance only as long as
     * calls come from a single thread.
     */
    public static ApprovalDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new ApprovalDataManager();
        }
        return mInstance;
    }


    /**
     * Builds one increment request from requesttype. Type 0 sends the global cursor, an empty
     * module_type, limit "1000" and increment_type "0". Types 1 to 3 send that module's cursor,
     * limit "20" and increment_type "1". Example: requesttype 2 sends module_type "approve",
     * identity = the stored approve cursor, limit "20" and increment_type "1". The callback
     * applies the result to DBApprovalMainModel before it reports to the listener.
     */
    public void getApprovaldata(final int requesttype, final OAHttpListener callback) {

        // Any requesttype other than 0 to 3 leaves identity at 0 and module_type empty, yet still
        // gets the limit "20" branch below.
        long identity = 0;  // identity 用于获取增量
        String request = "";
        if (requesttype == REQUESTTYPE0) {
            identity = DBApprovalMainModel.getInstance().getIncrementTime();
        } else if (requesttype == REQUESTTYPE1) {
            {
                request = MODULE_TYPE_APPLY;
                identity = DBApprovalMainModel.getInstance().getApprovalIncrementTime(MODULE_TYPE_APPLY);
            }
        } else if (requesttype == REQUESTTYPE2) {
            request = MODULE_TYPE_APPROVE;
            identity = DBApprovalMainModel.getInstance().getApprovalIncrementTime(MODULE_TYPE_APPROVE);
        } else if (requesttype == REQUESTTYPE3) {
            request = MODULE_TYPE_CC;
            identity = DBApprovalMainModel.getInstance().getApprovalIncrementTime(MODULE_TYPE_CC);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("module_type", request);
        params.put("identity", String.valueOf(identity));
        if (requesttype == REQUESTTYPE0) {
            params.put("limit", "1000");
            params.put("increment_type", String.valueOf(0));
        } else {
            params.put("limit", "20");
            params.put("increment_type", String.valueOf(1));
        }
        // Runs when the request completes. onError passes only the exception message. onResponse
        // writes to the DB first and calls the listener last.
        HttpCallBack<HttpResponse<ApprovalIncrementResponse<DBApprovalMain>>> httpCallBack = new HttpCallBack<HttpResponse<ApprovalIncrementResponse<DBApprovalMain>>>() {

            @Override
            public void onError(Call call, Exception e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ApprovalIncrementResponse<DBApprovalMain>> response) {

                // If the response or its data is null, nothing is written and neither onSucess nor
                // onFail is called.
                if (response != null && response.getData() != null) {
                    // setToDB is called on every row before it is stored. Updated rows are written
                    // with the same insert call as new rows.
                    if (response.getData().getInsert().size() > 0) {
                        for (int i = 0; i < response.getData().getInsert().size(); i++) {
                            response.getData().getInsert().get(i).setToDB();
                        }
                        DBApprovalMainModel.getInstance().insert(response.getData().getInsert());
                    }
                    if (response.getData().getUpdate().size() > 0) {
                        for (int i = 0; i < response.getData().getUpdate().size(); i++) {
                            response.getData().getUpdate().get(i).setToDB();
                        }
                        DBApprovalMainModel.getInstance().insert(response.getData().getUpdate());
                    }
                    if (response.getData().getDelete().size() > 0) {
                        for (int i = 0; i < response.getData().getDelete().size(); i++) {
                            String realtask = response.getData().getDelete().get(i);
                        }
                        // Deletions arrive as a list of id strings and are removed in one call.
                        DBApprovalMainModel.getInstance().delete(response.getData().getDelete());

                    }
                    // After the write, any inserted or updated row where the current user is not
                    // an approver, not the owner (uid equals ApprovalUtils.getUserId()) and not
                    // cc'd is deleted again, so the store keeps only rows that concern this user.
                    // A row with a null uid throws NullPointerException at the equals call.
                    List<DBApprovalMain> tempinsert = response.getData().getInsert();
                    List<DBApprovalMain> tempupdate = response.getData().getUpdate();

                    for (DBApprovalMain dbApprovalMain : tempinsert) {
                        if (!dbApprovalMain.getIs_approver() && !dbApprovalMain.getUid().equals(ApprovalUtils.getUserId()) && !dbApprovalMain.getIs_cc()) {
                            DBApprovalMainModel.getInstance().delete(dbApprovalMain);
                        }
                    }
                    for (DBApprovalMain dbApprovalMain : tempupdate) {
                        if (!dbApprovalMain.getIs_approver() && !dbApprovalMain.getUid().equals(ApprovalUtils.getUserId()) && !dbApprovalMain.getIs_cc()) {
                            DBApprovalMainModel.getInstance().delete(dbApprovalMain);
                        }
                    }
                    // Cursors are saved before isSuccess is checked. Type 0 stores the global
                    // identity and, when module_identity is present, all three module cursors, so
                    // later page requests resume from the same point. Types 1 to 3 move only their
                    // own module cursor.
                    if (requesttype == REQUESTTYPE0) {
                        DBApprovalMainModel.getInstance().setIncrementTime(response.getData().getIdentity());
                        if (response.getData().getModule_identity() != null) {
                            DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPLY, response.getData().getModule_identity().getApply());
                            DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPROVE, response.getData().getModule_identity().getApprove());
                            DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_CC, response.getData().getModule_identity().getCc());
                        }

                    } else if (requesttype == REQUESTTYPE1) {
                        DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPLY, response.getData().getIdentity());
                    } else if (requesttype == REQUESTTYPE2) {
                        DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_APPROVE, response.getData().getIdentity());
                    } else if (requesttype == REQUESTTYPE3) {
                        DBApprovalMainModel.getInstance().setApprovalIncrementTime(MODULE_TYPE_CC, response.getData().getIdentity());
                    }
                    // On success the listener receives the whole increment data whether or not any
                    // rows changed. On failure it receives the server message.
                    if (response.isSuccess()) {
                        if (response.getData().getInsert().size() > 0 || response.getData().getUpdate().size() > 0 || response.getData().getDelete().size() > 0) {
                            callback.onSucess(response.getData());
                        } else {
                            callback.onSucess(response.getData());
                        }

                    } else {
                        callback.onFail(response.getMsg());
                    }
                }
            }
        };
        // GET request. The params map supplies module_type, identity, limit and increment_type.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI()+ "/Approve/ApproveIncrement", params, httpCallBack);
    }

    // 自定义审批的数据获取
    public List<DBApprovalCustom> getApprovalCustomList(OAHttpListener listener, boolean isconfirm) {
        // Returns the cached form types at once. When isconfirm is false it also starts a network
        // refresh whose result arrives later through the listener, so the returned list never
        // contains that refresh.
        List<DBApprovalCustom> customlist = new ArrayList<>();
        customlist = DBApprovalCustomTypeModel.getInstance().getCustomList();
        if (!isconfirm) {
            getCustomData(listener);
        }
        return customlist;
    }

    public void getCustomData(OAHttpListener callback) {
        // Form types share one cursor. Its stored value is sent as identity, and the response's
        // max identity replaces it.
        long identity = DBApprovalCustomTypeModel.getInstance().getIncrementTime();

        HashMap<String, String> params = new HashMap<>();
        params.put("identity", String.valueOf(identity));


        HttpCallBack<HttpResponse<IncrementResponse<DBApprovalCustom>>> httpCallBack = new HttpCallBack<HttpResponse<IncrementResponse<DBApprovalCustom>>>() {

            @Override
            public void onError(Call call, Exception e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementResponse<DBApprovalCustom>> response) {

                // A null response or null data skips both the DB write and the listener.
                if (response != null && response.getData() != null) {
                    DBApprovalCustomTypeModel.getInstance().insert(response.getData().getInsert());
                    DBApprovalCustomTypeModel.getInstance().updata(response.getData().getUpdate());
                    DBApprovalCustomTypeModel.getInstance().delete(response.getData().getDelete());
                    // The cursor moves forward before isSuccess is checked. The listener gets the
                    // data on success even when all three sets are empty.
                    DBApprovalCustomTypeModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                    if (response.isSuccess()) {
                        callback.onSucess(response.getData());
                    } else {
                        callback.onFail(response.getMsg());
                    }
                }
            }
        };
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI()+ "/Crm/FormIncrement", params, httpCallBack);
    }


    // 自定义审批的详情部分
    public List<DBCustomDetail> getCustomDetailList(OAHttpListener listener, boolean isconfirm, long sourceid) {
        // Same cache-then-refresh pattern as getApprovalCustomList, scoped to the form given by
        // sourceid.
        List<DBCustomDetail> customlist = new ArrayList<>();
        customlist = DBCustomDetailModel.getInstance().getCustomDetailList(sourceid);
        if (!isconfirm) {
            getCustomDetail(listener, sourceid);
        }
        return customlist;
    }

    public void getCustomDetail(OAHttpListener listener, final long id) {
        // Each form keeps its own cursor keyed by the id as a string. For example, id 42 reads and
        // later writes the key "42".
        long identity = DBCustomDetailModel.getInstance().getIncrementTime(id+"");

        HashMap<String, String> params = new HashMap<>();
        params.put("identity", String.valueOf(identity));
        params.put("id", String.valueOf(id));
        // Posts to the same FormIncrement endpoint as getCustomData, and the extra id parameter is
        // what separates a form's detail from the form-type list.
        HttpCallBack<HttpResponse<IncrementResponse<DBCustomDetail>>> httpCallBack = new HttpCallBack<HttpResponse<IncrementResponse<DBCustomDetail>>>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());
            }


            @Override
            public void onResponse(HttpResponse<IncrementResponse<DBCustomDetail>> response) {

                if (response != null && response.getData() != null) {
                    // Rows are filed under the form id taken from the response's form_data, while
                    // the cursor below uses the requested id. A null form_data throws here.
                    DBCustomDetailModel.getInstance().insert(response.getData().getInsert(), response.getData().getForm_data().getId());
                    DBCustomDetailModel.getInstance().updata(response.getData().getUpdate(), response.getData().getForm_data().getId());
                    DBCustomDetailModel.getInstance().delete(response.getData().getDelete(), response.getData().getForm_data().getId());
                    DBCustomDetailModel.getInstance().setIncrementTime(response.getData().getMaxIdentity(), id+"");
                    // A failure is still reported. A successful reply with nothing changed
                    // produces no callback, so the caller keeps the list it already got from
                    // getCustomDetailList.
                    if (response.isSuccess()) {
                        // 仅在有增量变化时回调
                        if (response.getData().getInsert().size() > 0 || response.getData().getUpdate().size() > 0 || response.getData().getDelete().size() > 0) {
                            listener.onSucess(response.getData());
                        }
                    } else {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        };
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI()+ "/Crm/FormIncrement", params, httpCallBack);
    }


    /**
     * Most methods here take it as a raw type, so onSucess receives whatever each method passes:
     * the response data for the increment, detail and user-info calls, or the whole HttpResponse
     * for the action calls.
     */
    public interface OAHttpListener<T> {
        public void onSucess(T object);

        public void onFail(String error);

    }

    /**
     * Fetches one approval by id, with datatype sent as data_type. The loading indicator shown
     * here is closed on both the error path and the response path.
     */
    public void getApprovalDetail(long detailid, int datatype, final OAHttpListener listener) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(detailid));
        params.put("data_type", String.valueOf(datatype));
        HttpCallBack<HttpResponse<ApprovalDetailOrCreateBean>> httpCallBack = new HttpCallBack<HttpResponse<ApprovalDetailOrCreateBean>>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<ApprovalDetailOrCreateBean> approvalDetailOrCreateBeanHttpResponse) {
                closeLoading();

                // The data is read before the success check, so on failure result may hold
                // whatever the server sent; only getMsg is passed on in that case.
                ApprovalDetailOrCreateBean result = approvalDetailOrCreateBeanHttpResponse.getData();
                closeLoading();
                if (approvalDetailOrCreateBeanHttpResponse.isSuccess()) {
                    if (listener != null)
                        listener.onSucess(result);
                } else {
                    listener.onFail(approvalDetailOrCreateBeanHttpResponse.getMsg());
                }

            }

        };
        // The same path serves GET for detail, POST for create, DELETE for removal and PUT for
        // change. The HTTP verb decides the operation.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI()+ "/Approve/Approve", params, httpCallBack);

    }


    /**
     * 发起审批传送数据
     *
     * @param form_id
     * @param approve_user // 审批人
     * @param cc_user      //抄送人
     * @param executor     //执行人
     * @param formdata     // 自定义
     * @param listener
     */
    public void sendCreateApproval(long form_id, List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> approve_user, List<String> executor, List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> cc_user, List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> formdata, long unioid, long changetime, final OAHttpListener listener) throws Exception {
        // Approvers are reduced to their uid strings, in the order of approve_user. Executors, cc
        // users and form data are passed as given. A null approve_user throws in the loop before
        // any request is sent.
        ApprovalCreateRequestModel requestModel = new ApprovalCreateRequestModel();
        List<String> approvaeuserlist = new ArrayList<>();
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : approve_user) {
            approvaeuserlist.add(info.getUid());
        }
        requestModel.setForm_id(form_id);
        requestModel.setApprove_user(approvaeuserlist);
        requestModel.setExecutor(executor);
        requestModel.setCc_user(cc_user);
        requestModel.setFormdata(formdata);
        // union_id and action_time come from the unioid and changetime arguments.
        requestModel.setUnion_id(unioid);
        requestModel.setAction_time(changetime);


        // On success the listener receives the whole HttpResponse rather than its data. Errors
        // pass e.toString(), which includes the exception class name.
        HttpCallBack<HttpResponse> httpCallBack = new HttpCallBack<HttpResponse>() {


            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    listener.onSucess(response);
                } else {
                    listener.onFail(response.getMsg());
                }
            }

        };
        DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI()+ "/Approve/Approve", requestModel, httpCallBack);
    }


    /**
     * Deletes an approval by id through DELETE and shows the loading indicator until a reply or
     * error arrives.
     */
    public void deleteApproval(String id, final OAHttpListener listener) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpCallBack<HttpResponse> httpCallBack = new HttpCallBack<HttpResponse>() {


            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();
                if (response.isSuccess()) {
                    listener.onSucess(response);
                } else {
                    listener.onFail(response.getMsg());
                }
            }

        };
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI()+ "/Approve/Approve", params, httpCallBack);
    }


    /**
     * Sends the id and the reason text as invalid_reason. The same loading and callback pattern as
     * deleteApproval applies.
     */
    public void deleteApproveInvalid(String id, String content, final OAHttpListener listener) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("invalid_reason", content);
        HttpCallBack<HttpResponse> httpCallBack = new HttpCallBack<HttpResponse>() {


            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();
                if (response.isSuccess()) {
                    listener.onSucess(response);
                } else {
                    listener.onFail(response.getMsg());
                }
            }

        };
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI()+ "Approve/ApproveInvalid", params, httpCallBack);

    }


    /**
     * PUTs the approver's decision held in requestModel to ApproveUser, with loading shown for the
     * duration of the call.
     */
    public void putNeedApproval(ApprovalNeedMeRequestModel requestModel, final OAHttpListener listener) {
        showLoading();
        HttpCallBack<HttpResponse> httpCallBack = new HttpCallBack<HttpResponse>() {


            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();

                if (response.isSuccess()) {
                    listener.onSucess(response);
                } else {
                    listener.onFail(response.getMsg());
                }
            }

        };
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI()+ "/Approve/ApproveUser", requestModel, httpCallBack);
    }

    /**
     * PUTs changes to an existing approval. Unlike the neighbouring methods it does not call
     * showLoading before sending.
     */
    public void changeMyApproval(ApprovalChangeRequestModel requestModel, final OAHttpListener listener) {
        HttpCallBack<HttpResponse> httpCallBack = new HttpCallBack<HttpResponse>() {


            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    listener.onSucess(response);
                } else {
                    listener.onFail(response.getMsg());
                }
            }

        };
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI()+ "/Approve/Approve", requestModel, httpCallBack);
    }


    /**
     * 审批详情添加抄送人
     *
     * @param requestModel
     * @param listener
     */

    public void addCopyToApproval(ApprovalDetialAddCopyRequestModel requestModel, final OAHttpListener listener) {
        // The listener may be null. In that case a success shows the server message as a toast,
        // and a failure produces no feedback at all.
        showLoading();
        HttpCallBack<HttpResponse> httpCallBack = new HttpCallBack<HttpResponse>() {


            @Override
            public void onError(Call call, Exception e) {
                if (listener != null)
                    listener.onFail(e.toString());
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse response) {
                closeLoading();
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSucess(response);
                    else {
                        DataManager.toast(response.getMsg());
                    }
                } else if (listener != null) {
                    listener.onFail(response.getMsg());
                }
            }

        };
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI()+ "/Approve/EditUser", requestModel, httpCallBack);
    }


    /**
     * The only method with a typed listener. onSucess receives the parsed ApproveUserInfo for the
     * given form_id.
     */
    public void getApproveUserInfo(String formId, final OAHttpListener<ApproveUserInfo> listener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("form_id", formId);
        HttpCallBack httpCallBack = new HttpCallBack<HttpResponse<ApproveUserInfo>>() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ApproveUserInfo> response) {
                if (response.isSuccess()) {
                    listener.onSucess(response.getData());
                } else {
                    listener.onFail(response.getMsg());
                }
            }
        };
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI()+ "Approve/MyApproveUserInfo", param, httpCallBack);
    }

    /**
     * Records a read of the approval taskId, sent as approve_id. It reports through HttpInterface
     * and hands over the whole response on success. Any exception thrown while building or
     * dispatching the call is printed and no callback follows.
     */
    public void AddReadLog(Long taskId, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        HashMap<String, String> map = new HashMap<>();
        map.put("approve_id", taskId + "");
        try {
            HttpCallBack httpCallBack = new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            };
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI()+ "Approve/ReadLog", map, httpCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes badge counts in two steps. It first sends the counts from the current DB to
     * ShenPiActivity observers. It then runs a full type-0 sync and, on success, recounts and
     * publishes again. If the sync fails, the first counts stay in place.
     */
    public void getApprovalIconCount() {
        DBApprovalMainModel.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
            @Override
            public void onFinish(Map<String, Long> data) {
                AppManager.getInstance().getObservable().notifyObserver(ObserverTags.ShenPiActivity, false, data);
                // getApprovaldata calls onSucess for every successful reply, even one with no
                // changes, so the second notification follows any successful sync.
                getApprovaldata(REQUESTTYPE0, new ApprovalDataManager.OAHttpListener() {
                    @Override
                    public void onSucess(Object object) {
                        DBApprovalMainModel.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
                            @Override
                            public void onFinish(Map<String, Long> data) {
                                AppManager.getInstance().getObservable().notifyObserver(ObserverTags.ShenPiActivity, false, data);
                            }
                        });
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
            }
        });
    }

    /**
     * Also clears the three DB model singletons, so the next getInstance and the next DB access
     * start from fresh instances.
     */
    public static void clearInstance() {
        mInstance = null;
        DBApprovalMainModel.clearInstance();
        DBCustomDetailModel.clearInstance();
        DBApprovalCustomTypeModel.clearInstance();
    }
}
