package com.dalrinor.core.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.LoadingDialog;

/** A BasicActivity (the fragments it hosts, attendance's among them, take it for one) with its own loading dialog. */
public class BaseActionBarActivity extends BasicActivity {

    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showLoading(true);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }
}
