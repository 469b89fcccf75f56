package com.dalrinor.hr.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the candidate, resume and interview list answers share: the identity of the page, and the
 * person fields of each row (with the position and interview process of candidate and interview
 * rows).
 */
public class HRListResponse implements Serializable {
    private long identity;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    /** A row's person. */
    public static class PersonBean implements Serializable {
        private long id;
        private String name;
        private String mobile;
        private long birthday;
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

        public OptionTitle getOption_title() {
            return option_title;
        }

        public void setOption_title(OptionTitle option_title) {
            this.option_title = option_title;
        }
    }

    /** A row's person with the position applied for and the interview process so far. */
    public static class ProcessBean extends PersonBean {
        private long position_id;
        private List<InterviewProcess> interview_process;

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
