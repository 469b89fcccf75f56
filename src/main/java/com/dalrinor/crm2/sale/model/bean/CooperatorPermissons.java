/*
 * Records which of four operations (get, add, update, delete) one cooperator may perform, plus a
 * separately stored count.
 */
package com.dalrinor.crm2.sale.model.bean;

public class CooperatorPermissons {


    private long cooperatorId;

    /**
     * The four flags start false, so a new object grants nothing until a setter is called.
     */
    private boolean permissionGet = false;
    private boolean permissionAdd = false;
    private boolean permissionUpdate = false;
    private boolean permissionDelete = false;



    /**
     * Not derived from the flags. No flag setter changes it, so a caller who wants it equal to the
     * number of true flags must call setPermissonsCount itself.
     */
    private int permissonsCount = 0;

    public long getCooperatorId() {
        return cooperatorId;
    }

    public int getPermissonsCount() {
        return permissonsCount;
    }

    public boolean isPermissionAdd() {
        return permissionAdd;
    }

    public boolean isPermissionDelete() {
        return permissionDelete;
    }

    public boolean isPermissionGet() {
        return permissionGet;
    }

    public boolean isPermissionUpdate() {
        return permissionUpdate;
    }

    public void setCooperatorId(long cooperatorId) {
        this.cooperatorId = cooperatorId;
    }

    /**
     * Changes only the flag. permissonsCount stays as it was.
     */
    public void setPermissionAdd(boolean add) {
        permissionAdd = add;
    }

    public void setPermissionDelete(boolean delete) {
        permissionDelete = delete;
    }

    public void setPermissionGet(boolean get) {
        this.permissionGet = get;
    }

    public void setPermissionUpdate(boolean update) {
        permissionUpdate = update;
    }

    public void setPermissonsCount(int permissonsCount) {
        this.permissonsCount = permissonsCount;
    }
}
