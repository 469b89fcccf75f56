/*
 * Holds four lists of Long ids, one each for the add, delete, get and update operations, behind
 * private fields with a getter and setter per list.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.util.List;

public class CooperatorPermissonBean {
    /**
     * All four lists start null. Each getter returns the stored reference as it is, so a caller
     * must check for null before iterating.
     */
    private List<Long> add_permission;
    private List<Long> delete_permission;
    private List<Long> get_permission;
    private List<Long> update_permission;

    public List<Long> getAdd_permission() {
        return add_permission;
    }

    public List<Long> getDelete_permission() {
        return delete_permission;
    }

    public List<Long> getGet_permission() {
        return get_permission;
    }

    public List<Long> getUpdate_permission() {
        return update_permission;
    }

    public void setAdd_permission(List<Long> add_permission) {
        this.add_permission = add_permission;
    }

    public void setDelete_permission(List<Long> delete_permission) {
        this.delete_permission = delete_permission;
    }

    public void setGet_permission(List<Long> get_permission) {
        this.get_permission = get_permission;
    }

    public void setUpdate_permission(List<Long> update_permission) {
        this.update_permission = update_permission;
    }
}
