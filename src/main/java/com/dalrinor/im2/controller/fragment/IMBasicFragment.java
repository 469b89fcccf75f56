package com.dalrinor.im2.controller.fragment;

import com.dalrinor.core.controller.fragment.BasicFragment;

/**
 * Base of the IM fragments; its loading indicator can also be shown by their listeners.
 */
public class IMBasicFragment extends BasicFragment {

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }
}
