package com.dalrinor.view.dropdownmenu.submenu.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a filter menu: its id (also its value), title, input type (a
 * MenuUtils.SubMenuFilterInputType name) and the key its chosen value is saved under.
 */
public class SubMenuBean implements Serializable {

    private Long id;
    private String title;
    private String inputType;
    private String key;
    private String format;
    private Long tagValue;
    private int titleColor;
    private List<Integer> tagIds = new ArrayList<>();
    private List<Integer> iconList = new ArrayList<>();
    private List<SubMenuBean> children;
    private List subBeen;

    public SubMenuBean(long id, String title, String inputType, String key) {
        this.id = id;
        this.title = title;
        this.inputType = inputType;
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public Long getValue() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInputType() {
        return inputType;
    }

    public String getFilterInputType() {
        return inputType;
    }

    public String getKey() {
        return key;
    }

    public String getFieldKey() {
        return key;
    }

    public Object getFormat() {
        return format;
    }

    public void setDisplayFormat(String displayFormat) {
        this.format = displayFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.format = dateFormat;
    }

    public Long getTagValue() {
        return tagValue;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTextColor(int color) {
        this.titleColor = color;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public List<Integer> getIconList() {
        return iconList;
    }

    /** The options under a group entry; SubMenuView shows them through getSubBeen. */
    public void setChildren(List<SubMenuBean> children) {
        this.children = children;
        this.subBeen = children;
    }

    public void setSubMenus(List<SubMenuBean> subMenus) {
        this.subBeen = subMenus;
    }

    public List getSubBeen() {
        return subBeen;
    }

    public void setSubBeen(List subBeen) {
        this.subBeen = subBeen;
    }
}
