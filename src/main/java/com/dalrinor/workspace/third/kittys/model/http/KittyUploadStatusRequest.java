/*
 * Targets the import progress path under the getCrmSaleKey() base and declares no fields, so it
 * supplies only the path.
 */
package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;

public class KittyUploadStatusRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return CompanyFilterMenus.getCrmSaleKey()+"/customer/weimao/import/process";
    }
}
