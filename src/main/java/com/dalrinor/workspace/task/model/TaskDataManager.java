/*
 * Keeps a local greenDAO copy of tasks, comments, logs and subordinate tasks in step with the
 * server, and builds the task screens' lists from that copy. Network methods send a request model
 * through HttpManager. The incremental fetches move a successful reply onto the single-thread
 * executor, where they upsert inserted and updated rows, delete keys marked deleted, store the new
 * identity through TaskUtils and post the reply to the main looper. Most write calls then run
 * TaskManager's getTaskIncrement so the local table catches up. The list builders query the same
 * DAOs into buckets by due day or by priority, using day bounds that getTime writes into fields
 * just before the queries read them.
 */
package com.dalrinor.workspace.task.model;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.model.db.TaskDBManager;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBSubordinatesTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskLogList;
import com.dalrinor.workspace.task.model.db.dao.DBMyTaskListDao;
import com.dalrinor.workspace.task.model.db.dao.DBSubordinatesTaskListDao;
import com.dalrinor.workspace.task.model.db.dao.DBTaskCommenListDao;
import com.dalrinor.workspace.task.model.db.dao.DBTaskLogListDao;
import com.dalrinor.workspace.task.model.request.AddTaskCommentRequestModel;
import com.dalrinor.workspace.task.model.request.AddTaskReadLogRequestModel;
import com.dalrinor.workspace.task.model.request.AddTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.workspace.task.model.request.AddTaskTagRequestModel;
import com.dalrinor.workspace.task.model.request.DeleteTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskAttachmentRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.workspace.task.model.request.GetTaskUserListRequestModel;
import com.dalrinor.workspace.task.model.request.ModuleTotalRequestModel;
import com.dalrinor.workspace.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.workspace.task.model.request.MyTaskListRequestModel;
import com.dalrinor.workspace.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.workspace.task.model.request.OtherTaskListRequestModel;
import com.dalrinor.workspace.task.model.request.TaskDeleteRequestModel;
import com.dalrinor.workspace.task.model.request.TaskDetailRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditStatusRequestModel;
import com.dalrinor.workspace.task.model.request.TaskSubordinatesListRequestModel;
import com.dalrinor.workspace.task.model.request.TaskSubordinatesRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.model.response.ModuleTotalResponseModel;
import com.dalrinor.workspace.task.model.response.OtherTaskListResponseModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.workspace.utils.HttpSuccessCallback;
import com.dalrinor.workspace.utils.AppUtils2;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Only one instance is meant to be shared, through getInstance and clearInstance. It holds the
 * lazily opened TaskDBManager, the executor and the day-boundary fields, so any method that reads
 * those fields must call getTime first.
 */
public class TaskDataManager extends BaseManager {
    /**
     * Single worker thread. Each Runnable submitted here runs alone, in submission order, so a
     * local write queued by one call finishes before a read queued later by another call. The list
     * builders do not submit anything themselves; they run on the thread that calls them, which
     * for the report methods is this one.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();  //线程池

    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    private static TaskDataManager _instance = null;
    private TaskDBManager taskDBManager;
    /**
     * Filled only by getTime. nowTime is the moment of the call and the other four are millisecond
     * bounds of today and tomorrow. They are shared instance state that each getTime call
     * overwrites, so a builder reads them right after its own getTime call.
     */
    private long nowTime;
    private long todayStartTime;
    private long todayEndTime;
    private long tomorrowStartTime;
    private long tomorrowEndTime;

    private TaskDataManager() {

    }

    /**
     * Creates the manager on the first call and returns the same object on later calls. After
     * clearInstance, the next call builds a new object with a new executor and no open database
     * manager.
     */
    public static TaskDataManager getInstance() {
        if (_instance == null) {
            synchronized (TaskDataManager.class) {
                _instance = new TaskDataManager();
            }
        }
        return _instance;
    }

    /**
     * Opens the database connection the first time it is needed and reuses that TaskDBManager
     * afterwards. Every DAO access in this class goes through this getter, so the first DAO call
     * on a fresh instance also opens the connection.
     */
    public TaskDBManager getTaskDBManager() {
        if (taskDBManager == null) {
            taskDBManager = new TaskDBManager();
            taskDBManager.initConnection();
        }
        return taskDBManager;
    }



    public static void deleteLocalData() {

    }

    /**
     * 我的任务增量列表
     *
     * @param request
     * @param httpInterface
     */
    public void getMyTaskList(final MyTaskListRequestModel request, final HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>> httpInterface) {
        // Fetches the rows that changed for the current user's tasks, using the increment identity
        // and type carried by the request model. A failure is reported on the HTTP callback
        // thread. A successful reply is processed on singleThread, so the database work never runs
        // on the callback thread.
        HttpManager.get(request, new HttpCallBack<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (httpInterface != null) {
                    // errorMessage comes from BaseManager and turns the exception into the text
                    // given to onFail. This is the only network method here that checks
                    // httpInterface for null before using it.
                    httpInterface.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(final HttpResponse<TaskIncrementResponse<DBMyTaskList>> response) {
                // A null response, or one whose isSuccess is false, goes to the else branch. That
                // branch reports getMsg, or an empty string when the response itself is null.
                if (response != null && response.isSuccess()) {
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {

                            // getData, getInsert and getUpdate are read without null checks, so a
                            // successful reply must always carry both lists, even when they are
                            // empty.
                            TaskIncrementResponse<DBMyTaskList> task = response.getData();
                            // Stays true unless deleted rows survive the delete below. In that
                            // case the stored identity is not advanced, so the next incremental
                            // request asks for the same range again and gets another chance to
                            // delete them.
                            boolean isRefresh = true;//是否保存增量标识
                            List<DBMyTaskList> update = new ArrayList<DBMyTaskList>();
                            List<Long> delList = new ArrayList<Long>();
                            // Insert and update rows are split the same way by is_delete. A value
                            // of 1 sends the task id to delList; any other value keeps the row for
                            // the upsert. For example, an insert list with task 5 (is_delete 0)
                            // and task 6 (is_delete 1) upserts task 5 and deletes key 6.
                            if (task.getInsert().size()>0) {
                                for (int i = 0; i < task.getInsert().size(); i++) {
                                    if (task.getInsert().get(i).getIs_delete()==1){//已删除的任务
                                        delList.add(task.getInsert().get(i).getTask_id());
                                    }else{
                                        update.add(task.getInsert().get(i));
                                    }
                                }
                            }
                            // Update rows go through the same split. Their kept rows are appended
                            // after the kept insert rows in one list, so both are written in a
                            // single transaction.
                            if (task.getUpdate().size()>0) {
                                for (int i = 0; i < task.getUpdate().size(); i++) {
                                    if (task.getUpdate().get(i).getIs_delete()==1){//已删除的任务
                                        delList.add(task.getUpdate().get(i).getTask_id());
                                    }else{
                                        update.add(task.getUpdate().get(i));
                                    }
                                }
                            }

                            // setToDB runs on every kept row before the batch write, so the rows
                            // are stored in the form that method leaves them in. Moving it after
                            // insertOrReplaceInTx would not change what is saved.
                            for (int i=0;i<update.size();i++){
                                update.get(i).setToDB();
                            }

                            // Upserts first, then deletes, each in its own transaction. If one
                            // task id arrives once as a live row and once with is_delete 1, it is
                            // written and then removed, so the deletion wins. An empty update list
                            // still goes through insertOrReplaceInTx.
                            getTaskDBManager().getDaoSession().getDBMyTaskListDao().insertOrReplaceInTx(update);
                            if (delList.size() > 0) {
                                getTaskDBManager().getDaoSession().getDBMyTaskListDao().deleteByKeyInTx(delList);
                                // isDelete counts how many of the deleted ids are still in the
                                // table. Any remaining row makes isRefresh false.
                                isRefresh = isDelete(delList);
                            }

                            if (isRefresh){
                                // Increment type 0 stores the reply identity under
                                // TASK_LIST_INCREMENT. Any other type appends the module type, so
                                // module type 3 uses TASK_LIST_INCREMENT_3. Each key therefore
                                // tracks its own sync position.
                                if (request.getIncrement_type() == 0) {
                                    TaskUtils.setIncrementTime("TASK_LIST_INCREMENT", task.getIdentity());
                                } else {
                                    TaskUtils.setIncrementTime("TASK_LIST_INCREMENT_" + request.getModule_type(), task.getIdentity());

                                }

                            }

                            if (httpInterface != null) {
                                // A Handler on the main looper, with HttpSuccessCallback as its
                                // callback. The empty message makes that callback run on the main
                                // thread with the listener and response it holds, after the writes
                                // and the identity update above have finished.
                                new Handler(Looper.getMainLooper(), new HttpSuccessCallback(httpInterface, response)).sendEmptyMessage(0);
                            }

                            // Every increment type except 1 also broadcasts
                            // onTaskIncrementComplete through the inherited notify helper. A type
                            // 1 fetch therefore reaches only its own caller.
                            if (request.getIncrement_type() != 1) {
                                notifyAllOnMainThread("onTaskIncrementComplete");
                            }
                        }
                    });


                } else {
                    if (httpInterface != null) {
                        httpInterface.onFail(response != null ? response.getMsg() : "");
                    }
                }
            }
        });
    }

    /**
     * 下属任务列表
     *
     * @param httpInterface
     */
    public void getUnderTask(String uids, final HttpInterface<HttpResponse<List<TaskSubordinatesResponseModel>>> httpInterface) {
        // When uids is null, under_uids is left at the request model's default. Otherwise the
        // string is sent as it is given.
        TaskSubordinatesRequestModel request = new TaskSubordinatesRequestModel();
        if (uids != null) {
            request.setUnder_uids(uids);
        }

        HttpManager.get(request, new HttpCallBack<HttpResponse<List<TaskSubordinatesResponseModel>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // httpInterface must not be null here or in most methods below, because the
                // callbacks call it directly. onFail receives the exception's own message.
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<TaskSubordinatesResponseModel>> response) {
                // Nothing is stored locally. Success and failure both go to the listener on the
                // HTTP callback thread.
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 下属所有任务列表
     *
     * @param httpInterface
     */
    public void UnderTaskList(final Long uid, TaskSubordinatesListRequestModel request, final HttpInterface<HttpResponse<List<DBSubordinatesTaskList>>> httpInterface) {

        // Downloads the subordinate task rows described by the request model and caches them in
        // the subordinate table.
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<DBSubordinatesTaskList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<List<DBSubordinatesTaskList>> response) {
                if (response.isSuccess()) {
                    // The upsert is only queued; onSuccess is called right after, so the listener
                    // can run before the rows are stored. A caller that then reads the table
                    // should queue its read on singleThread, where it runs after this write.
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().insertOrReplaceInTx(response.getData());


                        }
                    });
                    // The listener gets the same response object whose data list the queued
                    // runnable is writing.
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }
    public void deleteAllSubordinatesList(){
        // Because it is queued on singleThread, the table is emptied after any subordinate upsert
        // submitted earlier and before any query submitted later.
        singleThread.submit(new Runnable() {

            @Override
            public void run() {
                getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().deleteAll();
            }
        });

    }
    /**
     * 他人任务列表
     *
     * @param module_type
     * @param httpInterface
     */
    public void getOtherTaskList(final int module_type, final int page, final int count, final HttpInterface<HttpResponse<OtherTaskListResponseModel>> httpInterface) {
        // Fetches other people's tasks for a module type, page and count, and hands them back
        // unchanged. No local table is touched.
        HttpManager.get(new OtherTaskListRequestModel(module_type, page, count), new HttpCallBack<HttpResponse<OtherTaskListResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OtherTaskListResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 任务评论列表
     */
    public void getTaskCommenList(final MyTaskCommenListRequestModel myTaskCommenListRequestModel, final HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>> httpInterface) {
        // Incremental comment sync for the task named in the request model.
        HttpManager.get(myTaskCommenListRequestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBTaskCommenList>> response) {
                if (response != null && response.isSuccess()) {
                    // The data object is captured before the runnable is queued, so the runnable
                    // keeps working on this reply even after the callback returns.
                    final IncrementResponse<DBTaskCommenList> incrementResponse = response.getData();
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Insert and update rows go into one upsert list. Both lists must be
                            // non-null, because size is read on each.
                            List<DBTaskCommenList> commenListTemp = new ArrayList();

                            if (incrementResponse.getInsert().size() > 0) {
                                commenListTemp.addAll(incrementResponse.getInsert());

                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                commenListTemp.addAll(incrementResponse.getUpdate());
                            }
                            // This runs even when both lists are empty, so the insert step always
                            // comes before the delete step.
                            getTaskDBManager().getDaoSession().getDBTaskCommenListDao().insertOrReplaceInTx(commenListTemp);
                            //删除
                            if (incrementResponse.getDelete().size() > 0) {
                                // Deleted comment ids arrive as strings and each is parsed with
                                // Long.parseLong before deleteByKeyInTx. A non-numeric id throws
                                // NumberFormatException, which stops the runnable before the
                                // identity is saved or the listener is called.
                                List<String> commenStrDelete = incrementResponse.getDelete();
                                List<Long> commenIdDelete = new ArrayList();

                                for (int i = 0; i < commenStrDelete.size(); i++) {
                                    commenIdDelete.add(Long.parseLong(commenStrDelete.get(i)));
                                }
                                getTaskDBManager().getDaoSession().getDBTaskCommenListDao().deleteByKeyInTx(commenIdDelete);
                            }
                            // For every increment type except 1, the reply's max identity is
                            // stored per task. For task 42 the key is
                            // TASK_COMMENT_LIST_INCREMENT_42.
                            if (myTaskCommenListRequestModel.getIncrement_type() != 1) {
                                TaskUtils.setIncrementTime("TASK_COMMENT_LIST_INCREMENT_" + myTaskCommenListRequestModel.getTask_id(), incrementResponse.getMaxIdentity());

                            }
                            // Sent to the main thread only after the writes and the identity
                            // update have run.
                            new Handler(Looper.getMainLooper(), new HttpSuccessCallback(httpInterface, response)).sendEmptyMessage(0);
                        }
                    });


                } else {
                    httpInterface.onFail(response != null ? response.getMsg() : "");
                }
            }
        });
    }

    /**
     * 任务日志列表
     */
    public void getTaskLogList(final MyTaskLogListRequestModel myTaskLogListRequestModel, final HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>> httpInterface) {
        // Incremental log sync. It tracks two positions per task: an upper key for newer logs and
        // a DOWN key for older logs.
        HttpManager.get(myTaskLogListRequestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBTaskLogList>> response) {
                if (response != null && response.isSuccess()) {
                    final IncrementResponse<DBTaskLogList> incrementResponse = response.getData();
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are gathered so that setToDB can run over them all before one
                            // transactional upsert.
                            List<DBTaskLogList> logList = new ArrayList();

                            if (incrementResponse.getInsert().size() > 0) {
                                // Collections.reverse flips the reply's own insert and update
                                // lists in place before they are copied. The response object the
                                // listener later receives therefore also holds them reversed. An
                                // insert list [a, b, c] is both written and delivered as [c, b,
                                // a].
                                Collections.reverse(incrementResponse.getInsert());
                                logList.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                Collections.reverse(incrementResponse.getUpdate());
                                logList.addAll(incrementResponse.getUpdate());
                            }

                            for (int i = 0; i < logList.size(); i++) {
                                // setToDB runs on each row before the upsert, as in getMyTaskList.
                                logList.get(i).setToDB();
                            }
                            getTaskDBManager().getDaoSession().getDBTaskLogListDao().insertOrReplaceInTx(logList);
                            // An identity of 0 in the request means a first load, which sets both
                            // positions: the DOWN key gets the reply's min identity and the plain
                            // key gets its max. Later requests move only one side. Increment type
                            // 1 stores the min under the DOWN key; any other type stores the max
                            // under the plain key. For task 7, a first load writes both
                            // TASK_LOG_LIST_INCREMENT_DOWN_7 and TASK_LOG_LIST_INCREMENT_7.
                            if (myTaskLogListRequestModel.getIdentity() == 0) {
                                TaskUtils.setIncrementTime("TASK_LOG_LIST_INCREMENT_DOWN_" + myTaskLogListRequestModel.getTask_id(), incrementResponse.getMinIdentity());
                                TaskUtils.setIncrementTime("TASK_LOG_LIST_INCREMENT_" + myTaskLogListRequestModel.getTask_id(), incrementResponse.getMaxIdentity());
                            } else {
                                if (myTaskLogListRequestModel.getIncrement_type() == 1) {
                                    TaskUtils.setIncrementTime("TASK_LOG_LIST_INCREMENT_DOWN_" + myTaskLogListRequestModel.getTask_id(), incrementResponse.getMinIdentity());
                                } else {
                                    TaskUtils.setIncrementTime("TASK_LOG_LIST_INCREMENT_" + myTaskLogListRequestModel.getTask_id(), incrementResponse.getMaxIdentity());

                                }
                            }
                            // Sent to the main thread once the rows and both possible identity
                            // keys are stored.
                            new Handler(Looper.getMainLooper(), new HttpSuccessCallback(httpInterface, response)).sendEmptyMessage(0);

                        }
                    });


                } else {
                    httpInterface.onFail(response != null ? response.getMsg() : "");
                }
            }
        });
    }

    /**
     * 编辑任务
     */
    public void editTask(TaskEditRequestModel taskEditRequestModel, final HttpInterface<HttpResponse<TaskEditResponseModel>> httpInterface) {
        // The catch only covers exceptions thrown while HttpManager.put builds or starts the
        // request. These are printed and reported to onFail with an empty message. Failures after
        // the request starts come through onError.
        try {
            HttpManager.put(taskEditRequestModel, new HttpCallBack<HttpResponse<TaskEditResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<TaskEditResponseModel> response) {
                    // A null response would throw here, because isSuccess is called without a
                    // check, unlike in the incremental fetches.
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        // getTaskIncrement() runs only on success, after onSuccess has returned.
                        TaskManager.getInstance().getTaskIncrement();

                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            httpInterface.onFail("");

        }

    }

    /**
     * 删除任务
     */
    public void deleteTask(long taskId, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        // Sends a DELETE for one task id. After a successful reply, getTaskIncrement refreshes the
        // local task table from the server.
        TaskDeleteRequestModel taskEditRequestModel = new TaskDeleteRequestModel(taskId);

        try {
            HttpManager.delete(taskEditRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        // As in editTask, the increment fetch starts only after a successful reply
                        // and after onSuccess has returned. The same order repeats in the other
                        // write methods below.
                        TaskManager.getInstance().getTaskIncrement();

                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while starting the request is printed and reported with an empty
            // message.
            httpInterface.onFail("");

        }

    }

    /**
     * 新建任务
     */
    public void addTask(AddTaskRequestModel addTaskRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Creates a task by posting the model as a string body. On success the listener is
            // told first, then getTaskIncrement pulls the new row into the local table.
            HttpManager.postString(addTaskRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            // The exception is only printed; in this branch the listener is not called.
            e.printStackTrace();

        }

    }

    public void getTaskDetail(long taskId, final HttpInterface<HttpResponse<DBMyTaskList>> httpInterface) {
        // Loads one task directly from the server. The reply is passed through and nothing is
        // written to the local table.
        TaskDetailRequestModel model = new TaskDetailRequestModel(taskId);

        try {
            HttpManager.get(model, new HttpCallBack<HttpResponse<DBMyTaskList>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<DBMyTaskList> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while starting the request is printed and reported to onFail with an
            // empty message.
            httpInterface.onFail("");
        }

    }

    /**
     * 改变任务状态
     */
    public void editTaskStatus(TaskEditStatusRequestModel requestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Sends the status change as a PUT. On success the increment fetch lets the local
            // status-based buckets, such as the finished list with status 2, pick up the change.
            HttpManager.put(requestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();

                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while starting the request is printed and reported with an empty
            // message.
            httpInterface.onFail("");

        }

    }

    /**
     * 添加任务评论
     */
    public void addTaskComment(AddTaskCommentRequestModel addTaskCommentRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Adds a comment. Unlike most writes here, no task increment follows, so the local
            // comment table changes only the next time getTaskCommenList syncs.
            HttpManager.postString(addTaskCommentRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            });
        } catch (Exception e) {
            // The exception is only printed; the listener gets no call.
            e.printStackTrace();

        }

    }

    public void getTaskUser(long taskId, int type, final HttpInterface<HttpResponse<ArrayList<Long>>> httpInterface) {
        // Reads the user ids linked to a task for the given type and returns the list of longs
        // unchanged.
        HttpManager.get(new GetTaskUserListRequestModel(taskId, type), new HttpCallBack<HttpResponse<ArrayList<Long>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ArrayList<Long>> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                    // Though this call only reads, a successful reply still triggers getTaskIncrement().
                    TaskManager.getInstance().getTaskIncrement();
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 修改任务参与人
     */
    public void editTaskUser(EditTaskUserRequestModel requestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Sends the participant change as a PUT. On success, the increment fetch updates the
            // local rows whose Actor_uids_json the participant queries below search.
            HttpManager.put(requestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            // The exception is only printed; the listener is not called.
            e.printStackTrace();
        }

    }

    /**
     * 添加标签
     */
    public void addTag(int identity, String tagId, String tagValue, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        // Builds the tag request from the identity, tag id and tag value as given, then posts it
        // as a string body.
        AddTaskTagRequestModel requestModel = new AddTaskTagRequestModel(identity, tagId, tagValue);

        try {
            HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加任务提醒
     */
    public void addTaskRemind(AddTaskRemindRequestModel addTaskRemindRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Creating, editing and deleting reminders each start an increment fetch on success,
            // in the same order as the other writes.
            HttpManager.postString(addTaskRemindRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 编辑任务提醒
     */
    public void editTaskRemind(EditTaskRemindRequestModel requestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Edits a reminder with a PUT; a successful reply is followed by getTaskIncrement.
            HttpManager.put(requestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除任务提醒
     */
    public void deleteTaskRemind(String reminderId, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        // Long.parseLong runs before the try block, so a reminder id that is not a number throws
        // to the caller instead of being caught below.
        DeleteTaskRemindRequestModel model = new DeleteTaskRemindRequestModel(Long.parseLong(reminderId));

        try {
            // Deletes the reminder by its parsed id through HttpManager.delete.
            HttpManager.delete(model, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 模块任务数量
     */
    public static void ModuleTotal(ModuleTotalRequestModel model, final HttpInterface<HttpResponse<ModuleTotalResponseModel>> httpInterface) {
        // Static, so it reads no instance state and can be called before getInstance. The module
        // totals reply is passed on unchanged.
        try {
            HttpManager.get(model, new HttpCallBack<HttpResponse<ModuleTotalResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<ModuleTotalResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 编辑任务附件
     */
    public void editTaskFile(EditTaskAttachmentRequestModel model, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Attachment edits use a PUT and, on success, refresh the local task table through
            // getTaskIncrement.
            HttpManager.put(model, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                        TaskManager.getInstance().getTaskIncrement();
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加任务已读记录，并在本地标记为已读
     *
     * @param taskId
     * @param httpInterface
     */
    public void AddReadLog(final Long taskId, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        // Records on the server that the task was read, then marks the matching local row as read.
        AddTaskReadLogRequestModel model = new AddTaskReadLogRequestModel(taskId);
        try {
            HttpManager.postString(model, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    // The local update is queued for every response, successful or not, before
                    // isSuccess is checked below; it is not queued on onError. The queued step
                    // loads the row by task id, sets is_read to 1, writes it back and broadcasts
                    // onActorTaskReadListener.
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            // load returns the row whose key equals taskId, so the row must
                            // already be in the local task table for the next line to work.
                            DBMyTaskList myTaskList = getTaskDBManager().getDaoSession().getDBMyTaskListDao().load(taskId);
                            myTaskList.setIs_read(1);
                            getTaskDBManager().getDaoSession().getDBMyTaskListDao().update(myTaskList);
                            notifyAllOnMainThread("onActorTaskReadListener");
                        }
                    });

                    // The listener is called right after the update is queued, so it can run
                    // before the local row is marked read.
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计算当前时间及今天、明天的起止时间
    private void getTime() {
        // All bounds come from one GregorianCalendar in the default time zone. At 15:30 on some
        // day, todayStartTime is that day at 00:00:00.000 and todayEndTime is 23:59:59.999. Adding
        // one DATE then moves the same calendar to the next day, which is set to 00:00:00.000 and
        // then 23:59:59.999 for tomorrow's bounds.
        Calendar calendar = new GregorianCalendar();

        nowTime = calendar.getTimeInMillis();
        // Setting the time fields one by one keeps the date and changes only the time of day, so
        // the start and end bounds fall on the same date.
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 000);
        todayStartTime = calendar.getTimeInMillis();


        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        todayEndTime = calendar.getTimeInMillis();

        // add rolls over month and year ends, so the last day of a month becomes the first of the
        // next before the time fields are reset.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 000);
        tomorrowStartTime = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        tomorrowEndTime = calendar.getTimeInMillis();
    }

    //设置筛选条件
    private QueryBuilder<DBMyTaskList> setSortCondition(List<Long> uidList, List<Map<Integer, Boolean>> sortList, QueryBuilder<DBMyTaskList> queryBuilder) {
        // Filters apply only when sortList is not null. A non-empty uidList adds two conditions in
        // one where call, and greenDAO joins them with AND, so a row needs both its creator and
        // its principal in the list. Everything added here is ANDed with the conditions the caller
        // adds afterwards.
        if (sortList != null) {
            if (uidList != null && uidList.size() > 0) {
                queryBuilder.where(DBMyTaskListDao.Properties.Uid.in(uidList), DBMyTaskListDao.Properties.Principal.in(uidList));
            }
            // sortList must hold at least two maps, and the second must contain key 0, the
            // all-priorities flag. A true value there skips the priority filter. The value is
            // unboxed, so a missing key 0 throws NullPointerException.
            if (sortList != null && !sortList.get(1).get(0)) {//不是全选任务 优先级
                List<Integer> priorityList = new ArrayList<Integer>();
                Set<Map.Entry<Integer, Boolean>> set = sortList.get(1).entrySet();
                // Collects the keys whose value is true, turning key 4 into 99. Key 0 is never
                // collected, because this loop only runs when its value is false.
                for (Iterator<Map.Entry<Integer, Boolean>> it = set.iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, Boolean> entry = it.next();
                    if (entry.getValue()) {//true,添加进去
                        priorityList.add(entry.getKey() == 4 ? 99 : entry.getKey());
                    }
                }
                if (priorityList.size() > 0) {
                    // Key 4 (无) is collected as 99. Only the first collected value is compared with
                    // 99, and collection follows the map's entry order. Collected [99] or [99, 1]
                    // both pass just 99, so the 1 is dropped. Collected [1, 99] passes 1 and 99.
                    if (priorityList.get(0) == 99) {//无优先级
                        queryBuilder.where(DBMyTaskListDao.Properties.Priority.in(new Object[]{99}));
                    } else {
                        queryBuilder.where(DBMyTaskListDao.Properties.Priority.in(priorityList));
                    }
                }
            }
        }
        // The same builder is returned, so calls can be chained. The callers ignore the return
        // value and keep using their own reference.
        return queryBuilder;
    }

    //我的任务--我参与的
    public List<List<DBMyTaskList>> getMyCanYuTaskList(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // Builds the lists of tasks the current user takes part in without being their creator or
        // their principal. The user is found by the id text inside Actor_uids_json.
        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();

        // Must run before the bucket queries read the day-boundary fields.
        getTime();

        // When isLoad is false, the result has five lists in this order: overdue, due today, due
        // tomorrow, later or undated, and finished. When isLoad is true, only the finished page is
        // built and the result has one list, so callers must index to match.
        if (!isLoad) {
            QueryBuilder<DBMyTaskList> query1 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query1);
            // Overdue bucket: status other than 2 and End_time from 1 to one millisecond before
            // today's start. The lower bound of 1 leaves out End_time 0, which the fourth bucket
            // collects instead. With isRemind true only unread rows (is_read 0) qualify; otherwise
            // is_read 0 or 1.
            list.add(query1.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                    DBMyTaskListDao.Properties.End_time.between(1, todayStartTime - 1L)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            // Due-today bucket, between todayStartTime and todayEndTime inclusive. Unlike the
            // other open buckets, it is ordered by Insert_time.
            list.add(query3.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                    DBMyTaskListDao.Properties.End_time.between(todayStartTime, todayEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.Insert_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            // Due-tomorrow bucket, between tomorrow's bounds inclusive and ordered by End_time
            // ascending.
            list.add(query5.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                    DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query7 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query7);
            // Later bucket. whereOr adds (End_time is 0 OR End_time is after tomorrowEndTime),
            // ANDed with the conditions in where, so undated tasks and tasks due after tomorrow
            // share this list. Sorted by End_time ascending, the undated ones (0) come first.
            list.add(query7.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1})
            )
                    .whereOr(DBMyTaskListDao.Properties.End_time.eq(0),
                            DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime)
                    )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query9);
        // Finished tasks are paged only when isRemind is false: offset count*page and limit count,
        // so page 2 with count 20 returns rows 40 to 59. With isRemind true, every finished unread
        // row is returned.
        if (!isRemind) {
            query9.offset(count * page).limit(count);
        }
        // Finished bucket: status 2 and Finish_time at or after minTime, most recently finished
        // first.
        list.add(query9.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                DBMyTaskListDao.Properties.Status.eq(2),
                isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());

        // The outer list always ends with the finished bucket, whatever isLoad is.
        return list;
    }

    //我关注的
    public List<List<DBMyTaskList>> getMyFollowTaskList(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // The same five buckets for tasks whose Follow_uids_json contains the current user id.
        // isRemind is not read here, so read state never filters these rows and the finished list
        // is always paged.
        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();

        if (!isLoad) {
            // getTime is called only when the open buckets are built, because the finished query
            // reads no day-boundary field.
            getTime();
            QueryBuilder<DBMyTaskList> query1 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query1);
            list.add(query1.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(1, todayStartTime - 1L)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(todayStartTime, todayEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.Insert_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query7 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query7);
            list.add(query7.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2)
            )
                    .whereOr(DBMyTaskListDao.Properties.End_time.eq(0),
                            DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime)
                    )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query9);
        // offset and limit are set before where; greenDAO applies them to the final query, so the
        // order of the calls does not change the page.
        list.add(query9.offset(count * page).limit(count).where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                DBMyTaskListDao.Properties.Status.eq(2),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());

        return list;
    }

    //我负责的
    public List<List<DBMyTaskList>> getMyResponsibleTaskList(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // The same five-bucket layout for tasks whose principal is the current user; isRemind is
        // not read.
        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();

        getTime();

        if (!isLoad) {
            QueryBuilder<DBMyTaskList> query1 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query1);
            // TaskUtils.getUserId must return numeric text, because Long.parseLong throws
            // NumberFormatException otherwise. Each query parses it again.
            list.add(query1.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(1, todayStartTime - 1L)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(todayStartTime, todayEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.Insert_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query7 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query7);
            // where and whereOr together give principal = user AND status other than 2 AND
            // (End_time 0 OR End_time after tomorrow).
            list.add(query7.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2))
                    .whereOr(DBMyTaskListDao.Properties.End_time.eq(0),
                            DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime)
                    )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query9);
        // The finished page here is also offset page*count, limit count, newest Finish_time first.
        list.add(query9.offset(count * page).limit(count).where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                DBMyTaskListDao.Properties.Status.eq(2),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());

        return list;
    }

    //我指派的
    public List<List<DBMyTaskList>> getMyZhiPaiTaskList(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // Tasks the current user created (Uid) whose principal is someone else, with the same
        // buckets and paging as the other builders. isRemind is not read.
        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();

        getTime();

        if (!isLoad) {
            QueryBuilder<DBMyTaskList> query1 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query1);
            list.add(query1.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(1, todayStartTime - 1L)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(todayStartTime, todayEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.Insert_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query7 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query7);
            list.add(query7.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2)
            )
                    .whereOr(DBMyTaskListDao.Properties.End_time.eq(0),
                            DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime)
                    )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query9);
        // Finished tasks the user assigned: creator is the user, principal is another person,
        // status 2, finished at or after minTime.
        list.add(query9.offset(count * page).limit(count).where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                DBMyTaskListDao.Properties.Status.eq(2),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());

        return list;
    }


    //我参与的（按优先级）
    public List<List<DBMyTaskList>> getMyCanYuTaskListByPriority(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // Priority version of the participant list. The open buckets become priority 1, priority
        // 2, priority 3 and every other priority, each ordered by End_time, followed by the paged
        // finished list. None of these queries reads the fields getTime sets.
        getTime();

        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();
        if (!isLoad) {
            QueryBuilder<DBMyTaskList> query = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query);
            // Same participant and read-state conditions as the time-based version, with an exact
            // priority instead of a due-date range.
            list.add(query.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                    DBMyTaskListDao.Properties.Priority.eq(1)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                    DBMyTaskListDao.Properties.Priority.eq(2)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                    DBMyTaskListDao.Properties.Priority.eq(3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query9);
            // notIn(1, 2, 3) catches every other value, including 99, the value the filter helper
            // uses for no priority.
            list.add(query9.where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                    DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query10 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query10);
        // The finished list here is always paged, even when isRemind is true, unlike in the
        // time-based participant builder.
        list.add(query10.offset(count * page).limit(count).where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                DBMyTaskListDao.Properties.Status.eq(2),
                isRemind ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1}),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());
        return list;
    }

    //我关注的（按优先级）
    public List<List<DBMyTaskList>> getMyFollowTaskListByPriority(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // Followed tasks grouped by priority. isRemind is not read, and the result again holds
        // five lists, or one when isLoad is true.
        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();
        if (!isLoad) {
            getTime();
            QueryBuilder<DBMyTaskList> query = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query);
            list.add(query.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(1)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(2)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query9);
            list.add(query9.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query10 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query10);
        list.add(query10.offset(count * page).limit(count).where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                DBMyTaskListDao.Properties.Status.eq(2),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());
        return list;
    }

    //我负责的（按优先级）
    public List<List<DBMyTaskList>> getMyResponsibleTaskListByPriority(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // The principal's tasks grouped by priority, with the same layout and the same
        // always-paged finished list.
        getTime();

        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();
        if (!isLoad) {
            QueryBuilder<DBMyTaskList> query1 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query1);
            list.add(query1.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(1)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(2)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query9);
            list.add(query9.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query10 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query10);
        list.add(query10.offset(count * page).limit(count).where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                DBMyTaskListDao.Properties.Status.eq(2),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());

        return list;
    }

    //我指派的（按优先级）
    public List<List<DBMyTaskList>> getMyZhiPaiTaskListByPriority(long minTime, boolean isRemind, final int page, final int count, boolean isLoad, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // Tasks the user assigned to others, grouped by priority, with the same layout.
        getTime();

        List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();
        if (!isLoad) {
            QueryBuilder<DBMyTaskList> query1 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query1);
            list.add(query1.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(1)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query3 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(2)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query5 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.eq(3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBMyTaskList> query9 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
            setSortCondition(uidList, sortList, query9);
            list.add(query9.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Status.notEq(2),
                    DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3)
            )
                    .orderAsc(DBMyTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBMyTaskList> query10 = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();
        setSortCondition(uidList, sortList, query10);
        list.add(query10.offset(count * page).limit(count).where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                DBMyTaskListDao.Properties.Status.eq(2),
                DBMyTaskListDao.Properties.Finish_time.ge(minTime)
        )
                .orderDesc(DBMyTaskListDao.Properties.Finish_time)
                .list());

        return list;
    }

    //我的任务-列表接口（from: 1参与 2指派 3关注 4负责；sortType: 0按时间 1按优先级）
    public void getMyReportListBySort(final long minTime, final boolean isReadOnly, final int page, final int count, final boolean isLoadMore, final List<Long> ids, final List<Map<Integer, Boolean>> isSelected, final int from, final int sortType, final DMListener<List<List<DBMyTaskList>>> listener) {
        // Runs the selected builder on singleThread, so its reads come after any queued sync
        // writes. A from value outside 1 to 4, or a sortType other than 0 or 1, leaves the list
        // empty, and the empty list is still delivered.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<List<DBMyTaskList>> list = new ArrayList<List<DBMyTaskList>>();
                switch (from) {
                    case 1:
                        if (sortType == 0) {
                            // isReadOnly is passed as the builders' isRemind argument and
                            // isLoadMore as their isLoad argument, so a load-more call gets back
                            // only the finished page.
                            list.addAll(getMyCanYuTaskList(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getMyCanYuTaskListByPriority(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        }

                        break;
                    case 2:
                        if (sortType == 0) {
                            list.addAll(getMyZhiPaiTaskList(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getMyZhiPaiTaskListByPriority(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        }
                        break;
                    case 3:
                        if (sortType == 0) {
                            list.addAll(getMyFollowTaskList(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getMyFollowTaskListByPriority(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        }

                        break;
                    case 4:
                        if (sortType == 0) {
                            list.addAll(getMyResponsibleTaskList(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getMyResponsibleTaskListByPriority(minTime, isReadOnly, page, count, isLoadMore, ids, isSelected));
                        }

                        break;
                    default:
                        break;
                }

                // The result is passed to notifyFinish together with the main looper.
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, list);

            }
        });

    }

    //未完成任务
    public void getUnFinishedTaskData(final DMListener<List<List<DBMyTaskList>>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Three unfiltered lists in fixed order: tasks where the user is principal, tasks
                // the user takes part in (ordered by insert time), and tasks the user assigned to
                // others. All exclude status 2, and there is no priority filter, uid filter or
                // paging.
                final List<List<DBMyTaskList>> result = new ArrayList<>();
                result.add(getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder()
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2))
                        .orderAsc(DBMyTaskListDao.Properties.End_time)
                        .list()); //我负责的未完成任务
                result.add(getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder()
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1})
                        )
                        .orderAsc(DBMyTaskListDao.Properties.Insert_time)
                        .list()); //我参与的未完成任务
                result.add(getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder()
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2)
                        )
                        .orderAsc(DBMyTaskListDao.Properties.End_time)
                        .list()); //我指派的未完成任务

                // Delivered with the main looper once all three queries have run on the worker
                // thread.
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, result);

            }
        });
    }

    //未完成任务数量
    public void getUnFinishedTaskDataCount(final DMListener<Integer> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // The three counts build on each other: isReadCount already includes noDoneCount,
                // and assignCount includes isReadCount, so assignCount is the grand total. With 3
                // responsible, 5 participating and 2 assigned tasks, the values become 3, 8 and
                // 10, and 10 is delivered. The orderAsc calls do not affect count.
                int noDoneCount = 0;
                int isReadCount = 0;
                int assignCount = 0;

                // count returns a long, which is cast to int before the running total is added.
                noDoneCount = ((int) getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder()
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2))
                        .orderAsc(DBMyTaskListDao.Properties.End_time)
                        .count() + noDoneCount); //我负责的未完成任务

                isReadCount = ((int) getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder()
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Is_read.in(new Object[]{0, 1})
                        )
                        .orderAsc(DBMyTaskListDao.Properties.Insert_time)
                        .count() + noDoneCount); //加上我参与的未完成任务

                assignCount = ((int) getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder()
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2)
                        )
                        .orderAsc(DBMyTaskListDao.Properties.End_time)
                        .count() + isReadCount); //加上我指派的未完成任务

                // Only the cumulative total is passed on; the two partial counts are not
                // delivered.
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, assignCount);
            }
        });

    }


    //我负责的未完成任务（按截止时间倒序）
    public void getLastToDoList(final DMListener<List<DBMyTaskList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // The principal's unfinished tasks, latest End_time first, so tasks with End_time
                // 0 come last.
                QueryBuilder<DBMyTaskList> query = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();

                query.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Status.notEq(2)
                )
                        .orderDesc(DBMyTaskListDao.Properties.End_time);

                List<DBMyTaskList> list = query.list();

                // Unlike most methods here, this one passes Looper.myLooper(), the looper of the
                // worker thread running the task, instead of the main looper.
                AppUtils2.notifyFinish(Looper.myLooper(), listener, list);

            }
        });
    }

    /**
     * Runs the query on the caller's thread and returns the title of the first row, in the same
     * order as getLastToDoList. Returns an empty string when the user is principal of no
     * unfinished task.
     */
    public String getLastTodoDescribe(){
        QueryBuilder<DBMyTaskList> query = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder();

        query.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                DBMyTaskListDao.Properties.Status.notEq(2)
        )
                .orderDesc(DBMyTaskListDao.Properties.End_time);

        List<DBMyTaskList> list = query.list();
        if (list!=null&&list.size()>0){
            return list.get(0).getTitle();
        }else{
            return "";
        }

    }

    //未完成任务数量
    public void getLastToDoListCount(final DMListener<Integer> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Counts the principal's unfinished tasks. The long is turned into an Integer
                // through its decimal text, so 12 becomes "12" and then 12.
                long n = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder().where(
                         DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Status.notEq(2)).count();

                AppUtils2.notifyFinish(Looper.myLooper(), listener, Integer.parseInt("" + n));
            }
        });
    }

    /**
     * The same count as getLastToDoListCount, but computed at once on the calling thread and
     * returned as a long.
     */
    public long getLastToDoListCountSync(){

        return getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder().where(
                DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                DBMyTaskListDao.Properties.Status.notEq(2)).count();
    }

    //参与未完成
    public void getActorListCount(final DMListener<Integer> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Uses the same participant rule as the list builders: the id text appears in
                // Actor_uids_json, the user is neither creator nor principal, and status is not 2.
                long n = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder().where(
                        DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                        DBMyTaskListDao.Properties.Status.notEq(2),
                        DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())))
                        .count();
                AppUtils2.notifyFinish(Looper.myLooper(), listener, Integer.parseInt("" + n));
            }
        });
    }

    //指派未完成
    public void getZhiPaiUndoListCount(final DMListener<Integer> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Counts tasks the user created whose principal is someone else and whose status
                // is not 2.
                long n = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder().where(
                        DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Status.notEq(2))
                        .count();
                AppUtils2.notifyFinish(Looper.myLooper(), listener, Integer.parseInt("" + n));
            }
        });
    }

    /**
     * 判断服务器删除的id是否已经删除
     * @param delList
     * @return
     */
    public boolean isDelete(List<Long> delList){
        // Returns true only when none of the given task ids remain in the local table.
        // getMyTaskList calls it right after deleteByKeyInTx with a non-empty list, so true means
        // every delete took effect.
        long count = getTaskDBManager().getDaoSession().getDBMyTaskListDao().queryBuilder().where(DBMyTaskListDao.Properties.Task_id.in(delList)).count();
        if (count == 0 ){
            return true;
        }else {
            return false;
        }
    }


    //评论
    public void getTaskCommenList(final int page, final int count, final long taskId, final DMListener<List<DBTaskCommenList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Reads from offset 0 with limit page*count-1, newest first, so the result grows
                // with page instead of returning a single page. Page 2 with count 10 returns up to
                // 19 comments for the task.
                List<DBTaskCommenList> list = getTaskDBManager().getDaoSession().getDBTaskCommenListDao().queryBuilder()
                        .offset(0).limit(page * count - 1)
                        .where(DBTaskCommenListDao.Properties.Relation_id.eq(taskId))
                        .orderDesc(DBTaskCommenListDao.Properties.Insert_time)
                        .list();
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, list);

            }
        });
    }

    //日志
    public void getTaskLogList(final int page, final int count, final long taskId, final DMListener<List<DBTaskLogList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Uses the same window as the comment query, applied to the task's logs, newest
                // first.
                List<DBTaskLogList> list = getTaskDBManager().getDaoSession().getDBTaskLogListDao().queryBuilder()
                        .offset(0).limit(page * count - 1)
                        .where(DBTaskLogListDao.Properties.Task_id.eq(taskId))
                        .orderDesc(DBTaskLogListDao.Properties.Insert_time)
                        .list();
                // Each loaded row runs setToModel before it is delivered with the main looper.
                for (int i=0;i<list.size();i++){
                    list.get(i).setToModel();
                }
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, list);

            }
        });
    }

    //下属
    private QueryBuilder<DBSubordinatesTaskList> setSubordinatesTaskSortCondition(List<Long> uidList, List<Map<Integer, Boolean>> sortList, QueryBuilder<DBSubordinatesTaskList> queryBuilder) {
        // Same filter logic as setSortCondition, applied to the subordinate table. The only
        // difference is that the no-priority case uses eq(99) instead of in with one value, which
        // selects the same rows.
        if (sortList != null) {
            if (uidList != null && uidList.size() > 0) {
                queryBuilder.where(DBSubordinatesTaskListDao.Properties.Uid.in(uidList), DBSubordinatesTaskListDao.Properties.Principal.in(uidList));
            }
            if (sortList != null && !sortList.get(1).get(0)) {//不是全选任务 优先级
                List<Integer> priorityList = new ArrayList<Integer>();
                Set<Map.Entry<Integer, Boolean>> set = sortList.get(1).entrySet();
                for (Iterator<Map.Entry<Integer, Boolean>> it = set.iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, Boolean> entry = it.next();
                    if (entry.getValue()) {//true,添加进去
                        priorityList.add(entry.getKey() == 4 ? 99 : entry.getKey());
                    }
                }
                if (priorityList.size() > 0) {
                    if (priorityList.get(0) == 99) {//无优先级
                        queryBuilder.where(DBSubordinatesTaskListDao.Properties.Priority.eq(99));
                    } else {
                        queryBuilder.where(DBSubordinatesTaskListDao.Properties.Priority.in(priorityList));
                    }
                }
            }
        }
        return queryBuilder;
    }

    /**
     * Time buckets for one subordinate, identified by principal uid. Here isRemind plays the part
     * that isLoad plays in the my-task builders: false builds the overdue, today, tomorrow and
     * later lists before the finished page, and true builds only the finished page.
     */
    public List<List<DBSubordinatesTaskList>> getSubordinatesList(long uid, final int page, final int count, boolean isRemind, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        List<List<DBSubordinatesTaskList>> list = new ArrayList<List<DBSubordinatesTaskList>>();
        // Fills the day-boundary fields that the four open buckets read.
        getTime();

        if (!isRemind) {
            QueryBuilder<DBSubordinatesTaskList> query1 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query1);
            // The first bucket is End_time less than todayStartTime with no lower bound, so tasks
            // with End_time 0 land here. The fourth bucket, End_time after tomorrowEndTime, has no
            // undated branch. All buckets sort by End_time descending.
            list.add(query1.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),

                    DBSubordinatesTaskListDao.Properties.End_time.lt(todayStartTime)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBSubordinatesTaskList> query2 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query2);
            list.add(query2.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                    DBSubordinatesTaskListDao.Properties.End_time.between(todayStartTime, todayEndTime)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBSubordinatesTaskList> query3 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                    DBSubordinatesTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBSubordinatesTaskList> query4 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query4);
            list.add(query4.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                    DBSubordinatesTaskListDao.Properties.End_time.gt(tomorrowEndTime)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());
        }
        QueryBuilder<DBSubordinatesTaskList> query9 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
        setSubordinatesTaskSortCondition(uidList, sortList, query9);
        // Finished subordinate tasks: status 2, paged by offset page*count and limit count, with
        // no minTime bound.
        list.add(query9.offset(page * count).limit(count).where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                DBSubordinatesTaskListDao.Properties.Status.eq(2)
        )
                .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                .list());

        // setToModel runs on every row of every list before the result is returned.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                list.get(i).get(j).setToModel();
            }
        }

        return list;
    }


    //下属 按优先级
    public List<List<DBSubordinatesTaskList>> getSubordinatesListByPriority(long uid, final int page, final int count, boolean isRemind, List<Long> uidList, List<Map<Integer, Boolean>> sortList) {
        // Priority buckets 1, 2, 3 and the rest for one subordinate, followed by the same finished
        // page. All rows also go through setToModel.
        getTime();

        List<List<DBSubordinatesTaskList>> list = new ArrayList<List<DBSubordinatesTaskList>>();
        if (!isRemind) {
            QueryBuilder<DBSubordinatesTaskList> query1 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query1);
            list.add(query1.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                    DBSubordinatesTaskListDao.Properties.Priority.eq(1)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBSubordinatesTaskList> query3 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query3);
            list.add(query3.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                    DBSubordinatesTaskListDao.Properties.Priority.eq(2)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBSubordinatesTaskList> query5 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query5);
            list.add(query5.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                    DBSubordinatesTaskListDao.Properties.Priority.eq(3)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());

            QueryBuilder<DBSubordinatesTaskList> query9 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
            setSubordinatesTaskSortCondition(uidList, sortList, query9);
            list.add(query9.where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                    DBSubordinatesTaskListDao.Properties.Priority.notIn(1, 2, 3)
            )
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                    .list());
        }

        QueryBuilder<DBSubordinatesTaskList> query9 = getTaskDBManager().getDaoSession().getDBSubordinatesTaskListDao().queryBuilder();
        setSubordinatesTaskSortCondition(uidList, sortList, query9);
        list.add(query9.offset(page * count).limit(count).where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid),
                DBSubordinatesTaskListDao.Properties.Status.eq(2)
        )
                .orderDesc(DBSubordinatesTaskListDao.Properties.End_time)
                .list());

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                list.get(i).get(j).setToModel();
            }
        }
        return list;
    }

    public void getMyReportListBySort(final long uid, final int page, final int count, final boolean isLoadMore, final List<Long> ids, final List<Map<Integer, Boolean>> isSelected, final int sortType, final DMListener<List<List<DBSubordinatesTaskList>>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<List<DBSubordinatesTaskList>> list = new ArrayList<List<DBSubordinatesTaskList>>();
                // isLoadMore is passed as the isRemind argument of both subordinate builders, so a
                // load-more call returns only the finished page. A sortType other than 0 or 1
                // delivers an empty list.
                if (sortType == 0) {
                    list.addAll(getSubordinatesList(uid, page, count, isLoadMore, ids, isSelected));

                } else if (sortType == 1) {
                    list.addAll(getSubordinatesListByPriority(uid, page, count, isLoadMore, ids, isSelected));
                }
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, list);

            }
        });
    }


    /**
     * Builds the display text for log i from its log_type and operation_type. A pair with no
     * matching branch leaves the empty string. Every branch starts with the user name and two
     * spaces.
     */
    public static String getLog(List<DBTaskLogList> logBeen, int i) {
        DBTaskLogList entity = logBeen.get(i);
        String log = "";
        int type = entity.getLog_type();
        int operationType = entity.getOperation_type();
        switch (type) {
            case 1:
                if (operationType == 1) {
                    log = entity.getUname() + "  创建了任务";
                } else if (operationType == 2) {
                    // The types that call getContent().getText() need a non-null content object.
                    log = entity.getUname() + "  修改了任务名称为" + entity.getContent().getText();
                } else if (operationType == 3) {
                    log = entity.getUname() + "  删除了任务";
                } else if (operationType == 4) {
                    log = entity.getUname() + "  完成了任务";
                } else if (operationType == 8) {
                    log = entity.getUname() + "  取消任务完成";
                }
                break;
            case 2:
                if (operationType == 1) {
                    log = entity.getUname() + "  添加了任务描述为" + entity.getContent().getText();
                } else if (operationType == 2) {
                    log = entity.getUname() + "  修改了任务描述为" + entity.getContent().getText();
                }
                break;
            case 3:
                if (operationType == 1) {//添加
                    // The participant, copy-recipient and principal types (3, 4 and 13) name their
                    // target through getContent, which uses 自己 when the target is the user who
                    // made the change.
                    log = entity.getUname() + "  添加了" + getContent(entity) + "为参与人";
                } else if (operationType == 3) {//删除
                    log = entity.getUname() + "  取消了" + getContent(entity) + "为参与人";
                }
                break;
            case 4:
                if (operationType == 1) {//添加
                    log = entity.getUname() + "  添加了" + getContent(entity) + "为抄送人";
                } else if (operationType == 3) {//删除
                    log = entity.getUname() + "  取消了" + getContent(entity) + "为抄送人";
                }
                break;
            case 5:
                if (operationType == 1) {//添加
                    log = entity.getUname() + "  添加了对任务的关注";
                } else if (operationType == 3) {//删除
                    log = entity.getUname() + "  取消了对任务的关注";
                }
                break;
            case 6:
                if (operationType == 1) {
                    // Date types 6, 7 and 12 parse the content text as a long: 0 shows 无 (none),
                    // and any other value is formatted by DateUtils2.formatDate. Non-numeric text
                    // throws NumberFormatException.
                    log = entity.getUname() + "  设置了任务开始日期为" + (Long.parseLong(entity.getContent().getText()) == 0 ? "无" : DateUtils2.formatDate(Long.parseLong(entity.getContent().getText())));
                } else if (operationType == 2) {
                    log = entity.getUname() + "  修改了任务开始日期为" + (Long.parseLong(entity.getContent().getText()) == 0 ? "无" : DateUtils2.formatDate(Long.parseLong(entity.getContent().getText())));
                }
                break;
            case 7:
                if (operationType == 1) {
                    log = entity.getUname() + "  设置了任务截止日期为" + (Long.parseLong(entity.getContent().getText()) == 0 ? "无" : DateUtils2.formatDate(Long.parseLong(entity.getContent().getText())));
                } else if (operationType == 2) {
                    log = entity.getUname() + "  修改了任务截止日期为" + (Long.parseLong(entity.getContent().getText()) == 0 ? "无" : DateUtils2.formatDate(Long.parseLong(entity.getContent().getText())));
                }
                break;
            case 8:
                if (operationType == 1) {
                    log = entity.getUname() + "  添加了标签" + entity.getContent().getText();
                } else if (operationType == 3) {
                    log = entity.getUname() + "  取消了标签" + entity.getContent().getText();
                }
                break;
            case 9:
                // Type 9 uses operation codes 6 and 7 (lock and unlock) instead of the usual 1, 2
                // and 3.
                if (operationType == 6) {
                    log = entity.getUname() + "  锁定了任务";
                } else if (operationType == 7) {
                    log = entity.getUname() + "  取消了锁定任务";
                }
                break;
            case 10:
                if (operationType == 1) {
                    log = entity.getUname() + "  添加了附件" + entity.getContent().getText();
                } else if (operationType == 3) {
                    log = entity.getUname() + "  删除了附件" + entity.getContent().getText();
                }
                break;
            case 11:
                if (operationType == 1) {
                    // Comment logs cover add (1), delete (3) and reply (5); only the delete text
                    // puts a colon before the content.
                    log = entity.getUname() + "  添加了评论" + entity.getContent().getText();
                } else if (operationType == 3) {
                    log = entity.getUname() + "  删除了评论:" + entity.getContent().getText();
                } else if (operationType == 5) {
                    log = entity.getUname() + "  添加了评论回复" + entity.getContent().getText();
                }
                break;
            case 12:
                if (operationType == 1) {
                    log = entity.getUname() + "  添加了任务提醒日期:" + (Long.parseLong(entity.getContent().getText()) == 0 ? "无" : DateUtils2.formatDate(Long.parseLong(entity.getContent().getText())));
                } else if (operationType == 2) {
                    log = entity.getUname() + "  修改了任务提醒日期:" + (Long.parseLong(entity.getContent().getText()) == 0 ? "无" : DateUtils2.formatDate(Long.parseLong(entity.getContent().getText())));
                } else if (operationType == 3) {
                    log = entity.getUname() + "  取消了任务提醒";
                }
                break;
            case 13:
                if (operationType == 1) {
                    log = entity.getUname() + "  添加了" + getContent(entity) + "为负责人";
                } else if (operationType == 2) {
                    log = entity.getUname() + "  修改了" + getContent(entity) + "为负责人";
                }
                break;
            case 14:
                if (operationType == 1) {
                    log = entity.getUname() + "  设置了任务优先级为" + entity.getContent().getText();
                } else if (operationType == 2) {
                    log = entity.getUname() + "  修改了任务优先级为" + entity.getContent().getText();
                } else if (operationType == 3) {
                    log = entity.getUname() + "  取消了优先级设置";
                }
                break;
            case 15:
                if (operationType == 1) {
                    log = entity.getUname() + "  添加了" + entity.getContent().getText();
                } else if (operationType == 2) {
                    log = entity.getUname() + "  修改了" + entity.getContent().getText();
                } else if (operationType == 3) {
                    log = entity.getUname() + "  删除了" + entity.getContent().getText();
                }
                break;
        }
        // Returns an empty string for any unmatched type or operation, so callers can get blank
        // log lines.
        return log;

    }

    private static String getContent(DBTaskLogList entity) {
        // Compares the content's tid with the log's uid as text: tid "15" and uid 15 match, so the
        // text reads 自己 (self) instead of the name stored in content.
        String contet = entity.getContent().getTid().equals(entity.getUid()+"") ? "自己" : entity.getContent().getText();
        return contet;
    }

    /**
     * Chooses a drawable resource id for the same type and operation pairs as getLog. It returns 0
     * when no branch matches, so callers must handle a missing icon.
     */
    public static int getLogIcon(List<DBTaskLogList> taskLogList, int position) {
        DBTaskLogList entity = taskLogList.get(position);
        int type = entity.getLog_type();
        int operationType = entity.getOperation_type();

        int imgId = 0;
        switch (type) {
            case 1:
                if (operationType == 1) {
                    imgId = R.drawable.icon_add1;
                } else if (operationType == 2) {
                    imgId = R.drawable.icon_add1;
                } else if (operationType == 3) {
                    imgId = R.drawable.icon_add1;
                } else if (operationType == 4) {
                    imgId = R.drawable.icon_add1;
                } else if (operationType == 8) {
                    imgId = R.drawable.icon_add1;
                }
                break;
            case 2:
                if (operationType == 1) {
                    imgId = R.drawable.icon_describe;
                } else if (operationType == 2) {
                    imgId = R.drawable.icon_describe;
                }
                break;
            case 3:
                if (operationType == 1) {//添加

                    imgId = R.drawable.icon_participant;
                } else if (operationType == 3) {//删除

                    imgId = R.drawable.icon_participant;
                }
                break;
            case 4:
                if (operationType == 1) {//添加

                    imgId = R.drawable.icon_participant;
                } else if (operationType == 3) {//删除

                    imgId = R.drawable.icon_participant;
                }
                break;
            case 5:
                if (operationType == 1) {//添加

                    imgId = R.drawable.icon_follow;
                } else if (operationType == 3) {//删除

                    imgId = R.drawable.icon_follow;
                }
                break;

            case 6:
                if (operationType == 1) {
                    imgId = R.drawable.icon_calendar;
                } else if (operationType == 2) {
                    imgId = R.drawable.icon_calendar;
                }
                break;
            case 7:
                if (operationType == 1) {
                    imgId = R.drawable.icon_calendar;
                } else if (operationType == 2) {
                    imgId = R.drawable.icon_calendar;
                }
                break;
            case 8:
                if (operationType == 1) {
                    imgId = R.drawable.icon_lable;
                } else if (operationType == 3) {
                    imgId = R.drawable.icon_lable;
                }
                break;
            case 9:
                if (operationType == 6) {
                    // Type 9 is the only type whose two operations get different icons, for locked
                    // and unlocked.
                    imgId = R.drawable.icon_locking;
                } else if (operationType == 7) {
                    imgId = R.drawable.icon_unlocking;
                }
                break;
            case 10:
                if (operationType == 1) {
                    imgId = R.drawable.icon_enclosure;
                } else if (operationType == 3) {
                    imgId = R.drawable.icon_enclosure;
                }
                break;
            case 11:
                if (operationType == 1) {
                    imgId = R.drawable.icon_comment;
                } else if (operationType == 3) {
                    imgId = R.drawable.icon_comment;
                } else if (operationType == 5) {
                    imgId = R.drawable.icon_comment;
                }
                break;
            case 12:
                if (operationType == 1) {
                    imgId = R.drawable.icon_remind;
                } else if (operationType == 2) {
                    imgId = R.drawable.icon_remind;
                } else if (operationType == 3) {
                    imgId = R.drawable.icon_remind;
                }
                break;
            case 13:
                if (operationType == 1) {
                    imgId = R.drawable.icon_participant;
                } else if (operationType == 2) {
                    imgId = R.drawable.icon_participant;
                } else if (operationType == 3) {
                    imgId = R.drawable.icon_participant;
                }
                break;
            case 14:
                if (operationType == 1) {
                    imgId = R.drawable.priority;
                } else if (operationType == 2) {
                    imgId = R.drawable.priority;
                } else if (operationType == 3) {
                    imgId = R.drawable.priority;
                }
                break;
            case 15:
                if (operationType == 1) {
                    imgId = R.drawable.icon_correlation;
                } else if (operationType == 2) {
                    imgId = R.drawable.icon_correlation;
                } else if (operationType == 3) {
                    imgId = R.drawable.icon_correlation;
                }
                break;
        }
        // Stays 0 unless a branch above set a resource id.
        return imgId;

    }




    /**
     * Closes the database through getTaskDBManager, then drops the shared instance. If no manager
     * had been opened yet, that getter first creates and connects one before it is closed.
     */
    public static void clearInstance() {
        if (_instance != null) {
            _instance.getTaskDBManager().close();

        }
        _instance = null;


    }

}
