/*
 * Describes a request for Crm/FieldIncrement under the deprecated HTTP manager's API base. Its
 * form id and identity are public fields, set either by the two-argument constructor or directly.
 */
package com.dalrinor.common.http.request;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.core.model.http.entity.BasicRequest;

public class FieldChildRequest extends BasicRequest {

    public FieldChildRequest() {
    }

    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(DeprecatedHttpManager.getAPI())
                .append("Crm/FieldIncrement");
        return urlBuilder.toString();
    }

    public FieldChildRequest(long form_id, long identity) {
        this.form_id = form_id;
        this.identity = identity;
    }

    public long form_id ;
    public long identity;
}
