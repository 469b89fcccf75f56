/*
 * Product delete request sent to the plain /product path. The products to delete are named in ids,
 * which is one String rather than a list.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.util.ModuleNames;

/**
 *产品删除
 */

public class ProductDeleteRequest extends BasicRequest {
    public String ids;

    public ProductDeleteRequest(String ids){
        this.ids = ids;
    }

    @Override
    public String getHttpRequestPath() {
        return ModuleNames.getSalecrmName() + "/product";
    }
}
