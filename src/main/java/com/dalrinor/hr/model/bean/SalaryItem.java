/*
 * Top-level row of an expandable salary list: a named file with its total pay, send status and
 * insert time, holding ManagerSalarySubItem children through the adapter library's
 * AbstractExpandableItem.
 */
package com.dalrinor.hr.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SalaryItem extends AbstractExpandableItem<ManagerSalarySubItem> implements MultiItemEntity {
    /**
     * Only 0 and 1 are named; any other status makes both isSend and isUnSend return false.
     */
    public static final int STATUS_UN_SEND = 0;
    public static final int STATUS_SEND = 1;
    private long id;
    private String file_name;
    private long total_pay;
    private int status;
    private long insert_time;

    public String getFile_name() {
        return file_name;
    }

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public int getStatus() {
        return status;
    }

    public long getTotal_pay() {
        return total_pay;
    }

    public boolean isSend() {
        return status == STATUS_SEND;
    }

    public boolean isUnSend() {
        return status == STATUS_UN_SEND;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_pay(long total_pay) {
        this.total_pay = total_pay;
    }

    @Override
    public String toString() {
        return "SalaryItem{" +
                "id=" + id +
                ", file_name='" + file_name + '\'' +
                ", total_pay=" + total_pay +
                ", status=" + status +
                ", insert_time=" + insert_time +
                '}';
    }

    /**
     * Returns 1 for every instance, which the multi-item adapter uses as the view type for these
     * rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Always 1, the level the expandable adapter reports for these parent rows.
     */
    @Override
    public int getLevel() {
        return 1;
    }

}
