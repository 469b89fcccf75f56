/*
 * Serializable response holding a total and a list of per-user count entries. Each ResultBean
 * records a uid with its task, related-task and finish counts. Nothing in the class ties total to
 * the sum or size of info.
 */
package com.dalrinor.workspace.task.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDeptTaskCountResponseModel implements Serializable {

    /**
     * Starts at 0, so a response that never sets it reads as zero, not as missing.
     */
    private int total = 0;

    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private ArrayList<ResultBean> info;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<ResultBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<ResultBean> info) {
        this.info = info;
    }

    /**
     * Declared static, so entries can be created and serialized without a surrounding response
     * object.
     */
    public static class ResultBean implements Serializable {
        private int relatedTask;
        private int uid;
        private int taskCount;
        private int finishCount;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public int getRelatedTask() {
            return relatedTask;
        }

        public void setRelatedTask(int relatedTask) {
            this.relatedTask = relatedTask;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }
    }
}
