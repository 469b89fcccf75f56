/*
 * View callbacks for badge updates, progress display and Activity access.
 */
package com.dalrinor.im.view.view.viewimpl;

import android.app.Activity;

public interface MainViewInterface{


    void updateBadge();

    void showProgress();

    void hideProgress();

    Activity getActivity();
}
