package com.dalrinor.workspace.task;

import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.task.impl.OnTaskIncrementCompleteListener;
import com.dalrinor.workspace.task.model.TaskDataManager;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.request.MyTaskListRequestModel;
import com.dalrinor.workspace.task.utils.TaskUtils;

/**
 * 任务管理器
 */

public class TaskManager extends BaseManager implements OnTaskIncrementCompleteListener {

    private static volatile TaskManager _instance;

    private Integer unReadActorTaskBadge;
    private Integer unDoPrincipalTaskBadge;

    private TaskDataManager dataManager;


    private TaskManager() {
        dataManager = TaskDataManager.getInstance();
        dataManager.register(this);
    }

    public TaskDataManager getDataManager() {
        return dataManager;
    }

    /**
     * Lazy singleton. Construction registers the instance as a listener on TaskDataManager.
     */
    public static TaskManager getInstance() {
        if (_instance == null) {
            synchronized (TaskManager.class) {
                if (_instance == null) {
                    _instance = new TaskManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Call only after getInstance(), because _instance is dereferenced without a null check.
     * destroy() runs before TaskDataManager.clearInstance() so that this manager is unregistered
     * from the data manager it registered with.
     */
    public static void clearInstance() {
        _instance.destroy();
        _instance = null;
        TaskDataManager.clearInstance();
        TaskUtils.cleanUtils();
    }

    private void destroy() {
        dataManager.unregister(this);
    }

    public static void deleteLocalData() {

    }


    public void taskRelationCommit(Relation relation) {
        notifyAllOnMainThread("onTaskRelationCommit", relation);
    }


    /**
     * 请求任务列表增量数据
     */
    public void getTaskIncrement() {
        MyTaskListRequestModel requestModel = new MyTaskListRequestModel();
        requestModel.setIdentity(TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT"));
        requestModel.setIncrement_type(0);
        requestModel.setLimit(500);
        requestModel.setModule_type("");
        // No listener is passed, so the result is not handled here. At most 500 items are
        // requested per call.
        getInstance().getDataManager().getMyTaskList(requestModel, null);
    }

    /**
     * A null count counts as 0, e.g. 3 unread actor tasks and a null principal count give 3.
     */
    private Integer getAllCountBadge() {
        int i1 = unReadActorTaskBadge == null ? 0 : unReadActorTaskBadge;
        int i2 = unDoPrincipalTaskBadge == null ? 0 : unDoPrincipalTaskBadge;
        return i1 + i2;
    }

    /**
     * The listener is called twice, once after each count arrives, and each call gets the current
     * sum. A call can therefore carry only one count while the other is still null and counted as
     * 0.
     */
    public void getTaskBadgeCount(final DMListener<Integer> listener) {
        getUnReadActorTaskBadge(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                listener.onFinish(getAllCountBadge());
            }
        });
        getUnDoPrincipalTaskBadge(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                listener.onFinish(getAllCountBadge());
            }
        });
    }

    /**
     * The first result is cached, and later calls answer from the cache without querying. Only
     * onTaskIncrementComplete replaces a cached value.
     */
    public void getUnReadActorTaskBadge(final DMListener<Integer> listener) {
        if (unReadActorTaskBadge == null) {
            dataManager.getActorListCount(new DMListener<Integer>() {
                @Override
                public void onFinish(Integer data) {
                    unReadActorTaskBadge = data;
                    listener.onFinish(data);
                }

            });
        } else {
            listener.onFinish(unReadActorTaskBadge);
        }
    }

    public void getUnDoPrincipalTaskBadge(final DMListener<Integer> listener) {
        if (unDoPrincipalTaskBadge == null) {
            dataManager.getLastToDoListCount(new DMListener<Integer>() {
                @Override
                public void onFinish(Integer data) {
                    unDoPrincipalTaskBadge = data;
                    listener.onFinish(data);
                }
            });
        } else {
            listener.onFinish(unDoPrincipalTaskBadge);
        }
    }


    @Override
    public void onTaskIncrementComplete() {
        dataManager.getLastToDoListCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                // Null-safe comparison. Observers hear only of a real change, including a change
                // to or from null.
                if (data == null ? unDoPrincipalTaskBadge != null : !data.equals(unDoPrincipalTaskBadge)) {
                    unDoPrincipalTaskBadge = data;
                    notifyAllObservers("onPrincipalTaskBadgeChange", unDoPrincipalTaskBadge);
                }
            }
        });
        dataManager.getActorListCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                if (data == null ? unReadActorTaskBadge != null : !data.equals(unReadActorTaskBadge)) {
                    unReadActorTaskBadge = data;
                    notifyAllObservers("onActorTaskBadgeChange", unReadActorTaskBadge);
                }
            }
        });
    }
}
