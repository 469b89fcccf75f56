/*
 * Holds one statistics reply: a list of column titles, a table of values as a list of rows of
 * StatisticsValue cells, and the same two show flags the request carries.
 */
package com.dalrinor.oa.datacenter.model.response;

import com.dalrinor.common.http.response.datacenter.StatisticsTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticsResponseModel implements Serializable{
    /**
     * Both lists start empty, so an instance whose setters were never called returns empty lists
     * rather than null.
     */
    private List<StatisticsTitle> titles = new ArrayList<>();
    private List<List<StatisticsValue>> values = new ArrayList<>();
    /**
     * These defaults of 1 match the ones in StatisticsRequestModel.
     */
    private int showCompanyAver = 1;
    private int showTopAver = 1;

    public List<StatisticsTitle> getTitles() {
        return titles;
    }

    public void setTitles(List<StatisticsTitle> titles) {
        this.titles = titles;
    }

    public List<List<StatisticsValue>> getValues() {
        return values;
    }

    public void setValues(List<List<StatisticsValue>> values) {
        this.values = values;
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
}
