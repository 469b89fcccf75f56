/*
 * Template base activity for the track screens. onCreate creates the loading-dialog helper, sets
 * the layout supplied by the subclass, binds annotated views, then runs the subclass hooks in a
 * fixed order. Subclasses use the loading helpers to show and hide one dialog around their work.
 */
package com.dalrinor.oa.track.controller.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.utils.NativePlugin;

/**
 * Function: 足迹初始化基类视图
 */
public abstract class TrackBasicActivity extends BaseActionBarActivity implements View.OnClickListener {

    private NativePlugin nativePlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook runs, so subclasses may call showLoading from initCreate.
        nativePlugin = new NativePlugin(this);

        setContentView(getLayoutId());
        // Binding must follow setContentView, because views are looked up in the inflated layout.
        // The hooks below run after binding, so bound fields are already set when they execute.
        ButterKnife.bind(this);

        // Hook order is initCreate, initTitle, initViewEvent, then initCallbackListener.
        // Subclasses may rely on state set in an earlier hook.
        initCreate(savedInstanceState);
        initTitle();
        initViewEvent();
        initCallbackListener();
    }


    protected abstract int getLayoutId();

    protected abstract void initCreate(Bundle savedInstanceState);

    protected abstract void initTitle();


    protected abstract void initViewEvent();

    /**
     * Optional hook that does nothing by default. Subclasses override it only if they need
     * listeners.
     */
    protected void initCallbackListener() {
    }

    @Override
    public void onClick(View v) {

    }


    protected void showLoading() {
        // Shows the same dialog as the overload below, with an empty message.
        nativePlugin.showDialog(this, "");
    }

    protected void showLoading(String msg) {
        nativePlugin.showDialog(this, msg);
    }

    protected void dismissLoading() {
        nativePlugin.dimissDialog();
    }
}
