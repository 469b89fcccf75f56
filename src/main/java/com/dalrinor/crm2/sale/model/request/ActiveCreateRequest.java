/*
 * Targets /customer/{customer_id}/activity, carrying text, address, comma-separated attachment id
 * lists and an importance flag.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveCreateRequest  extends BasicRequest {

    public long customer_id;
    public String content; //带[]表示@联系人
    public String address;
    public String images; //图片id，英文逗号分割
    public String files; //文件id，英文逗号分割
    public String voices; //语音id，英文逗号分割
    /**
     * Boxed, so it may stay null when not set, unlike the primitive customer_id.
     */
    public Integer is_importance; // 是否重点
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/activity";
    }
}
