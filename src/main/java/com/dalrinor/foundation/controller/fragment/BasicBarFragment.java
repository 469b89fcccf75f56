/*
 * Forwards title, menu and toolbar-background requests to the host BasicBarActivity.
 */
package com.dalrinor.foundation.controller.fragment;

import android.view.View;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;

/**
 * app基础界面,基础Fragment
 */
public abstract class BasicBarFragment extends BasicFragment {

    public BasicBarActivity getBarActivity() {
        // The host must be a BasicBarActivity; before attach this returns null and the helpers
        // below throw.
        return (BasicBarActivity) getActivity();
    }

    public void setTitle(String title){
        getBarActivity().setTitle(title);
    }

    protected void barClearMenu(){
        getBarActivity().barClearMenu();
    }

    protected View getToolBarBackgroundView(){
        return getBarActivity().toolBarBackgroundView();
    }
}
