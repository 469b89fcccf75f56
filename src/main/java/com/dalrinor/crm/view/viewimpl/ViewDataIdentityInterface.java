/*
 * Generic view callbacks: progress toggles plus three ways to apply a T.
 */
package com.dalrinor.crm.view.viewimpl;

public interface ViewDataIdentityInterface<T> {

    void showProgress();

    void hideProgress();

    void initData(T t);

    void initIdentityData(T t, boolean numAdd);

    void initPraiseData(T t);

}
