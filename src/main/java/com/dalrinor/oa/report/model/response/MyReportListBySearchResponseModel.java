/*
 * Serializable search result that pairs a count with the matching DBMyReport list and an identity
 * value. The count and identity start at zero.
 */
package com.dalrinor.oa.report.model.response;

import com.dalrinor.oa.db.bean.DBMyReport;

import java.io.Serializable;
import java.util.ArrayList;

public class MyReportListBySearchResponseModel implements Serializable {

    private int count = 0;
    /**
     * Unlike the two numbers, the list has no default and is null until setSearch_result is
     * called.
     */
    private ArrayList<DBMyReport> search_result;
    private long identity = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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
