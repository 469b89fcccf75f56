/*
 * Loads a card user by the id in the "idIntentKey" extra, showing loading while
 * PermissionUserCallback waits for the reply. A non-positive id shows "无权限" and finishes.
 * openWCDetail opens CardWCDetailActivity with the id and the loaded user bean.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

/**
 * 微名片用户权限Activity
 */
public class CardPermissionUserActivity extends BasicActivity {

    /**
     * Defaults to 0 when the extra is absent; loadUser treats that as no permission.
     */
    private long userId;

    /**
     * The parameter named orderId is the user id, stored under "idIntentKey"; the context must be
     * an Activity for the cast, and the zero transitions turn off animation.
     */
    public static void start(Context context, long orderId) {
        Intent starter = new Intent(context, CardPermissionUserActivity.class);
        starter.putExtra("idIntentKey", orderId);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(0,0);
    }

    private void loadUser(){
        // Zero or negative ids, including the missing-extra default, go to the toast-and-finish
        // branch.
        if(userId > 0){
            showLoading();
            CardDataManager.getInstance().getWCUser(userId, new PermissionUserCallback(this));
        }
        else{
            ToastUtils.showLongToast("无权限");
            finish();
        }
    }

    private void initIntent() {
        userId = getIntent().getLongExtra("idIntentKey", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Sets userId before loadUser checks it.
        initIntent();
        loadUser();
    }

    public void openWCDetail(WCBean wcBean) {
        Intent intent = new Intent(this, CardWCDetailActivity.class);
        // Passes the id from the intent together with the loaded bean.
        intent.putExtra(CardWCDetailActivity.intentIdKey, userId);
        intent.putExtra(CardWCDetailActivity.intentUserKey, wcBean);
        startActivity(intent);
    }
}
