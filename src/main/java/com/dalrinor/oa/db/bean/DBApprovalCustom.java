/*
 * Holds one custom approval form entry in nullable wrapper fields, built empty, by id alone or
 * with every column. It also serves as a Comparator, so a list of entries can be ordered by
 * is_using.
 */
package com.dalrinor.oa.db.bean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 数据存储定制审批类，实现比较器用于排序比较
 */

public class DBApprovalCustom implements Serializable, Comparator<DBApprovalCustom> {

    /**
     * Long rather than long, so an entry not yet stored can carry a null key.
     */
    private Long id;
    private String title;
    private Integer is_using;
    private Integer is_system;
    private String comment;
    private Integer form_apply;
    private Integer form_category;
    private String flow_explain;

    public DBApprovalCustom() {
    }

    public DBApprovalCustom (Long id) {
        this.id = id;
    }

    /**
     * Copies every argument as given, nulls included; nothing is checked or defaulted.
     */
    public DBApprovalCustom(Long id, String title, Integer is_using, Integer is_system,
                            String comment, Integer form_apply, Integer form_category, String flow_explain) {
        this.id = id;
        this.title = title;
        this.is_using = is_using;
        this.is_system = is_system;
        this.comment = comment;
        this.form_apply = form_apply;
        this.form_category = form_category;
        this.flow_explain = flow_explain;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIs_using() {
        return is_using;
    }

    public void setIs_using(Integer is_using) {
        this.is_using = is_using;
    }

    public Integer getIs_system() {
        return is_system;
    }

    public void setIs_system(Integer is_system) {
        this.is_system = is_system;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getForm_apply() {
        return form_apply;
    }

    public void setForm_apply(Integer form_apply) {
        this.form_apply = form_apply;
    }

    public Integer getForm_category() {
        return form_category;
    }

    public void setForm_category(Integer form_category) {
        this.form_category = form_category;
    }

    public String getFlow_explain() {
        return flow_explain;
    }

    public void setFlow_explain(String flow_explain) {
        this.flow_explain = flow_explain;
    }

    @Override
    public int compare(DBApprovalCustom lhs, DBApprovalCustom rhs) {
        // Orders ascending by is_using, so an entry with 0 sorts before one with 1. Both values
        // must be non-null, since Integer.compare takes int and unboxing null throws
        // NullPointerException. The instance this runs on plays no part, so even an empty
        // DBApprovalCustom can serve as the comparator.
        return Integer.compare(lhs.getIs_using(), rhs.getIs_using());
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and numbers print without quotes.
        return "DBApprovalCustom{" +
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
