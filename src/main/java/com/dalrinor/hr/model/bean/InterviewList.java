/*
 * Groups interview entries under a heading: an identity value, a group title, a count and the list
 * of InterviewListResponse.InterviewListBean entries.
 */
package com.dalrinor.hr.model.bean;

import java.util.List;

public class InterviewList {

    private long identity;
    private String groupTitle;
    private int count;
    private List<InterviewListResponse.InterviewListBean> list;

    /**
     * Stores the given list reference as is, so later changes to that list show here; count is
     * kept separately and nothing ties it to the list size.
     */
    public InterviewList(long identity, String groupTitle, int count, List<InterviewListResponse.InterviewListBean> list) {
        this.identity = identity;
        this.groupTitle = groupTitle;
        this.count = count;
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public long getIdentity() {
        return identity;
    }

    public List<InterviewListResponse.InterviewListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setList(List<InterviewListResponse.InterviewListBean> list) {
        this.list = list;
    }

}
