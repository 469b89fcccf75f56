/*
 * Serial queue for file transfer tasks keyed by a string key. taskMap holds registered tasks in
 * insertion order, and its first entry is the one that gets started; taskList keeps every added
 * task, including extra tasks that share a key. Each registered task gets dispatcher callbacks
 * that fan out to the per-key listener lists. A success or error seen by the listener dispatcher
 * calls removeTask, which clears that key and submits the next head to a single-thread executor.
 * Starting a task checks the network type and may post a warning dialog to the main thread before
 * the task starts.
 */
package com.dalrinor.file.system;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.NetworkUtils;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.impl.MultiUploadTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.task.download.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileTaskQueue {

    /**
     * if the flow power is allow to download or upload when network is mobile
     */
    enum FlowPowers {

        /**
         * per inquire every task execution
         */
        FlowPowerNotInquire,
        /***
         * Allow use 4g when doing any task
         */
        FlowPowerAllow4G,
        /**
         * Un allow use 4g when doing any task
         */
        FlowPowerUnAllow4G
    }

    /**
     * Insertion order makes the first value the head of the queue, and there is one task per key.
     */
    private LinkedHashMap<String, FileBaseTask> taskMap = new LinkedHashMap<>();
    /**
     * Every task passed to addTask, so the lookup methods can still find extra tasks under a
     * queued key.
     */
    private List<FileBaseTask> taskList = new ArrayList<>();
    /**
     * One worker thread, so startTask runs for one submission at a time, off the main thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Shared across tasks: once it is set to allow mobile data, later tasks start without asking.
     */
    FlowPowers flowPower = FlowPowers.FlowPowerNotInquire;

    /**
     * Caller callbacks per key. The dispatchers read these at call time, so callbacks added for a
     * key after registration still receive events.
     */
    Map<String, List> progressListeners = new HashMap<>();
    Map<String, List> uploadListeners = new HashMap<>();
    Map<String, List> stateChangeListeners = new HashMap<>();

    /**
     * Called by ListenerDispatcher after success or error; it clears all callbacks for the key
     * before starting the next head.
     */
    final void removeTask(String key) {
        stateChangeListeners.remove(key);
        uploadListeners.remove(key);
        progressListeners.remove(key);
        removeQueued(key);
        startNext();
    }

    private void removeQueued(String key) {
        taskMap.remove(key);
        // Iterates a snapshot, so removing from taskList inside the loop does not disturb the
        // iteration.
        Object[] objs = taskList.toArray();

        for (Object obj : objs) {
            // Both branches remove every listed task with an equal key; a null key matches
            // nothing.
            if (obj instanceof MultiUploadTask) {
                if (key != null && key.equals(((MultiUploadTask) obj).getKey())) {
                    taskList.remove(obj);
                }
            } else {
                FileBaseTask fileBaseTask = (FileBaseTask) obj;
                if (fileBaseTask.getKey() != null && fileBaseTask.getKey().equals(key)) {
                    taskList.remove(obj);
                }
            }
        }
    }

    public void startNext() {
        // Does nothing on an empty queue. The head stays in taskMap until removeTask, so it is not
        // dequeued here.
        if (taskMap.size() > 0) {
            final FileBaseTask task = taskMap.values().iterator().next(); // FIRST
            executor.submit(new StartTaskRunnable(this, task));
        }
    }

    /**
     * Example: adding A and then B under different keys registers both, starts A because the map
     * size is 1, and leaves B waiting until A's success or error removes A and starts B.
     */
    public void addTask(FileBaseTask task, FileBaseTask.UpLoadProgress progress, FileBaseTask.UpLoadListener listener, FileBaseTask.UpLoadStateChange stateChange) {
        taskList.add(task);
        addCallback(task.getKey(), progress, progressListeners);
        addCallback(task.getKey(), listener, uploadListeners);
        addCallback(task.getKey(), stateChange, stateChangeListeners);

        // A second task whose key is already queued is only listed and has its callbacks attached;
        // it is not started, and the queued task's events reach its callbacks.
        FileBaseTask taskQueued = taskMap.get(task.getKey());
        if (taskQueued == null) {
            registerTask(task, task.getKey());
        }
    }

    public FileBaseTask getUploadTask(String key) {
        FileBaseTask task = taskMap.get(key);
        if (task instanceof UploadTask) {
            return task;
        }
        return null;
    }

    private void registerTask(FileBaseTask task, String key) {
        taskMap.put(key, task);
        // The dispatchers replace any listeners the task had, routing its events through the
        // per-key lists.
        task.stateChangeListener = new StateChangeDispatcher(this, key, task);
        task.progressListener = new ProgressDispatcher(this, key);
        task.listener = new ListenerDispatcher(this, key);
        // Size 1 means the queue was empty, so nothing else is running and this task starts at
        // once.
        if (taskMap.size() == 1) {
            startNext();
        }
    }

    void startTask(final FileBaseTask task) {
        int type = NetworkUtils.getNetWorkType(DalrinorApplication.getInstance());
        // Type -1 posts an error, which reaches the listener dispatcher and removes the task.
        if (type == -1) {
            task.postError("网络异常");
        } else if (type == 1) {
            // Type 1 resets the shared choice, so the dialog is shown again when a later task
            // starts on another network type.
            flowPower = FlowPowers.FlowPowerNotInquire;
            task.start();
        } else {
            if (task.isWifiRequired()) {
                if (flowPower == FlowPowers.FlowPowerNotInquire || flowPower == FlowPowers.FlowPowerUnAllow4G) {

                    // The dialog is built on the main thread, and the task stays at the head until
                    // a button choice or the no-activity path starts or cancels it.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new NetworkWarningRunnable(this, task));
                } else {
                    task.start();
                }
            } else {
                task.start();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addCallback(String key, Object callback, Map<String, List> callbacks) {
        // Null callbacks are ignored; the same callback added twice is called twice.
        if (callback != null) {
            List list = callbacks.get(key);
            if (list == null) {
                list = new ArrayList<Object>();
                callbacks.put(key, list);
            }
            list.add(callback);
        }
    }

    public FileBaseTask getDownloadTask(String key) {
        FileBaseTask task = taskMap.get(key);
        if (task instanceof DownloadTask) {
            return task;
        }
        return null;
    }

    /**
     * The queued task under this key, pending or executing.
     */
    public FileBaseTask findTask(String key) {
        return taskMap.get(key);
    }

    /**
     * A task under this key that has already succeeded and is still listed.
     */
    public FileBaseTask findCompletedTask(String key) {
        // Linear scan in add order that returns the first match.
        for (FileBaseTask task : taskList) {
            if (key != null && key.equals(task.getKey()) && task.getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_SUCCESS) {
                return task;
            }
        }
        return null;
    }

    public FileBaseTask findTaskByTag(Object obj) {
        for (FileBaseTask task : taskList) {
            if (task.getTag() != null && task.getTag().equals(obj)) {
                return task;
            }
        }
        return null;
    }

    public List<FileBaseTask> getExecutingTasks() {
        List<FileBaseTask> list = new ArrayList<>();
        for (FileBaseTask task : taskList) {
            if (task.getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_EXECUTING) {
                list.add(task);
            }
        }
        return list;
    }
}
