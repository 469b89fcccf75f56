/*
 * Serializable holder that bundles a range value, a list of Condition filters, page info and a
 * list of sorts into one search request object.
 */
package com.dalrinor.crm.bean;

import java.io.Serializable;
import java.util.List;

public class ActiveRecordSearchBean implements Serializable {

    private int range;
    private List<Condition> conditions;
    private PubCMPageInfo page_info;
    private List<PubCMSort> sorts;

    /**
     * Stores the caller's lists by reference, so later changes to those lists are visible through
     * this object.
     */
    public ActiveRecordSearchBean( int range,List<Condition> condition , PubCMPageInfo page_info ,List<PubCMSort> sort  ) {
        this.range = range;
        this.conditions = condition;
        this.page_info = page_info;
        this.sorts = sort;

    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    /**
     * The accessors use singular names (getCondition, getSort), while the fields and the toString
     * keys use the plural names conditions and sorts.
     */
    public List<Condition> getCondition() {
        return conditions;
    }

    public void setCondition(List<Condition> condition) {
        this.conditions = condition;
    }

    public PubCMPageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PubCMPageInfo page_info) {
        this.page_info = page_info;
    }

    public List<PubCMSort> getSort() {
        return sorts;
    }

    public void setSort(List<PubCMSort> sort) {
        this.sorts = sort;
    }

    @Override
    public String toString() {
        return "ActiveRecordSearchBean{" +
                "range=" + range +
                ",conditions=" + conditions +
                ",page_info=" + page_info +
                ",sorts=" + sorts +
                '}';
    }
}
