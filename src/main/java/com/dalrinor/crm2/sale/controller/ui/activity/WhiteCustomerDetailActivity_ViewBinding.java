/*
 * Binds the white-list customer detail views. After the base binding runs, it finds the four
 * header text views, the head arrow and the move-out row in the source view and stores them on the
 * activity. It then attaches click listeners to the arrow and the row. unbind clears all of this
 * and ends with the base unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;

public class WhiteCustomerDetailActivity_ViewBinding extends CRMBaseCustomerDetailActivity_ViewBinding {

    /**
     * Set in the constructor and cleared by unbind, so a second unbind finds it null and throws.
     */
    private WhiteCustomerDetailActivity target;

    /**
     * The raw clickable views are kept so that unbind can detach their listeners.
     */
    private View headArrowView;
    private View moveOutView;

    @UiThread
    public WhiteCustomerDetailActivity_ViewBinding(final WhiteCustomerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is absent from the source view.
        target.tvWhiteCustomer = Utils.findRequiredViewAsType(source, R.id.tv_white_customer, "field 'tvWhiteCustomer'", TextView.class);
        target.tvUpdateUser = Utils.findRequiredViewAsType(source, R.id.tv_update_user, "field 'tvUpdateUser'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.tvMoveInReason = Utils.findRequiredViewAsType(source, R.id.tv_move_in_reason, "field 'tvMoveInReason'", TextView.class);
        // The view is found once, kept in headArrowView for its listener, and cast to ImageView
        // for the field.
        target.ivCrmWhiteCusHeadArrow = Utils.castView(headArrowView = Utils.findRequiredView(source, R.id.iv_crm_white_cus_head_arrow, "field 'ivCrmWhiteCusHeadArrow' and method 'onHeadArrowViewClicked'"), R.id.iv_crm_white_cus_head_arrow, "field 'ivCrmWhiteCusHeadArrow'", ImageView.class);

        headArrowView.setOnClickListener(new HeadArrowClickListener(this, target));

        target.rlWhiteCustomerMoveOut = Utils.castView(moveOutView = Utils.findRequiredView(source, R.id.rl_white_customer_move_out, "field 'rlWhiteCustomerMoveOut' and method 'onFooterViewClicked'"), R.id.rl_white_customer_move_out, "field 'rlWhiteCustomerMoveOut'", LinearLayout.class);
        moveOutView.setOnClickListener(new FooterClickListener(this, target));
    }

    @Override
    public void unbind() {
        WhiteCustomerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvWhiteCustomer = null;
        target.tvUpdateUser = null;
        target.tvUpdateTime = null;
        target.tvMoveInReason = null;
        target.ivCrmWhiteCusHeadArrow = null;
        target.rlWhiteCustomerMoveOut = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // hold listeners built with this binding.
        headArrowView.setOnClickListener(null);
        headArrowView = null;
        moveOutView.setOnClickListener(null);
        moveOutView = null;
        super.unbind();
    }
}
