/*
 * Form screen for entering or confirming an order's shipping company and tracking number. The
 * intent carries the order id, its current status and any existing logistics values, and these
 * pre-fill CardOrderLogisticsFragment. Both the title-bar confirm button and the fragment footer
 * go through submitEdit. For an order in status 2, submitEdit sends a status change to 3 that
 * carries the form values; otherwise it sends an info edit. The callbacks receive this activity
 * and can close it with finishActivity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.controller.fragment.CardOrderLogisticsFragment;
import com.dalrinor.workspace.card.model.http.request.CardOrderInfoEditRequest;
import com.dalrinor.workspace.card.model.http.request.CardOrderStatusEditRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.HashMap;

public class CardOrderLogisticsActivity extends FormTypeActivity {
    /**
     * Public intent keys that callers use when filling the launch intent.
     */
    public static String idExtraKey = "intentIdKey";
    public static String statusExtraKey = "intentStatusKey";
    public static String companyNameExtraKey = "intentCompanyNameKey";
    public static String numberExtraKey = "intentNumberKey";

    private Long orderId;
    private Integer orderStatus;
    private String companyName;
    private String trackingNumber;

    private void initIntent() {
        // Defaults to 0 when absent, which makes submitEdit show an error toast instead of sending
        // a request.
        orderId = getIntent().getLongExtra(idExtraKey, 0);
        // Defaults to -1, which sends any submit down the info-edit path.
        orderStatus = getIntent().getIntExtra(statusExtraKey, -1);
        companyName = getIntent().getStringExtra(companyNameExtraKey);
        trackingNumber = getIntent().getStringExtra(numberExtraKey);
    }

    private CardOrderLogisticsFragment logisticsFragment;

    private void initTitleBar() {
        setTitle("物流信息");
        addRightItemText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when verifyCurrentValue returns false, passing the form's original
                // current values.
                if (!logisticsFragment.verifyCurrentValue()) {
                    submitEdit((HashMap) logisticsFragment.fetchOriginCurrentValues());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        logisticsFragment = new CardOrderLogisticsFragment();
        logisticsFragment.selectedLogisticsName=companyName;
        logisticsFragment.logisticsNumber=trackingNumber;
        // The footer submits an empty map, so a status-2 order moves to status 3 without logistics
        // values.
        logisticsFragment.footerClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEdit(new HashMap<>());
            }
        };
        setContainerFragment(logisticsFragment);
        initTitleBar();
    }

    private void submitEdit(HashMap<String, Object> editJSON) {
        if (orderId > 0) {
            // The form map fills the request; the id and, for status 2, the new status 3 are then
            // set over it.
            if (orderStatus.intValue() == 2) {
                CardOrderStatusEditRequest request = (CardOrderStatusEditRequest) ModelUtils.mapToObject(editJSON, CardOrderStatusEditRequest.class);
                request.setId(orderId);
                request.setOrder_status(3);
                showLoading();
                CardDataManager.getInstance().editCardOrderStatus(request, new CardOrderLogisticsSubmitCallback(this));
            } else {
                CardOrderInfoEditRequest request = (CardOrderInfoEditRequest) ModelUtils.mapToObject(editJSON, CardOrderInfoEditRequest.class);
                request.setId(orderId);
                showLoading();
                CardDataManager.getInstance().editCardOrderInfo(request, new LogisticsActionCallback(this));
            }
        } else {
            ToastUtils.showLongToast("订单异常");
        }
    }

    /**
     * Package-level so the submit callbacks can close the screen after a successful edit.
     */
    final void finishActivity() {
        finish();
    }
}
