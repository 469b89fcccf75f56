/*
 * Supplies the data and display for one purchase order's detail screen. loadPurchaseDetail fetches
 * the order through PurchaseManager, and fillView writes its time, supplier, storage, discount,
 * payable amount and print template into a DRPBaseView. loadPayments and loadReturns fetch related
 * lists for the purchase id given at construction. Each wraps the caller's callback in another
 * callback that also receives this helper, which holds that id and two Integer handlers.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.content.Intent;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.print_template.DRPPrintTemplateActivity;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

/**
 * 用来填充进货明细的基本视图DRPBaseView
 */
public class PurchaseDetailViewHelper {

    /**
     * Fixed at construction. loadPayments and loadReturns use it, while loadPurchaseDetail takes
     * its own id argument, so the two can differ.
     */
    private long purchaseId;

    /**
     * Package-visible handlers that are assigned only in the constructor; nothing in this class
     * calls them.
     */
    rx.functions.Action1<Integer> onCountChanged;

    rx.functions.Action1<Integer> onTotalChanged;

    public long getPurchaseId() {
        return purchaseId;
    }

    public PurchaseDetailViewHelper(long purchaseId, rx.functions.Action1<Integer> onCountChanged, rx.functions.Action1<Integer> onTotalChanged) {
        this.purchaseId = purchaseId;
        this.onCountChanged = onCountChanged;
        this.onTotalChanged = onTotalChanged;
    }

    public void loadPurchaseDetail(long purchaseId, Callback2<DRPPurchaseDetailBean> callback) {
        PurchaseManager.getInstance().getPurchaseDetail(purchaseId, callback);
    }

    public void fillView(DRPPurchaseDetailBean bean, DRPBaseView view) {
        // Relation type 1 marks the view as a purchase; PurchaseReturnViewHelper sets 2 for a
        // return.
        view.setRelation_type(1);
        view.setProductList(bean.getProduct_list());
        view.setItem1_title("进货时间");
        view.setItem1_value(TimeUtils2.formatTimeWithPattern(bean.getPurchase_time(), "yyyy.MM.dd"));
        view.setItem2_title("供应商");
        view.setItem2_value(bean.getSupplier().getSupplier_name());
        view.setItem3_title("进货仓库");
        // The storage title arrives through a callback, so item 3 may be filled after fillView has
        // returned.
        bean.getStorageTitle(new Action1<String>() {
            @Override
            public void call(String s) {
                view.setItem3_value(s);
            }
        });
        view.setDiscount(bean.getDiscount());
        view.setItem5_title("本单应付");
        view.setItem6_title("本单已付");
        // Only the payable amount is filled here. Item 6 (amount paid) gets its title but no
        // value.
        view.setItem5_value(StringUtils.decimal(bean.getReceivable_amount()));
        view.setItem9_title("打印模板");
        // A form id of 0 means no print template: item 9 shows blank spaces and gets no click
        // handler. Otherwise the title is looked up through FormTitleListener2, and a tap opens
        // the template read-only (is_edit false) with the order's saved field values and rules.
        if (bean.getForm_id() == 0) {
            view.setItem9_value("  ");
        } else {
            FormManager.getInstance().getFormDataManager().getFormByFormId(bean.getForm_id(), new FormTitleListener2(view));
            view.setItem9clickListener(v -> {
                Intent intent = new Intent(view.getContext(), DRPPrintTemplateActivity.class);
                intent.putExtra("form_id", bean.getForm_id());
                intent.putExtra("is_edit", false);
                if (bean.getCustom_fields() != null)
                    intent.putExtra("default_value", bean.getCustom_fields());
                if (bean.getForm_rule() != null)
                    intent.putExtra("default_form_rule", (ArrayList) bean.getForm_rule());
                view.getContext().startActivity(intent);
            });
        }
    }

    public void loadPayments(int paymentType,Callback2<DRPPaymentListBean> callback) {
        // Uses the helper's purchaseId rather than any loaded bean, so it must match the order
        // being shown.
        PaymentManager.getInstance().getPaymentList(paymentType, purchaseId, 1, new PaymentCountCallback(this, callback));
    }

    public void loadReturns(Callback2<List<DRPPurchaseReturnBean>> callback) {
        PurchaseManager.getInstance().getPurchaseReturnList(purchaseId, new ReturnListCallback(this, callback));
    }
}
