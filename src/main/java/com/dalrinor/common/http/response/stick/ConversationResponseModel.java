/*
 * Holds a list of conversation records together with three integer counters, all set and read
 * through plain accessors with no checks. Field names are snake_case, while the accessors are
 * camelCase (getMyCount) or run together in lowercase (getActornum). Tools that bind by field name
 * and tools that bind by accessor name therefore see different keys. Every field keeps Java's
 * default, null or 0, until a setter or a deserializer fills it.
 */
package com.dalrinor.common.http.response.stick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationResponseModel implements Serializable {

    /**
     * Null until set; nothing here creates the list, so callers must check it before iterating.
     */
    private ArrayList<Conversation> data;

    private int my_count;

    private int my_relation_count;

    /**
     * Set independently of data; nothing here keeps it in step with data.size().
     */
    private int total;

    public ArrayList<Conversation> getData() {
        return data;
    }

    public void setData(ArrayList<Conversation> data) {
        this.data = data;
    }

    public int getMyCount() {
        return my_count;
    }

    public void setMyCount(int my_count) {
        this.my_count = my_count;
    }

    public int getMyRelationCount() {
        return my_relation_count;
    }

    public void setMyRelationCount(int my_relation_count) {
        this.my_relation_count = my_relation_count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Non-static inner class: building one outside this class needs an enclosing instance
     * (outer.new Conversation()). Java serialization of a Conversation also writes that enclosing
     * model.
     */
    public class Conversation implements Serializable {

        private int actor_num;

        /**
         * The setter stores the caller's list reference, so later changes to that list show
         * through the getter; the field may be null.
         */
        private List<Integer> actor_relation;   //关系人

        /**
         * A String, unlike the int counts read_num and actor_num, so numeric use needs parsing and
         * can fail on non-numeric text.
         */
        private String comment_num;

        private  String content;

        private long end_time;                   //结束时间

        private String group_id;                 //群组id

        private  String id;

        private long insert_time;                 //添加时间

        private int read_num;

        private  int status;                      //群组状态

        private String title;

        private String topic_md5;

        private int type;                          //群组类型

        private int uid;


        /**
         * Accessors drop the underscore and lowercase the rest (actor_num becomes getActornum),
         * unlike the outer class's getMyCount style.
         */
        public int getActornum() {
            return actor_num;
        }

        public List<Integer> getActorrelation() {
            return actor_relation;
        }

        public String getCommentnum() {
            return comment_num;
        }

        public String getContent() {
            return content;
        }

        public long getEndtime() {
            return end_time;
        }

        public String getGroupid() {
            return group_id;
        }

        public String getId() {
            return id;
        }

        public long getInserttime() {
            return insert_time;
        }

        public int getReadnum() {
            return read_num;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicmd5() {
            return topic_md5;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public void setActornum(int actor_num) {
            this.actor_num = actor_num;
        }

        public void setActorrelation(List<Integer> actorrelation) {
            this.actor_relation = actorrelation;
        }

        public void setCommentnum(String commentnum) {
            this.comment_num = commentnum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndtime(long endtime) {
            this.end_time = endtime;
        }

        public void setGroupid(String groupid) {
            this.group_id = groupid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInserttime(long inserttime) {
            this.insert_time = inserttime;
        }

        public void setReadnum(int readnum) {
            this.read_num = readnum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicmd5(String topicmd5) {
            this.topic_md5 = topicmd5;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

}
