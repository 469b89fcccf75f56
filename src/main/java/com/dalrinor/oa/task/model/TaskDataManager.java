/*
 * Wraps the server's task endpoints behind one shared object. Each method builds a URL from
 * DeprecatedHttpManager.getAPI() plus a /Task path and sends a request model or small map with
 * GET, POST, PUT or DELETE. It then turns the reply into onSuccess or onFail on the caller's
 * HttpInterface. The task, comment and log increment methods also write the returned rows into
 * local DB managers on DBMyTaskListMode's singleThread, move stored identity cursors, and only
 * then post the response to the main looper. Static getLog and getLogIcon turn a log row into
 * display text and a drawable, and clearInstance resets this object together with the four DB
 * managers.
 */
package com.dalrinor.oa.task.model;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.R;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.DBSubordinatesTaskListMode;
import com.dalrinor.oa.db.DBTaskCommenListMode;
import com.dalrinor.oa.db.DBTaskLogListMode;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.workspace.task.model.request.AddTaskCommentRequestModel;
import com.dalrinor.oa.task.model.request.AddTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.workspace.task.model.request.AddTaskTagRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskAttachmentRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskRemindRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.common.http.request.task.GetDeptTaskCountRequestModel;
import com.dalrinor.workspace.task.model.request.GetTaskUserListRequestModel;
import com.dalrinor.oa.task.model.request.ModuleTotalRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskListRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.workspace.task.model.request.OtherTaskListRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditStatusRequestModel;
import com.dalrinor.common.http.request.task.TaskLockRequestModel;
import com.dalrinor.workspace.task.model.request.TaskSubordinatesListRequestModel;
import com.dalrinor.oa.task.model.request.TaskSubordinatesRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.oa.task.model.response.GetDeptTaskCountResponseModel;
import com.dalrinor.workspace.task.model.response.ModuleTotalResponseModel;
import com.dalrinor.common.http.response.task.OtherTaskListResponseModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.oa.utils.LooperCallbackHttp;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Holds no state besides _instance; each call carries its own context in its request model and
 * listener.
 */
public class TaskDataManager extends BaseManager {

    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    private static TaskDataManager _instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private TaskDataManager () {

    }

    /**
     * Builds the instance on first use, or after clearInstance has nulled it; later calls return
     * that same object.
     */
    public static TaskDataManager getInstance() {
        if (_instance == null) {
            synchronized (TaskDataManager.class){
                _instance = new TaskDataManager();
            }
        }
        return _instance;
    }

    /**
     * 获取所有任务
     * @param myTaskListRequestModel
     * @param httpInterface
     */
    public void getMyTaskList(final MyTaskListRequestModel myTaskListRequestModel, final HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>> httpInterface) {
        // Incremental task sync: the request model carries the cursor and direction, and the reply
        // lists inserted and updated rows, each flagged by is_delete.
        String url = DeprecatedHttpManager.getAPI() + "/Task/Increment";
        DeprecatedHttpManager.get(url, myTaskListRequestModel, new HttpCallBack<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Transport errors report only the exception message; nothing is written to the
                // database and no cursor moves.
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<TaskIncrementResponse<DBMyTaskList>> response) {
                // A null or unsuccessful reply goes straight to onFail; only a successful one
                // starts the database work below.
                if (response != null && response.isSuccess()) {
                    // The row writes, deletes and cursor update run as one task on
                    // DBMyTaskListMode's singleThread, off the HTTP callback. The listener is
                    // reached only after this task has finished.
                    DBMyTaskListMode.getInstance().singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            TaskIncrementResponse<DBMyTaskList> incrementResponse = response.getData();
                            List<DBMyTaskList> listUpdate = new ArrayList<>();
                            List<Long> listDelete = new ArrayList<>();

                            // Server deletions arrive inside insert and update rather than in a
                            // separate list. Rows with is_delete equal to 1 add only their task_id
                            // to listDelete, and every other row is kept for saving. Example:
                            // insert holds tasks 5 and 8 with is_delete 0 and 1, and update holds
                            // task 9 with 0, so listUpdate gets 5 and 9 and listDelete gets 8.
                            if (incrementResponse.getInsert().size() > 0) {
                                for (int i = 0; i < incrementResponse.getInsert().size(); i++){
                                    if (incrementResponse.getInsert().get(i).getIs_delete() == 1) {
                                        listDelete.add(incrementResponse.getInsert().get(i).getTask_id());
                                    }else{
                                        listUpdate.add(incrementResponse.getInsert().get(i));
                                    }
                                }
                            }
                            // Update rows are split by the same rule, so a row flagged for
                            // deletion is removed whether it came as an insert or an update.
                            if (incrementResponse.getUpdate().size() > 0) {
                                for (int i = 0; i < incrementResponse.getUpdate().size(); i++){
                                    if (incrementResponse.getUpdate().get(i).getIs_delete() == 1) {
                                        listDelete.add(incrementResponse.getUpdate().get(i).getTask_id());
                                    }else{
                                        listUpdate.add(incrementResponse.getUpdate().get(i));
                                    }
                                }
                            }

                            // setToDB is called on every kept row before the batch is saved;
                            // insertOrUpdateSync is reached even when listUpdate is empty.
                            for (int i = 0; i < listUpdate.size(); i++) {
                                listUpdate.get(i).setToDB();
                            }

                            DBMyTaskListMode.getInstance().insertOrUpdateSync(listUpdate);

                            // Starts true, so a reply with no deletions always lets the cursor
                            // advance.
                            boolean isDelete = true;
                            if (listDelete.size() > 0) {
                                // After deleting, isDelete checks the same ids again. If it
                                // returns false the stored increment time is left unchanged, so
                                // the cursor does not move past a batch whose deletions were not
                                // confirmed.
                                DBMyTaskListMode.getInstance().deletes(listDelete);
                                isDelete = DBMyTaskListMode.getInstance().isDelete(listDelete);
                            }

                            if (isDelete) {
                                // increment_type 0 stores the reply's identity through
                                // setIncrementTime. Any other value stores it through
                                // setDownIncrementTime, passing along the request's module_type.
                                if (myTaskListRequestModel.getIncrement_type() == 0) {
                                    DBMyTaskListMode.getInstance().setIncrementTime(incrementResponse.getIdentity());
                                } else {
                                    DBMyTaskListMode.getInstance().setDownIncrementTime(incrementResponse.getIdentity(),myTaskListRequestModel.getModule_type());
                                }
                            }

                            // A Handler bound to the main looper, with a LooperCallbackHttp built
                            // from the listener and this response, receives message 0. That
                            // callback object therefore runs on the main thread, not on the
                            // worker.
                            Handler mainHandler = new Handler(Looper.getMainLooper(), new LooperCallbackHttp(httpInterface, response));
                            mainHandler.sendEmptyMessage(0);
                        }
                    });

                } else {
                    // An empty string is passed when there is no response object to read a message
                    // from.
                    httpInterface.onFail(response != null ? response.getMsg() : "");
                }
            }
        });
    }



    /**
     * 获取部门任务统计
     */
    public void getDeptTaskCount(int departmentId,final HttpInterface<HttpResponse<GetDeptTaskCountResponseModel>> httpInterface) {
        // Wraps the department id in a request model and issues a GET; the reply is passed on
        // whole and nothing is cached.
        GetDeptTaskCountRequestModel getDeptTaskCountRequestModel = new GetDeptTaskCountRequestModel(departmentId);
        String url = DeprecatedHttpManager.getAPI() + "/Task/Department";
        DeprecatedHttpManager.get(url, getDeptTaskCountRequestModel, new HttpCallBack<HttpResponse<GetDeptTaskCountResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }
            @Override
            public void onResponse(HttpResponse<GetDeptTaskCountResponseModel> response) {
                // Success is judged only by isSuccess: the full HttpResponse, not just its data,
                // goes to onSuccess, and a failure carries the server's getMsg text.
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }


    /**
     * 获取下属任务
     */
    public void getUnderTask(String under_uids,final HttpInterface<HttpResponse<List<TaskSubordinatesResponseModel>>> httpInterface) {
        // A null under_uids is never set on the model, so its own default is sent in place of an
        // explicit value.
        TaskSubordinatesRequestModel getDeptTaskCountRequestModel = new TaskSubordinatesRequestModel();
        if (under_uids != null) {
            getDeptTaskCountRequestModel.setUnder_uids(under_uids);
        }
        String url = DeprecatedHttpManager.getAPI() + "/Task/UnderTask";
        DeprecatedHttpManager.get(url, getDeptTaskCountRequestModel, new HttpCallBack<HttpResponse<List<TaskSubordinatesResponseModel>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<TaskSubordinatesResponseModel>> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }


    /**
     * 获取下属任务列表
     * */
    public void UnderTaskList(Long uid, TaskSubordinatesListRequestModel taskSubordinatesListRequestModel, final HttpInterface<HttpResponse<List<DBSubordinatesTaskList>>> httpInterface){

        // The request model is sent as given; uid only chooses which DBSubordinatesTaskListMode
        // instance stores the result.
        String url = DeprecatedHttpManager.getAPI() + "/Task/UnderTaskList";
        DeprecatedHttpManager.get(url, taskSubordinatesListRequestModel, new HttpCallBack<HttpResponse<List<DBSubordinatesTaskList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<DBSubordinatesTaskList>> response) {
                if (response.isSuccess()) {
                    // The returned list is saved synchronously on whatever thread delivers this
                    // callback, before onSuccess, so the listener can read the stored rows. Unlike
                    // the increment methods, there is no worker queue, no delete handling and no
                    // cursor.
                    DBSubordinatesTaskListMode.getInstance(uid).insertOrUpdateSync(response.getData());
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void getOtherTaskList(int task_uid,int page,int pagesize,final HttpInterface<HttpResponse<OtherTaskListResponseModel>> httpInterface) {
        // page and pagesize go straight into the request; this method does no paging of its own
        // and stores nothing locally.
        OtherTaskListRequestModel otherTaskListRequestModel = new OtherTaskListRequestModel(task_uid,page,pagesize);
        String url = DeprecatedHttpManager.getAPI() + "/Task/OtherTask";
        DeprecatedHttpManager.get(url, otherTaskListRequestModel, new HttpCallBack<HttpResponse<OtherTaskListResponseModel>>() {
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
     * 获取任务评论增量
     */
    public void getTaskCommenList(final MyTaskCommenListRequestModel myTaskCommenListRequestModel, final HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>> httpInterface) {
        // Comment increment for one task: inserts and updates are merged, deletions come as a
        // separate id list, and the maximum identity becomes that task's new cursor.
        String url = DeprecatedHttpManager.getAPI() + "/Task/CommentIncrement";
        DeprecatedHttpManager.get(url, myTaskCommenListRequestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBTaskCommenList>> response) {
                if (response != null && response.isSuccess()) {
                    // Read before submitting so the worker captures it as a final local.
                    final IncrementResponse<DBTaskCommenList> incrementResponse = response.getData();
                    // Queued on DBMyTaskListMode's singleThread rather than a comment-specific
                    // queue, so comment writes share that queue with task and log syncs.
                    DBMyTaskListMode.getInstance().singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            List<DBTaskCommenList> listUpdate = new ArrayList<>();
                            // Inserts come first, then updates, in one list saved by a single
                            // insertOrUpdateSync call; unlike tasks and logs, these rows get no
                            // setToDB call.
                            if (incrementResponse.getInsert().size() > 0) {
                                listUpdate.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                listUpdate.addAll(incrementResponse.getUpdate());
                            }

                            DBTaskCommenListMode.getInstance().insertOrUpdateSync(listUpdate);

                            // Deletions are applied after the save, so they take effect last
                            // within this batch.
                            if (incrementResponse.getDelete().size() > 0) {
                                DBTaskCommenListMode.getInstance().deletes(incrementResponse.getDelete());
                            }

                            // increment_type 1 leaves the stored cursor alone, and every other
                            // value stores getMaxIdentity for this task_id. Example: with
                            // increment_type 0 and a maximum identity of 1200, the increment time
                            // for task 7 becomes 1200.
                            if (myTaskCommenListRequestModel.getIncrement_type() != 1) {
                                DBTaskCommenListMode.getInstance().setIncrementTime(incrementResponse.getMaxIdentity(),myTaskCommenListRequestModel.getTask_id());
                            }

                            Handler mainHandler = new Handler(Looper.getMainLooper(), new LooperCallbackHttp(httpInterface, response));
                            mainHandler.sendEmptyMessage(0);
                        }
                    });
                } else {
                    httpInterface.onFail(response != null ? response.getMsg() : "");
                }
            }
        });
    }

    /**
     * 获取日志增量
     */
    public void getTaskLogList(final MyTaskLogListRequestModel myTaskLogListRequestModel, final HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>> httpInterface) {
        // Log increment for one task, kept with two cursors per task: a down cursor taken from the
        // minimum identity and an up cursor taken from the maximum.
        String url = DeprecatedHttpManager.getAPI() + "/Task/LogIncrement";
        DeprecatedHttpManager.get(url, myTaskLogListRequestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBTaskLogList>> response) {
                if (response != null && response.isSuccess()) {

                    // Captured as a final local for the worker below.
                    final IncrementResponse<DBTaskLogList> incrementResponse = response.getData();

                    // Shares DBMyTaskListMode's singleThread with the task and comment increments.
                    DBMyTaskListMode.getInstance().singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            List<DBTaskLogList> listUpdate = new ArrayList<>();
                            // Each list is reversed in place before being appended, so rows are
                            // saved in the reverse of their arrival order within each list, with
                            // inserts still ahead of updates. Example: insert [a, b, c] and update
                            // [d, e] give listUpdate [c, b, a, e, d].
                            if (incrementResponse.getInsert().size() > 0) {
                                Collections.reverse(incrementResponse.getInsert());
                                listUpdate.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                Collections.reverse(incrementResponse.getUpdate());
                                listUpdate.addAll(incrementResponse.getUpdate());
                            }

                            // setToDB prepares each row before the batch save, as in the task
                            // sync.
                            for (int i = 0; i < listUpdate.size(); i++) {
                                listUpdate.get(i).setToDB();
                            }

                            DBTaskLogListMode.getInstance().insertOrUpdateSync(listUpdate);

                            // A request identity of 0 sets both cursors from this one reply: down
                            // from getMinIdentity and up from getMaxIdentity. Example: a reply
                            // spanning identities 300 to 450 stores 300 as the down cursor and 450
                            // as the up cursor.
                            if (myTaskLogListRequestModel.getIdentity() == 0) {
                                DBTaskLogListMode.getInstance().setDownIncrementTime(incrementResponse.getMinIdentity(), myTaskLogListRequestModel.getTask_id());
                                DBTaskLogListMode.getInstance().setIncrementTime(incrementResponse.getMaxIdentity(), myTaskLogListRequestModel.getTask_id());
                            } else {

                                // With a nonzero identity only one cursor moves. increment_type 1
                                // moves the down cursor to the minimum, and any other value moves
                                // the up cursor to the maximum, leaving the other end as it was.
                                if (myTaskLogListRequestModel.getIncrement_type() == 1) {
                                    DBTaskLogListMode.getInstance().setDownIncrementTime(incrementResponse.getMinIdentity(), myTaskLogListRequestModel.getTask_id());
                                } else {
                                    DBTaskLogListMode.getInstance().setIncrementTime(incrementResponse.getMaxIdentity(), myTaskLogListRequestModel.getTask_id());
                                }
                            }

                            // The main-looper handler is created only after every write and cursor
                            // update of this batch has returned, so its callback runs once the
                            // batch is fully applied.
                            Handler mainHandler = new Handler(Looper.getMainLooper(), new LooperCallbackHttp(httpInterface, response));
                            mainHandler.sendEmptyMessage(0);
                        }
                    });
                } else {
                    httpInterface.onFail(response != null ? response.getMsg() : "");
                }
            }
        });
    }

    /**
     * 修改任务
     */
    public void editTask(TaskEditRequestModel taskEditRequestModel, final HttpInterface<HttpResponse<TaskEditResponseModel>> httpInterface) {

        // An exception thrown while building or sending the PUT is caught here and reported as
        // onFail with an empty message; failures after sending arrive through onError instead.
        try {
            // /Task/Task serves editTask with PUT, deleteTask with DELETE, addTask with POST and
            // getTaskDetail with GET; only the verb tells them apart.
            String url = DeprecatedHttpManager.getAPI() + "/Task/Task";
            DeprecatedHttpManager.put(url, taskEditRequestModel, new HttpCallBack<HttpResponse<TaskEditResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<TaskEditResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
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

        // The id travels as a one-entry map under the key "id", with the long turned into its
        // decimal text, so 1024 becomes "1024".
        HashMap<String, String> map = new HashMap<>();
        map.put("id", taskId + "");


        try {
            String url = DeprecatedHttpManager.getAPI() + "/Task/Task";
            DeprecatedHttpManager.delete(url, map, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                    // The delete reply is typed as AddTaskCommentResponseModel, the data type
                    // shared by most write calls in this class.
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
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
     * 添加任务
     */
    public void addTask(AddTaskRequestModel addTaskRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            String url = DeprecatedHttpManager.getAPI() + "/Task/Task";
            DeprecatedHttpManager.post(url, addTaskRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    /**
     * 获取任务详情信息
     */
    public void getTaskDetail(long taskId, final HttpInterface<HttpResponse<DBMyTaskList>> httpInterface) {

        // Uses the same id map as deleteTask, sent with GET to /Task/Task.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", taskId + "");


        try {
            String url = DeprecatedHttpManager.getAPI() + "/Task/Task";
            DeprecatedHttpManager.get(url, map, new HttpCallBack<HttpResponse<DBMyTaskList>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<DBMyTaskList> response) {
                    // The detail is parsed as a DBMyTaskList row but returned without being
                    // written to the task table; only getMyTaskList stores these rows.
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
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
     * 修改任务状态
     */
    public void editTaskStatus(TaskEditStatusRequestModel taskEditRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {

        try {
            // Status changes use their own /Task/Status path instead of going through editTask.
            String url = DeprecatedHttpManager.getAPI() + "/Task/Status";
            DeprecatedHttpManager.put(url, taskEditRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * 添加任务评论
     */
    public void addTaskComment(AddTaskCommentRequestModel addTaskCommentRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Posting a comment writes nothing locally; stored comments change only through
            // getTaskCommenList.
            String url = DeprecatedHttpManager.getAPI() + "/Task/Comment";
            DeprecatedHttpManager.post(url, addTaskCommentRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    /**
     * 获取任务人员
     */
    public void getTaskUser(long task_id, int user_type, final HttpInterface<HttpResponse<ArrayList<Long>>> httpInterface) {
        // task_id and user_type go into the request, and the reply is a list of Long ids returned
        // without local storage.
        GetTaskUserListRequestModel getTaskUserListRequestModel = new GetTaskUserListRequestModel(task_id, user_type);

        String url = DeprecatedHttpManager.getAPI() + "/Task/User";
        // There is no try/catch around this call, so an exception during sending propagates to the
        // caller instead of reaching onFail.
        DeprecatedHttpManager.get(url, getTaskUserListRequestModel, new HttpCallBack<HttpResponse<ArrayList<Long>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ArrayList<Long>> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());

                }
            }
        });
    }

    /**
     * 修改任务人员
     */
    public void editTaskUser(EditTaskUserRequestModel editTaskUserRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {

        try {
            // Shares the /Task/User path with getTaskUser but writes with PUT.
            String url = DeprecatedHttpManager.getAPI() + "/Task/User";
            DeprecatedHttpManager.put(url, editTaskUserRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    //添加标签
    public void addTag(int type, String name, String color, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        // The type, name and color arguments are packed into one request model before the POST.
        AddTaskTagRequestModel addTaskTagRequestModel = new AddTaskTagRequestModel(type, name, color);
        try {
            String url = DeprecatedHttpManager.getAPI() + "/Task/User";
            DeprecatedHttpManager.post(url, addTaskTagRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    /**
     * 添加任务提醒
     */
    public void addTaskRemind(final AddTaskRemindRequestModel addTaskRemindRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Reminders share /Task/Remind: POST adds one, PUT edits one, and DELETE removes one
            // by id.
            String url = DeprecatedHttpManager.getAPI() + "/Task/Remind";
            DeprecatedHttpManager.post(url, addTaskRemindRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    /**
     * 修改任务提醒
     */
    public void editTaskRemind(EditTaskRemindRequestModel editTaskRemindRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            String url = DeprecatedHttpManager.getAPI() + "/Task/Remind";
            DeprecatedHttpManager.put(url, editTaskRemindRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    /**
     * 删除任务提醒
     */
    public void deleteTaskRemind(String id,final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        // The id arrives as a string and goes into the map unchanged, whereas deleteTask builds
        // its id text from a long.
        Map<String,String> map = new HashMap<String,String>();
        map.put("id",id);

        try {
            String url = DeprecatedHttpManager.getAPI() + "/Task/Remind";
            DeprecatedHttpManager.delete(url, map, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }


    /**
     * Static, unlike the other request methods, so it can be called without getInstance; it sends
     * the model as a GET to /Task/ModuleTotal.
     */
    public static void ModuleTotal(ModuleTotalRequestModel moduleTotalRequestModel, final HttpInterface<HttpResponse<ModuleTotalResponseModel>> httpInterface){
        try {
            String url = DeprecatedHttpManager.getAPI() + "/Task/ModuleTotal";

            DeprecatedHttpManager.get(url, moduleTotalRequestModel, new HttpCallBack<HttpResponse<ModuleTotalResponseModel>>() {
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
     * 修改任务附件
     */
    public void editTaskFile(EditTaskAttachmentRequestModel editTaskAttachmentRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Attachment changes are sent as a PUT of the whole attachment model.
            String url = DeprecatedHttpManager.getAPI() + "/Task/File";
            DeprecatedHttpManager.put(url, editTaskAttachmentRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    /**
     * 修改任务锁定
     */
    public void editTaskLock(TaskLockRequestModel taskLockRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        try {
            // Lock state is changed through a PUT to /Task/Lock with the given model.
            String url = DeprecatedHttpManager.getAPI() + "/Task/Lock";
            DeprecatedHttpManager.put(url, taskLockRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
            e.printStackTrace();
        }
    }

    public  void AddReadLog(Long taskId,final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface){
        // Here the task id goes under the key task_id rather than id, and the map is sent with
        // POST. A null taskId becomes the text "null" through string concatenation.
        HashMap< String,String > map = new HashMap<String,String>();
        map.put("task_id",taskId+"");
        try{
            String url = DeprecatedHttpManager.getAPI() + "/Task/ReadLog";
            DeprecatedHttpManager.post(url, map, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds the display line for the log row at position. The outer switch picks log_type, the
     * inner branch picks operation_type, and each line begins with getUname. A pair not listed,
     * such as log_type 2 with operation_type 3, yields the empty string.
     */
    public static String getLog(List<DBTaskLogList> data, int position) {
        // position must be a valid index, since data.get throws IndexOutOfBoundsException
        // otherwise.
        DBTaskLogList bean = data.get(position);
        String logText = "";
        int logtype = bean.getLog_type();
        int operation_type = bean.getOperation_type();
        switch (logtype) {
            case 1:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  创建了任务";
                }else if(operation_type==2){
                    // Rename and description entries append the raw content text as the new value.
                    logText = bean.getUname() + "  修改了任务名称为" + bean.getContent().getText();
                }else if( operation_type==3){
                    logText = bean.getUname() + "  删除了任务";
                }else if(operation_type==4){
                    logText = bean.getUname() + "  完成了任务";
                }else if(operation_type==8){
                    logText = bean.getUname() + "  取消任务完成";
                }
                break;
            case 2:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  添加了任务描述为" + bean.getContent().getText();
                }else if(operation_type==2){
                    logText = bean.getUname() + "  修改了任务描述为" + bean.getContent().getText();
                }
                break;
            case 3:
                if (operation_type == 1) {
                    // Participant, copy and owner entries name the target through getContent,
                    // which substitutes the label 自己 when the content tid equals the row's uid.
                    logText = bean.getUname() + "  添加了" + getContent(bean) + "为参与人";
                }else if(operation_type==3){
                    logText = bean.getUname() + "  取消了" + getContent(bean) + "为参与人";
                }
                break;
            case 4:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  添加了" + getContent(bean) + "为抄送人";
                }else if(operation_type==3){
                    logText = bean.getUname() + "  取消了" + getContent(bean) + "为抄送人";
                }
                break;
            case 5:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  添加了对任务的关注";
                }else if(operation_type==3){
                    logText = bean.getUname() + "  取消了对任务的关注";
                }
                break;
            case 6:
                if (operation_type == 1) {
                    // Date entries parse the content text with Long.parseLong and format it with
                    // Utils.getDateTime. Non-numeric text throws NumberFormatException, which
                    // nothing in this method catches.
                    logText = bean.getUname() + "  设置了任务开始日期为" + Utils.getDateTime(Long.parseLong(bean.getContent().getText()));
                }else if(operation_type==2){
                    logText = bean.getUname() + "  修改了任务开始日期为" + Utils.getDateTime(Long.parseLong(bean.getContent().getText()));
                }
                break;
            case 7:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  设置了任务截止日期为" + Utils.getDateTime(Long.parseLong(bean.getContent().getText()));
                }else if(operation_type==2){
                    logText = bean.getUname() + "  修改了任务截止日期为" + Utils.getDateTime(Long.parseLong(bean.getContent().getText()));
                }
                break;
            case 8:
                if (operation_type == 1) {
                    // Tag entries append the tag text taken from the content.
                    logText = bean.getUname() + "  添加了标签" + bean.getContent().getText();
                }else if(operation_type==3){
                    logText = bean.getUname() + "  取消了标签" + bean.getContent().getText();
                }
                break;
            case 9:
                if (operation_type == 6) {
                    // Lock and unlock use operation types 6 and 7 rather than the 1 and 3 used for
                    // adding and removing elsewhere.
                    logText = bean.getUname() + "  锁定了任务";
                }else if(operation_type==7){
                    logText = bean.getUname() + "  取消了锁定任务";
                }
                break;
            case 10:
                if (operation_type == 1) {
                    // Attachment removal is operation 2 here, whereas most other log types use 3
                    // for removal.
                    logText = bean.getUname() + "  添加了附件" + bean.getContent().getText();
                }else if(operation_type==2){
                    logText = bean.getUname() + "  删除了附件" + bean.getContent().getText();
                }
                break;
            case 11:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  添加了评论" + bean.getContent().getText();
                }else if(operation_type==3){
                    logText = bean.getUname() + "  删除了评论:" + bean.getContent().getText();
                }else if(operation_type==5){
                    logText = bean.getUname() + "  添加了评论回复" + bean.getContent().getText();
                }
                break;
            case 12:
                if (operation_type == 1) {
                    // Reminder dates are parsed and formatted like the start and due dates above.
                    logText = bean.getUname() + "  添加了任务提醒日期:" + Utils.getDateTime(Long.parseLong(bean.getContent().getText()));
                }else if(operation_type==2){
                    logText = bean.getUname() + "  修改了任务提醒日期:" + Utils.getDateTime(Long.parseLong(bean.getContent().getText()));
                }else if(operation_type==3){
                    logText = bean.getUname() + "  取消了任务提醒";
                }
                break;
            case 13:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  添加了" +  getContent(bean) + "为负责人";
                }else if(operation_type==2){
                    logText = bean.getUname() + "  修改了" + getContent(bean) + "为负责人";
                }
                break;
            case 14:
                if (operation_type == 1) {
                    logText = bean.getUname() + "  设置了任务优先级为" + bean.getContent().getText();
                }else if(operation_type==2){
                    logText = bean.getUname() + "  修改了任务优先级为" + bean.getContent().getText();
                }else if(operation_type==3){
                    logText = bean.getUname() + "  取消了优先级设置";
                }
                break;
        }
        // Never null: the text starts empty and is only replaced by concatenated strings.
        return logText;
    }

    private static String  getContent( DBTaskLogList bean){
        // Compares the content's tid string with this row's uid turned into text, so uid 17
        // matches only the exact text "17". A match returns 自己; otherwise the content text is
        // returned.
        return bean.getContent().getTid().equals(bean.getUid()+"")?"自己":bean.getContent().getText();
    }

    /**
     * 获取任务日志显示图标
     * @param data
     * @param position
     * @return
     */
    public static int getLogIcon( List<DBTaskLogList> data,int position) {
        // Mirrors getLog's switch but returns a drawable resource id. Within each log_type every
        // listed operation maps to one icon, except log_type 9, where operations 6 and 7 pick
        // separate lock and unlock icons.
        DBTaskLogList bean = data.get(position);
        int logType = bean.getLog_type();
        int operation_type = bean.getOperation_type();
        // Stays 0 when no pair matches, a value Android never assigns to a resource.
        int images = 0;
        switch (logType) {
            case 1:
                if (operation_type == 1) {
                    images = R.drawable.icon_add1;
                }else if(operation_type==2){
                    images = R.drawable.icon_add1;
                }else if( operation_type==3){
                    images = R.drawable.icon_add1;
                }else if(operation_type==4){
                    images = R.drawable.icon_add1;
                }else if(operation_type==8){
                    images = R.drawable.icon_add1;
                }
                break;
            case 2:
                if (operation_type == 1) {
                    images = R.drawable.icon_describe;
                }else if(operation_type==2){
                    images = R.drawable.icon_describe;
                }
                break;
            case 3:
                if (operation_type == 1) {
                    images = R.drawable.icon_participant;
                }else if(operation_type==3){
                    images = R.drawable.icon_participant;
                }
                break;
            case 4:
                if (operation_type == 1) {
                    images = R.drawable.icon_participant;
                }else if(operation_type==3){
                    images = R.drawable.icon_participant;
                }
                break;
            case 5:
                if (operation_type == 1) {
                    images = R.drawable.icon_follow;
                }else if(operation_type==3){
                    images = R.drawable.icon_follow;
                }
                break;
            case 6:
                if (operation_type == 1) {
                    images = R.drawable.icon_calendar;
                }else if(operation_type==2){
                    images = R.drawable.icon_calendar;
                }
                break;
            case 7:
                if (operation_type == 1) {
                    images = R.drawable.icon_calendar;
                }else if(operation_type==2){
                    images = R.drawable.icon_calendar;
                }
                break;
            case 8:
                if (operation_type == 1) {
                    images = R.drawable.icon_lable;
                }else if(operation_type==3){
                    images = R.drawable.icon_lable;
                }
                break;
            case 9:
                if (operation_type == 6) {
                    images = R.drawable.icon_locking;
                }else if(operation_type==7){
                    images = R.drawable.icon_unlocking;
                }
                break;
            case 10:
                if (operation_type == 1) {
                    images = R.drawable.icon_enclosure;
                }else if(operation_type==2){
                    images = R.drawable.icon_enclosure;
                }
                break;
            case 11:
                if (operation_type == 1) {
                    images = R.drawable.icon_comment;
                }else if(operation_type==3){
                    images = R.drawable.icon_comment;
                }else if(operation_type==5){
                    images = R.drawable.icon_comment;
                }
                break;
            case 12:
                if (operation_type == 1) {
                    images = R.drawable.icon_remind;
                }else if(operation_type==2){
                    images = R.drawable.icon_remind;
                }else if(operation_type==3){
                    images = R.drawable.icon_remind;
                }
                break;
            case 13:
                if (operation_type == 1) {
                    images = R.drawable.icon_participant;
                }else if(operation_type==2){
                    images = R.drawable.icon_participant;
                }else if(operation_type==3){
                    images = R.drawable.icon_participant;

                }
                break;
            case 14:
                if (operation_type == 1) {
                    images = R.drawable.priority;
                }else if(operation_type==2){
                    images = R.drawable.priority;
                }else if(operation_type==3){
                    images = R.drawable.priority;
                }
                break;
        }
        return images;
    }


    public static void clearInstance() {
        // Nulling the reference makes the next getInstance build a new manager. clearInstance is
        // also called on the four DB managers used by the increment and subordinate methods.
        _instance = null;

        DBTaskCommenListMode.clearInstance();
        DBTaskLogListMode.clearInstance();
        DBMyTaskListMode.clearInstance();
        DBSubordinatesTaskListMode.clearInstance();
    }


}
