/*
 * Builds the industry-list path by appending /industry to the getWeimaoValue() base; the request
 * carries no fields of its own.
 */
package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;

public class KittyIndustryRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return CompanyFilterMenus.getWeimaoValue()+"/industry";
    }
}
