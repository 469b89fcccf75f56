/*
 * Writes a loaded sales-return detail into a read-only DRPBaseView for relation type 4.
 * loadReturnDetail fetches the bean by return id through SalesDataManager. fillReturnView then
 * sets the titles, amounts, pay way and comment. It also starts two lookups: the storage title
 * through InventoryManager, and the print-template title through FormManager. When a template
 * exists, clicking item9 opens DRPPrintTemplateActivity in view mode.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.content.Intent;
import android.view.View;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.print_template.DRPPrintTemplateActivity;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.ArrayList;

public class SalesReturnPresenter {

    public SalesReturnPresenter() {
    }

    /**
     * Load return detail.
     */
    public void loadReturnDetail(long returnId, Callback2<DRPSalesReturnDetaileBean> callback) {
        // The caller's callback gets the bean directly, for example a ReturnDetailCallback.
        SalesDataManager.getInstance().getSalesReturnDetail(returnId, callback);
    }

    /**
     * Fill the view with return data.
     */
    public void fillReturnView(DRPBaseView drpDetailFragmentView, DRPSalesReturnDetaileBean bean) {
        drpDetailFragmentView.setRelation_type(4);
        // Unlike the sales detail, the storage row is shown for returns.
        drpDetailFragmentView.setItem3Visible(true);

        drpDetailFragmentView.setProductList(bean.getProduct_list());

        drpDetailFragmentView.setItem1_title("退货时间");
        drpDetailFragmentView.setItem1_value(TimeUtils2.formatTimeWithPattern(bean.getReturn_time(), "yyyy.MM.dd"));
        drpDetailFragmentView.setItem2_title("客户");
        // This requires a non-null customer on the bean.
        drpDetailFragmentView.setItem2_value(bean.getCustomer().getName());
        drpDetailFragmentView.setDiscount(bean.getDiscount());
        drpDetailFragmentView.setItem5_title("本单应退");
        // The receivable is shown as stored, with no discount subtracted, unlike fillSalesView.
        drpDetailFragmentView.setItem5_value(StringUtils.decimal(bean.getReceivable_amount()));
        drpDetailFragmentView.setItem6_title("本单已退");
        drpDetailFragmentView.setItem6_value(StringUtils.decimal(bean.getPayed_amount()));
        drpDetailFragmentView.setPayWay(bean.getPay_way());
        drpDetailFragmentView.setComment(bean.getComment());

        // The storage title arrives through the lambda and is written only when a store is found.
        // Otherwise item3 keeps its previous value.
        InventoryManager.getInstance().loadStore(bean.getStorage_id(), dbdrpStore -> {
            if (dbdrpStore != null) {
                drpDetailFragmentView.setItem3_value(dbdrpStore.getStorage_title());
            }
        });

        drpDetailFragmentView.setItem9_title("打印模板");

        // A form id of 0 leaves item9 as a single space with no click listener.
        if (bean.getForm_id() == 0) {
            drpDetailFragmentView.setItem9_value(" ");
        } else {
            // The form title is looked up by id, and the result goes to a SalesDetailListener
            // built around this view.
            FormManager.getInstance().getFormDataManager().getFormByFormId(bean.getForm_id(), new SalesDetailListener(drpDetailFragmentView));

            drpDetailFragmentView.setItem9clickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(drpDetailFragmentView.getContext(), DRPPrintTemplateActivity.class);
                    intent.putExtra("form_id", bean.getForm_id());
                    // is_edit false opens the template for viewing. Custom fields and the form
                    // rule are attached only when present.
                    intent.putExtra("is_edit", false);
                    if (bean.getCustom_fields() != null) {
                        intent.putExtra("default_value", bean.getCustom_fields());
                    }
                    if (bean.getForm_rule() != null) {
                        // The cast requires the form rule list to be an ArrayList at runtime.
                        intent.putExtra("default_form_rule", (ArrayList)bean.getForm_rule());
                    }
                    drpDetailFragmentView.getContext().startActivity(intent);
                }
            });
        }
    }
}
