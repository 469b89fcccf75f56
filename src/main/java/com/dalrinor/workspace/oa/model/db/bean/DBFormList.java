/*
 * Plain bean for a form list entry with getters and setters; it also serves as a comparator that
 * orders entries by is_using.
 */
package com.dalrinor.workspace.oa.model.db.bean;

import java.io.Serializable;
import java.util.Comparator;

public class DBFormList implements Serializable,Comparator<DBFormList> {
    private Long id;
    private String title;
    /**
     * Integer, so it may be null, but compare needs it set.
     */
    private Integer is_using;
    private Integer is_system;
    private String comment;
    private Integer form_apply;
    private Integer form_category;
    private String flow_explain;


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIs_using() {
        return this.is_using;
    }

    public void setIs_using(Integer is_using) {
        this.is_using = is_using;
    }

    public Integer getIs_system() {
        return this.is_system;
    }

    public void setIs_system(Integer is_system) {
        this.is_system = is_system;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getForm_apply() {
        return this.form_apply;
    }

    public void setForm_apply(Integer form_apply) {
        this.form_apply = form_apply;
    }

    public Integer getForm_category() {
        return this.form_category;
    }

    public void setForm_category(Integer form_category) {
        this.form_category = form_category;
    }

    public String getFlow_explain() {
        return this.flow_explain;
    }

    public void setFlow_explain(String flow_explain) {
        this.flow_explain = flow_explain;
    }

     /**
      * Sorts by is_using ascending and ignores the receiver, so any instance works as the
      * comparator. Values 1 and 0 return a positive result, which puts the 0 entry first. A null
      * is_using on either side throws NullPointerException on unboxing.
      */
     @Override
    public int compare(DBFormList lhs, DBFormList rhs) {
        return Integer.compare(lhs.getIs_using(), rhs.getIs_using());
    }

    /**
     * flow_explain is not included in this text, so it does not show up in logs built from
     * toString.
     */
    @Override
    public String toString() {
        return "DBFormList{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", is_using=" + is_using +
                ", is_system=" + is_system +
                ", comment='" + comment + '\'' +
                ", form_apply=" + form_apply +
                ", form_category=" + form_category +
                '}';
    }
}
