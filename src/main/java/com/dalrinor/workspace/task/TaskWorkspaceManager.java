/*
 * Lazily created singleton that registers itself with Task2DataManager as a task-change listener
 * and reloads a task's log whenever a change is reported. It also turns push messages into task or
 * project change notifications, or into comment-list reloads, keyed by the push code and the
 * message id. clearInstance undoes all of this: it unregisters the listener, drops the instance,
 * then clears both data-manager singletons and the helper prefs, so the next getInstance call
 * starts from a fresh state.
 */
package com.dalrinor.workspace.task;

import android.text.TextUtils;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.im2.model.bean.TaskMessage;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

import java.util.List;

public class TaskWorkspaceManager extends BaseManager implements TaskNotify.TaskChangeListener {

    private static volatile TaskWorkspaceManager instance;

    /**
     * The instance is unregistered before the reference is dropped, so the data manager stops
     * calling back into it. The data-manager singletons are cleared only after this instance has
     * let go of them.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.taskDataManager.unregister(instance);
            instance.destroy();
        }
        instance = null;
        Task2DataManager.clearInstance();
        TaskProjectDataManager.clearInstance();
        TaskHelper.clearPrefs();
    }

    /**
     * Field initializers run before the constructor body, so this field is already set when the
     * constructor registers the listener.
     */
    private Task2DataManager taskDataManager = Task2DataManager.getInstance();

    private TaskProjectDataManager projectDataManager = TaskProjectDataManager.getInstance();

    //获取项目接口
    public TaskProjectDataManager getProjectDataManager() {
        return projectDataManager;
    }

    //获取任务接口
    public Task2DataManager getDataManager() {
        return taskDataManager;
    }

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built instance
     * once the reference is published.
     */
    public static TaskWorkspaceManager getInstance() {
        if (instance == null)
            synchronized (TaskWorkspaceManager.class) {
                if (instance == null)
                    instance = new TaskWorkspaceManager();
            }
        return instance;
    }


    private TaskWorkspaceManager() {
        taskDataManager.register(this);
    }

    private void destroy() {

    }

    @Override
    public void onTaskDataDidChange(TaskNotify.Type type, Long taskId) {
        // Reloads the log for the changed task id on every change type. The 3 and null are passed
        // on unchanged.
        taskDataManager.getTaskLogList(taskId,3, null);
    }

    /**
     * Content may be a JSON array, in which case only the first element is used, or a single JSON
     * object. For example, code 7002 with [{"id":"12"}] gives an EDIT notification for task 12.
     * Empty content, or an empty array, makes the method return without doing anything.
     */
    public void handlePushMessage(int code, String content) {
        if (StringUtils.isEmpty(content)) return;
        TaskMessage message=null;
        try {
            // A TypeToken subclass is needed because the element type of List is erased at
            // runtime.
            List<TaskMessage> messages = JSONUtils.fromJson(content, new TaskMessageTypeToken(this).getType());
           if(messages.size()>0){
               message=messages.get(0);
           }
        } catch (Exception e) {
            // Reached when parsing the content as an array throws, for example when the content is
            // a single object. An exception from this second parse is not caught and leaves the
            // method.
            message = JSONUtils.fromJson(content,TaskMessage.class);
        }
        if (message == null) return;

        //按推送类型刷新任务、评论或项目数据
        switch (code) {
            case 7001://任务新增
            case 7063:
                if (!TextUtils.isEmpty(message.getId())) {
                    Task2DataManager.getInstance().notifyTaskDataChange(TaskNotify.Type.ADD, Long.valueOf(message.getId()));
                }
                break;

            case 7002://任务编辑
            case 7003:
            case 7005:
            case 7060:
            case 7061:
            case 7062:
                if (!TextUtils.isEmpty(message.getId())) {
                    Task2DataManager.getInstance().notifyTaskDataChange(TaskNotify.Type.EDIT, Long.valueOf(message.getId()));
                }
                break;

            case 7054://任务删除
                if (!TextUtils.isEmpty(message.getId())) {
                    Task2DataManager.getInstance().notifyTaskDataChange(TaskNotify.Type.DELETE, Long.valueOf(message.getId()));
                }
                break;

            case 7015://刷新评论
            case 7017:
                if (!TextUtils.isEmpty(message.getId())) {
                    Long taskId = Long.valueOf(message.getId());
                    Task2DataManager.getInstance().getTaskCommentList(taskId,3, null);
                }
                break;

            // Differs from the case above only in the second argument, 22 instead of 3.
            case 7065://刷新评论
            case 7066:
                if (!TextUtils.isEmpty(message.getId())) {
                    Long taskId = Long.valueOf(message.getId());
                    Task2DataManager.getInstance().getTaskCommentList(taskId,22, null);
                }
                break;

            case 7055://项目新增
            case 7064:
                if (!TextUtils.isEmpty(message.getId())) {
                    TaskProjectDataManager.getInstance().notifyProjectDataChange(TaskNotify.Type.ADD, Long.valueOf(message.getId()));
                }
                break;

            case 7056://项目删除
                if (!TextUtils.isEmpty(message.getId())) {
                    TaskProjectDataManager.getInstance().notifyProjectDataChange(TaskNotify.Type.DELETE, Long.valueOf(message.getId()));
                }
                break;

            case 7057://项目编辑
            case 7058:
            case 7059:
                if (!TextUtils.isEmpty(message.getId())) {
                    TaskProjectDataManager.getInstance().notifyProjectDataChange(TaskNotify.Type.EDIT, Long.valueOf(message.getId()));
                }
                break;
        }
    }

}
