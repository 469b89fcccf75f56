/*
 * Says whether importing is currently possible and how many rows may still be imported, alongside
 * a nested contact object. Values are stored as given, with no check that remain_number stays
 * within max_number.
 */
package com.dalrinor.workspace.third.kittys.model.bean;

public class KittyDataStatusBean {
    private KittyDataContactBean contact;//联系人
    /**
     * Held as an int flag rather than a boolean, so it reads 0 when never set.
     */
    private int is_importing;//是否可导入
    private int max_number;//总共可导入条数
    private int remain_number;//剩余可导入条数

    public KittyDataContactBean getContact() {
        return contact;
    }

    public int getIs_importing() {
        return is_importing;
    }

    public int getMax_number() {
        return max_number;
    }

    public int getRemain_number() {
        return remain_number;
    }

    public void setContact(KittyDataContactBean contact) {
        this.contact = contact;
    }

    public void setIs_importing(int is_importing) {
        this.is_importing = is_importing;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public void setRemain_number(int remain_number) {
        this.remain_number = remain_number;
    }
}
