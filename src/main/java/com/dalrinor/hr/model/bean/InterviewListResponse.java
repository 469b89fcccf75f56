package com.dalrinor.hr.model.bean;

import java.util.List;

/**
 * 面试日程：待面试与已结束
 */
public class InterviewListResponse extends HRListResponse {
    private int un_interview_total_count;
    private List<InterviewListBean> un_interview_list;
    private int interview_total_count;
    private List<InterviewListBean> interview_list;

    public int getUn_interview_total_count() {
        return un_interview_total_count;
    }

    public void setUn_interview_total_count(int un_interview_total_count) {
        this.un_interview_total_count = un_interview_total_count;
    }

    public List<InterviewListBean> getUn_interview_list() {
        return un_interview_list;
    }

    public void setUn_interview_list(List<InterviewListBean> un_interview_list) {
        this.un_interview_list = un_interview_list;
    }

    public int getInterview_total_count() {
        return interview_total_count;
    }

    public void setInterview_total_count(int interview_total_count) {
        this.interview_total_count = interview_total_count;
    }

    public List<InterviewListBean> getInterview_list() {
        return interview_list;
    }

    public void setInterview_list(List<InterviewListBean> interview_list) {
        this.interview_list = interview_list;
    }

    public static class InterviewListBean extends HRListResponse.ProcessBean {
    }
}
