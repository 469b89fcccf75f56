/*
 * Takes a form id from the "idIntentKey" extra and, if it is positive, shows loading and fetches
 * that form's detail through PermissionFormCallback. A missing or non-positive id shows "无权限" and
 * closes the screen. openFormDetail passes the detail id and bean on to CardFormDetailActivity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.FormDetailBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

/**
 * 表单权限Activity
 */
public class CardPermissionFormActivity extends BasicActivity {

    /**
     * Defaults to 0 when the extra is absent, which loadFormDetail treats as no permission.
     */
    private long formId;

    private void loadFormDetail(){
        // Any value of zero or below fails this check, including the 0 default for a missing
        // extra.
        if(formId > 0){
            showLoading();
            CardDataManager.getInstance().asyncFetchFormDetail(formId, new PermissionFormCallback(this));
        }
        else{
            ToastUtils.showLongToast("无权限");
            finish();
        }
    }

    private void initIntent() {
        // onCreate runs this before loadFormDetail, so the id is already set when the check runs.
        formId = getIntent().getLongExtra("idIntentKey", 0);
    }

    public void openFormDetail(FormDetailBean formDetailBean) {
        Intent intent = new Intent(this, CardFormDetailActivity.class);
        intent.putExtra(CardFormDetailActivity.sIntentDetailIdKey, formDetailBean.getId());
        intent.putExtra(CardFormDetailActivity.sIntentDetailBeanKey, formDetailBean);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initIntent();

        loadFormDetail();
    }
}
