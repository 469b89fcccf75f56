package com.ralnebex.redpacketui.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of the red packet activities. onCreate sets the layout, reads the intent extras, then lets
 * the subclass set up its views. The target view is where a load error is shown, with a retry on
 * tap.
 */
public abstract class RPBaseActivity extends AppCompatActivity {

    public Context context;

    private ProgressDialog loadingDialog;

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
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows or hides the error in the target view; a tap on it runs the retry listener.
     */
    public void showErrorView(boolean show, String message, View.OnClickListener retryListener) {
        View target = getTargetView();
        if (target == null) {
            return;
        }
        if (show) {
            if (target instanceof TextView && !TextUtils.isEmpty(message)) {
                ((TextView) target).setText(message);
            }
            target.setOnClickListener(retryListener);
            target.setVisibility(View.VISIBLE);
        } else {
            target.setOnClickListener(null);
            target.setVisibility(View.GONE);
        }
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
