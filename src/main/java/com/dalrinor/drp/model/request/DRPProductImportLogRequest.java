/*
 * Request for the log of one product import; the public import_id is appended as digits, so an
 * unset id gives "/product/import/log/0".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPProductImportLogRequest extends BasicRequest {

    public long import_id;

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/product/import/log/"+import_id;
    }
}
