/*
 * Shows a white-list customer's form in read-only mode. initIntent reads the record, initFragment
 * prepares the WhiteDetailFragment, and initData fetches the customer by the record's id. Field
 * definitions arrive through onFinish and customer values through showCustomer, and each updates
 * the fragment on its own.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.WhiteDetailFragment;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteCustomerFormDetailActivity extends CRMBaseFormTypeActivity {


    public static void start(Context context, WhiteListBiz s) {
        Intent starter = new Intent(context, WhiteCustomerFormDetailActivity.class);
        starter.putExtra("white_model", s);
        context.startActivity(starter);
    }

    @Override
    public FormFragment createFormFragment() {
        return new WhiteDetailFragment();
    }

    protected WhiteDetailFragment detailFragment;
    protected WhiteListBiz whiteListBiz;
    protected List<FormFieldModel> fieldModels = new ArrayList<>();

    /**
     * Nothing is fetched without a record; otherwise the loading state is shown before the
     * customer request.
     */
    @Override
    protected void initData() {
        if (whiteListBiz != null){
            showLoading();
            CustomerDataManager.getInstance().getCustomer(whiteListBiz.customer_id,new WhiteCustomerDetailCallback2(this));

        }
    }

    /**
     * Every call removes all values before setting new ones. A null customer gives an empty map,
     * so only the removal takes effect.
     */
    public void showCustomer(DBCustomer customer){
        Map<String, Object> values = new HashMap<>();
        if(customer!=null){
            values.putAll(customer.toFormFieldModelMap());
        }
        detailFragment.removeAllValues();
        detailFragment.setupDefaultValues(values);
    }


    @Override
    protected long getFormId() {
        return 1L;
    }

    /**
     * Turns off editing on the fragment and sets the module id from getModuleId.
     */
    @Override
    protected void initFragment() {
        detailFragment = (WhiteDetailFragment) getFormFragment();
        detailFragment.mEditable = false;
        detailFragment.setModule(getModuleId());
    }

    @Override
    protected void initIntent() {
        whiteListBiz = (WhiteListBiz) getIntent().getSerializableExtra("white_model");

    }

    @Override
    protected void initTitle() {
        setTitle("详情");
    }

    protected int getModuleId() {
        return 1;
    }

    /**
     * An empty field list returns early. Otherwise each field is converted in order, and the
     * resulting list goes to setFieldModels.
     */
    @Override
    public void onFinish(List<DBFormField> data) {
        if (ListUtils.isEmpty(data)) return;

        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field : data) {
            models.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
        detailFragment.setFieldModels(models);
    }
}
