/*
 * Wires a DRPTransferBaseView to the views under a root view and releases them again. The
 * constructor looks up every required view by id, casts it to the field's type and stores it on
 * the target. It gives eight of these views their own click listener and keeps references to those
 * views in this binding. unbind() must come after construction and only once; it nulls the
 * target's fields, then detaches the listeners through this binding's own references.
 */
package com.dalrinor.drp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DRPTransferBaseView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here as its "already cleared"
     * marker.
     */
    private DRPTransferBaseView target;
    /**
     * Each of these eight fields mirrors a clickable view stored on the target, so unbind() can
     * still reach it after the target's fields have been nulled.
     */
    private View viewTransferItem1;
    private View viewTransferItem2;
    private View viewTransferItem3;
    private View viewTransferProductAdd;
    private View viewTransferItem4;
    private View viewTransferItem5;
    private View viewItem6IvCancel;
    private View viewTransferItem6;

    /**
     * Must run on the UI thread, and source must contain every id below; Butter Knife's Utils
     * throws on the first missing or wrongly typed view, leaving any later fields on the target
     * unset.
     */
    @UiThread
    public DRPTransferBaseView_ViewBinding(final DRPTransferBaseView target, View source) {
        this.target = target;

        // Reused for each clickable lookup, since that view must be both cast onto the target and
        // kept by this binding.
        View view;
        target.transferHead = Utils.findRequiredViewAsType(source, R.id.transfer_head, "field 'transferHead'", RelativeLayout.class);
        target.tvDrpTransferNo = Utils.findRequiredViewAsType(source, R.id.tv_drp_transfer_no, "field 'tvDrpTransferNo'", TextView.class);
        target.tvDrpTransferCreateInfo = Utils.findRequiredViewAsType(source, R.id.tv_drp_transfer_create_info, "field 'tvDrpTransferCreateInfo'", RelativeLayout.class);
        target.tvDrpTransferCreateUser = Utils.findRequiredViewAsType(source, R.id.tv_drp_transfer_create_user, "field 'tvDrpTransferCreateUser'", TextView.class);
        target.tvDrpTransferCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_drp_transfer_create_time, "field 'tvDrpTransferCreateTime'", TextView.class);
        target.ivDrpTransferStatus = Utils.findRequiredViewAsType(source, R.id.iv_drp_transfer_status, "field 'ivDrpTransferStatus'", ImageView.class);
        target.item1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'item1Title'", TextView.class);
        target.item1Value = Utils.findRequiredViewAsType(source, R.id.item1_value, "field 'item1Value'", TextView.class);
        target.item1Iv = Utils.findRequiredViewAsType(source, R.id.item1_iv, "field 'item1Iv'", ImageView.class);
        // Clickable views take three steps instead of one call: find the raw view, cast it for the
        // target's field, and keep the uncast view here for unbind(). The description names both
        // the field and the method so a failure message points at both.
        view = Utils.findRequiredView(source, R.id.transfer_item1, "field 'transferItem1' and method 'onViewClicked'");
        target.transferItem1 = Utils.castView(view, R.id.transfer_item1, "field 'transferItem1'", RelativeLayout.class);
        viewTransferItem1 = view;
        // Each listener is built with this binding and the target. Each of the eight clickable
        // views gets its own class, numbered 1 to 8 in the order the views are bound here.
        view.setOnClickListener(new TransferBaseClick1(this, target));
        target.item2Title = Utils.findRequiredViewAsType(source, R.id.item2_title, "field 'item2Title'", TextView.class);
        target.item2Value = Utils.findRequiredViewAsType(source, R.id.item2_value, "field 'item2Value'", TextView.class);
        target.item2Iv = Utils.findRequiredViewAsType(source, R.id.item2_iv, "field 'item2Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.transfer_item2, "field 'transferItem2' and method 'onViewClicked'");
        target.transferItem2 = Utils.castView(view, R.id.transfer_item2, "field 'transferItem2'", RelativeLayout.class);
        viewTransferItem2 = view;
        view.setOnClickListener(new TransferBaseClick2(this, target));
        target.item3Title = Utils.findRequiredViewAsType(source, R.id.item3_title, "field 'item3Title'", TextView.class);
        target.item3Value = Utils.findRequiredViewAsType(source, R.id.item3_value, "field 'item3Value'", TextView.class);
        target.item3Iv = Utils.findRequiredViewAsType(source, R.id.item3_iv, "field 'item3Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.transfer_item3, "field 'transferItem3' and method 'onViewClicked'");
        target.transferItem3 = Utils.castView(view, R.id.transfer_item3, "field 'transferItem3'", RelativeLayout.class);
        viewTransferItem3 = view;
        view.setOnClickListener(new TransferBaseClick3(this, target));
        // tvAllProduct and layoutProductList are bound but get no listener, so unbind() only nulls
        // them.
        target.tvAllProduct = Utils.findRequiredViewAsType(source, R.id.tv_all_product, "field 'tvAllProduct'", TextView.class);
        target.layoutProductList = Utils.findRequiredViewAsType(source, R.id.layout_product_list, "field 'layoutProductList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.transfer_product_add, "field 'transferProductAdd' and method 'onViewClicked'");
        target.transferProductAdd = Utils.castView(view, R.id.transfer_product_add, "field 'transferProductAdd'", RelativeLayout.class);
        viewTransferProductAdd = view;
        view.setOnClickListener(new TransferBaseClick4(this, target));
        // Items 4 and 5 are cast to LinearLayout, while items 1–3, 6 and the product-add row are
        // cast to RelativeLayout; a layout change to any of them must match these types or the
        // cast throws.
        view = Utils.findRequiredView(source, R.id.transfer_item4, "field 'transferItem4' and method 'onViewClicked'");
        target.transferItem4 = Utils.castView(view, R.id.transfer_item4, "field 'transferItem4'", LinearLayout.class);
        viewTransferItem4 = view;
        view.setOnClickListener(new TransferBaseClick5(this, target));
        target.transferEtComment = Utils.findRequiredViewAsType(source, R.id.transfer_et_comment, "field 'transferEtComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.transfer_item5, "field 'transferItem5' and method 'onViewClicked'");
        target.transferItem5 = Utils.castView(view, R.id.transfer_item5, "field 'transferItem5'", LinearLayout.class);
        viewTransferItem5 = view;
        view.setOnClickListener(new TransferBaseClick6(this, target));
        target.item6Title = Utils.findRequiredViewAsType(source, R.id.item6_title, "field 'item6Title'", TextView.class);
        target.item6Value = Utils.findRequiredViewAsType(source, R.id.item6_value, "field 'item6Value'", TextView.class);
        // The cancel icon gets its own listener (class 7), separate from the item 6 row's listener
        // (class 8); item6Iv, bound just after, gets none.
        view = Utils.findRequiredView(source, R.id.item6_iv_cancel, "field 'item6IvCancel' and method 'onViewClicked'");
        target.item6IvCancel = Utils.castView(view, R.id.item6_iv_cancel, "field 'item6IvCancel'", ImageView.class);
        viewItem6IvCancel = view;
        view.setOnClickListener(new TransferBaseClick7(this, target));
        target.item6Iv = Utils.findRequiredViewAsType(source, R.id.item6_iv, "field 'item6Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.transfer_item6, "field 'transferItem6' and method 'onViewClicked'");
        target.transferItem6 = Utils.castView(view, R.id.transfer_item6, "field 'transferItem6'", RelativeLayout.class);
        viewTransferItem6 = view;
        view.setOnClickListener(new TransferBaseClick8(this, target));
    }

    /**
     * Subclasses that override this must call super so these references are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        DRPTransferBaseView target = this.target;
        // A second call fails fast instead of running again on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call sees the binding as already released.
        this.target = null;

        target.transferHead = null;
        target.tvDrpTransferNo = null;
        target.tvDrpTransferCreateInfo = null;
        target.tvDrpTransferCreateUser = null;
        target.tvDrpTransferCreateTime = null;
        target.ivDrpTransferStatus = null;
        target.item1Title = null;
        target.item1Value = null;
        target.item1Iv = null;
        target.transferItem1 = null;
        target.item2Title = null;
        target.item2Value = null;
        target.item2Iv = null;
        target.transferItem2 = null;
        target.item3Title = null;
        target.item3Value = null;
        target.item3Iv = null;
        target.transferItem3 = null;
        target.tvAllProduct = null;
        target.layoutProductList = null;
        target.transferProductAdd = null;
        target.transferItem4 = null;
        target.transferEtComment = null;
        target.transferItem5 = null;
        target.item6Title = null;
        target.item6Value = null;
        target.item6IvCancel = null;
        target.item6Iv = null;
        target.transferItem6 = null;

        // Listeners are removed through this binding's copies because the target's matching fields
        // were already set to null above; each copy is then dropped too.
        viewTransferItem1.setOnClickListener(null);
        viewTransferItem1 = null;
        viewTransferItem2.setOnClickListener(null);
        viewTransferItem2 = null;
        viewTransferItem3.setOnClickListener(null);
        viewTransferItem3 = null;
        viewTransferProductAdd.setOnClickListener(null);
        viewTransferProductAdd = null;
        viewTransferItem4.setOnClickListener(null);
        viewTransferItem4 = null;
        viewTransferItem5.setOnClickListener(null);
        viewTransferItem5 = null;
        viewItem6IvCancel.setOnClickListener(null);
        viewItem6IvCancel = null;
        viewTransferItem6.setOnClickListener(null);
        viewTransferItem6 = null;
    }
}
