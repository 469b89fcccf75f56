/*
 * Base state holder for a file transfer task. It keeps a key and a tag for lookup, a state whose
 * every change is reported to stateChangeListener, and three listener fields that the queue fills
 * with its dispatchers. Errors are delivered on the main thread through TaskErrorRunnable, which
 * marks the task failed unless it was cancelled.
 */
package com.dalrinor.file.task;

import android.os.Handler;
import android.os.Looper;

public class FileBaseTask {

    public UpLoadProgress progressListener;
    public UpLoadListener listener;
    public UpLoadStateChange stateChangeListener;

    private Object tag;
    private String key;
    FileTaskState state = FileTaskState.FILE_TASK_STATE_PENDING;
    public Handler handler;
    public Error error;

    public FileBaseTask() {
        // Created in the constructor, so postError always targets the main looper, whatever thread
        // builds the task.
        handler = new Handler(Looper.getMainLooper());
    }

    public interface UpLoadProgress {
        void onProgress(long currentProgress, long maxProgress, boolean reset);
    }

    public interface UpLoadListener {
        void onError(String msg);

        void onSuccess(String msg);
    }

    public interface UpLoadStateChange {
        void onStateChangeTask(FileBaseTask task);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getTag() {
        return tag;
    }

    public String getKey() {
        return key;
    }

    public void setTag(Object obj) {
        tag = obj;
    }

    private void notifyStateChange() {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChangeTask(this);
        }
    }

    /**
     * The default of true makes the queue ask before starting on network types other than 1 and
     * -1; subclasses may override it.
     */
    public boolean isWifiRequired() {
        return true;
    }

    public FileTaskState getState() {
        return state;
    }

    /**
     * Notifies synchronously on the caller's thread, even when the state is unchanged.
     */
    public void setState(FileTaskState state) {
        this.state = state;
        notifyStateChange();
    }

    /**
     * Marks the task as executing
     */
    public void start() {
        // No transfer work is done here; the state change and its notification are the only
        // effects.
        setState(FileTaskState.FILE_TASK_STATE_EXECUTING);
    }

    public void cancel() {
        // Setting CANCEL first makes TaskErrorRunnable keep it instead of switching to FAILED.
        setState(FileTaskState.FILE_TASK_STATE_CANCEL);
        postError("已取消");
    }

    public void postError(String msg) {
        handler.post(new TaskErrorRunnable(this, msg));
    }

    public enum FileTaskState {
        /**
         * Pending
         */
        FILE_TASK_STATE_PENDING,
        /**
         * Executing
         */
        FILE_TASK_STATE_EXECUTING,
        /**
         * Done
         */
        FILE_TASK_STATE_SUCCESS,
        /**
         * Error
         */
        FILE_TASK_STATE_FAILED,
        /**
         * Canceled
         */
        FILE_TASK_STATE_CANCEL
    }
}
