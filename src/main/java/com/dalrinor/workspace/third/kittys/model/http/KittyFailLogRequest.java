/*
 * Requests the paged failure log of one import, using a path under the getCrmSaleKey() base.
 */
package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;

public class KittyFailLogRequest extends BasicRequest {


    /**
     * Read when the path is built; string concatenation writes a null id as the text null.
     */
    public Long id;

    public PageInfo page_info;
    @Override
    public String getHttpRequestPath() {
        return CompanyFilterMenus.getCrmSaleKey()+"/customer/weimao/import/"+id+"/log";
    }
}
