/*
 * Builds a paged reminder list query, posted to host/list, filtered by relation id, module and
 * type.
 */
package com.dalrinor.remind.model.request;

import com.dalrinor.remind.host.RemindHostUtils;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;

/**
 * 获取提醒列表
 */
public class RemindListRequest extends BasicRequest {

    /**
     * Created eagerly, so paging info is never null even if the caller sets nothing.
     */
    public PageInfoModel page_info = new PageInfoModel();

    public Long         relation_id;  //关联ID
    public Integer      relation_module;//关联模块
    public Integer      remind_type; //类型

    @Override
    public String getHttpRequestPath() {
        return RemindHostUtils.getRemindHost() + "/list";
    }
}
