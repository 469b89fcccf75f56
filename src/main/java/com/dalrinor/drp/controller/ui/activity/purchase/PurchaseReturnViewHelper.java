/*
 * Loads and displays a purchase return on a DRPBaseView. loadReturnDetail and loadPurchaseDetail
 * pass straight to PurchaseManager. fillView writes the return's time, supplier, discount,
 * amounts, comment, pay way and print template into the view as relation type 2. The class holds
 * no fields, so one instance can serve any number of returns.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.content.Intent;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.print_template.DRPPrintTemplateActivity;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;

import java.util.ArrayList;

/**
 * 用来填充进货退货单明细的基本视图DRPBaseView
 */
public class PurchaseReturnViewHelper {

    public void loadReturnDetail(long returnId, Callback2<DRPPurchaseReturnDetailBean> callback) {
        PurchaseManager.getInstance().getPurchaseReturnDetail(returnId, callback);
    }

    public void loadPurchaseDetail(long purchaseId, Callback2<DRPPurchaseDetailBean> callback) {
        PurchaseManager.getInstance().getPurchaseDetail(purchaseId, callback);
    }

    public void fillView(DRPBaseView view, DRPPurchaseReturnDetailBean bean) {
        // Item 3 is shown for returns, whereas the purchase form hides it.
        view.setItem3Visible(true);
        view.setRelation_type(2);
        view.setProductList(bean.getProduct_list());
        view.setItem1_title("退货时间");
        view.setItem1_value(TimeUtils2.formatTimeWithPattern(bean.getReturn_time(), "yyyy.MM.dd"));
        view.setItem2_title("供应商");
        view.setItem2_value(bean.getSupplier().getSupplier_name());
        view.setDiscount(bean.getDiscount());
        view.setItem5_title("本单应退");
        view.setItem6_title("本单已退");
        // Both the amount due back and the amount already returned come from the bean, formatted
        // by StringUtils.decimal. The purchase detail helper fills only its payable amount.
        view.setItem5_value(StringUtils.decimal(bean.getReturn_amount()));
        view.setItem6_value(StringUtils.decimal(bean.getPayed_amount()));
        view.setComment(bean.getComment());
        view.setPayWay(bean.getPay_way());
        view.setItem9_title("打印模板");
        // Follows the same template rule as the purchase detail: form id 0 shows a blank item 9
        // with no click handler. Otherwise, the title is loaded through FormTitleListener, and a
        // tap opens the template read-only with the saved values and rules.
        if (bean.getForm_id() == 0) {
            view.setItem9_value("  ");
        } else {
            FormManager.getInstance().getFormDataManager().getFormByFormId(bean.getForm_id(), new FormTitleListener(view));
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
}
