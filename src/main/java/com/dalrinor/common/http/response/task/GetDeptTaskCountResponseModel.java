/*
 * Carries a task total plus one ResultBean of per-user counters for each user. The sample below
 * has total 2 and two entries, but nothing here keeps total equal to info.size().
 */
package com.dalrinor.common.http.response.task;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDeptTaskCountResponseModel implements Serializable {
    /**
     * total : 2
     * info : [{"uid":3,"taskCount":5,"relatedTask":2,"finishCount":2},{"uid":5,"taskCount":1,"relatedTask":1,"finishCount":1}]
     */

    private int total; //返回的任务数量
    /**
     * This list is null until set, so check it before iterating.
     */
    private ArrayList<ResultBean> info; //部门子用户任务数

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
     * Static nested, so it can be created without an outer instance. In the sample, uid 3 has
     * taskCount 5, relatedTask 2 and finishCount 2. No code here relates the three counts or
     * checks that finishCount stays within the others.
     */
    public static class ResultBean implements Serializable{
        /**
         * uid : 3
         * taskCount : 5
         * relatedTask : 2
         * finishCount : 2
         */

        private int uid;
        private int taskCount; /*分配的任务数*/
        private int relatedTask; /*参与的任务数*/
        private int finishCount; /*完成的任务数*/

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
