package com.dalrinor.crm2.sale.model.vo;

/**
 * The working method (execution form) of an execution record: form id, form name and icon.
 */
public class WorkingMethodModel {
    private int id;
    private String category;
    private Long icon;
    private String remark;

    public WorkingMethodModel(int id, String category, Long icon, String remark) {
        this.id = id;
        this.category = category;
        this.icon = icon;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public Long getIcon() {
        return icon;
    }
}
