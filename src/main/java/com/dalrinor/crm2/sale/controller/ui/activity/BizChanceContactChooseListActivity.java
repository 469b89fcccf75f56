/*
 * Lists a customer's contacts so one can be linked to a business chance. Binding the list loads
 * the customer's contacts through ContactManager and also asks it for an incremental contact sync.
 * When that sync finishes, this activity is told through ContactIncrementListener and loads the
 * list again. addContact sends the chosen contact id together with bizId to BizChanceDataManager.
 * The start method writes both ids as extras, and initIntent reads them back.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.type.BizChanceContactChooseType;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddContactRequest;
import com.dalrinor.crm2.sale.model.vo.BizChanceContactChooseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联商机，添加、选择联系人
 *
 */

public class BizChanceContactChooseListActivity extends CRMListActivity implements ContactIncrementListener {

    /**
     * Key shared by start and initIntent; both ids fall back to -1 when their extra is absent.
     */
    public static String BIZ_ID_KEY = "BIZ_ID";
    public static String CUSTOMER_ID_KEY = "CUSTOMER_ID";
    List<BizChanceContactChooseModel> contactModels = new ArrayList<>();
    /**
     * Built in a field initializer with this, so the listener exists before bindContentView passes
     * it to initMenu.
     */
    Toolbar.OnMenuItemClickListener menuListener = new BizChanceContactChooseMenuListener(this);
    /**
     * Business chance id sent as business_id in addContact; -1 if the activity was started without
     * the extra.
     */
    long bizId;
    private long customerId;

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    @Override
    protected void bindListAdapters() {
        reloadContacts();
    }

    private void reloadContacts() {
        // The current list is loaded first and the sync is requested second; the synced contacts
        // only appear once onContactIncrementComplete reloads the list.
        loadContactList();
        incrementContacts();
    }

    @Override
    protected void bindContentView() {
        // Pull-to-refresh is off because new data arrives through the increment listener instead.
        setRefreshEnabled(false);
        initMenu(R.menu.menu_crm_edit, "\u5173\u8054\u8054\u7cfb\u4eba", menuListener);
        // Must come after initMenu, which is what inflates the menu holding crm_action_edit.
        findMenuItem(R.id.crm_action_edit).setTitle("\u786e\u5b9a");

        addItemDelegate(new BizChanceContactChooseType(adapter));
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        bizId = intent.getLongExtra(BIZ_ID_KEY, -1);
        customerId = intent.getLongExtra(CUSTOMER_ID_KEY, -1);
    }

    @Override
    public void onContactIncrementComplete() {
        // Called by ContactManager only while this activity is registered, so the list is reloaded
        // after each increment.
        loadContactList();
    }

    @Override
    protected void register() {
        // Pairs with unregister; the registration is what delivers onContactIncrementComplete.
        ContactManager.getInstance().register(this);
    }

    protected void loadContactList() {
        ContactManager.getInstance().getCustomerContactList(customerId, new BizChanceContactLoadCallback(this));
    }

    protected void incrementContacts() {
        // No callback is passed here; completion comes back only through the listener.
        ContactManager.getInstance().getContactIncrement(customerId);
    }


    @Override
    protected void unregister() {
        ContactManager.getInstance().unregister(this);
    }

    /**
     * 关联联系人页面入口
     *
     * @param context
     * @param customerId
     * @param bizId
     */
    public static void start(Context context, long customerId, long bizId) {
        // Note the parameter order: customerId comes before bizId, while the extras are written in
        // the opposite order.
        Intent intent = new Intent(context, BizChanceContactChooseListActivity.class);
        intent.putExtra(BizChanceContactChooseListActivity.BIZ_ID_KEY, bizId);
        intent.putExtra(BizChanceContactChooseListActivity.CUSTOMER_ID_KEY, customerId);
        context.startActivity(intent);
    }

    /**
     * 添加联系人
     *
     * @param contactId
     */
    protected void addContact(long contactId) {
        // The request pairs the current business chance with the chosen contact; the result goes
        // to BizChanceContactAssociateCallback.
        BizChanceAddContactRequest request = new BizChanceAddContactRequest();
        request.business_id = bizId;
        request.id = contactId;

        showLoading();
        BizChanceDataManager.getInstance().addContact(request, new BizChanceContactAssociateCallback(this));
    }
}
