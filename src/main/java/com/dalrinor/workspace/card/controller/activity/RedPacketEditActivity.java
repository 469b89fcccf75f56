/*
 * Form screen for editing an existing red packet. initIntent reads the packet id, and initFields
 * loads the definitions of form 35 into RedPacketFieldsLoadListener. initData fetches the packet's
 * detail for RedPacketDefaultsCallback, and the toolbar save button runs
 * RedPacketSaveClickListener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.workspace.card.controller.fragment.RedPacketEditFragment;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

public class RedPacketEditActivity extends CommonFormTypeActivity {
    /**
     * Holds the same "RED_ID" value as RedPacketDetailActivity's key, which openEditPage uses to
     * pass the id.
     */
    public static String redIdKey = "RED_ID";
    long redPacketId;
    private View.OnClickListener saveClickListener = new RedPacketSaveClickListener(this);
    RedPacketEditFragment fragment;

    @Override
    protected FormFragment createFormFragment() {
        return new RedPacketEditFragment();
    }

    @Override
    protected void initData() {
        CardDataManager.getInstance().getRedPacketDetail(redPacketId, new RedPacketDefaultsCallback(this));
    }

    @Override
    protected void initFields() {
        FormDataManager.getInstance().getFieldByFormId(35L, new RedPacketFieldsLoadListener(this));
    }

    @Override
    protected void initTitle() {
        setTitle("红包编辑");
        addRightItemText("保存", saveClickListener);
    }

    @Override
    protected void initFragment() {
        fragment = (RedPacketEditFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        // The base intent handling runs first; a missing id then falls back to 0, whereas the
        // detail screen uses -1.
        super.initIntent();
        Intent intent = getIntent();
        redPacketId = intent.getLongExtra(redIdKey, 0);
    }
}
