/*
 * Carries the query for a statistics request: module, a time selection, a type, id and index-field
 * strings, a sort format and two display flags. All are exposed through plain getters and setters,
 * and the object is the parameter type of DataCenterDataManager.statistics.
 */
package com.dalrinor.oa.datacenter.model.request;

import java.io.Serializable;

public class StatisticsRequestModel implements Serializable{
    private int dataSortFormat;
    private String module;
    private int timeType;
    private String timeValue;
    private int type;
    private String ids;
    private String indexFields;
    /**
     * Both show flags start at 1, while the other int fields start at 0 and the strings at null. A
     * request built without calling these two setters still carries 1 for them.
     */
    private int showCompanyAver = 1;
    private int showTopAver = 1;
    private String itype;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getIndexFields() {
        return indexFields;
    }

    public void setIndexFields(String indexFields) {
        this.indexFields = indexFields;
    }

    public int getShowCompanyAver() {
        return showCompanyAver;
    }

    public void setShowCompanyAver(int showCompanyAver) {
        this.showCompanyAver = showCompanyAver;
    }

    public int getShowTopAver() {
        return showTopAver;
    }

    public void setShowTopAver(int showTopAver) {
        this.showTopAver = showTopAver;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public int getDataSortFormat() {
        return dataSortFormat;
    }

    public void setDataSortFormat(int dataSortFormat) {
        this.dataSortFormat = dataSortFormat;
    }
}
