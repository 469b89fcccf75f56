/*
 * Holds total, principal and actor counts as boxed Integers, so any count left unset reads back as
 * null, and unboxing it into an int throws a NullPointerException.
 */
package com.dalrinor.customstage.model.bean;

public class WorkTaskBadgeBean {
    private Integer total;
    private Integer principal;
    private Integer actor;

    public Integer getActor() {
        return actor;
    }

    public Integer getPrincipal() {
        return principal;
    }

    public Integer getTotal() {
        return total;
    }

    public void setActor(Integer actor) {
        this.actor = actor;
    }

    public void setPrincipal(Integer principal) {
        this.principal = principal;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
