/*
 * Holds one punch record: where and when it was made, the rule time and location it is measured
 * against, its status and status type, related items, photos and appeal data. Values are set and
 * read through plain accessors with no checks or conversions. One type serves both ordinary and
 * out-work entries, since AttendentDetailResponseModel keeps one list of each, and the isOutWork
 * flag can mark which kind an instance is. Relation is an inner class, so related items exist only
 * alongside a record.
 */
package com.dalrinor.workspace.attendance.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考勤详情
 */
public class PunchDetailResponseModel implements Serializable {

    /**
     * address_json : [{"1":"lYk9ibb"}]
     * address_xy : [121.55791,31.28377]
     * comment :
     * handle_time : 1556527980
     * has_relation : 1
     * id : 8
     * insert_time : 1556527979955
     * level_name : 公司A
     * level_id : 170
     * is_watermark : 0
     * original_status_type : 11
     * relation : []
     * rule_address_xy : [121.55791,31.28377]
     * rule_handle_time : 1556527979
     * start_handle_time : 1557553200
     * status : 0
     * status_type : 11
     * type : 0
     */

    private String address;
    /**
     * address_json is held as raw text; in the sample above it is a JSON array, and this class
     * does not parse it.
     */
    private String address_json;
    private int is_watermark;
    private int has_relation;
    /**
     * id, rule_handle_time, handle_time and sortTime are boxed Long and may be null. insert_time
     * and start_handle_time are primitive long and read 0 when absent.
     */
    private Long id;
    /**
     * The sample values are on different scales: insert_time 1556527979955 has 13 digits while
     * handle_time 1556527980 has 10, a factor of 1000 apart. Match their units before comparing
     * them.
     */
    private long insert_time;
    private String level_name;
    /**
     * Set to 0 by default, so an absent level id cannot be told apart from a level id of 0.
     */
    private int level_id = 0;
    private int original_status_type;
    /**
     * In the sample, relation is an empty array while has_relation is 1, so the flag alone does
     * not tell whether the list has entries.
     */
    private List<Relation> relation;
    private Long rule_handle_time;
    private Long handle_time;
    private long start_handle_time;
    private int status = 0; //考勤状态
    private int status_type = 0; //考勤状态 细分
    private int type = 0; //打卡时间类型 0-上班 1-下班（规则id）
    private String comment;
    /**
     * With accessors named isOutWork and setOutWork, JavaBeans introspection reports a boolean
     * property named outWork, while the field itself is named isOutWork.
     */
    private boolean isOutWork;

    /**
     * address_xy and rule_address_xy are ArrayList rather than List, so their setters accept only
     * that concrete type. In the sample both hold the same two-number pair.
     */
    private ArrayList<Double> address_xy;
    private ArrayList<String> pics;
    /**
     * sortTime is not among the sample fields above and stays null until setSortTime is called.
     */
    private Long sortTime;
    private ArrayList<Double> rule_address_xy;
    private int appeal_day = 0; // 申述天数 在改变状态之前 是否能够申述
    private int appeal_status = 0; //考勤待申述
    private int handle_distance = 0; //签到范围

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getHandle_distance() {
        return handle_distance;
    }

    public void setHandle_distance(int handle_distance) {
        this.handle_distance = handle_distance;
    }

    public int getIs_watermark() {
        return is_watermark;
    }


    public void setIs_watermark(int is_watermark) {
        this.is_watermark = is_watermark;
    }

    public ArrayList<Double> getRule_address_xy() {
        return rule_address_xy;
    }


    public void setRule_address_xy(ArrayList<Double> rule_address_xy) {
        this.rule_address_xy = rule_address_xy;
    }

    public int getAppeal_day() {
        return appeal_day;
    }

    public void setAppeal_day(int appeal_day) {
        this.appeal_day = appeal_day;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getRule_handle_time() {
        return rule_handle_time;
    }

    public void setRule_handle_time(Long rule_handle_time) {
        this.rule_handle_time = rule_handle_time;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getOriginal_status_type() {
        return original_status_type;
    }

    public void setOriginal_status_type(int original_status_type) {
        this.original_status_type = original_status_type;
    }

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    public Long getSortTime() {
        return sortTime;
    }

    public void setSortTime(Long sortTime) {
        this.sortTime = sortTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus_type() {
        return status_type;
    }

    public void setStatus_type(int status_type) {
        this.status_type = status_type;
    }

    public boolean isOutWork() {
        return isOutWork;
    }
    /**
     * The parameter is named outWork, so the assignment to isOutWork needs no this. prefix.
     */
    public void setOutWork(boolean outWork) {
        isOutWork = outWork;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_json() {
        return address_json;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public int getHas_relation() {
        return has_relation;
    }

    public void setHas_relation(int has_relation) {
        this.has_relation = has_relation;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(Long handle_time) {
        this.handle_time = handle_time;
    }

    public long getStart_handle_time() {
        return start_handle_time;
    }

    public void setStart_handle_time(long start_handle_time) {
        this.start_handle_time = start_handle_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ArrayList<Double> getAddress_xy() {
        return address_xy;
    }

    public void setAddress_xy(ArrayList<Double> address_xy) {
        this.address_xy = address_xy;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    /**
     * An inner, non-static class, so each Relation can only be created through an enclosing
     * PunchDetailResponseModel instance.
     */
    public class Relation implements Serializable {

        /**
         * source_id : 8
         * source_type : 3
         * target_id : 63
         * target_type : 10
         */

        private int source_id;
        private int source_type;
        private int target_id;
        /**
         * target_title is not in the sample above and stays null when absent, while the four int
         * fields read 0.
         */
        private String target_title;
        private int target_type;

        public int getSource_id() {
            return source_id;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getTarget_title() {
            return target_title;
        }

        public void setTarget_title(String target_title) {
            this.target_title = target_title;
        }

        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }
    }
}
