/*
 * Serializable response holding a total and a list of TaskBean entries. Each TaskBean describes
 * one task: ids, title, source, timestamps, split-out insert date parts, counters, int status
 * flags, lists of related user and tag ids, and an optional RemindBean. Every class here is a
 * plain holder with getters and setters and no logic. Values such as is_expire or status are kept
 * as given, and no method checks them against each other.
 */
package com.dalrinor.workspace.task.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class OtherTaskListResponseModel implements Serializable {

    /**
     * Defaults to 0 when unset; nothing here keeps it equal to the size of info.
     */
    private int total = 0;
    /**
     * Stays null until set, so iterating it needs a null check.
     */
    private ArrayList<TaskBean> info;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<TaskBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<TaskBean> info) {
        this.info = info;
    }

    /**
     * A static nested class, so instances stand alone without an OtherTaskListResponseModel.
     */
    public static class TaskBean implements Serializable {

        /**
         * The task id is a long, while uid beside it is an int.
         */
        private long task_id;
        private int uid;
        private String title;
        private int source;
        /**
         * insert_time, update_time and end_time are plain longs whose unit this class does not
         * fix.
         */
        private long insert_time;
        private long update_time;
        /**
         * insert_day, insert_week, insert_month and insert_year sit next to insert_time, but no
         * code here derives them from it, so they can disagree if set separately.
         */
        private int insert_day;
        private int insert_week;
        private int insert_month;
        private int insert_year;
        private int log_nums;
        private int comment_nums;
        /**
         * is_expire, is_delay, is_lock and the later is_follow are ints, not booleans, so callers
         * compare them to numbers; each defaults to 0.
         */
        private int is_expire;
        private int is_delay;
        private int is_lock;
        private int status;
        private long end_time;
        private int is_follow;
        /**
         * actor_uids, cc_uids, follow_uids and tag_ids hold boxed Long values and stay null until
         * set; the setters keep the caller's list objects themselves.
         */
        private ArrayList<Long> actor_uids;
        private ArrayList<Long> cc_uids;
        private ArrayList<Long> follow_uids;
        private ArrayList<Long> tag_ids;
        /**
         * Null unless a reminder is set, so getRemind callers must check it.
         */
        private RemindBean remind;

        public long getTask_id() {
            return task_id;
        }

        public void setTask_id(long task_id) {
            this.task_id = task_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getInsert_day() {
            return insert_day;
        }

        public void setInsert_day(int insert_day) {
            this.insert_day = insert_day;
        }

        public int getInsert_week() {
            return insert_week;
        }

        public void setInsert_week(int insert_week) {
            this.insert_week = insert_week;
        }

        public int getInsert_month() {
            return insert_month;
        }

        public void setInsert_month(int insert_month) {
            this.insert_month = insert_month;
        }

        public int getInsert_year() {
            return insert_year;
        }

        public void setInsert_year(int insert_year) {
            this.insert_year = insert_year;
        }

        public int getLog_nums() {
            return log_nums;
        }

        public void setLog_nums(int log_nums) {
            this.log_nums = log_nums;
        }

        public int getComment_nums() {
            return comment_nums;
        }

        public void setComment_nums(int comment_nums) {
            this.comment_nums = comment_nums;
        }

        public int getIs_expire() {
            return is_expire;
        }

        public void setIs_expire(int is_expire) {
            this.is_expire = is_expire;
        }

        public int getIs_delay() {
            return is_delay;
        }

        public void setIs_delay(int is_delay) {
            this.is_delay = is_delay;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public ArrayList<Long> getActor_uids() {
            return actor_uids;
        }

        public void setActor_uids(ArrayList<Long> actor_uids) {
            this.actor_uids = actor_uids;
        }

        public ArrayList<Long> getCc_uids() {
            return cc_uids;
        }

        public void setCc_uids(ArrayList<Long> cc_uids) {
            this.cc_uids = cc_uids;
        }

        public ArrayList<Long> getFollow_uids() {
            return follow_uids;
        }

        public void setFollow_uids(ArrayList<Long> follow_uids) {
            this.follow_uids = follow_uids;
        }

        public ArrayList<Long> getTag_ids() {
            return tag_ids;
        }

        public void setTag_ids(ArrayList<Long> tag_ids) {
            this.tag_ids = tag_ids;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public RemindBean getRemind() {
            return remind;
        }

        public void setRemind(RemindBean remind) {
            this.remind = remind;
        }

        /**
         * A non-static inner class, so each RemindBean holds a reference to its enclosing TaskBean
         * and must be created through one, as in taskBean.new RemindBean(). Serializing it also
         * serializes that TaskBean, which works because TaskBean is Serializable.
         */
        public class RemindBean implements Serializable {

            /**
             * An int, unlike the long task_id of the enclosing task.
             */
            private int id;
            private long remind_time;
            private int remind_type;
            private int remind_model;
            /**
             * A separate field from the enclosing TaskBean's status; the two are not linked by any
             * code here.
             */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getRemind_time() {
                return remind_time;
            }

            public void setRemind_time(long remind_time) {
                this.remind_time = remind_time;
            }

            public int getRemind_type() {
                return remind_type;
            }

            public void setRemind_type(int remind_type) {
                this.remind_type = remind_type;
            }

            public int getRemind_model() {
                return remind_model;
            }

            public void setRemind_model(int remind_model) {
                this.remind_model = remind_model;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
