/*
 * Shows one contact as a read-only form and holds protected actions for editing, deleting,
 * permission checks and changing the primary flag, which the click listeners and callbacks given
 * this activity can call. initData loads the contact through ContactManager, while FormManager
 * delivers field definitions to onFinish. bindContact and onFinish both call renderFormFields, and
 * rendering happens once both the field list and a contact are present, whichever arrives last.
 * Deletion starts when a child screen returns a reason to onActivityResult. Registering with
 * ContactManager makes increment notifications reload the contact.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.ContactDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDetailActivity extends CRMBaseFormTypeActivity implements ContactIncrementListener{

    protected long contactId = -1;
    public long customerId = -1;
    protected long ownerId;
    protected String cooperators;

    /**
     * Passed to ContactManager.getContact together with the id; the extra defaults to true.
     */
    protected boolean fetchFromHttp = true;
    /**
     * Replaced on each bindContact; renderFormFields shows these values and saveContactEdits sends
     * them again.
     */
    protected Map<String, Object> formFieldValues = new HashMap<>();

    /**
     * Holds the last non-empty list from onFinish. bindContact renders only once it is filled, and
     * saveContactEdits uses it to split out custom fields.
     */
    protected List<DBFormField> formFields = new ArrayList<>();

    protected ContactWithCustomerModel contactWithCustomer;
    protected ContactDetailFragment detailFragment;

    /**
     * isPrimaryContact, deleteContact, requestContactPermission and saveContactEdits each guard
     * against this being null, while openEditPage and submitContactEdit expect it to be set.
     */
    public DBContact contact;
    protected CRMListDialog listDialog;

    protected HashMap<String, Object> extraValues;

    protected List<ListDialogModel> dialogModels;

    /**
     * Read from the is_can_edit extra and true unless a start method passes false; it only decides
     * whether the title shows the more button.
     */
    protected boolean canEdit = true;

    @Override
    public FormFragment createFormFragment() {
        return new ContactDetailFragment();
    }

    protected int getModuleId() {
        return  1;
    }

    /**
     * 获取表单 id
     */
    @Override
    protected long getFormId() {
        return 2L;
    }

    /**
     * 初始化Intent
     */
    @Override
    protected void initIntent() {
        contactId = getIntent().getLongExtra("contactId", -1);
        customerId = getIntent().getLongExtra("customerId", -1);
        // ownerId and cooperators come only from startDetailWithOwner; other starts leave them -1
        // and null.
        ownerId = getIntent().getLongExtra("owner_id", -1);
        cooperators = getIntent().getStringExtra("cooperators");
        canEdit = getIntent().getBooleanExtra("is_can_edit", true);
        fetchFromHttp = getIntent().getBooleanExtra("isFetchFromHttp", true);

    }

    /**
     * 初始化界面Title
     */
    @Override
    protected void initTitle() {
        setTitle("联系人信息");
        if (canEdit) {
            // The lambda reads moreClickListener at click time; no title item is added when
            // editing is not allowed.
            addRightItemText("更多", v -> moreClickListener.onClick(v));
        }
    }

    /**
     * 初始化 fragment
     */
    @Override
    protected void initFragment() {
        detailFragment =  (ContactDetailFragment)getFormFragment();
        // Set before use so every field in the detail form shows read-only.
        detailFragment.mEditable = false;
        detailFragment.setModule(getModuleId());
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Loading shows first, and ContactDetailLoadCallback receives this activity.
        // onContactIncrementComplete also calls this method, so it doubles as the refresh path.
        showLoading();
        ContactManager.getInstance().getContact(contactId,fetchFromHttp, new ContactDetailLoadCallback(this));

    }

    protected void loadFormRules() {
        RecycleDataManager.getInstance().getRecycleRuleType(2, new RecycleReasonCallback(this));
    }

    protected View.OnClickListener moreClickListener = new ContactDetailMenuClickListener(this);

    protected boolean isPrimaryContact() {
        if (contact == null) {
            return false;
        }
        // A null is_primary counts as not primary, so the value is never unboxed from null.
        return contact.getIs_primary() != null ?  contact.getIs_primary().booleanValue() : false;
    }

    protected void openEditPage() {
        // Only the id is passed; the edit screen loads the contact again by that id.
        ContactEditActivity.startEdit(this, contact.getId());
    }



    protected void requestContactPermission() {
        if (contact != null) {
            // Asks for the contacts permission only when a contact is loaded; otherwise a toast
            // asks the user to try again later.
            checkHasSelfPermissions(
                    new ContactDetailPermissionCallback(this),
                    PermissionEnum.CONTACTS.permission());
        } else {
            ToastUtils.showToast("联系人为空，请稍后重试");
        }
    }

    CRMListDialog.DialogOnItemCLickListener dialogItemClickListener
            = new ContactDetailItemClickListener(this);



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null ) {
            return;
        }

        String reason = data.getStringExtra("return_value");

        // Only request code 0 with a non-empty reason leads to deletion, and the reason string is
        // passed on as the rule key.
        if (!TextUtils.isEmpty(reason) && requestCode == 0) {
            deleteContact(reason);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters from both managers as the screen finishes, so increment notifications no
        // longer reload a closing screen.
        unregister();
    }

    /**
     * 添加 change notify 等 监听 和 注册
     */
    @Override
    protected void register() {
        ContactManager.getInstance().register(this);
        FormManager.getInstance().getFormDataManager().register(this);
    }

    /**
     * 取消注册
     */
    @Override
    protected void unregister() {
        ContactManager.getInstance().unregister(this);
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    public static void startDetail(Context context, long contactId, long customerId, boolean isFetchFromHttp) {
        // Always editable, and owner and cooperators are not sent, so they read back as -1 and
        // null.
        startDetailWithFetch(context, contactId, customerId, true, isFetchFromHttp);
    }

    public static void startDetailWithFetch(Context context, long contactId, long customerId, boolean isCanEdit,  boolean isFetchFromHttp) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("customerId", customerId);
        intent.putExtra("isFetchFromHttp", isFetchFromHttp);
        intent.putExtra("is_can_edit", isCanEdit);
        context.startActivity(intent);
    }

    public static void startDetailWithOwner(Context context, long contactId, long customerId, long ownerId, String cooperators, boolean isCanEdit, boolean isFetchFromHttp) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("customerId", customerId);
        intent.putExtra("owner_id", ownerId);
        intent.putExtra("cooperators", cooperators);
        intent.putExtra("isFetchFromHttp", isFetchFromHttp);
        intent.putExtra("is_can_edit", isCanEdit);
        context.startActivity(intent);
    }

    public void bindContact(DBContact contact) {
        if (contact != null) {
            // Values are replaced even before fields arrive so onFinish can render them later; the
            // contact's own form rule is passed for the old fields.
            formFieldValues = contact.toFormFieldModelMap();
            if (!ListUtils.isEmpty(formFields)) {
                renderFormFields(formFields, contact.getForm_rule());
            }
        }
    }

    public void bindContactWithCustomer(DBContact contact, String customerName) {
        if (contact != null) {
            // customerName is set after conversion so the fragment gets it together with the
            // contact.
            contactWithCustomer = ModelConverter.toContactWithCustomerModel(contact);
            contactWithCustomer.customerName = customerName;
            detailFragment.setContact(contactWithCustomer);
        }
    }

    @Override
    public void onFinish(List<DBFormField> formFields) {
        // An empty list is dropped so an earlier field list stays in use.
        if (ListUtils.isEmpty(formFields)) {
            return;
        }
        this.formFields = formFields;
        // Without a contact yet, the fields wait for bindContact to render them.
        if (contact != null) {
            renderFormFields(this.formFields, contact.getForm_rule());
        }
    }

    protected void renderFormFields(List<DBFormField> formFieldList, List<DBFormField> oldRuleFormFields) {
        // 表单设计
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField formField: formFieldList) {
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(formField);

            if (formField.getField_name().equals("mobile")) {
                formFieldModel.mFieldType = "crm_contact_system_mobile";
            }

            // The customer field is never shown here, whatever its definition says; the mobile
            // type set above does not matter for it.
            if (formField.getField_name().equals("customer_id")) {
                continue;
            }

            formFieldModels.add(formFieldModel);
        }

        // FormUtils compares the current fields with the contact's own form rule. Any fields it
        // returns are shown after a separator titled as deleted fields; two returned fields give
        // one separator row plus two field rows at the end.
        List<DBFormField> beforeFormFields = FormUtils.getHistoryFormFields(formFieldList, oldRuleFormFields);
        if (!ListUtils.isEmpty(beforeFormFields)) {
            FormFieldModel formFieldModel = new FormFieldModel();
            formFieldModel.mTitleAlign = 2;
            formFieldModel.mTitle = "已被删除字段";
            formFieldModel.mFieldType = "separator";
            formFieldModel.mFieldName = "delete_line";
            formFieldModels.add(formFieldModel);
            for (DBFormField formField: beforeFormFields) {
                formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(formField));
            }
        }
        // Values are cleared and set again before the field models on every render, including
        // refreshes.
        detailFragment.removeAllValues();
        detailFragment.setupDefaultValues(formFieldValues);
        detailFragment.setFieldModels(formFieldModels);
    }

    protected void deleteContact(String mRuleKey) {
        if (contact != null) {
            showLoading();
            // The contact id is sent as a string, together with its customer id and the rule key
            // taken from onActivityResult.
            ContactManager.getInstance().contactDelete(contact.getCustomer_id(),String.valueOf(contact.getId()), mRuleKey, new ContactDeleteCallback(this));
        }
    }

    protected void saveContactEdits(boolean isMainPerson) {
        if (contact != null) {
            HashMap<String, Object> saveValues = new HashMap<>();
            HashMap<String, Object> values = new HashMap<>();
            List<CustomFields> customFields = new ArrayList<>();
            //遍历得到 values 和 customField
            CrmSaleUtils.collectCustomFields((HashMap<String, Object>)formFieldValues,  formFields, customFields, values);
            // Custom fields are flattened into one map stored under custom_fields; if a key
            // repeats, its last value wins.
            HashMap<String, Object> customFieldHashMap = new HashMap<>();
            for (CustomFields item: customFields) {
                customFieldHashMap.put(item.getKey(), item.getValue());
            }
            saveValues.putAll(values);
            saveValues.put("custom_fields", customFieldHashMap);
            submitContactEdit(isMainPerson, saveValues);
        }
    }

    protected void submitContactEdit(boolean isMainContract, HashMap<String, Object> mFormValues) {
        ContactEditRequest request = (ContactEditRequest) CrmSaleUtils.createFromMap(mFormValues, ContactEditRequest.class);
        // customer_id and id always come from the loaded contact, overriding the form map, and
        // is_primary is 1 for true and 0 for false. contact must be non-null, which
        // saveContactEdits checks.
        request.customer_id = contact.getCustomer_id();
        request.id = contact.getId();
        request.is_primary = isMainContract ? 1 : 0;

        showLoading();
        ContactManager.getInstance().editContactById(contact.getCustomer_id(), request, new ContactPrimarySetCallback(this));
    }

    /**
     * 增量通知
     */
    @Override
    public void onContactIncrementComplete() {
        /**
         * 刷新数据
         */
        initData();
    }
}
