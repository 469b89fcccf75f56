/*
 * Holds one punch record for a detail view: when and where it was made, its photos, type, status
 * and comment, and the rule time and place it is measured against. It also holds appeal data and a
 * list of Relation links to other items. The sortTime and isOutWork fields match those on
 * IntegrationAttendanceBean, and nothing in this class fills them from other fields. Relation is a
 * non-static inner class, so each instance belongs to an enclosing record.
 */
package com.dalrinor.oa.attendance.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考勤明细
 */

public class PunchDetailResponseModel implements Serializable {

    /**
     * Boxed Long, so null until set. handle_time and rule_handle_time are also boxed, while
     * insert_time and start_handle_time are primitive long and read 0 when unset.
     */
    private Long id;
    private Long handle_time;         //考勤时间
    private String address;
    /**
     * This field, pics and rule_address_xy are declared as ArrayList rather than List, so their
     * setters accept only ArrayList instances.
     */
    private ArrayList<Double> address_xy;
    private ArrayList<String> pics;   //照片
    /**
     * The default 0 lies outside the listed 1 and 2, so a record whose type was never set counts
     * as neither normal nor outwork.
     */
    private int type = 0;             //1：正常考勤 2：外勤考勤
    private int status_type = 0;      //上下班（1：上班打卡，2：下班打卡）
    /**
     * relation and has_relation are set independently; nothing here keeps has_relation in step
     * with whether the list is null or empty.
     */
    private List<Relation> relation;
    private int has_relation;
    private long insert_time;
    private int status = 0;            //考勤状态(0：正常，非0：异常)
    private String comment;            //考勤备注
    private String level_name;

    private int level_id = 0;
    private int appeal_day = 0;     //申诉天数
    /**
     * Rule-side counterpart of address_xy, just as rule_handle_time is the rule-side counterpart
     * of handle_time.
     */
    private ArrayList<Double> rule_address_xy; //规则位置XY
    private Long rule_handle_time;  //规则考勤时间
    /**
     * Plain int defaulting to 0; level_id and appeal_status likewise read 0 when unset.
     */
    private int handle_distance = 0;
    private int appeal_status = 0;
    private int is_watermark; //是否需要显示水印(0：不显示，1：显示)
    private String address_json; // 详细地址信息
    private long start_handle_time; //考勤开始时间
    /**
     * setStatus_type never touches this field, so status_type and original_status_type can differ.
     */
    private int original_status_type; //原始的上下班类型（1：上班打卡，2：下班打卡）

    private Long sortTime;
    /**
     * Because the getter is isOutWork() and the setter is setOutWork, JavaBeans naming exposes
     * this as the property outWork.
     */
    private boolean isOutWork;

    public boolean isOutWork() {
        return isOutWork;
    }

    public void setOutWork(boolean outWork) {
        isOutWork = outWork;
    }

    public Long getSortTime() {
        return sortTime;
    }

    public void setSortTime(Long sortTime) {
        this.sortTime = sortTime;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public Long getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(Long handle_time) {
        this.handle_time = handle_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<Double> getAddress_xy() {
        return address_xy;
    }

    public void setAddress_xy(ArrayList<Double> address_xy) {
        this.address_xy = address_xy;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHandle_distance() {
        return handle_distance;
    }

    public void setHandle_distance(int handle_distance) {
        this.handle_distance = handle_distance;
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

    public int getAppeal_day() {
        return appeal_day;
    }

    public void setAppeal_day(int appeal_day) {
        this.appeal_day = appeal_day;
    }

    public ArrayList<Double> getRule_address_xy() {
        return rule_address_xy;
    }

    public void setRule_address_xy(ArrayList<Double> rule_address_xy) {
        this.rule_address_xy = rule_address_xy;
    }

    public Long getRule_handle_time() {
        return rule_handle_time;
    }

    public void setRule_handle_time(Long rule_handle_time) {
        this.rule_handle_time = rule_handle_time;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    public int getIs_watermark() {
        return is_watermark;
    }

    public void setIs_watermark(int is_watermark) {
        this.is_watermark = is_watermark;
    }

    public String getAddress_json() {
        return address_json;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public long getStart_handle_time() {
        return start_handle_time;
    }

    public void setStart_handle_time(long start_handle_time) {
        this.start_handle_time = start_handle_time;
    }

    public int getOriginal_status_type() {
        return original_status_type;
    }

    public void setOriginal_status_type(int original_status_type) {
        this.original_status_type = original_status_type;
    }

    public int getHas_relation() {
        return has_relation;
    }

    public void setHas_relation(int has_relation) {
        this.has_relation = has_relation;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }

    /**
     * Links a punch to another item by type and id on both a source side and a target side, with a
     * display title for the target. As a non-static inner class it can only be created through an
     * existing PunchDetailResponseModel, and serializing it also serializes that record.
     */
    public class Relation implements Serializable {
        /**
         * All ids and types are int and read 0 when unset; target_title stays null.
         */
        private int target_type;
        private int target_id;
        private int source_id;
        private int source_type;
        private String target_title;

        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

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

        public String getTarget_title() {
            return target_title;
        }

        public void setTarget_title(String target_title) {
            this.target_title = target_title;
        }
    }
}
