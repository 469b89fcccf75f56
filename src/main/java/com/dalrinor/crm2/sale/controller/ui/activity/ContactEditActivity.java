/*
 * Loads a contact by id into an editable form and sends the changed values back through
 * ContactManager. startEdit passes the id, initFragment links the fragment to it, and initData
 * fetches the contact through ContactLoadCallback, while FormManager delivers field definitions to
 * onFinish. bindContact and onFinish each apply formDefaults to the fragment, so the loaded values
 * show whichever of the two comes last. submitEdit builds the request from the form map and takes
 * the id from contact.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.ContactEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactEditActivity extends CRMBaseFormTypeActivity {
    /**
     * Contact id
     */
    protected long contactId = -1l;
    /**
     * Replaced by bindContact; onFinish applies it again after setting the field models.
     */
    protected Map<String, Object> formDefaults = new HashMap<>();
    protected List<DBFormField> formFields = new ArrayList<>();
    protected ContactEditFragment editFragment;
    protected HashMap<String, Object> formValues;
    /**
     * onFinish reads it for the wechat lock and submitEdit reads it for the id; bindContact does
     * not set it.
     */
    public DBContact contact;
    /**
     * 外部调用进入edit
     * @param context 上下文
     * @param contactId contactId
     */
    public static void startEdit(Context context, long contactId) {
        Intent intent = new Intent(context, ContactEditActivity.class);
        // The key must match the one initIntent reads.
        intent.putExtra("CONTACT_ID", contactId);
        context.startActivity(intent);
    }

    protected int getModuleId() {
        return 1;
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
        contactId = getIntent().getLongExtra("CONTACT_ID", -1);
    }

    /**
     * 初始化界面Title
     */
    @Override
    protected void initTitle() {
        setTitle("联系人编辑");
        addRightItemText("保存", saveClickListener);
    }

    /**
     * 初始化 fragment
     */
    @Override
    protected void initFragment() {
        editFragment = (ContactEditFragment)getFormFragment();
        // Without an id, the fragment gets no related id.
        if (contactId != -1) {
            editFragment.setRelatedId(contactId);
        }
        editFragment.setModule(getModuleId());
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Uses the two-argument getContact, and no loading indicator is shown here.
        ContactManager.getInstance().getContact(contactId, new ContactLoadCallback(this));
    }

    /**
     * 添加 change notify 等 监听 和 注册
     */
    @Override
    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
    }

    /**
     * 取消注册
     */
    @Override
    protected void unregister() {
        // The base unregister runs first, then the form listener is removed.
        super.unregister();
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    /**
     * Built at construction, before initTitle attaches it to the save button; the listener
     * receives this activity.
     */
    View.OnClickListener saveClickListener = new ContactSaveListener(this);

    @Override
    public FormFragment createFormFragment() {
        return new ContactEditFragment();
    }

    public void bindContact(DBContact dbContact) {
        if (dbContact != null) {
            formDefaults = dbContact.toFormFieldModelMap();
            editFragment.setupDefaultValues(formDefaults);
        }
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        if (ListUtils.isEmpty(dbFormFields)) {
            return;
        }
        formFields = dbFormFields;

        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField formField: formFields) {
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(formField);

            if (formField.getField_name().equals("mobile")) {
                formFieldModel.mFieldType = "crm_contact_system_mobile";
            }
            // Here the customer field stays visible but locked, whereas the create and detail
            // screens can leave it out.
            if (formField.getField_name().equals("customer_id")) {
                formFieldModel.mIsReadOnly = true;
            }
            //只读的不让编辑
            if (contact != null && contact.getWechat_relation_id() != 0 && formField.getField_name().equals("wechat_name")) {
                // wechat_name is locked once the contact has a wechat relation. The lock is only
                // applied when the contact is loaded before the form fields arrive.
                formFieldModel.mIsReadOnly = true;
            }
            formFieldModels.add(formFieldModel);
        }

        // Defaults go in after the field models, so values bound before the fields arrived are
        // shown too.
        editFragment.setFieldModels(formFieldModels);
        editFragment.setupDefaultValues(formDefaults);
    }

    protected void submitEdit(HashMap<String, Object> mFormValues) {
        ContactEditRequest request = (ContactEditRequest) CrmSaleUtils.createFromMap(mFormValues, ContactEditRequest.class);
        // Only the id is taken from contact, which must be loaded before saving; customer_id is
        // left as the form map gave it.
        request.id = contact.getId();

        showLoading();
        ContactManager.getInstance().editContact(request, new ContactSaveCallback(this));
    }

}
