package com.dalrinor.hr.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 简历库列表
 */
public class ResumeListResponse implements Serializable {
    private long identity;
    private List<ListBean> list;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private long id;
        private String name;
        private String mobile;
        private long birthday;
        private String position_name;
        private String expected_salary;
        private OptionTitle option_title;
        private boolean check;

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

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getExpected_salary() {
            return expected_salary;
        }

        public void setExpected_salary(String expected_salary) {
            this.expected_salary = expected_salary;
        }

        public OptionTitle getOption_title() {
            return option_title;
        }

        public void setOption_title(OptionTitle option_title) {
            this.option_title = option_title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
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
