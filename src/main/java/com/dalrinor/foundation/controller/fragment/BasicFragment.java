/*
 * Base fragment that stores the attaching Context and forwards loading-dialog requests to the host
 * activity when that activity is a BasicActivity.
 */
package com.dalrinor.foundation.controller.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalrinor.foundation.controller.activity.BasicActivity;

/**
 * app基础界面,基础Fragment
 *
 */
public class BasicFragment extends Fragment {
    /**
     * Null until onAttach runs.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void showLoading(){

        // instanceof is false for a null activity, so before attach, after detach or under another
        // host the call does nothing.
        if( getActivity() instanceof BasicActivity){
            BasicActivity activity = (BasicActivity) getActivity();
            if(activity != null ){
                activity.showLoading();
            }

        }     
    }

    public void dismissLoading(){
        if( getActivity() instanceof BasicActivity){
            BasicActivity activity = (BasicActivity) getActivity();
            if(activity != null ){
                activity.dismissLoading();
            }
        }

    }
}
