/*
 * Wraps the server calls for task projects and their phases behind one lazily created shared
 * manager. Each public method sends one request through HttpManager (postString, put, delete or
 * get) with an anonymous HttpCallBack. That callback sends transport errors and unsuccessful
 * responses to the listener's failure method, and successful data to its success method. After
 * success, add, copy, delete, edit and quit also publish "projectChange" with a TaskNotify.Type
 * and a project id through the inherited observer mechanism. Phase add and phase list update
 * instead call notifyAllOnMainThread with an event name.
 */
package com.dalrinor.workspace.task2.model.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectUnderListBean;
import com.dalrinor.workspace.task2.model.request.ProjectPhaseListEditRequestModel;
import com.dalrinor.workspace.task2.model.request.ProjectPhaseTransferRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectCopyRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectDeleteRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectDetailGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectEditRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectListGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectQuitRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectSnapshotlGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageDeleteRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageEditRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectUnderListGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectUserEditRequestModel;
import com.dalrinor.workspace.task2.model.response.TaskIdResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * 项目数据模块
 *
 */
public class TaskProjectDataManager extends BaseManager {
    /**
     * One executor per manager instance; its single worker thread runs submitted tasks one at a
     * time, in the order they were submitted.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();
    /**
     * Volatile is what makes the double-checked locking in getInstance correct: a thread that
     * reads a non-null reference sees a fully constructed manager.
     */
    private static volatile TaskProjectDataManager _instance = null;

    /**
     * Private so that instances are only created through getInstance.
     */
    private TaskProjectDataManager() {
        super();
    }


    /**
     * Drops the shared reference so the next getInstance call builds a new manager. Callers still
     * holding the old one keep using it. The write is not synchronized with getInstance.
     */
    public static void clearInstance() {
        _instance = null;
    }

    /**
     * Double-checked locking. The unsynchronized first check keeps the common path lock-free. The
     * second check inside the class lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static TaskProjectDataManager getInstance() {
        if (_instance == null) {
            synchronized (TaskProjectDataManager.class) {
                if (_instance == null) {
                    _instance = new TaskProjectDataManager();
                }
            }
        }
        return _instance;
    }

    /**
     * 创建项目
     */
    public void addProject(TaskProjectAddRequestModel requestModel, final DMListener<Long> listener) {
        // Creates a project with a POST. The response is parsed as BasicResponse, not
        // HttpResponse, so the server's reply for this call must match that wrapper.
        HttpManager.postString(requestModel, new HttpCallBack<BasicResponse<TaskIdResponse>>() {

            @Override
            public void onError(Call call, Exception e) {
                // The base handling runs before the listener is told, so whatever HttpCallBack
                // does on error happens first.
                super.onError(call, e);
                if (listener != null) {
                    // The exception is turned into a message string, so the listener only ever
                    // sees text, never the exception itself.
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(BasicResponse<TaskIdResponse> response) {
                // On success the data must carry an id, because getId is called on it without a
                // null check.
                if (response.isSuccess()) {
                    if (listener != null) {
                        // The caller hears about the new id before observers do. A listener that
                        // reacts synchronously therefore runs ahead of any list refresh triggered
                        // below.
                        listener.onFinish(response.getData().getId());
                    }
                    // Qualified with the outer instance so the call reaches the manager's
                    // observers rather than a same-named member of the callback. The new project
                    // is announced as ADD with the id the server returned.
                    TaskProjectDataManager.this.notifyAllObservers("projectChange", TaskNotify.Type.ADD, response.getData().getId());
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 创建项目阶段
     */
    public void addProjectStage(TaskProjectStageAddRequestModel requestModel, final HttpInterface<TaskIdResponse> listener) {
        // Creates a phase. Unlike addProject, the listener receives the whole TaskIdResponse
        // rather than just the id.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // Fires only after a successful add, and after the listener has been called.
                    // The event carries just the name "onPhaseAdd", with no id.
                    notifyAllOnMainThread("onPhaseAdd");
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 复制项目
     */
    public void copyProject(TaskProjectCopyRequestModel requestModel, final DMListener<Long> listener) {
        // Posts the copy request and handles the reply exactly like addProject. The copy is
        // reported to observers as ADD, carrying the id of the newly created project.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData().getId());
                    }
                    TaskProjectDataManager.this.notifyAllObservers("projectChange", TaskNotify.Type.ADD, response.getData().getId());
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 删除项目
     */
    public void deleteProject(final Long projectId, int deleteTask, final HttpInterface<Long> listener) {
        // The request is built here from the two arguments. For example, deleteProject(42L, 1, l)
        // sends id 42 with delete_task 1. On success, l gets the id from the reply and observers
        // get ("projectChange", DELETE, 42).
        TaskProjectDeleteRequestModel requestModel = new TaskProjectDeleteRequestModel();
        requestModel.setId(projectId);
        requestModel.setDelete_task(deleteTask);
        // Sent as an HTTP DELETE and parsed as BasicResponse, like addProject and editProject.
        HttpManager.delete(requestModel, new HttpCallBack<BasicResponse<TaskIdResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(BasicResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData().getId());
                    }
                    // Observers get the id that was requested, not the one in the reply. projectId
                    // is final so the callback can capture it.
                    TaskProjectDataManager.this.notifyAllObservers("projectChange", TaskNotify.Type.DELETE, projectId);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 删除项目阶段
     */
    public void deleteProjectStage(TaskProjectStageDeleteRequestModel requestModel, final HttpInterface<Long> listener) {
        // Deletes a phase with an HTTP DELETE. No observer event is sent here, unlike phase add
        // and phase list update, so views that need the change must refresh themselves.
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData().getId());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 编辑
     */
    public void editProject(final TaskProjectEditRequestModel requestModel, final HttpInterface<Long> listener) {
        // requestModel is final because onResponse reads its id after the call returns.
        HttpManager.put(requestModel, new HttpCallBack<BasicResponse<TaskIdResponse>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(BasicResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData().getId());
                    }
                    // Observers are told about the id that was sent in the request, while the
                    // listener gets the id from the reply.
                    TaskProjectDataManager.this.notifyAllObservers("projectChange", TaskNotify.Type.EDIT, requestModel.getId());
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取项目详情
     */
    public void getProjectDetail(long id, final DMListener<TaskProjectBean> listener) {
        // Read-only fetch by id with a GET. It only reports to the listener and never notifies
        // observers.
        HttpManager.get(new TaskProjectDetailGetRequestModel(id), new HttpCallBack<HttpResponse<TaskProjectBean>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskProjectBean> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取项目快照
     */
    public void getProjectSnapshot(long id, final DMListener<TaskProjectBean> listener) {
        // Same handling as getProjectDetail, but it goes through the snapshot request model. It
        // yields a TaskProjectBean as well.
        HttpManager.get(new TaskProjectSnapshotlGetRequestModel(id), new HttpCallBack<HttpResponse<TaskProjectBean>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskProjectBean> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 获取项目阶段
     */
    public void getProjectStage(TaskProjectStageGetRequestModel requestModel, final HttpInterface<ProjectPhaseBean> listener) {
        // Fetches a phase with a POST, not a GET; the criteria travel in the request body. No
        // observers are notified.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<ProjectPhaseBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<ProjectPhaseBean> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取项目列表
     */
    public void getProjects(final TaskProjectListGetRequestModel requestModel, final DMListener<TaskCommonListBean<TaskProjectListBean>> listener) {
        // Fetches a page of projects as a TaskCommonListBean. The listener receives the list
        // wrapper unchanged, and no observers are notified.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TaskCommonListBean<TaskProjectListBean>>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskCommonListBean<TaskProjectListBean>> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取下属项目列表
     */
    public void getUnderProjects(TaskProjectUnderListGetRequestModel requestModel, final DMListener<TaskCommonListBean<TaskProjectUnderListBean>> listener) {

        // Same flow as getProjects, but with the under-list request and TaskProjectUnderListBean
        // items.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TaskCommonListBean<TaskProjectUnderListBean>>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskCommonListBean<TaskProjectUnderListBean>> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 通知项目数据变更
     */
    public void notifyProjectDataChange(TaskNotify.Type type, Long id) {
        // Publishes the same "projectChange" event the request methods send, without contacting
        // the server. Callers use it when a project changed by some other route.
        notifyAllObservers("projectChange", type, id);
    }

    /**
     * 退出项目 ，通用退出
     */
    public void quitProject(final long projectId, final HttpInterface<Long> listener) {
        // The request carries only the project id, which is set from the argument.
        TaskProjectQuitRequestModel requestModel = new TaskProjectQuitRequestModel();
        requestModel.setId(projectId);
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    // Here observers are notified before the listener, the reverse of add, copy,
                    // delete and edit. A listener that, for example, closes a screen runs after
                    // observers have reacted to QUIT.
                    notifyAllObservers("projectChange", TaskNotify.Type.QUIT, projectId);
                    if (listener != null) {
                        // The listener gets the id from the reply; observers above got the
                        // requested projectId.
                        listener.onSuccess(response.getData().getId());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }

            // Declared after onResponse, but handled the same way as in the other methods: base
            // handling first, then the message goes to the listener.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }
        });
    }


    /**
     * Moves a task to another project phase with a PUT. The reply data is untyped Object and is
     * passed through unchanged; no observers are notified.
     */
    public void transferTaskToOtherProjectPhase(ProjectPhaseTransferRequestModel model, final HttpInterface<Object> listener) {
        HttpManager.put(model, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 更新项目阶段列表
     */
    public void updateProjectPhaseList(ProjectPhaseListEditRequestModel requestModel, final HttpInterface<Object> listener) {
        // Saves the phase list with a PUT. The reply data is forwarded as an untyped Object.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    // The phase-edit event is sent before the listener is called, and only after a
                    // successful response.
                    notifyAllOnMainThread("onPhaseEdit");
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 更新项目阶段
     */
    public void updateProjectStage(TaskProjectStageEditRequestModel requestModel, final HttpInterface<TaskIdResponse> listener) {
        // Edits a single phase with a PUT. The listener receives the whole TaskIdResponse, and no
        // observer event is sent, unlike updateProjectPhaseList.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 更新项目成员
     */
    public void updateProjectUser(TaskProjectUserEditRequestModel requestModel, final DMListener<Object> listener) {
        // Changes project members with a PUT and reports through a DMListener, using onFinish and
        // onError. No "projectChange" event follows, so project observers do not learn of
        // membership changes from this call.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }
}
