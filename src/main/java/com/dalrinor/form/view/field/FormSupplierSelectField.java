/*
 * Supplier selection row built on the select/text field. Tapping opens the supplier picker, and a
 * pick updates the row, caches the supplier's name under its id and reports the id through the
 * completion callback. When binding, the name comes from that cache if present, or else the
 * supplier detail is loaded while a loading indicator is shown. In a non-editable fragment the
 * name is coloured and opens the supplier detail screen.
 */
package com.dalrinor.form.view.field;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.controller.ui.activity.supplier.DRPSupplierActivity;
import com.dalrinor.drp.controller.ui.activity.supplier.DRPSupplierDetailActivity;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.dalrinor.drp.model.db.bean.DBSupplier;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormSupplierSelectFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FormSupplierSelectField extends FormSelectField{

    /**
     * Id-to-name cache held per field instance and shared by every row this instance binds. It is
     * filled by picks and successful detail loads and never cleared here.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormSupplierSelectField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass(){
        return FormSupplierSelectFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormOnClickCompleteInterface focci) {
        FormSupplierSelectFieldView fieldView = (FormSupplierSelectFieldView) holderView;

        DRPSupplierActivity.start(holderView.mContext, 0,
                (DRPSupplierSearchBean.DataBean itemTo) -> {
                    fieldView.setSupplierId(itemTo.getId());
                    fieldView.mText.setText(itemTo.getSupplier_name());
                    stringMap.put(itemTo.getId(), itemTo.getSupplier_name());
                    focci.formOnClickComplete(itemTo.getId());
                });
    }
    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel fieldModel) {
        FormSupplierSelectFieldView fieldView = (FormSupplierSelectFieldView) holderView;
        FormFragment fragment = holderView.fetchFormFragment();
        // The value is normalised to Long, so a stored string or number both work as the cache
        // key.
        Long value = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(fieldModel.mFieldName));
        // The setting JSON is parsed as a string-to-integer map, and only its "data_type" entry is
        // forwarded to the view.
        Map<String, Integer> map = JSONUtils.fromJson(fieldModel.setting, new TypeToken<Map<String, Integer>>() {
        }.getType());
        if (map != null) {
            fieldView.setDataType(map.get("data_type"));
        }
        if (value != null) {
            // Cache hit: the row is filled at once with no load. A miss, or an empty cached name,
            // falls through to a detail load.
            String txt = stringMap.get(value);
            if (!TextUtils.isEmpty(txt)) {
                fieldView.mText.setText(txt);
                fieldView.setSupplierId(value);
                fieldView.setSupplierName(txt);
            } else {
                fieldView.showLoading();
                // Asynchronous. A successful result is cached, so rebinding the same supplier
                // later hits the cache.
                SupplierDataManager.getInstance().loadSupplierDetail(value, new ResultCallBack<DBSupplier>() {
                    @Override
                    public void onFail(String msg) {
                        fieldView.dismissLoading();
                        // The base failure handling runs first, then the message is shown as a
                        // toast.
                        super.onFail(msg);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(DBSupplier entity) {
                        fieldView.dismissLoading();
                        if (entity != null) {
                            stringMap.put(entity.getId(), entity.getSupplier_name());
                            fieldView.mText.setText(entity.getSupplier_name());
                            fieldView.setSupplierId(entity.getId());
                            fieldView.setSupplierName(entity.getSupplier_name());
                        }
                    }
                });
            }
        }
        //详情界面中供应商商城可点击进入供应商详情
        if(!fragment.mEditable){
            // Read-only detail view: the name is styled as a link that opens the supplier detail
            // screen.
            fieldView.mText.setTextColor(holderView.mContext.getResources().getColor(R.color.blue_light));
            fieldView.mText.setOnClickListener(view -> {
                Intent intent = new Intent(holderView.mContext, DRPSupplierDetailActivity.class);
                // Passes the Long id captured at bind time; it is null when the field had no
                // value.
                intent.putExtra("supplierId", value);
                holderView.mContext.startActivity(intent);
            });
        }
    }

}
