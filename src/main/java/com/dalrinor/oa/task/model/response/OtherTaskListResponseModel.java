/*
 * Serializable result holder for a task list: a total count plus a list of task entries. Each
 * entry carries ids, times, counters, int flags, lists of user and tag ids, and an optional
 * reminder. Every member is a plain getter or setter. List setters keep the caller's reference, so
 * later changes to that list show through the getter. The reminder type is a non-static inner
 * class, so each reminder instance is tied to an enclosing task entry.
 */
package com.dalrinor.oa.task.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class OtherTaskListResponseModel implements Serializable {

    /**
     * total defaults to 0, and info stays null until setInfo is called. Callers must check info
     * for null before iterating, since an empty result and an unset result look different.
     */
    private int total = 0;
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

    public static class TaskBean implements Serializable {

        /**
         * task_id and the insert, update and end times are long, while uid is int. Keep these
         * widths when mapping values from elsewhere so large ids and times are not truncated.
         */
        private long task_id;
        private int uid;
        private String title;
        private int source;
        private long insert_time;
        private long update_time;
        /**
         * These four calendar parts sit beside insert_time, but nothing here derives them from it.
         * Each setter changes only its own field, so a caller that updates insert_time must update
         * these as well if they have to agree.
         */
        private int insert_day;
        private int insert_week;
        private int insert_month;
        private int insert_year;
        private int log_nums;
        private int comment_nums;
        /**
         * The is_ fields and is_follow are ints rather than booleans. No range is enforced, so any
         * int value is stored as given.
         */
        private int is_expire;
        private int is_delay;
        private int is_lock;
        private int status;
        private long end_time;
        /**
         * All four id lists hold Long elements and are null until set, not empty.
         */
        private ArrayList<Long> actor_uids;
        private ArrayList<Long> cc_uids;
        private ArrayList<Long> follow_uids;
        private ArrayList<Long> tag_ids;
        /**
         * Null unless a reminder is set. Readers must check before calling getRemind().getX().
         */
        private RemindBean remind;
        private int is_follow;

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
         * Holds one reminder's id, time, type, mode and status. Because the class is not static,
         * creating one requires an enclosing TaskBean instance.
         */
        public class RemindBean implements Serializable {
            private int id;
            private long remind_time;
            private int remind_type;
            private int remind_model;
            /**
             * This status belongs to the reminder and is separate from the task's own status
             * field.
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
