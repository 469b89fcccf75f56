/*
 * Sends reminder create, delete, edit, detail, list and status-change calls through HttpManager
 * and turns each reply into a callback for the caller. Each method takes or builds a request
 * object whose getHttpRequestPath gives the URL, picks the HTTP verb, and splits the reply on
 * isSuccess into the success or failure callback. After a successful add, delete or edit, the
 * caller's callback runs first and notifyAllObservers is then called with a RemindInterface event
 * name, the relation module and, for delete and edit, the reminder id. Detail, list and status
 * calls notify no observers, and the manager is a lazily created shared instance.
 */
package com.dalrinor.remind.model.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.remind.interfaces.RemindInterface;
import com.dalrinor.remind.model.bean.RemindDetailBean;
import com.dalrinor.remind.model.bean.RemindListBean;
import com.dalrinor.remind.model.request.RemindAddRequest;
import com.dalrinor.remind.model.request.RemindDeleteRequest;
import com.dalrinor.remind.model.request.RemindDetailRequest;
import com.dalrinor.remind.model.request.RemindEditRequest;
import com.dalrinor.remind.model.request.RemindListRequest;
import com.dalrinor.remind.model.request.RemindStatusRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class RemindDataManager extends BaseManager {
    /**
     * Shared instance; it is null until the first getInstance call and again after clearInstance.
     */
    private static RemindDataManager _instance;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private RemindDataManager() {
    }

    /**
     * The next getInstance call creates a fresh manager, while any reference already handed out
     * keeps pointing to the old one.
     */
    public static void clearInstance() {
        _instance = null;
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check under the class
     * lock stops two threads that both saw null from each creating a manager.
     */
    public static RemindDataManager getInstance() {
        if (_instance == null) {
            synchronized (RemindDataManager.class) {
                if (_instance == null) {
                    _instance = new RemindDataManager();
                }
            }
        }
        return _instance;
    }

    /**
     * 添加一个提醒
     */
    public void addRemind(RemindAddRequest remindAddRequest, final HttpInterface<HttpResponse> httpInterface) {

        // A new reminder is sent as a POST body to the base reminder path given by
        // RemindAddRequest.
        HttpManager.postString(remindAddRequest, new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    httpInterface.onSuccess(httpResponse);
                    // The event string equals the RemindInterface method name, and only the module
                    // is passed because no new id is read from the reply.
                    notifyAllObservers(RemindInterface.sOnRemindDataAdd, remindAddRequest.getRelation_module());

                } else {
                    httpInterface.onFail(httpResponse.getMsg());
                }
            }
        });

    }

    /**
     * 删除一个提醒
     *
     * @param id            提醒id
     * @param remindModule  这个提醒关联的模块
     * @param httpInterface 请求接口
     */
    public void delRemind(final long id, final int remindModule, final HttpInterface httpInterface) {
        RemindDeleteRequest remindDeleteRequest = new RemindDeleteRequest();
        // The request field is a String, so the id is turned into its decimal text, for example 42
        // becomes "42".
        remindDeleteRequest.setRemind_ids(id + "");
        HttpManager.delete(remindDeleteRequest, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    // The caller gets true rather than the response, and observers then receive
                    // the module together with the deleted id.
                    httpInterface.onSuccess(true);
                    notifyAllObservers(RemindInterface.sOnRemindDataDelete, remindModule, id);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 编辑一个提醒
     */
    public void editRemind(final RemindEditRequest remindEditRequest, final HttpInterface<Boolean> httpInterface) {
        // The edit is sent as a PUT to host/remind_id, with the body fields inherited from the add
        // request.
        HttpManager.put(remindEditRequest, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                httpInterface.onFail(errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    httpInterface.onSuccess(true);
                    // remind_id is a primitive long that is boxed here, so observers get 0 if it
                    // was never set.
                    notifyAllObservers(RemindInterface.sOnRemindDataPut, remindEditRequest.getRelation_module(), remindEditRequest.remind_id);
                } else {
                    httpInterface.onFail(httpResponse.getMsg());
                }
            }
        });
    }

    /**
     * 获取提醒详情
     */
    public void getRemindDetail(Long remind_id, final HttpInterface<RemindDetailBean> httpInterface) {
        // With no callback there is nowhere to deliver the result, so no request is sent at all.
        if (httpInterface == null)
            return;
        RemindDetailRequest detailRequest = new RemindDetailRequest();
        detailRequest.remind_id = remind_id;
        // GET to host/remind_id, and on success the reply's getData() is handed straight to the
        // caller.
        HttpManager.get(detailRequest, new HttpCallBack<HttpResponse<RemindDetailBean>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                httpInterface.onFail(errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<RemindDetailBean> remindBeanHttpResponse) {
                if (remindBeanHttpResponse.isSuccess()) {
                    httpInterface.onSuccess(remindBeanHttpResponse.getData());
                } else {
                    httpInterface.onFail(remindBeanHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * 提醒列表
     */

    public void getRemindList(RemindListRequest request, final HttpInterface<RemindListBean> callback) {
        // The list query is a POST to host/list carrying paging and filter fields in the body, and
        // no observers are notified.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<RemindListBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<RemindListBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 修改提醒状态
     *
     * @param id       提醒id
     * @param action   是否提醒
     * @param listener 结果回调,可为空
     */
    public void putRemindNotifyStatus(Long id, Integer action, final DMListener<Boolean> listener) {
        // The listener is null-checked in every branch, so callers may pass null to ignore the
        // outcome, and a success notifies no observers.
        RemindStatusRequest remindStatusRequest = new RemindStatusRequest();
        remindStatusRequest.remind_id = id;
        remindStatusRequest.is_remind = action;
        // PUT to host/id/status, where is_remind carries the requested notify state.
        HttpManager.put(remindStatusRequest, new HttpCallBack<BasicResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(errorMessage(e));
                }
            }

            @Override
            public void onResponse(BasicResponse remindBeanHttpResponse) {
                if (remindBeanHttpResponse.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(true);
                    }
                } else {

                    if (listener != null) {
                        listener.onError(remindBeanHttpResponse.getMsg());
                    }
                }
            }
        });
    }
}
