/*
 * Holds one table cell as two strings, showVal and realVal. Both start empty, so reads before any
 * set never return null, though the setters will still store a null.
 */
package com.dalrinor.common.http.response.datacenter;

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
