/*
 * Holds one range entry made of an int type and a long relation id, set through the constructor or
 * the setters. Neither value is checked, so any int type or relation id is accepted as it stands.
 */
package com.dalrinor.exam.model.bean.requestbean;

public class ExamUserRangeBean {


    /**
     * type : 1
     * relation_id : 21
     */

    private int type;
    private long relation_id;

    /**
     * The constructor takes relationId in camel case but stores it in the snake_case relation_id
     * field that the getter and setter use.
     */
    public ExamUserRangeBean(int type, long relationId) {
        this.type = type;
        this.relation_id = relationId;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public int getType() {
        return type;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
