/*
 * Base callbacks for showing and hiding progress and for finishing the view.
 */
package com.dalrinor.crm.view.viewimpl;

public interface ViewCommonInterface {

    void showProgress();

    void hideProgress();

    void viewFinish();
}
