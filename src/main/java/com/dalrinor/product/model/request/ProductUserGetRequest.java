/*
 * Request with no fields of its own, sent to the getSalecrmName() prefix plus /product/user.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.util.ModuleNames;

public class ProductUserGetRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return ModuleNames.getSalecrmName() + "/product/user";
    }
}
