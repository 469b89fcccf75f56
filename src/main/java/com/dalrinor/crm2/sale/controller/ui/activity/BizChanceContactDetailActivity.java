/*
 * Shows a contact's details in the context of one business chance, on top of
 * ContactDetailActivity. initIntent reads BIZ_ID and IS_OWNER after the base extras. initData
 * loads the contact from BizChanceDataManager and binds it, then fetches the customer
 * asynchronously. bindContactWithCustomer turns the contact and the customer name into the model
 * shown by the detail fragment. The "more" title item opens the operation menu, deleteBizContact
 * unlinks the contact from the chance, and openEditPage forwards bizId to the edit screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceDeleteContactRequest;
import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.utils.ToastUtils;

public class BizChanceContactDetailActivity extends ContactDetailActivity {

    /**
     * Created with this in a field initializer, so it is ready when initTitle attaches it.
     */
    protected View.OnClickListener moreClickListener = new BizChanceContactMenuClickListener(this);
    CRMListDialog.DialogOnItemCLickListener dialogItemListener = new BizChanceContactOperationListener(this);
    /**
     * -1 when BIZ_ID is missing; used as business_id for deletion and passed on to the edit page.
     */
    private long bizId;
    /**
     * Defaults to false when the IS_OWNER extra is absent.
     */
    boolean isOwner;

    @Override
    protected void initTitle() {
        setTitle("\u8054\u7cfb\u4eba\u4fe1\u606f");
        addRightItemText("\u66f4\u591a", moreClickListener);
    }

    /**
     * 商机联系人删除
     */
    final void deleteBizContact() {
        // Unlinks the contact from this business chance by sending bizId and the inherited
        // contactId; the result is handled by BizContactUnlinkCallback.
        BizChanceDeleteContactRequest request = new BizChanceDeleteContactRequest();
        request.business_id = bizId;
        request.id = contactId;

        showLoading();
        BizChanceDataManager.getInstance().deleteContact(request, new BizContactUnlinkCallback(this));
    }

    @Override
    protected void initData() {
        contact = BizChanceDataManager.getInstance().loadContact(contactId);
        // With no cached contact, a toast is shown and the customer is never requested, so the
        // detail stays unbound.
        if (contact == null) {
            ToastUtils.showToast("\u8054\u7cfb\u4eba\u6570\u636e\u4e3a\u7a7a");
            return;
        } else {
            bindContact(contact);
           // The customer request is made only after the contact is bound; its result is delivered
           // to BizChanceContactLoadCallback2.
           CustomerDataManager.getInstance().getCustomer(customerId, new BizChanceContactLoadCallback2(this));
        }
    }

    @Override
    protected void openEditPage() {
        BizChanceContactEditActivity.start(this, contactId, bizId);
    }

    @Override
    protected void initIntent() {
        // super runs first so the base class reads its own extras before the business-chance ones
        // are added.
        super.initIntent();
        // Literal keys must match those written by startBizDetail.
        bizId = getIntent().getLongExtra("BIZ_ID", -1);
        isOwner = getIntent().getBooleanExtra("IS_OWNER", false);
    }

    @Override
    protected void register() {
        BizChanceDataManager.getInstance().register(this);
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    protected void unregister() {
        BizChanceDataManager.getInstance().unregister(this);
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    /**
     * 商机联系人详情页面入口
     *
     * @param context
     * @param contactId
     * @param customerId
     * @param bizChanceId
     * @param isOwner
     */
    public static void startBizDetail(Context context, long contactId, long customerId, long bizChanceId, boolean isOwner) {
        Intent intent = new Intent(context, BizChanceContactDetailActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("customerId", customerId);
        intent.putExtra("BIZ_ID", bizChanceId);
        intent.putExtra("IS_OWNER", isOwner);
        context.startActivity(intent);
    }

    @Override
    public void bindContactWithCustomer(DBContact contact1, String customerName) {
        // A null contact is ignored, which leaves any earlier model in the fragment.
        if (contact1 != null) {
            contactWithCustomer = ModelConverter.toContactWithCustomerModel(contact1);
            // Tags are cleared on the converted model before it reaches the fragment.
            contactWithCustomer.tags = null;
            contactWithCustomer.customerName = customerName;
            detailFragment.setContact(contactWithCustomer);
        }
    }
}
