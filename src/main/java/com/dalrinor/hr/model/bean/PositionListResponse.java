/*
 * Models a position list result: an identity, a total count and a page of ListBean entries, each
 * giving a position id with its application and interview numbers.
 */
package com.dalrinor.hr.model.bean;

import java.util.List;

public class PositionListResponse {

    private long identity;
    /**
     * Set independently of list, so it can differ from list.size().
     */
    private int total_count;
    private List<ListBean> list;

    public long getIdentity() {
        return identity;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Static nested, so entries can be created without an outer PositionListResponse; all fields
     * stay 0 until set.
     */
    public static class ListBean {

        private int application_num;
        private long id;
        private int interview_num;

        public int getApplication_num() {
            return application_num;
        }

        public long getId() {
            return id;
        }

        public int getInterview_num() {
            return interview_num;
        }

        public void setApplication_num(int application_num) {
            this.application_num = application_num;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInterview_num(int interview_num) {
            this.interview_num = interview_num;
        }
    }
}
