/*
 * Plain holder for an approval type, with id, title, in-use flag, system flag and comment. Both
 * flags are kept as ints.
 */
package com.dalrinor.oa.Approval.bean;

public class ApprovalTypeBean {
    private int id;
    private String title;
    private int is_using;
    private int is_system;
    private String comment;

    /**
     * Sets all five fields at once. No no-argument constructor is declared.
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
     * This getter is named is_using, not getIs_using, and returns the raw int.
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
