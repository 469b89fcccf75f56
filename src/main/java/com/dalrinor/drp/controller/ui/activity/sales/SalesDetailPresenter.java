/*
 * Loads the pieces of one sales order and writes them into a read-only DRPBaseView. The order is
 * identified by the salesId given to the constructor. The detail, payment list and return list are
 * fetched by id through SalesDataManager and PaymentManager. The payment and return callbacks are
 * wrapped in classes that also receive this presenter. fillSalesView takes a loaded
 * DRPSalesDetailBean and sets titles, amounts and the storage title. It also starts a form lookup
 * for the print-template row and opens a read-only template screen when that row is clicked.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.content.Intent;
import android.view.View;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.print_template.DRPPrintTemplateActivity;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Presenter for sales detail activity.
 * Handles data loading and view population for sales information.
 */
public class SalesDetailPresenter {

    /**
     * This is the only key for every load in this class. It is fixed at construction.
     */
    private long salesId;
    /**
     * These are the result and error actions supplied by the creator, stored next to salesId.
     */
    Action1<Integer> resultAction;
    Action1<Integer> errorAction;

    public SalesDetailPresenter(long salesId, Action1<Integer> resultAction, Action1<Integer> errorAction) {
        this.salesId = salesId;
        this.resultAction = resultAction;
        this.errorAction = errorAction;
    }

    public long getSalesId() {
        return salesId;
    }

    /**
     * Load sales detail.
     */
    public void loadSalesDetail(Callback2<DRPSalesDetailBean> callback) {
        // The caller's callback gets the detail bean directly, with no wrapper.
        SalesDataManager.getInstance().getSalesDetail(salesId, callback);
    }

    /**
     * Load payment list for this sales order.
     */
    public void loadPaymentList(int sourceType, Callback2<DRPPaymentListBean> callback) {
        // The type supplied by the caller and the constant 3 are passed with salesId. The caller's
        // callback is wrapped in a PaymentCountListener that is given this presenter.
        PaymentManager.getInstance().getPaymentList(sourceType, salesId, 3, new PaymentCountListener(this, callback));
    }

    /**
     * Load return list for this sales order.
     */
    public void loadReturnList(HttpInterface<List<DRPSalesReturnListByIdBean>> callback) {
        // The caller's HttpInterface is wrapped in a SalesReturnListWrapper that also holds this
        // presenter.
        SalesDataManager.getInstance().getSalesReturnListById(salesId, new SalesReturnListWrapper(this, callback));
    }

    /**
     * Fill sales view with data from bean.
     */
    public void fillSalesView(DRPSalesDetailBean bean, DRPBaseView recordView) {
        // Relation type 3 is the one SalesFormController treats as a sale.
        recordView.setRelation_type(3);
        recordView.setProductList(bean.getProduct_list());

        recordView.setItem1_title("销售时间");
        recordView.setItem1_value(TimeUtils2.formatTimeWithPattern(bean.getShipping_time(), "yyyy.MM.dd"));
        recordView.setItem2_title("客户");
        // This requires a non-null customer on the bean.
        recordView.setItem2_value(bean.getCustomer().getName());
        recordView.setDiscount(bean.getDiscount());
        recordView.setItem10_value(StringUtils.decimal(bean.getDiscount_amount()));
        recordView.setItem5_title("本单应收");
        // The receivable shown is the net value. A receivable of 120 with a discount of 20 shows
        // 100, formatted by StringUtils.decimal. SalesFormController.submit adds the discount
        // back.
        recordView.setItem5_value(StringUtils.decimal(bean.getReceivable_amount() - bean.getDiscount_amount()));
        recordView.setItem6_title("本单已收");
        recordView.setItem6_value(StringUtils.decimal(bean.getPayed_amount()));
        recordView.setItem3_title("出货仓库");
        
        // The bean produces the storage title itself, and an Item3ValueWrapper tied to this view
        // receives it.
        bean.getStorageTitle(new Item3ValueWrapper(this, recordView));

        recordView.setItem9_title("打印模板");

        // A form id of 0 means no template. The value is set to a single space and no click
        // listener is installed.
        if (bean.getForm_id() == 0) {
            recordView.setItem9_value(" ");
        } else {
            // FormDataListener writes the form title into item9 only if the form is found.
            FormManager.getInstance().getFormDataManager().getFormByFormId(bean.getForm_id(), new FormDataListener(recordView));

            recordView.setItem9clickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(recordView.getContext(), DRPPrintTemplateActivity.class);
                    intent.putExtra("form_id", bean.getForm_id());
                    // is_edit false opens the template screen for viewing. The bean's custom
                    // fields and form rule are passed only when present.
                    intent.putExtra("is_edit", false);
                    if (bean.getCustom_fields() != null) {
                        intent.putExtra("default_value", bean.getCustom_fields());
                    }
                    if (bean.getForm_rule() != null) {
                        // The cast requires the form rule list to be an ArrayList at runtime.
                        intent.putExtra("default_form_rule", (ArrayList)bean.getForm_rule());
                    }
                    recordView.getContext().startActivity(intent);
                }
            });
        }
    }
}
