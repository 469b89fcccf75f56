/*
 * Configures a DRPBaseView as an entry form for either a new purchase (relation type 1) or a
 * purchase return (relation type 2), then turns the filled form into a request. setupForm resets
 * the view, sets the titles and installs click handlers that open picker activities and store
 * their results in this controller's fields. submit later checks those fields together with the
 * view's contents and sends the matching request through PurchaseManager. Because the handlers and
 * submit share these fields, setupForm must run before submit. Picker results come back through
 * static listener fields that are assigned right after each activity starts.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.drp.controller.ui.activity.inventory.DRPStorageListSelectActivity;
import com.dalrinor.drp.controller.ui.activity.print_template.TransferPrintTemplateListSelectActivity;
import com.dalrinor.drp.controller.ui.activity.supplier.DRPSupplierActivity;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.model.bean.DRPAddPurchaseRequestBean;
import com.dalrinor.drp.model.bean.DRPAddPurchaseReturnRequestBean;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进货与进货退货的表单配置
 */
public class PurchaseFormController {

    /**
     * -1 means nothing is chosen yet. setupForm resets both, and validate rejects a submit while
     * the one for the current type is still -1.
     */
    long supplierId = -1;
    long purchaseOrderId = -1;

    /**
     * Not reset by setupForm, so a storage chosen earlier stays selected across later setups.
     */
    long storageId = -1;

    //表单
    long formId = -1;
    /**
     * The print-template choice and its field values. Like storageId, they survive setupForm, and
     * submit sends them only when set (formId != -1, customFields non-null).
     */
    Map<String, Object> customFields;

    public void setupForm(DRPBaseView view, int relationType) {
        view.setRelation_type(relationType);
        view.clearProducts();
        supplierId = -1;
        purchaseOrderId = -1;
        // Only types 1 and 2 are handled. Any other type leaves the view with its products cleared
        // and no titles or handlers.
        switch (relationType) {
            case 1:
                view.clearProducts();
                view.setItem1_title("进货时间");
                view.setTime(System.currentTimeMillis());
                view.setItem2_title("供应商");
                view.setItem2_value("");
                view.setItem3_title("进货仓库");
                view.setItem9_title("打印模板");
                view.setItem9_value("");
                view.setComment("");
                // Supplier picking is wired only for editable views. Without it, supplierId stays
                // -1 and validate rejects the submit.
                if (view.isEditable()){
                    view.setItem2clickListener(v -> {
                        DRPSupplierActivity.start(view.getContext(), 0, bean -> {
                            // Choosing a different supplier discards the selected products, while
                            // choosing the same supplier again keeps them.
                            if (supplierId!=bean.getId()) {
                                view.clearProducts();
                            }
                            view.setItem2_value(bean.getSupplier_name());
                            supplierId = bean.getId();
                        });
                    });
                }
                // Products can be added only after both a supplier and a storage are chosen. The
                // selector is scoped to storageId, starts from the current selection, and its
                // result replaces the view's selected products.
                view.setOnAddClickListener(() -> {
                    if (supplierId == -1) {
                        ToastUtils.showToast("请选择供应商");
                        return;
                    }
                    if (storageId == -1) {
                        ToastUtils.showToast("请选择进货仓库");
                        return;
                    }
                    ProductDrpSelectActivity.startWithStore(view.getContext(),
                            relationType,
                            -1, storageId, null, view.getProductSelectedList(), view::setSelectedProducts);
                });

                // With exactly one store, it is chosen automatically. With more than one,
                // storageId keeps its previous value until the user picks a store.
                List<DBDRPStore> allStores = InventoryManager.getInstance().getAllStores();
                if (allStores.size()==1){
                    DBDRPStore dbdrpStore = allStores.get(0);
                    storageId =dbdrpStore.getId();
                    view.setItem3_value(dbdrpStore.getStorage_title());
                    view.clearProducts();
                }

                view.setItem3ClickListener(v -> {
                    Intent intent = new Intent(view.getContext(), DRPStorageListSelectActivity.class);
                    view.getContext().startActivity(intent);
                    // The static listener is assigned after startActivity. The picker calls it
                    // with itself and the chosen store, so it closes the picker and applies the
                    // store. Products are cleared only when the store actually changes.
                    DRPStorageListSelectActivity.selectListener = (activity, data) -> {
                        activity.finish();
                        if (storageId!=data.getId()){//更换仓库,必须删除商品,并重新选择
                            storageId = data.getId();
                            view.setItem3_value(data.getStorage_title());
                            view.clearProducts();
                        }
                    };

                });
                view.setItem9clickListener(v -> {
                    Intent intent = new Intent(view.getContext(), TransferPrintTemplateListSelectActivity.class);
                    // The current choice, if any, is passed to the picker.
                    if (formId != -1) {
                        intent.putExtra("form_id", formId);
                    }
                    if (customFields != null) {
                        intent.putExtra("default_value", (HashMap) customFields);
                    }
                    view.getContext().startActivity(intent);
                    // Assigned as a static listener in the same way. The chosen form's id and
                    // field values replace the stored ones, and submit sends them.
                    TransferPrintTemplateListSelectActivity.listener = (activity, form, selectedFields) -> {
                        activity.finish();
                        //设置表单
                        view.setItem9_value(form.getTitle());
                        formId = form.getId();
                        customFields = selectedFields;
                    };
                });
                view.clearProducts();
                view.setItem5_title("本单应付");
                view.setItem6_title("本单已付");
                // The paid amount starts at 0.00; submit reads it back through parseAmount.
                view.setItem6_value("0.00");
                view.setPayWay(1);
                view.setComment("");
                // The storage row is hidden for purchases, so storageId comes from the
                // single-store preselection above or from a value kept from before.
                view.setItem3Visible(false);
                break;
            case 2:
                view.clearProducts();
                view.setItem1_title("退货时间");
                view.setTime(System.currentTimeMillis());
                view.setItem2_title("进货单");
                view.setItem2_value("");
                view.setComment("");
                // A pick is applied only when it differs from the current order. The order number
                // is then shown, the id is stored and passed to the view as its origin, and the
                // products are cleared.
                if (view.isEditable()){
                    view.setItem2clickListener(v -> {
                        DRPSearchPurchaseActivity.start(view.getContext(), bean -> {
                            if (purchaseOrderId!=bean.getRelation_id()) {
                                view.setItem2_value(bean.getOrder_no());
                                purchaseOrderId = bean.getRelation_id();
                                view.setOriginId(purchaseOrderId);
                                view.clearProducts();
                            }
                        });
                    });
                }
                // Adding products for a return first loads the source purchase's detail while the
                // loading indicator shows. PurchaseProductSelectCallback then opens the selector
                // limited to that order. The cast requires the view's context to be a
                // BasicBarActivity.
                view.setOnAddClickListener(() -> {
                    if (purchaseOrderId == -1) {
                        ToastUtils.showToast("请选择进货单");
                        return;
                    }
                    ((BasicBarActivity) view.getContext()).showLoading();
                    PurchaseManager.getInstance().getPurchaseDetail(purchaseOrderId, new PurchaseProductSelectCallback(this, view, relationType));
                });
                //表单
                view.setItem9clickListener(v -> {
                    Intent intent = new Intent(view.getContext(), TransferPrintTemplateListSelectActivity.class);
                    if (formId != -1) {
                        intent.putExtra("form_id", formId);
                    }
                    if (customFields != null) {
                        intent.putExtra("default_value", (HashMap) customFields);
                    }
                    view.getContext().startActivity(intent);
                    TransferPrintTemplateListSelectActivity.listener = (activity, form, selectedFields) -> {
                        activity.finish();
                        //设置表单
                        view.setItem9_value(form.getTitle());
                        formId = form.getId();
                        customFields = selectedFields;
                    };
                });
                view.clearProducts();
                view.setItem5_title("本单应退");
                view.setItem6_title("本单已退");
                view.setItem6_value("0.00");
                view.setPayWay(1);
                view.setComment("");
                view.setItem3Visible(true);
                break;
        }
    }

    /**
     * Checks the time first, then the supplier or source order, then the products, and stops at
     * the first failure with a toast. Both the item 2 text and the stored id must be set, so text
     * without a selection still fails. Any relation type other than 1 is checked as a return.
     */
    private boolean validate(DRPBaseView view, int relationType) {
        if (TextUtils.isEmpty(view.getItem1_value())) {
            if (relationType == 1) {
                showMessage("请选择进货时间");
            } else {
                showMessage("请选择退货时间");
            }
            return false;
        }
        if (relationType == 1) {
            if (TextUtils.isEmpty(view.getItem2_value()) || supplierId == -1) {
                showMessage("请选择供应商");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(view.getItem2_value()) || purchaseOrderId == -1) {
                showMessage("请选择退货单");
                return false;
            }
        }
        if (view.getProductList() == null || view.getProductList().size() == 0) {
            showMessage("请选择产品");
            return false;
        }
        return true;
    }

    /**
     * When validation fails, the method returns without calling the callback. Type 1 sends a
     * purchase request for supplierId, and type 2 sends a return request against purchaseOrderId.
     * Any other type that passes validation sends nothing.
     */
    public void submit(DRPBaseView view, int relationType, rx.functions.Action1<Boolean> callback) {
        if (!validate(view, relationType)) {
            return;
        }
        if (relationType == 1) {
            DRPAddPurchaseRequestBean request = new DRPAddPurchaseRequestBean();
            request.setPurchase_time(view.getTime());
            request.setProduct_list(view.getProductList());
            request.setPay_way(view.getPayWay());
            // A null comment is sent as an empty string.
            request.setComment(view.getComment() == null ? "" : view.getComment().toString());
            request.setDiscount(view.getDiscount());
            // Amounts are read back from the displayed text. For example, "1,234.50" becomes
            // 1234.5, and unreadable text becomes 0.0.
            request.setReceivable_amount(parseAmount(view.getItem5_value()));
            request.setPayed_amount(parseAmount(view.getItem6_value()));
            // Storage is sent only for purchases and only when one is chosen; return requests
            // carry none.
            if (storageId!=-1){
                request.setStorage_id(storageId);
            }
            if (formId != -1) {
                request.setForm_id(formId);
            }
            if (customFields != null) {
                request.setCustom_fields(customFields);
            }
            PurchaseManager.getInstance().addPurchase(supplierId, request, callback);

        } else if (relationType == 2) {
            DRPAddPurchaseReturnRequestBean request = new DRPAddPurchaseReturnRequestBean();
            request.setReturn_time(view.getTime());
            request.setProduct_list(view.getProductList());
            request.setPay_way(view.getPayWay());
            request.setDiscount(view.getDiscount());
            request.setComment(view.getComment() == null ? "" : view.getComment().toString());
            request.setReceivable_amount(parseAmount(view.getItem5_value()));
            request.setPayed_amount(parseAmount(view.getItem6_value()));
            if (formId != -1) {
                request.setForm_id(formId);
            }
            if (customFields != null) {
                request.setCustom_fields(customFields);
            }
            PurchaseManager.getInstance().addPurchaseReturn(purchaseOrderId, request, callback);
        }
    }

    //解析金额文本,去掉千分位逗号,解析失败时为0
    private double parseAmount(CharSequence value) {
        try {
            // Commas are removed before trimming, so " 12,000 " becomes "12000" and then 12000.0.
            // A null value throws inside the try and so also yields 0.0.
            return Double.valueOf(value.toString().replaceAll(",", "").trim());
        } catch (Exception e) {
            return 0.0;
        }
    }

    private void showMessage(String message) {
        ToastUtils.showToast(message);
    }
}
