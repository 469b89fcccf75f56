package com.dalrinor.crm2.sale.model.vo;

/**
 * A contact offered for linking to a business chance; selected is 1 when chosen. The fields are
 * filled from a ContactModel by name.
 */
public class BizChanceContactChooseModel {
    private long id;
    private String name;
    private String mobile;
    private int selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
