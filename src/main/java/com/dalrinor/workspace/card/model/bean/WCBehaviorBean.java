/*
 * Holds one behavior entry: a text description, its own id, an insert time and a relation_id, a
 * field WCBean also carries.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class WCBehaviorBean implements Serializable {
    private String desc;
    private long id;
    /**
     * insert_time is a long with no unit fixed here. It reads 0 when the setter was never called.
     */
    private long insert_time;
    private long relation_id;

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }
}
