/*
 * Handles the toolbar menu on the contact-select screen: it finds the loaded contact whose id
 * matches the adapter's selected id, returns it to the caller as the activity result, and finishes
 * the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final CusContactSelectActivity activity;

    ContactMenuItemListener(CusContactSelectActivity cusContactSelectActivity) {
        this.activity = cusContactSelectActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (this.activity.contactAdapter == null) {
            return false;
        }
        // With nothing selected, a toast is shown and no result is set.
        if (this.activity.contactAdapter.getSelectedId() == null) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9\u8054\u7cfb\u4eba");
            return false;
        }
        for (DBContact dbContact : this.activity.dbContacts) {
            // Ids are compared as long values rather than by reference on the boxed Long objects.
            if (dbContact.getId().longValue() == this.activity.contactAdapter.getSelectedId().longValue()) {
                Intent intent = new Intent();
                intent.putExtra(CusContactSelectActivity.EXTRA_RESULT_CONTACT, dbContact);
                this.activity.setResult(-1, intent);
                this.activity.finish();
            }
        }
        return false;
    }
}
