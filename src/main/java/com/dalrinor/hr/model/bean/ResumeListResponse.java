package com.dalrinor.hr.model.bean;

import java.util.List;

/**
 * 简历库列表
 */
public class ResumeListResponse extends HRListResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends HRListResponse.PersonBean {
        private String position_name;
        private String expected_salary;
        private boolean check;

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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
