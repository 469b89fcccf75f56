/*
 * Request on the /distinct path carrying a field id, the value to test and an optional relation
 * id, all set in the constructor.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FieldDistinctRequest extends BasicRequest {

    public long field_id;
    public String value;

    /**
     * Boxed, so null can be passed when there is no relation.
     */
    public Long relation_id;

    public FieldDistinctRequest(long field_id, String value, Long relation_id) {
        this.field_id = field_id;
        this.value = value;
        this.relation_id = relation_id;
    }

    @Override
    public String getHttpRequestPath() {

        return SaleUrls.getSaleCrmHost() + "/distinct";
    }
}
