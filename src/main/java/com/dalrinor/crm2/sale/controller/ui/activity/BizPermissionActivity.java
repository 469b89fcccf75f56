/*
 * Opens without a transition and reads a chance id and a remind id from the intent. It starts a
 * sale-process increment fetch with no callback, then asks the topic scene data manager for the
 * chance permission, passing a callback that holds this activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.R;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.controller.activity.BasicActivity;

public class BizPermissionActivity extends BasicActivity {
    Long bizId;
    Long remindId;

    private void loadPermission() {
        showLoading(false);
        TopicManager.getInstance().getSceneDataManager().fetchChancePermission(bizId, new BizChanceCallback(this));
    }

    private void initDataManager() {
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Both ids become 0 when their extras are absent.
        bizId = getIntent().getLongExtra("biz_id", 0);
        remindId = getIntent().getLongExtra("biz_remind_id", 0);
        initDataManager();
        loadPermission();
    }

    public static void start(Context context, long bizId, long remindId) {
        Intent intent = new Intent(context, BizPermissionActivity.class);
        intent.putExtra("biz_id", bizId);
        intent.putExtra("biz_remind_id", remindId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
