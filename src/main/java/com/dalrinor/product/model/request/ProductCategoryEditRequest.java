/*
 * Category edit request. The changed fields travel in category_data, and its id also becomes the
 * last path segment. The id is read only when the path is built, so it must be set first, and a
 * null id puts the text null in the path.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.model.request.dto.CategoryDataEditModel;
import com.dalrinor.product.util.ModuleNames;

/**
 * Describe: 修改产品分类
 */

public class ProductCategoryEditRequest extends BasicRequest {

    public CategoryDataEditModel category_data;

    public ProductCategoryEditRequest() {
        category_data = new CategoryDataEditModel();
    }

    @Override
    public String getHttpRequestPath() {
        return ModuleNames.getSalecrmName() + "/product/category/" + category_data.id;
    }
}
