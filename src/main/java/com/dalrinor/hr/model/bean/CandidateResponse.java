package com.dalrinor.hr.model.bean;

import java.util.List;

/**
 * 候选人列表
 */
public class CandidateResponse extends HRListResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends HRListResponse.ProcessBean {
        private int is_read;
        private Integer is_receipt;
        private int is_register;

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public Integer getIs_receipt() {
            return is_receipt;
        }

        public void setIs_receipt(Integer is_receipt) {
            this.is_receipt = is_receipt;
        }

        public int getIs_register() {
            return is_register;
        }

        public void setIs_register(int is_register) {
            this.is_register = is_register;
        }
    }
}
