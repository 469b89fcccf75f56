package com.dalrinor.view.dropdownmenu;

public class AdvanceBean {
    private String id;
    private String name;
    private boolean select;

    public AdvanceBean() {
    }

    public AdvanceBean(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
