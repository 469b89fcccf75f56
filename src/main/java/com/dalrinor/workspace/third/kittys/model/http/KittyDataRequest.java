/*
 * Carries the list query in public fields (condition beans, a name and paging info) and targets
 * the /list path under the getWeimaoValue() base.
 */
package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;
import com.dalrinor.workspace.third.kittys.model.bean.KittyConditionBean;

import java.util.List;

public class KittyDataRequest extends BasicRequest {

    public List<KittyConditionBean> conditions;//条件
    public String name;//名字
    public PageInfo page_info;

    @Override
    public String getHttpRequestPath() {
        return CompanyFilterMenus.getWeimaoValue()+"/list";
    }
}
