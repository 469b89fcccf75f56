/*
 * Contract for a presenter that signs a user in and then fetches that user's config.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.presenter;

public interface LoginPresenter {
    void login(String userName, String password, String companyId, Boolean isSwitchAccount);
    void getUserConfig(String account, String password, String companyId);
}
