/*
 * View callbacks for progress, toasts, moving to main, and Activity access.
 */
package com.dalrinor.im.view.view.viewimpl;

import android.app.Activity;

public interface LoginViewInterface{

    void intoMain();

    void showProgress();

    void hideProgress();

    void showToast(String msg);

    Activity getActivity();

}
