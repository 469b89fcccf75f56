/*
 * Describes a request created only through its static factory from an identity number. Its path is
 * FormHttpUtils' form API base followed by field/increment.
 */
package com.dalrinor.common.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.form.utils.FormHttpUtils;

public class FieldRequest extends BasicRequest {
    private long identity;

    private FieldRequest(long identity) {
        this.identity = identity;
    }

    public static FieldRequest fieldRequest(long identity) {
        return new FieldRequest(identity);
    }

    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(FormHttpUtils.getFormApi())
                .append("field/increment");
        return urlBuilder.toString();
    }
}
