/*
 * Abstract base screen with an action bar. onCreate calls the subclass hooks in a fixed order:
 * intent, data, view, then listeners. It also offers shorthand getters that read extras from the
 * launching intent.
 */
package com.dalrinor.common.activity.other;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;

/**
 * 功能描述：包含 action bar 的简单基类,
 * 布局由 onCreateView 返回的资源 id 提供,设置布局后绑定 ButterKnife
 */

public abstract class EasyActionBarActivity extends BasicBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        ButterKnife.bind(this);
        // Data is set up before views, so initData must not touch views other than the bound
        // fields.
        initIntent();
        initData();
        initView();
        initListener();
    }

    public abstract int onCreateView();

    /**
     * Optional hook; it does nothing unless overridden.
     */
    public void initIntent() {

    }

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    public String[] getStringArrayInt(String key) {
        return getIntent().getStringArrayExtra(key);
    }

    public long getLong(String key) {
        // Returns -1 when the extra is absent, as getInt does; getBoolean returns false.
        return getIntent().getLongExtra(key, -1);
    }

    public int getInt(String key) {
        return getIntent().getIntExtra(key, -1);
    }

    public boolean getBoolean(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    public Bundle getBundle(String key) {
        return getIntent().getBundleExtra(key);
    }
}
