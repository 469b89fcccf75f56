/*
 * Base for HR form screens built on FormTypeActivity. onCreate runs a fixed sequence of hooks:
 * register, initIntent, initFragment, initData, initFields, initTitle; onDestroy calls unregister.
 * initFields asks FormManager's data manager for the fields of getFormId() with this activity as
 * the DMListener, so the result comes back through onFinish in subclasses. Errors from that lookup
 * are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.hr.controller.fragment.BaseHRFormTypeFragment;

import java.util.List;

public abstract class BaseHRFormTypeActivity extends FormTypeActivity implements DMListener<List<DBFormField>> {


    @Override
    protected FormFragment createFormFragment() {
        return new BaseHRFormTypeFragment();
    }

    protected void initFields(){
        FormManager.getInstance().getFormDataManager().getFieldByFormId(getFormId(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable();
        register();
        initIntent();
        initFragment();
        // initIntent and initFragment have already run, so a subclass's initData can rely on
        // intent extras and the fragment. The field query only starts afterwards.
        initData();
        initFields();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    protected void setSwipeBackEnable(){
        this.setSwipeBackEnable(false);
    }

    protected void register(){

    }

    protected void unregister(){

    }

    protected void initData(){

    }

    protected abstract long getFormId();

    protected abstract void initIntent();

    protected abstract void initFragment();

    protected abstract void initTitle();
    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
