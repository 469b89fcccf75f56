/*
 * Lists the contacts of one customer, fetched over HTTP when adapters are bound, using one row
 * type that can start with a contact already selected. The toolbar's edit item is retitled as a
 * confirm button whose clicks go to a ContactMenuItemListener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.type.ContactSelectItemType;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.vo.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class CusContactSelectActivity extends CRMListActivity {

    public static String EXTRA_RESULT_CONTACT = "RESULT_CONTACT";

    /**
     * Both come from the intent and fall back to -1 when absent; a defaultId of -1 means no row is
     * preselected.
     */
    private long cusId;
    private long defaultId;

    List<DBContact> dbContacts;
    List<ContactModel> contactModels = new ArrayList<>();
    ContactSelectItemType contactAdapter;

    @Override
    protected void bindListAdapters() {
        showLoading();
        // showLoading runs first; CusContactListCallback receives this activity to deliver the
        // result.
        ContactManager.getInstance().getCusContactListFromHttp(cusId, new CusContactListCallback(this));

    }

    @Override
    protected void bindContentView() {
        // Pull-to-refresh is off, so no refresh reloads this list.
        setRefreshEnabled(false);
        initMenu(R.menu.menu_crm_edit, "选择联系人", menuItemClickListener);

        MenuItem menuItem = findMenuItem(R.id.crm_action_edit);
        menuItem.setTitle("确定");

        contactAdapter = new ContactSelectItemType(adapter);
        if (defaultId != -1) {
            contactAdapter.setSelectedId(defaultId);
        }
        addItemDelegate(contactAdapter);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        cusId = getIntent().getLongExtra("CUS_ID", -1);
        defaultId = getIntent().getLongExtra("DEFAULT_ID", -1);
    }

    /**
     * A field initializer, so the listener exists before bindContentView passes it to initMenu.
     */
    Toolbar.OnMenuItemClickListener menuItemClickListener = new ContactMenuItemListener(this);

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }



    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }



}
