/*
 * Receives business chance contact rows read from the database and shows them in the contact
 * fragment. Each DBBizChanceContact is converted with ModelConverter into a ContactModel and its
 * tags are cleared. The resulting list goes to showContacts. A read error is passed on to
 * DatabaseCallbackUtils with this listener.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceContact;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;

import java.util.ArrayList;
import java.util.List;

class ContactsLoadListener implements DMListener<List<DBBizChanceContact>> {
    final BizChanceDetailContactFragment contactFragment;

    ContactsLoadListener(BizChanceDetailContactFragment contactFragment1) {
        this.contactFragment = contactFragment1;
    }


    @Override
    public void onFinish(List<DBBizChanceContact> s) {
        // A new list is built, so the database rows themselves are not changed. An empty result
        // gives an empty list to showContacts.
        List<ContactModel> contactModels = new ArrayList<>();
        for (int i = 0; i < s.size(); i++) {
            ContactModel contactModel = ModelConverter.toBizChanceContactModel(s.get(i));
            contactModels.add(contactModel);

        }

        // tags are not shown in the business chance contact list
        for (ContactModel contactModel : contactModels) {
            contactModel.tags = null;
        }

        // The contacts are shown only after the tags are cleared, so no row is drawn with tags.
        this.contactFragment.showContacts(contactModels);
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

}
