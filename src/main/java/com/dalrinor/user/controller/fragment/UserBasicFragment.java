/*
 * Bar fragment subclass that adds nothing beyond calling the parent constructor.
 */
package com.dalrinor.user.controller.fragment;

import com.dalrinor.foundation.controller.fragment.BasicBarFragment;

public class UserBasicFragment extends BasicBarFragment{


    public UserBasicFragment() {
        super();
    }
}
