/*
 * Describes the request for incremental customer mobile records, sent to the CRM base URL plus a
 * fixed path.
 */
package com.dalrinor.telephone.bean.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.phone.prefs.SaleCrmUrls;

public class PhoneRequest extends BasicRequest {
    public int limit = 500;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleCrmUrls.getSalecrmUrl() + "/customer/mobile/increment";
    }
}
