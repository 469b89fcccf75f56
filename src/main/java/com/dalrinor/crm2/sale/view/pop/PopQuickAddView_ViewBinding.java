/*
 * Butter Knife view binding for the quick-add popup. The constructor looks up each required child
 * view in the source layout and stores it on the popup's fields. It attaches one debounced close
 * listener each to the mask, the bottom close bar and the close icon. unbind() reverses this once:
 * it clears the popup's fields and detaches the three listeners, and a second call throws.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.view.CirclePageIndicator;

import butterknife.internal.Utils;

public class PopQuickAddView_ViewBinding implements Unbinder {

    /**
     * Holds the bound popup until unbind(); null afterwards, which is how a repeated unbind is
     * detected.
     */
    private PopQuickAddView popView;
    /**
     * These three views are kept here so unbind() can remove their click listeners after the
     * popup's own fields have been nulled.
     */
    private View maskView;
    private View bottomCloseView;
    private View popupCloseView;

    @UiThread
    public PopQuickAddView_ViewBinding(final PopQuickAddView popView, View source) {
        this.popView = popView;
        // findRequiredView throws if the id is not in source, and its message names the field.
        // castView then checks that the view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_pop_mask, "field 'iv_pop_mask' and method 'close'");
        popView.iv_pop_mask = Utils.castView(view, R.id.iv_pop_mask, "field 'iv_pop_mask'", ImageView.class);
        this.maskView = view;
        // Each close target gets its own listener instance, and every one of them ends in
        // popView.close().
        view.setOnClickListener(new MaskCloseListener(this, popView));
        // Views without a click method are looked up and cast in one findRequiredViewAsType call.
        popView.tv_pop_info = Utils.findRequiredViewAsType(source, R.id.tv_pop_info, "field 'tv_pop_info'", TextView.class);
        popView.vp_crm2_quick_add_1 = Utils.findRequiredViewAsType(source, R.id.vp_crm2_quick_add_1, "field 'vp_crm2_quick_add_1'", ViewPager.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_pop_bottom_close, "field 'll_pop_bottom_close' and method 'close'");
        popView.ll_pop_bottom_close = Utils.castView(view1, R.id.ll_pop_bottom_close, "field 'll_pop_bottom_close'", LinearLayout.class);
        this.bottomCloseView = view1;
        view1.setOnClickListener(new BottomCloseListener(this, popView));
        popView.cpi_popup_vp = Utils.findRequiredViewAsType(source, R.id.cpi_popup_vp, "field 'cpi_popup_vp'", CirclePageIndicator.class);
        View view2 = Utils.findRequiredView(source, R.id.img_popup_close, "field 'img_popup_close' and method 'close'");
        popView.img_popup_close = Utils.castView(view2, R.id.img_popup_close, "field 'img_popup_close'", ImageView.class);
        this.popupCloseView = view2;
        view2.setOnClickListener(new PopupCloseListener(this, popView));
    }

    @Override
    @CallSuper
    public void unbind() {
        PopQuickAddView popView = this.popView;
        // A second unbind finds popView already null and throws instead of touching fields that
        // are already cleared.
        if (popView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared before the rest, so any later call hits the guard above.
            this.popView = null;
            popView.iv_pop_mask = null;
            popView.tv_pop_info = null;
            popView.vp_crm2_quick_add_1 = null;
            popView.ll_pop_bottom_close = null;
            popView.cpi_popup_vp = null;
            popView.img_popup_close = null;
            // Listeners are removed so the views no longer reference the listeners, which hold the
            // popup.
            this.maskView.setOnClickListener(null);
            this.maskView = null;
            this.bottomCloseView.setOnClickListener(null);
            this.bottomCloseView = null;
            this.popupCloseView.setOnClickListener(null);
            this.popupCloseView = null;
        }
    }
}
