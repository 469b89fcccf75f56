/*
 * Asks the project list path for projects, carrying is_filter, keywords and type values plus a
 * PageInfo for paging.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

public class TaskProjectListGetRequestModel extends BasicRequest {
    private Integer is_filter;
    private Integer keywords;
    private PageInfo page_info;
    private Integer type;

    /**
     * 拼接http请求的url
     */
    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/project/list";
    }

    public Integer getIs_filter() {
        return is_filter;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException if keywords was never set. The
     * other getters return the stored wrapper and may give null.
     */
    public int getKeywords() {
        return keywords;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public Integer getType() {
        return type;
    }

    public void setIs_filter(Integer is_filter) {
        this.is_filter = is_filter;
    }

    public void setKeywords(Integer keywords) {
        this.keywords = keywords;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    /**
     * Takes an int, so once set, type cannot be cleared back to null through this setter.
     */
    public void setType(int type) {
        this.type = type;
    }
}
