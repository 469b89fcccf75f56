/*
 * Fans a queued task's state changes out to the state callbacks registered for its key.
 */
package com.dalrinor.file.system;

import com.dalrinor.file.task.FileBaseTask;

import java.util.ArrayList;
import java.util.List;

class StateChangeDispatcher implements FileBaseTask.UpLoadStateChange {

    final FileTaskQueue queue;
    final String key;
    final FileBaseTask task;

    StateChangeDispatcher(FileTaskQueue queue, String key, FileBaseTask task) {
        this.queue = queue;
        this.key = key;
        this.task = task;
    }

    @Override
    public void onStateChangeTask(FileBaseTask task) {
        List stateChanges = queue.stateChangeListeners.get(key);
        if (stateChanges != null) {
            for (Object listener : new ArrayList(stateChanges)) {
                FileBaseTask.UpLoadStateChange stateChange = (FileBaseTask.UpLoadStateChange) listener;
                // Passes the task this dispatcher was built for, not the argument. A task
                // registered by addTask reports itself, so the two are the same object.
                stateChange.onStateChangeTask(this.task);
            }
        }
    }

}
