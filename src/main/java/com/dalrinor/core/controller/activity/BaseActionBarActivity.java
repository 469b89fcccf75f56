package com.dalrinor.core.controller.activity;

import com.dalrinor.foundation.utils.LoadingDialog;

public class BaseActionBarActivity extends SwipeBackActivity {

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
