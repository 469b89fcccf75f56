/*
 * Fragment base whose helpers forward the title, the toolbar background view and menu clearing to
 * the hosting activity, cast to BasicBarActivity.
 */
package com.dalrinor.core.controller.fragment;

import android.view.View;

import com.dalrinor.core.controller.activity.BasicBarActivity;

public abstract class BasicBarFragment extends BasicFragment {

    protected BasicBarActivity getBarActivity() {
        // The cast fails if the host is any other activity type, and before attach getActivity
        // returns null, so the helpers below would throw.
        return (BasicBarActivity) getActivity();
    }

    protected void setTitle(String title) {
        getBarActivity().setTitle(title);
    }

    protected View getToolBarBackgroundView() {
        return getBarActivity().toolBarBackgroundView();
    }

    protected void barClearMenu() {
        getBarActivity().barClearMenu();
    }
}
