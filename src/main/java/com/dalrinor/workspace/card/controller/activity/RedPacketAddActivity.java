/*
 * Form screen for creating a red packet. The base form activity hosts a RedPacketAddFragment, and
 * the field definitions for form id 35 are loaded and handed to RedPacketFormFieldListener. The
 * toolbar confirm button triggers RedPacketAddClickListener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.workspace.card.controller.fragment.RedPacketAddFragment;

public class RedPacketAddActivity extends CommonFormTypeActivity {

    RedPacketAddFragment fragment;
    /**
     * Built when the activity object is constructed, holding a reference to this activity for the
     * confirm action.
     */
    private View.OnClickListener addClickListener = new RedPacketAddClickListener(this);

    @Override
    protected FormFragment createFormFragment() {
        return new RedPacketAddFragment();
    }

    @Override
    protected void initFields() {
        FormDataManager.getInstance().getFieldByFormId(35L, new RedPacketFormFieldListener(this));
    }

    @Override
    protected void initTitle() {
        setTitle("发红包");
        addRightItemText("确定", addClickListener);
    }

    @Override
    protected void initFragment() {
        // The cast holds as long as getFormFragment returns the instance produced by
        // createFormFragment, which is a RedPacketAddFragment.
        fragment = (RedPacketAddFragment) getFormFragment();
    }
}
