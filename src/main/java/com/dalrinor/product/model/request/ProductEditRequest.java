/*
 * Edits one product. It carries the create request's fields except source, plus id.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.util.ModuleNames;

import java.util.Map;

/**
 * 修改产品
 */

public class ProductEditRequest extends BasicRequest {

    public String name;
    public Long category_id;
    public String unit;
    public String remark;
    public String intro_info;
    public String product_images;//图片数据
    public Double cost_price;
    public Double promotion_price;
    public Integer wechat_visible;
    public Integer crm_visible;
    public Long card_form_id;//表单id
    public Map<String,Object> custom_fields;
    public Double price;
    public String crm_show;
    public Long id;

    @Override
    public String getHttpRequestPath() {
        // id is read when the path is built, so it must be set first. A null id gives a path
        // ending in /product/null.
        return ModuleNames.getSalecrmName() + "/product/" + id;
    }
}
