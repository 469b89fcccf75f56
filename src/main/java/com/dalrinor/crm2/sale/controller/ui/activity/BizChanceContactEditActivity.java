/*
 * Edits a contact belonging to a business chance. start passes CONTACT_ID and the chance id.
 * initData loads the contact from BizChanceDataManager. submitEdit turns the form's value map into
 * an update request carrying the contact id and business_id, then sends it asynchronously with
 * BizChanceContactEditCallback.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceUpdateContactRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.HashMap;

public class BizChanceContactEditActivity extends ContactEditActivity {
    /**
     * This key is lower-case "biz_id", unlike the "BIZ_ID" used by the detail screen; start and
     * initIntent here both use this constant.
     */
    public static String BIZ_ID_KEY = "biz_id";
    private long bizId;

    /**
     * 商机联系人编辑
     *
     * @param context
     * @param contactId
     */
    public static void start(Context context, long contactId, long bizId) {
        Intent intent = new Intent(context, BizChanceContactEditActivity.class);
        intent.putExtra("CONTACT_ID", contactId);
        intent.putExtra(BIZ_ID_KEY, bizId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        contact = BizChanceDataManager.getInstance().loadContact(contactId);
        bindContact(contact);
    }

    @Override
    protected void initIntent() {
        // super reads the base extras first, including the contact id that initData relies on.
        super.initIntent();
        bizId = getIntent().getLongExtra(BIZ_ID_KEY, -1);
    }

    @Override
    protected void submitEdit(HashMap<String, Object> values) {
        // Form values are mapped onto request fields by name through CrmSaleUtils.createFromMap.
        BizChanceUpdateContactRequest contactRequest = (BizChanceUpdateContactRequest) CrmSaleUtils.createFromMap(values, BizChanceUpdateContactRequest.class);
        // The id is taken from the loaded contact, so contact must have been bound before the user
        // saves.
        contactRequest.id = contact.getId();
        contactRequest.business_id = bizId;

        showLoading();
        BizChanceDataManager.getInstance().updateContact(contactRequest, new BizChanceContactEditCallback(this));
    }
}
