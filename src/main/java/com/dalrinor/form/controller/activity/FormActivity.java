/*
 * Hosts one FormFragment as the container fragment. The back key and activityDidFinish both tell
 * it to go back, and activityDidFinish also hides the soft keyboard.
 */
package com.dalrinor.form.controller.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.fragment.FormFragment;

public class FormActivity extends FormResultCallActivity {

    private FormFragment formFragment;

    @Override
    protected void activityDidFinish() {
        formFragment.goBack();
        KeyboardUtils.hideSoftInput(this);
    }

    protected FormFragment createFormFragment() {
        formFragment = new FormFragment();
        return formFragment;
    }

    /**
     * Creates the fragment lazily through the overridable factory, so subclasses can supply their
     * own and later calls return the same instance.
     */
    public FormFragment getFormFragment() {
        if (formFragment == null) {
            formFragment = createFormFragment();
        }
        return formFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerFragment(getFormFragment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment is told first, but the event still reaches super, so the default back
        // handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            formFragment.goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
