/*
 * Describes a table of statistics: a list of column titles, rows of cell values kept as a list of
 * lists, and two int switches for averages. Both lists start empty, so the getters return non-null
 * unless a setter is handed null.
 */
package com.dalrinor.common.http.response.datacenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticsResponseModel implements Serializable{
    private List<StatisticsTitle> titles = new ArrayList<>();
    /**
     * Each inner list is one row, and nothing here checks that a row has as many cells as there
     * are titles.
     */
    private List<List<StatisticsValue>> values = new ArrayList<>();

    private int showCompanyAver;   //0不显示，1显示全公司平均值
    private int showTopAver;   //0不显示，1显示同级平均值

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
