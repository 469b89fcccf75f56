/*
 * Create-category request sent to the ModuleNames.getSalecrmName() prefix plus /product/category.
 * The constructor allocates category_data, so callers can fill its fields straight away without a
 * null check.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.model.request.dto.CategoryDataCreateModel;
import com.dalrinor.product.util.ModuleNames;

public class ProductCategoryCreateRequest extends BasicRequest {

    public CategoryDataCreateModel category_data;
    public ProductCategoryCreateRequest(){
        category_data = new CategoryDataCreateModel();
    }
    @Override
    public String getHttpRequestPath() {
        return ModuleNames.getSalecrmName() + "/product/category";
    }
}
