/*
 * Base fragment that keeps the Context it was attached to and forwards show and dismiss of the
 * loading indicator to the host activity, but only when the host is a BasicActivity or a
 * BaseActionBarActivity; any other host is left untouched.
 */
package com.dalrinor.core.controller.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.foundation.controller.activity.BasicActivity;

public class BasicFragment extends Fragment {
    /**
     * Set in onAttach and null until the fragment is attached.
     */
    protected Context context;

    protected void showLoading() {
        // The two type checks are independent, so a host that is both types gets the call twice;
        // instanceof is already false when no activity is attached.
        if(getActivity() instanceof BasicActivity) {
            BasicActivity activity = (BasicActivity) getActivity();
            if(activity != null) activity.showLoading();
        }
        if(getActivity() instanceof BaseActionBarActivity) {
            BaseActionBarActivity activity = (BaseActionBarActivity) getActivity();
            if(activity != null) activity.showLoading();
        }
    }

    protected void dismissLoading() {
        if(getActivity() instanceof BasicActivity) {
            BasicActivity activity = (BasicActivity) getActivity();
            if (activity != null) activity.dismissLoading();
        }

        if(getActivity() instanceof BaseActionBarActivity) {
            BaseActionBarActivity activity = (BaseActionBarActivity) getActivity();
            if (activity != null) activity.dismissLoading();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
