/*
 * Request that adds a fee at /customer/fee and carries the approval data and the fee form as two
 * separate beans. Both start null and are filled through their setters. Each getter returns the
 * bean exactly as it was stored.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ApproveDataBean;
import com.dalrinor.crm2.sale.model.bean.FeeFormBean;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FeeAddRequest extends BasicRequest {

    private ApproveDataBean approve_data;

    private FeeFormBean form_data;

    public ApproveDataBean getApprove_data() {
        return approve_data;
    }

    public FeeFormBean getForm_data() {
        return form_data;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/fee";
    }

    public void setApprove_data(ApproveDataBean approve_data) {
        this.approve_data = approve_data;
    }

    public void setForm_data(FeeFormBean form_data) {
        this.form_data = form_data;
    }

}
