package com.ralnebex.redpacketui.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the red packet activities. onCreate sets the layout, reads the intent extras, then lets
 * the subclass set up its views. The target view is where a load error is shown, with a retry on
 * tap.
 */
public abstract class RPBaseActivity extends AppCompatActivity {

    public Context context;

    private final RPScreenHelper helper = new RPScreenHelper();

    protected abstract void readIntentExtras(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * The view that shows a load error, or null.
     */
    protected abstract View getTargetView();

    protected abstract int getLayoutId();

    /**
     * False keeps the action bar hidden; the screens draw their own title bar.
     */
    protected abstract boolean isToolbarEnabled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (!isToolbarEnabled() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(getLayoutId());
        readIntentExtras(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    public void showLoadingDialog() {
        helper.showLoading(this);
    }

    public void dismissLoadingDialog() {
        helper.hideLoading();
    }

    public void showToast(String message) {
        RPScreenHelper.showToast(this, message);
    }

    /**
     * Shows or hides the error in the target view; a tap on it runs the retry listener.
     */
    public void showErrorView(boolean show, String message, View.OnClickListener retryListener) {
        RPScreenHelper.showErrorView(getTargetView(), show, message, retryListener);
    }

    public void hideSoftInput() {
        RPScreenHelper.hideKeyboard(this);
    }
}
