/*
 * Serializable response holder that pairs a total count with a list of entries, each entry holding
 * a uid and three task counters. Every member is a plain getter or setter that stores or returns
 * the value as given, with no checks.
 */
package com.dalrinor.oa.task.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDeptTaskCountResponseModel implements Serializable {

    /**
     * Starts at 0, so a response that never sets it reports zero. The info list stays null until
     * setInfo is called.
     */
    private int total = 0;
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
     * Each entry ties its counters to one uid; any counter that is never set reads as 0.
     */
    public static class ResultBean implements Serializable {
        private int uid;
        private int taskCount;
        private int relatedTask;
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
