package com.dalrinor.im2.model.bean;

/**
 * An option of a vote being created or picked: its number, text and whether it is chosen.
 */
public class VoteSelectItemBean {

    private int id;
    private String itemname;
    private boolean isselect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public boolean getIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
