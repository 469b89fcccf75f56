/*
 * Serializable holder for a rule with an id, a boolean is_using flag and two lists of
 * DistinctFieldBean, exposed through plain getters and setters that store and return the list
 * references they are given without checks.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class DistinctRuleBean implements Serializable {
    private int id;
    private boolean is_using;
    /**
     * Either list stays null until its setter is called; nothing in this class fills or copies
     * them.
     */
    private List<DistinctFieldBean> distinct_field;
    private List<DistinctFieldBean> distinct_field_show;

    public List<DistinctFieldBean> getDistinct_field() {
        return distinct_field;
    }

    public List<DistinctFieldBean> getDistinct_field_show() {
        return distinct_field_show;
    }

    public int getId() {
        return id;
    }

    public boolean getIs_using() {
        return is_using;
    }

    public void setDistinct_field(List<DistinctFieldBean> distinct_field) {
        this.distinct_field = distinct_field;
    }

    public void setDistinct_field_show(List<DistinctFieldBean> distinct_field_show) {
        this.distinct_field_show = distinct_field_show;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_using(boolean is_using) {
        this.is_using = is_using;
    }
}
