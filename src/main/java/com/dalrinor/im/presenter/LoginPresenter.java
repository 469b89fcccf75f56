/*
 * Login contract: direct company login, or a config lookup by credentials first.
 */
package com.dalrinor.im.presenter;

public interface LoginPresenter {
    public void login(String userName, String pwd, String companyId);

    public void getUserConfig(String userName, String pwd);
}
