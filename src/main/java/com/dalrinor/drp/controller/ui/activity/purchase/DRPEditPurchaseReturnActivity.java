/*
 * Edits an existing purchase order or purchase return, chosen by the runtime type of the
 * serialized "data" extra: a DRPPurchaseDetailBean takes the purchase path, and anything else is
 * cast to DRPPurchaseReturnDetailBean. initData reads that extra and the origin id. initView fills
 * the shared DRPBaseView form from the bean and wires the add-product and print-template rows. The
 * keep button's listener then builds the matching request bean from the view's current values and
 * sends it through PurchaseManager. formId and customFields start from the loaded bean and are
 * replaced when a print template is picked, so the values current at save time are the ones sent.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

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
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.model.bean.DRPAddPurchaseRequestBean;
import com.dalrinor.drp.model.bean.DRPAddPurchaseReturnRequestBean;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.interfaces.BasicActivityInterfaces;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DRPEditPurchaseReturnActivity extends EasyActionBarActivity {

    DRPBaseView drpBaseView;
    View keep;
    NestedScrollView nestedscro;

    /**
     * Holds the bean read from the intent; its type decides the purchase-or-return branch in both
     * initView and the save listener, so both must see the same object.
     */
    private Object detail;
    /**
     * Filled from the purchase bean in initView and used both by product selection and by the
     * purchase save request; the return path leaves it at -1.
     */
    private long storageId = -1;
    /**
     * -1 means no form: the save request and the template picker include the id only when it
     * differs from -1.
     */
    private long formId = -1;
    /**
     * Null means no custom values, in which case the save request and the picker leave them out.
     */
    private Map<String, Object> customFields;

    @Override
    protected void activityWillDidFinish(BasicActivityInterfaces.ActivityDidFinish activityDidFinish) {
        // Leaving the screen waits on a confirmation dialog; one dialog callback passes false and
        // the other passes true to the finish callback, so closing depends on the user's answer.
        DrpUtils.showConfirmDialog(this, "是否放弃编辑？",
                dialog->activityDidFinish.onActivityDidFinish(false),
                dialog->activityDidFinish.onActivityDidFinish(true));
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_drp_editsales;
    }

    @Override
    public void initData() {
        detail = getIntent().getSerializableExtra("data");
        // The origin id becomes purchase_id or purchase_return_id in the save request, so it must
        // be the id of the order being edited.
        drpBaseView.setOriginId(getLong("id"));
    }

    @Override
    public void initListener() {
        keep.setOnClickListener(view->{
            // An empty product list blocks saving with a toast and sends no request.
            if (drpBaseView.getProductList().size() == 0){
                ToastUtils.showToast("至少选择一种产品");
            } else {
                if (detail instanceof DRPPurchaseDetailBean) {
                    DRPAddPurchaseRequestBean bean = new DRPAddPurchaseRequestBean();
                    bean.setPurchase_time(drpBaseView.getTime());
                    bean.setProduct_list(drpBaseView.getProductList());
                    bean.setPay_way(drpBaseView.getPayWay());
                    // A null comment is sent as an empty string rather than null.
                    bean.setComment(drpBaseView.getComment() !=null? drpBaseView.getComment().toString():"");
                    bean.setDiscount(drpBaseView.getDiscount());
                    bean.setPurchase_id(drpBaseView.getOriginId());
                    CharSequence mLiu = drpBaseView.getItem5_value();
                    double m = 0.0;
                    try {
                        // Thousands separators are stripped before parsing, so "1,234.50" becomes
                        // 1234.5; null or unparsable text throws inside the try and leaves the
                        // amount at 0.0.
                        m = Double.valueOf(mLiu.toString().replaceAll(",", "").trim());
                    } catch (Exception e) {

                    }
                    bean.setReceivable_amount(m);
                    CharSequence lLiuJ = drpBaseView.getItem6_value();
                    double l = 0.0;
                    try {
                        l = Double.valueOf(lLiuJ.toString().replaceAll(",", "").trim());
                    } catch (Exception e) {

                    }
                    bean.setPayed_amount(l);
                    // Only the purchase request carries the storage id; the return request never
                    // sets one.
                    bean.setStorage_id(storageId);
                    if (formId != -1){
                        bean.setForm_id(formId);
                    }
                    if (customFields != null){
                        bean.setCustom_fields(customFields);
                    }
                    showLoading();
                    // 开始编辑
                    PurchaseManager.getInstance().editPurchase(bean, new ModifyFinishCallback(this));
                } else {
                    DRPAddPurchaseReturnRequestBean bean = new DRPAddPurchaseReturnRequestBean();
                    bean.setReturn_time(drpBaseView.getTime());
                    bean.setProduct_list(drpBaseView.getProductList());
                    bean.setPay_way(drpBaseView.getPayWay());
                    bean.setComment(drpBaseView.getComment() !=null? drpBaseView.getComment().toString():"");
                    bean.setDiscount(drpBaseView.getDiscount());
                    bean.setPurchase_return_id(drpBaseView.getOriginId());
                    CharSequence mLiu = drpBaseView.getItem5_value();
                    double m = 0.0;
                    try {
                        // Same parsing as the purchase path: commas stripped, and 0.0 when the
                        // text is null or not a number.
                        m = Double.valueOf(mLiu.toString().replaceAll(",", "").trim());
                    } catch (Exception e) {

                    }
                    bean.setReceivable_amount(m);
                    CharSequence lLiuJ = drpBaseView.getItem6_value();
                    double l = 0.0;
                    try {
                        l = Double.valueOf(lLiuJ.toString().replaceAll(",", "").trim());
                    } catch (Exception e) {

                    }
                    bean.setPayed_amount(l);
                    if (formId != -1){
                        bean.setForm_id(formId);
                    }
                    if (customFields != null){
                        bean.setCustom_fields(customFields);
                    }
                    showLoading();
                    PurchaseManager.getInstance().editPurchaseReturn(bean, new ModifyResultCallback(this));
                }
            }
        });
    }

    @Override
    public void initView() {
        // The keep button follows the product list listener: true shows it, false hides it
        // entirely.
        drpBaseView.setProductListChangeListener(aBoolean -> keep.setVisibility(aBoolean?View.VISIBLE:View.GONE));
        if (detail instanceof DRPPurchaseDetailBean){
            setTitle("编辑进货单");
            DRPPurchaseDetailBean purchaseDetailBean = (DRPPurchaseDetailBean) detail;
            // A status below 3 keeps the form editable and fetches the payment list; 3 or more
            // makes it read-only, so status 2 is editable and status 3 is not.
            if (purchaseDetailBean.getOrder_status() < 3) {
                // 编辑可用
                PaymentManager.getInstance().getPaymentList(1, purchaseDetailBean.getId(), 1, new PaymentListCallback(this));
            } else {
                // 编辑不能用
                drpBaseView.setViewEditable(false);
            }
            // Assigned before the add-product listener is installed; the listener reads the field
            // again at click time.
            storageId = purchaseDetailBean.getStorage_id();
            drpBaseView.setRelation_type(1);
            drpBaseView.setProductList(purchaseDetailBean.getProduct_list());
            drpBaseView.setItem1_title("进货时间");
            drpBaseView.setTime(purchaseDetailBean.getPurchase_time());
            drpBaseView.setItem2_title("供应商");
            drpBaseView.setItem2_value(purchaseDetailBean.getSupplier().getSupplier_name());
            drpBaseView.setItem3_title("进货仓库");
            // The warehouse title is filled asynchronously through a callback instead of being
            // read from the bean here.
            purchaseDetailBean.getStorageTitle(new Item3ValueCallback(this));
            drpBaseView.setDiscount(purchaseDetailBean.getDiscount());
            drpBaseView.setPayWay(purchaseDetailBean.getPay_way());
            drpBaseView.setItem5_title("本单应付");
            drpBaseView.setItem5_value(StringUtils.decimal(purchaseDetailBean.getReceivable_amount()));
            drpBaseView.setItem6_title("本单已付");
            drpBaseView.setItem6_value(StringUtils.decimal(purchaseDetailBean.getPayed_amount()));
            drpBaseView.setComment(purchaseDetailBean.getComment());
            // Product selection starts from the order's own product list plus the current
            // selection; the result replaces the selected products and refreshes the base_list
            // extra on this activity's intent.
            drpBaseView.setOnAddClickListener(() -> ProductDrpSelectActivity.startWithStore(drpBaseView.getContext(), 1,
                    -1L, storageId, purchaseDetailBean.getProduct_list(), drpBaseView.getProductSelectedList(),
                    drpBaseProductBeans -> {
                        drpBaseView.setSelectedProducts(drpBaseProductBeans);
                        getIntent().putExtra("base_list", (Serializable) drpBaseView.getProductSelectedList());
                    }));
            drpBaseView.setItem9_title("打印模板");
            customFields = purchaseDetailBean.getCustom_fields();
            formId = purchaseDetailBean.getForm_id();
            // The print template row's title is looked up by the bean's form id and filled in when
            // the lookup returns.
            FormManager.getInstance().getFormDataManager().getFormByFormId(purchaseDetailBean.getForm_id(), new EditPurchaseReturnFormListener(this));
            // Tapping the print template row opens the picker, passing the current form id and
            // custom values only when they are set.
            drpBaseView.setItem9clickListener(view->{
                Intent intent = new Intent(drpBaseView.getContext(), TransferPrintTemplateListSelectActivity.class);

                if (formId != -1){
                    intent.putExtra("form_id", formId);
                }

                if (customFields != null){
                    intent.putExtra("default_value", (HashMap) customFields);
                }
                drpBaseView.getContext().startActivity(intent);
                // The picker reports back through a static listener, reassigned on every tap; it
                // closes the picker, shows the chosen form's title and replaces formId and
                // customFields so the next save sends the new choice.
                TransferPrintTemplateListSelectActivity.listener = (activity, dbForm, stringObjectMap) -> {
                    activity.finish();
                    drpBaseView.setItem9_value(dbForm.getTitle());
                    formId = dbForm.getId();
                    customFields = stringObjectMap;
                };
            });
            // base_list and origin_list both start as the loaded product list; only base_list is
            // rewritten by later product selections.
            getIntent().putExtra("base_list", (Serializable) purchaseDetailBean.getProduct_list());
            getIntent().putExtra("origin_list", (Serializable) purchaseDetailBean.getProduct_list());
        } else {
            drpBaseView.setViewEditable(true);
            setTitle("编辑进货退货单");
            DRPPurchaseReturnDetailBean returnDetailBean = (DRPPurchaseReturnDetailBean) detail;
            // Same status rule as purchases, below 3 editable and otherwise read-only, but no
            // payment list is fetched for returns.
            if (returnDetailBean.getOrder_status() < 3){
                // 编辑可用
                drpBaseView.setViewEditable(true);
            } else {
                // 编辑不能用
                drpBaseView.setViewEditable(false);
            }
            drpBaseView.setRelation_type(20);
            drpBaseView.setProductList(returnDetailBean.getProduct_list());
            drpBaseView.setItem1_title("退货时间");
            drpBaseView.setTime(returnDetailBean.getReturn_time());
            drpBaseView.setItem2_title("进货单");
            drpBaseView.setItem2_value(returnDetailBean.getPurchase_order_no());
            drpBaseView.setDiscount(returnDetailBean.getDiscount());
            drpBaseView.setPayWay(returnDetailBean.getPay_way());
            drpBaseView.setItem5_title("本单应退");
            drpBaseView.setItem5_value(StringUtils.decimal(returnDetailBean.getReturn_amount()));
            drpBaseView.setItem6_title("本单已退");
            drpBaseView.setItem6_value(StringUtils.decimal(returnDetailBean.getPayed_amount()));
            drpBaseView.setComment(returnDetailBean.getComment());
            // Adding products first loads the originating purchase order behind a loading
            // indicator, then hands it to the selection callback together with the return bean.
            drpBaseView.setOnAddClickListener(() -> {
                showLoading();
                PurchaseManager.getInstance().getPurchaseDetail(returnDetailBean.getPurchase_order_id(),
                        new ProductSelectCallback(this, returnDetailBean));

            });
            drpBaseView.setItem9_title("打印模板");
            customFields = returnDetailBean.getCustom_fields();
            formId = returnDetailBean.getForm_id();
            // Same form title lookup as the purchase path, through a different listener.
            FormManager.getInstance().getFormDataManager().getFormByFormId(returnDetailBean.getForm_id(), new FormResultListener(this));
            // Same picker flow as the purchase path: the chosen form updates the row, formId and
            // customFields.
            drpBaseView.setItem9clickListener(view->{
                Intent intent = new Intent(drpBaseView.getContext(), TransferPrintTemplateListSelectActivity.class);
                if (formId != -1){
                    intent.putExtra("form_id", formId);
                }
                if (customFields != null){
                    intent.putExtra("default_value", (HashMap) customFields);
                }
                drpBaseView.getContext().startActivity(intent);
                TransferPrintTemplateListSelectActivity.listener = (activity, dbForm, stringObjectMap) -> {
                    activity.finish();
                    drpBaseView.setItem9_value(dbForm.getTitle());
                    formId = dbForm.getId();
                    customFields = stringObjectMap;
                };
            });
            getIntent().putExtra("base_list", (Serializable) returnDetailBean.getProduct_list());
            getIntent().putExtra("origin_list", (Serializable) returnDetailBean.getProduct_list());
            // On open, the originating purchase order is also loaded behind a loading indicator
            // and delivered to a callback along with the return bean.
            showLoading();
            PurchaseManager.getInstance().getPurchaseDetail(returnDetailBean.getPurchase_order_id(), new OriginListCallback(this, returnDetailBean));
        }
    }

    /**
     * Shows the given form's title in the print template row; a null form leaves the row
     * unchanged.
     */
    public void showFormTitle(DBForm dbForm){
        if (dbForm != null){
            drpBaseView.setItem9_value(dbForm.getTitle());
        }
    }

    /**
     * Sets the print template row to the form's title; null is ignored.
     */
    public void showPrintTemplateTitle(DBForm dbForm){
        if (dbForm != null){
            drpBaseView.setItem9_value(dbForm.getTitle());
        }
    }
}
