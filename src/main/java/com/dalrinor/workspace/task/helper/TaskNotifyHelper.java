package com.dalrinor.workspace.task.helper;

import android.text.TextUtils;

import com.dalrinor.workspace.task.model.dto.CreateTaskNotifyModel;
import com.dalrinor.workspace.task.model.vo.TaskNotifyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and reads the user rows of the task notify screen.
 */
public class TaskNotifyHelper {

    /**
     * One row per task member: the principal first, then the participants, each listed once.
     * Members already in the model's notify users are ticked; when no notify users are stored yet,
     * every member is ticked.
     */
    public static List<TaskNotifyModel> buildNotifyModels(CreateTaskNotifyModel notifyModel) {
        List<String> uids = new ArrayList<>();
        if (!TextUtils.isEmpty(notifyModel.getPrincipalID()) && !"0".equals(notifyModel.getPrincipalID())) {
            uids.add(notifyModel.getPrincipalID());
        }
        if (notifyModel.getPartysID() != null) {
            for (String uid : notifyModel.getPartysID()) {
                if (!TextUtils.isEmpty(uid) && !uids.contains(uid)) {
                    uids.add(uid);
                }
            }
        }
        List<String> notifyUsers = notifyModel.getNotifyUsers();
        boolean noneStored = notifyUsers == null || notifyUsers.isEmpty();
        List<TaskNotifyModel> models = new ArrayList<>();
        for (String uid : uids) {
            models.add(new TaskNotifyModel(uid, noneStored || notifyUsers.contains(uid)));
        }
        // Stored notify users who are no longer task members are kept, ticked.
        if (!noneStored) {
            for (String uid : notifyUsers) {
                if (!uids.contains(uid)) {
                    uids.add(uid);
                    models.add(new TaskNotifyModel(uid, true));
                }
            }
        }
        return models;
    }

    /**
     * The ids of the ticked rows, in row order.
     */
    public static List<String> getSelectedUserIds(List<TaskNotifyModel> models) {
        List<String> ids = new ArrayList<>();
        if (models == null) {
            return ids;
        }
        for (TaskNotifyModel model : models) {
            if (model.isSelected()) {
                ids.add(model.getUid());
            }
        }
        return ids;
    }

    /**
     * The stored remind time (milliseconds as a decimal string), or null when none is set.
     */
    public static String getNotifyTime(CreateTaskNotifyModel notifyModel) {
        return notifyModel.getTime();
    }

    /**
     * The text of an already set reminder: its content, or its time when it has no content. Empty
     * when no reminder is set (no notify users or no time).
     */
    public static String getNotifyText(CreateTaskNotifyModel notifyModel) {
        if (notifyModel.getNotifyUsers() == null || notifyModel.getNotifyUsers().isEmpty()
                || TextUtils.isEmpty(notifyModel.getTime())) {
            return "";
        }
        return TextUtils.isEmpty(notifyModel.getContent()) ? notifyModel.getTime() : notifyModel.getContent();
    }
}
