package com.dalrinor.workspace.task.helper;

import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.dto.CreateTaskNotifyModel;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Task member helpers for the notify screen: builds its model from a task being created or an
 * existing task, and compares user id lists.
 */
public class TaskUserHelper {

    /**
     * Notify model for a task being created (task id 0): its principal and participants, plus the
     * reminder already set on the request, if any.
     */
    @SuppressWarnings("unchecked")
    public static CreateTaskNotifyModel buildNotifyModel(AddTaskRequestModel requestModel) {
        CreateTaskNotifyModel model = new CreateTaskNotifyModel();
        if (requestModel.getPrincipal() != null) {
            model.setPrincipalID(String.valueOf(requestModel.getPrincipal()));
        }
        model.setPartysID(requestModel.getActor_uids() == null ? new ArrayList<String>() : new ArrayList<>(requestModel.getActor_uids()));
        List<Map<String, Object>> remind = requestModel.getRemind();
        if (remind != null && !remind.isEmpty()) {
            Map<String, Object> json = remind.get(0);
            if (json.get("remind_uids") != null) {
                model.setNotifyUsers(new ArrayList<>((List<String>) json.get("remind_uids")));
            }
            if (json.get("remind_time") != null) {
                model.setTime(String.valueOf(json.get("remind_time")));
            }
            model.setContent((String) json.get("remind_content"));
        }
        return model;
    }

    /**
     * Notify model for an existing task: the given participants, its principal and creator, and
     * its current reminder when it has one (remind id not 0).
     */
    public static CreateTaskNotifyModel createNotifyModel(List<String> actorUids, DBMyTaskList task) {
        CreateTaskNotifyModel model = new CreateTaskNotifyModel();
        if (task.getTask_id() != null) {
            model.setTaskID(task.getTask_id());
        }
        if (task.getUid() != null) {
            model.setCreateTaskID(String.valueOf(task.getUid()));
        }
        if (task.getPrincipal() != null) {
            model.setPrincipalID(String.valueOf(task.getPrincipal()));
        }
        model.setPartysID(actorUids == null ? new ArrayList<String>() : new ArrayList<>(actorUids));
        DBMyTaskList.RemindBean remindBean = task.getRemindBean();
        if (remindBean != null && remindBean.getId() != 0) {
            model.setNotifyID(remindBean.getId());
            if (remindBean.getRemind_uids() != null) {
                model.setNotifyUsers(new ArrayList<>(remindBean.getRemind_uids()));
            }
            model.setTime(String.valueOf(remindBean.getRemind_time()));
            model.setContent(remindBean.getRemind_content());
        }
        return model;
    }

    /**
     * Whether both lists hold the same user ids. With orderSensitive the ids must also stand in
     * the same order; otherwise only the sets of ids are compared. Null counts as empty.
     */
    public static boolean isSameUserList(List<String> first, List<String> second, boolean orderSensitive) {
        List<String> a = first == null ? new ArrayList<String>() : first;
        List<String> b = second == null ? new ArrayList<String>() : second;
        if (orderSensitive) {
            return a.equals(b);
        }
        return new HashSet<>(a).equals(new HashSet<>(b));
    }
}
