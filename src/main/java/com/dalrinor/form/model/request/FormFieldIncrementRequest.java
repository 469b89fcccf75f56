/*
 * Request for the field changes of one form since a saved identity; the form id goes into the
 * path, while identity stays a public field.
 */
package com.dalrinor.form.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.form.utils.FormHttpUtils;

public class FormFieldIncrementRequest extends BasicRequest {

    public long identity;
    public long form_id;


    public FormFieldIncrementRequest() {
    }

    public FormFieldIncrementRequest(long identity, long form_id) {
        this.identity = identity;
        this.form_id = form_id;
    }

    /**
     * Appends to the inherited urlBuilder: a forms host H and form_id 12 give
     * H/12/field/increment.
     */
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(FormHttpUtils.getFormApi())
                .append("/").append(form_id)
                .append("/field/increment")
                .toString();
    }
}
