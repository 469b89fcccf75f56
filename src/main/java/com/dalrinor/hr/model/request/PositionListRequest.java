package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 职位列表
 */
public class PositionListRequest extends BasicRequest {
    private int publish_status;
    private PageInfo page_info;

    public int getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/position/list";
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
