/*
 * Create-product request sent to the getSalecrmName() prefix plus /product. Every field is public
 * and filled by the caller, and custom_fields carries extra values as a String-to-Object map.
 */
package com.dalrinor.product.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.product.util.ModuleNames;

import java.util.Map;

/**
 * 创建产品
 */

public class ProductCreateRequest extends BasicRequest {

    public String  crm_show;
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
    /**
     * source is a primitive int, so leaving it unset sends 0. The boxed fields above can be null
     * instead.
     */
    public int source;

    @Override
    public String getHttpRequestPath() {
        return ModuleNames.getSalecrmName() + "/product";
    }
}
