/*
 * Single no-argument callback; its constant's string equals the method name.
 */
package com.dalrinor.user.model.interfaces;

public interface UserCompanyListener {
    public static final String sUserCompanyOrganizationChange = "userCompanyOrganizationChange";
    void userCompanyOrganizationChange();
}
