/*
 * Shows a recycle-bin customer, contact or active record in a form. initIntent reads the optional
 * filter bean and the required ShowType, getFormId picks the form definition, and initData loads
 * the record by relationId through the matching manager. Form fields arrive in onFinish, while
 * record values arrive through callbacks that fill fieldValues. Both paths clear and reapply
 * fieldValues on the fragment, so the values land whichever completes first.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.RecycleDataDetailFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecycleDataDetailActivity extends CRMBaseFormTypeActivity {

    public RecycleDataDetailFragment fragment;
    /**
     * Values keyed by field name; ActiveLoadCallback replaces this map, and onFinish reapplies it.
     */
    public Map<String, Object> fieldValues = new HashMap<>();
    protected ShowType showType;
    protected RecycleCommonFilterBean filterBean;
    protected long recycleId;
    /**
     * Id of the deleted record, taken from the filter bean; 0 without one.
     */
    protected long relationId;
    protected long updateUid;
    protected long updateTime;
    protected String deleteReason;

    public static void startWithFilter(Context context, long id, RecycleCommonFilterBean filterBean, ShowType type) {
        Intent intent = new Intent(context, RecycleDataDetailActivity.class);
        intent.putExtra("filter", filterBean);
        intent.putExtra("recycleId", id);
        intent.putExtra("showType", type);
        context.startActivity(intent);
    }

    @Override
    protected void initFragment() {
        fragment = (RecycleDataDetailFragment) getFormFragment();
        fragment.setDataId(recycleId);
        // Customer records get no fragment footer.
        fragment.setFooterEnabled(!showType.equals(ShowType.CUSTOMER));
        fragment.setModule(getModuleId());
    }

    @Override
    protected long getFormId() {
        // CUSTOMER maps to form 1, CONTACT to 2 and ACTIVE to 9. The trailing return is reached
        // only for a value outside the switch, and a null showType throws NullPointerException.
        switch (showType) {
            case CUSTOMER:
                return 1L;
            case CONTACT:
                return 2L;
            case ACTIVE:
                return 9L;
        }
        return 1L;
    }

    @Override
    public FormFragment createFormFragment() {
        return new RecycleDataDetailFragment(getModuleId());
    }

    @Override
    public void onFinish(List<DBFormField> fields) {
        // When ListUtils.isEmpty reports no fields, the fragment is left untouched.
        if (ListUtils.isEmpty(fields)) {
            return;
        }

        List<FormFieldModel> list = new ArrayList<>();
        // Non-customer records get the four recycle rows first: operator, time, reason and a
        // separator.
        if (!showType.equals(ShowType.CUSTOMER)) {
            addRecycleFields(list);
        }
        for (DBFormField dbFormField : fields) {
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            // A contact's mobile field is given the crm_contact_system_mobile type instead of its
            // form type.
            if (showType.equals(ShowType.CONTACT) && dbFormField.getField_name().equals("mobile")) {
                formFieldModel.mFieldType = "crm_contact_system_mobile";
            }
            list.add(formFieldModel);
        }
        // Old values are cleared and fieldValues reapplied before the field models are set.
        fragment.removeAllValues();
        fragment.setupDefaultValues(fieldValues);
        fragment.setFieldModels(list);
    }

    @Override
    protected void initTitle() {
        setTitle("回收站详情");
    }

    @Override
    protected void setSwipeBackEnable() {
        super.setSwipeBackEnable(true);
    }

    @Override
    protected void initIntent() {
        filterBean = (RecycleCommonFilterBean) getIntent().getSerializableExtra("filter");
        recycleId = getIntent().getLongExtra("recycleId", -1L);
        // Without a filter bean, the relation id, operator, time and reason stay 0 or null.
        if (filterBean != null) {
            relationId = filterBean.relation_id;
            updateUid = filterBean.update_uid;
            updateTime = filterBean.update_time;
            deleteReason = filterBean.comment;
        }
        // showType is required by initFragment, getFormId, onFinish and initData.
        showType = (ShowType) getIntent().getSerializableExtra("showType");
    }

    @Override
    protected void initData() {
        // Each branch shows loading and requests the record by relationId; the callback receives
        // it.
        switch (showType) {
            case CUSTOMER:
                showLoading();
                CustomerDataManager.getInstance().getCustomer(relationId, new RecycleCustomerCallback(this));
                break;
            case CONTACT:
                showLoading();
                ContactManager.getInstance().getContact(relationId, true, new RecycleContactCallback(this));
                break;
            case ACTIVE:
                showLoading();
                ActiveManager.getInstance().getFollowActive(relationId, true, new ActiveLoadCallback(this));
                break;
        }
    }

    public void fillRecycleValues(Map<String, Object> map) {
        // Keys match the field names from addRecycleFields, so the metadata fills those rows.
        map.put("recycle_update_uid", updateUid);
        map.put("recycle_update_time", updateTime);
        map.put("recycle_delete_reason", deleteReason);
    }

    protected void addRecycleFields(List<FormFieldModel> fields) {
        fields.add(new FormFieldModel("操作人", "recycle_update_uid", "employee"));
        fields.add(new FormFieldModel("操作时间", "recycle_update_time", "datetime"));
        fields.add(new FormFieldModel("删除原因", "recycle_delete_reason", "textarea"));
        fields.add(new FormFieldModel("", "separator", "separator"));
    }

    protected int getModuleId() {
        // Used both when creating the fragment and in setModule.
        return 1;
    }

    public enum ShowType implements Serializable {
        CUSTOMER, CONTACT, ACTIVE
    }
}
