/*
 * Screen for editing an order's delivery details (mobile, address, consignee). It reads the order
 * passed in by launch, copies those three values into an edit request, and turns that request into
 * a map that pre-fills the form fragment. The title bar's save action is handled by
 * CardOrderAddressSaveClickListener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.controller.fragment.CardOrderEditAddressFragment;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;
import com.dalrinor.workspace.card.model.http.request.CardOrderInfoEditRequest;

import java.util.Map;

public class CardOrderEditAddressActivity extends BasicBarScrollActivity {
    /**
     * Read from the intent in onCreate; buildEditRequestMap dereferences it, so launch must always
     * supply an order.
     */
    CardOrderBean orderBean;

    private void initIntent() {
        orderBean = (CardOrderBean) getIntent().getSerializableExtra("intentDataKey");
    }

    CardOrderEditAddressFragment addressFragment;

    private void initTitleBar() {
        setTitle("收货信息");
        // The save listener receives this activity so it can act on the fragment's values.
        addRightItemText("保存", new CardOrderAddressSaveClickListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initTitleBar();

        addressFragment = new CardOrderEditAddressFragment();
        setContainerFragment(addressFragment);
        // Runs after the fragment is attached as the container, so the default values go to the
        // instance that is shown.
        addressFragment.setDefaultValues(buildEditRequestMap());
    }

    private Map<String, Object> buildEditRequestMap() {
        CardOrderInfoEditRequest request = new CardOrderInfoEditRequest();
        request.setMobile(orderBean.getMobile());
        request.setAddress(orderBean.getAddress());
        request.setConsignee(orderBean.getConsignee());

        // Converted to a map because setDefaultValues takes field values keyed by name, not the
        // request object.
        Map<String, Object> requestMap = ModelUtils.objectToMap(request);
        return requestMap;
    }


    /**
     * IsFinish is sent as the scroll flag; when it is true, context is cast to Activity to turn
     * off the transition animation, so it must be an Activity.
     */
    public static void launch(Context context, CardOrderBean order, boolean IsFinish) {
        Intent intent = new Intent(context, CardOrderEditAddressActivity.class);
        intent.putExtra("needScrollKey", IsFinish);
        intent.putExtra("intentDataKey", order);
        context.startActivity(intent);
        if (IsFinish) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
