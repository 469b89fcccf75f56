/*
 * Holds one named, keyed group of AdvanceBean entries for the loans filter. It exposes them only
 * through getters and has no setters.
 */
package com.dalrinor.workspace.loans.model.bean;

import com.dalrinor.view.dropdownmenu.AdvanceBean;

import java.util.List;

public class AdvanceFilterGroup {

    private List<AdvanceBean> advanceBeans;

    private String name;
    private String key;

    public List<AdvanceBean> getAdvanceBeans() {
        return advanceBeans;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
