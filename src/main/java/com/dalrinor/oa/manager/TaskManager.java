/*
 * Wraps the task endpoints of the HTTP API. Each method builds or receives a request model and
 * sends it through HttpManager as a GET, POST, PUT or DELETE. It then reports to the caller's
 * HttpInterface: onSuccess gets the whole HttpResponse when isSuccess() is true, and onFail gets
 * the response message or the exception message otherwise. The three incremental list fetches also
 * write the returned rows into local stores and save identity markers there; getMyTaskList does
 * this on the executor of DBMyTaskListMode and reports on the main looper, while the others write
 * on the HTTP callback thread. The static helpers getLog and getLogIcon turn a task log entry's
 * log_type and operation_type pair into display text and a drawable id.
 */
package com.dalrinor.oa.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.task.AddTaskCommentRequestModel;
import com.dalrinor.oa.task.model.request.AddTaskRemindRequestModel;
import com.dalrinor.common.http.request.task.AddTaskRequestModel;
import com.dalrinor.common.http.request.task.AddTaskTagRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskAttachmentRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskRemindRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.common.http.request.task.GetDeptTaskCountRequestModel;
import com.dalrinor.common.http.request.task.GetTaskUserListRequestModel;
import com.dalrinor.oa.task.model.request.ModuleTotalRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskListRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.common.http.request.task.OtherTaskListRequestModel;
import com.dalrinor.common.http.request.task.TaskEditRequestModel;
import com.dalrinor.common.http.request.task.TaskEditStatusRequestModel;
import com.dalrinor.common.http.request.task.TaskLockRequestModel;
import com.dalrinor.common.http.request.task.TaskSubordinatesListRequestModel;
import com.dalrinor.oa.task.model.request.TaskSubordinatesRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.http.response.task.GetDeptTaskCountResponseModel;
import com.dalrinor.common.http.response.task.ModuleTotalResponseModel;
import com.dalrinor.common.http.response.task.OtherTaskListResponseModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im.db.LooperCallbackReport;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.DBSubordinatesTaskListMode;
import com.dalrinor.oa.db.DBTaskCommenListMode;
import com.dalrinor.oa.db.DBTaskLogListMode;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Apart from the optional Context it keeps no per-instance state, and every network result reaches
 * the caller later through the HttpInterface passed in, never as a return value.
 */
public class TaskManager extends DataManager{
    /**
     * Read only by the error toasts in editTaskUser and editTaskFile; it stays null when the
     * no-argument constructor was used.
     */
    private Context context;

    /**
     * Leaves context null, which the toast calls in editTaskUser and editTaskFile would then
     * receive.
     */
    public TaskManager(){}

    /**
     * Stores the Context for the error toasts; the reference is held for as long as this manager
     * is kept.
     */
    public TaskManager(Context context){this.context = context;}

    /**
     * Fetches an increment of the user's task list, merges it into DBMyTaskListMode off the HTTP
     * callback thread, then reports on the main thread. A null or unsuccessful response goes
     * straight to onFail without touching the database. On success the caller is notified only
     * after insertOrUpdateSync and any deletes have run.
     */
    public void getMyTaskList(final MyTaskListRequestModel myTaskListRequestModel, final HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>> httpInterface ){
        // The request model carries the increment type and module type, which are read again
        // inside the background task to choose which marker is saved.
        HttpManager.get(HttpManager.getAPI() + "Task/Increment",myTaskListRequestModel, new HttpCallBack<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onError(Call call, Exception e) {
               // Network and parsing exceptions arrive here; only the exception message is passed
               // on, and Exception.getMessage() may return null.
               httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<TaskIncrementResponse<DBMyTaskList>> response) {
                // A null response is reported with an empty message, so onFail gets a string on
                // this path.
                if(response == null || ! response.isSuccess()){
                    httpInterface.onFail(response == null ? "" : response.getMsg());
                    return;
                }
                // The merge is queued on the executor that DBMyTaskListMode exposes as
                // singleThread, so the database writes do not run on the HTTP callback thread.
                DBMyTaskListMode.getInstance().singleThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        // list collects the rows to upsert and delete collects the task ids to
                        // remove; both start empty for each response.
                        TaskIncrementResponse<DBMyTaskList> incrementResponse = response.getData();
                        List<DBMyTaskList> list = new ArrayList<>();
                        List<Long> delete = new ArrayList<>();

                        // Inserted rows are taken as they are; only the update list is split by
                        // its is_delete flag.
                        if(incrementResponse.getInsert().size() > 0){
                           list.addAll(incrementResponse.getInsert());
                        }
                        if(incrementResponse.getUpdate().size() > 0){
                            // For example, an update list whose entries have is_delete 0, 1, 0
                            // adds the first and third rows to list and the second row's task_id
                            // to delete. A server-side deletion therefore arrives as an update
                            // flagged 1, not as a separate delete list.
                            for (int i=0;i<incrementResponse.getUpdate().size();i++){
                                if(incrementResponse.getUpdate().get(i).getIs_delete() == 1){
                                    delete.add(incrementResponse.getUpdate().get(i).getTask_id());
                                }else {
                                    list.add(incrementResponse.getUpdate().get(i));
                                }
                            }
                        }

                        // Each row about to be saved, whether inserted or updated, gets setToDB()
                        // called first, before the batch upsert below.
                        for(int i = 0; i < list.size(); i++){
                            list.get(i).setToDB();
                        }

                        // Upserts are written before deletions, so a task id that appears in
                        // insert and also as a deleted update is stored first and removed
                        // afterwards, and the deletion wins.
                        DBMyTaskListMode.getInstance().insertOrUpdateSync(list);
                        // isSuccess stays true when nothing was deleted. Otherwise deletes()
                        // removes the rows by task id, and isDelete is then asked about the same
                        // ids; its answer alone decides whether the marker below is advanced.
                        boolean isSuccess = true;
                        if(delete.size() >0 ){
                            DBMyTaskListMode.getInstance().deletes(delete);
                            isSuccess = DBMyTaskListMode.getInstance().isDelete(delete);
                        }


                        // When the deletion check fails, the stored marker is left as it was, but
                        // the caller is still notified below either way.
                        if(isSuccess){
                            //计算增量标识，每一个增量标识保存两个值，上增量标识（Max_Identity），下增量标识（Min_Identity）。
                            //直接取值判断是上增量还是下增量
                            if(myTaskListRequestModel.getIncrement_type() == 0){
                                // Increment type 0 stores the response identity through
                                // setIncrementTime, with no module key. Any other type stores it
                                // through setDownIncrementTime, keyed by module_type. For example,
                                // type 1 with module_type 3 calls setDownIncrementTime(identity,
                                // 3).
                                DBMyTaskListMode.getInstance().setIncrementTime(incrementResponse.getIdentity());
                            }else{
                                DBMyTaskListMode.getInstance().setDownIncrementTime(incrementResponse.getIdentity(),myTaskListRequestModel.getModule_type());
                            }
                        }
                        // Posts an empty message to a Handler on the main looper whose callback is
                        // a LooperCallbackReport built from httpInterface and response. That
                        // callback is therefore handled on the main thread, after all the database
                        // work above.
                        new Handler(Looper.getMainLooper(),new LooperCallbackReport<>(httpInterface,response)).sendEmptyMessage(0);
                    }
                });
            }

        });
    }

    /**
     * Requests the task counts for the department whose id is did and passes the response through
     * unchanged; nothing is cached locally.
     */
    public void getDeptTaskCount(final int did, final HttpInterface<HttpResponse<GetDeptTaskCountResponseModel>> httpInterface){
        GetDeptTaskCountRequestModel getUnderTackRequestModel = new  GetDeptTaskCountRequestModel(did);

        HttpManager.get(HttpManager.getAPI()+"/Task/Department", getUnderTackRequestModel, new HttpCallBack<HttpResponse<GetDeptTaskCountResponseModel>>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<GetDeptTaskCountResponseModel> response) {
                // Here and in the other pass-through handlers the success flag alone decides the
                // path: onSuccess receives the full HttpResponse, onFail only its message.
                if(response.isSuccess()){
                    httpInterface.onSuccess(response);
                }else{
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Asks for task summaries of subordinates. uids is one string set as under_uids on the request
     * model; when it is null, that field is left unset.
     */
    public void getUnderTask(String uids, final HttpInterface<HttpResponse<List<TaskSubordinatesResponseModel>>> httpInterface){
    	TaskSubordinatesRequestModel getUnderTackRequestModel = new TaskSubordinatesRequestModel();
    	if (uids!=null)
    		getUnderTackRequestModel.setUnder_uids(uids);
    	HttpManager.get(HttpManager.getAPI() + "/Task/UnderTask", getUnderTackRequestModel, new HttpCallBack<HttpResponse<List<TaskSubordinatesResponseModel>>>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<TaskSubordinatesResponseModel>> response) {
                if(response.isSuccess()){
                    httpInterface.onSuccess(response);
                }else{
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches a subordinate's task list with the caller's request model and caches it in the
     * DBSubordinatesTaskListMode instance for uid before reporting success.
     */
    public void UnderTaskList(final Long uid, TaskSubordinatesListRequestModel underRequestModel, final HttpInterface<HttpResponse<List<DBSubordinatesTaskList>>> httpInterface){
    	HttpManager.get(HttpManager.getAPI() + "/Task/UnderTaskList", underRequestModel, new HttpCallBack<HttpResponse<List<DBSubordinatesTaskList>>>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<DBSubordinatesTaskList>> response) {
                if(response.isSuccess()){
                    // The store instance is chosen by uid, so each subordinate's rows go to that
                    // uid's store. The write runs on the HTTP callback thread and finishes before
                    // onSuccess is called.
                    DBSubordinatesTaskListMode.getInstance(uid).insertOrUpdateSync(response.getData());
                    httpInterface.onSuccess(response);
                }else{
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }


    /**
     * Pages through another user's tasks. uid, page and pagesize go into an
     * OtherTaskListRequestModel as given, with no range check in this method.
     */
    public void getOtherTaskList(int uid, int page, int pagesize, final HttpInterface<HttpResponse<OtherTaskListResponseModel>> httpInterface){
        OtherTaskListRequestModel otherTaskListRequestModel = new OtherTaskListRequestModel(uid,page, pagesize);
        HttpManager.get(HttpManager.getAPI() + "/Task/OtherTask", otherTaskListRequestModel, new HttpCallBack<HttpResponse<OtherTaskListResponseModel>>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OtherTaskListResponseModel> response) {
                if(response.isSuccess()){
                    httpInterface.onSuccess(response);
                }else{
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches comment increments for one task and applies them to DBTaskCommenListMode
     * synchronously on the callback thread before onSuccess runs.
     */
    public void getTaskCommenList(final MyTaskCommenListRequestModel myTaskCommenListRequestModel, final HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>> httpInterface ){
        HttpManager.get(HttpManager.getAPI() + "/Task/CommentIncrement",myTaskCommenListRequestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onError(Call call, Exception e) {

                // Only the exception message reaches the caller; the local comment store and its
                // marker are left as they were.
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementResponse<DBTaskCommenList>> response) {
                if(response == null || ! response.isSuccess()){
                    httpInterface.onFail(response == null ? "" : response.getMsg());
                    return;
                }

                // Inserts and updates are upserted in two separate calls, then the listed
                // deletions are applied, so an id present in both update and delete ends up
                // removed.
                IncrementResponse<DBTaskCommenList> incrementResponse = response.getData();
                if(incrementResponse.getInsert().size() > 0){
                    DBTaskCommenListMode.getInstance().insertOrUpdateSync(incrementResponse.getInsert());
                }
                if(incrementResponse.getUpdate().size() > 0){
                    DBTaskCommenListMode.getInstance().insertOrUpdateSync(incrementResponse.getUpdate());
                }
                if(incrementResponse.getDelete().size() > 0){
                    // Deletions come here as a separate list of ids from the server, unlike
                    // getMyTaskList, where they arrive as updates flagged is_delete 1.
                    DBTaskCommenListMode.getInstance().deletes(incrementResponse.getDelete());
                }
                // Increment type 1 leaves the marker unchanged; any other type stores maxIdentity
                // as the upper marker for this task_id. For example, a request with increment_type
                // 0 for task 42 saves the response's maxIdentity under task 42, while type 1
                // stores nothing.
                if(myTaskCommenListRequestModel.getIncrement_type() != 1){
                    DBTaskCommenListMode.getInstance().setIncrementTime(incrementResponse.getMaxIdentity(),myTaskCommenListRequestModel.getTask_id());
                }
                httpInterface.onSuccess(response);
            }

        });
    }

    /**
     * Fetches log increments for one task and saves them to DBTaskLogListMode after setToDB on
     * each row. It then records the lower marker, the upper marker or both, depending on the
     * request's identity and increment type.
     */
    public void getTaskLogList(final MyTaskLogListRequestModel myTaskLogListRequestModel, final HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>> httpInterface ){
        HttpManager.get(HttpManager.getAPI() + "/Task/LogIncrement",myTaskLogListRequestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onError(Call call, Exception e) {

                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementResponse<DBTaskLogList>> response) {
                if(response == null || ! response.isSuccess()){
                    httpInterface.onFail(response == null ? "" : response.getMsg());
                    return;
                }

                IncrementResponse<DBTaskLogList> incrementResponse = response.getData();
                // Each inserted row has setToDB() called before the batch upsert, the same step
                // applied to the updated rows below.
                if(incrementResponse.getInsert().size() > 0){
                    for(int i = 0; i < incrementResponse.getInsert().size(); i++){
                        incrementResponse.getInsert().get(i).setToDB();
                    }
                    DBTaskLogListMode.getInstance().insertOrUpdateSync(incrementResponse.getInsert());
                }
                if(incrementResponse.getUpdate().size() > 0){
                    for(int i = 0; i < incrementResponse.getUpdate().size(); i++){
                        incrementResponse.getUpdate().get(i).setToDB();
                    }
                    DBTaskLogListMode.getInstance().insertOrUpdateSync(incrementResponse.getUpdate());
                }
                if(incrementResponse.getDelete().size() > 0){
                }

                //计算增量标识，每一个增量标识保存两个值，上增量标识（Max_Identity），下增量标识（Min_Identity）。
                //当参数里Identity=0时MaxIdentity和MinIdentity都要保存。
                //Identity!=0时，上增量，（存Max_Identity，不变Min_Identity）。下增量，（存Min_Identity，不变Max_Identity）。
                if(myTaskLogListRequestModel.getIdentity() == 0){
                    // On a first load (identity 0), a response with minIdentity 10 and maxIdentity
                    // 90 stores 10 as the lower and 90 as the upper marker for this task.
                    DBTaskLogListMode.getInstance().setDownIncrementTime(incrementResponse.getMinIdentity(),myTaskLogListRequestModel.getTask_id());
                    DBTaskLogListMode.getInstance().setIncrementTime(incrementResponse.getMaxIdentity(),myTaskLogListRequestModel.getTask_id());
                }else{
                    // With a nonzero identity, increment_type 1 moves only the lower marker and
                    // every other type moves only the upper one. For example, identity 90 with
                    // type 0 saves the new maxIdentity and keeps the lower marker at 10.
                    if(myTaskLogListRequestModel.getIncrement_type() == 1){
                        DBTaskLogListMode.getInstance().setDownIncrementTime(incrementResponse.getMinIdentity(),myTaskLogListRequestModel.getTask_id());
                    }else{
                        DBTaskLogListMode.getInstance().setIncrementTime(incrementResponse.getMaxIdentity(),myTaskLogListRequestModel.getTask_id());
                    }
                }

                // onSuccess is called only after the upserts and marker writes have finished on
                // this thread.
                httpInterface.onSuccess(response);
            }

        });
    }

    /**
     * Sends the edited task with PUT to the Task/Task path and passes the response through. An
     * exception thrown while issuing the request is caught here, logged, and reported as onFail
     * with an empty message.
     */
    public void editTask(TaskEditRequestModel taskEditRequestModel, final HttpInterface<HttpResponse<TaskEditResponseModel>> httpInterface ){
        try{
            HttpManager.put(HttpManager.getAPI() + "/Task/Task", taskEditRequestModel, new HttpCallBack<HttpResponse<TaskEditResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<TaskEditResponseModel> response) {
                    if(response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            // Reached only when HttpManager.put itself throws while the request is being built or
            // dispatched; failures after dispatch arrive in onError instead.
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * Deletes a task by sending the decimal string of taskId as the id parameter of a DELETE. No
     * local task store is changed by this method.
     */
    public void deleteTask(long taskId, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("id", taskId+"");
        try{
            HttpManager.delete(HttpManager.getAPI() + "/Task/Task", map, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    public void addTask(AddTaskRequestModel addTaskRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        try{
            HttpManager.post(HttpManager.getAPI() + "/Task/Task", addTaskRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取详情
     */
    public void getTaskDetail(long taskId, final HttpInterface<HttpResponse<DBMyTaskList>> httpInterface ){
        // The id goes out as a parameter named id holding the decimal string of taskId. The
        // response data is a single DBMyTaskList that is handed back without being saved locally.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", taskId+"");
        try{
            HttpManager.get(HttpManager.getAPI() + "/Task/Task", map, new HttpCallBack< HttpResponse<DBMyTaskList>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<DBMyTaskList> response) {
                    if(response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * Sends a status change with PUT to Task/Status; like editTask, it reports a synchronous
     * exception as onFail with an empty message.
     */
    public void editTaskStatus(TaskEditStatusRequestModel taskEditRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        try{
            HttpManager.put(HttpManager.getAPI() + "/Task/Status", taskEditRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * Posts a new comment to Task/Comment. This method does not write it to DBTaskCommenListMode;
     * getTaskCommenList is the shown path that stores comments locally.
     */
    public void addTaskComment(AddTaskCommentRequestModel addTaskCommentRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        try{
            HttpManager.post(HttpManager.getAPI() + "/Task/Comment", addTaskCommentRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests the user ids linked to a task for the given user_type; the data comes back as an
     * ArrayList of Long.
     */
    public void getTaskUser(long task_id,int user_type, final HttpInterface<HttpResponse<ArrayList<Long>>> httpInterface){
        GetTaskUserListRequestModel getTaskUserListRequestModel = new GetTaskUserListRequestModel(task_id,user_type);
        HttpManager.get(HttpManager.getAPI() + "/Task/User", getTaskUserListRequestModel, new HttpCallBack<HttpResponse<ArrayList<Long>>>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ArrayList<Long>> response) {
                if(response.isSuccess()){
                    httpInterface.onSuccess(response);
                }else{
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * Edits the users of a task with PUT to Task/User. On a network error it also shows a toast
     * with the exception message, using the stored context, before calling onFail.
     */
    public void editTaskUser(EditTaskUserRequestModel editTaskUserRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        try{
            HttpManager.put(HttpManager.getAPI() + "/Task/User", editTaskUserRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // The toast uses the context given to the Context constructor and is shown
                    // before the caller's onFail runs.
                    ToastView.toast(context,e.getMessage(),"");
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a tag request from type, name and colour and sends it with POST. The response type is
     * the same AddTaskCommentResponseModel the other write calls use.
     */
    public void addTag(int type,String tag_name,String tag_color, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface){
        AddTaskTagRequestModel addTaskTagRequestModel = new AddTaskTagRequestModel(type,tag_name,tag_color);
        try{
            HttpManager.post(HttpManager.getAPI() + "/Task/User", addTaskTagRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a reminder with POST to Task/Remind; editTaskRemind and deleteTaskRemind use the
     * same path with PUT and DELETE.
     */
    public void addTaskRemind(AddTaskRemindRequestModel addTaskRemindRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        try{
            HttpManager.post(HttpManager.getAPI() + "/Task/Remind", addTaskRemindRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the edited reminder with PUT; the result is passed through without any local storage.
     */
    public void editTaskRemind(EditTaskRemindRequestModel editTaskRemindRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        try{
            HttpManager.put(HttpManager.getAPI() + "/Task/Remind", editTaskRemindRequestModel, new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the reminder id, as given, in the id parameter of a DELETE. A null id is put into the
     * map unchanged, since HashMap accepts null values.
     */
    public void deleteTaskRemind(String id, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        try{
            HttpManager.delete(HttpManager.getAPI() + "/Task/Remind", map,  new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>(){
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static, so it can be called without an instance or a Context. It fetches per-module totals
     * from Task/ModuleTotal and passes them through.
     */
    public static void ModuleTotal(ModuleTotalRequestModel moduleTotalRequestModel, final HttpInterface<HttpResponse<ModuleTotalResponseModel>> httpInterface ){
        try{
            HttpManager.get(HttpManager.getAPI() + "/Task/ModuleTotal", moduleTotalRequestModel,  new HttpCallBack<HttpResponse<ModuleTotalResponseModel>>(){
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<ModuleTotalResponseModel> response) {
                    if(response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates a task's attachments with PUT to Task/File. Like editTaskUser, it toasts the
     * exception message with the stored context on a network error before calling onFail.
     */
    public void editTaskFile(EditTaskAttachmentRequestModel editTaskAttachmentRequestModel,final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface){
        try{
            HttpManager.put(HttpManager.getAPI() + "/Task/File", editTaskAttachmentRequestModel,  new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>(){
                @Override
                public void onError(Call call, Exception e) {
                    ToastView.toast(context,e.getMessage(),"");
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the lock request model with PUT to Task/Lock and passes the response through
     * unchanged.
     */
    public void editTaskLock(TaskLockRequestModel taskLockRequestModel, final HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface ){
        try{
            HttpManager.put(HttpManager.getAPI() + "/Task/Lock", taskLockRequestModel,  new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>(){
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * POSTs task_id as the string form of taskId. A null taskId would be sent as the text null,
     * because string concatenation converts a null reference that way.
     */
    public void AddReadLog(Long taskId, HttpInterface<HttpResponse<AddTaskCommentResponseModel>> httpInterface) {
        HashMap<String,String> map = new HashMap<>();
        map.put("task_id",taskId+"");
        try{
            HttpManager.post(HttpManager.getAPI() + "/Task/ReadLog", map,  new HttpCallBack<HttpResponse<AddTaskCommentResponseModel>>(){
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the display sentence for the log entry at position: the user name, two spaces, then a
     * phrase chosen by log_type and operation_type. Any pair not handled below, and any log_type
     * outside 1 to 14, yields an empty string. For example, log_type 9 with operation_type 6 gives
     * the uname followed by 锁定了任务. A position outside mData makes List.get throw.
     */
    public static String getLog(List<DBTaskLogList> mData,int position) {
        DBTaskLogList logList = mData.get(position);
        String text = "";
        int log_type = logList.getLog_type();// 1 任务信息 2描述 3 参与人 4抄送 5跟进 6 开始时间 7截至时间 8标签 9 锁定
                                // 10附件 11评论 12 提醒 13 负责人
        int operation_type = logList.getOperation_type();// 1 添加 2 修改 3 删除 4完成 5回复
                                        // 6锁定7取消锁定 8 取消完成
        switch (log_type) {
            // Task-level entries: the rename text appends the new name from the content, and
            // operation types 5, 6 and 7 produce no text here.
            case 1:
                if (operation_type == 1) {
                    text = logList.getUname() + "  创建了任务";
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  修改了任务名称为" + logList.getContent().getText();
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  删除了任务";
                } else if (operation_type == 4) {
                    text = logList.getUname() + "  完成了任务";
                } else if (operation_type == 8) {
                    text = logList.getUname() + "  取消任务完成";
                }
                break;
            case 2:// 2描述
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了任务描述为" + logList.getContent().getText();
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  修改了任务描述为" + logList.getContent().getText();
                }
                break;
            // Participant entries go through getContent, so an entry about the current user reads
            // 自己 instead of the content text.
            case 3:// 3 参与人
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了" + getContent(logList) + "为参与人";
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  取消了" + getContent(logList) + "为参与人";
                }
                break;
            case 4:// 4抄送
            	if (operation_type == 1) {
                    text = logList.getUname() + "  添加了" + getContent(logList) + "为抄送人";
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  取消了" + getContent(logList) + "为抄送人";
                }
                break;
            case 5:// 5跟进
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了对任务的关注";
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  取消了对任务的关注";
                }
                break;
            // The date arrives as numeric text; Long.parseLong converts it before
            // Utils.getDateTime formats it, and non-numeric text would throw NumberFormatException
            // out of getLog.
            case 6:// 6 开始时间
                if (operation_type == 1) {
                    text = logList.getUname() + "  设置了任务开始日期为" + Utils.getDateTime(Long.parseLong(logList.getContent().getText()));
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  修改了任务开始日期为" + Utils.getDateTime(Long.parseLong(logList.getContent().getText()));
                }
                break;
            case 7:// 7截至时间
                if (operation_type == 1) {
                    text = logList.getUname() + "  设置了任务截止日期为" + Utils.getDateTime(Long.parseLong(logList.getContent().getText()));
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  修改了任务截止日期为" + Utils.getDateTime(Long.parseLong(logList.getContent().getText()));
                }
                break;
            case 8:// 8标签
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了标签" + logList.getContent().getText();
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  取消了标签" + logList.getContent().getText();
                }
                break;
            // Lock entries respond only to operation types 6 and 7; any other operation type
            // leaves the text empty.
            case 9://9 锁定
            	if (operation_type == 6) {
                    text = logList.getUname() + "  锁定了任务";
                } else if (operation_type == 7) {
                    text = logList.getUname() + "  取消了锁定任务";
                }
                break;
            case 10:// 10附件
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了附件" + logList.getContent().getText();
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  删除了附件" + logList.getContent().getText();
                }
                break;
            // Comment entries: 1 adds, 3 deletes with a colon before the text, and 5 is a reply;
            // each appends the content text.
            case 11:// 11评论
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了评论" + logList.getContent().getText();
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  删除了评论:" + logList.getContent().getText();
                } else if (operation_type == 5) {
                    text = logList.getUname() + "  添加了评论回复" + logList.getContent().getText();
                }
                break;
            // Setting and changing a reminder parse the content text as a long, like the start and
            // deadline cases; cancelling, type 3, uses no content.
            case 12:// 12 提醒
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了任务提醒日期:" + Utils.getDateTime(Long.parseLong(logList.getContent().getText()));
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  修改了任务提醒日期:" + Utils.getDateTime(Long.parseLong(logList.getContent().getText()));
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  取消了任务提醒";
                }
                break;
            // Owner entries also use getContent, so the current user reads as 自己; only operation
            // types 1 and 2 produce text.
            case 13:// 13 负责人
                if (operation_type == 1) {
                    text = logList.getUname() + "  添加了" + getContent(logList) + "为负责人";
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  修改了" + getContent(logList) + "为负责人";
                }
                break;
            // Priority entries append the content text as given for set and change, while type 3
            // needs no content.
            case 14:// 14优先级
                if (operation_type == 1) {
                    text = logList.getUname() + "  设置了任务优先级为" + logList.getContent().getText();
                } else if (operation_type == 2) {
                    text = logList.getUname() + "  修改了任务优先级为" + logList.getContent().getText();
                } else if (operation_type == 3) {
                    text = logList.getUname() + "  取消了优先级设置";
                }
                break;
        }
        return text;
    }

    /**
     * Returns 自己 when the content's tid equals the current user id from Utils.getUserId(),
     * otherwise the content text. getLog uses it for participant, copy-to and owner entries.
     */
    private static String getContent(DBTaskLogList logList) {
        String com = "";
        if (logList.getContent().getTid().equals(Utils.getUserId())) {
            com = "自己";
        } else {
            com = logList.getContent().getText();
        }
        return com;
    }

    /**
     * Picks a drawable for a log entry by switching on log_type and operation_type. Unmatched
     * pairs return 0, which Android never assigns as a resource id, so a caller can test for 0
     * before setting an image.
     */
    public static int getLogIcon(List<DBTaskLogList> mData, int position) {
        DBTaskLogList logList = mData.get(position);
        int icon = 0;
        int log_type = logList.getLog_type();// 1 任务信息 2描述 3 参与人 4抄送 5跟进 6
                                                // 开始时间 7截至时间 8标签 9 锁定 10附件 11评论 12
                                                // 提醒 13 负责人
        int operation_type = logList.getOperation_type();// 1 添加 2 修改 3 删除 4完成 5回复
                                        // 6锁定7取消锁定 8 取消完成
        switch (log_type) {
            // Every task-level operation listed maps to icon_add1, so the branches differ only in
            // which operation types they accept; 5, 6 and 7 still return 0.
            case 1:
                if (operation_type == 1) {
                    icon = R.drawable.icon_add1;
                } else if (operation_type == 2) {
                    icon = R.drawable.icon_add1;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_add1;
                } else if (operation_type == 4) {
                    icon = R.drawable.icon_add1;
                } else if (operation_type == 8) {
                    icon = R.drawable.icon_add1;
                }
                break;
            case 2:// 2描述
                if (operation_type == 1) {
                    icon = R.drawable.icon_describe;
                } else if (operation_type == 2) {
                    icon = R.drawable.icon_describe;
                }
                break;
            // Participant and copy-to entries share icon_participant for adding and removing.
            case 3:// 3 参与人
                if (operation_type == 1) {
                    icon = R.drawable.icon_participant;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_participant;
                }
                break;
            case 4:// 4抄送
            	if (operation_type == 1) {
                    icon = R.drawable.icon_participant;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_participant;
                }
                break;
            case 5:// 5跟进
                if (operation_type == 1) {
                    icon = R.drawable.icon_follow;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_follow;
                }
                break;
            // Start date and deadline entries both use icon_calendar for setting and changing.
            case 6:// 6 开始时间
                if (operation_type == 1) {
                    icon = R.drawable.icon_calendar;
                } else if (operation_type == 2) {
                    icon = R.drawable.icon_calendar;
                }
                break;
            case 7:// 7截至时间
                if (operation_type == 1) {
                    icon = R.drawable.icon_calendar;
                } else if (operation_type == 2) {
                    icon = R.drawable.icon_calendar;
                }
                break;
            case 8:// 8标签
                if (operation_type == 1) {
                    icon = R.drawable.icon_lable;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_lable;
                }
                break;
            // Lock entries are where the operation type changes the icon: 6 gives icon_locking and
            // 7 gives icon_unlocking.
            case 9://9 锁定
            	if (operation_type == 6) {
                    icon = R.drawable.icon_locking;
                } else if (operation_type == 7) {
                    icon = R.drawable.icon_unlocking;
                }
                break;
            case 10:// 10附件
                if (operation_type == 1) {
                    icon = R.drawable.icon_enclosure;
                } else if (operation_type == 2) {
                    icon = R.drawable.icon_enclosure;
                }
                break;
            case 11:// 11评论
                if (operation_type == 1) {
                    icon = R.drawable.icon_comment;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_comment;
                } else if (operation_type == 5) {
                    icon = R.drawable.icon_comment;
                }
                break;
            case 12:// 12 提醒
                if (operation_type == 1) {
                    icon = R.drawable.icon_remind;
                } else if (operation_type == 2) {
                    icon = R.drawable.icon_remind;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_remind;
                }
                break;
            // Owner entries use icon_remind for operation types 1 to 3.
            case 13:// 13 负责人
                if (operation_type == 1) {
                    icon = R.drawable.icon_remind;
                } else if (operation_type == 2) {
                    icon = R.drawable.icon_remind;
                } else if (operation_type == 3) {
                    icon = R.drawable.icon_remind;
                }
                break;
            // Priority entries use the priority drawable for operation types 1 to 3; a log_type
            // such as 15 matches no case and leaves icon at 0.
            case 14:// 14优先级
                if (operation_type == 1) {
                    icon = R.drawable.priority;
                } else if (operation_type == 2) {
                    icon = R.drawable.priority;
                } else if (operation_type == 3) {
                    icon = R.drawable.priority;
                }
                break;
        }
        return icon;
    }
}
