/*
 * Resolves an order id from the "idIntentKey" extra into an order detail, fetched through
 * PermissionOrderCallback while loading is shown. A non-positive id shows "无权限" and finishes.
 * openOrderDetail then opens CardOrderDetailActivity with the id and the loaded bean.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;
import com.dalrinor.workspace.card.model.http.request.CardOrderDetailRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

/**
 * 订单权限Activity
 */
public class CardPermissionOrderActivity extends BasicActivity {

    /**
     * Defaults to 0 when the extra is missing, which loadOrder rejects.
     */
    private long orderId;

    /**
     * The context must be an Activity, because the cast below would fail otherwise;
     * overridePendingTransition(0,0) turns off the enter and exit animations.
     */
    public static void start(Context context, long orderId) {
        Intent starter = new Intent(context, CardPermissionOrderActivity.class);
        starter.putExtra("idIntentKey", orderId);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(0,0);
    }

    private void loadOrder(){
        // Zero and negative ids, including the 0 default, take the no-permission branch.
        if(orderId > 0){
            showLoading();
            CardOrderDetailRequest request = new CardOrderDetailRequest(orderId);
            CardDataManager.getInstance().getOrderDetail(request, new PermissionOrderCallback(this));
        }
        else{
            ToastUtils.showLongToast("无权限");
            finish();
        }
    }

    private void initIntent() {
        orderId = getIntent().getLongExtra("idIntentKey", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must run before loadOrder so orderId holds the intent value.
        initIntent();

        loadOrder();
    }

    public void openOrderDetail(CardOrderBean cardOrderBean) {
        Intent intent = new Intent(this, CardOrderDetailActivity.class);
        // Passes the id that came with the intent, not one read from the loaded bean.
        intent.putExtra("intentIdKey", orderId);
        intent.putExtra("intentBeanKey", cardOrderBean);
        startActivity(intent);
    }
}
