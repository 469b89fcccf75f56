/*
 * Holds one approval template: its id, title, in-use flag, system-template flag and description.
 * Both flags are kept as int values.
 */
package com.dalrinor.oa.Approval.model.bean;

/**
 * 审批模板实体类
 */
public class ApprovalTypeBean {

    private int id;//模版id
    private String title;//模版名称
    private int is_using;//模版状态
    private int is_system;//是否系统模版
    private String comment;//模板描述

    /**
     * The only constructor, so all five values must be supplied; no no-arg constructor exists.
     */
    public ApprovalTypeBean(int id, String title, int is_using, int is_system, String comment) {
        this.id = id;
        this.title = title;
        this.is_using = is_using;
        this.is_system = is_system;
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the is_using flag. Unlike the other getters it has no get prefix, so code that looks
     * for getIs_using will not find it.
     */
    public int is_using() {
        return is_using;
    }

    public void setIs_using(int is_using) {
        this.is_using = is_using;
    }

    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
