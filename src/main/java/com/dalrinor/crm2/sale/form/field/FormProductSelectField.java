/*
 * Binds a form field that holds an order's product list to its product-picker view and keeps the
 * form's stored value in step with edits made in that view. The stored value may arrive as a JSON
 * string, an OrderProductListBean or an OrderProductListModel. formEffectiveValue turns it into a
 * model before it is read. setupHolderViewForFieldModel fills the view from the stored value and
 * registers add, discount and delete handlers. Each handler writes a new value back through
 * mFormFragment.saveValueForIdentifier. The discount is stored multiplied by 100 and handed to the
 * view divided by 100.
 */
package com.dalrinor.crm2.sale.form.field;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.form.itemview.FormProductsSelectFieldView;
import com.dalrinor.crm2.sale.model.bean.OrderProductBean;
import com.dalrinor.crm2.sale.model.bean.OrderProductListBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductListModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.product.controller.ui.activity.ProductCrmSelectActivity;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.product.manager2.ProductManager;

import java.util.ArrayList;
import java.util.List;

public class FormProductSelectField extends FormBaseField {

    public FormProductSelectField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormProductsSelectFieldView.class;
    }

    /**
     * A String is parsed as JSON into an OrderProductListModel. An OrderProductListBean is copied
     * into a new model, with amount and discount carried over. Any other value, including null or
     * a model that is already converted, is returned unchanged. An empty bean list leaves the
     * model's list unset rather than empty.
     */
    public static Object formEffectiveValue(Object value) {
        if(value instanceof String) {
            return JSONUtils.fromJson((String) value , OrderProductListModel.class);
        }
        if (value instanceof OrderProductListBean) {//有可能是Bean
            OrderProductListBean orderProductListBean = (OrderProductListBean) value;
            OrderProductListModel orderProductListModel = new OrderProductListModel();
            if(!ListUtils.isEmpty(orderProductListBean.list)){
                List<OrderProductModel> list = new ArrayList<>();
                for(OrderProductBean item : orderProductListBean.list){
                    OrderProductModel orderProductModel = new OrderProductModel();
                    orderProductModel.id = item.id;
                    orderProductModel.product_id = item.product_id;
                    orderProductModel.product_name = item.product_name;
                    orderProductModel.price = item.price;
                    orderProductModel.number = item.number;
                    orderProductModel.sale_price = item.sale_price;
                    orderProductModel.unit = item.unit;
                    // total is recomputed here rather than copied from the bean. For example,
                    // sale_price 20 and number 3 give 60.
                    orderProductModel.total = orderProductModel.sale_price * orderProductModel.number;
                    orderProductModel.product_category_id = item.product_category_id;
                    orderProductModel.product_category_name = item.product_category_name;
                    orderProductModel.remark = item.remark;
                    list.add(orderProductModel);
                }
                orderProductListModel.list = list;
            }
            orderProductListModel.amount = orderProductListBean.amount;
            orderProductListModel.discount = orderProductListBean.discount;
            return orderProductListModel;
        }
        return value;
    }

    /**
     * Values sent over the network use the same conversion as values kept in the form.
     */
    public static Object netEffectiveValue(Object value) {
        return formEffectiveValue(value);
    }

    /**
     * This is the hook the handlers below use to read the stored value, so a subclass can change
     * the conversion in one place.
     */
    protected Object getFormValue(Object value) {
        return formEffectiveValue(value);
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView baseView, FormFieldModel formFieldModel) {
        super.setupHolderViewForFieldModel(baseView, formFieldModel);



        baseView.setupDisclosureIndicatorHidden(true);


        // The cast depends on fieldViewClass naming FormProductsSelectFieldView as the view built
        // for this field.
        final FormProductsSelectFieldView productSelectView = (FormProductsSelectFieldView) baseView;


        productSelectView.setEditAble(baseView.mActionEditable);





        productSelectView.setIsFootVisible(isShowFoot());


        // The stored value is read fresh on each bind, so the view shows whatever the handlers
        // last saved.
        Object rawValue = mFormFragment.valueForIdentifier(formFieldModel.mFieldName);
        OrderProductListModel value = (OrderProductListModel) getFormValue(rawValue);
        if (value != null && !ListUtils.isEmpty(value.list)) {

            List<ProductSelectedBean> list = new ArrayList<>();
            for(OrderProductModel orderProduct : value.list){
                ProductSelectedBean bean = new ProductSelectedBean();
                bean.setId(orderProduct.product_id);
                bean.setTitle(orderProduct.product_name);
                bean.setCount(orderProduct.number);
                bean.setPrice(orderProduct.price);
                bean.setSalePrice(orderProduct.sale_price);
                bean.setUnit(orderProduct.unit);
                bean.setProduct_category_id(orderProduct.product_category_id);
                bean.setProduct_category_name(orderProduct.product_category_name);
                bean.setRemark(orderProduct.remark);

                // Products are looked up locally by id. One that is no longer found is still
                // listed but flagged as deleted, so the view can show it as unavailable.
                DBProduct dbProduct = ProductManager.getInstance().getProduct(orderProduct.product_id);


                 if (dbProduct != null ) {
                    bean.setDbProduct(dbProduct);
                    bean.setImages(dbProduct.getProduct_images());
                     bean.setDelete(false);
                } else {
                    bean.setDelete(true);
 }
                list.add(bean);
            }



            // The stored discount is a percentage and the view takes a fraction, so a stored 90.0
            // reaches the view as 0.9.
            productSelectView.setData(value.discount / 100.0, list);
        } else {
            // With no stored products, the view is only reloaded and keeps its own state.
            productSelectView.reloadView();
        }
        productSelectView.rlItemAdd.setOnClickListener(v -> {



            // The picker opens with the view's current selection, and its result comes back
            // through onProductSelect.
            ProductCrmSelectActivity.launchForResult(mFormFragment.getActivity(),
                    productSelectView.mDataList, list -> onProductSelect(list, formFieldModel, productSelectView));
        });
        // The view reports discount as a fraction, so 0.9 is stored as 90.0. Nothing is saved
        // while the field has no stored value yet.
        productSelectView.setOnDiscountListener((discount, amount) -> {
            Object dataValue = mFormFragment.valueForIdentifier(formFieldModel.mFieldName);
            if (dataValue != null) {
                OrderProductListModel rawValue1 = (OrderProductListModel) getFormValue(dataValue);
                rawValue1.discount = discount * 100.0;
                rawValue1.amount = amount;
                mFormFragment.saveValueForIdentifier(rawValue1, formFieldModel.mFieldName);
            }
        });
        // Only the first entry whose product_id matches the removed bean is dropped. If the list
        // becomes empty, the field value is cleared to null rather than saved as an empty list.
        productSelectView.setOnDeleteListener(bean -> {
            Object dataValue = mFormFragment.valueForIdentifier(formFieldModel.mFieldName);
            if (dataValue != null) {
                OrderProductListModel listModel = (OrderProductListModel) getFormValue(dataValue);
                for (int i = 0; i < listModel.list.size(); i++) {
                    OrderProductModel model = listModel.list.get(i);
                    if (bean.getId() == model.product_id) {
                        listModel.list.remove(i);
                        break;
                    }
                }
                if (ListUtils.isEmpty(listModel.list)) {
                    mFormFragment.saveValueForIdentifier(null, formFieldModel.mFieldName);
                } else {
                    mFormFragment.saveValueForIdentifier(listModel, formFieldModel.mFieldName);
                }
            }
        });



    }

    /**
     * Rebuilds the stored model from the picker's result instead of merging it. A null or empty
     * result clears the field and resets the view with discount 0.0.
     */
    private void onProductSelect(List<ProductSelectedBean> list, FormFieldModel formFieldModel, FormProductsSelectFieldView productView) {
        if (list != null && list.size() > 0) {
            OrderProductListModel model = new OrderProductListModel();
            List<OrderProductModel> products = new ArrayList<>();
            for (ProductSelectedBean bean : list) {
                OrderProductModel product = new OrderProductModel();
                // The product name comes from the stored product, or from the bean title when
                // there is none.
                product.product_name = bean.getTitle();
                if (bean.getDbProduct() != null) {
                    product.price = bean.getDbProduct().getPrice();
                    product.product_name = bean.getDbProduct().getName();
                }
                product.price = bean.getPrice();
                product.product_id = bean.getId();
                product.unit = bean.getUnit();
                product.number = bean.getCount();
                product.sale_price = bean.getSalePrice();
                product.product_category_id = bean.getProduct_category_id();
                product.product_category_name = bean.getProduct_category_name();
                product.remark = bean.getRemark();
                product.total = product.sale_price * product.number;
                products.add(product);
                // amount is the sum of all line totals. Lines of 60 and 40 give an amount of 100.
                model.amount += product.total;
            }
            // A fresh selection always resets the discount to 100.0, which the view gets as 1.0,
            // so any earlier discount is dropped.
            model.discount = 100.0;
            model.list = products;



            productView.setData(model.discount / 100.0, list);
            mFormFragment.saveValueForIdentifier(model, formFieldModel.mFieldName);
        } else {
            productView.setData(0.0, list);
            mFormFragment.saveValueForIdentifier(null, formFieldModel.mFieldName);
            productView.reloadView();
        }
    }

    /**
     * Decides whether the view's footer is shown. It returns true here, and subclasses can
     * override it.
     */
    protected boolean isShowFoot() {
        return true;
    }
}
