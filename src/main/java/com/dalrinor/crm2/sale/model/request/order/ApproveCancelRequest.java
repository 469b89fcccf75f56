/*
 * Request to cancel an approval instance. Only id goes into the path; form_id is kept as a field
 * but is not used there.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ApproveCancelRequest extends BasicRequest {
    public Long    id;            // 审批实例Id
    public Integer form_id;       // 审批表单id

    public ApproveCancelRequest(Long id, Integer form_id) {
        this.id = id;
        this.form_id = form_id;
    }

    @Override
    public String getHttpRequestPath() {
        // A null id becomes the text "null" in the path.
        return SaleUrls.getSaleCrmHost() + "/cancel/approve/" + id;
    }
}
