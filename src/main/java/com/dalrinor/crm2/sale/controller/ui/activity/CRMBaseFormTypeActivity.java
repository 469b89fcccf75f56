/*
 * Base screen for one form: onCreate runs a fixed order of hooks, and subclasses supply the form
 * id, title, fragment and intent parsing. initFields asks the FormManager data manager for that
 * form's fields and passes this activity as the DMListener. Load errors go to
 * DatabaseCallbackUtils, and swipe-back starts disabled.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormTypeFragment;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;

import java.util.List;

public abstract class CRMBaseFormTypeActivity extends FormTypeActivity implements DMListener<List<DBFormField>> {


    abstract protected long getFormId();
    abstract protected void initTitle();
    abstract protected void initFragment();
    abstract protected void initIntent();

    /**
     * Empty by default; runs after initIntent and initFragment, so an override can use intent
     * values and the fragment.
     */
    protected void initData() {

    }

    @Override
    protected FormFragment createFormFragment() {
        return new CRMFormTypeFragment();
    }

    protected void initFields(){
        FormManager.getInstance().getFormDataManager().getFieldByFormId(getFormId(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable();
        // register runs before any init hook, and unregister pairs with it in onDestroy.
        register();
        initIntent();
        initFragment();
        initData();
        // Runs after initIntent and initData, so a getFormId that reads values set there already
        // sees them.
        initFields();
        initTitle();
    }

    protected void register() {
    }

    protected void unregister() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    protected void setSwipeBackEnable() {
        setSwipeBackEnable(false);
    }


    @Override
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }

}
