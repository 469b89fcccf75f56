package com.dalrinor.hr.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 面试日程：待面试与已结束
 */
public class InterviewListResponse implements Serializable {
    private long identity;
    private int un_interview_total_count;
    private List<InterviewListBean> un_interview_list;
    private int interview_total_count;
    private List<InterviewListBean> interview_list;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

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

    public static class InterviewListBean implements Serializable {
        private long id;
        private String name;
        private String mobile;
        private long birthday;
        private long position_id;
        private List<InterviewProcess> interview_process;
        private OptionTitle option_title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public long getPosition_id() {
            return position_id;
        }

        public void setPosition_id(long position_id) {
            this.position_id = position_id;
        }

        public List<InterviewProcess> getInterview_process() {
            return interview_process;
        }

        public void setInterview_process(List<InterviewProcess> interview_process) {
            this.interview_process = interview_process;
        }

        public OptionTitle getOption_title() {
            return option_title;
        }

        public void setOption_title(OptionTitle option_title) {
            this.option_title = option_title;
        }
    }

    /**
     * 选项字段的显示文字
     */
    public static class OptionTitle implements Serializable {
        private String sex;
        private String expected_salary;

        public String getSex() {
            return sex;
        }

        public String getExpected_salary() {
            return expected_salary;
        }
    }
}
