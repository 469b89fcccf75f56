/*
 * Pairs one form field's name with its value, as public fields.
 */
package com.dalrinor.workspace.oa.model.request;

import java.io.Serializable;

public class ApprovalCreateValueModel implements Serializable {

    public String field_name;
    public Object value;

}
