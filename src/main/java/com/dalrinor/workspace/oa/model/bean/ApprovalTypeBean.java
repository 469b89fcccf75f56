/*
 * Holds one approval type as id, title, is_using, is_system and comment. All five are filled by
 * the single five-argument constructor and can be changed through setters.
 */
package com.dalrinor.workspace.oa.model.bean;

/**
 * 审批类型Bean
 */
public class ApprovalTypeBean {
    private int id;
    private String title;
    private int is_using;
    private int is_system;
    private String comment;

    /**
     * No no-argument constructor is declared, so an instance can only be made with all five
     * values.
     */
    public ApprovalTypeBean(int id, String title, int is_using, int is_system, String comment) {
        this.id = id;
        this.title = title;
        this.is_using = is_using;
        this.is_system = is_system;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public int getIs_system() {
        return is_system;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Getter for is_using; it returns the raw int, not a boolean.
     */
    public int is_using() {
        return is_using;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public void setIs_using(int is_using) {
        this.is_using = is_using;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
