/*
 * Carries a page of tasks: a total plus a list of TaskBean records, each of which may hold one
 * RemindBean. All three types are plain serializable holders with a getter and setter per field
 * and no logic, so every value is whatever the response supplied. The snake_case field names match
 * the keys in the sample JSON comment, including those of the nested remind object.
 */
package com.dalrinor.common.http.response.task;

import java.io.Serializable;
import java.util.ArrayList;

public class OtherTaskListResponseModel implements Serializable{
    /**
     * total : 30
     * info : [{"task_id":2128638912307179252,"uid":2068,"title":"help phone style 比较会","source":2,"insert_time":1504275390,"update_time":1504275390,"insert_day":20170901,"insert_week":201735,"insert_month":201708,"insert_year":2017,"log_nums":6,"comment_nums":0,"is_expire":0,"is_delay":0,"is_lock":1,"end_time":1504881600,"actor_uids":[2068,3],"cc_uids":[],"follow_uids":[2068,3],"tag_ids":[],"is_follow":0,"remind":{"id":0,"remind_time":0,"remind_type":1,"remind_model":1,"status":0}}]
     */

    private int total;
    /**
     * In the sample, total is 30 while info holds one entry, so total is not the list size.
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
     * Static nested, so a TaskBean can be built without an enclosing response object. task_id must
     * stay a long, because the sample id 2128638912307179252 is far above Integer.MAX_VALUE
     * (2147483647).
     */
    public static class TaskBean implements Serializable {
        /**
         * task_id : 2128638912307179252
         * uid : 2068
         * title : help phone style 比较会
         * source : 2
         * insert_time : 1504275390
         * update_time : 1504275390
         * insert_day : 20170901
         * insert_week : 201735
         * insert_month : 201708
         * insert_year : 2017
         * log_nums : 6
         * comment_nums : 0
         * is_expire : 0
         * is_delay : 0
         * is_lock : 1
         * end_time : 1504881600
         * actor_uids : [2068,3]      执行者
         * cc_uids : []               抄送人
         * follow_uids : [2068,3]     关注人
         * tag_ids : []
         * is_follow : 0
         * remind : {"id":0,"remind_time":0,"remind_type":1,"remind_model":1,"status":0}
         */

        private long task_id;
        /**
         * uid is an int, while the id lists below hold Long. The sample uid 2068 also appears in
         * actor_uids, but actor_uids.contains(uid) boxes to Integer and returns false, so convert
         * first, for example with Long.valueOf(uid).
         */
        private int uid;
        private String title;
        private int source;
        private long insert_time;
        private long update_time;
        /**
         * insert_day through insert_year are separate ints stored beside insert_time, and nothing
         * here derives them from it or keeps them consistent with it.
         */
        private int insert_day;
        private int insert_week;
        private int insert_month;
        private int insert_year;
        /**
         * log_nums and comment_nums are counts held as given, and nothing here updates them when
         * logs or comments change.
         */
        private int log_nums;
        private int comment_nums;
        /**
         * is_expire, is_delay and is_lock are int flags. The sample holds only 0 and 1, but any
         * int is accepted.
         */
        private int is_expire;
        private int is_delay;
        private int is_lock;
        /**
         * status is absent from the sample, so when its key is missing it stays at the int default
         * of 0.
         */
        private int status;
        /**
         * end_time is a long like insert_time and update_time, and this class fixes no unit for
         * it.
         */
        private long end_time;
        /**
         * The four id lists are null until set. Their getters return the stored list itself, so
         * changes made through them reach this task.
         */
        private ArrayList<Long> actor_uids;
        private ArrayList<Long> cc_uids;
        private ArrayList<Long> follow_uids;
        private ArrayList<Long> tag_ids;
        private int is_follow; //0表示未关注，1表示已关注
        /**
         * This is null until set; in the sample, the remind object has id 0 and remind_time 0.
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
         * An inner (non-static) class, so each RemindBean holds a reference to its enclosing
         * TaskBean and can only be created from one, as in task.new RemindBean(). Serializing it
         * also writes that TaskBean, which works because TaskBean is Serializable too.
         */
        public class RemindBean implements Serializable {
            /**
             * id : 0
             * remind_time : 0
             * remind_type : 1
             * remind_model : 1
             * status : 0
             */

            private int id;
            private long remind_time;
            /**
             * remind_type and remind_model are plain ints. The sample gives both as 1, and no
             * constants here name their values.
             */
            private int remind_type;
            private int remind_model;
            /**
             * This status is separate from TaskBean.status; the sample gives it as 0.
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
