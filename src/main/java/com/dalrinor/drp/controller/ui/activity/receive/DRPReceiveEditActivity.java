/*
 * Edits an existing receive record. The id comes from the intent, and loadDetail fetches the
 * record so that DRPReceiveEditLoadCallback can prefill the form and title. The save button maps
 * the form values to a DRPReceiveEditRequest sent through ReceiveManager, and
 * DRPReceiveEditSaveCallback handles the reply.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import android.view.View;

import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.drp.model.request.DRPReceiveEditRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.HashMap;

public class DRPReceiveEditActivity extends DRPReceiveBaseActivity {

    private long receiveId;
    /**
     * Set by the load callback; submit ignores taps while it is null, because the request needs
     * its relation type.
     */
    DRPReceiveBean receiveBean;


    @Override
    protected void initIntent() {
        super.initIntent();
        receiveId = getIntent().getLongExtra("receive_id", -1L);
    }

    @Override
    protected void initTitle() {
        // Passing -1 gives the generic "编辑" until the record loads.
        setTitle(getTitleForType(-1));
        addRightItemText("保存", this::submit);
    }

    @Override
    protected void initData() {
        super.initData();

        loadDetail();
    }

    private void loadDetail() {
        showLoading();
        ReceiveManager.getInstance().getReceive(receiveId, new DRPReceiveEditLoadCallback(this));
    }

    String getTitleForType(int type) {
        String title = "编辑";
        // For example, 1 gives "编辑付款单" and 3 gives "编辑回款单".
        if (type == 1) {
            title = "编辑付款单";
        } else if (type == 3) {
            title = "编辑回款单";
        }
        return title;
    }

    private void submit(View v) {
        if (receiveBean == null) {
            return;
        }
        HashMap<String, Object> values = receiveFragment.getValues();
        if (values != null) {
            DRPReceiveEditRequest request = CommonUtils.mapToObject(values, DRPReceiveEditRequest.class);
            // Id and relation are set after mapping, so they replace any form values of the same
            // name; the relation comes from the loaded record, not the form.
            request.setId(receiveId);
            request.setRelation(this.receiveBean.getRelation_type());
            showLoading();
            ReceiveManager.getInstance().editReceive(request, new DRPReceiveEditSaveCallback(this));
        }
    }
}
