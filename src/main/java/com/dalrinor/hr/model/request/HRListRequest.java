package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * What the candidate, resume and interview list requests share: the page asked for, and the
 * type of their filter conditions.
 */
public abstract class HRListRequest extends BasicRequest {
    private PageInfo page_info;

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public static class Condition {
        private String field_name;
        private int type;
        private String value;

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class PageInfo {
        private long identity;
        private int limit;
        private int page;

        public PageInfo(long identity, int limit, int page) {
            this.identity = identity;
            this.limit = limit;
            this.page = page;
        }
    }
}
