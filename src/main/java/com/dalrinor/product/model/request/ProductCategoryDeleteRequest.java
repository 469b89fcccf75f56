/*
 * Deletes one product category by id. The path is the getSalecrmName() prefix, then
 * /product/category/, then the id. A null id becomes the text null in the path.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.util.ModuleNames;

/**
 * Describe: 删除产品分类
 */

public class ProductCategoryDeleteRequest extends BasicRequest{

    public Long id;
    public ProductCategoryDeleteRequest(Long id){
        this.id = id;
    }
    @Override
    public String getHttpRequestPath() {
        return ModuleNames.getSalecrmName() + "/product/category/"+ id;
    }
}
