/*
 * Item click listener for the person search list: it posts the tapped DBUserInfo on the EventBus
 * under "MailBadgeEventBus.Notice_SelectPerson".
 */
package com.dalrinor.mail.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.user.model.database.entity.DBUserInfo;

import org.simple.eventbus.EventBus;

class SearchPersonClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchItemPerson searchPerson;

    SearchPersonClickListener(SearchItemPerson searchItemPerson1) {
        searchPerson = searchItemPerson1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Adapter items must be DBUserInfo, or this cast throws.
        DBUserInfo dbUserInfo = (DBUserInfo) adapterview.getAdapter().getItem(i);
        EventBus.getDefault().post(dbUserInfo, "MailBadgeEventBus.Notice_SelectPerson");
    }
}
