/*
 * Presenter contract with two actions: loading local data and identity data.
 */
package com.dalrinor.crm.presenter;

public interface ViewPresenter {

    void loadLocalData();

    void loadIdentityData();
}
