/*
 * Serializable response holder for a report search: a count, an identity value and an ArrayList of
 * DBMyReport results, each read and written through a plain getter and setter that neither checks
 * nor copies the value.
 */
package com.dalrinor.common.http.response.workreport.report;

import com.dalrinor.oa.db.bean.DBMyReport;

import java.io.Serializable;
import java.util.ArrayList;

public class MyReportListBySearchResponseModel implements Serializable {
    private int count;
    private long identity;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private ArrayList<DBMyReport> search_result;

    public ArrayList<DBMyReport> getSearch_result() {
        return search_result;
    }

    public void setSearch_result(ArrayList<DBMyReport> search_result) {
        this.search_result = search_result;
    }

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }


}
