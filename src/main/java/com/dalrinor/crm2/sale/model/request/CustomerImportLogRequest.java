/*
 * Targets /import/log/{import_id} on the sale CRM host; import_id 3 gives /import/log/3.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerImportLogRequest extends BasicRequest{
    public long import_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/import/log/" + import_id;
    }
}
