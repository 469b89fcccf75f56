/*
 * Creates a new receive record tied to an order. Intent extras supply the order id and relation
 * type, and the title is picked from that type. The save button turns the form fragment's values
 * into a DRPReceiveAddRequest and sends it through ReceiveManager, and DRPReceiveAddCallback
 * closes the screen on success.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import android.view.View;

import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.model.request.DRPReceiveAddRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.HashMap;

public class DRPReceiveAddActivity extends DRPReceiveBaseActivity {

    private long orderId;
    private int relationType;

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra leaves orderId at -1 and relationType at -1.
        orderId = getIntent().getLongExtra("order_id", -1L);
        relationType = getIntent().getIntExtra("receive_type", -1);
    }

    @Override
    protected void initTitle() {
        setTitle(getTitleByType());
        addRightItemText("保存", this::submit);
    }

    private void submit(View v) {
        HashMap<String, Object> values = receiveFragment.getValues();
        // A null map from getValues means nothing is sent; order id and relation are set after
        // mapping, so they replace any same-named form values.
        if (values != null) {
            DRPReceiveAddRequest request = CommonUtils.mapToObject(values, DRPReceiveAddRequest.class);
            request.setOrder_id(orderId);
            request.setRelation(relationType);
            // The loading indicator shown here is dismissed in both branches of
            // DRPReceiveAddCallback.
            showLoading();
            ReceiveManager.getInstance().addReceive(request, new DRPReceiveAddCallback(this));
        }
    }

    private String getTitleByType() {
        String title = "创建";
        // For example, relationType 1 gives "创建付款单" and 3 gives "创建回款单"; any other value,
        // including 2 or the default -1, keeps "创建".
        if (relationType == 1) {
            title = "创建付款单";
        } else if (relationType == 3) {
            title = "创建回款单";
        }
        return title;
    }
}
