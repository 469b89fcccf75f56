/*
 * Forwards a queued task's final success or error to every callback registered for its key, then
 * removes the key from the queue so the next task starts.
 */
package com.dalrinor.file.system;

import com.dalrinor.file.task.FileBaseTask;

import java.util.ArrayList;
import java.util.List;

/** 任务回调dispatcher */
class ListenerDispatcher implements FileBaseTask.UpLoadListener {

    final FileTaskQueue queue;
    final String key;

    ListenerDispatcher(FileTaskQueue queue, String key) {
        this.queue = queue;
        this.key = key;
    }

    @Override
    public void onError(String msg) {
        List listenerList = queue.uploadListeners.get(key);
        if (listenerList != null) {
            // Copies the list so callbacks may add or remove listeners during the loop.
            listenerList = new ArrayList<>(listenerList);

            for (Object obj : listenerList) {
                ((FileBaseTask.UpLoadListener) obj).onError(msg);
            }
        }
        // Runs after the callbacks, so they are all notified before removal drops the key's
        // listener lists.
        queue.removeTask(key);
    }

    @Override
    public void onSuccess(String msg) {
        List listenerList = queue.uploadListeners.get(key);
        if (listenerList != null) {
            listenerList = new ArrayList<Object>(listenerList);

            for (Object obj : listenerList) {
                ((FileBaseTask.UpLoadListener) obj).onSuccess(msg);
            }
        }
        queue.removeTask(key);
    }
}
