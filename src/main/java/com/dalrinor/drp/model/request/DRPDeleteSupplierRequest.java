/*
 * Deletes one supplier. The supplier id is boxed, and the setter may replace it before the path is
 * built.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPDeleteSupplierRequest extends BasicRequest {
    private Long supplier_id;

    public DRPDeleteSupplierRequest(Long supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSupplier_id(Long supplier_id) {
        this.supplier_id = supplier_id;
    }

    @Override
    public String getHttpRequestPath() {
        // The path suffix is whatever the inherited jointStr returns for the id, which may be
        // null.
        return DrpHost.getDrpHost()+"/supplier" + jointStr(supplier_id);
    }
}
