/*
 * Binds MyCardActivity's thirteen view fields to views found by id in the source view and clears
 * them on unbind. The constructor must run before the activity reads any of these fields. unbind
 * may run only once, because it drops the target first and a second call throws
 * IllegalStateException.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private MyCardActivity target;

    @UiThread
    public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
        this.target = target;

        // Each lookup is required. findRequiredViewAsType throws if the id is missing from the
        // source view or the view is not of the given class, and the quoted field name appears in
        // that error message.
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvCardPosition = Utils.findRequiredViewAsType(source, R.id.tv_card_position, "field 'tvCardPosition'", TextView.class);
        target.tvCardPhone = Utils.findRequiredViewAsType(source, R.id.tv_card_phone, "field 'tvCardPhone'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.flMyTag = Utils.findRequiredViewAsType(source, R.id.fl_my_tag, "field 'flMyTag'", TagFlowLayout.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        target.llIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a repeat call fails fast on the null check.
        MyCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding references to its views after
        // unbinding.
        target.ivUserHead = null;
        target.tvCardName = null;
        target.tvCardPosition = null;
        target.tvCardPhone = null;
        target.tvCompany = null;
        target.tvIntroduction = null;
        target.flMyTag = null;
        target.tvMobile = null;
        target.tvWechat = null;
        target.tvEmail = null;
        target.tvAddress = null;
        target.llTag = null;
        target.llIntroduction = null;
    }
}
