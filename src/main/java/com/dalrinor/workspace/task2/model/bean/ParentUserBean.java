/*
 * Holds a task id, a principal and a list of actor ids, which the static factory fills from JSON
 * text.
 */
package com.dalrinor.workspace.task2.model.bean;

import com.google.gson.Gson;

import java.util.List;

public class ParentUserBean {

    private List<Long> actor_uids;
    private int principal;
    private int task_id;

    /**
     * Gson fills each field from the JSON key of the same name, so the keys must read actor_uids,
     * principal and task_id; any key that is absent leaves the list null and the ints at 0.
     */
    public static ParentUserBean objectFromData(String str) {
        return new Gson().fromJson(str, ParentUserBean.class);
    }

    public List<Long> getActor_uids() {
        return actor_uids;
    }

    public int getPrincipal() {
        return principal;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setActor_uids(List<Long> actor_uids) {
        this.actor_uids = actor_uids;
    }

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
