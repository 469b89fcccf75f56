/*
 * Filters the contacts just loaded for the opportunity contact chooser against the contacts
 * already linked to the opportunity in the local database, then shows what is left as choices.
 * BizChanceContactLoadCallback creates it after it has cleared the activity's contactModels. So
 * onFinish appends to an empty list and then passes that list to setItems.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceContact;
import com.dalrinor.crm2.sale.model.vo.BizChanceContactChooseModel;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.utils.ModelUtils;

import java.util.List;

class BizChanceContactFilterListener implements DMListener<List<DBBizChanceContact>> {

    final BizChanceContactLoadCallback owner;

    final List contacts;

    BizChanceContactFilterListener(BizChanceContactLoadCallback owner, List contacts) {
        this.owner = owner;
        this.contacts = contacts;
    }

    @Override
    public void onFinish(List<DBBizChanceContact> bizChanceContacts) {
        // When the opportunity already has contacts, matching ids are removed from both lists. For
        // example, loaded ids [1, 2, 3] with linked id [2] leave [1, 3] to offer.
        if (!ListUtils.isEmpty(bizChanceContacts)) {//已经有的，以商机的为准
            for (int i = 0; i < contacts.size(); i++) {
                ContactModel model = (ContactModel) contacts.get(i);
                for (int j = 0; j < bizChanceContacts.size(); j++) {
                    if (model.id == bizChanceContacts.get(j).getId()) {
                        bizChanceContacts.remove(j);
                        contacts.remove(i);
                        // Both indices step back so that the loops next visit the element that
                        // shifted into the removed slot.
                        i--;
                        j--;
                    }
                }
            }
        }

        for (int i = 0; i < contacts.size(); i++) {
            ContactModel model = (ContactModel) contacts.get(i);
            BizChanceContactChooseModel chooseModel = new BizChanceContactChooseModel();
            // Each remaining contact is copied field by field into a chooser model and starts
            // unselected.
            ModelUtils.copyFields(model, chooseModel);
            owner.activity.contactModels.add(chooseModel);
            chooseModel.setSelected(0);
        }

        owner.activity.setItems(owner.activity.contactModels);
    }

    @Override
    public void onError(String s) {
        // Database errors go to the shared error notifier, and the list is left as it was.
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
