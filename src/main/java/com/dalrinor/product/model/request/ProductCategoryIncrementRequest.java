/*
 * Requests categories from /product/category/increment under the getSalecrmName() prefix. The
 * identity from the constructor is a primitive long, so it can never be null.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.util.ModuleNames;

/**
 * Describe: 获取产品分类(批量)
 */

public class ProductCategoryIncrementRequest extends BasicRequest {
    public long identity;

    public ProductCategoryIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return ModuleNames.getSalecrmName() + "/product/category/increment";
    }
}
