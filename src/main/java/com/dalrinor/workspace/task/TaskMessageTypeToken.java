/*
 * Gson type token that captures the generic type List<TaskMessage>, so a JSON array can be parsed
 * into typed task messages.
 */
package com.dalrinor.workspace.task;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.im2.model.bean.TaskMessage;

import java.util.List;

class TaskMessageTypeToken extends TypeToken<List<TaskMessage>> {
    final TaskWorkspaceManager workspaceManager;

    TaskMessageTypeToken(TaskWorkspaceManager manager) {
        this.workspaceManager = manager;
    }
}
