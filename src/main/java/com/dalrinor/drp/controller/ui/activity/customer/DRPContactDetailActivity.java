/*
 * Shows a DRP contact loaded from the local DB and copied into a plain DBContact, so the generic
 * contact detail screen can bind it. It adds handling for the DRP primary-contact flag. initData
 * builds the more-menu from operation permissions, and each chosen label dispatches to edit,
 * delete, saving to local contacts or making the contact primary. That last option goes through
 * the same edit request as other changes. Registering with DRPContactDataManager makes increment
 * notifications re-run initData, which reloads the contact and rebuilds the menu.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactDetailActivity;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.drp.manager.dataManager.DRPContactDataManager;
import com.dalrinor.drp.manager.notify.DRPContactIncrementListener;
import com.dalrinor.drp.model.db.bean.DBDRPContact;
import com.dalrinor.drp.model.request.DRPContactEditRequest;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.ModelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Drp model that need to pick primary contact
 */
public class DRPContactDetailActivity extends ContactDetailActivity implements DRPContactIncrementListener {

    private DBDRPContact drpContact;
    private DBCustomer customer;
    /**
     * Extra key under which startDrpDetail stores the serialized customer and initIntent reads it
     * back.
     */
    static String customerBeanKey = "keyCustomerBean";

    @Override
    protected int getModuleId() {
        return 1;
    }

    /**
     * customer must not be null, since its id is read here; the whole object also travels as a
     * serializable extra so initData can show its name.
     */
    public static void startDrpDetail(Context context, long id, DBCustomer customer) {
        Intent intent = new Intent(context, DRPContactDetailActivity.class);
        intent.putExtra("contactId", id);
        intent.putExtra("customerId", customer.getId());
        intent.putExtra(customerBeanKey, customer);

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // customer must already be set by initIntent, since its name is read below; the copy gives
        // the inherited bind methods the DBContact type they take.
        drpContact = DRPContactDataManager.getInstance().getContactFromDB(contactId);

        contact = new DBContact();
        ModelUtils.copyFields(drpContact, contact);

        bindContact(contact);
        bindContactWithCustomer(contact, customer.getName());

        // The menu is built once per initData call, so permission or primary-flag changes appear
        // only after the next initData, such as on an increment notification.
        List<String> opts = new ArrayList<>();
        //编辑联系人
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7155L) == PermissionDataManager.sPermissionAllow) {
            opts.add("编辑联系人");
        }
        //设为主要联系人
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7239L) == PermissionDataManager.sPermissionAllow &&
                !isPrimaryContact()) {
            // Offered only when the contact is not already primary.
            opts.add("设为主要联系人");
        }
        //保存到本地通讯录
        opts.add("保存本地通讯录");
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7156L) == PermissionDataManager.sPermissionAllow) {
            opts.add("删除联系人");
        }
        moreClickListener = v -> {
            // The action sheet takes a String array, and the clicked position indexes into this
            // copy.
            String[] listArr = new String[opts.size()];
            for (int i = 0; i < opts.size(); i++) {
                listArr[i] = opts.get(i);
            }
            ActionSheetDialog customList = new ActionSheetDialog(DRPContactDetailActivity.this, listArr, null);
            customList.title("请选择")
                    .titleTextSize_SP(16)
                    .titleTextColor(Color.BLACK)
                    .show();
            customList.setOnOperItemClickL((parent, view, position, id) -> {
                customList.dismiss();
                // Dispatch matches the exact label strings added above, so a label changed in only
                // one place leaves its item doing nothing.
                switch (listArr[position]) {
                    case "编辑联系人":
                        openEditPage();
                        break;
                    case "删除联系人":
                        loadFormRules();
                        break;
                    case "保存本地通讯录":
                        requestContactPermission();
                        break;
                    case "设为主要联系人":
                        // The option exists only while the contact is not primary, so this passes
                        // true and the request sends is_primary 1.
                        saveContactEdits(!isPrimaryContact());
                        break;
                }
            });
        };
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        customer = (DBCustomer) getIntent().getSerializableExtra(customerBeanKey);
    }

    @Override
    protected boolean isPrimaryContact() {
        // A missing contact or a null flag counts as not primary, which also avoids unboxing a
        // null Boolean.
        if (drpContact == null || drpContact.getIs_drp_primary() == null) return false;

        return drpContact.getIs_drp_primary();
    }

    @Override
    protected void openEditPage() {
        if (contact != null) {
            DRPContactEditActivity.startDrpEdit(DRPContactDetailActivity.this, contact.getId());
        }
    }

    @Override
    public void onDRPContactIncrementComplete() {
        // Re-runs the full load so the contact, its primary tag and the menu options reflect the
        // new data.
        initData();
    }

    @Override
    protected void register() {
        // Each registration here is matched one for one by unregister.
        DRPContactDataManager.getInstance().register(this);
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    protected void unregister() {
        DRPContactDataManager.getInstance().unregister(this);
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    @Override
    public void bindContactWithCustomer(DBContact contact, String customerName) {
        if (contact == null) return;
        // A new model per call keeps the primary tag from being added twice when the contact is
        // rebound.
        contactWithCustomer = new ContactWithCustomerModel();
        contactWithCustomer.name = contact.getName();
        contactWithCustomer.mobile = CommonUtils.normalizeListString(contact.getMobile());
        contactWithCustomer.customerId = contact.getCustomer_id();
        contactWithCustomer.isPrimary = isPrimaryContact();
        if (contactWithCustomer.isPrimary) {
            TagsModel model = new TagsModel(0, "主要联系人", R.color.white, R.color.crm_contact_bg);
            contactWithCustomer.tags.add(model);
        }
        contactWithCustomer.customerName = customerName;
        detailFragment.setContact(contactWithCustomer);
    }

    @Override
    protected void saveContactEdits(boolean is_primary) {
        if (contact == null) return;

        // When form values exist, collectCustomFields fills customFields and baseRequest from them
        // and formFields. The custom fields are then flattened into a key-to-value map under
        // custom_fields, where a repeated key keeps its last value.
        extraValues = detailFragment.getValues();
        HashMap<String, Object> baseRequest = new HashMap();
        if (extraValues != null) {
            List<CustomFields> customFields = new ArrayList();
            CrmSaleUtils.collectCustomFields(extraValues, formFields, customFields, baseRequest);
            HashMap<String, Object> fields = new HashMap<>();
            for (CustomFields customFields1 : customFields) {
                fields.put(customFields1.getKey(), customFields1.getValue());
            }
            baseRequest.put("custom_fields", fields);
        }
        DRPContactEditRequest request = (DRPContactEditRequest) CrmSaleUtils.createFromMap(baseRequest, DRPContactEditRequest.class);
        // Id, customer id and primary flag come from the loaded contact and the argument, not from
        // the form; the flag is sent as 1 or 0.
        request.customer_id = contact.getCustomer_id();
        request.id = contact.getId();
        request.is_primary = is_primary ? 1 : 0;
        showLoading();
        DRPContactDataManager.getInstance().editContact(request, new ContactDetailCallback(this));
    }

    @Override
    protected void deleteContact(String reason) {
        if (contact != null) {
            // The contact id is sent as a string, together with its customer id and the given
            // reason.
            DRPContactDataManager.getInstance().deleteContact(contact.getCustomer_id(), String.valueOf(contact.getId()), reason, new ContactDeleteCallback(this));
        }
    }
}
