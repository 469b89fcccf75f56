/*
 * Root presenter contract whose start begins a screen's data loading.
 */
package com.dalrinor.crmservice.presenter;

public interface BasePresenter {
    /**
     * 获取数据
     */
    void start();

}
