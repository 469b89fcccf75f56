/*
 * Builds the area-list path by appending /area to the base from
 * CompanyFilterMenus.getWeimaoValue(); the request carries no fields of its own.
 */
package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;

public class KittyCityRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return CompanyFilterMenus.getWeimaoValue()+"/area";
    }
}
