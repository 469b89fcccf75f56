/*
 * Pairs a display string with an underlying value for one statistics entry. Both start as empty
 * strings, so the getters return non-null text unless a setter is given null.
 */
package com.dalrinor.workspace.datacenter.model.response;

import java.io.Serializable;

public class StatisticsValue implements Serializable {

    /**
     * 显示值	
     */
    private String showVal = "";

    /**
     * 真实值，用于区分同名可点击的值	
     */
    private String realVal = "";

    public String getRealVal() {
        return realVal;
    }

    public String getShowVal() {
        return showVal;
    }

    public void setRealVal(String realVal) {
        this.realVal = realVal;
    }

    public void setShowVal(String showVal) {
        this.showVal = showVal;
    }
}
