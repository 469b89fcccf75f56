/*
 * Holds one inventory change entry: which inventory row changed, who made the change and when, the
 * operation type, the changed count and amount, the count remaining afterwards, and a related
 * record given as a type and id pair. It is a plain holder with accessors and three constructors,
 * and every field is boxed and nullable.
 */
package com.dalrinor.drp.model.db.bean;

import java.io.Serializable;

public class DBInventoryLog implements Serializable {
    /**
     * This is the only field the one-argument constructor sets. The class has no id of its own
     * apart from it.
     */
    private Long inventory_id;    // 库存ID
    private Long insert_time;    // 记录时间
    private Long insert_uid;    // 操作人ID
    private Integer operate_type;    // 操作类型
    /**
     * The changed count is an Integer, but the remaining count is a Double, so the two are not the
     * same numeric type.
     */
    private Integer change_count;		//操作数量
    /**
     * The cost of the change is a Double kept apart from the count.
     */
    private Double change_amount;   // 操作成本


    /**
     * The remaining count has no comment in the source and is only stored, never computed here.
     */
    private Double remaining_count;


    /**
     * The relation type and relation id are read together as one reference. Both are Integers.
     */
    private Integer relation_type;        // 关联类型
    private Integer relation_id;    // 关联ID

    /**
     * Leaves every field null.
     */
    public DBInventoryLog() {
    }

    public Double getChange_amount() {
        return change_amount;
    }

    public Integer getChange_count() {
        return change_count;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Long getInsert_uid() {
        return insert_uid;
    }

    public Long getInventory_id() {
        return inventory_id;
    }

    public Integer getOperate_type() {
        return operate_type;
    }

    public Integer getRelation_id() {
        return relation_id;
    }

    public Integer getRelation_type() {
        return relation_type;
    }

    public Double getRemaining_count() {
        return remaining_count;
    }

    public void setChange_amount(Double change_amount) {
        this.change_amount = change_amount;
    }

    public void setChange_count(Integer change_count) {
        this.change_count = change_count;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInsert_uid(Long insert_uid) {
        this.insert_uid = insert_uid;
    }

    public void setInventory_id(Long inventory_id) {
        this.inventory_id = inventory_id;
    }

    public void setOperate_type(Integer operate_type) {
        this.operate_type = operate_type;
    }

    public void setRelation_id(Integer relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    public void setRemaining_count(Double remaining_count) {
        this.remaining_count = remaining_count;
    }

    /**
     * Sets only inventory_id and leaves the rest null.
     */
    public DBInventoryLog(Long inventory_id) {
        this.inventory_id = inventory_id;
    }

    /**
     * The parameters follow the field order, with remaining_count between change_amount and
     * relation_type.
     */
    public DBInventoryLog(Long inventory_id, Long insert_time, Long insert_uid, Integer operate_type, Integer change_count, Double change_amount, Double remaining_count, Integer relation_type, Integer relation_id) {
        this.inventory_id = inventory_id;
        this.insert_time = insert_time;
        this.insert_uid = insert_uid;
        this.operate_type = operate_type;
        this.change_count = change_count;
        this.change_amount = change_amount;
        this.remaining_count = remaining_count;
        this.relation_type = relation_type;
        this.relation_id = relation_id;
    }
}
