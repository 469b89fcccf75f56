package com.dalrinor.core.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.LoadingDialog;

/** The screens that share the pickers and permission requests of BasicActivity, which their parts cast them to. */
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
