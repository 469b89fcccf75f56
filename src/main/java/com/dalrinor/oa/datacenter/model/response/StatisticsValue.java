/*
 * Holds one statistics cell as two strings, a display text and a real value. Both start empty, so
 * the getters return non-null text until a setter stores null.
 */
package com.dalrinor.oa.datacenter.model.response;

import java.io.Serializable;

public class StatisticsValue implements Serializable{
    private String showVal = "";
    private String realVal = "";

    public String getRealVal() {
        return realVal;
    }

    public void setRealVal(String realVal) {
        this.realVal = realVal;
    }

    public String getShowVal() {
        return showVal;
    }

    public void setShowVal(String showVal) {
        this.showVal = showVal;
    }
}
