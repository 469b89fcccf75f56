/*
 * Generic view: toggle progress and receive one loaded value of type T.
 */
package com.dalrinor.crm.view.viewimpl;

public interface ViewDataInterface<T>{
    void showProgress();
    void hideProgress();
    void initData(T obj);

}
