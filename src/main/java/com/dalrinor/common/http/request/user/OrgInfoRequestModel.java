/*
 * Adds nothing to BasicRequestModel; it only gives that request its own type.
 */
package com.dalrinor.common.http.request.user;

import com.dalrinor.common.http.request.BasicRequestModel;

public class OrgInfoRequestModel extends BasicRequestModel {
}
