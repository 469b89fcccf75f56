/*
 * Drives a DRPBaseView that creates either a sale (relation type 3) or a sales return (relation
 * type 4). bindView must run first. It sets titles and resets the customer and sales-order ids. It
 * also installs click listeners whose selection screens write the chosen customer, sales order,
 * storage, print template and custom fields into this controller's fields. submit then checks
 * those fields and the view's values together. It builds a DRPAddSalesRequestBean or
 * DRPAddSalesReturnRequestBean and hands it to SalesDataManager along with the caller's
 * Action1<Boolean>.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerListSelectActivity;
import com.dalrinor.drp.controller.ui.activity.inventory.DRPStorageListSelectActivity;
import com.dalrinor.drp.controller.ui.activity.print_template.TransferPrintTemplateListSelectActivity;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.model.bean.DRPAddSalesRequestBean;
import com.dalrinor.drp.model.bean.DRPAddSalesReturnRequestBean;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class SalesFormController {
    /**
     * -1 means nothing has been chosen for any of the ids. validateInput, the add buttons and
     * submit all test for it.
     */
    long customerId = -1;
    long salesOrderId = -1;
    long storageId = -1;
    long formId = -1;
    /**
     * These are the field values returned with the chosen print template. The field is null until
     * a template is picked and is sent with submit only when set.
     */
    Map<String, Object> customFields;
    /**
     * This host activity launches the storage selection screen and is read by
     * SalesDetailSelectCallback for its intent.
     */
    BasicBarActivity activity;

    public SalesFormController(BasicBarActivity activity) {
        this.activity = activity;
    }

    /**
     * Validates user input before submission.
     *
     * @param drpDetailFragmentView The form view containing user inputs
     * @param relationType The relation type (销售单 or 退货单)
     * @return true if all validations pass, false otherwise
     */
    private boolean validateInput(DRPBaseView drpDetailFragmentView, int relationType) {
        // Validate time field
        if (TextUtils.isEmpty(drpDetailFragmentView.getItem1_value())) {
            // An empty time fails before anything else. Type 3 gets the sales-time message and
            // every other type gets the return-time message.
            if (relationType == 3) {
                showToast("请选择销售时间");
                return false;
            }
            showToast("请选择退货时间");
            return false;
        }

        // Validate customer/order selection
        if (relationType == 3) {
            // A sale needs both the customer name shown in item2 and a customerId, then a storage.
            // The storage check only runs once the customer passes.
            if (TextUtils.isEmpty(drpDetailFragmentView.getItem2_value()) || customerId == -1) {
                showToast("请选择客户");
                return false;
            }
            if (storageId == -1) {
                showToast("请选择仓库");
                return false;
            }
        } else {
            // Any type other than 3 needs a sales order in its place. No storage check is made for
            // it.
            if (TextUtils.isEmpty(drpDetailFragmentView.getItem2_value()) || salesOrderId == -1) {
                showToast("请选择销售单");
                return false;
            }
        }

        // Validate product list
        if (drpDetailFragmentView.getProductList() == null || drpDetailFragmentView.getProductList().size() == 0) {
            // The product check runs last, so an empty list is reported only after the earlier
            // selections are valid.
            showToast("请选择产品");
            return false;
        }

        return true;
    }

    public void bindView(DRPBaseView drpDetailFragmentView, int relationType) {
        // customerId and salesOrderId are reset on every bind. storageId, formId and customFields
        // keep the values they already had.
        drpDetailFragmentView.setRelation_type(relationType);
        drpDetailFragmentView.clearProducts();
        customerId = -1;
        salesOrderId = -1;
        switch (relationType) {
            case 3: // sales
                drpDetailFragmentView.setItem3_title("出货仓库");
                drpDetailFragmentView.clearProducts();
                drpDetailFragmentView.setItem1_title("销售时间");
                drpDetailFragmentView.setTime(System.currentTimeMillis());
                drpDetailFragmentView.setItem2_title("客户");
                drpDetailFragmentView.setItem2_value("");

                drpDetailFragmentView.setComment("");

                drpDetailFragmentView.setItem9_title("打印模板");
                // Picking a different customer clears the chosen products. Picking the same
                // customer again only rewrites the name.
                drpDetailFragmentView.setItem2clickListener(v -> {
                    DRPCustomerListSelectActivity.startForSelection(v.getContext(), bean -> {
                        if (customerId != bean.getCustomer().getId()) {
                            drpDetailFragmentView.clearProducts();
                        }
                        drpDetailFragmentView.setItem2_value(bean.getCustomer().getName());
                        customerId = bean.getCustomer().getId();
                    });
                });
                // Adding products first requires a customer, then a storage. Selection opens with
                // no source order (-1 and null), limited to storageId, and the picks return
                // through setSelectedProducts.
                drpDetailFragmentView.setOnAddClickListener(() -> {
                    if (customerId == -1) {
                        ToastUtils.showToast("请选择客户");
                    } else {
                        if (storageId == -1) {
                            ToastUtils.showToast("请选择仓库");
                        } else {
                            ProductDrpSelectActivity.startWithStore(
                                    drpDetailFragmentView.getContext(),
                                    relationType,
                                    -1,
                                    storageId,
                                    null,
                                    drpDetailFragmentView.getProductSelectedList(),
                                    drpDetailFragmentView::setSelectedProducts);
                        }
                    }
                });
                // With exactly one store, that store is picked automatically. With none or
                // several, storageId stays as it was until the user chooses.
                List<DBDRPStore> stores = InventoryManager.getInstance().getAllStores();
                if (stores.size() == 1)
                {
                    DBDRPStore store = stores.get(0);
                    this.storageId = store.getId();
                    drpDetailFragmentView.setItem3_value(store.getStorage_title());
                    drpDetailFragmentView.clearProducts();
                }
                drpDetailFragmentView.setItem3ClickListener(v ->{
                    Intent intent = new Intent(activity,DRPStorageListSelectActivity.class);
                    activity.startActivity(intent);
                    // The static selectListener is set right after the selection screen is
                    // launched, so the most recent assignment is the one that runs. Choosing a
                    // different store clears the products, because they were chosen against the
                    // old storage. Choosing the same store only closes the screen.
                    DRPStorageListSelectActivity.selectListener = (act,store) -> {
                        act.finish();
                        if (this.storageId != store.getId()) {
                            this.storageId = store.getId();
                            drpDetailFragmentView.setItem3_value(store.getStorage_title());
                            drpDetailFragmentView.clearProducts();
                        }
                    };
                });
                drpDetailFragmentView.setItem9clickListener(v -> {
                    Intent intent = new Intent(drpDetailFragmentView.getContext(), TransferPrintTemplateListSelectActivity.class);
                    // With no template chosen yet (-1), the picker gets no form_id extra. Saved
                    // custom fields are passed back as defaults.
                    if (formId != -1) {
                        intent.putExtra("form_id", formId);
                    }
                    if (customFields != null) {
                        intent.putExtra("default_value", (HashMap)customFields);
                    }
                    drpDetailFragmentView.getContext().startActivity(intent);

                    // The customFields parameter of the lambda hides the field, so this. is needed
                    // to store the returned values.
                    TransferPrintTemplateListSelectActivity.listener = (act, selectedForm, customFields) -> {
                        act.finish();

                        drpDetailFragmentView.setItem9_value(selectedForm.getTitle());
                        formId = selectedForm.getId();
                        this.customFields = customFields;
                    };
                });

                drpDetailFragmentView.clearProducts();
                drpDetailFragmentView.setItem5_title("本单应收");
                drpDetailFragmentView.setItem6_title("本单已收");
                drpDetailFragmentView.setItem6_value("0.00");
                drpDetailFragmentView.setPayWay(1);
                // The storage row is hidden for a sale and shown for a return.
                drpDetailFragmentView.setItem3Visible(false);
                break;

            case 4: // sales return
                drpDetailFragmentView.clearProducts();
                drpDetailFragmentView.setItem1_title("退货时间");
                drpDetailFragmentView.setTime(System.currentTimeMillis());
                drpDetailFragmentView.setItem2_title("销售单");
                drpDetailFragmentView.setItem2_value("");
                drpDetailFragmentView.setComment("");
                drpDetailFragmentView.setItem2clickListener(v -> {
                    // Only a sales order with a different relation id updates the title and origin
                    // id and clears products. Re-picking the same order changes nothing.
                    DRPSearchSalesActivity.start(activity, salesBean -> {
                        if (salesBean.getRelation_id() != salesOrderId) {
                            drpDetailFragmentView.setItem2_value(salesBean.getOrder_no());
                            salesOrderId = salesBean.getRelation_id();
                            drpDetailFragmentView.setOriginId(salesOrderId);
                            drpDetailFragmentView.clearProducts();
                        }
                    });
                });
                // For a return, products come from the chosen order. Its detail is fetched with
                // loading shown, and SalesDetailSelectCallback dismisses it and opens selection.
                drpDetailFragmentView.setOnAddClickListener(() -> {
                    if (salesOrderId == -1) {
                        ToastUtils.showToast("请选择销售单");
                    } else {
                        ((BasicBarActivity) drpDetailFragmentView.getContext()).showLoading();
                        SalesDataManager.getInstance().getSalesDetail(
                                salesOrderId,
                                new SalesDetailSelectCallback(this, drpDetailFragmentView, relationType));
                    }
                });

                drpDetailFragmentView.setItem9clickListener(v -> {
                    Intent intent = new Intent(drpDetailFragmentView.getContext(), TransferPrintTemplateListSelectActivity.class);
                    if (formId != -1) {
                        intent.putExtra("form_id", formId);
                    }
                    if (customFields != null) {
                        intent.putExtra("default_value", (HashMap)customFields);
                    }
                    drpDetailFragmentView.getContext().startActivity(intent);

                    TransferPrintTemplateListSelectActivity.listener = (act, selectedForm, customFields) -> {
                        act.finish();

                        drpDetailFragmentView.setItem9_value(selectedForm.getTitle());
                        formId = selectedForm.getId();
                        this.customFields = customFields;
                    };
                });
                drpDetailFragmentView.clearProducts();

                drpDetailFragmentView.setItem5_title("本单应退");
                drpDetailFragmentView.setItem6_title("本单已退");
                drpDetailFragmentView.setItem6_value("0.00");

                drpDetailFragmentView.setPayWay(1);
                drpDetailFragmentView.setItem3Visible(true);

                break;
        }
    }

    public void submit(DRPBaseView drpDetailFragmentView, int relationType, Action1<Boolean> callback) {
        // A failed check has already shown its toast. The method returns without calling the
        // callback.
        if (!validateInput(drpDetailFragmentView, relationType)) {
            return;
        }
        switch (relationType) {
            case 3: // sales
                DRPAddSalesRequestBean requestBean = new DRPAddSalesRequestBean();
                requestBean.setShipping_time(drpDetailFragmentView.getTime());
                requestBean.setProduct_list(drpDetailFragmentView.getProductList());
                requestBean.setPay_way(drpDetailFragmentView.getPayWay());
                requestBean.setComment(drpDetailFragmentView.getComment() != null ? drpDetailFragmentView.getComment().toString() : "");
                requestBean.setDiscount(drpDetailFragmentView.getDiscount());
                double discount_amount = 0;

                try {
                    // Amount fields are text. Commas are removed and the text is trimmed before
                    // parsing, so "1,250.50 " becomes 1250.5. Any exception while reading or
                    // parsing leaves 0.
                    discount_amount = Double.valueOf(drpDetailFragmentView.getItem10_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                }

                requestBean.setDiscount_amount(discount_amount);
                double receivable_amount = 0;


                try {
                    receivable_amount = Double.valueOf(drpDetailFragmentView.getItem5_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                }

                // The receivable sent for a sale is item5 plus the discount amount. Item5 of 90
                // with item10 of 10 sends 100, the gross value that fillSalesView later shows as
                // net.
                requestBean.setReceivable_amount(receivable_amount + discount_amount);

                double payed_amount = 0;
                try {
                    payed_amount = Double.valueOf(drpDetailFragmentView.getItem6_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                }
                requestBean.setStorage_id(this.storageId);
                requestBean.setPayed_amount(payed_amount);
                // The order amount is the view's total, independent of the parsed fields.
                requestBean.setOrder_amount(drpDetailFragmentView.getTotalAmount());
                
                if (this.storageId != -1) {
                    requestBean.setStorage_id(this.storageId);
                }
                
                // The form id and custom fields are set only when a template was chosen. Otherwise
                // the request keeps its own defaults.
                if (formId != -1) {
                    requestBean.setForm_id(formId);
                }
                if (customFields != null) {
                    requestBean.setCustom_fields(customFields);
                }
                // The customer id is passed next to the request bean, not inside it.
                SalesDataManager.getInstance().addSales(customerId, requestBean, callback);
                break;
            case 4: // sales return
                DRPAddSalesReturnRequestBean sreq = new DRPAddSalesReturnRequestBean();
                // The return request carries no storage and no discount amount, and its receivable
                // is item5 exactly as shown.
                sreq.setReturn_time(drpDetailFragmentView.getTime());
                sreq.setProduct_list(drpDetailFragmentView.getProductList());
                sreq.setPay_way(drpDetailFragmentView.getPayWay());
                sreq.setComment(drpDetailFragmentView.getComment() != null ? drpDetailFragmentView.getComment().toString() : "");
                sreq.setDiscount(drpDetailFragmentView.getDiscount());

                double receivable_amount0 = 0;

                try {
                    receivable_amount0 = Double.valueOf(drpDetailFragmentView.getItem5_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                }

                sreq.setReceivable_amount(receivable_amount0);

                double payed_amount0 = 0;
                try {
                    payed_amount0 = Double.valueOf(drpDetailFragmentView.getItem6_value().toString().replaceAll(",", "").trim());
                } catch (Exception e) {
                }
                sreq.setPayed_amount(payed_amount0);
                
                if (formId != -1) {
                    sreq.setForm_id(formId);
                }
                if (customFields != null) {
                    sreq.setCustom_fields(customFields);
                }
                // The return is recorded against the sales order chosen in bindView.
                SalesDataManager.getInstance().addSalesReturn(salesOrderId, sreq, callback);
                break;
        }
    }

    private void showToast(String message) {
        ToastUtils.showToast(message);
    }
}
