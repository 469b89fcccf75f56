/*
 * Holds one statistics result: a list of titles plus a list of rows, each row an inner list of
 * StatisticsValue entries. It also carries two flags that default to 1.
 */
package com.dalrinor.workspace.datacenter.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticsResponseModel implements Serializable {

    /**
     * Starts as an empty list, so getValues returns a list even when nothing was set; setValues
     * can still store null.
     */
    private List<List<StatisticsValue>> values = new ArrayList<>();

    private List<StatisticsTitle> titles = new ArrayList<>();

    /**
     * Defaults to 1, matching the request model's default.
     */
    private int showCompanyAver = 1;

    private int showTopAver = 1;

    public int getShowCompanyAver() {
        return showCompanyAver;
    }

    public int getShowTopAver() {
        return showTopAver;
    }

    public List<StatisticsTitle> getTitles() {
        return titles;
    }

    public List<List<StatisticsValue>> getValues() {
        return values;
    }

    public void setShowCompanyAver(int showCompanyAver) {
        this.showCompanyAver = showCompanyAver;
    }

    public void setShowTopAver(int showTopAver) {
        this.showTopAver = showTopAver;
    }

    public void setTitles(List<StatisticsTitle> titles) {
        this.titles = titles;
    }

    public void setValues(List<List<StatisticsValue>> values) {
        this.values = values;
    }
}
