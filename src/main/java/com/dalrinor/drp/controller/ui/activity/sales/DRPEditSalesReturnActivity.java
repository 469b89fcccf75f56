/*
 * Edits either an existing sales order or a sales return, depending on whether the "data" intent
 * extra is a DRPSalesDetailBean. initData stores that extra in salesData, and both initView and
 * the save handler in initListener branch on its type. initView fills the shared DRPBaseView with
 * titles, amounts, products and the print template, and starts several asynchronous loads whose
 * listeners receive this activity. The save handler reads the view back into a request bean and
 * sends it through SalesDataManager. formId and customFields are shared by initView, the
 * print-template picker callback and the save handler, so the last template picked is the one that
 * gets saved.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.print_template.TransferPrintTemplateListSelectActivity;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.model.bean.DRPAddSalesRequestBean;
import com.dalrinor.drp.model.bean.DRPAddSalesReturnRequestBean;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.interfaces.BasicActivityInterfaces;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DRPEditSalesReturnActivity extends EasyActionBarActivity {
    /**
     * Filled from the layout by the companion view binding before these fields are used.
     */
    DRPBaseView drpBaseView;
    View keep;
    NestedScrollView nestedscro;
    /**
     * Holds either a DRPSalesDetailBean or, in every other case, a value that is cast to
     * DRPSalesReturnDetaileBean.
     */
    private Object salesData;
    private Map<String, Object> customFields;
    /**
     * Stays -1 until the sales branch of initView copies the order's storage; only the sales
     * request sends it.
     */
    private long storageId = -1;
    /**
     * A value of -1 means no form is known, and then the requests and the picker intent leave
     * form_id out.
     */
    private long formId = -1;

    @Override
    protected void activityWillDidFinish(BasicActivityInterfaces.ActivityDidFinish activityDidFinish) {
        // Asks before leaving the editor; the first callback reports false to the finish decision
        // and the second reports true.
        DrpUtils.showConfirmDialog(this, "是否放弃编辑？", o -> activityDidFinish.onActivityDidFinish(false),
                o -> activityDidFinish.onActivityDidFinish(true));
    }

    @Override
    public void initData() {
        // Every branch in this class tests this value's type, so it is read here before the view
        // and listeners are set up.
        salesData = getIntent().getSerializableExtra("data");
    }

    @Override
    public void initListener() {
        keep.setOnClickListener(v -> {
            // An empty product list blocks saving with a toast and sends no request.
            if (drpBaseView.getProductList().size() == 0) {
                ToastUtils.showToast("至少选择一种产品");
                return;
            }

            // A sales order is rebuilt as a DRPAddSalesRequestBean, and anything else as a return
            // request.
            if (salesData instanceof DRPSalesDetailBean) {
                DRPAddSalesRequestBean salesRequestBean = new DRPAddSalesRequestBean();
                DRPSalesDetailBean data = (DRPSalesDetailBean) salesData;

                salesRequestBean.setSales_order_id(data.getId());
                salesRequestBean.setShipping_time(drpBaseView.getTime());
                salesRequestBean.setProduct_list(drpBaseView.getProductList());
                salesRequestBean.setPay_way(drpBaseView.getPayWay());
                // A null comment is sent as an empty string.
                salesRequestBean.setComment(drpBaseView.getComment() != null ? drpBaseView.getComment().toString() : "");
                salesRequestBean.setDiscount(drpBaseView.getDiscount());
                double discountAmount = 0.0;
                try {
                    // Thousands separators and spaces are stripped, so "1,234.50 " parses to
                    // 1234.5; any exception, including one from a null value, leaves 0.
                    discountAmount = Double.valueOf(drpBaseView.getItem10_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                    // not a number: keep 0
                }
                salesRequestBean.setDiscount_amount(discountAmount);

                double receivableAmount = 0.0;
                try {
                    // initView shows receivable minus discount in item5, so the discount is added
                    // back here: receivable 100 and discount 10 show as 90 and save as 10 + 90 =
                    // 100. If item5 fails to parse, the result is 0 even when the discount parsed.
                    receivableAmount = discountAmount + Double.valueOf(drpBaseView.getItem5_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                    // not a number: keep 0
                }
                salesRequestBean.setReceivable_amount(receivableAmount);

                double payedAmount = 0.0;
                try {
                    // The paid amount is parsed the same way and falls back to 0.
                    payedAmount = Double.valueOf(drpBaseView.getItem6_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                    // not a number: keep 0
                }
                salesRequestBean.setPayed_amount(payedAmount);
                // The order amount comes from the view's own total, not from the edited amount
                // fields.
                salesRequestBean.setOrder_amount(drpBaseView.getTotalAmount());

                // 仓库
                salesRequestBean.setStorage_id(storageId);

                // Form and custom fields are only set when initView or the template picker
                // supplied them.
                if (formId != -1) {
                    salesRequestBean.setForm_id(formId);
                }
                if (customFields != null) {
                    salesRequestBean.setCustom_fields(customFields);
                }

                // 调用数据接口发送请求
                showLoading();
                // The loading indicator stays up until the save listener, given this activity,
                // handles the response.
                SalesDataManager.getInstance().editSales(salesRequestBean, new EditSaveListener(DRPEditSalesReturnActivity.this));
            } else {
                // The return request has no discount amount, storage or order amount, and its
                // receivable is the item5 value as shown.
                DRPAddSalesReturnRequestBean returnRequestBean = new DRPAddSalesReturnRequestBean();
                DRPSalesReturnDetaileBean returnData = (DRPSalesReturnDetaileBean) salesData;

                // 组装数据
                returnRequestBean.setSales_return_order_id(returnData.getId());
                returnRequestBean.setReturn_time(drpBaseView.getTime());
                returnRequestBean.setProduct_list(drpBaseView.getProductList());
                returnRequestBean.setPay_way(drpBaseView.getPayWay());
                returnRequestBean.setComment(drpBaseView.getComment() != null ? drpBaseView.getComment().toString() : "");
                returnRequestBean.setDiscount(drpBaseView.getDiscount());

                double receivableAmount = 0.0;
                try {
                    // Unlike the sales branch, nothing is added back here, because initView shows
                    // the return's receivable amount unchanged.
                    receivableAmount = Double.valueOf(drpBaseView.getItem5_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                    // not a number: keep 0
                }
                returnRequestBean.setReceivable_amount(receivableAmount);

                double payedAmount = 0.0;
                try {
                    payedAmount = Double.valueOf(drpBaseView.getItem6_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                    // not a number: keep 0
                }
                returnRequestBean.setPayed_amount(payedAmount);

                if (formId != -1) {
                    returnRequestBean.setForm_id(formId);
                }
                if (customFields != null) {
                    returnRequestBean.setCustom_fields(customFields);
                }

                // 调用数据接口发送请求
                showLoading();
                // The same loading-then-callback pattern as the sales save, using the return edit
                // endpoint.
                SalesDataManager.getInstance().editSalesReturn(returnRequestBean, new ModifySaveListener(DRPEditSalesReturnActivity.this));
            }
        });
    }

    @Override
    public void initView() {
        // The save button is shown or hidden whenever the view reports a change to its product
        // list.
        drpBaseView.setProductListChangeListener(visible -> keep.setVisibility(visible ? View.VISIBLE : View.GONE));

        if (salesData instanceof DRPSalesDetailBean) {
            setTitle("编辑销售单");

            DRPSalesDetailBean data = (DRPSalesDetailBean) salesData;

            // 判断是否可以编辑
            if (data.getOrder_status() < 3) {
                // Orders with status below 3 query their payment list, and the listener given this
                // activity decides whether the view stays editable. From status 3 upward the view
                // is locked at once.
                PaymentManager.getInstance().getPaymentList(1, data.getId(), 3, new PaymentEditableListener(DRPEditSalesReturnActivity.this));
            } else {
                drpBaseView.setViewEditable(false);
            }

            // 设置展示内容
            storageId = data.getStorage_id();

            // The relation type is 30 for sales here and 40 for returns below; the product picker
            // is also opened with 30.
            drpBaseView.setRelation_type(30);

            drpBaseView.setItem1_title("销售时间");
            drpBaseView.setTime(data.getShipping_time());
            drpBaseView.setItem2_title("客户");
            drpBaseView.setItem2_value(data.getCustomer().getName());

            drpBaseView.setItem3_title("出货仓库");
            // The storage title arrives asynchronously and is shown through the listener given
            // this activity.
            data.getStorageTitle(new Item3ValueListener(DRPEditSalesReturnActivity.this));

            drpBaseView.setProductList(data.getProduct_list());
            drpBaseView.setDiscount(data.getDiscount());
            drpBaseView.setPayWay(data.getPay_way());

            // item10 shows the discount amount and item5 shows receivable minus discount; the save
            // handler reverses this subtraction.
            drpBaseView.setItem10_value(StringUtils.decimal(data.getDiscount_amount()));
            drpBaseView.setItem5_title("本单应收");
            drpBaseView.setItem5_value(StringUtils.decimal(data.getReceivable_amount() - data.getDiscount_amount()));

            drpBaseView.setItem6_title("本单已收");
            drpBaseView.setItem6_value(StringUtils.decimal(data.getPayed_amount()));

            drpBaseView.setComment(data.getComment());
            // The picker gets the storage, the order's product list as two arguments, and the
            // current selection. Its result replaces the selection and refreshes the "base_list"
            // extra.
            drpBaseView.setOnAddClickListener(() -> ProductDrpSelectActivity.startWithStoreAndBaseList(DRPEditSalesReturnActivity.this, 30, -1, storageId, data.getProduct_list(), data.getProduct_list(), drpBaseView.getProductSelectedList(),
                    products -> {
                        drpBaseView.setSelectedProducts(products);
                        getIntent().putExtra("base_list", (Serializable) drpBaseView.getProductList());
                    }
            ));

            drpBaseView.setItem9_title("打印模板");
            // These copies are the defaults for both the template picker and the save request
            // until the user picks another template.
            customFields = data.getCustom_fields();
            formId = data.getForm_id();
            // Loads the order's form so that its title can be shown as the print template.
            FormManager.getInstance().getFormDataManager().getFormByFormId(data.getForm_id(), new EditReturnFormListener(DRPEditSalesReturnActivity.this));
            drpBaseView.setItem9clickListener(v -> {
                // form_id and the current custom fields are passed to the picker only when they
                // are set.
                Intent intent = new Intent(drpBaseView.getContext(), TransferPrintTemplateListSelectActivity.class);
                if (formId != -1) {
                    intent.putExtra("form_id", formId);
                }
                if (customFields != null) {
                    intent.putExtra("default_value", (HashMap) customFields);
                }
                drpBaseView.getContext().startActivity(intent);

                // The static listener is replaced on each click, so only the latest one is called.
                // It closes the picker, shows the chosen title, and overwrites formId and
                // customFields for the next save.
                TransferPrintTemplateListSelectActivity.listener = (activity, selectForm, map) -> {
                    activity.finish();
                    drpBaseView.setItem9_value(selectForm.getTitle());

                    formId = selectForm.getId();
                    customFields = map;
                };
            });
            getIntent().putExtra("base_list", (Serializable) drpBaseView.getProductList());
            // The later "base_list" write replaces the one above, so both origin_list and
            // base_list end up holding the order's own product list.
            getIntent().putExtra("origin_list", (Serializable) data.getProduct_list());
            getIntent().putExtra("base_list", (Serializable) data.getProduct_list());
        } else {
            // The return branch first makes the view editable with item3 shown; the status check
            // below then decides the final editability.
            drpBaseView.setViewEditable(true);
            drpBaseView.setItem3Visible(true);
            setTitle("编辑销售退货单");

            DRPSalesReturnDetaileBean data = (DRPSalesReturnDetaileBean) salesData;

            // 判断是否可以编辑
            if (data.getOrder_status() < 3) {
                // Returns with status below 3 stay editable, and any higher status locks the view.
                drpBaseView.setViewEditable(true);
            } else {
                drpBaseView.setViewEditable(false);
            }

            // 设置展示内容
            drpBaseView.setRelation_type(40);
            drpBaseView.setItem1_title("退货时间");
            drpBaseView.setTime(data.getReturn_time());
            drpBaseView.setItem2_title("销售单");
            // The linked sales order is set as the origin and its detail is fetched asynchronously
            // for display.
            drpBaseView.setOriginId(data.getSales_order_id());
            SalesDataManager.getInstance().getSalesDetail(data.getSales_order_id(), new SalesDetailListener2(DRPEditSalesReturnActivity.this));
            drpBaseView.setProductList(data.getProduct_list());
            drpBaseView.setComment(data.getComment());
            drpBaseView.setDiscount(data.getDiscount());
            drpBaseView.setPayWay(data.getPay_way());

            drpBaseView.setItem5_title("本单应退"); //本单应退
            drpBaseView.setItem5_value(StringUtils.decimal(data.getReceivable_amount()));
            drpBaseView.setItem6_title("本单已退"); //本单已退
            drpBaseView.setItem6_value(StringUtils.decimal(data.getPayed_amount()));

            // Each tap on add fetches the linked sales order again before product selection, with
            // loading shown until the listener handles it.
            drpBaseView.setOnAddClickListener(() -> {
                showLoading();
                SalesDataManager.getInstance().getSalesDetail(data.getSales_order_id(), new ProductSelectListener(DRPEditSalesReturnActivity.this, data));
            });

            drpBaseView.setItem9_title("打印模板");
            customFields = data.getCustom_fields();
            formId = data.getForm_id();
            // Loads the return's form so that its title can be shown as the print template, just
            // as in the sales branch.
            FormManager.getInstance().getFormDataManager().getFormByFormId(data.getForm_id(), new EditReturnFormFinishListener(DRPEditSalesReturnActivity.this));
            drpBaseView.setItem9clickListener(v -> {
                Intent intent = new Intent(drpBaseView.getContext(), TransferPrintTemplateListSelectActivity.class);
                if (formId != -1) {
                    intent.putExtra("form_id", formId);
                }
                if (customFields != null) {
                    intent.putExtra("default_value", (HashMap) customFields);
                }
                drpBaseView.getContext().startActivity(intent);

                // The same static picker callback as in the sales branch: the most recent click's
                // lambda updates the title, formId and customFields.
                TransferPrintTemplateListSelectActivity.listener = (activity, selectForm, map) -> {
                    activity.finish();
                    drpBaseView.setItem9_value(selectForm.getTitle());

                    formId = selectForm.getId();
                    customFields = map;
                };
            });

            getIntent().putExtra("origin_list", (Serializable) data.getProduct_list());
            getIntent().putExtra("base_list", (Serializable) data.getProduct_list());

            showLoading();
            // A second fetch of the linked sales order, with loading shown, whose listener is
            // given both this activity and the return data.
            SalesDataManager.getInstance().getSalesDetail(data.getSales_order_id(), new OriginListListener(DRPEditSalesReturnActivity.this, data));
        }
    }

    public void onFormLoaded(DBForm form) {
        // A null form leaves the current print-template text unchanged.
        if (form != null) {
            drpBaseView.setItem9_value(form.getTitle());
        }
    }

    public void onFormSelected(DBForm form) {
        // Behaves the same as onFormLoaded: a null form changes nothing.
        if (form != null) {
            drpBaseView.setItem9_value(form.getTitle());
        }
    }

    @Override
    public int onCreateView() {
        // Both the sales and the return editing modes use this one layout.
        return R.layout.activity_drp_editsales;
    }
}
