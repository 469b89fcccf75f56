/*
 * Base for form-type screens that supplies CommonFormTypeFragment as the form fragment and fixes
 * the order of setup hooks in onCreate; subclasses must implement initFragment, initFields and
 * initTitle and may override the rest.
 */
package com.dalrinor.form.controller.activity;

import android.os.Bundle;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.controller.fragment.FormFragment;

public abstract class CommonFormTypeActivity extends FormTypeActivity {

    @Override
    protected FormFragment createFormFragment() {
        return new CommonFormTypeFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hooks run after super.onCreate in this order, so intent extras are read before the
        // fragment is built and data is loaded before fields and title are set.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable();
        register();
        initIntent();
        initFragment();
        initData();
        initFields();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    protected void setSwipeBackEnable() {
        setSwipeBackEnable(false);
    }

    protected  void initIntent() {}

    protected abstract void initFragment();

    protected void initData() {}

    protected abstract void initFields();

    protected abstract void initTitle();

    protected void register() {}

    protected void unregister() {}
}
