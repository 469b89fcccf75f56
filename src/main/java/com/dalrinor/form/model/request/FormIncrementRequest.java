/*
 * Request for form-list changes since a saved identity, sent to the forms host plus /increment.
 */
package com.dalrinor.form.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.form.utils.FormHttpUtils;

public class FormIncrementRequest extends BasicRequest {

    public long identity; // 保存的基础版本号

    /**
     * The only constructor needs the identity; there is no no-argument one here.
     */
    public FormIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(FormHttpUtils.getFormApi())
                .append("/increment")
                .toString();
    }
}
