/*
 * Holds one customer-list row and turns its int flags and owner id into boolean checks.
 */
package com.dalrinor.crm2.sale.model.bean;

public class CustomerListModel {
    public long id;
    /**
     * name, reason and open_sea_title default to an empty string, not null.
     */
    public String name = "";
    public String reason = "";
    public int has_permission;
    public String open_sea_title = "";
    public int is_white;
    public int is_recycle;
    public long owner_uid;

    /**
     * Only exactly 1 counts, so a value of 2 returns false.
     */
    public boolean hasPermission() {
        return has_permission == 1;
    }

    /**
     * A customer counts as in the open sea only when owner_uid is exactly -1. An owner_uid of 0
     * returns false.
     */
    public boolean inOpenSea() {
        return owner_uid == -1;
    }

    /**
     * As with hasPermission, only 1 counts as true, for both inRecycle and inWhite.
     */
    public boolean inRecycle() {
        return is_recycle == 1;
    }

    public boolean inWhite() {
        return is_white == 1;
    }

    @Override
    public String toString() {
        return "CustomerListModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", reason='" + reason + '\'' +
                ", has_permission=" + has_permission +
                ", open_sea_title='" + open_sea_title + '\'' +
                ", is_white=" + is_white +
                ", is_recycle=" + is_recycle +
                ", owner_uid=" + owner_uid +
                '}';
    }
}
