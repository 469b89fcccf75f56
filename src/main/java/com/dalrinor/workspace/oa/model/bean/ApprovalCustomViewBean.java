package com.dalrinor.workspace.oa.model.bean;

import java.io.Serializable;

/**
 * A custom field of an approval or report form, as the create screens hold it.
 */
public class ApprovalCustomViewBean implements Serializable {
}
